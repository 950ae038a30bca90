/*
 * Shows a QR code for a share link received by intent, with its PIN and expiry time, and lets the
 * user share or copy the link. onCreate picks a dark or light colour set from a stored preference,
 * reads url, pin and endDate from the intent, fills the text views and starts someTask. someTask
 * runs generateQrcode off the main thread, which encodes url through TextToImageEncode into the
 * bitmap field, and onPostExecute then puts that bitmap on screen and reveals the labels. The
 * activity also implements onApiCall, showing progress when a call starts and a snackbar with a
 * retry card on error.
 */
package com.apps.motwi.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.apps.motwi.R
import com.apps.motwi.factory.HomeFactory
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.utility.setTintColors
import com.apps.motwi.viewmodel.HomeViewmodel
import com.google.android.material.button.MaterialButton
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

import java.text.SimpleDateFormat
import java.util.Date

class GenerateQrCodeActivity : BaseActivity(), onApiCall {
    private var iv: ImageView? = null
    private var etqr: EditText? = null
    private var btn: Button? = null
    lateinit var viewmodel: HomeViewmodel
    var shareflag = false
    var expiredDate: Long = 0
    private var endDate: Long = 0
    private var validDate: String = ""
    /**
     * Written by generateQrcode on the background thread and read by onPostExecute on the main
     * thread; it is only assigned when encoding is attempted.
     */
    internal var bitmap: Bitmap? = null
    var url = ""
    var pin = ""

    var isDarkmode: Boolean? = true

    companion object {
         /**
          * Side length in pixels of the square QR image requested from the encoder.
          */
         val QRcodeWidth :Int =500
        private val IMAGE_DIRECTORY = "/QRcodeDemonuts"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_qr_code)
        SharedPreferenceManager.init(this)
        // HomeFactory receives this activity, which implements onApiCall, along with the
        // application.
        viewmodel = ViewModelProviders.of(this, HomeFactory(application, this)).get(HomeViewmodel::class.java)
        iv = findViewById<ImageView>(com.app.mbpConnect.R.id.iv_qrcode)

        // Defaults to true, so the dark colour set is used when no preference has been saved.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        if (isDarkmode!!)
            setThemeDark() else setThemeLight()

        findViewById<RelativeLayout>(R.id.close_layout).setOnClickListener {
            onBackPressed()
        }
        findViewById<CardView>(R.id.tapToRetry).setOnClickListener {
        }

