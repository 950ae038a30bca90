/*
 * Shows and edits the signed-in user's account profile: name, country, masked phone number, email
 * and avatar. It also links to screens that change phone, email or password, or delete the
 * account. onCreate wires the views and observes three ProfileViewmodel streams: userInfo fills
 * the screen from the server, isFromLoacal fills it from SharedPreferences, and countries
 * refreshes the shared countryList, which two AsyncTasks also cache in Room. Name and country
 * edits go through viewmodel.editProfile and come back through onSuccess or onError. A picked or
 * captured image goes through load_Image to editProfile here, a Retrofit multipart call whose
 * success rewrites the saved profile preferences.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.Uploadfcmimage
import com.apps.motwi.dialogs.EditProfileDialogs
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.loacalcaching.MotwiRommDatabase
import com.apps.motwi.localization.MotwiApplication
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.model.user_info.UserDetilas
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.FileUtils
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.MY_PERMISSIONS_REQUEST_CODE
import com.apps.motwi.utility.ProgressDialogUtils
import com.apps.motwi.utility.REQUEST_IMAGE_GALLARY
import com.apps.motwi.utility.REQUEST_UPDATE_ACCNT
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnEditClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.loadImageCircle
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.networking.ProgressRequestBody
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.activity_account.*

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.util.UUID

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements onApiCall for viewmodel results, OnNetworkListener for connectivity hooks from the
 * base class, and ProgressRequestBody.UploadCallbacks for progress from the multipart image body.
 * The fields below are written by the two profile observers and read later by the click handlers
 * and the outgoing intents.
 */
class AccountActivity : BaseNetworkActivity(), onApiCall,BaseNetworkActivity.OnNetworkListener,ProgressRequestBody.UploadCallbacks{
    private var isOffline: Boolean = false

    lateinit var viewmodel: ProfileViewmodel
    var motwiUsername : String? = null
    var username : String? = null
    var countrycode : String? = null
    /**
     * Id of the profile country. It comes from result.countryId online or the "countryId"
     * preference offline, is replaced by the country dialog, and is what Save sends as the
     * country.
     */
    var countryId : String? = null
    var coutryname : String? = null
    var countryCodeContact : String? = null
    var contactCountryId : String = ""
    /**
     * ISO code of the contact number's country. Child screens receive it lowercased.
     */
    var iso  : String? = null
    var fname : String? = null
    var lname : String? = null
    var motiwiid : String? = null
    var contact : String? = null
    /**
     * Email from the launching intent. It is shown only when isFromBase and isPhone are both
     * false, and it is passed on to DeleteVerificationActivity.
     */
    var email : String = ""
    var useremail : String? = null
    var imageUrl : String? = null
    var about : String? = null
    var language : String? = null
    /**
     * Id of the contact number's country. Save passes it alongside countryId, and it is never
     * changed by the country dialog.
     */
    var countryIdContact : String? = null
    /**
     * Shared by the country dialog, the intents for child screens and both AsyncTasks. It is
     * filled from the Room cache or from the viewmodel's countries stream, and it must only be
     * changed on the main thread.
     */
    val countryList = ArrayList<Country>()
    /**
     * True after server data and false after local data; each change is mirrored to
     * setOnlineStatus.
     */
    private var isOnlineData : Boolean = true
    lateinit var progressDialogUtils : ProgressDialogUtils
    /**
     * Set by the outcome of editProfile: true after a status-1 reply, false after any other status
     * or a parse exception.
     */
    var isUpdate: Boolean? = false
    /**
     * isFromBase and isPhone come from intent extras. They choose which phone code and email the
     * two profile observers display.
     */
    var isFromBase : Boolean? = null
    var isDarkmode : Boolean? = null
    var isPhone : Boolean? = null
    /**
     * Starts as the intent's "phoneCode" extra. It is then overwritten by the server's
     * contactCountry.phonecode, or parsed from the "contryCode" preference offline.
     */
    var phoneCode = 0
    /**
     * True between the Edit and Save taps. The country picker only opens while it is set.
     */
    var isEdit : Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preferences are initialised before any read below, because dark mode, the offline
        // profile and the avatar URL all come from SharedPreferenceManager.
        SharedPreferenceManager.init(this)
        val application = application
        val factory= ProfileFactory(application,this)
        progressDialogUtils  = ProgressDialogUtils(this)
        setOnNetworkListener(this)

        // The factory is built with this activity, which implements onApiCall; onSuccess and
        // onError further down are the handlers for that interface.
        viewmodel = ViewModelProviders.of(this,factory).get(ProfileViewmodel::class.java)
        // Dark mode is the default when the preference has never been written.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE,true)
        if (isDarkmode!!){
            setDarkModeUiMBP()
        }else {
            setLightModeUiMBP()
        }
        // getIntentData runs before the first profile request. This way isFromBase, isPhone,
        // email, contact and phoneCode are already set when an observer formats them.
        getIntentData()
        enableView()
        // Starts the profile load. Results arrive later through the userInfo or isFromLoacal
        // observers registered at the end of onCreate.
        viewmodel.getUserData()

        imgCamera.setOnClickListener {
            chooseGallaryNdCamera()
        }
        imgUser.setOnClickListener {
            chooseGallaryNdCamera()
        }

        // Switches the header into edit mode: the editable name field replaces the label and the
        // header gets a border. disableView then dims the other rows, so the country value is the
        // only other tappable target.
        txtEdit.setOnClickListener {
            txtSave.visibility=View.VISIBLE
            edtUSername.visibility=View.VISIBLE
            txt_userName.visibility= View.INVISIBLE
            txtEdit.visibility= View.INVISIBLE
            topInnerLayout.background=resources.getDrawable(R.drawable.ok_border)
            isEdit= true
            disableView()
        }

