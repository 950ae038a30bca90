/*
 * Shows the signed-in user's QR code and lets them share a link to it. onCreate themes the screen
 * from the saved dark-mode flag, asks ProfileViewmodel for the code value, and registers an
 * observer that stores the result in username and draws it as a styled vector QR bitmap. The
 * export button turns SHARE_PRODUCT plus username into a Firebase short dynamic link and passes it
 * to the system share chooser. username and shareflag are shared between the observer, the click
 * handlers and the onApiCall callbacks, which toggle the spinner and offer a retry on error.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.dialogs.Error_retryDialog
import com.apps.motwi.factory.ProfileFactory
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.BUNDEL_ID
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.PREFIX_DOMAIN
import com.apps.motwi.utility.SHARE_PRODUCT
import com.apps.motwi.utility.Logger
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.bottomsheet.BottomSheetUtil
import com.apps.motwi.utility.bottomsheet.onSingleItemClick
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.createQrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.google.android.material.button.MaterialButton
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

import de.hdodenhof.circleimageview.CircleImageView

@Suppress("DEPRECATION")
class USerNameQrCodeActivity : BaseActivity() , onApiCall{

    companion object {
        /**
         * Pixel width and height requested from the ZXing writer in TextToImageEncode; the stride
         * passed to setPixels there uses the same 500.
         */
        val QRcodeWidth = 500
        private val IMAGE_DIRECTORY = "/QRcodeDemonuts"
    }

    /**
     * Filled by generateQrcode on the worker thread and read by someTask.onPostExecute on the main
     * thread, so it holds the last ZXing bitmap, or null if encoding was rejected.
     */
    internal var bitmap: Bitmap? = null
    private var iv: ImageView? = null
    /**
     * Passed to every getUserQrCode call; it starts false and becomes true only after the user
     * picks an item in the request bottom sheet, so later retries from onError keep that choice.
     */
    var shareflag = false
    internal lateinit var viewmodel: ProfileViewmodel
    var pin = ""
    var username = ""
    /**
     * Holds the last short link built by sendUserInvitationUrl; it stays empty until a link
     * request succeeds.
     */
    var mInvitationUrl: String? = ""
    /**
     * Read from preferences in onCreate with a default of true, so it is never null once onCreate
     * has run and the !! checks below hold.
     */
    private var isDarkMode : Boolean? = true

    /**
     * Dark-theme QR style, built on first use: white data modules and frame on the dark card, with
     * eyes in the primary color and the splash logo in a circle at the center.
     */
    private val optionsdark: QrVectorOptions by lazy {
        createQrVectorOptions {
            logo {
                drawable = ContextCompat.getDrawable(this@USerNameQrCodeActivity, R.drawable.logo_mbp_splash)
                // The logo takes a quarter of the code's side, so on the 500 by 500 bitmap drawn
                // in the observer it spans about 125 pixels.
                size = 0.25f
                shape =
                    QrVectorLogoShape.Circle
            }
            colors {
                dark = (QrVectorColor.Solid(ContextCompat.getColor(this@USerNameQrCodeActivity, R.color.white)))

                ball =
                    (QrVectorColor.Solid(ContextCompat.getColor(this@USerNameQrCodeActivity, R.color.colorPrimary)))
                frame =
                    (QrVectorColor.Solid(ContextCompat.getColor(this@USerNameQrCodeActivity, R.color.white)))
            }
            shapes {
                // A fraction of 1.0 draws each data module as a full-size circle, not a square.
                darkPixel = QrVectorPixelShape
                    .Circle(
                        1.0f
                    )
                ball = QrVectorBallShape
                    .RoundCorners(
                        .2f
                    )

                // A corner radius of 0.0 keeps the eye frames square while the eye balls are
                // rounded at 0.2.
                frame = QrVectorFrameShape
                    .RoundCorners(
                        0.0f
                    )
            }
        }
    }

    /**
     * Light-theme style: the same layout as optionsdark but with black modules and frame, plus
     * natural padding of 0.2 around the logo.
     */
    private val options: QrVectorOptions by lazy {
        createQrVectorOptions {
            logo {
                drawable = ContextCompat.getDrawable(this@USerNameQrCodeActivity, R.drawable.logo_mbp_splash)
                size = 0.25f
                padding =
                    QrVectorLogoPadding.Natural(.2f)
                shape =
                    QrVectorLogoShape.Circle
            }
            colors {
                dark = (QrVectorColor.Solid(ContextCompat.getColor(this@USerNameQrCodeActivity, R.color.black)))

                ball =
                    (QrVectorColor.Solid(ContextCompat.getColor(this@USerNameQrCodeActivity, R.color.colorPrimary)))
                frame =
                    (QrVectorColor.Solid(ContextCompat.getColor(this@USerNameQrCodeActivity, R.color.black)))
            }
            shapes {
                darkPixel = QrVectorPixelShape
                    .Circle(
                        1.0f
                    )
                ball = QrVectorBallShape
                    .RoundCorners(
                        .2f
                    )

                frame = QrVectorFrameShape
                    .RoundCorners(
                        0.0f
                    )
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_name_qr_code)
        // The factory is given this activity, so the ProfileViewmodel presumably reports through
        // the onApiCall methods at the end of this class.
        viewmodel = ViewModelProviders.of(this, ProfileFactory(application, this)).get(
            ProfileViewmodel::class.java
        )
        // Preferences are initialised here before the dark-mode flag and the profile fields below
        // are read.
        SharedPreferenceManager.init(this)
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        try {
            // A failure while setting the status bar is only logged, so the rest of onCreate still
            // runs.
            if (isDarkMode!!){
                this.window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_dark)
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
            }else{
                this.window.statusBarColor = ContextCompat.getColor(this, R.color.bg_card_light)
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
            }
        } catch (e: Exception) {
            Logger.e("TAG-StatusBar", e.message, e)
        }



        // The request is sent before the observer at the end of onCreate is registered; LiveData
        // hands its latest value to an observer when it becomes active, so a fast reply is still
        // delivered.
        viewmodel.getUserQrCode(shareflag)

        if (isDarkMode!!){
            findViewById<ConstraintLayout>(R.id.cardLayout).backgroundTintList = ContextCompat.getColorStateList(this, R.color.bg_tab_dark)
            findViewById<TextView>(R.id.txtUserName).setTextColor(resources.getColor(R.color.dark_tabSelected))
            findViewById<CircleImageView>(R.id.profile_image).borderColor = resources.getColor(R.color.civ_border_dark)
        }else{
            findViewById<ConstraintLayout>(R.id.cardLayout).backgroundTintList = ContextCompat.getColorStateList(this, R.color.white)
            findViewById<TextView>(R.id.txtUserName).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<CircleImageView>(R.id.profile_image).borderColor = resources.getColor(R.color.white)
        }

        // When APPID equals this literal, the back button uses the light close background and the
        // drawer icon is tinted white.
        if (APPID=="APP_STORE_ID"){
            findViewById<RelativeLayout>(R.id.back_image).background=resources.getDrawable(R.drawable.roundclose_light)
            val image = findViewById<ImageView>(R.id.drawer_image)
            image.setTintColors(R.color.white)
        }
        iv = findViewById<ImageView>(com.app.mbpConnect.R.id.iv_qrcode)
        val display = windowManager.defaultDisplay

        // An empty profileImage preference leads to initials on a random color instead of loading
        // a picture.
        var photo =
            SharedPreferenceManager.read("profileImage", "").toString()

        // Example: a stored first name goes through Utils.getShortName and is shown in txtUrName,
        // while the circle image gets a random color filter.
        if (photo.isEmpty()) {
            findViewById<TextView>(R.id.txtUrName).text =
                Utils.getShortName(SharedPreferenceManager.read("fname", "").toString())
            findViewById<CircleImageView>(R.id.profile_image)
                .setColorFilter(Utils.randomColor())
        } else {
            Glide.with(applicationContext)
                .load(photo)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.grey_noimage)
                    .error(R.drawable.grey_noimage)
                )
                .into(findViewById<CircleImageView>(R.id.profile_image))
        }
        findViewById<TextView>(R.id.txtUserName)
            .setText(SharedPreferenceManager.read("fname", "").toString())
        findViewById<ImageView>(R.id.ivExport).setOnClickListener{
            // Converting a null result with toString() yields the text "null", so that text is
            // rejected along with any string Utils.isValidString refuses, and no link is built.
            if (username == "null" || !Utils.isValidString(username)) {
                Utils.showSnackbar(findViewById<LinearLayout>(R.id.mainLayout),resources.getString(R.string.MSG_GENERAL_ERROR))
                return@setOnClickListener
            }
            // The progress shown here is hidden again in both the success and failure listeners of
            // sendUserInvitationUrl.
            UtilsJva.ShowProgressBar(this@USerNameQrCodeActivity)
            sendUserInvitationUrl(SharedPreferenceManager.read("email", ""))
        }
        findViewById<RelativeLayout>(R.id.back_image).setOnClickListener{
            onBackPressed()
        }
        findViewById<TextView>(R.id.txtCancel).setOnClickListener{
            onBackPressed()
        }
        // Opens the scanner screen with isTransfer false and slides it up over this one.
        findViewById<MaterialButton>(R.id.btnScan).setOnClickListener{

            val intent = Intent(this, AddTransfertoowenerActivity::class.java)
            intent.putExtra("isTransfer", false)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_up, 0)

        }
        findViewById<TextView>(R.id.txtRequestQr).setOnClickListener{
            // Any item clicked in the sheet sets shareflag and asks for the code again; the
            // clicked string and type are not used.
            BottomSheetUtil(this,"", 1, 1, object : onSingleItemClick{
                override fun onClick(str: String, type:Int) {
                    shareflag=true
                    viewmodel.getUserQrCode(shareflag)
                }

            })
        }


        // Runs on every emitted response, including those from a retry or from the bottom sheet,
        // and redraws the code each time.
        viewmodel.qrCodeResponse.observe(this, Observer {
            if (it != null) {
                username=it.result.toString()
                // Only a usable username is drawn; otherwise the spinner is hidden and the general
                // error snackbar appears.
                if (username != null && !username.equals("null") && Utils.isValidString(username)) {
                    if (isDarkMode!!){
                        // The drawable is turned into a fixed 500 by 500 bitmap, using the style
                        // that matches the current theme.
                        findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(
                            QrCodeDrawable(
                                {
                                    username
                                },optionsdark).toBitmap(500, 500))
                    }else{
                        findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(
                            QrCodeDrawable(
                                {
                                    username
                                },options).toBitmap(500, 500))
                    }


                    // The spinner turned on by onStartCall is hidden before the finished code is
                    // shown.
                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_qrcode).visibility = View.VISIBLE
                }else{
                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
                    Utils.showSnackbar(findViewById<LinearLayout>(R.id.mainLayout),resources.getString(R.string.MSG_GENERAL_ERROR))
                }
            }

        })




    }





    /**
     * Builds the link from username rather than from userId.
     */
    private fun sendUserInvitationUrl(userId: String?) {

        var ulr = ""

        // username is filled only by the QR response observer; the export click waits for it.
        ulr = SHARE_PRODUCT + username

        Log.e("ShareUrl", "$ulr<")

        // The short link points at the product URL under PREFIX_DOMAIN and carries this app's
        // package for Android and BUNDEL_ID with APPID for iOS, so each platform can open it.
        FirebaseDynamicLinks.getInstance()
            .createDynamicLink()
            .setLink(Uri.parse(ulr))
            .setDomainUriPrefix(PREFIX_DOMAIN)
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder("$packageName")
                    .build()
            )
            .setIosParameters(
                DynamicLink.IosParameters.Builder(BUNDEL_ID)
                    .setAppStoreId(APPID)
                    .build()
            )
            .buildShortDynamicLink()
            .addOnSuccessListener {
                // The share sheet is opened only after Firebase returns the short link.
                mInvitationUrl = it.shortLink.toString()
                Log.e("mInvitationUrl", "$mInvitationUrl<")

                sendInVitationIntent(mInvitationUrl)
                UtilsJva.HideProgressBar()

                Log.d("iosID", APPID+BUNDEL_ID)

            }.addOnFailureListener {
                // On failure the spinner is hidden and the error is only logged, so the user sees
                // no share sheet and no message.
                UtilsJva.HideProgressBar()
                Log.e("in faill",it.message.toString())

            }


    }

    /**
     * Any exception while building or starting the share intent is caught and logged, so the
     * screen stays open.
     */
    private fun sendInVitationIntent(mInvitationUrl: String?) {

        try {
            val sub =
                SharedPreferenceManager.read("fname", "") + " "
            val appName = resources.getString(R.string.app_name)
            // "title" is the activity's own title here
            val sub1 = String.format("%s", title)
            // Plain-text body: the share message, a newline, then the short link.
            val msg = "" + resources
                .getString(R.string.SHARE_ID_CODE_MESSAGE) + " \n " + mInvitationUrl
            // HTML body. Example: title "My Code" with link L gives "<p></p>My Code<br>L".
            val msg1 = String.format("<p></p>%s<br>%s", title, mInvitationUrl.toString())
            Log.e("msg", "$sub1<<$msg<<$msg1")
            UtilsJva.HideProgressBar()
            Log.e("msg", "$sub1<<$msg<<$msg1")

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, sub1)
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
            shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, msg1)
            // The chooser lets the user pick the target app, and each app can use the subject, the
            // plain text or the HTML text.
            startActivity(Intent.createChooser(shareIntent, "Share link!"))
        } catch (e: Exception) {
            Log.e("exe", "e$>>$e")
        }

    }

    /**
     * Builds the code with ZXing: onPreExecute shows the spinner and hides the image,
     * doInBackground calls generateQrcode, and onPostExecute shows the bitmap field on the main
     * thread.
     */
    inner class someTask : AsyncTask<Void?, Void?, String?>() {
        /**
         * The returned empty string is not used; the result travels through the bitmap field.
         */
        override fun doInBackground(vararg params: Void?): String? {
            generateQrcode()
            return ""
        }

        override fun onPreExecute() {
            super.onPreExecute()
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_qrcode).visibility = View.INVISIBLE

        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(bitmap)
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_qrcode).visibility = View.VISIBLE

        }
    }

    /**
     * A blank username shows a toast and hides the image, leaving bitmap unchanged; otherwise
     * bitmap is replaced with a new encoding.
     */
    private fun generateQrcode() {
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            // Trimming every character up to a space also removes control characters, so a
            // username of only tabs counts as empty.
            if (username.trim { it <= ' ' }.isEmpty()) {
                Toast.makeText(this, "Empty username!", Toast.LENGTH_SHORT).show()
                iv!!.visibility = View.INVISIBLE
            } else {
                try {
                    bitmap = TextToImageEncode(username)
                } catch (e: WriterException) {
                    e.printStackTrace()
                }

            }

    }

    /**
     * Declares WriterException so that generateQrcode can catch encoder failures, while an
     * IllegalArgumentException ends here as a null result.
     */
    @Throws(WriterException::class)
    private fun TextToImageEncode(Value: String): Bitmap? {
        val bitMatrix: BitMatrix
        try {
            bitMatrix = MultiFormatWriter().encode(
                Value,
                BarcodeFormat.QR_CODE,
                QRcodeWidth, QRcodeWidth, null
            )

        } catch (Illegalargumentexception: IllegalArgumentException) {

            return null
        }

        val bitMatrixWidth = bitMatrix.width

        val bitMatrixHeight = bitMatrix.height

        // One ARGB int for each matrix cell, stored row by row.
        val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)

        for (y in 0 until bitMatrixHeight) {
            val offset = y * bitMatrixWidth

            for (x in 0 until bitMatrixWidth) {

                // Cell (x, y) goes to index y times width plus x; with width 500, cell (3, 2)
                // lands at 1003. Set cells get the primary color and clear cells get white.
                pixels[offset + x] = if (bitMatrix.get(x, y))
                    resources.getColor(R.color.colorPrimary)
                else
                    resources.getColor(R.color.white)
            }
        }
        // ARGB_4444 keeps four bits for each channel, so the two colors are stored at lower
        // precision.
        val bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444)

        // The stride of 500 matches QRcodeWidth, the row length requested from the writer.
        bitmap.setPixels(pixels, 0, 500, 0, 0, bitMatrixWidth, bitMatrixHeight)
        return bitmap
    }

    /**
     * Called when the view model starts a request; the spinner is hidden again by the observer or
     * by onError.
     */
    override fun onStartCall() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun onSuccess(type: String, strResponse: String) {

    }

    /**
     * Hides the spinner, shows the message as a snackbar and opens a dialog whose close action
     * sends the request again.
     */
    override fun onError(type: String, message: String) {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
        UtilsJva.showSnackbar(findViewById<LinearLayout>(R.id.mainLayout),message)

        Error_retryDialog(this@USerNameQrCodeActivity,getString(R.string.ERROR_TITLE),message,
            object : OnDialogClose {
                override fun onClose() {

                    // The retry reuses the current shareflag, so the same kind of request is sent
                    // again.
                    viewmodel.getUserQrCode(shareflag)

                }

            })
    }

    }
