/*
 * Builds Android bottom sheets, plus one AlertDialog, each from its own layout, and passes the
 * user's choice back through a callback. Every constructor stores the activity and any callback it
 * takes, then calls exactly one show method, so creating an instance is what puts the sheet on
 * screen. The overload's parameter types decide which sheet appears. The choice sheets send a
 * string and an integer code to onSingleItemClick. The country, state and model pickers fill a
 * RecyclerView adapter and send taps through listener objects that are given this instance. The
 * country and state search boxes filter the lists through search and searchState.
 */
package com.apps.motwi.utility.bottomsheet

import android.app.Activity
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.apps.motwi.R
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.ui.adapters.DeviceListAdapterForRideState
import com.apps.motwi.ui.adapters.ModelListAdapter
import com.apps.motwi.utility.CenterLayoutManager
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.OnEditClose
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.JsonParser

import java.math.BigInteger
import java.util.Locale

import kotlin.jvm.internal.Ref

class BottomSheetUtil {
    /**
     * The full country list. search builds a filtered copy for the adapter and never changes this
     * field, so an empty query can bring back every row. Only the country-picker constructors
     * assign it.
     */
    lateinit var list: ArrayList<Country>
    /**
     * The vehicle model rows for the model picker. Only the model-list constructor assigns it, and
     * ShowDialogModelList checks whether it is empty to decide if the no-data text shows.
     */
    lateinit var modelList: ArrayList<com.apps.motwi.model.vehicleModelList.Result>
    /**
     * The full state list for the state picker. searchState filters a copy of it and leaves the
     * field itself unchanged.
     */
    lateinit var listState: ArrayList<State>
    /**
     * Starts as an empty list, unlike the lateinit fields. ShowDialogChatOption clears it and
     * refills it from the stored device JSON, and the same list object is then given to
     * adapterDevice.
     */
    var devicesList: ArrayList<Device> = ArrayList()
    /**
     * The header text for the country and state pickers. The model-list constructor also sets it,
     * but that sheet uses the title only to find the preselected row.
     */
    lateinit var title: String
    /**
     * The country adapter. search replaces its rows with the filtered list.
     */
    lateinit var adapter: itemAdapter
    /**
     * The state adapter. searchState replaces its rows with the filtered list.
     */
    lateinit var adapterState: StateAdapter
    lateinit var adapterModel: ModelListAdapter
    lateinit var adapterDevice: DeviceListAdapterForRideState
    /**
     * The no-data label. Each list sheet points it at the label in its own layout, so checkForNull
     * and checkForNullState act on whichever sheet this instance built last.
     */
    lateinit var tvnodata: TextView
    lateinit var activity: Activity
    /**
     * The index of the preselected row, where -1 means none. The country sheet scrolls to it. The
     * model sheet overwrites it with the index returned for the given title.
     */
    var selectedItem: Int = -1
    /**
     * Receives taps on country rows, through the click listener object that the country sheet
     * builds.
     */
    lateinit var onItemClicked: OnItemClicked<Country>
    lateinit var onItemClicked2: OnItemClicked<com.apps.motwi.model.vehicleModelList.Result>

    /**
     * Only ShowDialogLoading assigns this field. Every other sheet keeps its dialog in a local
     * value, so CloseDialog can reach only the loading sheet.
     */
    lateinit var mBottomSheetDialog: BottomSheetDialog

    lateinit var onItemClicked3: OnItemClicked<State>
    /**
     * Typed for State even though it serves the country picker. Only one constructor sets it, so
     * the cancel handler checks isInitialized before calling it.
     */
    lateinit var onDismissClicked: OnItemClicked<State>

    /**
     * Receives a string and an integer code from the simple choice sheets. The code says which row
     * or button was tapped.
     */
    lateinit var onSingleItemClick: onSingleItemClick

    /**
     * Used only by the chat-option sheet, which calls onClose with five arguments: an id string, a
     * code and three strings.
     */
    lateinit var ItemClickedd: OnEditClose
    /**
     * Country picker with a title and list. selectedItem stays -1 and isPhoneCode stays false, so
     * no row is checked and no scrolling happens.
     */
    constructor(activity: Activity, title: String, list: ArrayList<Country>, onItemClicked: OnItemClicked<Country>)
    {
        this.activity=activity
        this.title=title
        this.list=list
        this.onItemClicked=onItemClicked
        ShowDialog()
    }
    constructor(activity: Activity, onItemClicked: OnItemClicked<Country>)
    {
        this.activity=activity
        // title and list are not passed here, so the sheet starts with an empty title and list
        this.title=""
        this.list=ArrayList()
        this.onItemClicked=onItemClicked
        ShowDialog()
    }
    /**
     * Country picker that preselects a row and passes isPhoneCode on to the country adapter.
     */
    constructor(activity: Activity, title: String, list: ArrayList<Country>, onItemClicked: OnItemClicked<Country>,selectedItem:Int,isPhoneCode:Boolean)
    {
        this.activity=activity
        this.title=title
        this.list=list
        this.onItemClicked=onItemClicked
        this.selectedItem=selectedItem
        this.isPhoneCode=isPhoneCode
        ShowDialog()
    }
    /**
     * Same as the previous overload, and also stores the callback that the cancel button reports
     * to.
     */
    constructor(activity: Activity, title: String, list: ArrayList<Country>, onItemClicked: OnItemClicked<Country>,selectedItem:Int,isPhoneCode:Boolean,onDismissClicked:OnItemClicked<State>)
    {
        this.activity=activity
        this.title=title
        this.list=list
        this.onItemClicked=onItemClicked
        this.selectedItem=selectedItem
        this.isPhoneCode=isPhoneCode
        this.onDismissClicked=onDismissClicked
        ShowDialog()
    }
    /**
     * Model picker. The title is stored and also passed to ShowDialogModelList, which uses it to
     * find the row to preselect. The selectedItem argument is then replaced by the result of that
     * lookup.
     */
    constructor(activity: Activity, title: String, selectedItem:Int, list: ArrayList<com.apps.motwi.model.vehicleModelList.Result>, onItemClicked: OnItemClicked<com.apps.motwi.model.vehicleModelList.Result>)
    {
        this.activity=activity
        this.title=title
        this.modelList=list
        this.onItemClicked2=onItemClicked
        this.selectedItem=selectedItem
        ShowDialogModelList(title)
    }
    /**
     * Loading sheet. It is the only sheet kept in mBottomSheetDialog, so a later CloseDialog call
     * can dismiss it.
     */
    constructor(activity: Activity, tem: Int)
    {
        this.activity=activity
        ShowDialogLoading()
    }
    /**
     * Emergency-contact action sheet. Edit reports code 1 and remove reports code 2.
     */
    constructor(activity: Activity, type : Int,  tem: Int, click: onSingleItemClick)
    {
        this.activity=activity
        this.onSingleItemClick=click
        ShowEmergencyEdit()
    }
    /**
     * Language picker. It reports the language name with code 1, 2 or 3.
     */
    constructor(activity: Activity, type : Int, click: onSingleItemClick)
    {
        this.activity=activity
        this.onSingleItemClick=click
        ShowLanguageSelection()
    }
    /**
     * Card-delete confirmation. Only the confirm button reports, with code 1.
     */
    constructor(activity: Activity, tem: Int, str : Boolean, click: onSingleItemClick)
    {
        this.activity=activity
        this.onSingleItemClick=click
        ShowCardDeleteAlert()
    }

