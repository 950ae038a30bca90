package com.apps.motwi.ui.activity

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.apps.motwi.R
import com.apps.motwi.dialogs.LogoutDialog
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.LocaleManager
import com.apps.motwi.localization.MainBaseActivity
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.NavItemModel
import com.apps.motwi.model.SubItemModel
import com.apps.motwi.model.assignedDevices.AssignedDevice
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.device_mdls.CustomDeviceResponse
import com.apps.motwi.model.devices.Device
import com.apps.motwi.model.devices.DeviceModel
import com.apps.motwi.model.fcmModel.FcmModel
import com.apps.motwi.model.user_info.UserDetilas
import com.apps.motwi.ui.adapters.NavAdaptor
import com.apps.motwi.utility.AlertDialogUtils
import com.apps.motwi.utility.ApiRetry
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.ISNOTIFICATIONSENABLE
import com.apps.motwi.utility.ISUSERDATALOADED
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.ProgressDialogUtils
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.FcmSharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnOutSideClick
import com.apps.motwi.utility.networking.ApiLogin
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.networking.ProgressRequestBody
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.JsonObject

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.concurrent.Executors

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A subclass must set a content view holding the drawer ids before calling onCreateDrawer, because
 * isDarkMode, setProfile, load_Profile and the logout and update clicks touch lateinit views that
 * only onCreateDrawer assigns; reading them earlier throws UninitializedPropertyAccessException.
 * The class also receives upload progress through ProgressRequestBody.UploadCallbacks while
 * editProfile sends a file.
 */
