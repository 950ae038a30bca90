/*
 * Runs a screen that lists emergency contacts and toggles a panic-button status. It also opens a
 * form dialog to add or edit a contact. onCreate wires a view model whose LiveData observers fill
 * the shared contactList and countryList and hand them to the recycler adapter. Server results are
 * written to the Room cache by AsyncTasks, and cached rows are read back when the view model
 * reports local data. Adapter clicks choose an action by type code and store the row in data,
 * changePos or userId. The view model then calls back through onStartCall, onSuccess and onError,
 * which refresh the list or offer a retry using those stored values and lastContactCall.
 */
package com.apps.motwi.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.motwi.R
import com.apps.motwi.dialogs.CommonConfirmationAlertDialog
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.EmergencyContactFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.emergency_contacts_numbers.ContactCountry
import com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo
import com.apps.motwi.model.emergency_contacts_numbers.UserCountry
import com.apps.motwi.ui.adapters.EmergencyContactNumberAdapter
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.InstantAutoComplete
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.viewmodel.EmergencyContactNumbersViewmodel
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textview.MaterialTextView
import kotlinx.android.synthetic.main.activity_panic_button.*

class PanicButtonActivity : BaseNetworkActivity(), onApiCall,
    BaseNetworkActivity.OnNetworkListener {
    // Built in onCreate with a factory that is given this activity as its onApiCall listener, so
    // request results come back through onStartCall, onSuccess and onError.
    lateinit var viewmodel: EmergencyContactNumbersViewmodel
    // Adapter position of the last clicked row. onSuccess uses it to drop rows after a delete; it
    // stays -1 until a row is clicked.
    var changePos = -1
    // The add/edit form, rebuilt on every showDialog call. Because it is lateinit, onSuccess
    // checks isInitialized before cancelling it.
    lateinit var dialog: Dialog
    // The row last clicked in the list. showDialog reads it to prefill the form and for the
    // contact id, and the add/edit retries fall back on it.
    lateinit var data: EmergencyContactNumberInfo

    // Id of the contact awaiting deletion, kept so the error retry can send the same delete again.
    private var userId: Int = 0
    var pos = -1
    private lateinit var adapter: EmergencyContactNumberAdapter
    // Rows handed to the recycler adapter. Both the server observer and the cache reader rebuild
    // it, appending a blank entry (null id, empty name) when it would otherwise hold fewer than
    // two rows.
    val contactList = ArrayList<EmergencyContactNumberInfo>()
    // Countries shared by the recycler adapter and the form's pickers. It is filled first from the
    // Room cache and then replaced by the server list.
    val countryList = ArrayList<Country>()
    // Set when the no-internet snackbar is shown, so it appears once per outage until a
    // reconnection clears it.
    private var isOffline = false
    // True while the list on screen came from the server and false after a cache fallback. A
    // reconnection only offers a reload when it is false.
    private var isOnlineData = true
    // Read once in onCreate with a default of true. Later code unwraps it with !!, so it must be
    // set before the theme, switch listener or dialog run.
    var isDarkmode: Boolean? = null
    // Used by the cache reader to take the network country ISO code for the placeholder row.
    lateinit var tm: TelephonyManager
    // True while the form dialog is open. onBackPressed uses it to choose between dismissing the
    // dialog and finishing.
    var isShowdialogSheet: Boolean? = false

    // Values picked in the form and sent as the code and user-country arguments of add/edit. The
    // edit prefill sets them from the row, and the pickers overwrite them.
    var countryID: String = ""
    var userCountryID: String = ""

    // The last add or edit sent from the form, repeated by the retry dialog. Null when the last
    // request came from a list row.
    private var lastContactCall: (() -> Unit)? = null

    // Order matters here: preferences are initialised before the theme flag is read, and the
    // adapter exists before any observer or cache task touches it. The view model is created
    // before its first requests.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPreferenceManager.init(this)
        tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // With a default of true, a missing preference gives the dark theme.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        if (isDarkmode != null) {
            // Status-bar colouring is wrapped in try so a failure is only logged and the rest of
            // setup still runs.
            try {
                if (isDarkmode!!) {
                    window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_dark)
                    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
                } else {
                    window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_light)
                    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
                }
            } catch (e: Exception) {
                Logger.e("TAG-StatusBar", e.message, e)
            }
            if (isDarkmode!!) {
                setDarkModeUi()
            }else {
                setLightModeUi()
            }
        }
        // The adapter is lateinit, so this must run before the cache task and the observers below
        // call adapter methods.
        setRecycleView()
        setOnNetworkListener(this)
        SharedPreferenceManager.init(this)
        viewmodel = ViewModelProviders.of(
            this,
            EmergencyContactFactory(application,
                (this as? onApiCall)!!
            )
        ).get(EmergencyContactNumbersViewmodel::class.java)
       // Cached countries are loaded first so the pickers have entries even when the server never
       // answers.
       getCountryListFromDb().execute()
        // Both results arrive later through the contectNumberList and panicButtonResponse
        // observers registered below. LiveData hands its latest value to an observer when it
        // becomes active, so registering after the calls is fine.
        viewmodel.getEmergencyContacts()
        viewmodel.getPanicButtonStatus()

        // switch2 starts off. Its listener swaps the On/Off labels and the track drawable, and
        // pushes the inverted state to the adapter. Turning it on sets isSecurityCheckOn to false
        // and redraws every row.
        switch2.isChecked =false
        switch2.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                txtOff.visibility = View.INVISIBLE
                txtOn.visibility = View.VISIBLE
                switchLiveLayout!!.background = resources.getDrawable(R.drawable.switch_track_on_pink)
            }else {
                if (isDarkmode!!){
                    switchLiveLayout!!.background = resources.getDrawable(R.drawable.switch_track_on)
                }else{
                    switchLiveLayout!!.background = resources.getDrawable(R.drawable.black_track)
                }
                txtOff.visibility = View.VISIBLE
                txtOn.visibility = View.INVISIBLE

            }
            adapter.isSecurityCheckOn = !b
            adapter.notifyDataSetChanged()
        }

        // Server list received: marks the screen online and reads the saved country preferences to
        // build a blank placeholder entry. countryId and contryCode must hold numeric strings,
        // because toInt throws on anything else, including "".
        viewmodel.contectNumberList.observe(this) { contectNumberList ->
            viewmodel.LoadCountryData()
            isOnlineData = true
            setLoadFromOnline(true)
            setOnlineStatus(isOnlineData)
            // Only used in the empty-list log below.
            val countryCode = (getSystemService(TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
            val contryCode = SharedPreferenceManager.read("contryCode", "").toString()
            val countryName = SharedPreferenceManager.read("countryName", "").toString()
            val iso = SharedPreferenceManager.read("iso", "")
            val countryId = SharedPreferenceManager.read("countryId", "")
            if (!contectNumberList.isNullOrEmpty()) {
                swtchView.visibility = View.GONE
                contactList.clear()
                contactList.addAll(contectNumberList)
                // With exactly one saved contact, a blank entry is appended so the list shows two
                // rows. With two or more contacts nothing is added, and an empty result goes to
                // the else branch.
                if (contactList.size == 1){
                    val userCountry = UserCountry(
                        countryId!!.toInt(),
                        iso!!.lowercase(),
                        "",
                        "",
                        countryName,
                        0,
                        contryCode.toInt()
                    )
                    val contactCountry = ContactCountry(
                        countryId!!.toInt(),
                        iso!!.lowercase(),
                        "",
                        "",
                        countryName,
                        0,
                        contryCode.toInt(),
                    )
                    val contectNumber = EmergencyContactNumberInfo(
                        null,
                        "",
                        "",
                        contactCountry,
                        userCountry,
                        "",
                        null,
                        "",
                        null,
                        true
                    )
                    contactList.add(contectNumber)
                }
                adapter.setList(contactList)
                text_nodata.visibility = View.GONE
                // Replaces the Room cache with the server list off the main thread once it is shown.
                PutContactsListTask(ArrayList(contectNumberList)).execute()
            } else {
                // No saved contacts: the list becomes just the blank entry built from the saved
                // country preferences.
                swtchView.visibility = View.GONE
                contactList.clear()
                Log.d("countryCodee", countryCode)
                val userCountry = UserCountry(
                    countryId!!.toInt(),
                    iso!!.lowercase(),
                    "",
                    "",
                    countryName,
                    0,
                    contryCode.toInt()
                )
                val contactCountry = ContactCountry(
                    countryId!!.toInt(),
                    iso!!.lowercase(),
                    "",
                    "",
                    countryName,
                    0,
                    contryCode.toInt(),
                )
                val contectNumber = EmergencyContactNumberInfo(
                    null,
                    "",
                    "",
                    contactCountry,
                    userCountry,
                    "",
                    null,
                    "",
                    null,
                    true
                )
                contactList.add(contectNumber)
                adapter.setList(contactList)
            }
        }


        // Mirrors the server's panic status into switchPanicButton and stores it as panicStatus. A
        // null response or result leaves both unchanged.
        viewmodel.panicButtonResponse.observe(this) {reponse ->
            reponse?.let { response ->
                response.result?.let { result ->
                    if (result.status == true) {
                        switchPanicButton.isChecked = true
                        SharedPreferenceManager.write(
                            "panicStatus",
                            true
                        )
                    } else {
                        switchPanicButton.isChecked = false
                        SharedPreferenceManager.write(
                            "panicStatus",
                            false
                        )
                    }
                }
            }
        }

        // Fires when the view model falls back to local data. The switch is restored from the last
        // stored panicStatus (false if none), and contacts are reloaded from the cache.
        viewmodel.isFromLoacal.observe(this) { isFromLoacal ->
            if (isFromLoacal) {
                isOnlineData = false
                setLoadFromOnline(false)
                val panicStatus = SharedPreferenceManager.read("panicStatus", false)
                panicStatus?.let { status -> switchPanicButton.isChecked = status } ?: run {
                    switchPanicButton.isChecked = false
                }
                setOnlineStatus(isOnlineData)
                // Once the cached contacts are shown, that task also reloads cached countries.
                getContactsListFromDb().execute()
            }
        }

        // Replaces countryList with the server list, passes it to the adapter and rewrites the
        // country cache. A null value only clears countryList.
        viewmodel.countries.observe(this) { countries ->
            countries?.let { files ->
                countryList.clear()
                countryList.addAll(files)
                adapter.setCountryList(countryList)
                PutCountryListTask().execute()
            } ?: run {
                countryList.clear()
            }
        }


        back_image.setOnClickListener {
            onBackPressed()
        }


        // A click has already flipped isChecked, so the new state is posted. The server's reply
        // then sets the switch again through panicButtonResponse.
        switchPanicButton.setOnClickListener {
            if (switchPanicButton.isChecked) {
                viewmodel.postPanicButtonStatus(true)
            } else {
                viewmodel.postPanicButtonStatus(false)
            }
        }
    }

    // Applies light colours. The black_track drawable matches what switch2's listener uses for the
    // off state in light mode.
    private fun setLightModeUi() {
        root.setBackgroundColor(resources.getColor(R.color.screen_bg_light))
        appbar.setBackgroundColor(resources.getColor(R.color.white))
        ivArraow.setTintColors(R.color.black)
        back_image.background = resources.getDrawable(R.drawable.roundclose_light_mbp)
        txt_title.setTextColor(resources.getColor(R.color.black))
        txtOff.setTextColor(resources.getColor(R.color.black))
        txtOn.setTextColor(resources.getColor(R.color.black))
        switchLiveLayout!!.background = resources.getDrawable(R.drawable.black_track)
        switch2.thumbDrawable = resources.getDrawable(R.drawable.switch_thumb_selector_true_false_light)
    }

    // Applies dark colours. switch_track_on matches what switch2's listener uses for the off state
    // in dark mode.
    private fun setDarkModeUi() {
        root.setBackgroundColor(resources.getColor(R.color.screen_bg_dark))
        appbar.setBackgroundColor(resources.getColor(R.color.dark_mbp_title))
        ivArraow.setTintColors(R.color.white)
        back_image.background = resources.getDrawable(R.drawable.roundclose_dark_mbp)
        txt_title.setTextColor(resources.getColor(R.color.white))
        txtOff.setTextColor(resources.getColor(R.color.white))
        txtOn.setTextColor(resources.getColor(R.color.white))
        switchLiveLayout!!.background = resources.getDrawable(R.drawable.switch_track_on)
        switch2.thumbDrawable = resources.getDrawable(R.drawable.switch_thumb_selector_true_false)
    }

    private fun getIntentData() {
        intent
    }

    // Passes this screen's layout to the base activity's container.
    override fun initActivity() {
        appendContainerView(layoutInflater.inflate(R.layout.activity_panic_button, null))
    }


    // On disconnect, shows the no-internet snackbar once and sets isOffline. On reconnect, if the
    // list on screen came from the cache, shows a snackbar whose action calls reloadData and
    // clears isOffline.
    private fun initNetworkObserve() {
        isNetworkConnnect.observe(this) { isConnected ->
            Log.e("connected", isConnected.toString())
            if (!isConnected)
                if (!isOffline) {
                    Utils.showNointernetSnackbar(root, View.OnClickListener { })
                    isOffline = true
                }
            if (isConnected) {
                if (isOffline) {
                    if (!isOnlineData) {
                        Utils.showinternetAvailableSnackbar(root, View.OnClickListener { reloadData() })
                        isOffline = false
                    }


                }
            }
        }

    }

    // Sets up the list and its click callback. Every click records the row and position, and makes
    // sure countries are loaded. The type code then selects the action: 101 opens the form, 1 adds
    // and 2 edits straight from the row, 102 enables the security switch, and 3 asks before
    // deleting.
    private fun setRecycleView() {
        rec_contacts.layoutManager = LinearLayoutManager(this)
        rec_contacts.setHasFixedSize(true)
        adapter = EmergencyContactNumberAdapter(this, object : ItemClick<EmergencyContactNumberInfo> {
            override fun onItemClicked(obj: EmergencyContactNumberInfo, type: Int, position: Int) {
                data = obj
                Log.d("Requestdata", data.toString())
                // If countries are already held they are reused; otherwise the view model is asked
                // to load them.
                val isListAvilable = countryList.isNotEmpty()
                if (isListAvilable) {
                    adapter.setCountryList(countryList)
                } else {
                    viewmodel.LoadCountryData()
                }
                changePos = position
                when (type) {
                    101 -> {
                        // The blank placeholder has an empty name, so it opens the form in add
                        // mode, while a named row opens it in edit mode.
                        if (data.name.isNullOrEmpty()) {
                            showDialog(false)
                        } else {
                            showDialog(true)
                        }

                    }
                    1 -> {
                        // Cleared so that an error retry rebuilds the request from data instead of
                        // repeating an earlier form submission.
                        lastContactCall = null
                        viewmodel.addContact(
                            data.name,
                            data.contact,
                            data.userCountry?.phonecode.toString(),
                            data.userCountry?.id.toString(),
                            data.email
                        )
                    }
                    102 -> {

                        // Makes the security switch area fully opaque and lets the user toggle
                        // switch2.
                        switchLiveLayout!!.setAlpha(1.0f)
                        txtActivePanic!!.setAlpha(1.0f)
                        switch2!!.setEnabled(true)

                    }
                    2 -> {
                        lastContactCall = null
                        viewmodel.editContact(
                            data.name,
                            data.contact,
                            data.userCountry?.phonecode.toString(),
                            data.id.toString(),
                            data.userCountry?.id.toString(),
                            data.email
                        )

                    }
                    3 -> {
                        // The row must have a non-null id here, or !! throws before the dialog
                        // opens.
                        userId = obj.id!!

                        // On confirmation, onClose sends the delete for userId. The result comes
                        // back through onSuccess or onError as "deleteContact".
                        CommonConfirmationAlertDialog(
                            this@PanicButtonActivity,
                            2,
                            (resources.getString(R.string.remove_emergency_contact_alert) + " " + data!!.name + " "+resources.getString(R.string.from_your_contact)),
                            resources.getString(R.string.ALERT_REMOVE_EMERGRNCY_CONTACT),
                            resources.getString(R.string.remove),
                            object : OnDialogClose {
                                override fun onClose() {
                                    viewmodel.deleteEmergencyContact(userId)
                                }
                            })
                    }
                }

            }
        })
        rec_contacts.adapter = adapter
    }

    // Applies the top-to-bottom layout animation to the list and replays it on the next layout.
    private fun runAnim() {
        val controller: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_up_to_down)
        rec_contacts.setLayoutAnimation(controller)
        rec_contacts.adapter!!.notifyDataSetChanged()
        rec_contacts.scheduleLayoutAnimation()
    }

    // Any result with code 2 closes this screen as well.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode ==  2){
            Log.d("result", resultCode.toString())
            finish()
        }
    }

    // Called by the view model before a request. Each onSuccess and onError hides the spinner
    // again.
    override fun onStartCall() {
        pbLoadingCommon.visibility = View.VISIBLE
    }

    // Dispatches on the request type string. Each add, edit or delete success refetches the list,
    // so the observer rebuilds the rows and the placeholder.
    override fun onSuccess(type: String, strResponse: String) {
        pbLoadingCommon.visibility = View.GONE

        if (type.equals("deleteContact")) {
            // At position 0 the row at index 1 is removed first, so index 0 still points at the
            // deleted contact. For example, [A, blank] with A deleted becomes [].
            if (changePos == 0) {
                adapter.removeItem(changePos + 1)
                adapter.removeItem(changePos)
            } else {
                adapter.removeItem(changePos)
            }
            viewmodel?.getEmergencyContacts()
            Utils.showSnackbar(root, strResponse)
        } else if (type.equals("EditContact")) {

            Utils.showSnackbar(root, strResponse)
            viewmodel?.getEmergencyContacts()

            // Add and edit can also be sent from a list row without the form ever being opened, so
            // this guard keeps an unset dialog from throwing.
            if (::dialog.isInitialized && dialog.isShowing()) {
                dialog.cancel();
            }
        } else if (type.equals("AddContact")) {
            viewmodel?.getEmergencyContacts()
            Utils.showSnackbar(root, strResponse)
            if (::dialog.isInitialized && dialog.isShowing()) {
                dialog.cancel();
            }
        } else if (type.equals("getPanicButtonStatus")) {

        }
    }

    // Each failed request type shows a retry dialog that repeats it. For delete it reuses userId;
    // for add and edit it uses lastContactCall if the form set it, otherwise it uses the fields of
    // data.
    override fun onError(type: String, message: String) {
        pbLoadingCommon.visibility = View.GONE
        if (type.equals("deleteContact")) {
            Error_retryDialog(
                this@PanicButtonActivity,
                resources.getString(R.string.ERROR_TITLE),
                message,
                object : OnDialogClose {
                    override fun onClose() {
                        viewmodel?.deleteEmergencyContact(userId)
                    }
                }
            )
        } else if (type.equals("EditContact")) {
            Error_retryDialog(
                this@PanicButtonActivity,
                resources.getString(R.string.ERROR_TITLE),
                message,
                object : OnDialogClose {
                    override fun onClose() {
                        lastContactCall?.invoke() ?: viewmodel?.editContact(data.name,data.contact,data.contactCountry?.id.toString(),data.id.toString(),data.userCountry?.id.toString(),data.email)
                    }
                })
        } else if (type.equals("AddContact")) {
            Error_retryDialog(
                this@PanicButtonActivity,
                resources.getString(R.string.ERROR_TITLE),
                message,
                object : OnDialogClose {
                    override fun onClose() {
                        lastContactCall?.invoke() ?: viewmodel?.addContact(data.name,data.contact,data.contactCountry?.id.toString(),data.userCountry?.id.toString(),data.email)
                    }
                })
        } else if (type.equals("getFriends") || type.equals("getCountry") || type.equals("getPanicButtonStatus")) {
            Log.d("errorrrr", type)
            Error_retryDialog(
                this@PanicButtonActivity,
                resources.getString(R.string.ERROR_TITLE),
                message,
                object : OnDialogClose{
                    override fun onClose() {
                        viewmodel?.getEmergencyContacts()
                        viewmodel?.getPanicButtonStatus()
                    }

                })
        }
    }

    // Requests contacts and panic status again; the observers refresh the screen.
    override fun reloadData() {
        viewmodel?.getEmergencyContacts()
        viewmodel?.getPanicButtonStatus()
    }

    // The padding argument is not used. The snackbar's refresh action re-requests contacts and
    // panic status.
    override fun showSnakBar(padding: Int) {

        Utils.showInternetSnakBar(this, object : OnSeekBarEvent {
            override fun onRefreshClick() {
                viewmodel?.getEmergencyContacts()
                viewmodel?.getPanicButtonStatus()
            }

            override fun onDismissSeekBar() {

            }

            override fun onsetPadding() {

            }
        }, root)

    }

    // Builds a fresh full-screen form with a transparent background on every call. It themes the
    // form, prefills it in edit mode, wires the pickers, re-checks the fields on each change and
    // sends add or edit on save.
    private fun showDialog(isEdit: Boolean) {
        dialog = Dialog(this)
        // Window features must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        // Taps outside the form do not cancel it. The back key is handled by the key listener set
        // after show.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_emergency_contact_dialog)
        val window: Window? = dialog.window;
        if (window != null) {
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            );
        };
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        };
        val clBottomSheet = dialog.findViewById(R.id.clBottomSheet) as RelativeLayout
        val edtOwnerName = dialog.findViewById(R.id.edtOwnerName) as EditText
        val edtCountry = dialog.findViewById(com.app.mbpConnect.R.id.edtCountry) as MaterialAutoCompleteTextView
        val edtCountyCode = dialog.findViewById(R.id.edtCountryCode) as InstantAutoComplete
        val edtPhoneNo = dialog.findViewById(R.id.edtPhoneNo) as EditText
        val edtEmail = dialog.findViewById(com.app.mbpConnect.R.id.edtEmail) as EditText
        val imgClose = dialog.findViewById(com.app.mbpConnect.R.id.imgClose) as ShapeableImageView
        val btnCancel = dialog.findViewById(com.app.mbpConnect.R.id.btnCancel) as MaterialButton
        val btnSave = dialog.findViewById(com.app.mbpConnect.R.id.btnSave) as MaterialButton
        val txtEmergency = dialog.findViewById(R.id.txtEmergency) as MaterialTextView
        val lineAdd = dialog.findViewById(R.id.lineAdd) as View
        val lbl_email = dialog.findViewById(R.id.lblEmail) as MaterialTextView
        val lbl_phone = dialog.findViewById(R.id.lblPhoneNo) as MaterialTextView
        val lbl_country = dialog.findViewById(R.id.lblCountry) as MaterialTextView
        val lbl_owner_nm = dialog.findViewById(R.id.labelOwnerName) as MaterialTextView
        // onBackPressed reads this to dismiss the form instead of finishing.
        isShowdialogSheet = true
        if (isDarkmode!!) {
            clBottomSheet.setBackground(ContextCompat.getDrawable(this, R.drawable.bottomsheet_dark))
            edtOwnerName.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_edittext_border_dark));
            edtCountry.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_edittext_border_dark));
            edtCountyCode.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_edittext_border_dark));
            edtPhoneNo.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_edittext_border_dark));
            edtEmail.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_edittext_border_dark));
            lbl_owner_nm.setTextColor(ContextCompat.getColor(this,R.color.text_dark_all_vehicle))
            lbl_country.setTextColor(ContextCompat.getColor(this,R.color.text_dark_all_vehicle))
            txtEmergency.setTextColor(resources.getColor(R.color.dark_tabSelected ))
            lbl_email.setTextColor(ContextCompat.getColor(this,R.color.text_dark_all_vehicle))
            lbl_phone.setTextColor(ContextCompat.getColor(this,R.color.text_dark_all_vehicle))
            edtOwnerName.setTextColor(ContextCompat.getColor(this, R.color.dark_tabSelected));
            edtOwnerName.setHintTextColor(ContextCompat.getColor(this, R.color.bg_dash_line_dark));
            edtCountry.setHintTextColor(ContextCompat.getColor(this, R.color.bg_dash_line_dark));
            edtCountyCode.setHintTextColor(ContextCompat.getColor(this, R.color.bg_dash_line_dark));
            edtPhoneNo.setHintTextColor(ContextCompat.getColor(this, R.color.bg_dash_line_dark));
            edtEmail.setHintTextColor(ContextCompat.getColor(this, R.color.bg_dash_line_dark));
            edtCountry.setTextColor(ContextCompat.getColor(this, R.color.dark_tabSelected));
            edtCountyCode.setTextColor(ContextCompat.getColor(this, R.color.dark_tabSelected));
            edtPhoneNo.setTextColor(ContextCompat.getColor(this, R.color.dark_tabSelected));
            edtEmail.setTextColor(ContextCompat.getColor(this, R.color.dark_tabSelected));
            btnCancel.setTextColor(ContextCompat.getColor(this, R.color.dark_tabSelected));
            btnSave.setTextColor(ContextCompat.getColor(this, R.color.dark_tabSelected));
            lineAdd.setBackgroundColor(resources.getColor(R.color.bg_line_dark ))
            btnCancel.backgroundTintList = ContextCompat.getColorStateList(this,R.color.bg_dark_main)
        }else {
            clBottomSheet.setBackground(resources.getDrawable(R.drawable.bottomsheet_white, null))
            edtOwnerName.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_edittext_border));
            edtCountry.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_edittext_border));
            edtCountyCode.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_edittext_border));
            edtPhoneNo.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_edittext_border));
            edtEmail.setBackground(ContextCompat.getDrawable(this, R.drawable.grey_edittext_border));
            lineAdd.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_line_light))
            lbl_owner_nm.setTextColor(ContextCompat.getColor(this,R.color.text_dark_all_vehicle))
            lbl_country.setTextColor(ContextCompat.getColor(this,R.color.text_dark_all_vehicle))
            txtEmergency.setTextColor(resources.getColor(R.color.textLabel ))
            lbl_email.setTextColor(ContextCompat.getColor(this,R.color.text_dark_all_vehicle))
            lbl_phone.setTextColor(ContextCompat.getColor(this,R.color.text_dark_all_vehicle))
            edtOwnerName.setHintTextColor(ContextCompat.getColor(this, R.color.textLight));
            edtCountry.setHintTextColor(ContextCompat.getColor(this, R.color.textLight));
            edtCountyCode.setHintTextColor(ContextCompat.getColor(this, R.color.textLight));
            edtPhoneNo.setHintTextColor(ContextCompat.getColor(this, R.color.textLight));
            edtEmail.setHintTextColor(ContextCompat.getColor(this, R.color.textLight));
            edtOwnerName.setTextColor(ContextCompat.getColor(this, R.color.textLabel));
            edtCountry.setTextColor(ContextCompat.getColor(this, R.color.textLabel));
            edtCountyCode.setTextColor(ContextCompat.getColor(this, R.color.textLabel));
            edtPhoneNo.setTextColor(ContextCompat.getColor(this, R.color.textLabel));
            edtEmail.setTextColor(ContextCompat.getColor(this, R.color.textLabel));
            btnCancel.backgroundTintList = ContextCompat.getColorStateList(this,R.color.bg_light_btn)
            btnCancel.setTextColor(ContextCompat.getColor(this, R.color.textLabel));
            btnSave.setTextColor(ContextCompat.getColor(this, R.color.white));
        }


        // In edit mode the code field shows the phone code as "(+" + code + ")". For example,
        // phonecode 44 gives "(+44)". The ids come from the row's contactCountry and userCountry.
        if (isEdit) {
            edtOwnerName.setText(data.name);
            edtCountry.setText(data.userCountry.name)
            edtCountyCode.setText("(+" + data.userCountry.phonecode + ")");
            countryID = data.contactCountry.id.toString()
            userCountryID = data.userCountry.id.toString()
            edtPhoneNo.setText(data.contact);
            edtEmail.setText(data.email);
            btnCancel.setVisibility(View.VISIBLE)
            txtEmergency.setText(getString(R.string.BTN_EDIT_EMEGENCY_CONTACT))
            btnSave.setText(getString(R.string.BTN_SAVE_CHANGES))
            // Prefilled values start the save button fully opaque.
            btnSave.alpha = 1f
        } else {
            txtEmergency.setText(getString(R.string.BTN_ADD_EMEGENCY_CONTACT))
            btnSave.setText(getString(R.string.BTN_SAVE))
            btnCancel.setVisibility(View.GONE)
        }
        // One ArrayAdapter over countryList backs both the country and the code fields, so either
        // field can be used to pick a country.
        val adapter = ArrayAdapter<Country>(this, android.R.layout.simple_list_item_1, countryList)
        edtCountry.threshold = 0
        edtCountry.setAdapter(adapter)
        edtCountyCode.setAdapter(adapter)
        // Picking a country sets the name and code fields, userCountryID to the country id and
        // countryID to its phone code. For example, a pick with id 5 and phonecode 44 gives "5",
        // "44" and "(+44)".
        edtCountry.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, i, id ->
                val country: Country = adapter.getItem(i) as Country
                edtCountry.setText(country.name.toString())
                val country1: Country = adapter.getItem(i) as Country
                edtCountyCode.setText("(+" + country1.phonecode + ")")
                val country2: Country = adapter.getItem(i) as Country
                userCountryID = country2.id.toString()
                val country3: Country = adapter.getItem(i) as Country
                countryID = country3.phonecode.toString()

            }
        // Picking from the code field sets the same four values as the country field does.
        edtCountyCode.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, i, id ->
                val country: Country = adapter.getItem(i) as Country
                edtCountry.setText(country.name.toString())
                val country1: Country = adapter.getItem(i) as Country
                edtCountyCode.setText("(+" + country1.phonecode + ")")
                val country2: Country = adapter.getItem(i) as Country
                countryID = country2.phonecode.toString()
                val country3: Country = adapter.getItem(i) as Country
                userCountryID = country3.id.toString()
            }

        // re-validate the form whenever a field changes
        edtOwnerName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setValidation(btnSave,edtOwnerName,edtCountry,edtCountyCode,edtPhoneNo,edtEmail)
            }
        })

        edtPhoneNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setValidation(btnSave,edtOwnerName,edtCountry,edtCountyCode,edtPhoneNo,edtEmail)
            }
        })

        edtCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setValidation(btnSave,edtOwnerName,edtCountry,edtCountyCode,edtPhoneNo,edtEmail)
            }
        })

        edtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setValidation(btnSave,edtOwnerName,edtCountry,edtCountyCode,edtPhoneNo,edtEmail)
            }
        })

        // call here add api and check validation
        btnSave.setOnClickListener {
            // A field fails only when its trimmed text is empty and the matching Utils check also
            // rejects it. A failure clears any error icon and moves focus there. Save is sent only
            // if no field failed.
            var ownerName_length = edtOwnerName.getText().toString().trim().length
            var isValid = true;
            if (ownerName_length == 0 && !Utils.isValidString(edtOwnerName.getText().toString().trim())) {
                edtOwnerName.error = null;
                edtOwnerName.requestFocus();
                isValid = false;
            }

            if (edtCountry.getText().toString().trim().length == 0) {
                edtCountry.error = null;
                edtCountry.requestFocus();
                isValid = false;
            }

            if (edtCountyCode.getText().toString().trim().length == 0) {
                edtCountyCode.error = null;
                edtCountyCode.requestFocus();
                isValid = false;
            }

            val phoneLength = edtPhoneNo.getText().toString().trim().length
            if (phoneLength==0 && !Utils.isValidMobile(edtPhoneNo.getText().toString().trim())) {
                edtPhoneNo.error = null;
                edtPhoneNo.requestFocus();
                isValid = false;
            }

            val resultEmail = edtEmail.getText().toString().trim()

            if (resultEmail.length == 0 && !Utils.isValidWithNoSpace(edtEmail.getText().toString()) && !Utils.isValidMail(edtEmail.getText().toString())) {
                edtEmail.error = null;
                edtEmail.requestFocus();
                isValid = false;
            }
            // Values are copied into locals so a retry sends exactly what was submitted, even if
            // the fields change later.
            if (isValid) {
                val name = edtOwnerName.getText().toString().trim()
                val phone = edtPhoneNo.getText().toString().trim()
                val email = edtEmail.text.toString().trim()
                val code = countryID
                val userCode = userCountryID
                val contactId = data.id.toString()
                if (isEdit) {
                    // The request is stored before it runs, so onError's retry can invoke the same
                    // lambda again.
                    lastContactCall = { viewmodel?.editContact(name, phone, code, contactId, userCode, email) }
                } else {
                    lastContactCall = { viewmodel?.addContact(name, phone, code, userCode, email) }
                }
                lastContactCall?.invoke()
            }
        }

        //close the dialog
        imgClose.setOnClickListener {
            isShowdialogSheet = false
            dialog.cancel()
        }

        //close the dialog
        btnCancel.setOnClickListener {
            isShowdialogSheet = false
            dialog.cancel()
        }

        // A back key press is handled when it is released: the form is dismissed and the event is
        // consumed. Other keys pass through.
        dialog.show();
        dialog.setOnKeyListener { di, i, event ->
            if (i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                di.dismiss()
                return@setOnKeyListener true
            }
            false
        }


    }

    // Enables save only when the name, country and code fields are non-empty and Utils accepts the
    // phone and email. The nesting checks the fields in that order. A disabled button is drawn at
    // half opacity.
    private fun setValidation(btnSave: MaterialButton, edtOwnerName: EditText, edtCountry: MaterialAutoCompleteTextView, edtCountyCode: InstantAutoComplete,edtPhoneNo: EditText, edtEmail: EditText) {
        if (edtOwnerName.text.toString().trim().length > 0) {
            if (edtCountry.text.toString().trim().length > 0) {
                if (edtCountyCode.text.toString().trim().length > 0) {
                    if (Utils.isValidMobile(edtPhoneNo.text.toString().trim())) {
                        if (Utils.isValidMail(edtEmail.text.toString().trim())) {
                            btnSave.isEnabled = true
                        } else {
                            btnSave.isEnabled = false
                        }
                    } else {
                        btnSave.isEnabled = false
                    }
                } else {
                    btnSave.isEnabled = false
                }
            } else {
                btnSave.isEnabled = false
            }
        } else {
            btnSave.isEnabled = false
        }

        if (btnSave.isEnabled) {
            btnSave.alpha = 1f
        } else {
            btnSave.isEnabled = false
            btnSave.alpha = 0.5f
        }

    }

    // Runs the default back handling, then dismisses the form if it is flagged open, otherwise
    // finishes the screen.
    override fun onBackPressed() {
        super.onBackPressed()
        if (isShowdialogSheet == true) {
            dialog.dismiss()
        } else {
            finish()
        }
    }


    // Reads cached contacts on a worker thread and rebuilds contactList on the main thread. When
    // there are 0 or 1 rows, it appends a blank entry with zero ids and the network country ISO
    // code. For example, 0 rows gives 1 and 1 row gives 2. It then reloads cached countries.
    @SuppressLint("StaticFieldLeak")
    inner class getContactsListFromDb : AsyncTask<Void, Void, List<EmergencyContactNumberInfo>>() {
        override fun doInBackground(vararg params: Void?): List<EmergencyContactNumberInfo> {
            return MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao().getAllContacts()
        }

        override fun onPreExecute() {
            super.onPreExecute()

        }

        override fun onPostExecute(userInfos: List<EmergencyContactNumberInfo>?) {
            super.onPostExecute(userInfos)
            contactList.clear()
            userInfos?.let { contactList.addAll(it) }
            val countryCode = tm.networkCountryIso
            if (contactList.size == 0) {
                val userCountry = UserCountry(
                    0,
                    countryCode!!.lowercase(),
                    "",
                    "",
                    "",
                    0,
                    0
                )
                val contactCountry = ContactCountry(
                    0,
                    countryCode!!.lowercase(),
                    "",
                    "",
                    "",
                    0,
                    0,
                )
                val contectNumber = EmergencyContactNumberInfo(
                    null,
                    "",
                    "",
                    contactCountry,
                    userCountry,
                    "",
                    null,
                    "",
                    null,
                    true
                )
                contactList.add(contectNumber)
            } else if (contactList.size == 1) {
                val userCountry = UserCountry(
                    0,
                    countryCode!!.lowercase(),
                    "",
                    "",
                    "",
                    0,
                    0
                )
                val contactCountry = ContactCountry(
                    0,
                    countryCode!!.lowercase(),
                    "",
                    "",
                    "",
                    0,
                    0,
                )
                val contectNumber = EmergencyContactNumberInfo(
                    null,
                    "",
                    "",
                    contactCountry,
                    userCountry,
                    "",
                    null,
                    "",
                    null,
                    true
                )
                contactList.add(contectNumber)
            }
            adapter?.setList(contactList)
            // Chained here so the pickers get cached countries once the offline list is shown.
            getCountryListFromDb().execute()
        }
    }

    // Replaces the cached contacts on a worker thread: delete first, then insert, so the cache
    // ends up holding only this list. The caller passes a copy of the server list, so the
    // placeholder entry is never stored.
    @SuppressLint("StaticFieldLeak")
    inner class PutContactsListTask(private val contacts: List<EmergencyContactNumberInfo>) : AsyncTask<Void, Void, String>() {
        override fun doInBackground(vararg params: Void?): String {
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao().deleteContacts()
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao().insertContacts(contacts)
            return ""
        }

        override fun onPreExecute() {
            super.onPreExecute()

        }

        override fun onPostExecute(userInfos: String?) {
            super.onPostExecute(userInfos)
        }
    }


    // Loaded in onCreate and again after the cached contacts, so the adapter and the form pickers
    // have countries without a server reply.
    @SuppressLint("StaticFieldLeak")
    inner class getCountryListFromDb : AsyncTask<Void, Void, List<Country>?>() {
        /**
         * Reads the cached rows on the worker thread. onPostExecute then replaces countryList with
         * them (a null result leaves it empty) and passes the list to the adapter.
         */
        override fun doInBackground(vararg params: Void?): List<Country>? {
            val allCountries = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao().getAllCountries()
            Log.d("country1",allCountries.toString())
            return allCountries
        }

        override fun onPreExecute() {
            super.onPreExecute()

        }

        override fun onPostExecute(userInfos: List<Country>?) {
            super.onPostExecute(userInfos)
            Log.d("country1",countryList.toString())
            countryList.clear()
            userInfos?.let {
                countryList.addAll(it)
                Log.d("country1",countryList.toString())
            }
            adapter.setCountryList(countryList)
        }
    }

    // Replaces the cached countries on a worker thread, deleting before inserting so only the
    // copied list remains.
    @SuppressLint("StaticFieldLeak")
    inner class PutCountryListTask : AsyncTask<Void, Void, String>() {
        // Copied on the main thread when the task is created, so the worker never reads countryList.
        private val countries = ArrayList(countryList)

        override fun doInBackground(vararg params: Void?): String {
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao().deleteCountries()
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao().insertCountries(countries)
            return ""
        }

        override fun onPreExecute() {
            super.onPreExecute()

        }

        override fun onPostExecute(userInfos: String?) {
            super.onPostExecute(userInfos)
        }
    }

    // This screen takes no action on these network-listener callbacks.
    override fun currentNetworkStatus(isNetwork: Boolean) {
    }

    override fun loadDataFromOfflineDb() {
    }

    override fun loadDataFromOnlineApi() {
    }
}