    /**
     * Profile action sheet. It reports code 1, 2 or 3 for edit, show QR code and share profile.
     */
    constructor(activity: Activity, newProfileSettings: Boolean, click: onSingleItemClick)
    {
        this.activity=activity
        this.onSingleItemClick=click
        editAction()
    }
    /**
     * Reset confirmation. Only the reset button reports, with code 1.
     */
    constructor(activity: Activity, click: onSingleItemClick)
    {
        this.activity=activity
        this.onSingleItemClick=click
        ShowResetAlert()
    }
    /**
     * QR reset confirmation. Only the reset text reports, with code 1.
     */
    constructor(activity: Activity,temp: String,temp2: Int,temp3: Int, click: onSingleItemClick)
    {
        this.activity=activity
        this.onSingleItemClick=click
        ShowQrResetDilog()
    }
    /**
     * Theme picker. The dark row reports 1 and the light row reports 2.
     */
    constructor(activity: Activity,temp: String,temp2: Int, click: onSingleItemClick)
    {
        this.activity=activity
        this.onSingleItemClick=click
        ShowThemeDilog()
    }
    /**
     * Cut-off confirmation shown as an AlertDialog. The description becomes HTML message text.
     */
    constructor(activity: Activity, title : String, description : String, temp2 : Float
                , click: onSingleItemClick)
    {
        this.activity=activity
        this.onSingleItemClick=click
        ShowCutOffAlert(title,description)
    }
    /**
     * State picker built on the same layout as the country picker, with its own adapter and
     * search.
     */
    constructor(
        activity: Activity,
        title: String,
        type: Boolean,
        str: String,
        list: ArrayList<State>,
        onItemClicked: OnItemClicked<State>
    )
    {
        this.activity=activity
        this.title=title
        this.listState=list
        this.onItemClicked3=onItemClicked
        ShowDialogState()
    }
    /**
     * Media source picker. forLocation decides whether the location row, which reports code 3, is
     * shown.
     */
    constructor(activity: Activity, title : String, click: onSingleItemClick
                , forLocation: Boolean)
    {
        this.activity=activity
        this.onSingleItemClick=click
        ShowImageSelections(title,forLocation)
    }
    /**
     * Chat attachment sheet. It lists the stored devices and reports through ItemClickedd rather
     * than onSingleItemClick.
     */
    constructor(activity: Activity, click: OnEditClose,temp: Int){
        this.activity = activity
        this.ItemClickedd = click
        ShowDialogChatOption()
    }
    /**
     * Property initialisers run before any secondary constructor body here, so this false default
     * is already set before a country constructor overwrites it.
     */
    var isPhoneCode=false
    /**
     * Shows the sheet first and only then looks up its views. The lookups go through the inflated
     * sheetView, so they do not depend on the show call. A tap on a row goes through a listener
     * that holds both the sheet and this instance.
     */
    private fun ShowDialog() {
        try
        {
            // This local shadows the mBottomSheetDialog field, so CloseDialog cannot reach this
            // sheet. Only cancel or an item click, through CountryClickListener, dismisses it.
            val mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialogCountry)
            // Back presses and taps outside do not close the sheet, so the cancel text or a row
            // tap is the only way out.
            mBottomSheetDialog.setCancelable(false)
            val sheetView = activity.layoutInflater.inflate(R.layout.view_bottom_sheet, null)

            mBottomSheetDialog.setContentView(sheetView)
            val window = mBottomSheetDialog.window
            // The window resizes when the keyboard opens for the search field, so the list stays
            // visible above the keyboard.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // After the sheet is shown, the background of the material sheet frame is cleared, so
            // only the inflated layout's own background is drawn. If that frame is not found, the
            // listener does nothing.
            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
            mBottomSheetDialog.show()
            val sheetTitle = sheetView.findViewById<TextView>(R.id.tv_bottom_title)
            val recyclerView = sheetView.findViewById<RecyclerView>(R.id.rec_bottomSheet)
            val cancel = sheetView.findViewById<TextView>(R.id.tv_bottom_cancel)
            val edtSearch = sheetView.findViewById<EditText>(R.id.edt_search)
            val clearImg = sheetView.findViewById<ImageView>(R.id.iv_close)
            val llSearchView = sheetView.findViewById<LinearLayout>(R.id.search_layout)
            val searchImg = sheetView.findViewById<ImageView>(R.id.iv_search)
            // Points the shared no-data label at this sheet, so search results toggle this
            // layout's message.
            tvnodata = sheetView.findViewById<TextView>(R.id.tv_noData)

            cancel!!.setOnClickListener {
                mBottomSheetDialog.dismiss()
                // Cancel reports a blank State with id 0 at position 0 to the callers that gave
                // onDismissClicked (only one constructor takes it); for the others it only closes.
                if (this::onDismissClicked.isInitialized) onDismissClicked.onClicked(State(0,"",""),0)
            }

            sheetTitle!!.text = title
            recyclerView!!.layoutManager = CenterLayoutManager(activity)
            recyclerView.setHasFixedSize(true)
            // The adapter receives the same list object as the field. search later gives it
            // filtered copies and never changes the field.
            adapter = itemAdapter(this.list, CountryClickListener(mBottomSheetDialog,this),isPhoneCode)
            recyclerView.adapter = adapter
            // Marks and scrolls to the preselected row. For example, selectedItem 5 sets
            // checkedPosition to 5 and scrolls toward row 5. notifyDataSetChanged then redraws
            // every row so the check mark appears.
            if(selectedItem!=-1)
            {
                adapter.checkedPosition = selectedItem
                recyclerView.smoothScrollToPosition(adapter.checkedPosition)
                adapter.notifyDataSetChanged()
            }

            // Opening search swaps the icon for the search bar. The title is made INVISIBLE rather
            // than GONE, so the header keeps its size.
            searchImg!!.setOnClickListener {
                llSearchView!!.visibility = View.VISIBLE
                searchImg.visibility = View.GONE
                sheetTitle!!.visibility = View.INVISIBLE
            }
            // The watcher is given the clear icon and this instance. search is internal, so code
            // elsewhere in the module can call it.
            edtSearch!!.addTextChangedListener(CountrySearchWatcher(clearImg,this))
            // setText("") notifies the watcher again. An empty query passed to search matches
            // every name, because every string contains the empty string, so the full list returns
            // as the search bar closes.
            clearImg!!.setOnClickListener {
                edtSearch!!.setText("")
                llSearchView!!.visibility = View.GONE
                searchImg!!.visibility = View.VISIBLE
                sheetTitle!!.visibility = View.VISIBLE
            }
        }
        catch (ex: Exception)
        {
            // Exceptions are printed and not rethrown, so the constructor always returns normally.
            ex.printStackTrace()
        }
    }
    /**
     * Dismisses the sheet held in mBottomSheetDialog. Only the loading constructor puts a sheet
     * there.
     */
    fun CloseDialog()
    {
        if( mBottomSheetDialog != null)
        {
            mBottomSheetDialog.dismiss()
        }
    }
    /**
     * Builds the non-cancelable loading sheet and stores it in the field. It closes only through
     * its close area or CloseDialog.
     */
    private fun ShowDialogLoading() {
        try
        {
            mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialogCountry)
            mBottomSheetDialog.setCancelable(false)
            val sheetView = activity.layoutInflater.inflate(R.layout.loading_dialog_layout, null)

            mBottomSheetDialog.setContentView(sheetView)
            val window = mBottomSheetDialog.window
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
            sheetView.findViewById<RelativeLayout>(R.id.close_layout)
                .setOnClickListener {
                    mBottomSheetDialog.dismiss()
                }
            mBottomSheetDialog.show()
        }
        catch (ex: Exception)
        {
            ex.printStackTrace()
        }
    }

    /**
     * An AlertDialog rather than a bottom sheet. It has two confirm controls and two cancel
     * controls. Either confirm control reports code 1 with a single space. Either cancel control
     * only dismisses.
     */
    private fun ShowCutOffAlert(title: String, description: String) {
        // Reads the dark-mode preference, passing true as the default.
        var isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

        try {
            val alert = AlertDialog.Builder(activity, R.style.SheetDialog)
            val sheetView = activity.layoutInflater.inflate(R.layout.bottomsheet_cuttoffalert, null)

            val innerLayout = sheetView.findViewById<ConstraintLayout>(R.id.innerLAyout)
            val lineRP2 = sheetView.findViewById<View>(R.id.lineRP2)
            val rlTop = sheetView.findViewById<View>(R.id.rlTop) as RelativeLayout
            val txtmsg = sheetView.findViewById<View>(R.id.txtmsg) as TextView
            val txtConfirm = sheetView.findViewById<View>(R.id.txtConfirm) as TextView
            val txtCancel = sheetView.findViewById<View>(R.id.txtCancel) as TextView
            val btnCancel = sheetView.findViewById<View>(R.id.btn_Cancel_dialog) as MaterialButton
            val btnConfirm = sheetView.findViewById<View>(R.id.btn_Confirm) as MaterialButton
            val btnMsg = sheetView.findViewById<View>(R.id.btnMsg) as ImageView

            if (isDarkMode!!) {
                lineRP2.setBackgroundColor(Color.parseColor("#444446"))
            } else {
                lineRP2.setBackgroundColor(Color.parseColor("#F3F2F6"))
            }
            if (isDarkMode) {
                txtmsg.setTextColor(activity.resources.getColor(R.color.dark_tabSelected))
                innerLayout.background = activity.resources.getDrawable(R.drawable.transparant_radious_black)
                rlTop.background = activity.resources.getDrawable(R.drawable.roundclose_dark_remote_cut_icon)
                ImageViewCompat.setImageTintList(
                    btnMsg,
                    ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white))
                )
                txtCancel.setTextColor(Color.parseColor("#7D909B"))
            } else {
                txtmsg.setTextColor(activity.resources.getColor(R.color.textLabel))
                innerLayout.background = activity.resources.getDrawable(R.drawable.transparant_radious_white)
                rlTop.background = activity.resources.getDrawable(R.drawable.roundclose_light_remote_cut_icon)
                ImageViewCompat.setImageTintList(
                    btnMsg,
                    ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.black))
                )
                // The cancel text gets the same colour in both themes. Only the message text,
                // backgrounds and icon tint differ between them.
                txtCancel.setTextColor(Color.parseColor("#7D909B"))
            }

            // the remote cut phrases are shown in bold
            txtmsg.text = Html.fromHtml(
                description
                    .replace("Remote Engine Cut (OFF)", "<b>Remote Engine Cut (OFF)</b>")
                    .replace("corte remoto del motor (OFF)", "<b>corte remoto del motor (OFF)</b>")
                    .replace("Taglio Remoto dell'Accensione (OFF)", "<b>Taglio Remoto dell'Accensione (OFF)</b>")
                    .replace("REMOTE CUT?", "<b>REMOTE CUT?</b>")
                    .replace("corte remoto?", "<b>corte remoto?</b>"),
                0
            )
            // Line height becomes the font spacing multiplied by 1.2, plus 12 extra pixels.
            txtmsg.setLineSpacing(12f, 1.2f)

            alert.setView(sheetView)
            val alertDialog = alert.create()
            // Outside taps no longer close the dialog. The builder leaves it cancelable, so the
            // back button still closes it without reporting anything.
            alertDialog.setCanceledOnTouchOutside(false)

            btnCancel.setOnClickListener {
                alertDialog.dismiss()
            }
            // The callback runs before the dismiss, so the caller acts while the dialog is still
            // on screen.
            btnConfirm.setOnClickListener {
                onSingleItemClick.onClick(" ", 1)
                alertDialog.dismiss()
            }
            txtCancel.setOnClickListener {
                alertDialog.dismiss()
            }
            txtConfirm.setOnClickListener {
                onSingleItemClick.onClick(" ", 1)
                alertDialog.dismiss()
            }
            alertDialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reset confirmation sheet. The theme preference sets the text colours and backgrounds, and
     * the reset button text is white in both themes.
     */
    private fun ShowResetAlert() {
        var isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

        try {
            val mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialog)
            val sheetView = activity.layoutInflater.inflate(R.layout.bottomsheet_resetalert, null)
            mBottomSheetDialog.setContentView(sheetView)
            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
            mBottomSheetDialog.show()

            val cancel = sheetView.findViewById<MaterialButton>(R.id.btn_cancel)
            val childDesc = sheetView.findViewById<TextView>(R.id.txtTitle)
            val removeChild = sheetView.findViewById<MaterialButton>(R.id.btn_reset)

            val closelayout = sheetView.findViewById<RelativeLayout>(R.id.close_layout)
            val close_img = sheetView.findViewById<ImageView>(R.id.ivClose)


            val innerLayout = sheetView.findViewById<ConstraintLayout>(R.id.innerLAyout)
            val laycordinate = sheetView.findViewById<ConstraintLayout>(R.id.layCordinate)
            val topLayout = sheetView.findViewById<ConstraintLayout>(R.id.topLayout)
            val txtmsg = sheetView.findViewById<TextView>(R.id.txtmsg)
            if (isDarkMode!!) {

                close_img.setColorFilter(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        R.color.white
                    )
                )
                txtmsg.setTextColor(activity.resources.getColor(R.color.white))
                removeChild.setTextColor(activity.resources.getColor(R.color.white))
                childDesc.setTextColor(activity.resources.getColor(R.color.white))
                innerLayout.setBackgroundColor(activity.resources.getColor(R.color.bg_tab_dark))
                topLayout.setBackgroundColor(activity.resources.getColor(R.color.bg_tab_dark))
                // The background tint is taken as a colour state list from the application
                // context, unlike the plain colours set above it.
                laycordinate.backgroundTintList =
                    ContextCompat.getColorStateList(activity.applicationContext, R.color.bg_tab_dark)
            } else {

                close_img.setColorFilter(
                    ContextCompat.getColor(
                        activity.applicationContext,
                        R.color.black
                    )
                )
                laycordinate.backgroundTintList = ContextCompat.getColorStateList(
                    activity.applicationContext,
                    R.color.white
                )
                txtmsg.setTextColor(activity.resources.getColor(R.color.black))
                removeChild.setTextColor(activity.resources.getColor(R.color.white))
                childDesc.setTextColor(activity.resources.getColor(R.color.black))
                innerLayout.setBackgroundColor(activity.resources.getColor(R.color.white))
                topLayout.setBackgroundColor(activity.resources.getColor(R.color.white))

            }

            // Cancel goes through ResetAlertClickListener, which is given this sheet. The reset
            // button and the close area use inline handlers.
            cancel!!.setOnClickListener(ResetAlertClickListener(mBottomSheetDialog))

            // Reports code 1 and then closes. The close area and cancel do not call
            // onSingleItemClick.
            removeChild.setOnClickListener {
                onSingleItemClick.onClick(" ", 1)
                mBottomSheetDialog.dismiss()
            }

            closelayout.setOnClickListener()
            {
                mBottomSheetDialog.dismiss()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * Card-delete confirmation. In dark mode the message is white on the darkColor resource,
     * otherwise black on white.
     */
    private fun ShowCardDeleteAlert() {
        var isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

        try {
            val mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialog)
            val sheetView = activity.layoutInflater.inflate(R.layout.bottomsheet_delete_cardalert, null)
            mBottomSheetDialog.setContentView(sheetView)
            mBottomSheetDialog.setOnShowListener { dialog2 ->
                val d = dialog2 as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
            mBottomSheetDialog.show()

            val closelayout = sheetView.findViewById<RelativeLayout>(R.id.closelayout)
            val innerLayout = sheetView.findViewById<ConstraintLayout>(R.id.innerLAyout)
            val confirm = sheetView.findViewById<MaterialButton>(R.id.btn_confirm)
            val txtmsg = sheetView.findViewById<TextView>(R.id.txtmsg)

            if (isDarkMode!!) {

                txtmsg.setTextColor(activity.resources.getColor(R.color.white))
                innerLayout.setBackgroundColor(activity.resources.getColor(R.color.darkColor))
            } else {

                txtmsg.setTextColor(activity.resources.getColor(R.color.black))
                innerLayout.setBackgroundColor(activity.resources.getColor(R.color.white))
            }

            // Confirm reports code 1 with an empty string rather than a space.
            confirm.setOnClickListener {
                onSingleItemClick.onClick("", 1)
                mBottomSheetDialog.dismiss()
            }
            // The close area logs the tap and dismisses without reporting.
            closelayout.setOnClickListener {
                Log.d("click", "click")
                mBottomSheetDialog.dismiss()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * The SheetDialogTouchOutSide style and setCancelable(true) let back presses and outside taps
     * close the sheet without a callback.
     */
    private fun ShowThemeDilog() {
        try {
            val mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialogTouchOutSide)
            val sheetView = activity.layoutInflater.inflate(R.layout.bottomsheet_theme, null)
            mBottomSheetDialog.setContentView(sheetView)
            mBottomSheetDialog.setCancelable(true)
            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
            mBottomSheetDialog.show()

            val tvDark = sheetView.findViewById<TextView>(R.id.txt_dark)
            val tvLight = sheetView.findViewById<TextView>(R.id.txt_Light)

            tvDark.setOnClickListener()
            {
                onSingleItemClick.onClick(" ", 1)
                mBottomSheetDialog.dismiss()
            }
            tvLight.setOnClickListener()
            {
                onSingleItemClick.onClick(" ", 2)
                mBottomSheetDialog.dismiss()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * QR reset confirmation. It is cancelable by back press and outside tap, like the theme sheet.
     */
    private fun ShowQrResetDilog() {
        try {
            val mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialogTouchOutSide)
            val sheetView = activity.layoutInflater.inflate(R.layout.bottomsheet_qr_reset, null)
            mBottomSheetDialog.setContentView(sheetView)
            mBottomSheetDialog.setCancelable(true)
            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
           mBottomSheetDialog.show()

            val txtReset = sheetView.findViewById<TextView>(R.id.txtReset)
            val txtCancel = sheetView.findViewById<TextView>(R.id.txt_Cancel)

            txtReset.setOnClickListener()
            {
                onSingleItemClick.onClick(" ", 1)
                mBottomSheetDialog.dismiss()
            }
            // Cancel goes through QrResetClickListener. Only txtReset sends code 1.
            txtCancel.setOnClickListener(QrResetClickListener(mBottomSheetDialog))

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * Fills the three language rows, each with a flag prefix and a label chosen from the stored
     * language, and then shows the sheet. Each row reports its language name and its own code.
     */
    private fun ShowLanguageSelection() {
        try {
            val mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialogTouchOutSide)
            val sheetView = activity.layoutInflater.inflate(R.layout.bottomsheet_language_selections, null)
            mBottomSheetDialog.setContentView(sheetView)

            val tvEsp = sheetView.findViewById<TextView>(R.id.tv_spanish)
            val tvItalian = sheetView.findViewById<TextView>(R.id.tv_italian)
            val txtEng = sheetView.findViewById<TextView>(R.id.tv_english)

            // The results for the country codes are placed before each label, followed by a space.
            val flagESP = Utils.toFlagEmoji("es")
            val flagUS = Utils.toFlagEmoji("us")
            val flagItalian = Utils.toFlagEmoji("it")

            tvItalian.visibility = View.VISIBLE
            // The stored language sets which string resources are used. For "spanish" the rows use
            // spanish, english2 and italian. For "italian", or any other value including none,
            // they use spanish2, english and italian.
            if (SharedPreferenceManager.read("language", "") == "spanish") {
                tvEsp.text = flagESP + " " + activity.resources.getString(R.string.spanish)
                txtEng.text = flagUS + " " + activity.resources.getString(R.string.english2)
                tvItalian.text = flagItalian + " " + activity.resources.getString(R.string.italian)


            } else if (SharedPreferenceManager.read("language", "") == "italian") {
                tvItalian.text = flagItalian + " " + activity.resources.getString(R.string.italian)
                txtEng.text = flagUS + " " + activity.resources.getString(R.string.english)
                tvEsp.text = flagESP + " " + activity.resources.getString(R.string.spanish2)
            } else {
                tvEsp.text = flagESP + " " + activity.resources.getString(R.string.spanish2)
                txtEng.text = flagUS + " " + activity.resources.getString(R.string.english)
                tvItalian.text = flagItalian + " " + activity.resources.getString(R.string.italian)

            }
            // Cancelable is set before show, so back press and outside tap close the sheet with no
            // report.
            mBottomSheetDialog.setCancelable(true)
            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
            mBottomSheetDialog.show()

            txtEng.setOnClickListener()
            {
                onSingleItemClick.onClick("english", 1)
                mBottomSheetDialog.dismiss()
            }
            tvEsp.setOnClickListener()
            {
                onSingleItemClick.onClick("spanish", 2)
                mBottomSheetDialog.dismiss()
            }
            tvItalian.setOnClickListener()
            {
                onSingleItemClick.onClick("italian", 3)
                mBottomSheetDialog.dismiss()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * Emergency-contact actions: edit reports 1, remove reports 2, and cancel only dismisses.
     */
    private fun ShowEmergencyEdit() {
        try {
            val mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialog)
            val sheetView = activity.layoutInflater.inflate(R.layout.bottomsheet_emergency_edit, null)
            mBottomSheetDialog.setContentView(sheetView)
            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
            mBottomSheetDialog.show()

            val textEdit = sheetView.findViewById<TextView>(R.id.tv_edit)
            val textDelete = sheetView.findViewById<TextView>(R.id.tv_remove)
            val textCancel = sheetView.findViewById<TextView>(R.id.text_cancel)

            textEdit.setOnClickListener()
            {
                onSingleItemClick.onClick(" ", 1)
                mBottomSheetDialog.dismiss()
            }
            textDelete.setOnClickListener()
            {
                onSingleItemClick.onClick(" ", 2)
                mBottomSheetDialog.dismiss()
            }

            textCancel.setOnClickListener()
            {
                mBottomSheetDialog.dismiss()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * Two-choice sheet from bottomsheet_image_selection. tv_link reports code 1, tv_link_pin
     * reports code 2, and cancel only dismisses.
     */
    private fun ShowImageSelection() {
        try {
            val mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialog)
            val sheetView = activity.layoutInflater.inflate(R.layout.bottomsheet_image_selection, null)
            mBottomSheetDialog.setContentView(sheetView)
            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
            mBottomSheetDialog.show()

            val textLink = sheetView.findViewById<TextView>(R.id.tv_link)
            val textLinkPin = sheetView.findViewById<TextView>(R.id.tv_link_pin)
            val textCancel = sheetView.findViewById<TextView>(R.id.text_cancel)

            textLink.setOnClickListener()
            {
                onSingleItemClick.onClick(" ", 1)
                mBottomSheetDialog.dismiss()
            }
            textLinkPin.setOnClickListener()
            {
                onSingleItemClick.onClick(" ", 2)
                mBottomSheetDialog.dismiss()
            }

            textCancel.setOnClickListener()
            {
                mBottomSheetDialog.dismiss()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * Gallery reports code 1, camera reports 2 and location reports 3. Each code comes from both a
     * text view and its surrounding layout, so a tap on either the label or its row gives the same
     * result.
     */
    private fun ShowImageSelections(title:String,forLocation:Boolean) {
        try {
            // The !! asserts that the preference read returned a value.
            var isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!

            val mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialog)
            val sheetView = activity.layoutInflater.inflate(R.layout.bottomsheet_image_selections, null)
            mBottomSheetDialog.setContentView(sheetView)
            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
            mBottomSheetDialog.show()

            val textGallery = sheetView.findViewById<TextView>(R.id.tv_gallery)
            val textCamera = sheetView.findViewById<TextView>(R.id.tv_camera)
            val textCancel = sheetView.findViewById<TextView>(R.id.text_cancel)
            val textTitle = sheetView.findViewById<TextView>(R.id.textTitle)
            val textLive = sheetView.findViewById<TextView>(R.id.tv_live)
            val imgCancel = sheetView.findViewById<ImageView>(R.id.img_cancel)
            val layoutCam = sheetView.findViewById<LinearLayout>(R.id.layoutCam)
            val layoutGallery = sheetView.findViewById<LinearLayout>(R.id.layoutGallery)
            val rootDialog = sheetView.findViewById<RelativeLayout>(R.id.rootDialog)
            val layoutLocation = sheetView.findViewById<LinearLayout>(R.id.layoutLocation)


            // With forLocation false the location row is GONE, so code 3 cannot be reported.
            if (forLocation)
            {
                layoutLocation.visibility=View.VISIBLE
            }
            else
            {
                layoutLocation.visibility=View.GONE
            }
            if (isDarkMode) {
                textGallery.setTextColor(activity.resources.getColor(R.color.dark_tabSelected))
                textCamera.setTextColor(activity.resources.getColor(R.color.dark_tabSelected))
                textLive.setTextColor(activity.resources.getColor(R.color.dark_tabSelected))
                rootDialog.background= activity.resources.getDrawable(R.drawable.top_roundshape_dark)
            } else {
                rootDialog.background= activity.resources.getDrawable(R.drawable.top_roundshape_light)
                textGallery.setTextColor(activity.resources.getColor(R.color.textLabel))
                textCamera.setTextColor(activity.resources.getColor(R.color.textLabel))
                textLive.setTextColor(activity.resources.getColor(R.color.textLabel))
            }
            // The title is set after show. It appears once the next layout pass runs.
            textTitle.text=title
            textGallery.setOnClickListener()
            {
                onSingleItemClick.onClick("gallery", 1)
                mBottomSheetDialog.dismiss()
            }
            layoutGallery.setOnClickListener()
            {
                onSingleItemClick.onClick("gallery", 1)
                mBottomSheetDialog.dismiss()
            }
            textCamera.setOnClickListener()
            {
                onSingleItemClick.onClick("camera", 2)
                mBottomSheetDialog.dismiss()
            }
            layoutCam.setOnClickListener()
            {
                onSingleItemClick.onClick("camera", 2)
                mBottomSheetDialog.dismiss()
            }
            layoutLocation.setOnClickListener()
            {
                onSingleItemClick.onClick("location", 3)
                mBottomSheetDialog.dismiss()
            }

            textCancel.setOnClickListener()
            {
                mBottomSheetDialog.dismiss()
            }
            imgCancel.setOnClickListener()
            {
                mBottomSheetDialog.dismiss()
            }


        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * Profile actions: edit reports 1, show QR code reports 2, share profile reports 3, and cancel
     * only dismisses.
     */
    private fun editAction() {
        try {
            val mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialog)
            val sheetView = activity.layoutInflater.inflate(R.layout.bottom_edit_action, null)
            mBottomSheetDialog.setContentView(sheetView)
            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
            mBottomSheetDialog.show()

            val textEdit = sheetView.findViewById<TextView>(R.id.tv_editProfile)
            val txtShowQr = sheetView.findViewById<TextView>(R.id.tv_showQrCode)
            val textCancel = sheetView.findViewById<TextView>(R.id.text_cancel)
            val txtshareProfile = sheetView.findViewById<TextView>(R.id.tv_ShareProfile)

            textEdit.setOnClickListener()
            {
                onSingleItemClick.onClick(" ", 1)
                mBottomSheetDialog.dismiss()

            }
            txtShowQr.setOnClickListener()
            {
                onSingleItemClick.onClick(" ", 2)
                mBottomSheetDialog.dismiss()
            }
            txtshareProfile.setOnClickListener()
            {
                onSingleItemClick.onClick(" ", 3)
                mBottomSheetDialog.dismiss()
            }

            textCancel.setOnClickListener()
            {
                mBottomSheetDialog.dismiss()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * Filters countries by a case-insensitive substring match, with both sides lowercased in the
     * default locale. For example, "ITA" becomes "ita", which matches "Italy" as "italy". A null
     * name becomes the text "null" through toString, so it matches queries found inside that word.
     */
    internal fun search(text: String)
    {
        try
        {
            // With an empty list nothing is filtered and the no-data label keeps its current
            // visibility.
            if (list != null && list.size > 0) {
                val filterdNames = ArrayList<Country>()
                for (s in this.list!!)
                {
                    if (s.name?.lowercase(Locale.getDefault())
                            .toString()
                            .contains(text.lowercase(Locale.getDefault())))
                    {
                        filterdNames.add(s)
                    }
                }
                // The adapter gets a new list on every keystroke. The list field is never
                // narrowed, so a shorter query widens the results again.
                adapter.setList(filterdNames)
                // Shows the no-data label when the query matches nothing, for example "zzz".
                checkForNull(filterdNames)
            }
        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Hides the no-data label when the list has at least one entry, and shows it when the list is
     * null or empty.
     */
    private fun checkForNull(countryList: ArrayList<Country>?)
    {
        if(countryList!=null && countryList.size>0)
        {
            tvnodata?.visibility=View.GONE
        }
        else
        {
            tvnodata.visibility=View.VISIBLE
        }
    }
    /**
     * Does the same as checkForNull for State lists. It writes to the same shared label.
     */
    private fun checkForNullState(countryList: ArrayList<State>?)
    {
        if(countryList!=null && countryList.size>0)
        {
            tvnodata?.visibility=View.GONE
        }
        else
        {
            tvnodata.visibility=View.VISIBLE
        }
    }
    /**
     * State picker on the country layout. It differs in two ways: cancel only dismisses, with no
     * callback, and no row is preselected.
     */
    private fun ShowDialogState() {
        try {
            val mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialogCountry)
            mBottomSheetDialog.setCancelable(false)
            val sheetView = activity.layoutInflater.inflate(R.layout.view_bottom_sheet, null)


            mBottomSheetDialog.setContentView(sheetView)
            val window = mBottomSheetDialog.window
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
            mBottomSheetDialog.show()
            val sheetTitle = sheetView.findViewById<TextView>(R.id.tv_bottom_title)
            val recyclerView = sheetView.findViewById<RecyclerView>(R.id.rec_bottomSheet)
            val cancel = sheetView.findViewById<TextView>(R.id.tv_bottom_cancel)
            val edtSearch = sheetView.findViewById<EditText>(R.id.edt_search)
            val clearImg = sheetView.findViewById<ImageView>(R.id.iv_close)
            val llSearchView = sheetView.findViewById<LinearLayout>(R.id.search_layout)
            val searchImg = sheetView.findViewById<ImageView>(R.id.iv_search)
            tvnodata = sheetView.findViewById<TextView>(R.id.tv_noData)


            cancel!!.setOnClickListener { mBottomSheetDialog.dismiss() }
            sheetTitle!!.text = title
            recyclerView!!.layoutManager = CenterLayoutManager(activity)
            recyclerView.setHasFixedSize(true)
            // Row taps go through StateClickListener, which is given both the sheet and this
            // instance.
            adapterState = StateAdapter(listState, StateClickListener(mBottomSheetDialog,this))
            recyclerView.adapter = adapterState



            searchImg!!.setOnClickListener {
                llSearchView!!.visibility = View.VISIBLE
                searchImg.visibility = View.GONE
                sheetTitle!!.visibility = View.INVISIBLE
            }
            // The state watcher is given this instance, whose searchState filters listState.
            edtSearch!!.addTextChangedListener(StateSearchWatcher(clearImg,this))
            clearImg!!.setOnClickListener {
                edtSearch!!.setText("")
                llSearchView!!.visibility = View.GONE
                searchImg!!.visibility = View.VISIBLE
                sheetTitle!!.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * Model picker with its own layout. The no-data label gets its text from a string resource.
     * The row to preselect comes from the adapter's lookup of the title.
     */
    private fun ShowDialogModelList(title: String)
    {
        try {
            val mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialogCountry)
            mBottomSheetDialog.setCancelable(false)
            val sheetView = activity.layoutInflater.inflate(R.layout.view_bottom_sheet_model_list, null)
            mBottomSheetDialog.setContentView(sheetView)
            val window = mBottomSheetDialog.window
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
            mBottomSheetDialog.show()
            val recyclerView = sheetView.findViewById<RecyclerView>(R.id.rec_bottomSheet)
            val cancel = sheetView.findViewById<TextView>(R.id.tv_bottom_cancel)
            val done = sheetView.findViewById<TextView>(R.id.tv_bottom_Done)
            tvnodata=sheetView.findViewById<TextView>(R.id.tv_noData)
            tvnodata.text = activity.getString(R.string.MSG_CHART_DATA_UNAVAILABLE)
            cancel!!.setOnClickListener { mBottomSheetDialog.dismiss() }
            recyclerView!!.layoutManager = CenterLayoutManager(activity)
            recyclerView.setHasFixedSize(true)
            adapterModel = ModelListAdapter(this.modelList,ModelListClickListener(mBottomSheetDialog,this),isPhoneCode)
            // Whatever index setSelectedName returns replaces selectedItem. A result of -1 skips
            // the scroll and check-mark step below.
            selectedItem=adapterModel.setSelectedName(title)
            recyclerView.adapter = adapterModel
            // Uses the full model list, since this sheet has no search. An empty list shows the
            // no-data text.
            if(modelList.isEmpty())
            {
                tvnodata?.visibility=View.VISIBLE
            }
            else
            {
                tvnodata?.visibility=View.GONE
            }
            if(selectedItem!=-1)
            {
                // For example, an index of 3 marks row 3, scrolls toward it and redraws the rows
                // so the mark appears.
                adapterModel.checkedPosition = selectedItem
                recyclerView.smoothScrollToPosition(adapterModel.checkedPosition)
                adapterModel.notifyDataSetChanged()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * Does the same as search for states: a lowercased substring match in the default locale, a
     * filtered copy given to adapterState, and the no-data label updated. An empty listState
     * leaves everything unchanged.
     */
    internal fun searchState(text: String)
    {
        try
        {
            if (listState != null && listState.size > 0) {
                val filterdNames = ArrayList<State>()
                for (s in this.listState!!)
                {
                    if (s.name?.lowercase(Locale.getDefault())
                            .toString()
                            .contains(text.lowercase(Locale.getDefault())))
                    {
                        filterdNames.add(s)
                    }
                }
                adapterState.setList(filterdNames)
                checkForNullState(filterdNames)
            }
        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * Loads the device list from the imeiList preference and builds the chat sheet. It then
     * selects the first device by default and hands the list to the device adapter. Location
     * select reports the chosen IMEI and label, and image select reports code 2.
     */
    private fun ShowDialogChatOption() {
        // Stays empty unless a device string is stored. In that case it takes the stored
        // deviceName and is passed to the adapter as the selected value.
        var selectedDeviceName = ""
        try {
            // Tracks whether the device list is expanded. The click handler captures it and flips
            // it on each tap on the label.
            var isDeviceOpen = false
            val oldDevicesStr = SharedPreferenceManager.read("imeiList", "")
            // With no stored string the list is not cleared or refilled. For a new instance it is
            // still empty, so no default device is set.
            if (oldDevicesStr != "") {
                devicesList.clear()

                // Malformed JSON throws here, before the sheet exists. The catch below swallows
                // it, so no sheet appears.
                // The home caches the assigned-devices/v2 reply here, whose entries keep the
                // vehicle's name under "device"; it is lifted to the entry, where this list reads it.
                val json = JsonParser.parseString(oldDevicesStr).asJsonObject
                // Entries without a device object or a vehicleName are left as they are. add
                // replaces any vehicleName the entry already had.
                json.getAsJsonObject("result")?.getAsJsonArray("devices")?.forEach { d ->
                    d.asJsonObject.getAsJsonObject("device")?.get("vehicleName")?.let { d.asJsonObject.add("vehicleName", it) } }
                // Gson maps the edited tree, not the raw string, so the lifted vehicleName fields
                // reach the Device objects.
                val mData = Gson().fromJson(json, DeviceModel::class.java)
                selectedDeviceName = SharedPreferenceManager.read("deviceName", "").toString()
                // An empty devices array adds nothing, so the list stays cleared.
                if (mData.result.devices.isNotEmpty()) {

                    for (device in mData.result.devices) {
                        this.devicesList.add(device)
                    }
                }
            }
            val mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialogCountry)
            mBottomSheetDialog.setCancelable(false)
            val sheetView =
                activity.layoutInflater.inflate(R.layout.select_chat_option, null)
            // the device rows are drawn for the chosen theme (white text in the dark one), as the sheet is
            sheetView.background = activity.resources.getDrawable(
                if (SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!) R.drawable.top_roundshape_dark else R.drawable.top_roundshape_light)
            mBottomSheetDialog.setContentView(sheetView)

            val window = mBottomSheetDialog.window
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheetInternal =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheetInternal.background = null
            }
            mBottomSheetDialog.show()
            // shared holder, so a pick in the device list updates the IMEI sent on location select
            val selectedImei = Ref.ObjectRef<BigInteger>()
            val selectLocation = sheetView.findViewById<LinearLayout>(R.id.selectLocation)
            val recyclerView = sheetView.findViewById<RecyclerView>(R.id.rec_devices)
            val closeLayout = sheetView.findViewById<RelativeLayout>(R.id.close_layout)
            val selectImage = sheetView.findViewById<LinearLayout>(R.id.selectImage)
            val textSelctDevice = sheetView.findViewById<TextView>(R.id.txtLblSelectDevice)
            val expandableLayout = sheetView.findViewById<ExpandableLayout>(R.id.expandableLayout)

            // Tapping the device label collapses the list if it is open and expands it if it is
            // closed.
            textSelctDevice.setOnClickListener {
                if(isDeviceOpen)
                {
                    expandableLayout.collapse()
                    isDeviceOpen = false
                }else
                {
                    expandableLayout.expand()
                    isDeviceOpen = true
                }
            }

            closeLayout.setOnClickListener {
                mBottomSheetDialog.dismiss()
            }
            // Reports the chosen IMEI as text, or an empty string if none was set, with code 1 and
            // the label's current text, which is the device name shown.
            selectLocation.setOnClickListener()
            {
                ItemClickedd.onClose(
                    selectedImei.element?.toString() ?: "", 1,
                    textSelctDevice.text.toString(),"",""
                )
                mBottomSheetDialog.dismiss()
            }
            // Image select reports code 2 with empty strings in every text argument.
            selectImage!!.setOnClickListener()
            {
                ItemClickedd.onClose("", 2,
                    "","","")
                mBottomSheetDialog.dismiss()
            }
            // The first stored device is the default choice. With an empty devicesList no default
            // is set.
            if (devicesList.isNotEmpty()) {
                textSelctDevice.text = devicesList[0].vehicleName
                selectedImei.element = devicesList[0].imei
            }
            // This list uses a plain LinearLayoutManager, unlike the pickers, which use
            // CenterLayoutManager.
            recyclerView!!.layoutManager = LinearLayoutManager(activity)
            recyclerView.setHasFixedSize(true)
            // The device click listener is given the label and the IMEI holder, the same two
            // objects that location select reads.
            adapterDevice = DeviceListAdapterForRideState(
                activity,
                DeviceClickListener(textSelctDevice,selectedImei))
            recyclerView.adapter = adapterDevice
            // The selected device name is given to the adapter before its rows are set.
            adapterDevice.setSelectedDeviceValue(selectedDeviceName)
            Log.d("dviceList",devicesList.toString())
            // The adapter receives the field list itself, not a copy.
            adapterDevice.setList(devicesList)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