        // Must run before the text views are filled and before someTask starts, since both read
        // url, pin and validDate.
        getIntentData()
        findViewById<TextView>(R.id.txt_Sharelink).text = url
        findViewById<TextView>(R.id.txt_Sharelink).setPaintFlags(
            findViewById<TextView>(R.id.txt_Sharelink).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        )
        findViewById<TextView>(R.id.txtPtin).text = pin
        findViewById<TextView>(R.id.txtendDate).text = validDate
        // draws the QR code of the link
        someTask().execute()
        findViewById<MaterialButton>(R.id.btnShare).setOnClickListener {
            val summtext = resources.getString(R.string.EMERGENCY_DEVICE_TRACK_SHARE_MESSAGE_WITH_PIN)
            // The message is the localized prefix, then the PIN, then the link on a new line.
            var summary = "$summtext $pin \n $url"
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, summary)
            startActivity(Intent.createChooser(sendIntent, getString(R.string.send_to)))
        }
        findViewById<TextView>(R.id.btnCopyLink).setOnClickListener {
            // The clipboard text is the link, a space, then the PIN.
            val text=  "$url "+pin
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("link", text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this,getString(R.string.linkCopied),Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The two theme methods differ only in colours; the close icon is tinted textLight in both.
     */
    private fun setThemeLight() {
        findViewById<TextView>(R.id.txtPtin).setTextColor(
            resources.getColor(R.color.black)
        )
        findViewById<TextView>(R.id.txtendDate).setTextColor(
            resources.getColor(R.color.black)
        )
        findViewById<ConstraintLayout>(R.id.root).backgroundTintList = ContextCompat.getColorStateList(
            applicationContext,
            R.color.white
        )
        findViewById<TextView>(R.id.txtTitle).setTextColor(
            resources.getColor(R.color.black)
        )
        setTintColors(findViewById<ImageView>(R.id.imgclose),R.color.textLight)
        findViewById<View>(R.id.viewbreaker).backgroundTintList = ContextCompat.getColorStateList(
            applicationContext,
            R.color.bg_line
        )
    }

    private fun setThemeDark() {
        findViewById<TextView>(R.id.txtPtin).setTextColor(
            resources.getColor(R.color.white)
        )
        findViewById<TextView>(R.id.txtendDate).setTextColor(
            resources.getColor(R.color.white)
        )
        findViewById<ConstraintLayout>(R.id.root).backgroundTintList = ContextCompat.getColorStateList(
            applicationContext,
            R.color.bg_tab_dark
        )
        findViewById<TextView>(R.id.txtTitle).setTextColor(
            resources.getColor(R.color.white)
        )
        setTintColors(findViewById<ImageView>(R.id.imgclose),R.color.textLight)
        findViewById<View>(R.id.viewbreaker).backgroundTintList = ContextCompat.getColorStateList(
            applicationContext,
            R.color.bg_line_dark
        )
    }

    /**
     * The String result is always empty; the real output of the task is the bitmap field.
     */
    inner class someTask :AsyncTask<Void,Void,String>(){
        override fun doInBackground(vararg p0: Void?): String {
            generateQrcode()

            return ""
        }

        /**
         * Runs on the main thread before the background work and shows the spinner in place of the
         * image.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            findViewById<ProgressBar>(R.id.progress_bar).visibility=View.VISIBLE
            findViewById<ImageView>(R.id.iv_qrcode).visibility=View.INVISIBLE //visibility of imageview
        }

        /**
         * Runs on the main thread after generateQrcode has returned, so bitmap is read only after
         * the background write; it also refreshes the texts and swaps the spinner for the image.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(bitmap)
            findViewById<TextView>(R.id.txt_Sharelink).text=url
            findViewById<TextView>(R.id.txt_Sharelink).setPaintFlags(
                findViewById<TextView>(R.id.txt_Sharelink).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
            )
            findViewById<TextView>(R.id.txtPtin).text=pin
            findViewById<TextView>(R.id.txtendDate).text=validDate
            findViewById<ProgressBar>(R.id.progress_bar).visibility=View.INVISIBLE
            findViewById<ImageView>(R.id.iv_qrcode).visibility=View.VISIBLE
            findViewById<TextView>(R.id.txtPinTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtDateTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtPtin).visibility = View.VISIBLE
        }

    }
    private fun generateQrcode() {



        // This method runs on the AsyncTask thread, so every view change here goes through
        // runOnUiThread.
        runOnUiThread { findViewById<ProgressBar>(R.id.progress_bar).visibility= View.VISIBLE }

        // Trimming drops every character at or below a space, so a url of only spaces or control
        // characters counts as empty.
        if (url.trim { it <= ' ' }.isEmpty()) {
            runOnUiThread {
                Toast.makeText(this, "Empty url!", Toast.LENGTH_SHORT).show()
                iv!!.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.txtPinTitle).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.txtDateTitle).visibility = View.INVISIBLE
            }
            return
        } else {
            try {
                // On a WriterException the stack trace is printed and bitmap keeps whatever value
                // it already had.
                bitmap = TextToImageEncode(url)

            } catch (e: WriterException) {
                e.printStackTrace()

            }
        }
    }

    override fun onBackPressed() {
        // Sets a slide-down exit animation for the closing screen.
        overridePendingTransition(0, R.anim.slide_down)

        super.onBackPressed()
    }

    private fun getIntentData() {
        try {
            url = intent.getStringExtra("url").toString()
            pin =intent.getStringExtra("pin").toString()
            // A missing endDate falls back to 0.
            endDate = intent.getLongExtra("endDate", 0)
            validDate = convertTime(endDate)
        } catch (e: Exception) {
        }
    }

    fun convertTime(time: Long): String {
        // time is in seconds, so 90 becomes 90000 milliseconds; the pattern is formatted with the
        // default locale and time zone.
        val date = Date(time * 1000L)
        val sdf = SimpleDateFormat("dd MMM  yyyy hh:mm a")
        return sdf.format(date)

    }
    @Throws(WriterException::class)
    private fun TextToImageEncode(Value: String): Bitmap? {
        var bitMatrix: BitMatrix
        try {
            bitMatrix = MultiFormatWriter().encode(
                Value,
                BarcodeFormat.QR_CODE,
                QRcodeWidth, QRcodeWidth, null
            )
        } catch (Illegalargumentexception: IllegalArgumentException) {
            // An IllegalArgumentException from the encoder returns null instead of propagating, so
            // only WriterException reaches the caller.
            return null
        }

        val bitMatrixWidth = bitMatrix.width
        val bitMatrixHeight = bitMatrix.height
        val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)
        for (y in 0 until bitMatrixHeight) {
            // Pixels are stored row by row: with a width of 500, row 2 starts at index 1000 and
            // pixel (3, 2) lands at index 1003.
            val offset = y * bitMatrixWidth
            for (x in 0 until bitMatrixWidth) {
                // Set modules become black and unset ones white.
                pixels[offset + x] = if (bitMatrix.get(x, y))
                    resources.getColor(R.color.black)
                else
                    resources.getColor(R.color.white)
            }
        }
        val bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444)
        // The stride of 500 equals QRcodeWidth, the width requested from the encoder.
        bitmap.setPixels(pixels, 0, 500, 0, 0, bitMatrixWidth, bitMatrixHeight)
        return bitmap
    }

    override fun onStartCall() {
        // Called when an API request begins and shows the progress indicator from UtilsJva.
        UtilsJva.ShowProgressBar(this)
    }

    override fun onSuccess(type: String, strResponse: String) {
    }

    /**
     * Shows the error message, hides the QR image and the PIN and date headings, and reveals the
     * retry card.
     */
    override fun onError(type: String, message: String) {
        Utils.showSnackbar(findViewById<FrameLayout>(R.id.rootLayout),message)
        findViewById<TextView>(R.id.txtPinTitle).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.txtDateTitle).visibility = View.INVISIBLE
        iv!!.visibility = View.INVISIBLE
        findViewById<CardView>(R.id.tapToRetry).visibility=View.VISIBLE

    }
}