open class BaseActivity : MainBaseActivity(), InstallStateUpdatedListener,
    ProgressRequestBody.UploadCallbacks {
    private val TAG: String = "BaseActivity"
    /**
     * Backing value for isNetworkConnnect; the connectivity subscription in onResume posts true on
     * CONNECTED and false on any other state, so observers see every change.
     */
    protected var isnetwork: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Backing value for isThemechange, posted true for dark and false for light from the drawer's
     * 201 and 202 click codes.
     */
    protected var themeChange: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Theme and language snapshot taken in onCreateDrawer; reloadApp compares them with the stored
     * values to decide whether the whole task must restart.
     */
    var tempTheam1: Boolean? = true
    var anyNotification: Boolean? = false
    var tempLanguage1: String? = ""
    /**
     * Request code for the camera and storage permission request, matched in
     * onRequestPermissionsResult.
     */
    private val MY_PERMISSIONS_REQUEST_CODE = 1092
    /**
     * Request code passed when starting ImagePickerActivity for a profile photo.
     */
    private val REQUEST_IMAGE = 200
    private val SELECT_PHONE_NUMBER = 1096
    lateinit var update: TextView
    lateinit var appver: TextView
    /**
     * Both lists stay null unless a subclass assigns them; getDevices and loaddeviceList publish
     * into assignedDeviceList only when it is non-null.
     */
    var deviceList: MutableLiveData<List<Device>?>? = null
    var assignedDeviceList: MutableLiveData<List<Devices>?>? = null
    private var selectedPath = ""
    /**
     * Exposed as a plain Java field; set true when the language bottom sheet opens from the
     * drawer.
     */
    @JvmField
    var isBottomsheetOpen = false

    val isNetworkConnnect: LiveData<Boolean>
        get() = isnetwork

    val isThemechange: LiveData<Boolean>
        get() = themeChange

    /**
     * Holds the SubItemModel rows that getDevices builds; any read of navData clears it, so a
     * reader after a navData access sees an empty list until getDevices refills it.
     */
    var sublist1 = ArrayList<SubItemModel>()
    var navigationRoot: RelativeLayout? = null
    var navigationRoot1: ConstraintLayout? = null
    lateinit var txtUName: TextView
    lateinit var close_image:RelativeLayout
    lateinit var imgClose:ImageView
    lateinit var logout: TextView
    lateinit var terms_policy: TextView
    lateinit var privacy_policy: TextView
    lateinit var profileImage: CircleImageView
    lateinit var user_name: TextView
    lateinit var drawerLayout: DrawerLayout
    /**
     * Set to this in onCreateDrawer and used as the context for toasts in getDevices and for the
     * logout dialog.
     */
    @JvmField
    var activity: Activity? = null
    var switchNotification: Switch? = null
    var progressDialogUtils2: ProgressDialogUtils? = null
    lateinit var onOutSideClick:OnOutSideClick

    /**
     * Recreated by each checkUpdate or checkUpdatewithreturn call after the old one is
     * unregistered, so this activity stays registered on at most one manager; onResume and
     * onDestroy act only when it is non-null.
     */
    var appUpdateManager: AppUpdateManager? = null
    var navAdapter:NavAdaptor? = null


    /**
     * The getter ignores the backing field, builds a fresh list on every read and clears sublist1
     * as a side effect. The second argument is the pos matched in the type-0 click branch: 5, 0,
     * 2 and 14 have branches there, 1 does not.
     */
    var navData: ArrayList<NavItemModel> = ArrayList()
        get() {
            sublist1.clear()
            SharedPreferenceManager.read("", "")
            val list = ArrayList<NavItemModel>()
            list.add(NavItemModel(getString(R.string.ACCOUNT_TITLE), 5, R.drawable.icons__2_,false,null))
            list.add(NavItemModel(getString(R.string.MENU_LANGUAGE), 0, R.drawable.icons__3_,false,null))
            list.add(NavItemModel(getString(R.string.MENU_NOTIFICATIONS), 2, R.drawable.icons__4_,false,null))
            list.add(NavItemModel(getString(R.string.appstyle), 1, R.drawable.icons__5_,false,null))
            list.add(NavItemModel(getString(R.string.MENU_PAYMENT_METHODS), 14, R.drawable.icons__6_,false,null))
            return list
        }

    /**
     * Fills sublist1 from the cached imeiList JSON when present, and otherwise fetches assigned
     * devices, caches the raw body under imeiList and fills sublist1 from the reply. Only devices
     * with plate number, IMEI and vehicle profile all present become rows; others are dropped.
     * Rows are appended, so calling this twice without clearing sublist1 in between adds each
     * device twice.
     */
    private fun getDevices() {
        val arrayList = ArrayList<Any?>()
        val arrayList2 = ArrayList<Any?>()
        val imeiData = SharedPreferenceManager.read("imeiList", "")
        val deviceModel: DeviceModel
        // An empty stored string means nothing is cached yet, which sends control to the network
        // branch.
        if (imeiData != "") {
            deviceModel = Gson().fromJson(imeiData, DeviceModel::class.java)
            // The null and size checks let an empty or failed cached payload leave sublist1
            // untouched instead of throwing.
            if (deviceModel.result != null && deviceModel.result.devices.size > 0) {
                for (device in deviceModel.result.devices) {
                    val plateNo = device.vehiclePlateNo
                    val imei = device.imei
                    val vehicleProfile = device.vehicleProfile
                    // Every row gets the fixed value 30 and the remove icon; the null branch keeps
                    // devices with a missing field out of the list.
                    val subItemModel: SubItemModel? =
                        if (plateNo != null && imei != null && vehicleProfile != null) {
                            SubItemModel(
                                imei,
                                "" + device.vehicleName,
                                vehicleProfile,
                                30,
                                R.drawable.ic_remove_black_24dp,
                                plateNo
                            )
                        } else {
                            null
                        }
                    if (subItemModel != null) {
                        sublist1.add(subItemModel)
                    }
                }
            }

            // Picks the first valid device as current only when no device is selected yet, so an
            // existing deviceImei is kept even when the cache no longer lists it. deviceImage and
            // deviceProfile both receive the vehicle profile, and the Ride keys mirror the IMEI
            // and name.
            if (SharedPreferenceManager.read("deviceImei", "") == "" && sublist1.size > 0) {
                SharedPreferenceManager.write("deviceImei", sublist1[0].deviceImei.toString())
                SharedPreferenceManager.write("deviceImage", sublist1[0].image)
                SharedPreferenceManager.write("deviceName", sublist1[0].name)
                SharedPreferenceManager.write("deviceProfile", sublist1[0].image!!)
                SharedPreferenceManager.write("plateNo", sublist1[0].plateNo)
                SharedPreferenceManager.write("deviceImeiRide", sublist1[0].deviceImei.toString())
                SharedPreferenceManager.write("deviceNameRide", sublist1[0].name)
            }
        } else {
            // getAssigneddevicesMBP returns a raw ResponseBody, which this callback parses by hand
            // with Gson.
            val ds = ApiUtils.getInstance().getAssigneddevicesMBP()

            ds.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    // A ResponseBody stream can be read only once, so its text is taken into
                    // resStrong first and reused for logging, caching and parsing.
                    val status: Int?
                    val resStrong = if (response.body() != null) response.body()!!.string()
                    else null

                    Log.d("Response  : ", "" + resStrong)
                    if (response.body() != null) {
                        try {
                            // The raw JSON is cached before the status check, so even a reply with
                            // a failing status replaces imeiList, and the cache branch above
                            // parses that text on a later call.
                            SharedPreferenceManager.write("imeiList", resStrong.toString())
                            val res: AssignedDevice =
                                Gson().fromJson(resStrong, AssignedDevice::class.java)
                            status = res.status
                            // Any status other than 1, including a missing one, shows the server
                            // message and leaves devices and preferences unchanged.
                            if (status == null || status != 1) {
                                Toast.makeText(activity, res.message, Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                val deviceList1 =
                                    ArrayList<Devices>()
                                // Publishes the device list to observers before sublist1 is built;
                                // Retrofit on Android delivers callbacks on the main thread, which
                                // setValue requires.
                                if (assignedDeviceList != null) assignedDeviceList!!.value =
                                    res.result?.devices
                                for (devices in res.result?.devices!!) {
                                    deviceList1.add(devices)
                                    // The nested let calls yield a row only when plate number,
                                    // IMEI and vehicle profile are all non-null, the same rule as
                                    // the cache branch.
                                    val subItemModel: SubItemModel? =
                                        devices.device?.vehiclePlateNo?.let { plateNo ->
                                            devices.imei?.let { imei ->
                                                devices.device!!.vehicleProfile?.let { vehicleProfile ->
                                                    SubItemModel(
                                                        imei,
                                                        "" + devices.device!!.vehicleName,
                                                        vehicleProfile,
                                                        30,
                                                        R.drawable.ic_remove_black_24dp,
                                                        plateNo
                                                    )
                                                }
                                            }
                                        }
                                    if (subItemModel != null) {
                                        sublist1.add(subItemModel)
                                    }

                                }
                                // Unlike the cache branch, a successful fetch always makes the
                                // first row the current device, overwriting any earlier selection.
                                SharedPreferenceManager.write(
                                    "deviceImei",
                                    sublist1[0].deviceImei.toString()
                                )
                                SharedPreferenceManager.write(
                                    "deviceImage",
                                    sublist1[0].image
                                )
                                SharedPreferenceManager.write("deviceName", sublist1[0].name)
                                SharedPreferenceManager.write("plateNo", sublist1[0].plateNo)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A null body covers non-2xx replies, which Retrofit delivers to
                        // onResponse rather than onFailure.
                        Toast.makeText(
                            activity,
                            applicationContext.resources.getString(R.string.MSG_GENERAL_ERROR),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * Returns true when any running task's base activity has this package name, compared without
     * case. Since Android 5 getRunningTasks returns only the caller's own tasks, so on those
     * versions this reports whether the app still has a task.
     */
    open fun isActivityRunning(ctx: Context): Boolean {
        val activityManager =
            ctx.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val tasks = activityManager.getRunningTasks(Int.MAX_VALUE)
        for (task in tasks) {
            if (ctx.getPackageName().equals(
                    task.baseActivity!!.getPackageName(),
                    ignoreCase = true
                )
            ) return true
        }
        return false
    }

    /**
     * mToast holds the last long toast from showToast so that cancel can dismiss it before a new
     * one appears.
     */
    private var mToast: Toast? = null
    private var mToastNormal: Toast? = null

    /**
     * cancel() runs first and sets mToast to null, so the null check always passes and every call
     * builds a fresh toast with the new message; a message still on screen is replaced rather than
     * queued. The toast is shown only while isActivityRunning finds a task for this package.
     */
    open fun showToast(message: String?) {
        cancel()
        if (mToast == null) {
            mToast = Toast.makeText(applicationContext, message, Toast.LENGTH_LONG)
        }
        if (isActivityRunning(applicationContext)) mToast?.show()
    }

    open fun cancel() {
        if (mToast != null) {
            mToast!!.cancel()
            mToast = null
        }
    }

    /**
     * Short toast that is not tracked, so later showToast or cancel calls do not remove it.
     */
    fun showToastSort(text: String) {
        Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows a toast-like bottom sheet: it inflates custom_toast_layout2, tints the container red
     * or green by isRed, sets the icon and text, and closes itself after 3000 ms. Any exception
     * while building it is printed and no sheet appears.
     */
    fun showCustomToast(activity: Activity, message: String, drawable: Int, isRed: Boolean) {
        try {
            val dialog = BottomSheetDialog(activity, R.style.SheetDialog)
            val inflater = activity.layoutInflater
            val dialogView = inflater.inflate(R.layout.custom_toast_layout2, null)
            dialog.setContentView(dialogView)
            // Clearing the sheet container's own background lets the inflated layout's shape show
            // through; the elvis return skips this when the design container is not found.
            dialog.setOnShowListener { dialoge2 ->
                val dialog2 = dialoge2 as BottomSheetDialog
                val bottomSheet =
                    dialog2.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                        ?: return@setOnShowListener
                bottomSheet.background = null
            }
            dialog.show()
            val icon = dialogView.findViewById<View>(R.id.iv_icon) as ImageView
            icon.setImageResource(drawable)
            val layout = dialogView.findViewById<View>(R.id.relative_layout) as RelativeLayout
            if (isRed) layout.setBackgroundColor(activity.resources.getColor(R.color.alert_red)) else layout.setBackgroundColor(
                activity.resources.getColor(R.color.alert_green)
            )
            val txtMessage = dialogView.findViewById<View>(R.id.txtMsg) as TextView
            txtMessage.text = message
            // The delayed check of isShowing means the dismiss acts only if the sheet is still up
            // after 3000 ms, for example when the user has not swiped it away.
            Handler(Looper.getMainLooper()).postDelayed({
                if (dialog.isShowing) dialog.dismiss()
            }, 3000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a custom-view Toast at the bottom of the screen instead of a bottom sheet. The parent
     * lookup uses custom_toast_layout in the activity's current view tree; when that id is absent
     * the parent is null and the layout inflates on its own. Colours follow isRed exactly as in
     * showCustomToast.
     */
    fun showCustomToastJva(activity: Activity, message: String, drawable: Int, isRed: Boolean) {
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(
            R.layout.device_alert_toast,
            activity.findViewById<ViewGroup?>(R.id.custom_toast_layout)
        )
        val icon = dialogView.findViewById<View>(R.id.iv_icon) as ImageView
        icon.setImageResource(drawable)
        val layout = dialogView.findViewById<View>(R.id.relative_layout) as RelativeLayout
        if (isRed) layout.setBackgroundColor(activity.resources.getColor(R.color.alert_red)) else layout.setBackgroundColor(
            activity.resources.getColor(R.color.alert_green)
        )
        val txtMessage = dialogView.findViewById<View>(R.id.txtMsg) as TextView
        txtMessage.text = message
        val toast = Toast(applicationContext)
        toast.setGravity(Gravity.BOTTOM, 0, 0)
        toast.setDuration(Toast.LENGTH_SHORT)
        toast.setView(dialogView)
        toast.show()
    }

    /**
     * Must run after setContentView, since every findViewById here expects the drawer layout ids.
     * It initialises both preference stores so later reads in this class see them, captures theme
     * and language for reloadApp, binds the lateinit views, sets click handlers and creates the
     * menu adapter.
     */
    fun onCreateDrawer() {
        SharedPreferenceManager.init(this )
        FcmSharedPreferenceManager.init(this)
        tempTheam1 = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        val profileImageUrl = SharedPreferenceManager.read("profileImage", "").toString()
        tempLanguage1 = SharedPreferenceManager.read("language", "")
        var userName = ""
        // The empty catch keeps a failing read of fname from stopping drawer setup; userName then
        // stays empty, which setProfile turns into initials.
        try {
            userName = "" + SharedPreferenceManager.read("fname", "")
        } catch (e: Exception) {
        }
        // drawer_layout, drawer_image, profile_image and imgClose are resolved through a different
        // generated R class than the other ids, so those resources have to be present in the
        // merged resources this activity uses.
        drawerLayout = findViewById(com.app.mbpConnect.R.id.drawer_layout)
        activity = this
        val language = SharedPreferenceManager.read("language", "")
        // Maps the stored language to a code: english gives en, italian gives it, any other
        // non-empty value gives es, and empty or null stays en. The code then selects which terms
        // and privacy pages the drawer opens.
        var init = "en"
        if (language != "" && language != null) {
            init = if (language == "english") {
                "en"
            } else if (language == "italian") {
                "it"
            } else {
                "es"
            }
        }
        var strTermUrl = ""
        var strPrivacyUrl = ""
        when (init) {
            "es" -> {
                strTermUrl = "https://links.example/terms-condition-es"
                strPrivacyUrl = "https://links.example/privacy-policy-es"
            }
            "it" -> {
                strTermUrl = "https://links.example/terms-condition-it"
                strPrivacyUrl = "https://links.example/privacy-policy-it"
            }
            else -> {
                strTermUrl = "https://links.example/terms-condition-en"
                strPrivacyUrl = "https://links.example/privacy-policy-en"
            }
        }
        val drawerImage = findViewById<ImageView>(com.app.mbpConnect.R.id.drawer_image)
        profileImage = findViewById<CircleImageView>(com.app.mbpConnect.R.id.profile_image)
        user_name = findViewById<TextView>(R.id.userName)
        txtUName = findViewById<TextView>(R.id.txtUName)
        terms_policy = findViewById<TextView>(R.id.text_term_conditions)
        privacy_policy = findViewById<TextView>(R.id.textPrivacyPicy)
        logout = findViewById<TextView>(R.id.textLogOut)
        update = findViewById<TextView>(R.id.textAppUpdate)
        appver = findViewById<TextView>(R.id.appversion)
        navigationRoot = findViewById<RelativeLayout>(R.id.navigationRoot)
        navigationRoot1 = findViewById<ConstraintLayout>(R.id.navigationRoot1)
        close_image = findViewById<RelativeLayout>(R.id.close_image)
        imgClose = findViewById<ImageView>(com.app.mbpConnect.R.id.imgClose)
        val iv_addMe = findViewById<ImageView>(R.id.iv_addMe)

        // The version label is the app name plus fixed text, not a value read from the package
        // info.
        appver.setText(resources.getString(R.string.app_name) + " 4.1.4")
        logout.setPadding(10, 10, 40, 10)
        // Attached once per onCreateDrawer call; drawarLayoutVisibility adds its own separate
        // listener on each toggle.
        drawerLayout.addDrawerListener(DrawerMenuListener())
        // Runs before navAdapter is created, so the notifyDataSetChanged at the end of isDarkMode
        // is skipped on this first pass.
        SharedPreferenceManager.read(ISDARKMODEENBLE, true)?.let { isDarkMode(it) }
        iv_addMe.setOnClickListener {
            startActivity(Intent(applicationContext, USerNameQrCodeActivity::class.java))
            overridePendingTransition(R.anim.slide_up, R.anim.slide_stay)
        }
        close_image.setOnClickListener {
            drawarLayoutVisibility()
        }
        drawerImage.setOnClickListener {
            drawarLayoutVisibility()
        }
        terms_policy.setOnClickListener {
            val gettitlename = resources.getString(R.string.MENU_TERMS_CONDITIONS)
            val intent = Intent(applicationContext, ActivityWebviewMaster::class.java)
            intent.putExtra("cms_slug", strTermUrl)
            intent.putExtra("_title_of_page", gettitlename)
            // Request code 2 has no branch in onActivityResult, so returning from the page only
            // reaches the super call.
            startActivityForResult(intent, 2)
        }
        privacy_policy.setOnClickListener {
            val gettitlename = resources.getString(R.string.privacy)
            val intent = Intent(applicationContext, ActivityWebviewMaster::class.java)
            intent.putExtra("cms_slug",strPrivacyUrl)
            intent.putExtra("_title_of_page", gettitlename)
            startActivityForResult(intent, 2)
        }
        // The logout dialog appears only while the drawer is open at the start edge; taps while it
        // is closed do nothing.
        logout.setOnClickListener {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                LogoutDialog(activity as BaseActivity, LogoutCloseListener(this@BaseActivity))
            }
        }
        update.setOnClickListener {
            checkUpdatewithreturn()
        }
        user_name.setText(userName.trim())
        setProfile(profileImageUrl, userName)
        val navListrv = findViewById<RecyclerView>(R.id.rec_nav)
        navListrv.setLayoutManager(LinearLayoutManager(this))
        // navData is read once here, so the adapter gets a freshly built five-item list and
        // sublist1 is cleared as a side effect.
        navAdapter = NavAdaptor(this,navData,object : ItemClick<NavItemModel> {
            public override fun onItemClicked(obj: NavItemModel, type: Int, position: Int) {

                // Type 0 is a menu tap routed by obj.pos, 201 and 202 switch to dark and light
                // theme, and 101 and 102 turn notifications on and off through the server.
                when(type){

                    0 -> {
                        when (obj.pos){
                            0 -> {
                                // isBottomsheetOpen is raised before the language sheet is built,
                                // so code checking it sees the sheet as open from this point.
                                isBottomsheetOpen = true
                                BottomSheetUtil(this@BaseActivity,0,SheetItemClickListener(this@BaseActivity))
                            }
                            5 -> {
                                // Opens the account screen with empty contact fields and
                                // isFromBase true, under request code 1, so that onActivityResult
                                // can reload the profile photo from the returned profileUrl extra.
                                var intent= Intent(this@BaseActivity, AccountActivity::class.java)
                                var bundle=Bundle()
                                // An empty String stands in as the Serializable countryList;
                                // String implements Serializable, so the cast succeeds.
                                bundle.putSerializable("countryList", "" as Serializable)
                                bundle.putBoolean("isPhone",false)
                                bundle.putString("email","")
                                bundle.putString("contactNo","")
                                bundle.putString("countryCodeValue","")
                                bundle.putBoolean("isFromBase",true)
                                intent.putExtras(bundle)
                                startActivityForResult(intent, 1)
                            }
                            2 -> {
                                startActivity(Intent(applicationContext, NotificationActivity::class.java))
                            }
                            // navData builds no item with pos 3 or 4; these branches serve any
                            // item the adapter reports with those values.
                            3 -> {
                                startActivity(Intent(applicationContext,PanicButtonActivity::class.java))
                            }
                            4 -> {
                                var intent=Intent(applicationContext,FriendsActivity::class.java)
                                intent.putExtra("FromRequst",false)
                                startActivity(intent)
                            }
                            // Opens payment cards outside the connection flow, passing empty imei
                            // and selectedPlan extras.
                            14 ->{
                                var intent=Intent(applicationContext,ActivityPaymentCardJva::class.java)
                                intent.putExtra("fromConnection",false)
                                intent.putExtra("imei","")
                                intent.putExtra("selectedPlan","")
                                startActivity(intent)
                            }

                        }
                    }

                    // Dark mode: stores the flag, notifies isThemechange observers through
                    // postValue, restyles the drawer and tells the adapter. The stored flag is
                    // what reloadApp later compares with tempTheam1.
                    201 -> {

                            Log.d("Mode", "dark")
                            SharedPreferenceManager.write(ISDARKMODEENBLE, true)
                            themeChange.postValue(true)
                            isDarkMode(true)
                            navAdapter!!.isDark(true)
                    }

                    // Light mode mirrors 201; here isDarkMode runs after navAdapter.isDark, so its
                    // notifyDataSetChanged redraws rows with the new flag already set.
                    202 -> {
                        Log.d("Mode", "light")
                        SharedPreferenceManager.write(ISDARKMODEENBLE, false)
                        themeChange.postValue(false)
                        navAdapter!!.isDark(false)
                        isDarkMode(false)
                    }

                    101 -> {
                        enableDisableNotifications(true)
                    }
                    102 ->{
                        enableDisableNotifications(false)
                    }
                }
            }
        })

        navListrv.setAdapter(navAdapter)
    }

    /**
     * An empty URL shows initials from Utils.getShortName in txtUName and tints profile_image with
     * a random colour; otherwise Glide loads the URL, using grey_noimage both while loading and on
     * error. txtUName must already be bound by onCreateDrawer.
     */
    fun setProfile(imgUrl: String, username: String) {
        if (imgUrl.length == 0) {
            txtUName.setText(Utils.getShortName(username))
            findViewById<CircleImageView>(R.id.profile_image).setColorFilter(Utils.randomColor())
        } else {
            Glide.with(applicationContext).load(imgUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.grey_noimage)
                    .error(R.drawable.grey_noimage))
                .into(findViewById<CircleImageView>(R.id.profile_image))

        }
    }

    /**
     * Set once requestUpdate has fallen back to checkUpdatewithreturn; nothing clears it, so that
     * fallback runs at most once per activity instance.
     */
    var flag_ = false
    /**
     * Tracks the toggle listener so drawarLayoutVisibility can remove the previous one before
     * adding a new one, keeping at most one attached.
     */
    private var drawerToggleListener: DrawerLayout.DrawerListener? = null
    /**
     * Toggles the start drawer, closing it when open and opening it otherwise. It looks up
     * drawer_layout each time, so it works even before onCreateDrawer assigned the field, provided
     * the current layout holds that id.
     */
    fun drawarLayoutVisibility() {
        drawerLayout = findViewById(com.app.mbpConnect.R.id.drawer_layout)
        drawerToggleListener?.let { drawerLayout.removeDrawerListener(it) }
        drawerToggleListener = DrawerToggleListener()
        drawerLayout.addDrawerListener(drawerToggleListener!!)
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START)
        } else {
            drawerLayout.openDrawer(Gravity.START)
        }
    }

    /**
     * Checks for an update and always tells the user the outcome: an available update starts the
     * immediate flow, a downloaded one shows the restart snackbar, and anything else shows a
     * no-update dialog. The old manager is unregistered before a new one is created and
     * registered, so install-state events arrive once.
     */
    fun checkUpdatewithreturn() {
        try {
            appUpdateManager?.unregisterListener(this)
            appUpdateManager = AppUpdateManagerFactory.create(this)
            appUpdateManager!!.registerListener(this)
            val appUpdateInfo = appUpdateManager!!.appUpdateInfo
            // Because && binds tighter than ||, UPDATE_AVAILABLE alone starts the flow, while the
            // IMMEDIATE-allowed test applies only to DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS. For
            // example, an available update that allows only flexible installs still goes to
            // requestUpdate.
            appUpdateInfo.addOnSuccessListener { appUpdateInfo1 ->
                if (appUpdateInfo1.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo1.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS && appUpdateInfo1.isUpdateTypeAllowed(
                        AppUpdateType.IMMEDIATE
                    )
                ) {
                    requestUpdate(appUpdateInfo1)
                } else if (appUpdateInfo1.installStatus() == InstallStatus.DOWNLOADED) {
                    notifyUser()
                } else {
                    AlertDialogUtils.showOkAlertDialogWithListener(
                        this@BaseActivity,
                        getString(R.string.NO_UPDATE),
                        getString(R.string.LATEST_VERSION_MESSAGE)
                    )
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, e.message, e)
        }
    }

    /**
     * Same check as checkUpdatewithreturn, but silent when there is nothing to install, so it can
     * run without the user asking.
     */
    fun checkUpdate() {
        try {
            appUpdateManager?.unregisterListener(this)
            appUpdateManager = AppUpdateManagerFactory.create(this)
            appUpdateManager!!.registerListener(this)
            val appUpdateInfo = appUpdateManager!!.appUpdateInfo
            appUpdateInfo.addOnSuccessListener { appUpdateInfo1 ->
                if (appUpdateInfo1.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo1.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS && appUpdateInfo1.isUpdateTypeAllowed(
                        AppUpdateType.IMMEDIATE
                    )
                ) {
                    requestUpdate(appUpdateInfo1)
                } else if (appUpdateInfo1.installStatus() == InstallStatus.DOWNLOADED) {
                    notifyUser()
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, e.message, e)
        }
    }

    /**
     * Starts the immediate update flow; its result comes back through onActivityResult under
     * REQUEST_CODE_UPDATE. When launching fails with an invocation or send-intent error it retries
     * once through checkUpdatewithreturn, guarded by flag_; any other exception is only logged.
     */
    private fun requestUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager!!.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                this,
                REQUEST_CODE_UPDATE
            )
        } catch (ie: InvocationTargetException) {
            Logger.e(TAG, ie.message, ie)
            if (!flag_) {
                flag_ = true
                checkUpdatewithreturn()
            }
        } catch (se: IntentSender.SendIntentException) {
            Logger.e(TAG, se.message, se)
            if (!flag_) {
                flag_ = true
                checkUpdatewithreturn()
            }
        } catch (e: Exception) {
            Logger.e(TAG, e.message, e)
        }
    }

    /**
     * Handles the update-flow result with one toast per outcome, and the account screen's result
     * (request code 1) by loading the returned profileUrl into profileImage. super runs last for
     * every request code, so other result handlers still receive their results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_UPDATE) {
            when (resultCode) {
                RESULT_OK -> {
                    Toast.makeText(
                        baseContext,
                        " Updated",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                RESULT_CANCELED -> {
                    Toast.makeText(baseContext, R.string.toast_cancelled, Toast.LENGTH_SHORT)
                        .show()
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    Toast.makeText(baseContext, R.string.toast_failed, Toast.LENGTH_SHORT).show()
                }
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // Only RESULT_OK with data reloads the photo; a cancelled return keeps the current
            // one.
            val url = data.getStringExtra("profileUrl")
            Glide.with(applicationContext).load(url)
                .apply(RequestOptions.placeholderOf(R.drawable.grey_noimage)
                    .error(R.drawable.grey_noimage))
                .into(profileImage)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows an indefinite snackbar on navigationRoot whose action calls completeUpdate to install
     * the downloaded update and then unregisters this listener. When navigationRoot is null the !!
     * throws and the outer catch only logs it, so no prompt appears.
     */
    fun notifyUser() {
        try {
            Snackbar.make(navigationRoot!!, R.string.BTN_UPDATE, Snackbar.LENGTH_INDEFINITE)
                .setTextColor(resources.getColor(R.color.colorPrimary))
                .setAction(R.string.RESET_DEVICE_BTN_SUBMIT) {
                    try {
                        appUpdateManager!!.completeUpdate()
                        appUpdateManager!!.unregisterListener(this@BaseActivity)
                    } catch (e: Exception) {
                        Logger.e(TAG, e.message, e)
                    }
                }
                .show()
        } catch (e: Exception) {
            Logger.e(TAG, e.message, e)
        }
    }

    /**
     * Logs out by posting a push-token record with an empty fcmToken under the stored id, then
     * marks the session logged out and clears local data. Every online outcome, whether success,
     * error status, null body, parse exception or network failure, ends in isLogin(false) and
     * clearLocalData. Offline it skips the request and sets fcmFlagUpdate false, which makes the
     * next connected onResume post the token again.
     */
    open fun logoutfun() {
        val isNetworkAvailable = Utils.isNetworkConnected(application)
        if (isNetworkAvailable) {
            val token_id = FcmSharedPreferenceManager.read("fcmId", "").toString()
            Log.e("FCM ID", "" + token_id)
            val userid = SharedPreferenceManager.read("usersid", "").toString()
            val requestObject = JsonObject()
            val user = JsonObject()

            // The id is added only when an fcmId is stored, and that value must be numeric text,
            // since toInt throws before any request is sent.
            if (token_id != "") requestObject.addProperty("id", token_id.toInt())
            val language = SharedPreferenceManager.read("language", "")
            // Same mapping as onCreateDrawer: english gives en, italian gives it, any other value
            // gives es, and empty or null gives en.
            if (language != "" && language != null) {
                if (language == "english") {
                    requestObject.addProperty("language", "en")
                } else if (language == "italian") {
                    requestObject.addProperty("language", "it")
                } else {
                    requestObject.addProperty("language", "es")
                }
            } else {
                requestObject.addProperty("language", "en")
            }
            requestObject.addProperty("type", "Android")
            requestObject.addProperty("fcmToken", "")
            requestObject.addProperty("distributorId", DISTRIBUTORID)


            // A non-blank user id is sent as a JSON number; a blank one is sent as a string.
            if (!userid.isNullOrEmpty() && !userid.isNullOrBlank()) {
                user.addProperty("id", userid.toInt())
            } else {
                user.addProperty("id", userid)
            }

            requestObject.add("user", user)
            Log.d("requestObject", "" + requestObject.toString())
            val call = ApiUtils.getInstance().postFcmToken(requestObject)

            call.enqueue(object : Callback<FcmModel?> {
                override fun onResponse(call: Call<FcmModel?>, response: Response<FcmModel?>) {
                    var message: String?
                    Log.d("Response  : ", "" + response.body().toString())
                    if (response.body() != null) {
                        try {
                            val mfcmModel = response.body()
                            // On status 1 the server's record id replaces the stored fcmId and
                            // fcmFlagUpdate becomes true, which stops onResume from posting again;
                            // other statuses leave both keys as they were.
                            if (mfcmModel!!.status == 1) {
                                FcmSharedPreferenceManager.write("fcmId", mfcmModel.result.id)
                                FcmSharedPreferenceManager.write("fcmFlagUpdate", true)
                                message = mfcmModel.message
                                print(message)
                            } else {
                                message = mfcmModel.message
                                print(message)
                            }
                            SharedPreferenceManager.isLogin(false)
                            clearLocalData()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            message = e.toString()
                            print(message)
                            Log.d("FCM", e.message.toString())
                            SharedPreferenceManager.isLogin(false)
                            clearLocalData()
                        }
                    } else {
                        SharedPreferenceManager.isLogin(false)
                        clearLocalData()
                        Log.d("FCM", "response not recieved")
                    }
                }

                override fun onFailure(call: Call<FcmModel?>, t: Throwable) {
                    Log.d("FCM", t.message.toString())
                    SharedPreferenceManager.isLogin(false)
                    clearLocalData()
                }
            })
        } else {
            FcmSharedPreferenceManager.write("fcmFlagUpdate", false)
            SharedPreferenceManager.isLogin(false)
            clearLocalData()
        }
    }

    //deleteToken
    fun deleteToken() {
        // Deletes the push token on a separate thread because deleteToken performs blocking
        // network work that must not run on the main thread. It is skipped when the sender id
        // resource is empty, and failures are only logged.
        val t1 = Thread {
            try {
                val senderId = getString(R.string.gcm_defaultSenderId)
                if (senderId.isNotEmpty())
                    FirebaseInstanceId.getInstance().deleteToken(senderId, "FCM")
            } catch (e: Exception) {
                Logger.e(TAG, e.message, e)
            }
        }
        t1.start()


    }

    /**
     * Uses Anko to move from a background doAsync block back to the main thread, where
     * ClearLocalDataUi runs with this activity; the log line comes first on the calling thread.
     */
    private fun clearLocalData() {
        Log.e("in", "cleeerdata")
        doAsync {
            uiThread(ClearLocalDataUi(this@BaseActivity))
        }
    }

    //Notification api
    private fun enableDisableNotifications(status: Boolean) {
        // Turns push notifications on or off for the stored user id on the server, with
        // NotificationsCallback handling the reply. A null id shows a general-error snackbar, an
        // empty id sends nothing, and no connection shows the internet alert. The JSON object
        // built here is only logged; the call itself takes the numeric id and the status as
        // arguments.
        val isNetworkAvailable = Utils.isNetworkConnected(application)
        if (isNetworkAvailable) {
            if (SharedPreferenceManager.read("usersid", "") != null) {
                val usersid = SharedPreferenceManager.read("usersid", "")
                if (usersid != "") {
                    val requestObject = JsonObject()
                    requestObject.addProperty("userId", usersid?.toInt())
                    requestObject.addProperty("status", status)
                    requestObject.addProperty("distributorId", DISTRIBUTORID)
                    Log.d("Request  : ", "" + requestObject.toString())
                    // The progress bar is hidden before the request is queued, so no spinner stays
                    // over the screen while the call runs.
                    UtilsJva.HideProgressBar()
                    if (usersid != null) {
                        val call =
                            ApiUtils.getInstance()
                                .enableDisbleNotifications(usersid.toInt(), status)

                        call.enqueue(NotificationsCallback(status,this@BaseActivity))
                    }
                }
            } else {
                UtilsJva.HideProgressBar()
                Utils.showSnackbar(
                    navigationRoot!!,
                    resources.getString(R.string.MSG_GENERAL_ERROR)
                )
            }
        } else {
            UtilsJva.HideProgressBar()
            Utils.showSnackbar(
                navigationRoot!!,
                resources.getString(R.string.INTERNET_ALERT_MSG)
            )
        }
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, trims transparent margins
     * with TrimBitmap and wraps the result for a map marker. The drawable needs positive intrinsic
     * width and height, since createBitmap rejects zero or negative sizes and a plain colour
     * drawable reports -1.
     */
    open fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        Bitmap.createScaledBitmap(bitmap, 120, 120, false)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(TrimBitmap(bitmap)!!)
    }

    /**
     * Same drawing and trimming as getMarkerIconFromDrawable, but returns the trimmed bitmap
     * itself instead of a marker descriptor.
     */
    fun getBitmapFromDrawable(drawable: Drawable): Bitmap {
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        Bitmap.createScaledBitmap(bitmap, 120, 120, false)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return TrimBitmap(bitmap)!!
    }

    /**
     * Crops to the box of non-transparent pixels. Example: in a 10×10 bitmap with content in
     * columns 2–7 and rows 3–8, minx=2, maxx=7, miny=3 and maxy=8. The crop then starts at (2,3)
     * and is 6×6, because width and height span the bounds inclusively.
     */
    fun TrimBitmap(bmp: Bitmap): Bitmap? {
        var i: Int
        //Get the dimensions of the bitmap
        val bmpWidth = bmp.width
        val bmpHeight = bmp.height
        var minx = -1
        var maxx = 0
        var miny = -1
        var maxy = 0
        var cropped: Bitmap? = null
        /*
         * Get the left most, right most, top and bottom coordinate of the pixel
         * that is not transparent i.e. its color is not 0; each scan goes on
         * until it finds such a pixel
         */
        i = 0
        // Scans columns left to right and stops at the first column holding any pixel whose colour
        // int is non-zero; a pixel with zero alpha but non-zero colour bits still counts as
        // content.
        while (i < bmpWidth && minx == -1) {
            for (j in 0 until bmpHeight) {
                if (bmp.getPixel(i, j) != 0) {
                    minx = i
                    break
                }
            }
            i++
        }
        i = bmpWidth - 1
        // maxx uses 0 as its not-found marker, so when the only content sits in column 0 the scan
        // runs down to -1 and maxx stays 0, which is still the right edge.
        while (i > -1 && maxx == 0) {
            for (j in 0 until bmpHeight) {
                if (bmp.getPixel(i, j) != 0) {
                    maxx = i
                    break
                }
            }
            i--
        }
        i = 0
        // Rows top to bottom; here getPixel takes x from j and y from i.
        while (i < bmpHeight && miny == -1) {
            for (j in 0 until bmpWidth) {
                if (bmp.getPixel(j, i) != 0) {
                    miny = i
                    break
                }
            }
            i++
        }
        i = bmpHeight - 1
        // Same 0 marker as maxx: content only in row 0 lets the scan run out and leaves maxy at 0,
        // the correct bottom edge.
        while (i > -1 && maxy == 0) {
            for (j in 0 until bmpWidth) {
                if (bmp.getPixel(j, i) != 0) {
                    maxy = i
                    break
                }
            }
            i--
        }

        /*
         * Create a new bitmap using with the dimensions as per our transparent
         * bitmap .
         */cropped = Bitmap.createBitmap(bmp, minx, miny, maxx - minx + 1, maxy - miny + 1)
        // A fully transparent bitmap leaves minx and miny at -1, and createBitmap throws for the
        // negative start before this return.
        return cropped
    }

    //Navigate user to app settings
    fun openSettings() {
        // Opens this app's details page in system settings so the user can grant permissions by
        // hand. The package name is a literal here, whereas the permission snackbars use
        // packageName.
        val intent =
            Intent()
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", "com.app.mbpConnect", null)
        intent.setData(uri)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Asks for camera and storage access before a profile photo is chosen on older API levels.
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the four results is 0
     * only when all are granted; for example, camera denied with the rest granted sums to -1 and
     * enters the block.
     */
    private fun checkPermissions() {
        val cameraPermission =
            ContextCompat.checkSelfPermission(this@BaseActivity,
                Manifest.permission.CAMERA
            )
        val MediaPermission =
            ContextCompat.checkSelfPermission(this@BaseActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        val WriteStoragePermission =
            ContextCompat.checkSelfPermission(this@BaseActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        val ManageStoragePermission = ContextCompat.checkSelfPermission(this@BaseActivity,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE)

        val listPermissionsNeeded:MutableList<String?> = ArrayList<String?>()
        if (cameraPermission + MediaPermission + WriteStoragePermission + ManageStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // When the system says any of the four should show a rationale, the user is sent to
            // app settings through a snackbar instead of being asked again; otherwise all four are
            // requested together, including those already granted.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this@BaseActivity,
                    Manifest.permission.CAMERA
                ) ||
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this@BaseActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) ||
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this@BaseActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )||
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this@BaseActivity,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                )
            ) {

                val snackbar = Snackbar.make(
                    navigationRoot!!,
                    getString(R.string.permissionRequired),
                    Snackbar.LENGTH_LONG
                ).setAction(getString(R.string.BTN_SETTINGS)) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
                val mainTextView =
                    snackbar.view.findViewById<TextView>(R.id.snackbar_text)
                mainTextView.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                val view = snackbar.view
                view.setBackgroundColor(resources.getColor(R.color.colorAccent))
                snackbar.show()

            } else {
                listPermissionsNeeded.add(Manifest.permission.CAMERA)
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                listPermissionsNeeded.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                // The answer arrives in onRequestPermissionsResult under
                // MY_PERMISSIONS_REQUEST_CODE.
                ActivityCompat.requestPermissions(
                    this@BaseActivity, listPermissionsNeeded.toTypedArray<String?>(),
                    MY_PERMISSIONS_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Variant for Android 13 and later, where READ_MEDIA_IMAGES replaces the storage permissions.
     * The same sum test applies to two results, so -1 or -2 means at least one is missing.
     */
    private fun checkPermissionsTiramisu() {
        val cameraPermission =
            ContextCompat.checkSelfPermission(this@BaseActivity,
                Manifest.permission.CAMERA
            )
        val MediaPermission =
            ContextCompat.checkSelfPermission(this@BaseActivity,
                Manifest.permission.READ_MEDIA_IMAGES
            )

        val listPermissionsNeeded: MutableList<String?> = ArrayList<String?>()
        if (cameraPermission + MediaPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this@BaseActivity,
                    Manifest.permission.CAMERA
                ) ||
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this@BaseActivity,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            ) {

                val snackbar = Snackbar.make(
                    navigationRoot!!,
                    getString(R.string.permissionRequired),
                    Snackbar.LENGTH_LONG
                ).setAction(getString(R.string.BTN_SETTINGS)) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
                val mainTextView =
                    snackbar.view.findViewById<TextView>(R.id.snackbar_text)
                mainTextView.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                val view = snackbar.view
                view.setBackgroundColor(resources.getColor(R.color.colorAccent))
                snackbar.show()

            } else {
                listPermissionsNeeded.add(Manifest.permission.CAMERA)
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES)
                ActivityCompat.requestPermissions(
                    this@BaseActivity, listPermissionsNeeded.toTypedArray<String?>(),
                    MY_PERMISSIONS_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Shows the change-photo sheet; type 1 opens the gallery picker and any other type opens the
     * camera.
     */
    private fun ShowBottomSheetDialog() {
        BottomSheetUtil(
            this@BaseActivity,
            resources.getString(R.string.change_profile_imaage),
            object : onSingleItemClick{
                override fun onClick(str: String, type: Int) {
                    if (type==1){

                        showGalarryIntent()
                    }else{
                        showCameraIntent()

                    }
                }

            },
            false
        )
    }

    /**
     * Clears ImagePickerActivity's cache, then opens it in camera mode (option 0) with a locked
     * 1:1 crop and a 1000 by 1000 maximum size, under REQUEST_IMAGE.
     */
    private fun showCameraIntent() {
        ImagePickerActivity.clearCache(this@BaseActivity)
        val intent =
            Intent(this@BaseActivity, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)
        intent.putExtra("aspect_ratio_Y", 1)
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Gallery mode (option 1) with the same 1:1 crop but without the maximum-size extras.
     */
    private fun showGalarryIntent() {
        ImagePickerActivity.clearCache(this@BaseActivity)
        val intent =
            Intent(this@BaseActivity, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 1)
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)
        intent.putExtra("aspect_ratio_Y", 1)
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    //load Profile pic
    fun load_Profile(uriString: String) {
        // A non-empty URL creates a new ProgressDialogUtils in progressDialogUtils2, which
        // onProgressUpdate, onError and onFinish then drive, and loads the image with Glide. An
        // empty one shows initials taken from txt_userName with a random tint, so that view id
        // must exist in the current layout.
        Log.e("SelectedPAth", uriString)
        if (uriString.length != 0) {

            progressDialogUtils2 = ProgressDialogUtils(this)
            Glide.with(applicationContext).load(uriString)
                .apply(RequestOptions.placeholderOf(R.drawable.grey_noimage)
                    .error(R.drawable.grey_noimage))
                .into(profileImage)
        } else {
            txtUName.setText(
                Utils.getShortName(
                    findViewById<TextView>(R.id.txt_userName).getText().toString()
                )
            )
            profileImage.setColorFilter(Utils.randomColor())
        }
    }

    /**
     * Uploads the profile as a multipart form: user id, phone, name, both country ids, email and
     * distributor id are read from preferences, and the image goes as the file part wrapped in
     * ProgressRequestBody with this activity as callbacks, so upload progress reaches
     * onProgressUpdate. Offline it only shows the internet alert.
     */
    fun editProfile(FilePathStr: String) {
        val isNetworkAvailable =
            Utils.isNetworkConnected(this@BaseActivity)
        if (isNetworkAvailable) {
            UtilsJva.ShowProgressBar(this@BaseActivity)
            val userid = SharedPreferenceManager.read("usersid", "").toString()
            val _userid = userid.toRequestBody(MultipartBody.FORM)

            val fname = SharedPreferenceManager.read("fullname", "").toString()
            val _fname = fname.toRequestBody(MultipartBody.FORM)

            val phoneno = SharedPreferenceManager.read("contact", "").toString()
            val _phone = phoneno.toRequestBody(MultipartBody.FORM)

            val countryId = SharedPreferenceManager.read("countryId", "").toString()
            val _countryId = countryId.toRequestBody(MultipartBody.FORM)

            val userCountryId = SharedPreferenceManager.read("userCountryId", "").toString()
            val _userCountryId = userCountryId.toRequestBody(MultipartBody.FORM)

            val email = SharedPreferenceManager.read("email", "").toString()
            val _email = email.toRequestBody(MultipartBody.FORM)

            val distributorId = DISTRIBUTORID.toString()
            val distributorId_ = distributorId.toRequestBody(MultipartBody.FORM)

            val file = File(FilePathStr)
            // Spaces become underscores in the sent file name; an empty name, as from an empty
            // path, sends no file part at all.
            val fileName = file.name.replace(" ", "_").replace("/", "")
            val requestFile = ProgressRequestBody(file, "image/*", this@BaseActivity)
            var body: MultipartBody.Part? = null
            body = if (fileName == "") {
                null
            } else {
                MultipartBody.Part.createFormData("file", "" + fileName, requestFile)
            }

            try {
                val s = ApiUtils.getInstance()
                // The null argument is passed for one form field, so that field is left out of the
                // request.
                val ds = s.changeUserDetails(
                    body,
                    _userid,
                    _phone,
                    _fname,
                    _countryId,
                    _userCountryId,
                    _email,
                    null,
                    distributorId_,
                )

                ds.enqueue(object : Callback<UserDetilas?> {
                    override fun onResponse(
                        call: Call<UserDetilas?>,
                        response: Response<UserDetilas?>
                    ) {
                        Log.d("response", "" + response.body().toString())
                        UtilsJva.HideProgressBar()
                        if (response.body() != null) {
                            try {
                                val mUSerDetilas = response.body()
                                // On status 1 the returned user fields overwrite the cached
                                // profile keys, then the photo reloads from the newly stored
                                // profileImage URL; any other status shows the server message.
                                if (mUSerDetilas!!.status == 1) {
                                    SharedPreferenceManager.write("userId", mUSerDetilas.result.adminUser.id)
                                    SharedPreferenceManager.write("username",mUSerDetilas.result.adminUser.username)
                                    SharedPreferenceManager.write("usersid", mUSerDetilas.result.id)
                                    SharedPreferenceManager.write("fname", mUSerDetilas.result.fname)
                                    SharedPreferenceManager.write("lname", mUSerDetilas.result.lname)
                                    SharedPreferenceManager.write("contact", mUSerDetilas.result.contact)
                                    SharedPreferenceManager.write("countryId", mUSerDetilas.result.countryId.id)
                                    SharedPreferenceManager.write("contryCode",
                                        mUSerDetilas.result.countryId.phonecode)
                                    SharedPreferenceManager.write("email",
                                        mUSerDetilas.result.adminUser.email)
                                    SharedPreferenceManager.write("profileImage",mUSerDetilas.result.adminUser.fileUrl)
                                    SharedPreferenceManager.write("about", mUSerDetilas.result.about)
                                    SharedPreferenceManager.write("fullname", mUSerDetilas.result.fname)
                                    Utils.showSnackbar(navigationRoot!!, mUSerDetilas.message)
                                    val DeviceProfile =
                                        SharedPreferenceManager.read("profileImage", "")
                                    load_Profile(DeviceProfile!!)
                                } else {
                                    Utils.showSnackbar(navigationRoot!!, mUSerDetilas.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            Utils.showSnackbar(navigationRoot!!, resources.getString(R.string.MSG_GENERAL_ERROR))
                        }
                    }

                    override fun onFailure(call: Call<UserDetilas?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                        Utils.showSnackbar(navigationRoot!!, resources.getString(R.string.MSG_GENERAL_ERROR))
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                UtilsJva.HideProgressBar()
            }
        } else {
            Utils.showSnackbar(
                navigationRoot!!,
                getString(R.string.INTERNET_ALERT_MSG)
            )
        }
    }

    /**
     * Restarts from SplashActivity with a cleared task when the theme or language differ from what
     * onCreateDrawer captured, so every screen rebuilds with the new settings; otherwise it just
     * finishes. The language comparison ignores case, so English and english count as equal.
     */
    private fun reloadApp() {
        if (tempTheam1 != SharedPreferenceManager.read(ISDARKMODEENBLE, true) || !tempLanguage1.equals(
                SharedPreferenceManager.read("language", ""),
                ignoreCase = true
            )
        ) {
            MotwiApplication.getInstance().nearbyFriendOn=false
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            overridePendingTransition(R.anim.slide_right, 0)
            finish()
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_PERMISSIONS_REQUEST_CODE) {
            // Only grantResults[0] is read, which is CAMERA in both request lists; when it is
            // granted the photo source sheet opens whatever the other results are.
            if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ShowBottomSheetDialog()
            }
        }
    }

    /**
     * Called by ProgressRequestBody while editProfile uploads; it does nothing until
     * progressDialogUtils2 has been set.
     */
    override fun onProgressUpdate(percentage: Int) {
        Log.d("*****", "progress = $percentage")
        if (progressDialogUtils2 != null) {
            progressDialogUtils2!!.updateProgress(percentage)
        }
    }

    override fun onError() {
        if (progressDialogUtils2 != null) {
            progressDialogUtils2!!.CloseDialog()
        }
        Log.d("*****", "error")
    }

    override fun onFinish() {
        if (progressDialogUtils2 != null) {
            progressDialogUtils2!!.CloseDialog()
        }
        Log.d("*****", "finish")
    }

    /**
     * Error dialog whose button dismisses it and then calls apiRetry.retryApi, so the caller
     * decides what to repeat.
     */
    fun apiErrorDialog(context: Context, desc: String, apiRetry: ApiRetry) {
        AlertDialogUtils.showOkAlertDialogWithButtonCancleListener(
            context,
            context.getString(R.string.ERROR_TITLE),
            desc,
            context.getString(R.string.BTN_RETRY)
        ) { dialogInterface, i ->
            dialogInterface.dismiss()
            apiRetry.retryApi()
        }
    }


    fun apiInfoDialog(context: Context, desc: String) {
        AlertDialogUtils.showOkAlertDialogWithButtonCancleListener(
            context,
            context.getString(R.string.ALERT_TITLE),
            desc,
            context.getString(R.string.BTN_OK)
        ) { dialogInterface, i ->
            dialogInterface.dismiss()
        }
    }

    /**
     * Held so that onPause can dispose the subscriptions onResume creates.
     */
    private var connectivityDisposable: Disposable? = null
    private var internetDisposable: Disposable? = null

    /**
     * Each resume subscribes to connectivity again, paired with disposal in onPause, so network
     * events are handled only while the activity is in front.
     */
    override fun onResume() {
        super.onResume()
        // On return to the activity, a download that finished in the meantime brings back the
        // restart snackbar.
        if (appUpdateManager != null) {
            try {
                val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        notifyUser()
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, e.message, e)
            }
        }
        // ReactiveNetwork watches on an IO thread and delivers on the main thread, where the view
        // and preference work in the subscriber runs.
        val networkObservable = ReactiveNetwork.observeNetworkConnectivity(applicationContext)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        connectivityDisposable =
            networkObservable.subscribe { connectivity ->
                val network = String.format(
                    "state: %s, typeName: %s",
                    connectivity.state(),
                    connectivity.typeName()
                )
                Log.e("Netw", network)

                if (connectivity.state() == NetworkInfo.State.CONNECTED) {
                    isnetwork.postValue(true)

                    // ISUSERDATALOADED is a shared flag set before the loads, so the user, custom
                    // model and device requests run on the first connected event only, not on
                    // every resume or reconnection, until other code resets it.
                    if (!ISUSERDATALOADED) {
                        ISUSERDATALOADED = true
                        getUserDetails()
                        loaddeviceListCustom()
                        loaddeviceList()
                    }

                    // Send the push token again while the last update is not confirmed
                    val fcmFlagUpdate = FcmSharedPreferenceManager.read("fcmFlagUpdate", false)
                    Log.e("FcmToken1", "fcmUpdate$fcmFlagUpdate")
                    // A missing flag only logs. When the flag is false, a logged-out user gets an
                    // empty token posted and a logged-in user has the current Firebase token
                    // fetched and posted; a failed token fetch posts nothing.
                    if (fcmFlagUpdate != null) {
                        Log.e("FcmToken", "fcmUpdate$fcmFlagUpdate")
                        if (!fcmFlagUpdate) {
                            SharedPreferenceManager.init(this)
                            FcmSharedPreferenceManager.init(this)
                            val token_id = SharedPreferenceManager.isLogedin()
                            if (!token_id!!) {
                                sendToken("")
                            } else {
                                FirebaseInstanceId.getInstance().instanceId
                                    .addOnCompleteListener { task ->
                                        if (!task.isSuccessful) {
                                            Log.e("FcmToken", "getInstanceId failed", task.exception)
                                            return@addOnCompleteListener
                                        } else {
                                            val token = task.result?.token.toString()
                                            sendToken(token)
                                            Log.e("FcmToken", token)
                                        }
                                    }
                            }
                        }
                    } else {
                        Log.e("FcmToken1", "fcmUpdatenull ")
                    }
                } else {
                    isnetwork.postValue(false)
                }
            }

    }

    /**
     * Stops connectivity events while paused; safelyDispose accepts null and already disposed
     * handles.
     */
    override fun onPause() {
        super.onPause()
        safelyDispose(connectivityDisposable)
        safelyDispose(internetDisposable)
    }

    /**
     * Posts the push token with the stored fcmId, language code and user id, with
     * SendTokenCallback handling the reply. Offline it sets fcmFlagUpdate false so the next
     * connected onResume tries again.
     */
    private fun sendToken(fcmToken: String) {
        val isNetworkAvailable = Utils.isNetworkConnected(application)
        if (isNetworkAvailable) {
            val token_id = FcmSharedPreferenceManager.read("fcmId", "").toString()
            val userid = SharedPreferenceManager.read("usersid", "").toString()
            val requestObject = JsonObject()
            val user = JsonObject()

            // The text null is skipped as well as empty, since toString on a missing stored value
            // yields that text; any other value must parse as an integer.
            if (token_id != "" && token_id != "null")
                requestObject.addProperty("id", token_id.toInt())

            requestObject.addProperty("type", "Android")
            val language = SharedPreferenceManager.read("language", "")
            // Same language mapping as logoutfun, written as one when: english gives en, italian
            // gives it, empty or null gives en, anything else gives es.
            requestObject.addProperty(
                "language",
                when (language) {
                    "english" -> "en"
                    "italian" -> "it"
                    "", null -> "en"
                    else -> "es"
                }
            )
            requestObject.addProperty("distributorId", DISTRIBUTORID)
            requestObject.addProperty("fcmToken", fcmToken)


            if (!userid.isNullOrEmpty() && !userid.isNullOrBlank()){

                user.addProperty("id", userid.toInt())
            }else{

                user.addProperty("id", userid)
            }

            requestObject.add("user", user)
            Log.d("requestObject", "" + requestObject.toString())
            val call: Call<FcmModel> = ApiUtils.getInstance().postFcmToken(requestObject)
            call.enqueue(SendTokenCallback())
        } else {
            Log.d("FCM", "internet not available")
            FcmSharedPreferenceManager.write("fcmFlagUpdate", false)
        }
    }

    /**
     * User Detail API call method
     *
     */
    private fun getUserDetails() {
        // Fetches the user profile. Status 1 with an inactive device, or status 400, 401 or 403,
        // resets the locale and stored language, cancels all notifications, calls
        // makeRetroFitEmpty on ApiUtils and ApiLogin and logs out with a toast. Status 1 with an
        // active device caches the profile fields. A null result, other statuses and failures
        // leave preferences unchanged.
        val isNetworkAvailable = Utils.isNetworkConnected(application)
        if (isNetworkAvailable) {
            val call: Call<UserDetilas> =
                ApiUtils.getInstance()
                    .getUSerDetails()
            call.enqueue(object : Callback<UserDetilas?> {
                override fun onResponse(
                    call: Call<UserDetilas?>,
                    response: Response<UserDetilas?>
                ) {
                    UtilsJva.HideProgressBar()
                    Log.d("response", "" + response.body().toString())
                    if (response.body() != null) {
                        try {
                            val mUSerDetilas = response.body()
                            if (mUSerDetilas!!.result != null) {
                                if (mUSerDetilas.status == 1) {
                                    if (!mUSerDetilas.result.deviceActivated) {
                                        // The locale chosen depends only on whether APPID equals
                                        // this fixed value: es and spanish when it does, en and
                                        // english otherwise.
                                        if (APPID == "1612778115") {
                                            LocaleManager.setNewLocale(
                                                MotwiApplication.getInstance(), "es"
                                            )
                                            val manager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                                            manager.cancelAll()
                                            SharedPreferenceManager.write("language", "spanish")

                                        } else {
                                            LocaleManager.setNewLocale(
                                                MotwiApplication.getInstance(), "en"
                                            )
                                            val manager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                                            manager.cancelAll()
                                            SharedPreferenceManager.write("language", "english")
                                        }
                                        ApiUtils.makeRetroFitEmpty()
                                        ApiLogin.makeRetroFitEmpty()
                                        logoutfun()
                                        showToast(
                                            applicationContext.resources.getString(
                                                R.string.no_device_available
                                            )
                                        )
                                    } else {
                                        SharedPreferenceManager.write("userId", mUSerDetilas.result.adminUser.id.toString())
                                        SharedPreferenceManager.write("username",mUSerDetilas.result.adminUser.username)
                                        SharedPreferenceManager.write("usersid", mUSerDetilas.result.id)
                                        SharedPreferenceManager.write("motwiId", mUSerDetilas.result.adminUser.id)
                                        // Country data comes from two objects: contactCountry
                                        // feeds iso, contryCode and countryId, while countryId
                                        // feeds countryName and userCountryId, which editProfile
                                        // later sends.
                                        SharedPreferenceManager.write("iso",mUSerDetilas.result.contactCountry.iso)
                                        SharedPreferenceManager.write("countryName",mUSerDetilas.result.countryId.nicename)
                                        SharedPreferenceManager.write("contryCode", mUSerDetilas.result.contactCountry.phonecode.toString())
                                        SharedPreferenceManager.write("countryId", mUSerDetilas.result.contactCountry.id.toString())
                                        SharedPreferenceManager.write("userCountryId",mUSerDetilas.result.countryId.id)
                                        SharedPreferenceManager.write("fname", mUSerDetilas.result.fname)
                                        SharedPreferenceManager.write("lname", mUSerDetilas.result.lname)
                                        SharedPreferenceManager.write("fullname",mUSerDetilas.result.fname)
                                        SharedPreferenceManager.write("contact", mUSerDetilas.result.contact)
                                        SharedPreferenceManager.write("email",mUSerDetilas.result.adminUser.email)
                                        SharedPreferenceManager.write("profileImage",mUSerDetilas.result.adminUser.fileUrl)
                                        SharedPreferenceManager.write("about", mUSerDetilas.result.about)
                                    }
                                    // The notification flag is stored for every status-1 reply,
                                    // including the inactive-device case that has just started a
                                    // logout.
                                    if (mUSerDetilas.result.notificationEnabled) {
                                        SharedPreferenceManager.write(
                                            ISNOTIFICATIONSENABLE,
                                            true
                                        )
                                    } else {
                                        SharedPreferenceManager.write(
                                            ISNOTIFICATIONSENABLE,
                                            false
                                        )
                                    }

                                } else if (mUSerDetilas.status == 401||mUSerDetilas.status ==400||mUSerDetilas.status ==403 ) {
                                    // Statuses 400, 401 and 403 follow the same logout path as an
                                    // inactive device but show the unauthorised message.
                                    if (APPID == "1612778115") {
                                        LocaleManager.setNewLocale(
                                            MotwiApplication.getInstance(), "es"
                                        )
                                        val manager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                                        manager.cancelAll()
                                        SharedPreferenceManager.write("language", "spanish")

                                    } else {
                                        LocaleManager.setNewLocale(
                                            MotwiApplication.getInstance(), "en"
                                        )
                                        val manager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                                        manager.cancelAll()
                                        SharedPreferenceManager.write("language", "english")
                                    }
                                    ApiUtils.makeRetroFitEmpty()
                                    ApiLogin.makeRetroFitEmpty()
                                    logoutfun()
                                    showToast(
                                        applicationContext.resources.getString(
                                            R.string.unautorised
                                        )
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<UserDetilas?>, t: Throwable) {
                    UtilsJva.HideProgressBar()
                }
            })
        }
    }

    /*
     *   CustomModel Api call method
     */

    fun loaddeviceListCustom() {
        // Replaces the locally stored custom device models with the server list for the
        // distributor, only when the network is up and a user id is stored.
        val isNetworkAvailable = Utils.isNetworkConnected(application)
        if (isNetworkAvailable) {
            if (SharedPreferenceManager.read("usersid", "") != "") {
                val call: Call<CustomDeviceResponse> =
                    ApiUtils.getInstance().customDeviceModels(DISTRIBUTORID.toString())
                call.enqueue(object : Callback<CustomDeviceResponse?> {
                    override fun onResponse(
                        call: Call<CustomDeviceResponse?>,
                        response: Response<CustomDeviceResponse?>
                    ) {
                        UtilsJva.HideProgressBar()
                        Log.d("response", "" + response.body().toString())
                        if (response.body() != null) {
                            try {
                                val mPaymentCardModel = response.body()
                                if (mPaymentCardModel!!.status == 1) {
                                    val thread_Distribitor =
                                        Executors.newSingleThreadExecutor()
                                    val context = this@BaseActivity
                                    // Room work runs on a single-thread executor to stay off the
                                    // main thread. Deleting before inserting leaves the table
                                    // holding exactly the new result, and the read-back is only
                                    // logged.
                                    thread_Distribitor.execute {
                                        MotwiRommDatabase.getDatabase(
                                            context.applicationContext
                                        ).MotwiDao().deleteCustomModels()
                                        MotwiRommDatabase.getDatabase(
                                            context.applicationContext
                                        ).MotwiDao().insertCustomModels(
                                            mPaymentCardModel.result
                                        )
                                        val getDataall =
                                            MotwiRommDatabase.getDatabase(
                                                context.applicationContext
                                            ).MotwiDao().getAllCustomModels()
                                        Log.e(
                                            "TOTaL ALL",
                                            getDataall.toString() + "<<" + getDataall
                                        )
                                    }
                                    // shutdown does not cancel the task already submitted; it lets
                                    // it finish and then ends the thread, so each reply uses its
                                    // own short-lived executor.
                                    thread_Distribitor.shutdown()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(call: Call<CustomDeviceResponse?>, t: Throwable) {
                        UtilsJva.HideProgressBar()
                    }
                })
            } else {
                UtilsJva.HideProgressBar()
            }
        } else {
            UtilsJva.HideProgressBar()
        }
    }

    fun setOutSideClick(){

    }

    fun changeTheme(){

    }

    /**
     * Fetches assigned devices, caches the raw body under imeiList and publishes the list. With
     * devices, it keeps the stored deviceImei if it is still assigned and otherwise switches to
     * the first device; with none, it logs out the same way getUserDetails does for an inactive
     * device. Network failures are ignored.
     */
    fun loaddeviceList() {
        val isNetworkAvailable = Utils.isNetworkConnected(application)
        if (isNetworkAvailable) {
            ApiUtils.getInstance().getAssigneddevicesMBP().enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    UtilsJva.HideProgressBar()
                    // The body is read once into resStrong because a ResponseBody stream cannot be
                    // read a second time.
                    val resStrong = if (response.body() != null) response.body()!!.string()
                    else null

                    Log.d("DeviceResponse MBP : ", "" + resStrong)
                    if (response.body() != null) {
                        try {
                            SharedPreferenceManager.write("imeiList", resStrong.toString())
                            val res: AssignedDevice =
                                Gson().fromJson(resStrong, AssignedDevice::class.java)

                            val status = res.status
                            if (status != null && status == 1) {
                                if (assignedDeviceList != null) assignedDeviceList!!.value =
                                    res.result?.devices
                                if (assignedDeviceList?.value!!.size > 0) {
                                    // With no device selected yet, the first device's IMEI,
                                    // vehicle name, plate number and profile become current.
                                    if (SharedPreferenceManager.read(
                                            "deviceImei",
                                            ""
                                        ) == ""
                                    ) {
                                        SharedPreferenceManager.write(
                                            "deviceImei",
                                            assignedDeviceList?.value!![0].imei.toString()
                                        )
                                        SharedPreferenceManager.write(
                                            "deviceName",
                                            assignedDeviceList?.value!![0].device?.vehicleName
                                        )
                                        SharedPreferenceManager.write(
                                            "plateNo",
                                            assignedDeviceList?.value!![0].device?.vehiclePlateNo
                                        )
                                        SharedPreferenceManager.write(
                                            "deviceImage",
                                            assignedDeviceList?.value!![0].device?.vehicleProfile
                                        )

                                    } else {
                                        // Example: stored IMEI A with assigned devices B and C
                                        // finds no match, so B becomes current; when A is among
                                        // them nothing is written.
                                        val deviceId =
                                            SharedPreferenceManager.read("deviceImei", "")
                                        var isAssigned = false
                                        for (`object` in assignedDeviceList?.value!!) {
                                            if (`object`.imei.toString().equals(deviceId)) isAssigned = true
                                        }
                                        if (!isAssigned) {
                                            SharedPreferenceManager.write(
                                                "deviceImei",
                                                assignedDeviceList?.value!![0].imei.toString()
                                            )
                                            SharedPreferenceManager.write(
                                                "deviceName",
                                                assignedDeviceList?.value!![0].device?.vehicleName
                                            )
                                            SharedPreferenceManager.write(
                                                "plateNo",
                                                assignedDeviceList?.value!![0].device?.vehiclePlateNo
                                            )
                                            SharedPreferenceManager.write(
                                                "deviceImage",
                                                assignedDeviceList?.value!![0].device?.vehicleProfile
                                            )
                                        }
                                    }
                                } else {
                                    if (APPID == "1612778115") {
                                        LocaleManager.setNewLocale(
                                            MotwiApplication.getInstance(), "es"
                                        )
                                        val manager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                                        manager.cancelAll()
                                        SharedPreferenceManager.write("language", "spanish")

                                    } else {
                                        LocaleManager.setNewLocale(
                                            MotwiApplication.getInstance(), "en"
                                        )
                                        val manager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                                        manager.cancelAll()
                                        SharedPreferenceManager.write("language", "english")
                                    }
                                    ApiUtils.makeRetroFitEmpty()
                                    ApiLogin.makeRetroFitEmpty()
                                    logoutfun()
                                    showToast(
                                        applicationContext.resources.getString(
                                            R.string.no_device_available
                                        )
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                }
            })
        }
    }

    /**
     * Disposes only live handles, so repeated pauses or a subscription that never started cause no
     * error.
     */
    private fun safelyDispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * Unregisters the install-state listener so the update manager no longer calls back into a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (appUpdateManager != null) appUpdateManager!!.unregisterListener(this)
    }

    /**
     * Install-state callback from the registered AppUpdateManager; once a download completes it
     * shows a toast and the restart snackbar.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showToast("download complete")
            notifyUser()
        }
    }

    companion object {
        /**
         * Request code for the immediate update flow, matched in onActivityResult.
         */
        private const val REQUEST_CODE_UPDATE = 17363
    }

    /**
     * Restyles the drawer for dark or light mode: backgrounds, text colours, divider lines and the
     * profile border, then refreshes the menu adapter if it exists. navigationRoot and
     * navigationRoot1 are null-checked because a layout may hold only one of them; the other views
     * are lateinit or looked up by id and must exist, so this runs safely only after
     * onCreateDrawer.
     */
    private fun isDarkMode(isDarkmode:Boolean) {
        if (isDarkmode) {
            if(navigationRoot1!=null)
            navigationRoot1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_mbp))

            try {
                // When both navigationRoot1 calls run, bg_card_dark set here is the colour that
                // stays; likewise textLight is the border colour left on the photo.
                if(navigationRoot1!=null)
                navigationRoot1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_card_dark))
                findViewById<CircleImageView>(R.id.profile_image).setBorderWidth(1)
                findViewById<CircleImageView>(R.id.profile_image).setBorderColor(resources.getColor(R.color.bg_line_dark))
                findViewById<CircleImageView>(R.id.profile_image).setBorderColor(resources.getColor(R.color.textLight))
            }catch (e:Exception){
                Logger.e("TAG-NavigationRoot1",e.message,e)
            }
            if(navigationRoot!=null)
            navigationRoot!!.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_card_dark))
            user_name.setTextColor(ContextCompat.getColor(this, R.color.white))
            privacy_policy.setTextColor(ContextCompat.getColor(this, R.color.white))
            terms_policy.setTextColor(ContextCompat.getColor(this, R.color.white))
            update.setTextColor(ContextCompat.getColor(this, R.color.white))
            logout.setTextColor(ContextCompat.getColor(this, R.color.white))
            imgClose.setColorFilter(ContextCompat.getColor(this, R.color.white))

            findViewById<View>(R.id.view3).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            findViewById<View>(R.id.view2).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            findViewById<View>(R.id.viewNv).setBackgroundColor(resources.getColor(R.color.bg_line_dark))
            findViewById<View>(R.id.view12).setBackgroundColor(resources.getColor(R.color.bg_line_dark))

        } else {

            findViewById<View>(R.id.viewNv).setBackgroundColor(resources.getColor(R.color.bg_line_menu_light))
            findViewById<View>(R.id.view12).setBackgroundColor(resources.getColor(R.color.bg_line_menu_light))
            findViewById<View>(R.id.view3).setBackgroundColor(resources.getColor(R.color.bg_line_menu_light))
            findViewById<View>(R.id.view2).setBackgroundColor(resources.getColor(R.color.bg_line_menu_light))
            if(navigationRoot1!=null)
                navigationRoot1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            try {
                if(navigationRoot1!=null)
                    // In light mode bg_card_light replaces the white set just above, and the photo
                    // border uses bg_line_dark.
                    navigationRoot1!!.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_card_light))
                findViewById<CircleImageView>(R.id.profile_image).setBorderWidth(1)
                findViewById<CircleImageView>(R.id.profile_image).setBorderColor(resources.getColor(R.color.bg_line_dark))
            }catch (e:Exception){
                Logger.e("TAG-NavigationRoot1",e.message,e)
            }



            if(navigationRoot!=null)
            navigationRoot!!.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            user_name.setTextColor(ContextCompat.getColor(this,R.color.textLabel))
            privacy_policy.setTextColor(ContextCompat.getColor(this,R.color.textLabel))
            terms_policy.setTextColor(ContextCompat.getColor(this,R.color.textLabel))
            update.setTextColor(ContextCompat.getColor(this,R.color.textLabel))
            logout.setTextColor(ContextCompat.getColor(this,R.color.textLabel))
            imgClose.setColorFilter(ContextCompat.getColor(this, R.color.textLabel))


        }
        // navAdapter is still null during the first call from onCreateDrawer, so the refresh
        // happens only on later theme switches.
        if(navAdapter != null){
            navAdapter!!.notifyDataSetChanged()
        }
    }
}
