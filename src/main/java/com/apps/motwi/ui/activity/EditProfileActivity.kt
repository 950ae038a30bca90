/*
 * Lets the user edit their profile name, phone number, email and photo, then uploads the changes
 * as one multipart request. Starting values arrive as intent extras and are shown in the text
 * views. Tapping a field opens EditProfileDialogs, whose close callback writes the new value back
 * to the view and, for the phone, also to contact, countryId and countrycode. A photo goes through
 * a permission check, a camera-or-gallery bottom sheet and ImagePickerActivity, whose result sets
 * Selectedpath. The save button reads these shared fields and calls editProfile, which caches the
 * returned profile in SharedPreferenceManager on success.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.R
import com.apps.motwi.databinding.ActivityEditProfileBinding
import com.apps.motwi.dialogs.EditProfileDialogs
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.model.user_info.UserDetilas
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.FileUtils
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.ProgressDialogUtils
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.interfaces.OnEditClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.networking.ProgressRequestBody
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_edit_profile.*
import java.io.File
import java.io.IOException
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Also serves as the onApiCall listener and as the upload-progress listener handed to
 * ProgressRequestBody, so the progress dialog is driven both by the request callbacks and by the
 * upload callbacks.
 */
class EditProfileActivity : BaseActivity() ,onApiCall, ProgressRequestBody.UploadCallbacks {
    lateinit var viewmodel : ProfileViewmodel
    lateinit var binding: ActivityEditProfileBinding
    var imageUrl  : String? = null
    var username   : String? = null
    var about      : String? = null
    var motwiUsername : String? = null
    var contact : String? = null
    var fname : String? = null
    var lname : String? = null
    /**
     * Phone code shown after "( +" in text_contact; replaced when the phone dialog closes.
     */
    var countrycode : String? = null
    var coutryname : String? = null
    var motiwiid : String? = null
    var useremail : String? = null
    var iso : String? = null
    var language : String? = null
    lateinit var progressDialogUtils: ProgressDialogUtils
    /**
     * Kind of the last edit dialog opened: 1 for full name, 2 for phone, 3 for email; it is passed
     * into EditProfileDialogs.
     */
    var type = 0
    /**
     * Filled by the countries observer; the phone dialog only opens while this list holds at least
     * one entry.
     */
    val countryList = ArrayList<Country>()
    var isValid = false
    private val SELECT_GALLERY: Int = 1090
    private val SELECT_CAMERA: Int = 1091
    private val MY_PERMISSIONS_REQUEST_CODE: Int = 1092
    /**
     * Request code for both picker launches; onActivityResult only handles results that carry it.
     */
    private val REQUEST_IMAGE: Int = 100
    private val SELECT_PHONE_NUMBER = 1096
    lateinit var imageUri: Uri
    /**
     * Local file path of the picked image; while it stays empty, editProfile builds no file part.
     */
    var Selectedpath: String = ""
    /**
     * Country id sent with the save; replaced by the phone dialog's extraString when that dialog
     * closes.
     */
    var countryId: String = ""
    private var lockAspectRatio = false
    private var setBitmapMaxWidthHeight = false
    private val ASPECT_RATIO_X = 16
    private val ASPECT_RATIO_Y = 9
    private val bitmapMaxWidth = 1000
    private val bitmapMaxHeight = 1000

    private val IMAGE_COMPRESSION = 80

    var fileName: String = ""

    private val PICTURE_RESULT = 129
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any Snackbar is shown, since every Snackbar here anchors
        // on binding.root.
        binding = DataBindingUtil.setContentView(this@EditProfileActivity, R.layout.activity_edit_profile)
        progressDialogUtils = ProgressDialogUtils(this@EditProfileActivity)
        // Extras are read before the views are filled at the end of onCreate, so the initial texts
        // and image come from the caller.
        getIntentData()
        viewmodel = ViewModelProviders.of(this@EditProfileActivity,ProfileFactory(application,this@EditProfileActivity)).get(ProfileViewmodel::class.java)
        // SharedPreferenceManager is initialised here, before editProfile reads "usersid" from it.
        SharedPreferenceManager.init(this)
        // Starts the country load; the result arrives through viewmodel.countries, which is
        // observed below.
        viewmodel.getCountryData()


