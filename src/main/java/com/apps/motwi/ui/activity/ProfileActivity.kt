/*
 * Shows the signed-in user's profile and assigned devices, and lets the user edit the profile,
 * open a username QR code, change the password or switch the app language. onCreate builds
 * ProfileViewmodel through ProfileFactory, passing this activity as its onApiCall listener, and
 * then observes userInfo and assignedDeviceslist. onResume calls getUserData, so the data is
 * fetched again each time the screen returns to the foreground. A non-null userInfo fills the
 * cached fields and views and then calls getData, whose device list arrives through
 * assignedDeviceslist into adapterMbp. Click handlers read the cached fields when tapped, and
 * request failures come back through onStartCall and onError, keyed by a type string.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityProfileBinding
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.model.assignedDevices.Devices
import com.apps.motwi.model.devices.Device
import com.apps.motwi.ui.adapters.DeviceListAdapter
import com.apps.motwi.ui.adapters.DeviceListAdapterMbp
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.apps.motwi.localization.LocaleManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Implements onApiCall so the viewmodel can report the start of a request and any error back to
 * this screen by type string.
 */
class ProfileActivity : BaseActivity(), onApiCall {

    lateinit var binding: ActivityProfileBinding
    lateinit var viewmodel: ProfileViewmodel
    lateinit var adapter: DeviceListAdapter

    /**
     * This is lateinit and is assigned in setRecylview, which onCreate runs before registering the
     * observers, so a device-list update always finds it set.
     */
    lateinit var adapterMbp: DeviceListAdapterMbp

    /**
     * The same instance is cleared, refilled and handed to adapterMbp on every non-empty update,
     * so the adapter keeps one backing list.
     */
    val assignedDevicesList = ArrayList<Devices>()
    val devicesList = ArrayList<Device>()


    /**
     * These profile values are copied from the latest non-null userInfo and stay null until it
     * arrives; the edit and QR handlers read them at tap time, so an early tap passes null extras.
     */
    var motwiUsername: String? = null
    var imageUrl: String? = null
    var about: String? = null
    var contact: String? = null
    var fname: String? = null
    var lname: String? = null
    var motiwiid: String? = null
    var useremail: String? = null
    var countrycode: String? = null
    var coutryname: String? = null
    var username: String? = null
    var iso: String? = null
    var countryId:String?=null
    var language:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= DataBindingUtil.setContentView(this, R.layout.activity_profile)

        // This must run before the language label lookup below and the preference writes in the
        // language sheet.
        SharedPreferenceManager.init(this)
        val factory = ProfileFactory(application,this)
        // The factory receives this activity, which is how the viewmodel reaches onStartCall and
        // onError.
        viewmodel= ViewModelProviders.of(this, factory).get(ProfileViewmodel::class.java)
        getBundel()
        // The device adapter must exist before the assignedDeviceslist observer below can deliver
        // a list.
        setRecylview()

