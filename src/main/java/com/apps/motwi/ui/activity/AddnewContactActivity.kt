/*
 * Creates or edits an emergency contact: a name, phone number, country and optional photo are
 * collected and posted as a multipart form to the add or edit endpoint. onCreate reads the launch
 * extras first, so edit mode fills the form and keeps the saved country, while add mode preselects
 * the country whose ISO code matches the network country. The picker callbacks write the country
 * id, photo path and record id into fields, and the upload methods read them once checkValidity
 * passes. The photo path comes from a permission check, then a chooser sheet, then
 * ImagePickerActivity, whose result sets Selectedpath. A server status of 1 returns to
 * EmergencyContactsActivity with result code 2.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.apps.motwi.EmergencyContactsActivity
import com.apps.motwi.R
import com.apps.motwi.model.Common
import com.apps.motwi.model.emergency_contacts_numbers.EmergencyContactNumberInfo
import com.apps.motwi.utility.DISTRIBUTORID
import com.apps.motwi.utility.FileUtils
import com.apps.motwi.utility.ImagePickerActivity
import com.apps.motwi.utility.ProgressDialogUtils
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.Country
import com.apps.motwi.utility.bottomsheet.OnItemClicked
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.networking.ProgressRequestBody
import com.apps.motwi.viewmodel.CryptoTrackerViewModelFactory
import com.apps.motwi.viewmodel.SignupViewmodel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_addnew_contact_activity.*
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddnewContactActivity : BaseActivity(), onApiCall, ProgressRequestBody.UploadCallbacks {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val MY_PERMISSIONS_REQUEST_CODE = 1092
    /**
     * Request code shared by the camera and gallery launches of ImagePickerActivity;
     * onActivityResult handles results only for this code.
     */
    private val REQUEST_IMAGE = 100
    /**
     * Local file path of the picked photo; it stays empty until a pick succeeds, and an empty path
     * makes the uploads send no file part.
     */
    var Selectedpath = ""
    var countryCode = ""
    /**
     * Id of the chosen country; the uploads send this, not the displayed code text, as the phone
     * code form part. It is empty when nothing was matched or chosen.
     */
    var countryId = ""
    /**
     * Record id of the contact being edited; setData fills it and only uploadForEdit sends it.
     */
    var contactId = ""
    /**
     * Network country ISO from TelephonyManager, compared with each country's lowercased iso to
     * preselect a country in add mode.
     */
    var countryCodeValue = ""
    /**
     * Read from the "isEdit" extra; it selects the edit upload over the add upload and stops the
     * automatic country preselection from overwriting the saved country.
     */
    var isEdit = false
    lateinit var viewmodel: SignupViewmodel
    /**
     * Index of the last pick in the country sheet, handed back to BottomSheetUtil each time the
     * sheet opens; -1 until the user picks.
     */
    var selectedCountryPos: Int = -1
    val countryList: ArrayList<Country> = ArrayList()
    /**
     * Set by checkValidity: true only after both the name check and the phone check pass.
     */
    var isValid: Boolean = false
    lateinit var progressDialogUtils: ProgressDialogUtils
    /**
     * Contact passed in the "userData" extra; only setData reads it, and setData runs only in edit
     * mode.
     */
    lateinit var userData: EmergencyContactNumberInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addnew_contact_activity)
        // The extras are read before the text watchers are attached, so setData must set the
        // button state itself rather than relying on the watchers.
        getIntentData()
        setEditTextListener()
        progressDialogUtils = ProgressDialogUtils(this)
        val viewmodelFactory = CryptoTrackerViewModelFactory(application, this)
        viewmodel = ViewModelProviders.of(this, viewmodelFactory).get(SignupViewmodel::class.java)
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Network ISO code such as "in"; if it is empty, no country matches below and the code
        // field stays blank.
        val countryCodee: String = tm.getNetworkCountryIso()
        countryCodeValue = countryCodee

        viewmodel.getCountryData()
        // Runs on each emission of the country list; a null emission empties countryList, so the
        // country sheet then has no entries.
        viewmodel.countries.observe(this,
            { countryResponse ->
                if (countryResponse != null) {
                    countryList.clear()
                    countryList.addAll(countryResponse)
                    // In edit mode the country that setData showed is kept as it is.
                    if (!isEdit) {
                        for (country in countryList) {
                            // Lowercasing makes an iso of "IN" equal a network value of "in"; the
                            // comparison itself is case sensitive. The loop does not stop at a
                            // match, so if several entries match, the last one sets the fields.
                            if (country.iso?.lowercase()
                                    .equals(countryCodeValue, ignoreCase = false)
                            ) {
                                val flag: String? = country.iso?.let {
                                    Utils.toFlagEmoji(
                                        it
                                    )
                                }
                                Log.d("flag", flag.toString())
                                countryCode = country.phonecode.toString()
                                countryId = country.id.toString()
                                // The field shows the flag emoji, then "+", then the code; for
                                // example, phonecode 91 gives the flag followed by "+91".
                                edt_countrycode.setText(flag + "+" + country.phonecode)
                            }
                        }
                    }

                } else {
                    countryList.clear()

                }
            })
        btn_add_contact.setOnClickListener {
            // Validates the fields and starts the add or edit upload only if both checks pass.
            checkValidity()
        }

        text_cancel.setOnClickListener {
            // Result code 2 is the same value that openActivity sets after a successful save.
            setResult(2)
            startActivity(Intent(this, EmergencyContactsActivity::class.java))
            finish()
        }

        upload_image.setOnClickListener {
            // Permissions are checked before the photo chooser opens.
            checkPermissions()
        }

        edt_countrycode.setOnClickListener {
            val msg: String = resources.getString(R.string.TXT_COUNTRY_SELECT)
            // Opens the country sheet over countryList; if the country data has not arrived yet,
            // the sheet is built from the empty initial list.
            BottomSheetUtil(this, msg, countryList, object : OnItemClicked<Country> {
                override fun onClicked(item: Country, pos: Int) {
                    val flag: String? = item.iso?.let { Utils.toFlagEmoji(it) }
                    Log.d("flag", flag.toString())
                    // Stored so the next opening of the sheet receives this index.
                    selectedCountryPos = pos
                    edt_countrycode.setText(flag + "+" + item.phonecode)
                    countryCode = item.phonecode.toString()
                    // The uploads send countryId as the phone code part.
                    countryId = item.id.toString()

                }
            }, selectedCountryPos, true)
        }

    }

    /**
     * Reads "userData" and "isEdit" from the launch extras and fills the form in edit mode. Any
     * exception ends the method silently; for example, when "userData" is absent, casting null to
     * Serializable throws before isEdit is read, so the screen stays in add mode.
     */
    private fun getIntentData() {
        try {
            if (intent != null) {
                if (intent.extras != null) {
                    userData =
                        (intent.extras!!.getSerializable("userData") as Serializable) as EmergencyContactNumberInfo
                }
                if (intent.extras != null) {
                    isEdit = intent.extras!!.getBoolean("isEdit", false)
                }
                if (isEdit) {
                    setData()
                }


            }
        } catch (e: Exception) {
        }
    }

    /**
     * Needs userData to be set. When the contact has no country, the country field and countryId
     * are left empty.
     */
    private fun setData() {
        edt_fullname.setText(userData.name)
        edt_pnone_number.setText(userData.contact)
        val flag: String? = userData.contactCountry?.iso?.let { Utils.toFlagEmoji(it) }
        Log.d("flag", flag.toString())
        if (userData.contactCountry != null) {
            edt_countrycode.setText(flag + "+" + userData.contactCountry!!.phonecode)
        }

        // The placeholder and error image cover a contact whose picture is missing or fails to
        // load.
        Glide.with(this)
            .load(userData.contactPicture)
            .apply(
                RequestOptions
                    .placeholderOf(R.drawable.grey_noimage)
                    .error(R.drawable.grey_noimage)
            )
            .into(user_image)
        // Kept for uploadForEdit, which sends it as the record id.
        contactId = userData.id.toString()
        countryId = userData.contactCountry?.id?.toString() ?: ""
        btn_add_contact.text = resources.getString(R.string.edit_contact)
        // Set here directly because the text watchers are attached only after this runs. The rule
        // is the same as theirs: both name and number must be non-empty.
        btn_add_contact.isEnabled = edt_pnone_number.text.length != 0
                && edt_fullname.text.length != 0
    }

    /**
     * Handles the ImagePickerActivity result, where the picked Uri arrives in the "path" extra.
     * The bitmap returned by getBitmap is not kept; if the call throws IOException, neither
     * Selectedpath nor the preview changes. Otherwise FileUtils turns the Uri into a file path for
     * the upload, and the Uri is shown as the preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            val uri = data?.getParcelableExtra<Parcelable>("path")
            try {
                MediaStore.Images.Media.getBitmap(
                    contentResolver,
                    uri as Uri?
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
     * Previews the picked image from its Uri string; the uploaded file is taken from Selectedpath
     * instead.
     */
    private fun loadProfile(url: String) {
        Log.e("SelectedPAth", Selectedpath)
        Glide.with(rootLayout)
            .load(url)
            .into(user_image)
    }

    /**
     * Asks where the photo should come from: type 1 opens the gallery and any other type opens the
     * camera.
     */
    private fun ShowBottomSheetDialog() {
        BottomSheetUtil(this, resources.getString(R.string.choos_contact_photo),
            object : onSingleItemClick {
                override fun onClick(str: String, type: Int) {
                    if (type == 1) {
                        showGalarryIntent()
                    } else {
                        showCameraIntent()
                    }
                }
            }, false)
    }

    /**
     * Launches the picker in camera mode (option 0) with a locked 1:1 crop and the bitmap capped
     * at 1000 by 1000; the result arrives in onActivityResult under REQUEST_IMAGE.
     */
    private fun showCameraIntent() {
        ImagePickerActivity.clearCache((this))
        val intent = Intent(this, ImagePickerActivity::class.java)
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
     * Same launch as the camera one, but with option 1 and no size cap.
     */
    private fun showGalarryIntent() {
        ImagePickerActivity.clearCache((this))
        val intent = Intent(this, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 1)
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)
        intent.putExtra("aspect_ratio_Y", 1)
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Opens the photo chooser when the camera permission and both storage permissions are granted.
     * Each check returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the sum equals
     * PERMISSION_GRANTED only when all three are granted; for example, a denied camera alone makes
     * the sum -1. Otherwise, if a rationale is due for any of them, a snackbar offers the app
     * settings page; if not, all three are requested and the answer arrives in
     * onRequestPermissionsResult.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            )
            + ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            + ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA
                )
                || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE
                )
                || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val snackbar: Snackbar = Snackbar.make(
                    rootLayout,
                    getString(R.string.permissionRequired),
                    Snackbar.LENGTH_LONG
                )
                    .setAction(getString(R.string.BTN_SETTINGS), object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // Opens this app's details page in the system settings, where the user
                            // can grant the permissions by hand.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val uri: Uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }
                    })
                val sbView: View = snackbar.getView()
                // The snackbar's text view is looked up by its material id so it can be recolored;
                // onRequestPermissionsResult repeats the same styling.
                val textView: TextView =
                    sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(Color.parseColor("#FFFFFF"))
                snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                snackbar.getView().setBackgroundColor(Color.parseColor("#CC000000"))
                snackbar.show()

            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    MY_PERMISSIONS_REQUEST_CODE
                )
            }
        } else {
            ShowBottomSheetDialog()
        }
    }

    /**
     * After the permission dialog, the chooser opens when both storage permissions are granted,
     * using the same sum test as checkPermissions; otherwise the same settings snackbar appears.
     * Other request codes are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_CODE -> {
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    + ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    val snackbar: Snackbar = Snackbar.make(
                        rootLayout,
                        getString(R.string.permissionRequired),
                        Snackbar.LENGTH_LONG
                    )
                        .setAction(getString(R.string.BTN_SETTINGS), object : View.OnClickListener {
                            override fun onClick(view: View) {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                val uri: Uri = Uri.fromParts("package", packageName, null)
                                intent.data = uri
                                startActivity(intent)
                            }
                        })
                    val sbView: View = snackbar.getView()
                    val textView: TextView =
                        sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(Color.parseColor("#FFFFFF"))
                    snackbar.setActionTextColor(Color.parseColor("#FFFFFF"))
                    snackbar.getView().setBackgroundColor(Color.parseColor("#CC000000"))
                    snackbar.show()
                } else {
                    ShowBottomSheetDialog()
                }
            }
        }
    }


    /**
     * The name is validated first and the phone number only when the name passes, so at most one
     * field shows an error per tap. When both pass, edit mode calls uploadForEdit with contactId
     * and add mode calls uploadDataToServer; an empty Selectedpath means no photo is sent.
     */
    private fun checkValidity() {
        if (!Utils.isValidFullname(edt_fullname.text.toString().trim())) {
            edt_fullname.error = (resources.getString(R.string.ALERT_ENTER_YOUR_FULL_NAME))
            isValid = false
        } else {
            edt_fullname.error = null
            isValid = true
            if (!Utils.isValidMobile(edt_pnone_number.text.toString())) {
                edt_pnone_number.error = (resources.getString(R.string.validmobileno))
                isValid = false
            } else {
                edt_pnone_number.error = null
                isValid = true
                if (isEdit) {
                    uploadForEdit(
                        edt_fullname.text.toString(),
                        edt_pnone_number.text.toString(),
                        edt_countrycode.text.toString(),
                        Selectedpath,
                        contactId
                    )
                } else {
                    uploadDataToServer(
                        edt_fullname.text.toString(),
                        edt_pnone_number.text.toString(),
                        edt_countrycode.text.toString(),
                        Selectedpath
                    )
                }
            }
        }
    }

    //region add_contact api call
    private fun uploadDataToServer(
        name: String,
        contact: String,
        phonecode: String,
        fileUrl: String
    ) {
        // Builds one form part per field and posts them with addNewContact; the two null arguments
        // leave those parts out. The user id comes from the stored "usersid" preference and is
        // empty if it is absent, and the phone code part carries countryId.
        if (Utils.isNetworkConnected(this)) {
            val usersid = "" + SharedPreferenceManager.read("usersid", "")
            val part_usersid = RequestBody.create(MultipartBody.FORM, usersid)
            val part_name = RequestBody.create(MultipartBody.FORM, name)
            val part_contact = RequestBody.create(MultipartBody.FORM, contact)
            val part_phonecode = RequestBody.create(MultipartBody.FORM, countryId)
            val part_distributor_id =
                RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())
            // With no photo picked, fileUrl is empty, so File("").name is "" and filePart becomes
            // null, and no file is sent. A picked name such as "my pic.jpg" is sent as
            // "my_pic.jpg".
            val file = File(fileUrl)
            var fileName = file.name
            fileName = fileName.replace(" ", "_").replace("/", "")
            // Takes this activity as its UploadCallbacks, whose methods below update or close the
            // progress dialog.
            val fileBody = ProgressRequestBody(file, "image/*", this)
            val filePart = if (fileName == "") null else MultipartBody.Part.createFormData(
                "file", "" + fileName, fileBody
            )

            if (progressDialogUtils != null) {
                // The dialog is closed again by onResponse, onFailure, the catch below or the
                // upload callbacks.
                progressDialogUtils.ShowDialog()
            }

            try {
                val call: Call<Common> = ApiUtils.getInstance().addNewContact(
                    filePart, part_usersid, part_name, part_phonecode, part_contact, null, null,
                    part_distributor_id
                )
                // The callbacks run once the request completes; the dialog stays on screen until
                // one of them closes it.
                call.enqueue(object : Callback<Common> {
                    override fun onResponse(call: Call<Common>, response: Response<Common>) {
                        Log.d("response", response.body().toString())
                        if (progressDialogUtils != null) {
                            progressDialogUtils.CloseDialog()
                        }
                        // Retrofit gives a null body for unsuccessful responses, and that case
                        // shows the general error.
                        if (response.body() != null) {
                            try {
                                val registerModel = response.body()
                                // Status 1 counts as success: the server message is shown and the
                                // screen returns to the list after a short delay. Any other status
                                // only shows the message and keeps the form.
                                if (registerModel!!.status == 1) {
                                    Utils.showSnackbar(rootLayout, registerModel.message)
                                    openActivity()
                                } else {
                                    Utils.showSnackbar(rootLayout, registerModel.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            Utils.showSnackbar(rootLayout, getResources().getString(R.string.MSG_GENERAL_ERROR))
                        }
                    }

                    // On a network or conversion failure, the dialog closes, a general error is
                    // shown and the form stays filled for another try.
                    override fun onFailure(call: Call<Common>, t: Throwable) {

                        if (progressDialogUtils != null) {
                            progressDialogUtils.CloseDialog()
                        }
                        Utils.showSnackbar(rootLayout, getResources().getString(R.string.MSG_GENERAL_ERROR))
                    }
                })
            } catch (e: Exception) {
                // Catches exceptions thrown while creating or enqueuing the call and closes the
                // dialog that was already shown.
                e.printStackTrace()
                if (progressDialogUtils != null) {
                    progressDialogUtils.CloseDialog()
                }
            }
        } else {
            // When offline, nothing is sent and no dialog is shown.
            Utils.showSnackbar(rootLayout, getString(R.string.INTERNET_ALERT_MSG))
        }
    }
    //endregion


    //region edit contact api call
    private fun uploadForEdit(
        name: String,
        contact: String,
        phonecode: String,
        fileUrl: String,
        contactId: String
    ) {
        // Sends the same request as uploadDataToServer through editContact, with an extra record
        // id part built from contactId; the response handling matches the add flow.
        if (Utils.isNetworkConnected(this)) {
            val usersid = "" + SharedPreferenceManager.read("usersid", "")
            val part_usersid = RequestBody.create(MultipartBody.FORM, usersid)
            val part_name = RequestBody.create(MultipartBody.FORM, name)
            val part_contact = RequestBody.create(MultipartBody.FORM, contact)
            val part_phonecode = RequestBody.create(MultipartBody.FORM, countryId)
            val part_record_id = RequestBody.create(MultipartBody.FORM, contactId)
            val part_distributor_id =
                RequestBody.create(MultipartBody.FORM, DISTRIBUTORID.toString())
            val file = File(fileUrl)
            var fileName = file.name
            fileName = fileName.replace(" ", "_").replace("/", "")
            val fileBody = ProgressRequestBody(file, "image/*", this)
            val filePart = if (fileName == "") null else MultipartBody.Part.createFormData(
                "file", "" + fileName, fileBody
            )

            if (progressDialogUtils != null) {
                progressDialogUtils.ShowDialog()
            }

            try {
                val call: Call<Common> = ApiUtils.getInstance().editContact(
                    filePart, part_usersid, part_name, part_phonecode, part_contact,
                    part_record_id, null, null, part_distributor_id
                )
                call.enqueue(object : Callback<Common> {
                    override fun onResponse(call: Call<Common>, response: Response<Common>) {
                        Log.d("response", response.body().toString())
                        if (progressDialogUtils != null) {
                            progressDialogUtils.CloseDialog()
                        }
                        if (response.body() != null) {
                            try {
                                val editContactModel = response.body()
                                // Status 1 again means success and returns to the contact list.
                                if (editContactModel!!.status == 1) {
                                    Utils.showSnackbar(rootLayout, editContactModel.message)
                                    openActivity()
                                } else {
                                    Utils.showSnackbar(rootLayout,editContactModel.message)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            Utils.showSnackbar(rootLayout, getResources().getString(R.string.MSG_GENERAL_ERROR))
                        }
                    }

                    override fun onFailure(call: Call<Common>, t: Throwable) {

                        if (progressDialogUtils != null) {
                            progressDialogUtils.CloseDialog()
                        }
                        Utils.showSnackbar(rootLayout,getResources().getString(R.string.MSG_GENERAL_ERROR) )
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                if (progressDialogUtils != null) {
                    progressDialogUtils.CloseDialog()
                }
            }
        } else {
            Utils.showSnackbar(rootLayout, getString(R.string.INTERNET_ALERT_MSG))
        }
    }
    //endregion
    private fun openActivity() {
        // After half a second it sets result 2, starts EmergencyContactsActivity and closes this
        // screen, so the success snackbar is visible briefly first.
        val handler: Handler = Handler()
        handler.postDelayed({
            setResult(2)
            startActivity(Intent(this@AddnewContactActivity, EmergencyContactsActivity::class.java))
            finish()
        }, 500)
    }

    /**
     * Shows the message passed to the onApiCall error callback.
     */
    override fun onError(type: String, message: String) {
        Utils.showSnackbar(rootLayout, message)
    }

    /**
     * Receives the upload percentage and forwards it to the progress dialog.
     */
    override fun onProgressUpdate(percentage: Int) {
        Log.d("*****", "progress = $percentage")
        if (progressDialogUtils != null) {
            progressDialogUtils.updateProgress(percentage)
        }
    }


    /**
     * Upload errors only close the dialog and log; no message is shown from here.
     */
    override fun onError() {
        if (progressDialogUtils != null) {
            progressDialogUtils.CloseDialog()
        }
        Log.d("*****", "error")
    }

    /**
     * Closes the dialog when the upload body reports it has finished.
     */
    override fun onFinish() {
        if (progressDialogUtils != null) {
            progressDialogUtils.CloseDialog()
        }
        Log.d("*****", "finish")
    }

    /**
     * Left empty, so the back button does nothing; the screen is left through cancel or after a
     * successful save.
     */
    override fun onBackPressed() {
    }

    /**
     * The start and success callbacks of onApiCall do nothing here.
     */
    override fun onStartCall() {

    }

    override fun onSuccess(type: String, strResponse: String) {

    }

    /**
     * Keeps the add button enabled only while both the name and phone fields contain text, and
     * each watcher re-evaluates that rule after any change. For example, clearing the number
     * disables the button even with a name present. Format checks wait for checkValidity.
     */
    private fun setEditTextListener() {
        edt_fullname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                btn_add_contact.isEnabled = edt_pnone_number.text.length != 0
                        && edt_fullname.text.length != 0
            }

        })
        edt_pnone_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                btn_add_contact.isEnabled = edt_pnone_number.text.length != 0
                        && edt_fullname.text.length != 0
            }

        })
    }

}