        imgQR.setOnClickListener {
            startActivity(Intent(applicationContext, USerNameQrCodeActivity::class.java))
        }
        txtSave.setOnClickListener {
            UtilsJva.hideKeyboard(this)
            // isValidFullname gates Save. On failure the error is shown on the field and edit mode
            // stays on.
            if (!Utils.isValidFullname(edtUSername.text.toString().trim())) {
                edtUSername.error = getString(R.string.ALERT_ENTER_YOUR_FULL_NAME)
            } else  {
                // Sends the trimmed name with the current countryId (which the country dialog may
                // have changed), the contact, the contact-country id and the server email. The
                // empty first argument carries no file. The label itself is only updated in
                // onSuccess, once the server accepts.
                viewmodel.editProfile("",edtUSername.text.toString().trim(),
                    countryId.toString(),contact.toString(),countryIdContact.toString(),useremail.toString())

                // The screen returns to display mode straight after the request is made, without
                // waiting for the reply.
                txtSave.visibility=View.INVISIBLE
                edtUSername.visibility=View.INVISIBLE
                txt_userName.visibility= View.VISIBLE
                txtEdit.visibility= View.VISIBLE
                topInnerLayout.background=null
                edtUSername.error=null
                isEdit= false
                enableView()
            }
        }

        back_image.setOnClickListener {
            onBackPressed()
        }

        // Opens the update screen in email mode (isPhone false). Its result comes back under
        // REQUEST_UPDATE_ACCNT, which onActivityResult only logs.
        constraint3.setOnClickListener {
            val intent = Intent(this, UpdateVerifyEmailPhoneActivity::class.java)
            intent.putExtra("contactNo",contact)
            intent.putExtra("isFromNew",false)
            intent.putExtra("contactCountryId",countryId)
            intent.putExtra("countryList",countryList as Serializable)
            intent.putExtra("phoneCode",phoneCode)
            intent.putExtra("isPhone",false)
            intent.putExtra("email",txtEmailValue.getText().toString().trim())
            // iso.toString() turns a null iso into the text "null". Otherwise the code is
            // lowercased, so "US" becomes "us".
            intent.putExtra("countryCodeValue",iso.toString().lowercase())
            startActivityForResult(intent, REQUEST_UPDATE_ACCNT)
        }