        viewmodel.userInfo.observe(this, { data ->
            if (data != null) {
                // The device list is fetched only after profile data arrives, and its result comes
                // back through assignedDeviceslist.
                viewmodel.getData()
                findViewById<LinearLayout>(R.id.noDataLayout).visibility = View.GONE
                findViewById<NestedScrollView>(R.id.displayLayout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.edit_image).visibility = View.VISIBLE
                motwiUsername = data.result.adminUser.username
                imageUrl = data.result.adminUser.fileUrl
                about = data.result.about
                contact = data.result.contact
                fname = data.result.fname
                lname = data.result.lname
                motiwiid = data.result.adminUser.id
                useremail = data.result.adminUser.email
                countrycode = data.result.countryId.phonecode
                coutryname = data.result.countryId.name
                // username holds only the first name; it fills text_username and the "username"
                // extra sent to EditProfileActivity.
                username = data.result.fname
                iso = data.result.countryId.iso
                countryId=data.result.countryId.id
                findViewById<TextView>(R.id.text_username).text = username
                // For example, phonecode "39" and contact "3331234" display as "(+39) 3331234".
                findViewById<TextView>(R.id.text_contact).text = "(" + "+" + countrycode + ") " + contact
                findViewById<TextView>(R.id.text_useremail).text = useremail
                findViewById<TextView>(R.id.text_email).text = motwiUsername
                // Glide loads the image into user_image and shows grey_noimage while the image
                // loads and if loading fails.
                Glide.with(applicationContext).load(imageUrl).apply(
                    RequestOptions.placeholderOf(R.drawable.grey_noimage).error(R.drawable.grey_noimage)
                ).into(findViewById<CircleImageView>(R.id.user_image))

            } else {
                // A null userInfo switches to the no-data layout and hides edit_image, so the edit
                // sheet cannot open while there are no profile values.
                findViewById<LinearLayout>(R.id.noDataLayout).visibility = View.VISIBLE
                findViewById<NestedScrollView>(R.id.displayLayout).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.edit_image).visibility = View.INVISIBLE
            }

        })

        viewmodel.assignedDeviceslist.observe(this,{
            // A null or empty list only reveals txt_noDevices; adapterMbp is not given a new list
            // in that case.
            if (it!=null && it.size>0){
                assignedDevicesList.clear()
                assignedDevicesList.addAll(it)
                adapterMbp.setList(assignedDevicesList)
                findViewById<TextView>(R.id.txt_noDevices).visibility = View.GONE
            }
            else{
                findViewById<TextView>(R.id.txt_noDevices).visibility = View.VISIBLE
            }

        })


        binding.retry.setOnClickListener {

            // This asks for the profile again; if it succeeds, the userInfo observer fetches the
            // devices again as well.
            viewmodel.getUserData()

        }
        findViewById<ImageView>(R.id.drawer_image).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.edit_image).setOnClickListener {
            // Sheet type 1 opens EditProfileActivity with every cached profile value, type 2 opens
            // the username QR screen, and any other type does nothing.
            BottomSheetUtil(this, true, object : onSingleItemClick {
                override fun onClick(str: String, type: Int) {
                    when (type) {
                        1 -> {
                            val intent = Intent(applicationContext, EditProfileActivity::class.java)
                            intent.putExtra("imageurl", imageUrl)
                            intent.putExtra("username", username)
                            intent.putExtra("about", about)
                            intent.putExtra("contact", contact)
                            intent.putExtra("fname", fname)
                            intent.putExtra("lname", lname)
                            intent.putExtra("useremail", useremail)
                            intent.putExtra("countrycode", countrycode)
                            intent.putExtra("coutryname", coutryname)
                            intent.putExtra("motiwiid", motiwiid)
                            intent.putExtra("motwiUsername", motwiUsername)
                            intent.putExtra("useremail", useremail)
                            intent.putExtra("countryId", countryId)
                            intent.putExtra("iso",iso)
                            startActivity(intent)
                            overridePendingTransition(R.anim.slide_up, 0)
                        }
                        2 -> {
                            val intent = Intent(applicationContext, USerNameQrCodeActivity::class.java)
                            intent.putExtra("motwiUsername", motwiUsername)
                            startActivity(intent)
                            overridePendingTransition(R.anim.slide_up, 0)
                        }
                    }
                }
            })

        }
        // This opens the same QR screen as sheet option 2, but without the slide_up transition.
        findViewById<ImageView>(R.id.qr_image).setOnClickListener {
            val intent = Intent(this, USerNameQrCodeActivity::class.java)
            intent.putExtra("motwiUsername", motwiUsername)
            startActivity(intent)
        }
        // A stored "spanish" or "italian" selects its own label; "english", a missing key (read as
        // "") or any other value shows the English label.
        if (SharedPreferenceManager.read("language","").equals("spanish")){
            findViewById<TextView>(R.id.text_language).text=getResources().getString(R.string.es)
        }
        else if (SharedPreferenceManager.read("language","").equals("italian")){
            findViewById<TextView>(R.id.text_language).text=getResources().getString(R.string.it)
        }
        else{
            findViewById<TextView>(R.id.text_language).text=getResources().getString(R.string.en)
        }
        findViewById<TextView>(R.id.text_ChangeLanguage).setOnClickListener {
            // Each branch sets the locale, stores its name under "language" for the label logic
            // above, and starts a new ProfileActivity with "from" set to "one"; this instance is
            // not finished.
            BottomSheetUtil(this,0,object : onSingleItemClick {
                override fun onClick(str: String, type: Int) {
                    when(type){
                        1 ->{
                                    // Option 1 picks Spanish only when APPID equals "YOUR_APP_ID",
                                    // otherwise English. Option 3 picks Italian; every other
                                    // option always picks Spanish.
                                    if (APPID=="YOUR_APP_ID"){
                                        LocaleManager.setNewLocale(this@ProfileActivity,"es")
                                        SharedPreferenceManager.write("language","spanish")
                                    }
                            else{
                                        LocaleManager.setNewLocale(this@ProfileActivity, "en")
                                        SharedPreferenceManager.write("language","english")

                                    }
                            // Option 1 restarts the screen whichever of the two locales it picked.
                            val intent= Intent(this@ProfileActivity, ProfileActivity::class.java)
                            intent.putExtra("from","one")
                            startActivity(intent)
                        }
                        3 ->{
                            LocaleManager.setNewLocale(this@ProfileActivity, "it")
                            SharedPreferenceManager.write("language","italian")
                            val intent= Intent(this@ProfileActivity, ProfileActivity::class.java)
                            intent.putExtra("from","one")
                            startActivity(intent)
                        }
                        else ->{
                            LocaleManager.setNewLocale(this@ProfileActivity, "es")
                            SharedPreferenceManager.write("language","spanish")
                            val intent= Intent(this@ProfileActivity, ProfileActivity::class.java)
                            intent.putExtra("from","one")
                            startActivity(intent)
                        }
                }
                }
            })

        }
        findViewById<TextView>(R.id.text_ChangePassword).setOnClickListener {
            // This starts UpdatePasswordActivity and leaves the profile screen open underneath.
            startActivity(Intent(this,UpdatePasswordActivity::class.java)) }

    }
    private fun bindDevicesList(activity: ProfileActivity, data: List<Device>?) {
        if (data != null && data.size > 0) {
            activity.devicesList.clear()
            activity.devicesList.addAll(data)
            activity.adapter.setList(activity.devicesList)
            activity.findViewById<TextView>(R.id.txt_noDevices).visibility = View.GONE
        }
        else{
            activity.findViewById<TextView>(R.id.txt_noDevices).visibility = View.VISIBLE
        }

    }

    // Reopened with "from" = "one" after a language change: the home screen is started too
    private fun getBundel() {
        // Only the "from" extra is checked, so a missing bundle or any other value starts nothing
        // extra.
        val bundel = intent.extras
        if (bundel != null) {
            if (bundel.getString("from","").equals("one")){
                startActivity(Intent(this@ProfileActivity,HomeNewActivity::class.java))
            }

        }
    }


    private fun setData() {

        motwiUsername = SharedPreferenceManager.read("username", "")
        imageUrl = SharedPreferenceManager.read("profileImage", "")
        about = SharedPreferenceManager.read("about", "")
        contact = SharedPreferenceManager.read("contact", "")
        fname = SharedPreferenceManager.read("fname", "")
        lname = SharedPreferenceManager.read("lname", "")
        motiwiid = SharedPreferenceManager.read("motwiId", "")
        useremail = SharedPreferenceManager.read("email", "")
        countrycode = SharedPreferenceManager.read("contryCode", "")
        coutryname = SharedPreferenceManager.read("countryName", "")
        username = SharedPreferenceManager.read("fullname", "")
       iso = SharedPreferenceManager.read("iso", "")
       countryId=SharedPreferenceManager.read("countryId","")

        findViewById<TextView>(R.id.text_username).text = username
        findViewById<TextView>(R.id.text_contact).text = "+" + countrycode + " " + contact
        findViewById<TextView>(R.id.text_useremail).text = useremail
        findViewById<TextView>(R.id.text_email).text = motwiUsername
        Glide.with(applicationContext).load(imageUrl).apply(
            RequestOptions.placeholderOf(R.drawable.grey_noimage).error(R.drawable.grey_noimage)
        ).into(findViewById<CircleImageView>(R.id.user_image))

    }

    override fun onResume() {
        super.onResume()

        // This runs after onCreate and again on every return, for example from
        // EditProfileActivity, so edited values are fetched again and reach the observers
        // registered in onCreate.
        viewmodel.getUserData()
    }


    private fun setRecylview() {

        // The device list scrolls vertically in normal order.
        findViewById<RecyclerView>(R.id.rec_device).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapterMbp = DeviceListAdapterMbp(this, object :ItemClick<Devices>{
            override fun onItemClicked(obj: Devices, type: Int, position: Int) {
                // The tapped entry's device and deviceState go to NewMenu2Activity through its
                // companion function; this screen then finishes with the slide_right and
                // slide_stay animations.
                NewMenu2Activity.addFragmentFromVehicleListMbp(obj.device, obj.deviceState)
                finish()
                overridePendingTransition(R.anim.slide_right, R.anim.slide_stay)
            }

        })
        findViewById<RecyclerView>(R.id.rec_device).adapter = adapterMbp

    }


    override fun onStartCall() {
        // Each request start shows the shared progress bar from UtilsJva.
        UtilsJva.ShowProgressBar(this)

    }

    override fun onError(type: String, message: String) {

        // Only a failed "GetUserDetails" request switches to the no-data layout; errors of any
        // other type keep the current views and only show the dialog.
        if (type.equals("GetUserDetails")){
            findViewById<LinearLayout>(R.id.noDataLayout).visibility = View.VISIBLE
            findViewById<NestedScrollView>(R.id.displayLayout).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.edit_image).visibility = View.INVISIBLE
        }

        Error_retryDialog(this, resources.getString(R.string.ERROR_TITLE),message,object : OnDialogClose{
        override fun onClose() {
            // Closing the dialog retries the request: a profile error calls getUserData, and every
            // other type calls getData.
            if (type.equals("GetUserDetails")){
                viewmodel.getUserData()
            }
            else{
                viewmodel.getData()
            }
        }

   })
    }

    override fun onSuccess(type: String, strResponse: String) {

    }


}