        text_save.setOnClickListener {
            Log.d("contact",contact.toString())
            contact?.let { mobileNo ->
                editProfile(Selectedpath,mobileNo,text_fullname.text.toString(),countryId,text_useremail.text.toString(),"")
            }
        }

        // Keeps countryList as a copy of the latest list; a null value empties it, which makes the
        // phone field refetch instead of opening its dialog.
        viewmodel.countries.observe(this@EditProfileActivity, androidx.lifecycle.Observer {
            if(it != null){
                countryList.clear()
                countryList.addAll(it)
            }else{
                countryList.clear()
            }
        })
        text_fullname.setOnClickListener {
            type = 1
            // Only the displayed text changes here; the new name reaches the server when save
            // reads text_fullname.
            EditProfileDialogs(this@EditProfileActivity,type,countrycode,iso,countryId,countryList,resources.getString(R.string.change_fullname),resources.getString(R.string.ALERT_TITLE_FULL_NAME),text_fullname.text.toString(),object : OnEditClose{
                override fun onClose(value: String,type:Int,extraString: String,phoneCode :String,  iso: String) {
                    text_fullname.text = value
                }
            })
        }

        text_contact.setOnClickListener {
            // With no countries loaded yet, a tap only requests them again, and the user must tap
            // once more after the observer fills countryList. A null contact is passed to the
            // dialog as an empty string.
            if(countryList.size > 0){
                type = 2
                (contact ?: "").let { currentContact ->
                    EditProfileDialogs(this@EditProfileActivity,type,countrycode,iso,countryId,countryList,resources.getString(R.string.change_phonenumber),resources.getString(R.string.PHONE),currentContact,object : OnEditClose{
                        override fun onClose(value: String,type:Int,extraString: String,phoneCode :String,  iso: String) {
                            // The display format is "( +code) number", so phoneCode "44" and value
                            // "7700" give "( +44) 7700". Contact, countryId and countrycode are
                            // updated together, so the save uses the same country as the display.
                            text_contact.text = "( +"+phoneCode+") "+value
                            contact = value
                            countryId = extraString
                            countrycode = phoneCode
                        }
                    })
                }
            }else{
                viewmodel.getCountryData()
            }
        }
        text_useremail.setOnClickListener {
            type = 3
            EditProfileDialogs(this@EditProfileActivity,type,countrycode,iso,countryId,countryList,resources.getString(R.string.change_email),resources.getString(R.string.EMAIL),text_useremail.text.toString(),object : OnEditClose{
                override fun onClose(value: String,type:Int,extraString: String,phoneCode :String,  iso: String) {
                    text_useremail.text = value
                }
            })
        }
        back_image.setOnClickListener { onBackPressed() }

        // Opening the picker goes through checkPermissions, which shows the camera/gallery sheet
        // only once all three permissions are held.
        iv_edit.setOnClickListener {
            checkPermissions()
        }