        // Opens the mobile/email edit screen for the phone number. The data is passed in a Bundle
        // rather than as separate intent extras.
        constraint2.setOnClickListener {
            val intent = Intent(this, EditMobileEmailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("countryList",countryList as Serializable)
            bundle.putSerializable("contactNo",contact)
            bundle.putBoolean("isPhone",true)
            bundle.putBoolean("isPhoneNew",false)
            bundle.putString("email",txtEmailValue.getText().toString().trim())
            bundle.putString("countryCodeValue",iso.toString().lowercase())
            Log.d("email-",email)
            intent.putExtras(bundle)
            startActivityForResult(intent, REQUEST_UPDATE_ACCNT)
        }



        // Opens the delete verification screen with the intent's email and the contact details.
        // Its result, under request code 1, is handled only by super.onActivityResult.
        constraint4.setOnClickListener {
            val intent = Intent(this, DeleteVerificationActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("isPhone",true)
            bundle.putInt("phoneCode",phoneCode)
            bundle.putString("contactNo",contact)
            bundle.putString("email",email)
            bundle.putString("contactCountryId",countryId)
            bundle.putString("countryCodeValue",iso.toString().lowercase())
            intent.putExtras(bundle)
            startActivityForResult(intent, 1)
        }

        // Taps outside edit mode are ignored. With an empty countryList the first tap only
        // requests countries from the viewmodel; once the countries observer fills the list, a
        // later tap opens the picker.
        txt_Country_value.setOnClickListener {
                if (isEdit){
                    if (countryList.size>0) {
                        EditProfileDialogs(
                            this,
                            4,
                            countrycode.toString(),
                            iso.toString(),
                            countryId.toString(),
                            countryList,
                            resources.getString(R.string.MSG_SELECT_COUNTRY),
                            resources.getString(R.string.EDIT_ACCOUNT_TXT_COUNTRY),
                            coutryname.toString(),
                            object : OnEditClose {
                                override fun onClose(value: String, type: Int, extraString: String, phoneCode: String, iso: String) {
                                    // the picked country is shown and sent with the name on Save
                                    countryId = extraString
                                    txt_Country_value.text = value
                                }
                            }
                        )
                    }else{
                        viewmodel.getCountryData()
                    }
                }
        }

        // Opens the password screen. It also uses request code 1, so its result reaches only
        // super.onActivityResult.
        constraint1.setOnClickListener {
            val intent = Intent(this, UpdatePasswordActivity::class.java)
            intent.putExtra("contactNo",contact)
            intent.putExtra("isFromNew",false)
            intent.putExtra("contactCountryId",countryId)
            intent.putExtra("countryList",countryList as Serializable)
            intent.putExtra("phoneCode",phoneCode)
            intent.putExtra("isPhone",true)
            intent.putExtra("email",txtEmailValue.getText().toString().trim())
            intent.putExtra("countryCodeValue",iso.toString().lowercase())
            startActivityForResult(intent, 1)
        }

        // A non-null list replaces countryList and is written to Room by PutCountryListTask. A
        // null list just empties countryList.
        val countries = viewmodel.countries
        countries.observe(this, { items ->
            setLoadFromOnline(true)
            loadFromOnline= true
            if (items != null) {
                countryList.clear()
                countryList.addAll(items)

            // PutCountryListTask copies countryList when it is constructed, so it must be created
            // after addAll for the snapshot to hold the new items.
            PutCountryListTask().execute()

            } else {
                countryList.clear()
            }
        })

            // Runs for each server profile. A deleted account logs out and finishes the screen.
            // Otherwise the delete row is shown and every field is refreshed from the result.
            viewmodel.userInfo.observe(this@AccountActivity,{
                val element: com.apps.motwi.model.user_info.UserDetilas = it
                if (element.result.deletedUser){
                    logoutfun()
                    finish()
                }else{
                    constraint4.visibility=View.VISIBLE
                }
                setLoadFromOnline(true)
                loadFromOnline= true
                // Reading the country cache here means every profile load also fills countryList,
                // with a network fetch when the cache is empty.
                getCountryListFromDb().execute()
                if (it != null){
                    isOnlineData = true
                    setOnlineStatus(true)
                    motwiUsername = it.result.adminUser.username
                    imageUrl = it.result.adminUser.fileUrl
                    about = it.result.about
                    contact = it.result.contact
                    fname = it.result.fname
                    lname = it.result.lname
                    motiwiid = it.result.adminUser.id
                    useremail = it.result.adminUser.email
                    // countrycode and coutryname describe the profile country. countryCodeContact,
                    // phoneCode, iso and countryIdContact describe the country of the contact
                    // number.
                    countrycode = it.result.countryId.phonecode
                    countryCodeContact = it.result.contactCountry.phonecode.toString()
                    phoneCode = it.result.contactCountry.phonecode
                    coutryname = it.result.countryId.nicename
                    username = it.result.fname
                    iso = it.result.contactCountry.iso
                    countryIdContact = it.result.contactCountry.id.toString()
                    countryId = it.result.countryId.id
                    txt_userName.text = username.toString().trim()
                    txt_Country_value.text = coutryname
                    // The avatar comes from the saved "profileImage" preference, not from
                    // imageUrl. With nothing saved, initials from the name are shown over a random
                    // tint.
                    val value=SharedPreferenceManager.read("profileImage","").toString()
                    if (value.isEmpty()){
                        txtName.setText(Utils.getShortName(txt_userName.text.toString()))
                        imgUser.setColorFilter(Utils.randomColor())
                    }else {
                        Glide.with(applicationContext)
                            .load(value)
                            .apply(
                                RequestOptions.placeholderOf(R.drawable.grey_noimage).error(
                                    R.drawable.grey_noimage
                                )
                            )
                            .into(imgUser)

                    }
                    // Masks the number by keeping only the characters from index 6 on: contact
                    // "9876543210" with code 91 shows "(+91) ******3210". The phone code comes
                    // from phoneCode only in the not-from-base phone case. The email shown is the
                    // server's, except in the not-from-base email case, which shows the intent's
                    // email.
                    if(!isFromBase!!) {
                        if (isPhone!!) {
                            txtPhoneNumber.text =
                                "(+${phoneCode}) ******${contact!!.substring(6,contact!!.length)}"
                            txtEmailValue.text = useremail
                            Log.e("step", "a")
                        } else {
                            txtPhoneNumber.text =
                                "(+$countryCodeContact) ******${contact!!.substring(6,contact!!.length)}"
                            txtEmailValue.text = email
                            Log.e("step", "b")
                        }

                    }else {
                        txtPhoneNumber.text = "(+${countryCodeContact}) ******${contact!!.substring(6,contact!!.length)}"
                        txtEmailValue.text = useremail
                        Log.e("step", "c")
                    }
                    edtUSername.setText(username.toString().trim())
                }
            })

            // Offline path: when the viewmodel reports local data, the same fields are filled from
            // SharedPreferences. Many of the keys read here are the ones editProfile writes on
            // success.
            viewmodel.isFromLoacal.observe(this, androidx.lifecycle.Observer {
                if (it){
                    setLoadFromOnline(false)
                    username = SharedPreferenceManager.read("username", "")
                    motwiUsername = SharedPreferenceManager.read("username", "")
                    // countryIdContact and countryId both read the single "countryId" key, so
                    // offline the contact country and the profile country share one id.
                    countryIdContact = SharedPreferenceManager.read("countryId","").toString()
                    countrycode = SharedPreferenceManager.read("contryCode", "")
                    iso = SharedPreferenceManager.read("iso", "")
                    countryId = SharedPreferenceManager.read("countryId", "")
                    fname = SharedPreferenceManager.read("fullname", "")
                    lname = SharedPreferenceManager.read("lname", "")
                    motiwiid = SharedPreferenceManager.read("motwiId", "")
                    contact = SharedPreferenceManager.read("contact", "")
                    useremail = SharedPreferenceManager.read("email", "")
                    imageUrl = SharedPreferenceManager.read("profileImage", "")
                    about = SharedPreferenceManager.read("about", "")
                    countryCodeContact = SharedPreferenceManager.read("contryCode", "")
                    // phoneCode is parsed only from a non-empty code. Otherwise it keeps the value
                    // from the intent.
                    if (countryCodeContact != "" && countryCodeContact != null) {
                        phoneCode = countryCodeContact!!.toInt()
                    }
                    coutryname = SharedPreferenceManager.read("countryName", "")
                    isOnlineData = false
                    setOnlineStatus(false)
                    txt_userName.text = username.toString().trim()
                    txt_Country_value.text = coutryname
                    // This unmasked text is replaced by one of the masked forms set below.
                    txtPhoneNumber.text = "(+" + countryCodeContact + ") " + contact
                    val value=SharedPreferenceManager.read("profileImage","").toString()
                    if (value.isEmpty()){
                        txtName.setText(Utils.getShortName(txt_userName.text.toString()))
                        imgUser.setColorFilter(Utils.randomColor())
                    }else {
                        Glide.with(applicationContext)
                            .load(value)
                            .apply(
                                RequestOptions.placeholderOf(R.drawable.grey_noimage).error(
                                    R.drawable.grey_noimage
                                )
                            )
                            .into(imgUser)

                    }
                    if(!isFromBase!!) {
                        if (isPhone!!) {
                            txtPhoneNumber.text =
                                "(+${phoneCode}) ******${contact!!.substring(6,contact!!.length)}"
                            txtEmailValue.text = useremail
                            Log.e("step", "d")
                        } else {
                            txtPhoneNumber.text =
                                "(+$countryCodeContact) ******${contact!!.substring(6,contact!!.length)}"
                            txtEmailValue.text = email
                            Log.e("step", "e")
                        }

                    }else {
                        txtPhoneNumber.text = "(+${countryCodeContact}) ******${contact!!.substring(6,contact!!.length)}"
                        txtEmailValue.text = useremail
                        Log.e("step", "f")
                    }
                    edtUSername.setText(username.toString().trim())
                    // Offline, the country cache is read after the fields are set. If Room is
                    // empty, getCountryListFromDb still asks the viewmodel for countries.
                    getCountryListFromDb().execute()
                }
            })

    }

    /**
     * Reads the launch extras. With no extras the !! throws, the catch logs it, and isFromBase and
     * isPhone stay null. Missing booleans read as false and a missing phoneCode as 0. A missing
     * email becomes the text "null", because it is concatenated onto an empty string.
     */
    private fun getIntentData() {
        try{
            if (intent != null){
                val bundle  = intent.extras!!
                isFromBase = bundle.getBoolean("isFromBase")
                email = "" + bundle.getString("email")
                phoneCode = bundle.getInt("phoneCode")
                contact = bundle.getString("contactNo")
                isPhone = bundle.getBoolean("isPhone")

                Log.d("email ", "account-" + email + ", get isFromBase - ," + isFromBase)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }


    /**
     * Both the camera icon and the avatar open the same action sheet through here.
     */
    private fun chooseGallaryNdCamera() {
        showBottomSheetDialog()
    }


    /**
     * Inflates activity_account without a parent and hands it to appendContainerView. The
     * synthetic view properties used in this class look up their views from the activity, so they
     * need this layout attached.
     */
    override fun initActivity() {
        val rootView: View = layoutInflater.inflate(R.layout.activity_account, null)
        appendContainerView(rootView)
    }
    /**
     * Writes the bitmap as a JPEG into the app-private "Images" directory under a random UUID
     * name, so each call creates a new file. Quality 2 on the 0–100 scale gives a small, heavily
     * compressed image. On IOException the error is logged and the path is still returned.
     */
    fun bitmapToFile(bitmap: Bitmap): String {
        // Get the context wrapper instance
        val wrapper = ContextWrapper(applicationContext)

        // Initialize a new file instance to save bitmap object
        var file = wrapper.getDir("Images", MODE_PRIVATE)
        file = File(file, "${UUID.randomUUID()}.jpg")

        try {
            // Compress the bitmap and save in jpg format
            val stream: OutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 2, stream)
            stream.flush()
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Return the saved bitmap path
        return file.absolutePath
    }
    /**
     * Uploads the chosen image along with the current contact, the displayed name, the
     * contact-country id, the displayed email and an empty about.
     */
    private fun load_Image(uriString : String) {
        Log.e("SelectedPAth", uriString)
        editProfile(
            uriString,contact.toString(),
            txt_userName.text.toString(),countryIdContact.toString(),
            txtEmailValue.text.toString(),""
        )
    }
    /**
     * Sends the profile and an optional image to changeUserDetails as a multipart form. Each text
     * value becomes a form part, and the image becomes the "file" part unless its cleaned name is
     * empty, as it is for an empty path. Without a network connection, only the internet alert is
     * shown.
     */
    fun editProfile(
        filePathStr: String,
        mobileNo: String,
        fName: String,
        country: String,
        email: String,
        about: String
    ) {
        if (Utils.isNetworkConnected(this)) {
            // The profile id comes from the "usersid" preference, which a successful reply
            // overwrites with result.id.
            val usersid = SharedPreferenceManager.read("usersid", "").toString()
            val body = RequestBody.create(MultipartBody.FORM, usersid)
            val bodycontact =
                RequestBody.create(MultipartBody.FORM, mobileNo)
            val bodyFname = RequestBody.create(MultipartBody.FORM, fName)
            val bodyemail = RequestBody.create(MultipartBody.FORM, email)
            val countryBody = RequestBody.create(MultipartBody.FORM, country)
            val aboutBody = RequestBody.create(MultipartBody.FORM, about)
            val file = File(filePathStr)
            val distributorId =
                RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())
            var fileToUpload: MultipartBody.Part? = null
            var filename: String = file.getName()
            // Spaces become underscores and slashes are dropped, so "my photo.jpg" becomes
            // "my_photo.jpg".
            filename = filename.replace(" ", "_").replace("/", "")
            // ProgressRequestBody reports upload progress to this activity's onProgressUpdate,
            // onError and onFinish.
            val fileBody = ProgressRequestBody(file, "image/*", this)
            fileToUpload = if (filename == "") {
                null
            } else {
                MultipartBody.Part.createFormData("file", "" + filename, fileBody)
            }

            // pnCenter stays visible until onResponse, onFailure or the catch below hides it.
            pnCenter.setVisibility(View.VISIBLE)
            try {
                val apiInterface =
                    ApiUtils.getInstance()
                val call: Call<UserDetilas> = apiInterface.changeUserDetails(
                    fileToUpload,
                    body,
                    bodycontact,
                    bodyFname,
                    countryBody,
                    countryBody,
                    bodyemail,
                    aboutBody,
                    distributorId
                )
                call.enqueue(object : Callback<com.apps.motwi.model.user_info.UserDetilas?> {
                    override fun onResponse(
                        call: Call<com.apps.motwi.model.user_info.UserDetilas?>,
                        response: Response<com.apps.motwi.model.user_info.UserDetilas?>
                    ) {
                        Log.d("response", response.body().toString())
                        pnCenter.setVisibility(View.GONE)
                        // Status 1 means success. The reply becomes the cached profile in
                        // SharedPreferences, which the offline observer and onBackPressed read
                        // later.
                        if (response.body() != null) {
                            try {
                                val detilas = response.body()!!
                                if (detilas.status == 1) {
                                    SharedPreferenceManager.write(
                                        "userId",
                                        detilas.result.adminUser.id
                                    )
                                    SharedPreferenceManager.write(
                                        "username",
                                        detilas.result.adminUser.username
                                    )
                                    SharedPreferenceManager.write(
                                        "usersid",
                                        detilas.result.id
                                    )
                                    SharedPreferenceManager.write(
                                        "fname",
                                        detilas.result.fname
                                    )
                                    SharedPreferenceManager.write(
                                        "lname",
                                        detilas.result.lname
                                    )
                                    SharedPreferenceManager.write(
                                        "contact",
                                        detilas.result.contact
                                    )
                                    SharedPreferenceManager.write(
                                        "countryId",
                                        detilas.result.countryId.id
                                    )
                                    SharedPreferenceManager.write(
                                        "contryCode",
                                        detilas.result.countryId.phonecode
                                    )
                                    SharedPreferenceManager.write(
                                        "email",
                                        detilas.result.adminUser.email
                                    )
                                    SharedPreferenceManager.write(
                                        "profileImage",
                                        detilas.result.adminUser.fileUrl
                                    )
                                    SharedPreferenceManager.write(
                                        "about",
                                        detilas.result.about
                                    )
                                    // "fullname" also gets fname, because the offline observer
                                    // reads the name from "fullname".
                                    SharedPreferenceManager.write(
                                        "fullname",
                                        detilas.result.fname
                                    )
                                    Utils.showSnackbar(root, detilas.message)
                                    // The avatar is redrawn from the local file path rather than
                                    // the returned URL, so it changes without another fetch.
                                    loadImageCircle(imgUser,null,filePathStr)
                                    isUpdate = true
                                } else {
                                    isUpdate = false
                                    Utils.showSnackbar(root, detilas.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                isUpdate = false
                            }
                        } else {
                            // A null body, which Retrofit gives for a non-2xx reply, shows the
                            // general error.
                            Utils.showSnackbar(root, resources.getString(R.string.MSG_GENERAL_ERROR))
                        }
                    }

                    override fun onFailure(
                        call: Call<com.apps.motwi.model.user_info.UserDetilas?>,
                        t: Throwable
                    ) {
                        // On a network failure, both loaders are hidden before the general error
                        // is shown.
                        hideLoader()
                        pnCenter.setVisibility(View.GONE)
                        Utils.showSnackbar(root, resources.getString(R.string.MSG_GENERAL_ERROR))
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                hideLoader()
                pnCenter.setVisibility(View.GONE)
            }
        } else {
            Utils.showSnackbar(root, getString(R.string.INTERNET_ALERT_MSG))
        }
    }

    /**
     * Posts a single image file to postImageFcm as the "file" part, with UtilsJva's progress bar
     * shown during the call. A non-1 status shows the server message, and a null body or a failure
     * shows the general error.
     */
    fun uploadImage(body:String){
        if (Utils.isNetworkConnected(this)){
            val file = File(body)
            var fileToUpload: MultipartBody.Part? = null
            var filename: String = file.getName()
            filename = filename.replace(" ", "_").replace("/", "")
            // Uses the same filename cleaning and empty-name rule as editProfile.
            val fileBody = ProgressRequestBody(file, "image/*", this)
            fileToUpload = if (filename == "") {
                null;
            } else {
                MultipartBody.Part.createFormData("file", "" + filename, fileBody)
            }

            UtilsJva.ShowProgressBar(this)

            try {
                val apiInterface =
                    ApiUtils.getInstance()
                val call: Call<ServerResponse<Uploadfcmimage>> = apiInterface.postImageFcm(
                    fileToUpload)
                call.enqueue(object : Callback<ServerResponse<Uploadfcmimage>?> {
                    override fun onResponse(
                        call: Call<ServerResponse<Uploadfcmimage>?>,
                        response: Response<ServerResponse<Uploadfcmimage>?>
                    ) {
                        Log.d("response", response.body().toString())
                        UtilsJva.HideProgressBar()

                        if (response.body() != null) {
                            try {
                                if (response.body()!!.status == 1) {
                                    val mCountry: Uploadfcmimage = response.body()!!.result!!

                                } else {
                                    Utils.showSnackbar(root, response.body()!!.message!!)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            Utils.showSnackbar(root, resources.getString(R.string.MSG_GENERAL_ERROR))
                        }
                    }

                    override fun onFailure(
                        call: Call<ServerResponse<Uploadfcmimage>?>,
                        t: Throwable
                    ) {
                        UtilsJva.HideProgressBar()
                        Utils.showSnackbar(root, resources.getString(R.string.MSG_GENERAL_ERROR))
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                UtilsJva.HideProgressBar()
            }
        } else {
            Utils.showSnackbar(root, getString(R.string.INTERNET_ALERT_MSG))
        }
    }

    /**
     * Adds up the three permission results. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1,
     * so the sum is 0 only when all three are granted; one denial gives -1. If no rationale
     * applies to any of them, the system dialog is requested; otherwise a snackbar offers the
     * settings page. With everything granted, the picker sheet opens.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            + ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            + ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_PERMISSIONS_REQUEST_CODE
                )
            } else {
                val snackbar = Snackbar.make(
                    root,
                    getString(R.string.permissionRequired),
                    Snackbar.LENGTH_LONG
                )
                    .setAction(getString(R.string.BTN_SETTINGS),
                        object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // Opens this app's details page in system settings, using a
                                // package: URI built from packageName.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                val uri = Uri.fromParts("package", packageName, null)
                                intent.data = uri
                                startActivity(intent)
                            }
                        })

                // The snackbar's message and action text are set to white on the accent colour.
                val mainTextView =
                    snackbar.getView().findViewById(R.id.snackbar_text) as TextView
                mainTextView.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                snackbar.getView().setBackgroundColor(resources.getColor(R.color.colorAccent))
                snackbar.show()
            }
        } else {
            showBottomSheetDialog()
        }
    }

    /**
     * Type 1 from the sheet means gallery; any other type opens the camera picker.
     */
    private fun showBottomSheetDialog() {
        BottomSheetUtil(
            this,
            resources.getString(R.string.choose_action),
            object : onSingleItemClick{
                override fun onClick(item: String, type: Int) {
                    if (type == 1){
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
     * Launches ImagePickerActivity with option 0, a locked 1:1 crop and a 1000×1000 size cap. Its
     * result arrives under request code 100, with the image Uri in the "path" extra.
     */
    private fun showCameraIntent() {
        ImagePickerActivity.clearCache(this)
        val intent = Intent(this, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1) // Change these values to crop different aspect ratio
        intent.putExtra("aspect_ratio_Y", 1)

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)

        startActivityForResult(intent, 100)
    }

    /**
     * Allows multiple selection, so the result may carry several items in clipData.
     */
    private fun showGalarryIntent() {
        ImagePickerActivity.clearCache(this)

        val intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_IMAGE_GALLARY)
    }

    /**
     * Dispatches on request code. Gallery and camera results lead to uploads through load_Image,
     * REQUEST_UPDATE_ACCNT is only logged, and 1001 with RESULT_OK closes the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For 1001 with RESULT_OK, onBackPressed finishes the screen and returns the saved avatar
        // URL.
        if(requestCode == 1001 ) {
            if (resultCode == RESULT_OK){
                onBackPressed()
                Log.e("step", "1")
            }

        } else if(requestCode == REQUEST_UPDATE_ACCNT){
            Log.e("step", "2")
        }
        else if(requestCode == REQUEST_IMAGE_GALLARY && resultCode == RESULT_OK){

            // Multi-select results arrive in clipData and a single pick in data. Each path that
            // FileUtils resolves triggers its own upload, so three images make three editProfile
            // calls; paths it cannot resolve are skipped.
            if (data != null && data.clipData != null) {
                for (i in 0 until data.clipData!!.itemCount) {
                    val imageUri = data.clipData!!.getItemAt(i).uri
                    val path = FileUtils.getPath(this, imageUri)
                    val file: File?
                    if (path != null) {
                        file = File(path)
                    }
                    if (path != null) {
                        load_Image(path)
                    }
                }
            }else{
                if (data?.data != null) {
                    val path = FileUtils.getPath(this, data.data!!)
                    val file: File?
                    if (path != null) {
                        file = File(path)
                    }
                    if (path != null) {
                        load_Image(path)
                    }
                }
            }
            Log.e("step", "3")
        }



        else if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker returns a Uri. The bitmap is loaded from it and saved again through
                // bitmapToFile, and the new file's path is what gets uploaded.
                val path = data.getParcelableExtra<Parcelable>("path")
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, path as Uri?)
                    val pathCamera=FileUtils.getPath(this, path)
                    Log.e("path", pathCamera)
                    bitmapToFile(bitmap)
                    load_Image(bitmapToFile(bitmap))
                } catch (e: IOException) {
                    e.printStackTrace()
                    Log.e("Image2",e.message.toString())
                }
            }
            Log.e("step", "4")
        }

    }
    /**
     * Display mode: all rows are opaque and the four action rows are clickable. The country, phone
     * and email values end up not clickable.
     */
    private fun enableView() {
        InfoLayout.alpha = 1f
        constraint1.alpha = 1f
        constraint2.alpha = 1f
        constraint3.alpha = 1f
        constraint4.alpha = 1f
        txt_Country_value.isClickable = true
        constraint1.isClickable = true
        constraint2.isClickable = true
        constraint3.isClickable = true
        constraint4.isClickable = true
        txt_Country_value.isClickable = false
        txtPhoneNumber.isClickable = false
        txtEmailValue.isClickable = false
    }
    /**
     * Edit mode: rows dim to 31% opacity and stop taking clicks, which leaves the country value as
     * the only clickable target.
     */
    private fun disableView() {
        InfoLayout.alpha = 0.31f
        constraint1.alpha = 0.31f
        constraint2.alpha = 0.31f
        constraint3.alpha = 0.31f
        constraint4.alpha = 0.31f
        txt_Country_value.isClickable = true
        constraint1.isClickable = false
        constraint2.isClickable = false
        constraint3.isClickable = false
        constraint4.isClickable = false
        txt_Country_value.isClickable = true
        txtPhoneNumber.isClickable = false
        txtEmailValue.isClickable = false
    }

    /**
     * Light colour set for the older layout: white background, grey rounded rows, and black text
     * and arrows.
     */
    private fun setLightModeUi() {
        resources?.let {
            val color = it.getColor(R.color.white)
            root.setBackgroundColor(color)
        }

        constraint3.background = getDrawable(R.drawable.transparant_radious_grey)
        constraint2.background = getDrawable(R.drawable.transparant_radious_grey)
        constraint1.background = getDrawable(R.drawable.transparant_radious_grey)
        topLayout.background = getDrawable(R.drawable.transparant_radious_grey)
        InfoLayout.background = getDrawable(R.drawable.transparant_radious_grey)

        txt_userName.setTextColor(resources.getColor(R.color.black))
        txtEdit.setTextColor(resources.getColor(R.color.black))
        edtUSername.setTextColor(resources.getColor(R.color.black))
        textView27.setTextColor(resources.getColor(R.color.black))
        setTintColors(drawer_image, R.color.black)
        back_image.background = resources.getDrawable(R.drawable.roundclose_light)

        appbar.setBackgroundColor(resources.getColor(R.color.white))
        textTitle3.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_arrow_right_black_24dp,0)
        textTitle2.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_arrow_right_black_24dp,0)
        textTitle1.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_arrow_right_black_24dp,0)

        textTitle3.setTextColor(resources.getColor(R.color.black))
        textTitle2.setTextColor(resources.getColor(R.color.black))
        textTitle1.setTextColor(resources.getColor(R.color.black))

        back_image.background = resources.getDrawable(R.drawable.roundclose_light)


        txt_Country_value.setTextColor(resources.getColor(R.color.black))
        txtPhoneNumber.setTextColor(resources.getColor(R.color.black))
        txtEmailValue.setTextColor(resources.getColor(R.color.black))
    }

    /**
     * Dark colour set for the older layout: darkColor background, black rounded rows, and white
     * text and arrows.
     */
    private fun setDarkModeUi() {
        resources?.let {
            val color = it.getColor(R.color.darkColor)
            root.setBackgroundColor(color)
        }


        constraint3.background = getDrawable(R.drawable.transparant_radious_black)
        constraint2.background = getDrawable(R.drawable.transparant_radious_black)
        constraint1.background = getDrawable(R.drawable.transparant_radious_black)
        topLayout.background = getDrawable(R.drawable.transparant_radious_black)
        InfoLayout.background = getDrawable(R.drawable.transparant_radious_black)

        txt_userName.setTextColor(resources.getColor(R.color.white))
        txtEdit.setTextColor(resources.getColor(R.color.white))
        edtUSername.setTextColor(resources.getColor(R.color.white))
        textView27.setTextColor(resources.getColor(R.color.white))
        setTintColors(drawer_image, R.color.white)

        appbar.setBackgroundColor(resources.getColor(R.color.darkColor))
        setTintColors(drawer_image, R.color.white)
        back_image.background = resources.getDrawable(R.drawable.roundclose)

        textTitle3.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_right_arrow_white,0)
        textTitle2.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_right_arrow_white,0)
        textTitle1.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_right_arrow_white,0)

        textTitle3.setTextColor(resources.getColor(R.color.white))
        textTitle2.setTextColor(resources.getColor(R.color.white))
        textTitle1.setTextColor(resources.getColor(R.color.white))

        back_image.background = resources.getDrawable(R.drawable.roundclose)


        txt_Country_value.setTextColor(resources.getColor(R.color.white))
        txtPhoneNumber.setTextColor(resources.getColor(R.color.white))
        txtEmailValue.setTextColor(resources.getColor(R.color.white))


    }


    /**
     * Light theme applied by onCreate: bg_mbp background, white rounded cards, textLabel colour on
     * labels and values, and light divider drawables.
     */
    private fun setLightModeUiMBP() {


        resources?.getColor(R.color.bg_mbp)?.let { root.setBackgroundColor(it) }

        resources?.getColor(R.color.white)?.let { appbar.setBackgroundColor(it) }
        contentView.background = getDrawable(R.drawable.transparant_radious_white)
        updateLayout.background = getDrawable(R.drawable.transparant_radious_white)
        constraint4.background = getDrawable(R.drawable.transparant_radious_white)

        txt_Account_label.setTextColor(resources.getColor(R.color.textLabel))
        txt_userName.setTextColor(resources.getColor(R.color.textLabel))
        txt_Country_label.setTextColor(resources.getColor(R.color.textLabel))
        txt_Country_value.setTextColor(resources.getColor(R.color.textLabel))
        txt_phone_number_label.setTextColor(resources.getColor(R.color.textLabel))
        txtPhoneNumber.setTextColor(resources.getColor(R.color.textLabel))
        txt_email_lable.setTextColor(resources.getColor(R.color.textLabel))
        txtEmailValue.setTextColor(resources.getColor(R.color.textLabel))
        textTitle1.setTextColor(resources.getColor(R.color.textLabel))
        textTitle2.setTextColor(resources.getColor(R.color.textLabel))
        textView27.setTextColor(resources.getColor(R.color.textLabel))
        textTitle3.setTextColor(resources.getColor(R.color.textLabel))

        setTintColors(drawer_image, R.color.textLabel)

        back_image.background = resources.getDrawable(R.drawable.roundclose_light_mbp)

        lineContry.background = resources?.getDrawable(R.drawable.bg_line_light)
        lineName.background = resources?.getDrawable(R.drawable.bg_line_light)
        linePhone.background = resources?.getDrawable(R.drawable.bg_line_light)
        linePhone2.background = resources?.getDrawable(R.drawable.bg_line_light)
        lineUpdatePhone.background = resources?.getDrawable(R.drawable.bg_line_light)

        setTintColors(imgCamera, R.color.textLabel)
        rlimgCamera.background = resources?.getDrawable(R.drawable.roundclose_light_mbp)

    }

    /**
     * Dark theme applied by onCreate when ISDARKMODEENBLE is true: dark_mbp background, black
     * rounded cards and white text. The dividers are set to bg_line_dark as plain colours rather
     * than drawables.
     */
    private fun setDarkModeUiMBP() {

        resources?.getColor(R.color.dark_mbp)?.let { root.setBackgroundColor(it) }

        resources?.getColor(R.color.bg_tab_dark)?.let { appbar.setBackgroundColor(it) }
        contentView.background = getDrawable(R.drawable.transparant_radious_black)
        updateLayout.background = getDrawable(R.drawable.transparant_radious_black)
        constraint4.background = getDrawable(R.drawable.transparant_radious_black)

        textView27.setTextColor(resources.getColor(R.color.white))
        txt_Account_label.setTextColor(resources.getColor(R.color.white))
        txt_userName.setTextColor(resources.getColor(R.color.white))
        txt_Country_label.setTextColor(resources.getColor(R.color.white))
        txt_Country_value.setTextColor(resources.getColor(R.color.white))
        txt_phone_number_label.setTextColor(resources.getColor(R.color.white))
        txtPhoneNumber.setTextColor(resources.getColor(R.color.white))
        txt_email_lable.setTextColor(resources.getColor(R.color.white))
        txtEmailValue.setTextColor(resources.getColor(R.color.white))
        textTitle1.setTextColor(resources.getColor(R.color.white))
        textTitle2.setTextColor(resources.getColor(R.color.white))
        textTitle3.setTextColor(resources.getColor(R.color.white))
        setTintColors(drawer_image, R.color.white)


        back_image.background = resources.getDrawable(R.drawable.roundclose_dark_mbp)




        lineContry.setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)
        lineName.setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)
        linePhone.setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)
        linePhone2.setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)
        lineUpdatePhone.setBackgroundColor(resources?.getColor(R.color.bg_line_dark)!!)

        setTintColors(imgCamera, R.color.white)
        rlimgCamera.background = resources?.getDrawable(R.drawable.roundclose_dark_mbp)

    }

    /**
     * Overrides the base reload hook by requesting the profile again.
     */
    override fun reloadData() {
        viewmodel.getUserData()
    }

    override fun currentNetworkStatus(isNetwork: Boolean) {
    }

    /**
     * Shows the internet snackbar; its refresh action requests the profile again.
     */
    override fun showSnakBar(padding: Int) {
        val event = object : OnSeekBarEvent{
            override fun onsetPadding() {
            }

            override fun onRefreshClick() {
                viewmodel.getUserData()
            }

            override fun onDismissSeekBar() {
            }
        }
        Utils.showInternetSnakBar(this,event,root)
    }

    override fun loadDataFromOnlineApi() {

    }

    override fun loadDataFromOfflineDb() {
    }

    override fun onStartCall() {
    }

    /**
     * Only "EditProfile" changes the screen, by copying the saved name into the label.
     * "cancelDeleteRequest" only shows the message, and any other type only hides the loader.
     */
    override fun onSuccess(type: String, strResponse: String) {
        hideLoader()
        if (type == "EditProfile"){
            txt_userName.text = edtUSername.text.toString().trim()
            Utils.showSnackbar(root, strResponse)
        } else if (type == "cancelDeleteRequest") {
            Utils.showSnackbar(root, strResponse)
        }
    }

    override fun onError(type: String, message: String) {
        hideLoader()
        // The retry dialog's close handler decides whether the profile is reloaded.
        Error_retryDialog(
            this,
            resources.getString(R.string.ERROR_TITLE),
            message,
            object : OnDialogClose {
                override fun onClose() {
                    // retry loading the profile unless the failed call was a delete cancellation
                    if (type != "cancelDeleteRequest") {
                        viewmodel.getUserData()
                    }
                }
            }
        )
    }


    /**
     * Always finishes with RESULT_OK and puts the saved "profileImage" URL in "profileUrl", so the
     * caller gets the latest avatar, or an empty string if none is saved.
     */
    override fun onBackPressed() {
        val value=SharedPreferenceManager.read("profileImage","").toString()
        val intent = Intent();
        intent.putExtra("profileUrl", value)
        setResult(RESULT_OK,intent)
        finish()
    }

    fun showLoadingProgressBar() {
        pbLoadingCommon.setVisibility(View.VISIBLE)
    }

    fun hideLoader() {
        pbLoadingCommon.visibility = View.INVISIBLE
    }

    /**
     * Upload progress from ProgressRequestBody is forwarded to progressDialogUtils.
     */
    override fun onProgressUpdate(percentage: Int) {
        Log.d("*****", "progress = $percentage")
        if (progressDialogUtils != null) {
            progressDialogUtils.updateProgress(percentage)
        }
    }

    /**
     * An upload error and an upload finish both close the progress dialog.
     */
    override fun onError() {
        if (progressDialogUtils != null) {
            progressDialogUtils.CloseDialog()
        }
        Log.d("*****", "error")
    }

    override fun onFinish() {
        if (progressDialogUtils != null) {
            progressDialogUtils.CloseDialog()
        }
        Log.d("*****", "finish")
    }

     /**
      * Loads cached countries off the main thread. If the cache yields nothing, the viewmodel
      * fetches countries, and the countries observer then stores them through PutCountryListTask,
      * so the next read hits the cache.
      */
     inner class getCountryListFromDb() : AsyncTask<Void, Void, List<Country>>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Runs on a worker thread and only reads the table. countryList is refilled in
         * onPostExecute, where a null result from the DAO leaves it empty.
         */
        override fun doInBackground(vararg params: Void): List<Country>? {
            // The database is opened with the application instance rather than this activity.
            val db = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
            val countryData = db.MotwiDao().getAllCountries()
            Log.d("country", countryData.toString())
            return countryData
        }


        override fun onPostExecute(result: List<Country>?) {
            super.onPostExecute(result)
            // Runs on the main thread, where countryList is refilled from the result.
            countryList.clear()
            if (result != null) {
                countryList.addAll(result)
                Log.d("country1", countryList.toString())
            }
            // Fetching when the list is empty is what fills the cache the first time.
            if (countryList.isEmpty())
                viewmodel.getCountryData()
        }
    }

    /**
     * Replaces the cached country table with a snapshot of countryList.
     */
    inner class PutCountryListTask : AsyncTask<Void, Void, String>() {
        // Copied on the main thread when the task is created, so the worker never reads countryList.
        private val countries = ArrayList(countryList)

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void): String {
            val db = MotwiRommDatabase.getDatabase(MotwiApplication.getInstance())
            // The delete runs before the insert, so the table ends up holding exactly the new
            // list; in the other order the delete would remove the rows just inserted.
            db.MotwiDao().deleteCountries()
            MotwiRommDatabase.getDatabase(MotwiApplication.getInstance()).MotwiDao()
                .insertCountries(countries)
            Log.d("country", countries.toString())
            return ""
        }


        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }


}
