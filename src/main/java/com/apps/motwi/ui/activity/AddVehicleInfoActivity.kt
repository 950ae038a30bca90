/*
 * Lets the user pick a vehicle brand and model from lists the server supplies, type a VIN and
 * optionally attach a photo from the gallery or camera, then sends these with the device IMEI
 * through ProfileViewmodel. The current brand and model ids and names live in
 * SharedPreferenceManager. They are reset in onCreate, written by the dropdown listeners and the
 * edit-mode prefill, and read both to enable the continue button and to build the update request.
 * Two entry modes come from the intent. When opened from the device list, a Device extra is
 * expected and saving or skipping returns with onBackPressed. Otherwise a DeviceActivationResponse
 * is expected, and the screen moves on to DeviceInfoActivity with the activation extras passed
 * through. An image upload to S3 starts as soon as a picture is chosen and runs on its own while
 * the form is still being filled.
 */
package com.apps.motwi.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.ArrayAdapter
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProviders
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.apps.motwi.R
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.model.assignedDevices.Device
import com.apps.motwi.model.device_activation.DeviceActivationResponse
import com.apps.motwi.model.user_info.Brands
import com.apps.motwi.model.user_info.Vehicle
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.MY_PERMISSIONS_REQUEST_CODE
import com.apps.motwi.utility.REQUEST_IMAGE_GALLARY
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_add_vehicle_info.*
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.Serializable

/**
 * Hands itself to ProfileFactory as the onApiCall callback; the three callback methods only show
 * or hide the progress bar.
 */
class AddVehicleInfoActivity : BaseActivity(), onApiCall {