        // Initial display from the intent extras; the contact line uses the same "( +code) number"
        // format as the phone dialog.
        text_fullname.text = fname
        text_contact.text = "( +"+countrycode+") "+contact
        text_useremail.text = useremail
        // The grey drawable is shown while the image loads and stays in place if the load fails.
        Glide.with(applicationContext).load(imageUrl).apply(
            RequestOptions.placeholderOf(R.drawable.grey_noimage).error(
                R.drawable.grey_noimage
            )
        ).into(user_image)
    }

    /**
     * Copies each expected extra into its field; an absent extra leaves that field null. Any
     * exception is swallowed, so the screen still opens with whatever was read.
     */
    private fun getIntentData() {
        try {
            if (intent != null) {

                imageUrl = intent.extras?.getString("imageurl")
                about = intent.extras?.getString("about")
                username = intent.extras?.getString("username")
                contact = intent.extras?.getString("contact")
                fname = intent.extras?.getString("fname")
                lname = intent.extras?.getString("lname")
                countrycode = intent.extras?.getString("countrycode")
                coutryname = intent.extras?.getString("coutryname")
                motiwiid = intent.extras?.getString("motiwiid")
                motwiUsername = intent.extras?.getString("motwiUsername")
                useremail = intent.extras?.getString("useremail")
                iso = intent.extras?.getString("iso")
                // A missing extra leaves countryId empty.
                countryId = intent.extras?.getString("countryId") ?: ""

            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the chosen image from its uri; Selectedpath, logged here, is what gets uploaded.
     */
    private fun loadProfile(url: String) {
        Log.e("SelectedPAth", Selectedpath)
        Glide.with(applicationContext).load(url).into(user_image)
    }

    /**
     * Routes the sheet choice: item type 1 opens the gallery picker, and any other type opens the
     * camera picker.
     */
    private fun ShowBottomSheetDialog(){
        BottomSheetUtil(this@EditProfileActivity,resources.getString(R.string.choose_action),object : onSingleItemClick {
            override fun onClick(str: String, type: Int) {
                if(type == 1){
                    showGalarryIntent()
                }else{
                    showCameraIntent()
                }
            }
        },false)
    }

    /**
     * Clears the picker's cache first, then asks ImagePickerActivity for a square crop with option
     * 0. Unlike the gallery path, it also caps the bitmap at bitmapMaxWidth by bitmapMaxHeight,
     * 1000 by 1000.
     */
    private fun showCameraIntent() {
        ImagePickerActivity.clearCache(this@EditProfileActivity)
        val intent = Intent(this@EditProfileActivity, ImagePickerActivity::class.java)

        intent.putExtra("image_picker_option", 0)
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)
        intent.putExtra("aspect_ratio_Y", 1)
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", bitmapMaxWidth)
        intent.putExtra("max_height", bitmapMaxHeight)
        startActivityForResult(intent, REQUEST_IMAGE)

    }

    /**
     * Same launch as the camera one, with option 1 and a square crop, but without the max width
     * and height extras.
     */
    private fun showGalarryIntent() {
        ImagePickerActivity.clearCache(this@EditProfileActivity)
        val intent = Intent(this@EditProfileActivity, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 1)
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)
        intent.putExtra("aspect_ratio_Y", 1)
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Handles only successful REQUEST_IMAGE results. The uri comes from the "path" extra,
     * FileUtils resolves it to a file path for upload, and loadProfile shows it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // Get the Image from data
            val uri = data?.getParcelableExtra<Uri>("path")
            try {
                // The decoded bitmap is not kept. If decoding throws IOException, the catch skips
                // the lines below, so Selectedpath and the shown image stay unchanged.
                MediaStore.Images.Media.getBitmap(
                    this.contentResolver,
                    uri
                )
                val path = FileUtils.getPath(applicationContext, uri)
                Log.e("SelectedPAth", path)
                Selectedpath = path
                loadProfile(uri.toString())

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Looks up the MediaStore DATA column for the uri and returns the first row's value, or "" if
     * the query or the lookup throws.
     */
    private fun getRealPathFromURI(contentUri: Uri): String {
        return try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor: Cursor = managedQuery(contentUri, proj, null, null, null)
            val columnIndex: Int = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            cursor.getString(columnIndex)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


    /**
     * PERMISSION_GRANTED is 0 and a denied check returns -1, so the sum of the three checks
     * differs from GRANTED whenever at least one is missing; for example, 0 + -1 + 0 = -1.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(this@EditProfileActivity, Manifest.permission.CAMERA) +
            ContextCompat.checkSelfPermission(this@EditProfileActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE) +
            ContextCompat.checkSelfPermission(this@EditProfileActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {

            // When the system suggests a rationale for any of the three, a Snackbar with a
            // Settings action is shown instead of a new request; otherwise all three are requested
            // together.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this@EditProfileActivity,
                    Manifest.permission.CAMERA)
                || ActivityCompat.shouldShowRequestPermissionRationale(this@EditProfileActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this@EditProfileActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                val snackbar = Snackbar.make(binding.root,
                    getString(R.string.permissionRequired),
                    Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.BTN_SETTINGS),
                        View.OnClickListener {
                            // Show mobile settings
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // NEW_TASK starts the app details screen as its own task, and the
                            // package uri selects this app's page.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        })


                // The Snackbar's text and action are recolored by finding the material
                // snackbar_text view inside the bar.
                val mainTextView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
                mainTextView.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                snackbar.view.setBackgroundColor(Color.parseColor("#D81B60"))
                snackbar.show()

            } else {

                // The answer arrives in onRequestPermissionsResult with
                // MY_PERMISSIONS_REQUEST_CODE.
                ActivityCompat.requestPermissions(this@EditProfileActivity,
                    arrayOf<String>(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST_CODE)

            }
        } else {

            // All three permissions are already granted, so go straight to the camera/gallery
            // choice.
            ShowBottomSheetDialog()
        }
    }
    /**
     * Rechecks the current permission state instead of reading grantResults. This check sums only
     * the two storage permissions, using the same 0 and -1 arithmetic as checkPermissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CODE) {
            if (ActivityCompat.checkSelfPermission(this@EditProfileActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE) +
                ActivityCompat.checkSelfPermission(this@EditProfileActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {

                val snackbar = Snackbar.make(binding.root,
                    getString(R.string.permissionRequired),
                    Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.BTN_SETTINGS),
                        View.OnClickListener {
                            // Show mobile settings
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        })


                val mainTextView = snackbar.view.findViewById(R.id.snackbar_text) as TextView
                mainTextView.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                snackbar.view.setBackgroundColor(Color.parseColor("#D81B60"))
                snackbar.show()

            } else {
                // Storage is granted, so continue to the camera/gallery choice.
                ShowBottomSheetDialog()
            }
        }
    }

    /**
     * No action is taken here for onApiCall successes.
     */
    override fun onSuccess(type: String, strResponse: String) {

    }

    /**
     * Sends the profile as multipart form fields plus an optional image. Without a network
     * connection, only a Snackbar is shown. The progress dialog opened here is closed by
     * onResponse, by onFailure, by the upload onError and onFinish callbacks, or by the catch if
     * enqueue throws.
     */
    fun editProfile(FilePathStr: String,mobileNo : String,fName : String,country : String,email : String,about : String) {
        if (Utils.isNetworkConnected(this@EditProfileActivity)) {

            // The user id comes from the stored "usersid" value; a missing value yields an empty
            // string field.
            val userId: String = SharedPreferenceManager.read("usersid","").toString()
            val fakeUsersId = RequestBody.create(MultipartBody.FORM, userId)
            val fakemobileNo = RequestBody.create(MultipartBody.FORM, mobileNo)
            val fakefName = RequestBody.create(MultipartBody.FORM, fName)
            val fakeemail = RequestBody.create(MultipartBody.FORM, email)
            val fakecountry = RequestBody.create(MultipartBody.FORM, country)
            val fakeabout = RequestBody.create(MultipartBody.FORM, about)




            val file = File(FilePathStr)

            // DISTRIBUTORID is sent as a text part with every request.
            val fakeDistributor = RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())

            // Spaces in the file name become underscores and slashes are dropped, so "my pic.jpg"
            // becomes "my_pic.jpg".
            var filename = file.name.replace(" ", "_");
            filename = filename.replace("/","")
            // Wraps the file so that upload progress is reported back to this activity through the
            // UploadCallbacks methods below.
            val fileBody = ProgressRequestBody(file, "image/*", this);
            // With no picked image, Selectedpath is "" and File("").name is "", so filePart is
            // null and the request goes out without a file part.
            val filePart = if (filename == "") null else MultipartBody.Part.createFormData("file", "" + filename, fileBody)

            if (progressDialogUtils != null)
                progressDialogUtils.ShowDialog()
            try {
                // enqueue runs the call asynchronously, and each callback closes the progress
                // dialog first.
                ApiUtils.getInstance().changeUserDetails(filePart,fakeUsersId,fakemobileNo,fakefName,fakecountry,fakecountry,fakeemail,fakeabout,fakeDistributor).enqueue(object : Callback<UserDetilas> {
                    override fun onResponse(call: Call<UserDetilas>, response: Response<UserDetilas>) {
                        Log.d("response",response.body().toString()
                        )
                        if (progressDialogUtils != null) {
                            progressDialogUtils.CloseDialog()
                        }
                        if (response.body() != null) {
                            try {
                                val detilas: UserDetilas = response.body()!!
                                val status: Int = detilas.status
                                // Status 1 means success: the returned profile overwrites the
                                // cached user fields in SharedPreferenceManager, so later reads
                                // get the new values. Any other status shows the server's message
                                // instead.
                                if (status == 1) {

                                    SharedPreferenceManager.write("userId", detilas.result.adminUser.id)
                                    SharedPreferenceManager.write("username", detilas.result.adminUser.username)
                                    SharedPreferenceManager.write("usersid", detilas.result.id)
                                    SharedPreferenceManager.write("fname", detilas.result.fname)
                                    SharedPreferenceManager.write("lname", detilas.result.lname)
                                    SharedPreferenceManager.write("contact", detilas.result.contact)
                                    SharedPreferenceManager.write("countryId", detilas.result.countryId.id)
                                    SharedPreferenceManager.write("contryCode",detilas.result.countryId.phonecode)
                                    SharedPreferenceManager.write("email", detilas.result.adminUser.email)
                                    SharedPreferenceManager.write("profileImage",detilas.result.adminUser.fileUrl)
                                    SharedPreferenceManager.write("about", detilas.result.about)
                                    // The "fullname" key receives fname alone, not fname combined
                                    // with lname.
                                    SharedPreferenceManager.write("fullname", detilas.result.fname)
                                    Utils.showSnackbar(binding.root, detilas.message)


                                } else {
                                    Utils.showSnackbar(
                                        binding.root,
                                        detilas.message
                                    )
                                }
                            } catch (e: Exception) {
                                // Any exception while reading the body is only logged, and writes
                                // made before it stay in place.
                                e.printStackTrace()
                            }
                        } else {
                            // A null body, which Retrofit gives for a non-success HTTP status,
                            // gets the general error message.
                            Utils.showSnackbar(
                                binding.root,
                                resources.getString(R.string.MSG_GENERAL_ERROR)
                            )
                        }
                    }

                    // On a network or conversion failure, close the dialog and show the general
                    // error.
                    override fun onFailure(call: Call<UserDetilas>, t: Throwable) {
                        if (progressDialogUtils != null) {
                            progressDialogUtils.CloseDialog()
                        }
                        Utils.showSnackbar(
                            binding.root,
                            resources.getString(R.string.MSG_GENERAL_ERROR)
                        )
                    }
                })
            } catch (e: Exception) {
                // If enqueue itself threw, the dialog opened above is closed here, since no
                // callback will run.
                e.printStackTrace()
                if (progressDialogUtils != null)
                    progressDialogUtils.CloseDialog()
            }

        } else {
            Utils.showSnackbar(binding.root, getString(R.string.INTERNET_ALERT_MSG))
        }
    }

    // onApiCall callbacks
    override fun onStartCall() {
        // The onApiCall start callback hides the UtilsJva progress bar.
        UtilsJva.HideProgressBar()
    }

    override fun onError(type: String, message: String) {
        // Shows an onApiCall error message in a Snackbar anchored on the root view.
        Utils.showSnackbar(
            binding.root,
            message
        )
    }

    // Upload progress callbacks
    override fun onProgressUpdate(percentage: Int) {
        // Forwards each upload percentage from ProgressRequestBody to the progress dialog.
        Log.d("*****", "progress = " + percentage);
        if (progressDialogUtils != null)
            progressDialogUtils.updateProgress(percentage)
    }

    override fun onError() {
        // An upload failure reported by ProgressRequestBody closes the dialog.
        if (progressDialogUtils != null)
            progressDialogUtils.CloseDialog()
        Log.d("*****", "error");
    }

    override fun onFinish() {
        // Closes the dialog when ProgressRequestBody reports that it has finished; onResponse and
        // onFailure close it as well.
        if (progressDialogUtils != null)
            progressDialogUtils.CloseDialog()
        Log.d("*****", "finish");
    }

    private fun SubmitData(){
    }
}