    /**
     * Read from the intent and passed unchanged to DeviceInfoActivity by both continue and skip.
     */
    private var isfromSignup: Boolean = false
    lateinit var viewmodel: ProfileViewmodel
    /**
     * Display names for the brand dropdown, added in the same order as the UserBrands result.
     */
    val brands = ArrayList<String>()
    val model = ArrayList<String>()
    /**
     * Full brand records; a picked brand is resolved by matching the dropdown's text against these
     * names, not by adapter position.
     */
    var brandswithId = ArrayList<Brands>()
    var modelwithId = ArrayList<Vehicle>()
    /**
     * -1 means nothing picked. The button check and the request read the preference copy of the
     * id, not this field.
     */
    var user_brand_id: Int = -1
    var user_vehicle_model_id: Int = -1
    var imageUploaded = false
    var isDeviceActivated = false
    /**
     * Chooses the mode. When true, DeviceData holds a Device and the screen returns with
     * onBackPressed. When false, deviceInfo holds a DeviceActivationResponse and the screen opens
     * DeviceInfoActivity.
     */
    private var isDeviceActivatedFromDeviceList = false
    var DeviceData: Device? = null
    private var deviceInfo: DeviceActivationResponse? = null
    private var isfromEditVehicle: Boolean = false
    /**
     * Starts as "" but getIntentData replaces it with getStringExtra, which gives null when the
     * extra is absent.
     */
    private var activationExpirationDateInSecond: String? = ""
    private var trialPeriodExpirationDateInSecond: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_vehicle_info)
        // Must run first: initVehicleInfo and the observers below depend on the mode flags and
        // device objects it sets.
        getIntentData()
        // Clears any selection left from an earlier visit, so continue cannot be enabled by stale
        // ids.
        SharedPreferenceManager.write("user_vehicle_model_id",-1)
        SharedPreferenceManager.write("user_brand_id",-1)
        SharedPreferenceManager.write("user_brand_name","")
        SharedPreferenceManager.write("user_vehicle_model_name","")
        SharedPreferenceManager.write("user_vin_num","")
        // Default true, so the dark theme applies unless the stored value is false.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        if (isDarkmode != null) {
            if (isDarkmode as Boolean) {
                setDarkModeUi()
            } else {
                setLightModeUi()
            }
        }

        // The view model must exist before initVehicleInfo, which issues the first requests
        // through it.
        viewmodel = ViewModelProviders.of(
            this,
            ProfileFactory(application, this)
        ).get(ProfileViewmodel::class.java)
        initVehicleInfo()

        // Fires when the update sent by continue returns; it navigates the same way skip does,
        // once the data has been saved.
        viewmodel.PutDeviceAdditionInfo.observe(this) {
            if (!isDeviceActivatedFromDeviceList) {
                val intent =
                    Intent(applicationContext, DeviceInfoActivity::class.java)
                intent.putExtra("deviceInfo", deviceInfo as Serializable?)
                intent.putExtra("isfromSignup", isfromSignup)
                intent.putExtra("isDeviceActivated", isDeviceActivated)
                intent.putExtra(
                    "trialPeriodExpirationDateInSecond",
                    trialPeriodExpirationDateInSecond
                )
                intent.putExtra(
                    "activationExpirationDateInSecond",
                    activationExpirationDateInSecond
                )
                startActivity(intent)
                finish()
            } else {
                onBackPressed()
            }
        }



        // Prefills the form in edit and device-list modes. Ids are written to preferences before
        // the VIN text is set. Setting the text triggers the VIN watcher, which then already sees
        // both ids and can enable continue.
        viewmodel.DeviceAdditionInfo.observe(this) {

            if (it.result != null) {
                SharedPreferenceManager.write("user_brand_id", it.result.user_brand_id)
                SharedPreferenceManager.write(
                    "user_vehicle_model_id",
                    it.result.user_vehicle_model_id
                )
                act_brands.setText(it.result.user_brand_name)
                edt_vehicle_model.setText(it.result.user_vehicle_model_name)
                // An empty VIN is shown as "-", which is non-empty, so it counts as filled for the
                // button check.
                if (it.result.vin.isNullOrEmpty()) {
                    edt_vin_number.setText("-")
                } else {
                    edt_vin_number.setText(it.result.vin)
                }
                if (!it.result.pic_url.isNullOrBlank()) {
                    Glide.with(this).load(it.result.pic_url).into(img_vehicle)
                }

                // Loads the models of the saved brand so the model dropdown offers them without a
                // new brand pick.
                viewmodel.getUserVehicleModel(it.result.user_brand_id)

            } else {
                // No stored info for this device: nothing counts as selected.
                SharedPreferenceManager.write("user_brand_id", -1)
                SharedPreferenceManager.write("user_vehicle_model_id", -1)
            }

        }

        viewmodel.UserBrands.observe(this) {
            brandswithId = it.result
            // The !! on result and on each name throws if the server omits them.
            for (i in it.result!!) {
                brands.add(i.name!!)
            }
            val adapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, brands)
            act_brands.setAdapter(adapter)
        }
        viewmodel.UserVehicleModel.observe(this) {
            modelwithId = it.result
            // Models of a previously selected brand must not stay in the list
            model.clear()
            for (i in it.result!!) {
                model.add(i.name!!)
            }
            val adapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, model)
            edt_vehicle_model.setAdapter(adapter)
        }
        // Every model whose name equals the picked text writes its id, so with duplicate names the
        // last match wins. Continue is enabled only when the model id, brand id and VIN are all
        // set. For example, brand 3, model 7 and VIN "ABC" enable it; an empty VIN disables it.
        edt_vehicle_model.setOnItemClickListener { parent, view, position, id ->
            for (i in modelwithId) {
                if (i.name!! == edt_vehicle_model.text.toString()) {
                    user_vehicle_model_id = i.id
                    SharedPreferenceManager.write("user_vehicle_model_id", user_vehicle_model_id)
                    SharedPreferenceManager.write("user_vehicle_model_name", i.name)
                }
            }
            if ((SharedPreferenceManager.read(
                    "user_vehicle_model_id",
                    -1
                ) == -1) || (SharedPreferenceManager.read(
                    "user_brand_id",
                    -1
                ) == -1) || edt_vin_number.text.isNullOrEmpty()
            ) {
                btn_continue.isEnabled = false
                btn_continue.alpha = 0.5f
            } else {
                btn_continue.isEnabled = true
                btn_continue.alpha = 1f
            }
        }
        // On a brand pick, the models for that brand are requested. The old model text and id are
        // cleared so a model from another brand cannot be sent, and continue stays disabled until
        // a new model is picked. If no name matches, user_brand_id keeps its previous value,
        // starting at -1, and that value is what gets requested.
        act_brands.setOnItemClickListener { parent, view, position, id ->
            for (i in brandswithId) {
                if (i.name!! == act_brands.text.toString()) {
                    user_brand_id = i.id
                    SharedPreferenceManager.write("user_brand_id", user_brand_id)
                    SharedPreferenceManager.write("user_brand_name", i.name)
                }
            }
            viewmodel.getUserVehicleModel(user_brand_id)
            edt_vehicle_model.setText("")
            SharedPreferenceManager.write("user_vehicle_model_id", -1)
            SharedPreferenceManager.write("user_vehicle_model_name", "")
            btn_continue.isEnabled = false
            btn_continue.alpha = 0.5f
        }

        // Applies the same three-part check as the model listener on every VIN edit, including
        // text set by code.
        edt_vin_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (edt_vin_number.text.isNullOrEmpty() || (SharedPreferenceManager.read(
                        "user_vehicle_model_id",
                        -1
                    ) == -1) || (SharedPreferenceManager.read(
                        "user_brand_id",
                        -1
                    ) == -1)
                ) {
                    btn_continue.isEnabled = false
                    btn_continue.alpha = 0.5f
                } else {
                    btn_continue.isEnabled = true
                    btn_continue.alpha = 1f
                }
            }
        })

        setonclickListner()

    }

    /**
     * Applies light colors and backgrounds to the views that setDarkModeUi also changes.
     */
    private fun setLightModeUi() {

        resources?.getColor(R.color.white)
            ?.let { root1.setBackgroundColor(it) }

        resources?.getDrawable(R.drawable.bg_vehicle, null)
            ?.let { relativeLayout3.setBackgroundDrawable(it) }

        resources?.getDrawable(R.drawable.roundclose_light_mbp, null)
            ?.let { back_image.setBackgroundDrawable(it) }

        ivBack.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.black
            )
        )

        resources?.getDrawable(R.drawable.bg_edit_image, null)
            ?.let { txt_edit_image.setBackgroundDrawable(it) }

        resources?.getColor(R.color.grey_dark)
            ?.let { txt_brand.setTextColor(it) }

        resources?.getColor(R.color.grey_dark)
            ?.let { txt_vehicle_model.setTextColor(it) }

        resources?.getColor(R.color.grey_dark)
            ?.let { txt_vin_number.setTextColor(it) }
        resources?.getColor(R.color.textLabel)
            ?.let { txt_edit_image.setTextColor(it) }
        resources?.getColor(R.color.textLabel)
            ?.let { act_brands.setTextColor(it) }
        resources?.getColor(R.color.textLabel)
            ?.let { edt_vehicle_model.setTextColor(it) }
        resources?.getColor(R.color.textLabel)
            ?.let { edt_vin_number.setTextColor(it) }
        resources?.getColor(R.color.textLabel)
            ?.let { txtTitleMV.setTextColor(it) }
        resources?.getColor(R.color.textLight)
            ?.let { act_brands.setHintTextColor(it) }
        resources?.getColor(R.color.textLight)
            ?.let { edt_vehicle_model.setHintTextColor(it) }
        resources?.getColor(R.color.textLight)
            ?.let { edt_vin_number.setHintTextColor(it) }

        // The edit icon is wrapped and tinted with SRC_IN, so only its opaque pixels take the
        // color.
        var drawable =
            this.resources.getDrawable(R.drawable.edit_image_icon)

        var wrappedDrawable = DrawableCompat.wrap(drawable!!)

        DrawableCompat.setTint(wrappedDrawable, Color.BLACK)
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)
        txt_edit_image.setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null, null, null)
    }

    /**
     * Mirror of setLightModeUi with the dark palette; the same views receive their colors.
     */
    private fun setDarkModeUi() {
        resources?.getColor(R.color.dark_mbp)
            ?.let { root1.setBackgroundColor(it) }

        resources?.getDrawable(R.drawable.bg_edit_image_dark, null)
            ?.let { txt_edit_image.setBackgroundDrawable(it) }

        ivBack.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.white
            )
        )
        resources?.getDrawable(R.drawable.roundclose_dark_mbp, null)
            ?.let { back_image.setBackgroundDrawable(it) }
        resources?.getDrawable(R.drawable.bg_vehicle_dark, null)
            ?.let { relativeLayout3.setBackgroundDrawable(it) }

        resources?.getColor(R.color.txt_dark_head)
            ?.let { txt_brand.setTextColor(it) }

        resources?.getColor(R.color.txt_dark_head)
            ?.let { txt_vehicle_model.setTextColor(it) }

        resources?.getColor(R.color.txt_dark_head)
            ?.let { txt_vin_number.setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { txt_edit_image.setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { act_brands.setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { txtTitleMV.setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { edt_vehicle_model.setTextColor(it) }
        resources?.getColor(R.color.white)
            ?.let { edt_vin_number.setTextColor(it) }

        resources?.getColor(R.color.hint_mbp)
            ?.let { act_brands.setHintTextColor(it) }

        resources?.getColor(R.color.hint_mbp)
            ?.let { edt_vehicle_model.setHintTextColor(it) }
        resources?.getColor(R.color.hint_mbp)
            ?.let { edt_vin_number.setHintTextColor(it) }

        var drawable =
            this.resources.getDrawable(R.drawable.edit_image_icon)

        var wrappedDrawable = DrawableCompat.wrap(drawable!!)

        // White tint with SRC_IN keeps the icon's shape while recoloring it for the dark
        // background.
        DrawableCompat.setTint(wrappedDrawable, Color.WHITE)
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)
        txt_edit_image.setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null, null, null)
    }

    /**
     * Stays null until onCreate reads the stored theme flag.
     */
    var isDarkmode: Boolean? = null
    private var s3Client: AmazonS3Client? = null
    private var creds: BasicAWSCredentials? = null

    /**
     * Runs when the activity object is constructed, before onCreate, reading both credential
     * values from preferences with "" as the default. The resulting client is used by every
     * uploadImage call.
     */
    init {
        creds = BasicAWSCredentials(
            SharedPreferenceManager.read("AWS_ACCESS_KEY", ""),
            SharedPreferenceManager.read("SECRET_KEY", "")
        )
        s3Client = AmazonS3Client(creds)

    }


    /**
     * Any exception is caught and printed, including a failed cast when the "deviceInfo" extra is
     * missing or of the other type. Flags read before the failing line keep their values, and the
     * device fields stay null.
     */
    private fun getIntentData() {

        if (intent != null) {
            try {
                isfromSignup = intent.getBooleanExtra("isfromSignup", false)
                isfromEditVehicle = intent.getBooleanExtra("isfromEditVehicle", false)
                isDeviceActivatedFromDeviceList =
                    intent.getBooleanExtra("isDeviceActivatedFromDeviceList", false)
                isDeviceActivated =
                    intent.getBooleanExtra("isDeviceActivated", false)
                activationExpirationDateInSecond =
                    intent.getStringExtra("activationExpirationDateInSecond")
                trialPeriodExpirationDateInSecond =
                    intent.getStringExtra("trialPeriodExpirationDateInSecond")
                // The same extra key carries a Device or a DeviceActivationResponse depending on
                // the mode flag.
                if (isDeviceActivatedFromDeviceList) {
                    DeviceData = intent.getSerializableExtra("deviceInfo") as Device
                } else {
                    deviceInfo =
                        intent.getSerializableExtra("deviceInfo") as DeviceActivationResponse
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Without camera permission, the first tap only requests it. onRequestPermissionsResult just
     * calls super, so the picker sheet opens on a later tap once permission is granted.
     */
    private fun setonclickListner() {
        txt_edit_image.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                showBottomSheetDialog()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    kotlin.arrayOf(Manifest.permission.CAMERA), MY_PERMISSIONS_REQUEST_CODE
                )
            }
        }
        // Builds the update request. The imei comes from DeviceData, or from deviceInfo's string
        // converted with toLong, which throws if it is not numeric. Brand and model ids are taken
        // from preferences, so they reflect the last dropdown pick or the prefill.
        btn_continue.setOnClickListener {

            var jsonObject = JsonObject()
            if (isDeviceActivatedFromDeviceList) {
                jsonObject.addProperty("imei", DeviceData!!.imei)
            } else {
                jsonObject.addProperty("imei", deviceInfo!!.result.imei!!.toLong())
            }
            jsonObject.addProperty(
                "user_brand_id",
                SharedPreferenceManager.read("user_brand_id", -1)
            )
            jsonObject.addProperty(
                "user_vehicle_model_id",
                SharedPreferenceManager.read("user_vehicle_model_id", -1)
            )
            jsonObject.addProperty("vin", edt_vin_number.text.toString())
            // Also keeps the VIN in preferences alongside the brand and model values.
            SharedPreferenceManager.write("user_vin_num", edt_vin_number.text.toString())

            // imageUploaded is set as soon as an upload starts, not when it finishes, and cleared
            // if the upload fails. The URL is
            // END_POINT + FOLDER_NAME + separator + file name, for example "E" + "F" + "/" +
            // "a.jpg" gives "EF/a.jpg". END_POINT must therefore end with its own separator to
            // match the S3 key used in uploadImage.
            if (imageUploaded) {
                jsonObject.addProperty(
                    "pic_url",
                    SharedPreferenceManager.read("END_POINT", "") +
                            SharedPreferenceManager.read("FOLDER_NAME", "") + File.separator + finalFile.name
                )
            }
            // The reply is observed through PutDeviceAdditionInfo, which handles navigation.
            viewmodel.UpdateDeviceAdditionalInfo(jsonObject)
        }
        // Leaves without sending any vehicle data, using the same per-mode navigation as a saved
        // update.
        btn_skip.setOnClickListener {
            if (isDeviceActivatedFromDeviceList) {
                onBackPressed()
            } else {
                val intent = Intent(applicationContext, DeviceInfoActivity::class.java)
                intent.putExtra("deviceInfo", deviceInfo as Serializable?)
                intent.putExtra("isfromSignup", isfromSignup)
                intent.putExtra("isDeviceActivated", isDeviceActivated)
                intent.putExtra(
                    "trialPeriodExpirationDateInSecond",
                    trialPeriodExpirationDateInSecond
                )
                intent.putExtra(
                    "activationExpirationDateInSecond",
                    activationExpirationDateInSecond
                )
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Brands are always requested. Stored vehicle info is fetched in edit mode using deviceInfo's
     * imei, and in device-list mode using DeviceData's imei. A null imei becomes the text "null"
     * inside the string template.
     */
    private fun initVehicleInfo() {
        viewmodel.getUserBrands()

        if (isfromEditVehicle) {
            viewmodel.getDeviceAdditionInfo("${deviceInfo?.result?.imei}")
        }
        if (isDeviceActivatedFromDeviceList)
            viewmodel.getDeviceAdditionInfo("${DeviceData?.imei}")
    }


    /**
     * Called by the API layer when a request starts; shows a progress bar that onSuccess or
     * onError hides.
     */
    override fun onStartCall() {
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
        UtilsJva.HideProgressBar()
    }

    override fun onError(type: String, message: String) {
        UtilsJva.HideProgressBar()
    }

    /**
     * Option type 1 opens the gallery; every other type opens the camera.
     */
    private fun showBottomSheetDialog() {
        BottomSheetUtil(this, resources.getString(R.string.choose_action),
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

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Picks any image type; the result arrives in onActivityResult under REQUEST_IMAGE_GALLARY.
     */
    private fun showGalarryIntent() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, REQUEST_IMAGE_GALLARY)
    }


    /**
     * Request code 100 matches the camera branch of onActivityResult. If no camera app exists, the
     * error is only logged and nothing else happens.
     */
    private fun showCameraIntent() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(cameraIntent, 100)
        } catch (e: ActivityNotFoundException) {
            Log.d("TAG", "showCameraIntent: ${e.message}")
        }

    }

    /**
     * Assigned only in onActivityResult. Continue reads it only when imageUploaded is true, which
     * is set after this assignment.
     */
    lateinit var finalFile: File
    /**
     * Both branches turn the result into a file path, show it, start the upload, mark the image as
     * uploaded and re-resolve the brand and model ids from the current dropdown text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        when (requestCode) {
            REQUEST_IMAGE_GALLARY -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK without data or a resolvable path throws here through the !!
                    // operators.
                    val fileUri = data!!.data
                    finalFile = File(getRealPathFromURI(fileUri!!)!!)
                    Glide.with(this)
                        .load(finalFile.path)
                        .into(img_vehicle)
                    // The upload runs on its own. The flag is set right after it starts, and the
                    // transfer listener can clear it later.
                    uploadImage(finalFile)
                    imageUploaded = true

                    if (!(act_brands.text.isNullOrBlank())) {
                        for (i in brandswithId) {
                            if (i.name!! == act_brands.text.toString()) {
                                user_brand_id = i.id
                            }
                        }
                    }
                    if (!(edt_vehicle_model.text.isNullOrBlank())) {
                        for (i in modelwithId) {
                            if (i.name!! == edt_vehicle_model.text.toString()) {
                                user_vehicle_model_id = i.id
                            }
                        }
                    }

                }
            }
            // The camera returns a thumbnail Bitmap in the "data" extra. It is saved to MediaStore
            // through getImageUri to obtain a Uri, and from that a file path.
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        val bitmap = data!!.getParcelableExtra<Bitmap>("data")!!
                        val tempUri: Uri =
                            getImageUri(applicationContext, bitmap)!!
                        finalFile = File(getRealPathFromURI(tempUri)!!)
                        Glide.with(this)
                            .load(finalFile.path)
                            .into(img_vehicle)
                        uploadImage(finalFile)
                        imageUploaded = true

                        if (!(act_brands.text.isNullOrBlank())) {
                            for (i in brandswithId) {
                                if (i.name!! == act_brands.text.toString()) {
                                    user_brand_id = i.id
                                }
                            }
                        }
                        if (!(edt_vehicle_model.text.isNullOrBlank())) {
                            for (i in modelwithId) {
                                if (i.name!! == edt_vehicle_model.text.toString()) {
                                    user_vehicle_model_id = i.id
                                }
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Log.e("Image2", "${e.message}")
                    }
                }
            }

        }

    }


    /**
     * The bucket argument joins bucket and folder, and the key is the file name. For example,
     * BUCKET_NAME "b", FOLDER_NAME "f" and file "a.jpg" give bucket "b/f" and key "a.jpg",
     * uploaded as public-read. A new TransferUtility is built for each call.
     */
    private fun uploadImage(file: File) {

        val transferUtility = TransferUtility.builder()
            .context(this)
            .s3Client(s3Client)
            .build();
        val observer = transferUtility.upload(
            SharedPreferenceManager.read("BUCKET_NAME", "") +
                    File.separator + SharedPreferenceManager.read("FOLDER_NAME", ""),
            file.name,
            file,
            CannedAccessControlList.PublicRead
        )

        observer.setTransferListener(object : TransferListener {

            override fun onStateChanged(id: Int, state: TransferState) {
                // The outcome is logged. Nothing on screen changes; a failure clears
                // imageUploaded, so continue sends no pic_url for it.
                if (state == TransferState.COMPLETED) {
                    Log.d("msg", "success")
                } else if (state == TransferState.FAILED) {
                    Log.d("msg", "fail")
                    imageUploaded = false
                }
            }

            // Progress is ignored; only the final state is acted on.
            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            }

            // Errors are only logged; imageUploaded is cleared only by the FAILED state above.
            override fun onError(id: Int, ex: Exception) {
                Log.d("error", ex.toString())
            }
        })


    }


    /**
     * insertImage saves the bitmap to the device's image store with the title "Title" and returns
     * its content Uri as a string, which is parsed here.
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }


    /**
     * Returns the DATA path of the first row the query returns or, when the provider gives none,
     * the path of a copy in the cache.
     */
    fun getRealPathFromURI(uri: Uri?): String? {
        // Queries every column of the content Uri; the !! throws on a null uri.
        val cursor: Cursor? = contentResolver.query(uri!!, null, null, null, null)
        val path = cursor?.use {
            // A negative index means the provider has no DATA column. Together with an empty
            // cursor, it leads to the cache-copy fallback, and use closes the cursor either way.
            val idx: Int = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            if (idx >= 0 && it.moveToFirst()) it.getString(idx) else null
        }
        return path ?: copyToCache(uri)
    }

    /**
     * The extension comes from the Uri's MIME type, defaulting to "jpg". For example, "image/png"
     * gives img_<millis>.png in cacheDir. Null is returned when the stream cannot be opened.
     */
    private fun copyToCache(uri: Uri): String? {
        val ext = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(contentResolver.getType(uri)) ?: "jpg"
        val file = File(cacheDir, "img_${System.currentTimeMillis()}.$ext")
        val input = contentResolver.openInputStream(uri) ?: return null
        // Both streams are closed by use after the copy, even if it throws.
        input.use { inp -> file.outputStream().use { inp.copyTo(it) } }
        return file.path
    }
}
