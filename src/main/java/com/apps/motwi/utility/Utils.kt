/*
 * Shared helpers for the app's screens: Glide image loading hooked into data binding, a multipart
 * image upload over Retrofit, snackbars, dialogs and bottom sheets, many date and time
 * conversions, input checks, EXIF-based image rotation and map intents. Apart from the few
 * top-level functions, everything lives in the Utils object, whose mutable fields are the only
 * shared state: the last bottom sheet and progress dialog it built, the clipboard manager, a
 * cached screen density and the time of the last accepted click. A dialog must be built by
 * showLoadingottom or ShowDialog(Context) before hideLoadingbottom, ShowDialog() or CloseDialog
 * can act on it. Most date helpers make a new SimpleDateFormat on each call, in the default locale
 * and time zone unless a UTC zone or locale is set. Helpers taking a Long differ in whether they
 * expect seconds, which they multiply by 1000, or milliseconds, so the unit must be checked per
 * function.
 */
package com.apps.motwi.utility

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.apps.motwi.R
import com.apps.motwi.Uploadfcmimage
import com.apps.motwi.model.ServerResponse
import com.apps.motwi.utility.networking.ApiUtils
import com.apps.motwi.utility.networking.ProgressRequestBody
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.apps.motwi.utility.interfaces.OnDialogClose
import com.apps.motwi.utility.interfaces.OnSeekBarEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.InetAddress
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Log tag passed to Logger.e when isNetworkConnected or isValidStringWithNullCheck catches an
 * exception.
 */
private val TAG = "Utils"

/**
 * A null or failing URL ends on the grey no-image drawable, because the same drawable is set as
 * both the placeholder and the error image.
 */
@BindingAdapter("bind:imageUrl")
fun loadImage(view: ImageView, imageUrl: String?) {
    Glide.with(view.context).load(imageUrl)
        .apply(
            RequestOptions.placeholderOf(R.drawable.grey_noimage)
                .error(R.drawable.grey_noimage)
        )
        .into(view)
}

/**
 * Loads at a fixed 55 by 50 pixel override size with a 20 pixel rounded-corner transform. It skips
 * both the memory cache and the disk cache, so every bind fetches the image again.
 */
@BindingAdapter("bind:imageUrl")
fun loadImageScale(view: ImageView, imageUrl: String?) {
    // Glide merges each apply call over the earlier ones and only the fields set later replace
    // earlier values. The last block sets just the placeholder and error drawable, so the size,
    // corners and cache settings stay in force.
    Glide.with(view.context).load(imageUrl)
        .apply(RequestOptions().override(55, 50))
        .apply(
            (RequestOptions()
                .transform(
                    RoundedCorners(20)
                ).error(R.drawable.grey_noimage)
                .skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.NONE)
        )
        .apply(
            RequestOptions.placeholderOf(R.drawable.grey_noimage)
                .error(R.drawable.grey_noimage)
        )
        .into(view)
}

// Data binding passes the URL of the previous bind first and the new URL second.
@BindingAdapter("bind:imageUrl")
fun loadImageCircle(view: CircleImageView, oldImageUrl: String?, imageUrl: String?) {
    // The load uses only imageUrl, so each bind starts a new Glide request into the
    // CircleImageView, with the grey drawable as both placeholder and error image.
    Glide.with(view.context).load(imageUrl)
        .apply(
            RequestOptions.placeholderOf(R.drawable.grey_noimage)
                .error(R.drawable.grey_noimage)
        )
        .into(view)
}

/**
 * Uploads the file at FilePathStr as a multipart part named file, reporting progress to listener
 * through ProgressRequestBody. With no network it only shows the internet alert snackbar on root.
 * Otherwise a progress bar is shown first, and it is hidden on response, on failure, or when
 * queuing the call throws.
 */
fun uploadImage(
    context: Context,
    root: View,
    FilePathStr: String,
    listener: ProgressRequestBody.UploadCallbacks
) {
    if (Utils.isNetworkConnected(context)) {
        val file = File(FilePathStr)
        val name: String = file.getName()
        // Spaces become underscores and slashes are removed from the file name; for example my
        // photo.jpg is sent as my_photo.jpg.
        val mFileName = name.replace(" ", "_").replace("/", "")

        val mFile = ProgressRequestBody(file, "image/*", listener)
        // An empty cleaned name gives a null part, and that null is still passed to postImageFcm.
        val fileToUpload: MultipartBody.Part? = if (mFileName == "") {
            null
        } else {
            MultipartBody.Part.createFormData("file", "" + mFileName, mFile)
        }

        // The progress bar is shown before enqueue, so every callback path below hides it. The
        // outer catch hides it when building or queuing the call throws synchronously.
        UtilsJva.ShowProgressBar(context)
        try {
            ApiUtils.getInstance()
                .postImageFcm(fileToUpload)
                .enqueue(object : Callback<ServerResponse<Uploadfcmimage>> {
                    override fun onResponse(
                        call: Call<ServerResponse<Uploadfcmimage>>,
                        response: Response<ServerResponse<Uploadfcmimage>>
                    ) {
                        Log.d("response", "${response.body()}")
                        UtilsJva.HideProgressBar()
                        // Retrofit leaves body() null for non-2xx responses, so those fall back to
                        // the general error message instead of the server's message.
                        if (response.body() != null) {
                            try {
                                // Status 1 is the success path. Any other status shows the
                                // server's message; if getMessage returns null, the !! throws and
                                // the catch below only prints the stack trace, so no snackbar
                                // appears.
                                if (response.body()!!.getStatus() == 1) {
                                    val imagexyz = response.body()!!.getResult() as Uploadfcmimage
                                } else {
                                    Utils.showSnackbar(root, response.body()!!.getMessage()!!)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            Utils.showSnackbar(
                                root,
                                context.resources.getString(R.string.MSG_GENERAL_ERROR)
                            )
                        }
                    }

                    // Network or conversion failures hide the progress bar and show the general
                    // error snackbar; the throwable itself is not shown to the user.
                    override fun onFailure(
                        call: Call<ServerResponse<Uploadfcmimage>>,
                        t: Throwable
                    ) {
                        UtilsJva.HideProgressBar()
                        Utils.showSnackbar(root, context.resources.getString(R.string.MSG_GENERAL_ERROR))
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            UtilsJva.HideProgressBar()
        }
    } else {
        Utils.showSnackbar(root, context.getString(R.string.INTERNET_ALERT_MSG))
    }
}

/**
 * Picks the placeholder by chat type, group or single user, and uses it both while loading and
 * when the load fails or imageUrl is null.
 */
fun loadImageChat(view: ImageView, imageUrl: String?, isgroup:Boolean) {
var placeHolder: Int
    if (isgroup) {
        placeHolder = R.drawable.group_placeholder
    } else {
        placeHolder = R.drawable.user_placeholder
    }

    Glide.with(view.context).load(imageUrl)
        .apply(
            RequestOptions.placeholderOf(placeHolder)
                .error(placeHolder)
        )
        .into(view)
}

/**
 * Singleton holding the app-wide helpers. Its mutable fields are shared by every caller on every
 * screen, so building a second dialog or bottom sheet replaces the stored reference to the first
 * one.
 */
object Utils {

    /**
     * Cached display density. The value 1 means not yet read, so dp reads it again on every call
     * while the real density stays at 1.
     */
    private var density = 1f
    /**
     * Last sheet built by showLoadingottom. It is lateinit, which is why hideLoadingbottom checks
     * isInitialized before dismissing.
     */
    lateinit var mBottomSheetDialog: BottomSheetDialog
    /**
     * Reassigned from the caller's context on every call to copyText and pasteText.
     */
    lateinit var clipboardManager: ClipboardManager
    /**
     * Last dialog built by ShowDialog(Context). ShowDialog() and CloseDialog act only on this one
     * reference.
     */
    var dialog: Dialog? = null
    /**
     * elapsedRealtime of the last click that isAvoidDoubleClick let through. Starting at 0 lets
     * the first click pass, since uptime is normally well past 600 ms.
     */
    private var lastClickTime = 0L

    /**
     * Lets content draw under the status bar: the layout flags extend the layout to full screen,
     * and the translucent flag is cleared because statusBarColor has no effect while it is set.
     * The bar color is then made transparent.
     */
    fun hideStatusBar(activity: Activity) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Sets or clears only the given bits and leaves the other flags as they are; for example flags
     * 0b0110 with bits 0b0010 and on false gives 0b0100. The modified copy is assigned back
     * because attribute changes reach the window only through setAttributes.
     */
    fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    /**
     * Builds a new non-cancelable bottom sheet on each call and stores it in mBottomSheetDialog,
     * replacing any earlier reference. Only the close layout dismisses it, and that also calls
     * onDialogClose.onClose. Any exception while building is printed, and since show is the last
     * step, no sheet appears in that case.
     */
    fun showLoadingottom(activity: Activity, isDarkMode:Boolean, onDialogClose: OnDialogClose) {
        try {
            mBottomSheetDialog = BottomSheetDialog(activity, R.style.SheetDialogCountry)
            mBottomSheetDialog.setCancelable(false)
            val layout: View = activity.layoutInflater.inflate(R.layout.loading_dialog_layout, null)
            mBottomSheetDialog.setContentView(layout)
            mBottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // Clears the background of the sheet's design_bottom_sheet frame once it is shown, so
            // only the inflated layout's own background and shape are visible.
            mBottomSheetDialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheet: FrameLayout? = d.findViewById(R.id.design_bottom_sheet)
                bottomSheet?.background = null
            }
            // The close, inner layout and info ids come from the com.app.mbpConnect R class, while
            // the title id comes from this app's R. Each id must exist in loading_dialog_layout,
            // or assigning the null result to a non-null type throws and the catch drops the whole
            // sheet.
            val close: RelativeLayout = layout.findViewById(com.app.mbpConnect.R.id.close_layout)
            val innerLayout:ConstraintLayout = layout.findViewById(com.app.mbpConnect.R.id.innerLAyout)
            val txtInfo:TextView  = layout.findViewById(com.app.mbpConnect.R.id.txtInfo)
            val TxtTitle:TextView  = layout.findViewById(R.id.txtTitle2)
            // Colors are read with Resources.getColor without a theme. Dark mode gives a dark
            // background with white text; otherwise the background is white with black text.
            if (isDarkMode){
                innerLayout.setBackgroundColor(activity.resources.getColor(R.color.darkColor))
                txtInfo.setTextColor(activity.resources.getColor(R.color.white))
                TxtTitle.setTextColor(activity.resources.getColor(R.color.white))
            } else{
                innerLayout.setBackgroundColor(activity.resources.getColor(R.color.white))
                txtInfo.setTextColor(activity.resources.getColor(R.color.black))
                TxtTitle.setTextColor(activity.resources.getColor(R.color.black))
            }
            close.setOnClickListener {
                mBottomSheetDialog.dismiss()
                onDialogClose.onClose()
            }

            mBottomSheetDialog.show()

        } catch (e   : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same behavior as the top-level setTextViewDrawableColor: every non-null compound drawable
     * gets an SRC_IN filter with the resolved color resource.
     */
    fun setTextViewDrawableColor(textView: TextView, color: Int) {
        for (drawable in textView.compoundDrawables) {
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(textView.context, color),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Copies the view's text when it has at least one character, even if that character is
     * whitespace, and shows the copied toast; empty text only shows the not-copied toast. With a
     * null activity, non-empty text makes the cast to ClipboardManager throw.
     */
    fun copyText(activity: Context?, view: TextView) {
        var text: CharSequence = view.text.toString()
        if (text.count() > 0) {
            clipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("key", text)
            clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(
                activity,
                activity?.applicationContext?.getString(R.string.TXT_COPIED),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                activity,
                activity?.applicationContext?.getString(R.string.msg_not_copy),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Reads the clipboard through the activity. With no primary clip nothing is pasted. Only the
     * first item's text is used.
     */
    fun pasteText(view: TextView, activity: Activity) {
        clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip ?: return
        val item: ClipData.Item = clipData.getItemAt(0)
        view.text = item.text.toString()
        // The paste toast appears whenever a primary clip exists, whatever its content was.
        Toast.makeText(
            activity,
            activity.getString(R.string.mst_paste),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Does nothing until showLoadingottom has assigned a sheet. After that it dismisses the most
     * recent sheet, and any exception is printed rather than thrown.
     */
    fun hideLoadingbottom() {
        if (this::mBottomSheetDialog.isInitialized) {
            try {
                mBottomSheetDialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Long snackbar with a fixed background, zero padding, white text and a semibold font loaded
     * from assets. Any failure, such as a missing font asset or a view with no suitable parent for
     * Snackbar.make, is printed and no snackbar appears.
     */
    fun showSnackbar(view: View, message: String) {
        try {
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            val sbView = snackbar.view
            sbView.setBackgroundColor(Color.parseColor("#CC000000"))
            sbView.setPadding(0, 0, 0, 0)
            val tv = sbView.findViewById<View>(R.id.snackbar_text) as TextView
            tv.setTextColor(Color.parseColor("#FFFFFF"))
            tv.typeface = Typeface.createFromAsset(view.context.assets, "font/gilroy_semibold.ttf")
            snackbar.show()
        } catch ( e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as showSnackbar except that it keeps the default padding and uses a regular-weight
     * asset font; no action button is added.
     */
    fun showActionSnackbar(view: View, message: String) {
        try {
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            val sbView = snackbar.view
            sbView.setBackgroundColor(Color.parseColor("#CC000000"))
            val tv = sbView.findViewById<View>(R.id.snackbar_text) as TextView
            tv.setTextColor(Color.parseColor("#FFFFFF"))
            tv.typeface = Typeface.createFromAsset(
                view.context.assets,
                "font/poppins_regular.ttf"
            )
            snackbar.show()
        } catch ( e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Reads the current density into the cached field; on failure the cache keeps its previous
     * value.
     */
    private fun checkDisplaySize(context: Context) {
        try {
            val newDensity: Float = context.resources.displayMetrics.density
            density = newDensity
        } catch ( e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Converts dp to whole pixels by rounding up: with density 2.75, 10dp gives ceil(27.5) = 28.
     * Zero returns 0 directly, and negative values round toward zero, so -10dp at 2.75 gives -27.
     */
    fun dp(value: Float, context: Context): Int {
        // Once a density other than 1 is cached it is never read again, so a later change in
        // display density is not picked up.
        if (density == 1f) {
            checkDisplaySize(context)
        }
        return if (value == 0f) {
            0
        } else Math.ceil((density * value).toDouble()).toInt()
    }

    /**
     * Long snackbar with the internet alert string, a fixed background, white text and the regular
     * asset font; no action button is shown.
     */
    fun showNointernetSnackbar(view: View, onClick: View.OnClickListener) {
        try {
            val snackbar = Snackbar.make(view, R.string.INTERNET_ALERT_MSG, Snackbar.LENGTH_LONG)
            val sbView = snackbar.view
            sbView.setBackgroundColor(Color.parseColor("#000000"))
            val tv = sbView.findViewById<View>(R.id.snackbar_text) as TextView
            tv.setTextColor(Color.parseColor("#FFFFFF"))
            tv.typeface = Typeface.createFromAsset(
                view.context.assets,
                "font/poppins_regular.ttf"
            )
            snackbar.show()
        } catch ( e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Indefinite snackbar, so it stays until its OK action is pressed or it is dismissed. The
     * action passes the clicked view to onClick, and Snackbar closes itself after any action
     * click.
     */
    fun showinternetAvailableSnackbar(view: View, onClick: View.OnClickListener) {
        try {
            val snackbar = Snackbar.make(
                view,
                R.string.internet_available,
                Snackbar.LENGTH_INDEFINITE
            ).setAction(R.string.BTN_OK, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onClick.onClick(v)
                }
            })
                .setActionTextColor(Color.parseColor("#FFFFFF"))
            val sbView = snackbar.view
            sbView.setBackgroundColor(Color.parseColor("#FF08841F"))
            val tv = sbView.findViewById<View>(R.id.snackbar_text) as TextView
            tv.setTextColor(Color.parseColor("#FFFFFF"))
            tv.typeface = Typeface.createFromAsset(
                view.context.assets,
                "font/poppins_regular.ttf"
            )
            snackbar.show()
        } catch ( e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Short variant of the internet-available snackbar with no action, so it closes on its own
     * timeout.
     */
    fun showinternetAvailable2Snackbar(view: View) {
        try {
            val snackbar = Snackbar.make(
                view,
                R.string.internet_available,
                Snackbar.LENGTH_SHORT
            )
            val sbView = snackbar.view
            sbView.setBackgroundColor(Color.parseColor("#FF08841F"))
            val tv = sbView.findViewById<View>(R.id.snackbar_text) as TextView
            tv.setTextColor(Color.parseColor("#FFFFFF"))
            tv.typeface = Typeface.createFromAsset(
                view.context.assets,
                "font/poppins_regular.ttf"
            )
            snackbar.show()
        } catch ( e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default zone into epoch milliseconds. Unparseable input
     * prints the ParseException and returns null. SimpleDateFormat is lenient by default, so an
     * out-of-range day such as 30 in February rolls into March instead of failing.
     */
    fun convertFromString2Time(dateString: String): Long? {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var convertedDate: Date? = null
        try {
            convertedDate = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return convertedDate?.time
    }

    /**
     * Month precision: the result is midnight at the start of the month's first day in the default
     * zone, in milliseconds, or null on a parse failure.
     */
    fun convertFromString2TimeMonth(dateString: String): Long? {
        val formatter = SimpleDateFormat("yyyy-MM")
        var convertedDate: Date? = null
        try {
            convertedDate = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return convertedDate?.time
    }

    /**
     * Same as convertFromString2Time but expects a literal T between date and time. No zone is
     * read from the text, so the default zone applies.
     */
    fun convertFromString2ForString(dateString: String): Long? {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        var convertedDate: Date? = null
        try {
            convertedDate = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return convertedDate?.time
    }


    /**
     * Same pattern, zone and null-on-failure result as convertFromString2Time.
     */
    fun convertFromString2TimeDays(dateString: String): Long? {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var convertedDate: Date? = null
        try {
            convertedDate = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return convertedDate?.time
    }

    /**
     * Time-only parse: the missing date fields default to the first day of the epoch, so the
     * result is the milliseconds since that day's midnight in the default zone. It equals a plain
     * hours-minutes-seconds count only when the default zone has offset zero.
     */
    fun convertFromTime(dateString: String): Long? {
        val formatter = SimpleDateFormat("HH:mm:ss")
        var convertedDate: Date? = null
        try {
            convertedDate = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return convertedDate?.time
    }

    /**
     * Splits whole seconds into zero-padded hours, minutes and seconds: 3725 gives 01:02:05. Hours
     * are not capped at 24, so 90000 gives 25:00:00.
     */
    fun formatSeconds(timeInSeconds: Int): String? {
        var secondsLeft = timeInSeconds
        val hours = secondsLeft / 3600
        secondsLeft -= hours * 3600
        val minutes = secondsLeft / 60
        secondsLeft -= minutes * 60
        var formattedTime = ""
        if (hours < 10) formattedTime += "0"
        formattedTime += "$hours:"
        if (minutes < 10) formattedTime += "0"
        formattedTime += "$minutes:"
        if (secondsLeft < 10) formattedTime += "0"
        formattedTime += "$secondsLeft"
        return formattedTime
    }

    /**
     * Formats the current local date and time in the default zone as yyyy-MM-dd HH:mm:ss, and logs
     * it before returning.
     */
    fun getCurrentDate(): String {
        val sdf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val current = LocalDateTime.now().format(sdf)
        Log.d("answer", current)
        return current
    }

    /**
     * Formats the current moment with the pattern the caller passes in; an invalid pattern throws
     * IllegalArgumentException out of this function.
     */
    fun getCurrentDateInFormate(formateSt: String): String? {
        val date = Date()
        val dateFormate = SimpleDateFormat(formateSt).format(date)
        Log.d("answer", dateFormate)
        return dateFormate
    }

    /**
     * Maps a two-letter code to its flag by turning each letter into a regional indicator; any
     * other length, or a non-letter in either place, returns the input unchanged. For example us
     * is uppercased to US; U gives 0x1F1E6 + 20 = 0x1F1FA and S gives 0x1F1E6 + 18 = 0x1F1F8.
     */
    fun toFlagEmoji(stcCode: String): String? {
        if (stcCode.length != 2) {
            return stcCode
        }
        //A flag emoji is 2 regional indicators together. Here we record
        //both unicode value for the 2 indicator characters.
        val stc_code_up = stcCode.uppercase(Locale.getDefault())
        val index0 = Character.codePointAt(
            stc_code_up,
            0
        ) - 'A'.code + 0x1F1E6 // regional indicator A is 0x1F1E6, B follows, and so on
        val index1 =
            Character.codePointAt(stc_code_up, 1) - 'A'
                .code + 0x1F1E6
        // The letter check comes after the index arithmetic, but that arithmetic is plain integer
        // math, so non-letters are still turned away before toChars runs. isLetter also accepts
        // non-Latin letters, whose offsets land outside the regional indicator range.
        if (!(stc_code_up.get(0)).isLetter() || !(stc_code_up.get(1)).isLetter()) {
            return stcCode
        }
        val off = String(Character.toChars(index0))
        val off2 = String(Character.toChars(index1))
        return off + off2
    }

    /**
     * Current moment minus daysAgo days, keeping the current clock time, formatted as yyyy-MM-dd
     * HH:mm:ss; a negative argument moves forward instead.
     */
    fun getDaysAgo(daysAgo: Int) :String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dateFormat.format(calendar.time)
    }

    /**
     * Local midnight daysAgo days before today, in epoch seconds. Milliseconds are not reset, but
     * the division by 1000 drops them. An argument of 0 gives the start of today.
     */
    fun getDaysAfterNew(daysAgo: Int):Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.timeInMillis / 1000
    }

    /**
     * Rounded percentage of amount over total: 1 of 3 gives 33.33, which rounds to 33. With total
     * and amount both 0 the division gives NaN, and Math.round turns that into 0.
     */
    fun calculatePer(total: Int, amount: Int) :Int{
        Log.d("time","${total}amount${amount}")
        val per=amount.toDouble()*100/total
        val roudoff=Math.round(per).toInt()
        Log.d("time",roudoff.toString())
        return roudoff
    }

    /**
     * Returns epoch seconds for 23:59:59 today in the default zone, the last whole second of the
     * current day.
     */
    fun getCurrentTimeStamp():Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        return calendar.timeInMillis / 1000
    }

    /**
     * Sets the day of the week to its actual maximum, SATURDAY (7) in Calendar, within the current
     * week as bounded by the locale's first day. The time is 00:00:00 and the result is in epoch
     * seconds.
     */
    fun getCurrentWeekFirstDayTimeStamp():Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.DAY_OF_WEEK] = calendar.getActualMaximum(Calendar.DAY_OF_WEEK)
        return calendar.timeInMillis / 1000
    }

    /**
     * Returns epoch seconds for 23:59:59 on the last day of the current month; getActualMaximum
     * gives 28 to 31, depending on the month and year.
     */
    fun getCurrentMonthFirstDayTimeStamp():Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        return calendar.timeInMillis / 1000
    }

    /**
     * Takes the given date to midnight and then to the Saturday of its week, as in
     * getCurrentWeekFirstDayTimeStamp. It then goes back 105 days, which is 15 weeks, and returns
     * epoch seconds.
     */
    fun getlast7WeekDayTimeStamp(timstamp: Date):Long {
        val calendar = Calendar.getInstance()
        calendar.time = timstamp
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.DAY_OF_WEEK] = calendar.getActualMaximum(Calendar.DAY_OF_WEEK)
        calendar.add(Calendar.DAY_OF_MONTH, -105)
        return calendar.timeInMillis / 1000
    }

    /**
     * Takes the given date to midnight, moves it back 12 months, then sets the last day of that
     * month, so a date on the 15th lands on the final day of the same month a year earlier.
     * Returns epoch seconds.
     */
    fun getlast7MonthDayTimeStamp(timstamp: Date):Long {
        val calendar = Calendar.getInstance()
        calendar.time = timstamp
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar.add(Calendar.MONTH, -12)
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        return calendar.timeInMillis / 1000
    }

    /**
     * Sets 23:59:59 on the given date and then steps one day back, so the result is the last
     * second of the previous day, in epoch seconds.
     */
    fun addOneDayToTimeStamp(timeStamp: Date):Long {
        val calendar = Calendar.getInstance()
        calendar.time = timeStamp
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        return calendar.timeInMillis / 1000
    }

    /**
     * WEEK_OF_YEAR follows the default locale's first-day and minimal-days rules; value appears
     * only in the log line.
     */
    fun getWeekOfYear(timeStamp: Date,value:String): Int {
        val calendar = Calendar.getInstance()
        calendar.time = timeStamp
        var week = calendar[Calendar.WEEK_OF_YEAR]
        Log.d("week", "$week" + "date:---${timeStamp}" + "distance__$value")
        return week
    }

    /**
     * Returns the calendar year of the date; the week number is read and logged together with
     * value but is not returned.
     */
    fun getyearOfYear(timeStamp: Date,value:String):Int {
        val calendar = Calendar.getInstance()
        calendar.time = timeStamp
        var week = calendar[Calendar.WEEK_OF_YEAR]
        Log.d("week", "$week" + "date:---${timeStamp}" + "distance__$value")
        return calendar.get(Calendar.YEAR)
    }

    /**
     * Moves a millisecond timestamp to the locale's first day of the same week, keeping the time
     * of day, and returns milliseconds.
     */
    fun getFirstDateOfWeek(timeStamp: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        return calendar.timeInMillis
    }

    /**
     * Returns Calendar.MONTH, which is zero-based: January is 0 and December is 11.
     */
    fun getmonthOfYear(timeStamp: Date,value:String):Int {
        val calendar = Calendar.getInstance()
        calendar.time = timeStamp
        val month = calendar[Calendar.MONTH]
        Log.d("month", "$month" + "date:---${timeStamp}" + "distance__$value")
        return month
    }

    fun getYear(timeStamp: Date):Int {
        val calendar = Calendar.getInstance()
        calendar.time = timeStamp
        return calendar.get(Calendar.YEAR)
    }

    /**
     * Subtracts addNum days from the date and returns milliseconds; unlike the helpers around it,
     * it keeps the time of day and does not divide by 1000.
     */
    fun addOneDayToTimeStampForEmpty(timeStamp: Date,addNum:Int):Long {
        val calendar = Calendar.getInstance()
        calendar.time = timeStamp
        calendar.add(Calendar.DAY_OF_MONTH, -addNum)
        return calendar.timeInMillis
    }

    /**
     * Assigning time after setting the fields replaces them, so the result keeps the given date's
     * time of day: the given moment minus 10 days, in epoch seconds.
     */
    fun getDaysAgoAfterCurrent(timeStamp: Date):Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar.time = timeStamp
        calendar.add(Calendar.DAY_OF_MONTH, -10)
        return calendar.timeInMillis / 1000
    }

    /**
     * Treats any active network as connected, without testing whether it can reach the internet.
     * If getting the service throws, the error is logged and true is returned, so callers go on as
     * if online.
     */
    fun isNetworkConnected(activity: Context): Boolean {
        return try {
            val conMgr = activity
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            conMgr.activeNetworkInfo != null
        } catch ( e: Exception) {
            Logger.e(
                TAG,
                e.message,
                e
            )
            true
        }
    }

    /**
     * Does a blocking DNS lookup of a fixed host name and returns true when it resolves and false
     * when it throws. On the main thread Android throws NetworkOnMainThreadException, which this
     * catch also turns into false.
     */
    fun isInternetAvailable(): Boolean {
        return try {
            val ipAddr = InetAddress.getByName("google.com")
            !ipAddr.equals("")
        } catch ( e: Exception) {
            false
        }
    }

    /**
     * Lists one entry per day from the first date to the second, keeping the start's time of day.
     * The end day is included only when the start's clock time is not later than the end's. A
     * start after the end gives an empty list.
     */
    fun getDatesBetween(timeStamp1: Date,timeStam2: Date): List<String> {
        val dates: MutableList<String> = ArrayList()
        val startCal = Calendar.getInstance()
        startCal.time = timeStamp1
        val endCal = Calendar.getInstance()
        endCal.time = timeStam2
        while (!startCal.after(endCal)) {
            val time = startCal.time
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            dates.add(dateFormat.format(time))
            startCal.add(Calendar.DAY_OF_MONTH, 1)
        }
        return dates
    }

    /**
     * Steps by one day but formats only yyyy-MM, so each month appears once for every day covered;
     * a 60-day span gives 60 strings spread over two or three distinct months.
     */
    fun getDatesBetweenMonth(timeStamp1: Date,timeStam2: Date): List<String> {
        val dates: MutableList<String> = ArrayList()
        val startCal = Calendar.getInstance()
        startCal.time = timeStamp1
        val endCal = Calendar.getInstance()
        endCal.time = timeStam2
        while (!startCal.after(endCal)) {
            val time = startCal.time
            val dateFormat = SimpleDateFormat("yyyy-MM")
            dates.add(dateFormat.format(time))
            startCal.add(Calendar.DAY_OF_MONTH, 1)
        }
        return dates
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default zone.
     */
    fun convertTimestampToString(time:Long): String? {
        try {
            val date = Date(time)
            val format = SimpleDateFormat("yyyy-MM-dd")
            return format.format(date)
        } catch ( e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Milliseconds in, year and month out, in the default zone.
     */
    fun convertTimestampToStringMonth(time:Long): String? {
        try {
            val date = Date(time)
            val format = SimpleDateFormat("yyyy-MM")
            return format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The local part allows letters, digits, underscore, hyphen and plus, split into dot-separated
     * groups. The domain must end in a label of two or more letters, so a domain with no dot
     * fails, and so do leading or doubled dots in the local part.
     */
    fun isValidMail(email: String): Boolean {
        val pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * True only for non-null text that has at least one character other than whitespace.
     */
    fun isValidString(str: String?): Boolean {
        return str != null && !str.trim().isEmpty()
    }

    /**
     * Checks length only: eight or more characters of any kind, spaces included.
     */
    fun isValidPassword(str: String): Boolean {
        return str.length >= 8
    }

    /**
     * Stops at the first uppercase char; it scans UTF-16 units, while containsUpperCase matches
     * whole code points.
     */
    fun checkCaps(str: String): Boolean {
        for (c in str.toCharArray()) {
            if (Character.isUpperCase(c)) return true
        }
        return false
    }

    /**
     * Any Unicode decimal digit counts, not just ASCII 0 to 9, because Character.isDigit tests the
     * decimal digit category.
     */
    fun checkDigit(str: String): Boolean {
        for (c in str.toCharArray()) {
            if (Character.isDigit(c)) return true
        }
        return false
    }

    /**
     * Regex form of checkDigit: \p{Nd} is the same Unicode decimal digit category that
     * Character.isDigit tests.
     */
    fun containsDigit(str: String): Boolean {
        val pattern = Pattern.compile("\\p{Nd}")
        val matcher = pattern.matcher(str)
        return matcher.find()
    }

    /**
     * Regex counterpart of checkCaps, true when any character is in the Unicode Lu category.
     */
    fun containsUpperCase(str: String): Boolean {
        val pattern = Pattern.compile("\\p{Lu}")
        val matcher = pattern.matcher(str)
        return matcher.find()
    }

    /**
     * Accepts 6 to 32 characters inclusive; the characters themselves are not checked.
     */
    fun isValidUsernameLength(str: String): Boolean {
        val val_username_len = str.length
        return val_username_len in 6..32
    }

    /**
     * Accepts four to nineteen ASCII digits and nothing else, one leading [0-9] plus 3 to 18 more,
     * so plus signs, spaces and dashes fail.
     */
    fun isValidMobile(phone: String): Boolean {
        val pattern = Pattern.compile("^[0-9][0-9]{3,18}$")
        val matcher = pattern.matcher(phone)
        return matcher.matches()
    }

    /**
     * Only the ASCII space is checked, so tabs and other whitespace pass.
     */
    fun isValidWithNoSpace(input: String): Boolean {
        return !input.contains(" ")
    }

    /**
     * One or more ASCII digits; the empty string fails.
     */
    fun isNumber(phone: String): Boolean {
        return Pattern.matches("[0-9]+", phone)
    }

    /**
     * Exactly ten ASCII digits, with no separators.
     */
    fun isValidContact(phone: String): Boolean {
        return Pattern.matches("[0-9]{10}", phone)
    }

    /**
     * Letters, digits, underscore, dollar, at sign and dot only; the * quantifier makes the empty
     * string match too.
     */
    fun isValidUsername(str: String): Boolean {
        val pattern = Pattern.compile("^[a-zA-Z0-9_\$@.]*\$")
        val matcher = pattern.matcher(str)
        return matcher.matches()
    }

    /**
     * Same test as isValidString, but for a non-null argument.
     */
    fun isValidFullname(str: String): Boolean {
        return !str.trim().isEmpty()
    }

    /**
     * Same 6 to 32 character length rule as isValidUsernameLength.
     */
    fun isValidRange(str: String): Boolean {
        return str.length in 6..32
    }

    /**
     * Three to twenty ASCII letters only, so names with spaces, hyphens, apostrophes or accented
     * letters fail.
     */
    fun isValidName(str: String): Boolean {
        val pattern = Pattern.compile("^[A-Za-z]{3,20}$")
        val matcher = pattern.matcher(str)
        return matcher.matches()
    }

    /**
     * methode to show dailog
     */
    fun ShowDialog(activity: Context) {
        // Each call builds a new non-cancelable progress dialog from my_progress and replaces the
        // shared reference, so an earlier dialog that is still showing can no longer be reached by
        // CloseDialog.
        dialog = Dialog(activity)
        dialog!!.setCancelable(false)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view: View = LinearLayout.inflate(activity, R.layout.my_progress, null)
        dialog!!.setContentView(view)
        dialog!!.setCancelable(false)
        // Copies the window's current attributes and then sets wrap-content width and height, so
        // the dialog sizes itself to the progress layout.
        val layoutParams = WindowManager.LayoutParams()
        val window = dialog!!.window!!
        layoutParams.copyFrom(window.attributes)
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        // A transparent window background leaves only the inflated layout visible.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent);
        try {
            // Requests hardware acceleration for the dialog window; a failure is printed and the
            // dialog is shown anyway.
            dialog!!.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch ( e: Exception) {
            e.printStackTrace()
        }
        ShowDialog()
    }

    /**
     * method to show dailog
     */
    fun ShowDialog() {
        // Shows the dialog last built by ShowDialog(Context); before any such call it does
        // nothing.
        if (dialog != null) dialog?.show()
    }

    /**
     * method to Close dailog
     */
    fun CloseDialog() {
        // Dismisses only while the dialog is showing, so repeated calls do nothing. The reference
        // is kept, so ShowDialog() can show the same dialog again.
        if (dialog != null) {
            if (dialog!!.isShowing()) dialog!!.dismiss()
        }
    }

    /**
     * method too store image to sd card
     */
    fun storeCameraPhotoInSDCard(bitmap: Bitmap, partFilename: String) {
        try {
            val outStream: FileOutputStream
            // The path joins the external storage root, motwi and a doubled slash, which File
            // reduces to a single separator; the file is named partFilename.jpg.
            val outFile = File(
                Environment.getExternalStorageDirectory().getPath() + "/motwi" + "//",
                "$partFilename.jpg"
            )
            // mkdirs runs only when the file does not yet exist; an existing file with the same
            // name is overwritten by the stream.
            if (!outFile.exists()) {
                outFile.parentFile?.mkdirs()
            }
            // Writes at JPEG quality 100. If compress or flush throws, the exception is printed
            // and close is not reached.
            outStream = FileOutputStream(outFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
            outStream.flush()
            outStream.close()
        } catch ( e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * method to get image file from sd card
     */
    fun getImageFileFromSDCard(storeFilename: String): String {
        // Opens and closes the file only to prove it exists and can be read. The path string is
        // returned on success and an empty string otherwise.
        val f =
            File(Environment.getExternalStorageDirectory().getPath() + "/motwi" + "//" + storeFilename)
        try {
            FileInputStream(f).close()
        } catch ( e: Exception) {
            e.printStackTrace()
            return ""
        }
        return f.toString()
    }

    /**
     * To get right angle of image
     */
    fun getRightAngleImage(context: Context,photoPath: String): String {
        // Reads the EXIF orientation, defaulting to normal, and rotates the file in place for 90,
        // 180 or 270. Flipped, transposed and normal orientations return the path untouched, and
        // any error also returns the original path.
        try {
            val ei = ExifInterface(photoPath)
            val orientation = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            // Rotate the bitmap/image
            return if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotateImages(context,180,photoPath)
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotateImages(context,90,photoPath)

            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotateImages(context,270,photoPath)
            } else
                photoPath

        } catch ( e: Exception) {
            e.printStackTrace()
        }
        return photoPath
    }

    /**
     * Decodes a downsampled copy, rotates it when the rule below allows, overwrites the file at
     * path as JPEG quality 100, and returns the same path. The file is rewritten even when no
     * rotation happens, so it is replaced by the downsampled bitmap, and Bitmap.compress writes no
     * EXIF data.
     */
    fun rotateImages(context: Context, degree: Int, path: String): String {
        try {
            var b: Bitmap? = decodeFileFromPath(path, context)
            val matrix = Matrix()
            // A 180 degree rotation is always applied. Other rotations are applied only when the
            // decoded bitmap is wider than it is tall; a portrait bitmap is written back unrotated.
            if (b != null && (degree == 180 || b.width > b.height)) {
                matrix.setRotate(degree.toFloat())
                b = Bitmap.createBitmap(b, 0, 0, b.width, b.height, matrix, true)
            }
            val fOut = FileOutputStream(path)
            b?.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            fOut.flush()
            fOut.close()
            // The bitmap is recycled once written and must not be used afterwards.
            b?.recycle()
        } catch ( e: Exception) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * Reads the same file in two passes: the first reads only the dimensions, the second decodes
     * with a power-of-two sample size so the larger side lands near 1024 pixels.
     */
    private fun decodeFileFromPath(path: String, context: Context): Bitmap? {
        val photoUri = Uri.fromFile(File(path))
        return try {
            var inputStream = context.contentResolver.openInputStream(photoUri)
            // Decode image size only
            val o = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream?.close()
            // set scale size
            var scale = 1
            // The new size we want to scale to
            val REQUIRED_SIZE = 1024

            // Find the correct scale value. It should be the power of 2.
            if (o.outHeight > REQUIRED_SIZE || o.outWidth > REQUIRED_SIZE) {
                val widthTmp = o.outWidth
                val heightTmp = o.outHeight
                // The exponent is round(log2(maxSide / 1024)). A 4000 pixel side gives
                // ln(0.256)/ln(0.5) = 1.97, rounded to 2, so scale 4 and a decoded side of 1000. A
                // 1500 pixel side gives 0.55, rounded to 1, so scale 2.
                scale = 2.0.pow(
                    Math.round(
                        ln(
                            REQUIRED_SIZE / Math.max(
                                heightTmp,
                                widthTmp
                            ).toDouble()
                        ) / ln(
                            0.5
                        )
                    )
                        .toInt()
                        .toDouble()
                ).toInt()
            }
            // Decode with inSampleSize
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            // A new stream is opened because the bounds pass read and closed the first one.
            inputStream = context.contentResolver.openInputStream(photoUri)
            val selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2)
            inputStream?.close()
            selectedBitmap
        } catch ( e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * method to check file is image or not
     */
    fun isImage(file: String): Boolean {
        try {
            // Takes the text after the last dot, or the whole string when there is no dot, and
            // compares it lowercased against six image extensions; only the name is checked, never
            // the content.
            val extension = file.substring(file.lastIndexOf(".") + 1)
            when (extension.lowercase(Locale.getDefault())) {
                "bmp", "gif", "jpg", "png", "jpeg",
                "webp" -> return true
            }
        } catch ( e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * method to convert a timestamp in seconds to string
     */
    fun convertTime(time: Long): String? {
        try {
            // Seconds are multiplied by 1000 before the Date is built; the output uses a 24-hour
            // clock in the default zone.
            val date = Date(time * 1000)
            val format = SimpleDateFormat("dd/MM/yyyy HH:mm")
            return format.format(date)
        } catch ( e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Null in gives null out; any other value is taken as epoch milliseconds.
     */
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    /**
     * Splits endDate minus startDate into days, hours, minutes and seconds and prints all four,
     * but returns only the whole days. A gap of 90000000 ms gives 1 day and 1 hour, so the result
     * is 1 days. A negative gap gives negative parts.
     */
    fun printDifference(startDate: Date, endDate: Date): String? {

        //milliseconds
        val diff = endDate.time - startDate.time

        System.out.println("startDate : $startDate")
        System.out.println("endDate : $endDate")
        System.out.println("different : $diff")
        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60
        val daysInMilli = hoursInMilli * 24
        val elapsedDays = diff / daysInMilli
        val diff2 = diff % daysInMilli
        val elapsedHours = diff2 / hoursInMilli
        val diff3 = diff2 % hoursInMilli
        val elapsedMinutes = diff3 / minutesInMilli
        val diff4 = diff3 % minutesInMilli
        val elapsedSeconds = diff4 / secondsInMilli
        System.out.printf(
            "%d days, %d hours, %d minutes, %d seconds%n",
            elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds
        )
        return "$elapsedDays days"

    }

    /**
     * Turns a past time in milliseconds into a relative label; the first matching bucket wins. The
     * buckets run up to 60 seconds for just now, then 60 minutes, 24 hours, 7 days, 4 weeks and 12
     * months, then years. Each unit uses integer division before roundToInt, so values only
     * truncate: 119 seconds gives 1 minute. A future time gives a negative gap and reads as just
     * now.
     */
    fun timeAgo(context: Context, time_ago: Long): String? {
        var time_formatted = ""
        // Current time in seconds; time_ago is divided by 1000 on the next line, so it must be in
        // milliseconds.
        val cur_time = Calendar.getInstance().timeInMillis / 1000
        val time_elapsed = cur_time - time_ago / 1000
        val seconds = time_elapsed
        val minutes = (time_elapsed / 60).toDouble().roundToInt()
        val hours = (time_elapsed / 3600).toDouble().roundToInt()
        val days = (time_elapsed / 86400).toDouble().roundToInt()
        val weeks = (time_elapsed / 604800).toDouble().roundToInt()
        // A month here is 2600640 seconds, about 30.1 days, and a year is twelve of those,
        // 31207680 seconds.
        val months = (time_elapsed / 2600640).toDouble().roundToInt()
        val years = (time_elapsed / 31207680).toDouble().roundToInt()

        // Seconds
        if (seconds <= 60) {
            time_formatted = context.getString(R.string.just_now)
        } else if (minutes <= 60) {
            // Both branches use minute_ago, so one minute and several minutes read the same.
            time_formatted = if (minutes == 1) {
                (minutes).toString() + " " + context.getString(
                    R.string.minute_ago
                )
            } else {
                (minutes).toString() + " " + context.getString(
                    R.string.minute_ago
                )
            }
        } else if (hours <= 24) {
            // One hour uses the hours string; more than one hour uses the hours_ago string.
            if (hours == 1) {
                time_formatted = (hours).toString() + " " + context.getString(
                    R.string.hours
                )
            } else {
                time_formatted = (hours).toString() + " " + context.getString(
                    R.string.hours_ago
                )
            }
        } else if (days <= 7) {
            // Exactly one day shows the yesterday string; 2 to 7 days show the count followed by
            // the days string.
            time_formatted = if (days == 1) {
                context.getString(R.string.YESTERDAY)
            } else {
                (days).toString() + " " + context.getString(
                    R.string.BTN_STATISTICS_DAYS
                )
            }
        } else if (weeks <= 4.3) { //4.3 == 52/12
            // weeks is an Int, so the 4.3 limit lets through at most 4 weeks; 5 weeks falls to the
            // month bucket.
            time_formatted = if (weeks == 1) {
                (weeks).toString() + " " + context.getString(R.string.week_ago)
            } else {
                (weeks).toString() + " " + context.getString(R.string.weeks_ago)
            }
        } else if (months <= 12) {
            time_formatted = if (months == 1) {
                (months).toString() + " " + context.getString(
                    R.string.month_ago
                )
            } else {
                (months).toString() + " " + context.getString(
                    R.string.months_ago
                )
            }
        } else {
            time_formatted = if (years == 1) {
                (years).toString() + " " + context.getString(R.string.year_ago)
            } else {
                (years).toString() + " " + context.getString(
                    R.string.years_ago
                )
            }
        }
        return time_formatted
    }

    /**
     * Seconds in; day/month/year with a 12-hour clock and an AM/PM marker from the default locale.
     */
    fun convertTimeForFullTimeStamp(time: Long): String? {
        try {
            val date = Date(time * 1000)
            val format = SimpleDateFormat("dd/MM/yyyy hh:mm a")
            return format.format(date)
        } catch ( e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Seconds in; date only, with the abbreviated month name from the default locale.
     */
    fun convertTimeForFullTimeStampMBP(time: Long): String? {
        try {
            val date = Date(time * 1000)
            val format = SimpleDateFormat("MMM dd, yyyy") // Hide Time
            return format.format(date)
        } catch ( e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * Seconds in; full weekday and month names. A null time returns null before any conversion.
     */
    fun convertTimeToDateString(time: Long?): String? {
        if (time==null)return null
        try {
            val date = Date(time * 1000)
            val format = SimpleDateFormat("EEEE dd MMMM yyyy") // Hide Time
            return format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Picks a label by how close the time in seconds is to now: Today, Yesterday, the weekday name
     * within the current week, day and month name within the current year, and otherwise a numeric
     * date. The checks run in order, so yesterday reads Yesterday even when it is in this week.
     * Today and Yesterday are fixed English strings, not resources.
     */
    fun getTimeStringForNotification(time: Long?): String? {
        if (time==null)return null
        try {
           val milli= time.times(1000)
           if (DateUtils.isToday(milli)){
               return "Today"
           }else if (isYesterday(milli)){
               return "Yesterday"
           }else if (isDateInCurrentWeek(milli)){
               val date = Date(milli)
               val format = SimpleDateFormat("EEEE")
               return format.format(date)
           }else if (isSameYear(milli)) {
               val date = Date(milli)
               val format = SimpleDateFormat("dd MMMM")
               return format.format(date)
           }else{
               val date = Date(milli)
               val format = SimpleDateFormat("dd/MM/yyyy")
               return format.format(date)
           }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Adding one day and asking DateUtils whether that is today tells whether the time fell on the
     * previous local day.
     */
    fun isYesterday(millis: Long): Boolean {
        return DateUtils.isToday(millis + DateUtils.DAY_IN_MILLIS)
    }
    /**
     * Both calendars use the default locale's week rules. In the days around a new year, a week
     * can be numbered 1 while YEAR still differs, and then this returns false.
     */
    fun isDateInCurrentWeek(date: Long): Boolean {
        val currentCalendar = Calendar.getInstance()
        val week = currentCalendar[Calendar.WEEK_OF_YEAR]
        val year = currentCalendar[Calendar.YEAR]
        val targetCalendar = Calendar.getInstance()
        targetCalendar.timeInMillis = date
        val targetWeek = targetCalendar[Calendar.WEEK_OF_YEAR]
        val targetYear = targetCalendar[Calendar.YEAR]
        return week == targetWeek && year == targetYear
    }
    /**
     * True when the time falls in the current calendar year of the default zone.
     */
    fun isSameYear(millis: Long): Boolean {
        val currentCalendar = Calendar.getInstance()
        val week = currentCalendar[Calendar.WEEK_OF_YEAR]
        val year = currentCalendar[Calendar.YEAR]
        val targetCalendar = Calendar.getInstance()
        targetCalendar.timeInMillis = millis
        val targetWeek = targetCalendar[Calendar.WEEK_OF_YEAR]
        val targetYear = targetCalendar[Calendar.YEAR]
        return year == targetYear
    }
    /**
     * Mirror of isYesterday: subtracting one day and testing for today shows whether the time is
     * on the next local day.
     */
    fun isTomorrow(millis: Long): Boolean {
        return DateUtils.isToday(millis - DateUtils.DAY_IN_MILLIS)
    }
    /**
     * Seconds in; time of day only, 12-hour with a marker. A null time returns null.
     */
    fun convertTimeToTimeString(time: Long?): String? {
        if (time==null)return null
        try {
            val date = Date(time * 1000)
            val format = SimpleDateFormat("hh:mm a")
            return format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns time / 1000 / 60 with integer division, so a millisecond input gives whole minutes:
     * 150000 gives 2.
     */
    fun convertTimeToMilli(time: Long): Long?{
        try {
            val milliSeconds = 1000L
            val date = Date(time*milliSeconds)
            val seconds=time/1000
            return seconds/60
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Parses a timestamp with milliseconds and a numeric zone offset such as +0530 and renders it
     * in the default zone as dd MMM yyyy, hh:mm a; any failure returns an empty string.
     */
    fun convertToFormate(currentFormate: String): String {

        try {
            var parseDate: Date? = null
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            parseDate = sdf.parse(currentFormate)

            val formatter = SimpleDateFormat("dd MMM yyyy, hh:mm a")
            val dateString = formatter.format(parseDate)
            println(dateString)
            return formatter.format(parseDate).toString()
        } catch ( e: Exception) {
            e.printStackTrace()
            return ""

        }
    }

    /**
     * Reads the TextView text with yyyy-MM-dd HH:mm:ss a. For a past time it writes the elapsed
     * hours:minutes:seconds back into the same view without zero padding; for example 2 hours 5
     * minutes 9 seconds ago becomes 2:5:9. Text that fails to parse is left as is, and OK is
     * returned in every case.
     */
    fun convertToFormateDate(currentFormate: TextView ): String {
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss a")
        try {
            var yourDate = fmt.parse(currentFormate.text.toString())
            println("${yourDate}")
            val cuDate = Date()
            val diff = cuDate.time - yourDate.time
            val seconds = diff / 1000

            // Calculating the difference in Minutes
            val minutes = seconds / 60

            // Calculating the difference in Hours
            val hours = minutes / 60

            // Calculating the difference in Days
            val days = hours / 24
            if (yourDate.before(cuDate)) {
                currentFormate.text="${hours}:${minutes % 60}:${seconds % 60}"
                Log.e(
                    "oldDate", "is previous date"
                )
                Log.e(
                    "Difference: ",
                    " seconds: $seconds minutes: $minutes hours: $hours days: $days"
                )
            }
        } catch ( e: ParseException) {
            e.printStackTrace()
        }

        return "OK"

    }

    /**
     * Counts the day boundaries crossed after the start's own day, with both inputs in
     * milliseconds. The start is pushed to 23:59 of its day, keeping its seconds and milliseconds,
     * and the gap past that point counts as whole days plus one. An end before that moment gives
     * 0, and an end at 09:00 the next day gives 1.
     */
    fun GetDifference(start: Long, end: Long): Int {
        val startTimeStampLong = start
        val endTimeStampLong = end

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTimeStampLong
        // Move the start to 23:59 of its own day
        val finalTimeStamp = startTimeStampLong + ((23 - calendar[Calendar.HOUR_OF_DAY]) * 3600000 + (59 - calendar[Calendar.MINUTE]) * 60000)

        if (endTimeStampLong > finalTimeStamp) {
            val difference = endTimeStampLong - finalTimeStamp
            val days = (difference / TimeUnit.DAYS.toMillis(1)).toInt()
            return days+1
        } else {
            return 0
        }
    }

    /**
     * Same parse as convertToFormate; the output uses MMM dd , yyyy hh:mm a with its spaces
     * exactly as written.
     */
    fun convertToFormateNew(currentFormate: String): String {

        try {
            var parseDate: Date? = null
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            parseDate = sdf.parse(currentFormate)

            val formatter = SimpleDateFormat("MMM dd , yyyy hh:mm a")
            val dateString = formatter.format(parseDate)
            println(dateString)
            return formatter.format(parseDate).toString()
        } catch ( e: Exception) {
            e.printStackTrace()
            return ""

        }
    }


    /**
     * Same parse as convertToFormate; the output is dd MMM, yyyy hh:mm a.
     */
    fun convertToFormatePastVehicle(currentFormate: String): String {

        try {
            var parseDate: Date? = null
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            parseDate = sdf.parse(currentFormate)

            val formatter = SimpleDateFormat("dd MMM, yyyy hh:mm a")
            val dateString = formatter.format(parseDate)
            println(dateString)
            return formatter.format(parseDate).toString()
        } catch ( e: Exception) {
            e.printStackTrace()
            return ""

        }
    }


    /**
     * Same parse as convertToFormate, with a date-only dd MMM, yyyy output.
     */
    fun convertToFormatePastVehicleBill(currentFormate: String): String {

        try {
            var parseDate: Date? = null
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

            parseDate = sdf.parse(currentFormate)
            val formatter = SimpleDateFormat("dd MMM, yyyy")
            val dateString = formatter.format(parseDate)
            println(dateString)
            return formatter.format(parseDate).toString()
        } catch ( e: Exception) {
            e.printStackTrace()
            return ""

        }
    }

    /**
     * Same parse as convertToFormate, with a date-only MMM dd, yyyy output.
     */
    fun convertToFormatePastVehicle2(currentFormate: String): String {

        try {
            var parseDate: Date? = null
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            parseDate = sdf.parse(currentFormate)

            val formatter = SimpleDateFormat("MMM dd, yyyy")
            val dateString = formatter.format(parseDate)
            println(dateString)
            return formatter.format(parseDate).toString()
        } catch ( e: Exception) {
            e.printStackTrace()
            return ""

        }
    }

    /**
     * Parses without milliseconds or an offset, so the text is read in the default zone.
     */
    fun convertToFormate2(currentFormate: String): String {

        try {
            var parseDate: Date? = null
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            parseDate = sdf.parse(currentFormate)

            val formatter = SimpleDateFormat("MMM dd , yyyy hh:mm a")
            val dateString = formatter.format(parseDate)
            println(dateString)
            return formatter.format(parseDate).toString()
        } catch ( e: Exception) {
            e.printStackTrace()
            return ""

        }
    }

    /**
     * Reads space-separated input in the default zone and returns the date only; an empty string
     * on failure.
     */
    fun convertToDisplayFormate(currentFormate: String): String {

        try {
            var parseDate: Date? = null
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            parseDate = sdf.parse(currentFormate)

            val formatter = SimpleDateFormat("MMM dd, yyyy")
            val dateString = formatter.format(parseDate)
            println(dateString)
            return formatter.format(parseDate).toString()
        } catch ( e: Exception) {
            e.printStackTrace()
            return ""

        }
    }
    /**
     * Seconds in, 12-hour time of day out.
     */
    fun convertRideTimeDetails(time: Long): String? {
        try {
            val date = Date(time * 1000)
            val format = SimpleDateFormat("hh:mm a")
            return format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * Nested object, so callers reach this as Utils.convertRide.convertRideTime; it takes seconds.
     */
    object convertRide {
        fun convertRideTime(time: Long): String? {
            try {
                val date = Date(time * 1000)
                val format = SimpleDateFormat("dd MMM yyyy, hh:mm a")
                return format.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
    /**
     * Seconds in; day, short month and 12-hour time, with no year.
     */
    fun convertRideTimeDetailsMbp(time: Long): String? {
        try {
            val date = Date(time * 1000)
            val format = SimpleDateFormat("dd MMM, hh:mm a")
            return format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * Takes milliseconds, unlike convertSateTimeForDays2, which takes seconds; both output
     * dd-MM-yyyy.
     */
    fun convertSateTimeForDays(time: Long): String? {
        try {
            val date = Date(time)
            val format = SimpleDateFormat("dd-MM-yyyy")
            return format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun convertSateTimeForDays2(time: Long): String? {
        try {
            val date = Date(time * 1000)
            val format = SimpleDateFormat("dd-MM-yyyy")
            return format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The input is seconds despite the parameter name: 3725 gives 01:02. Seconds are dropped and
     * hours are not capped, so 90000 gives 25:00.
     */
    fun formatTime(millis: Long): String? {
        val hours: Long = (millis / 3600)
        val minutes = (millis % 3600) / 60
        return java.lang.String.format("%02d:%02d", hours, minutes)
    }

    /**
     * Seconds to zero-padded hh:mm:ss: 3725 gives 01:02:05.
     */
    fun formatTimeFullTimeStmap(millis: Long): String? {
        val hours: Long = (millis / 3600)
        val minutes = ((millis % 3600) / 60)
        val sec = millis % 60

        return java.lang.String.format("%02d:%02d:%02d", hours, minutes, sec)
    }
    /**
     * Like formatTime, but %01d leaves the hours unpadded: 3725 gives 1:02.
     */
    fun formatTimeState(millis: Long): String? {
        val hours: Long = (millis / 3600)
        val minutes = (millis % 3600) / 60
        return java.lang.String.format("%01d:%02d", hours, minutes)
    }

    /**
     * Takes real milliseconds; each part subtracts the larger units already counted, so 3725000
     * gives 01:02:05.
     */
    fun hours(millis: Long): String? {
        return String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millis),
            TimeUnit.MILLISECONDS.toMinutes(millis) -
                    TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            millis
                        )
                    ),
            TimeUnit.MILLISECONDS.toSeconds(millis) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            millis
                        )
                    )
        )
    }

    /**
     * Seconds in; 24-hour output with the trailing space from the pattern.
     */
    fun convertTime24hr(time: Long): String? {
        try {
            val date = Date(time * 1000)
            val format = SimpleDateFormat("dd-MM-yyyy HH:mm ")
            return format.format(date)
        } catch ( e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Seconds in; the double space in the pattern appears in the output.
     */
    fun convertTimeFromString(time: Long): String {

        val date = Date(time * 1000)
        val format = SimpleDateFormat("dd  MMM hh:mm a")
        return format.format(date)
    }

    /**
     * Milliseconds in, unlike convertTimeFromString, which takes seconds.
     */
    fun convertTimeFromStringLastLoc(time: Long): String {

        val date = Date(time )

        val format = SimpleDateFormat("dd  MMM yyyy,hh:mm a")
        return format.format(date)
    }

    /**
     * Milliseconds in, with seconds shown in the output.
     */
    fun convertTimeFromStringLastLocdebug(time: Long): String {
        val date = Date(time)
        val format = SimpleDateFormat("dd MMM yyyy, hh:mm:ss a")
        return format.format(date)
    }

    /**
     * Multiplying by 1 leaves the value unchanged, so the input is milliseconds.
     */
    fun convertTimeFromStrinTOStringg(time: Long): String {

        val date = Date(time * 1)
        val format = SimpleDateFormat("dd  MMM hh:mm:ss a")
        return format.format(date)
    }

    /**
     * Seconds in; day, short month and year.
     */
    fun convertFromtimeStamp(time: Long): String {

        val date = Date(time * 1000)
        val format = SimpleDateFormat("dd  MMM yyyy")
        return format.format(date)
    }

    /**
     * Seconds in; numeric day/month/year.
     */
    fun convertFromtimeStampLastRide(time: Long): String {

        val date = Date(time * 1000)
        val format = SimpleDateFormat("dd/MM/yyyy")
        return format.format(date)
    }

    /**
     * Seconds in; the pattern's colon before a puts a colon between the minutes and the AM/PM
     * marker.
     */
    fun convertFromtimeStampLastRideFull(time: Long): String {

        val date = Date(time * 1000)
        val format = SimpleDateFormat("dd/MM/yyyy hh:mm:a")
        return format.format(date)
    }

    /**
     * Milliseconds in; day/month only. The empty catch returns null without printing anything.
     */
    fun convertFromtime(time: Long): String? {
        try {
            val date = Date(time)
            val format = SimpleDateFormat("dd/MM")
            return format.format(date)
        } catch ( e: Exception) {

        }
        return null
    }


    /**
     * Milliseconds in; day, short month and year with no space after the comma.
     */
    fun convertFromtimeMBP(time: Long): String? {
        try {
            val date = Date(time)
            val format = SimpleDateFormat("dd MMM,yyyy")
            return format.format(date)
        } catch ( e: Exception) {

        }
        return null
    }



    /**
     * Milliseconds in; month first, then day and year.
     */
    fun convertFromActivationtime(time: Long): String? {
        try {
            val date = Date(time)
            val format = SimpleDateFormat("MMM dd,yyyy")
            return format.format(date)
        } catch ( e: Exception) {

        }
        return null
    }

    /**
     * Milliseconds in; two-digit month and two-digit year.
     */
    fun convertFromtimeMonth(time: Long): String? {
        try {
            val date = Date(time)
            val format = SimpleDateFormat("MM/yy")
            return format.format(date)
        } catch ( e: Exception) {

        }
        return null
    }


    /**
     * Same pattern and millisecond input as convertFromtimeMBP.
     */
    fun convertFromtimeMonthMBP(time: Long): String? {
        try {
            val date = Date(time)
            val format = SimpleDateFormat("dd MMM,yyyy")
            return format.format(date)
        } catch ( e: Exception) {

        }
        return null
    }

    /**
     * Milliseconds in; date plus 12-hour time.
     */
    fun convertForRecieptMBP(time: Long): String? {
        try {
            val date = Date(time)
            val format = SimpleDateFormat("dd MMM,yyyy hh:mm a")
            return format.format(date)
        } catch ( e: Exception) {

        }
        return null
    }


    /**
     * The Int seconds are multiplied by 1000L, so the product is computed as a Long and cannot
     * overflow Int.
     */
    fun convertForDataSuscription(time: Int): String {

        val date = Date(time * 1000L)
        val format = SimpleDateFormat("MMM dd,yyyy")
        return format.format(date)
    }

    /**
     * Short weekday name from milliseconds; convertForDataState20 does the same from seconds.
     */
    fun convertForDataState(time: Long): String {

        val date = Date(time)
        val format = SimpleDateFormat("EEE")
        return format.format(date)
    }

    /**
     * Seconds in, short weekday name out.
     */
    fun convertForDataState20(time: Long): String {

        val date = Date(time * 1000)
        val format = SimpleDateFormat("EEE")
        return format.format(date)
    }

    /**
     * Maps a zero-based month number to its short name; 1 gives the short name for February. Day 1
     * is set first so that a month shorter than today's day of month does not roll over into the
     * next month.
     */
    fun convertForDataStateMonth(monthNo: Int): String {
        val calendar = Calendar.getInstance()
        val simpleDateformat = SimpleDateFormat("MMM")
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, monthNo)
        val monthName = simpleDateformat.format(calendar.time)
        Log.d("monthnoAxis", "$monthNo,,$monthName")
        return monthName
    }

    /**
     * Seconds in, Date out.
     */
    fun convertForDataState2(time: Long): Date {
        return Date(time * 1000)
    }


    /**
     * True when the seconds timestamp is strictly in the future.
     */
    fun isGrter(time: Long): Boolean {
        Log.e("time", time.toString())
        val act = time * 1000
        val exp = Date().time
        Log.e("timestamp", "$exp,,,$act")
        return act > exp
    }
    /**
     * Both arguments are seconds, and the result is their difference in milliseconds, not in days:
     * values 86400 apart give 86400000.
     */
    fun findTotalDays(startTime: Long, currentTime: Long):Long{
        val current=currentTime*1000
        val createdOn=startTime*1000
        val diff=current-createdOn
        Log.d("diffrence","$createdOn,,${current},,$diff")
        val dayDiffrence=TimeUnit.MILLISECONDS.toDays(diff)
        return diff
    }

    /**
     * Returns the plain difference of the two values in their own unit; no conversion happens.
     */
    fun findTotalHours(startTime: Long, currentTime: Long):Long{
        val current=currentTime
        val createdOn=startTime
        val diff=current-createdOn
        Log.d("diffrence","$createdOn,,${current},,$diff")
        val dayDiffrence=TimeUnit.MILLISECONDS.toDays(diff)
        return diff
    }

    /**
     * Both arguments are seconds. Returns whole days from start to expiry, truncated toward zero:
     * 1.9 days gives 1 and -1.9 gives -1.
     */
    fun findTotalDaysBetweenTwoDate(startTimeStmap: Long, expTimestamp: Long):Long{
        val createdOn=startTimeStmap*1000
        val exp=expTimestamp*1000
        val diff=exp-createdOn
        Log.d("diffrence","$createdOn,,${exp},,$diff")
        val dayDiffrence=TimeUnit.MILLISECONDS.toDays(diff)
        return dayDiffrence
    }
    /**
     * Days elapsed since the expiry, given in seconds, so a future expiry gives a negative count;
     * less than a day either way gives 0.
     */
    fun findTotalDaysBetweenTwoDateFromCurrent(expTimestamp: Long):Long{
        val currentTime= Date().time
        val exp=expTimestamp*1000
        val diff=currentTime-exp
        Log.d("diffrence","$currentTime,,${exp},,$diff")
        val dayDiffrence=TimeUnit.MILLISECONDS.toDays(diff)
        return dayDiffrence
    }

    /**
     * Null or non-positive times count as inactive; otherwise the device is active while the
     * seconds timestamp is in the future.
     */
    fun isActiveDevice(time: Long?): Boolean {
        if (time!=null&& time > 0){
        val act = time * 1000
        val exp = Date().time
        Log.e("timestamp", "$exp,,,$act")
        return act > exp
        }
        return false

    }

    /**
     * Returns false when either value is missing or not positive; otherwise true only when
     * lastRide is strictly after lastSeen.
     */
    fun isGreater(lastRide: Long?, lastSeen: Long?):Boolean{
        if (lastRide!=null && lastRide > 0){
            if (lastSeen!=null && lastSeen > 0){
                val act = lastRide * 1000
                val exp = lastSeen * 1000
                return act > exp
            }
        }
        return false

    }

    /**
     * Guesses the unit by digit count: 13 or more characters are taken as milliseconds, fewer as
     * seconds, so a 10-digit value is multiplied by 1000. A negative value counts its minus sign
     * as a character.
     */
    fun convertForDataState3(time: Long): Date {
        if (time.toString().trim().length>=13){
            return Date(time)
        }else{
            return Date(time * 1000)
        }

    }

    /**
     * The .000+0000 part is literal text in the pattern, so only strings ending exactly that way
     * parse, and the time is read in the default zone rather than as offset zero.
     */
    fun convertFromStringToDate(time: String): Date?{
        try {
            return  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000+0000").parse(time)
        } catch ( e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Milliseconds in, unlike convertLongToTimeMBP, which takes seconds.
     */
    fun convertLongToTime(time: Long): String {
        val date = Date(time)
        val format = SimpleDateFormat("MMM dd, yyyy")
        return format.format(date)
    }

    fun convertLongToTimeMBP(time: Long): String {
        val date = Date(time*1000)
        val format = SimpleDateFormat("MMM dd, yyyy")
        return format.format(date)
    }

    /**
     * Round-trips the MMM dd, yyyy form: parse, step back one calendar month, then format the same
     * way. A 31st going into a shorter month is clamped to that month's last day; unparseable
     * input returns an empty string.
     */
    fun minusMonthFromDate(dateString: String): String {
        val formatter = SimpleDateFormat("MMM dd, yyyy")
        try {
            val date = formatter.parse(dateString)
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.MONTH, -1)
            val newDate = calendar.time
            return formatter.format(newDate)
        } catch ( e: ParseException) {
            e.printStackTrace()
            return ""
        }
    }

   /**
    * Same digit-count rule as convertForDataState3.
    */
   fun convertDataState10(time: Long): Date {
       if (time.toString().trim().length>=13){
           return Date(time)
       }else{
           return Date(time * 1000)
       }

    }

    /**
     * Same digit-count rule as convertForDataState3.
     */
    fun convertDataState12(time: Long): Date {
        if (time.toString().trim().length>=13){
            return Date(time)
        }else{
            return Date(time * 1000)
        }

    }

    /**
     * Seconds to milliseconds via a Date, the same as time * 1000.
     */
    fun convertForDataState10(time: Long):Long {

        val date = Date(time*1000)
        return date.time

    }
    /**
     * Int seconds widened with 1000L; single-digit day and month print without a leading zero.
     */
    fun convertForPurchase(time: Int): String {

        val date = Date(time*1000L)
        val format = SimpleDateFormat("d/M/yyyy")
        return format.format(date)
    }

    /**
     * Int seconds widened with 1000L; date plus 12-hour time.
     */
    fun convertForPurchaseMBP(time: Int): String {

        val date = Date(time*1000L)
        val format = SimpleDateFormat("dd MMM,yyyy hh:mm a")
        return format.format(date)
    }

    /**
     * Today in the same d/M/yyyy form that getCountOfDays parses.
     */
    fun convertTodayDateInFormate(): String {
        val time=Date().time
        val format = SimpleDateFormat("d/M/yyyy")
        return format.format(time)
    }

    /**
     * Today in the MMM dd, yyyy form that getCountOfDaysReceipt and minusMonthFromDate parse.
     */
    fun convertTodayDateInFormateReceipt(): String {
        val time=Date().time
        val format = SimpleDateFormat("MMM dd, yyyy")
        return format.format(time)
    }

    /**
     * Both strings use d/M/yyyy. The millisecond gap divided by one day is rounded, and
     * an unparseable string throws ParseException out of this function.
     */
    fun getCountOfDays(createdDateString: String?, expireDateString: String?): Int? {
        val dateFormat = SimpleDateFormat("d/M/yyyy", Locale.getDefault())
        var createdConvertedDate: Date? = null
        var expireCovertedDate: Date? = null
        createdConvertedDate = dateFormat.parse(createdDateString)
        expireCovertedDate = dateFormat.parse(expireDateString)
        val diff = expireCovertedDate.time - createdConvertedDate.time
        // Rounding absorbs a daylight-saving hour, so a 23- or 25-hour gap still counts as one
        // day. A null argument makes parse throw.
        return (diff / (24 * 60 * 60 * 1000).toFloat()).roundToInt()
    }

    /**
     * Same day count as getCountOfDays, but for MMM dd, yyyy strings. Month abbreviations are
     * parsed in the default locale, so only text written in that locale's form parses.
     */
    @Throws(ParseException::class)
    fun getCountOfDaysReceipt(createdDateString: String?, expireDateString: String?): Int? {
        val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        var createdConvertedDate: Date? = null
        var expireCovertedDate: Date? = null
        createdConvertedDate = dateFormat.parse(createdDateString)
        expireCovertedDate = dateFormat.parse(expireDateString)
        val diff = expireCovertedDate.time - createdConvertedDate.time
        return (diff / (24 * 60 * 60 * 1000).toFloat()).roundToInt()
    }



    /**
     * Int seconds widened with 1000L; full month name and an unpadded day.
     */
    fun convertForFullmonth(time: Int): String {

        val date = Date(time*1000L)
        val format = SimpleDateFormat("MMMM d,yyyy")
        return format.format(date)
    }

    /**
     * Int seconds widened with 1000L; day, short month and year.
     */
    fun convertForFullmonthMbp(time: Int): String {

        val date = Date(time*1000L)
        val format = SimpleDateFormat("dd MMM,yyyy")
        return format.format(date)
    }

    /**
     * Parses a date-only string, so the output time is always 12:00:00, midnight in 12-hour form,
     * followed by a trailing space. After a failed parse, date stays null and the format call
     * throws.
     */
    fun convertTimeFromStringFull(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd")

        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return SimpleDateFormat("yyyy-MM-dd hh:mm:ss ").format(date).also { println(it) }

    }

    /**
     * Reads 24-hour input and outputs dd-MM-yyyy hh:mm a; a failed parse leaves date null, and
     * formatting then throws.
     */
    fun convertToampm(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return SimpleDateFormat("dd-MM-yyyy hh:mm a").format(date).also { println(it) }

    }




    /**
     * Month-first output with a trailing space; a failed parse throws on format.
     */
    fun convertVehicleSearchFilterDisplay(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd")

        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return SimpleDateFormat("MM/dd/yyyy ").format(date).also { println(it) }

    }

    /**
     * Returns only the HH:mm:ss part of the parsed value.
     */
    fun convertToTime(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return SimpleDateFormat("HH:mm:ss").format(date).also { println(it) }

    }

    /**
     * Returns only the date part of the parsed value.
     */
    fun convertToTime2(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return SimpleDateFormat("yyyy-MM-dd").format(date).also { println(it) }

    }

    /**
     * Parse and format use the same yyyy-MM pattern, so valid input comes back normalised; for
     * example a one-digit month gains a leading zero.
     */
    fun convertToTime2Month(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM")

        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return SimpleDateFormat("yyyy-MM").format(date).also { println(it) }

    }


    /**
     * Day and short month, with a double space and a trailing space.
     */
    fun convertFromString(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd")

        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return SimpleDateFormat("dd  MMM ").format(date).also { println(it) }

    }

    /**
     * Short weekday name of a yyyy-MM-dd date. Unlike the helpers around it, a failed parse
     * returns an empty string before format is reached.
     */
    fun convertForDays(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd")

        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }
        return SimpleDateFormat("EEE").format(date).also { println(it) }

    }
    /**
     * Zero-pads any value up to 9: 7 gives 07; negatives also get the prefix, so -3 gives 0-3.
     */
    fun checkDigit(number: Int): String? {
        return if (number <= 9) "0$number" else number.toString()
    }

    /**
     * yyyy-MM-dd in, dd/MM out.
     */
    fun convertForWeekforFront(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd")

        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return SimpleDateFormat("dd/MM").format(date).also { println(it) }

    }

    /**
     * yyyy-MM in, short month name out.
     */
    fun convertForMonth(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM")

        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return SimpleDateFormat("MMM").format(date).also { println(it) }

    }

    /**
     * Reads the text as UTC but formats in the default zone, so near midnight the printed day can
     * differ from the day in the text.
     */
    fun convertFromUtcString(dateString: String): String{
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return SimpleDateFormat("dd  MMM yyyy").format(date).also { println(it) }

    }

    /**
     * Same UTC parse as convertFromUtcString. The formatted string is only printed, and a failed
     * parse throws at the format call before the Date is returned.
     */
    fun convertFromUtcStringtoDate(dateString: String): Date {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        SimpleDateFormat("dd  MMM yyyy").format(date).also { println(it) }
        return date!!

    }
    /**
     * Whole minutes elapsed since strtTime, which is in milliseconds, truncated: 299999 ms ago
     * gives 4.
     */
    fun getDataTimeBefore5min(strtTime: Long):Long{
        Log.d("currentsdddd", "${System.currentTimeMillis()},,${strtTime}")
        val diffrence=System.currentTimeMillis()-strtTime
        Log.d("currentsdddd", "$diffrence,,")
        val minutes = (diffrence / 1000) / 60;
        Log.d("currentsdddd", "$minutes,,")
        return minutes
    }

    /**
     * Whole seconds elapsed since strtTime, which is in milliseconds; a future value gives a
     * negative count.
     */
    fun getDataTimeBefore300Sc(strtTime: Long):Long{
        Log.d("currentsdddd", "${System.currentTimeMillis()},,${strtTime}")
        val diffrence=System.currentTimeMillis()-strtTime
        Log.d("currentsdddd", "$diffrence,,")
        val seconds = (diffrence / 1000);
        return seconds
    }

    /**
     * Same computation as getDataTimeBefore300Sc.
     */
    fun getSecondsFromCurrent(strtTime: Long):Long{
        Log.d("currentsdddd", "${System.currentTimeMillis()},,${strtTime}")
        val diffrence=System.currentTimeMillis()-strtTime
        Log.d("currentsdddd", "$diffrence,,")
        val minutes = (diffrence / 1000);
        return minutes
    }

    /**
     * Milliseconds until strtTime, positive when it lies in the future; the sign is the reverse of
     * getSecondsFromCurrent.
     */
    fun getSecondsFromCreatedOn(strtTime: Long):Long{
        Log.d("ggggcurrent", "${System.currentTimeMillis()},,${strtTime}")
        val diffrence=strtTime-System.currentTimeMillis()
        Log.d("gggcurrent", "$diffrence,,")
        return diffrence
    }

    /**
     * Current UTC time of day without zero padding, so 9:05:07 prints as 9:5:7.
     */
    fun convertUtc(): String{
        val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)
        val second: Int = calendar.get(Calendar.SECOND)
        return "${hour}:${minute}:${second}"
    }

    /**
     * Parses the text as UTC and discards the result; failures are only printed.
     */
    fun convertToDate(strDate: String) {
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        try {
            sdf.parse(strDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

    }



    /**
     * UTC in and UTC out with Locale.US, changing only the separators and the clock: hour 13 in
     * the text becomes 01 under hh, with no AM/PM marker.
     */
    fun convertUtc2(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val date1 = SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.US)
        date1.timeZone = TimeZone.getTimeZone("UTC")

        return (date1.format(date).also { println(it) })

    }






    /**
     * Full weekday, a comma, then day and short month with a double space, and the year.
     */
    fun convertFromString3(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd")

        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return SimpleDateFormat("EEEE,dd  MMM yyyy ").format(date).also { println(it) }

    }


    /**
     * Adds one calendar day and keeps the same pattern; unparseable input returns an empty string.
     */
    fun AddDayToDate(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        try {
            val date = formatter.parse(dateString)
            var calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val newDate = calendar.time
            return formatter.format(newDate)
        } catch ( e: ParseException) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * Same as the one-day form but with any day count; negative counts move back.
     */
    fun AddDayToDate(dateString: String, days: Int): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        try {
            val date = formatter.parse(dateString)
            var calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.DAY_OF_MONTH, days)
            val newDate = calendar.time
            return formatter.format(newDate)
        } catch ( e: ParseException) {
            e.printStackTrace()
            return ""
        }

    }


    /**
     * Today plus day days, keeping the current clock time, formatted as MMM dd , yyyy.
     */
    fun AddDayToDate(day: Int): String {
        val formatter = SimpleDateFormat("MMM dd , yyyy")

        try {
            var calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar.add(Calendar.DAY_OF_MONTH, day)
            val newDate = formatter.format(calendar.time)
            Log.e("dayAdded", newDate + "ok")
            return newDate
        } catch ( e: ParseException) {
            e.printStackTrace()
            return ""
        }

    }
    /**
     * Mirror of AddDayToDate with a step of -1 day.
     */
    fun MinusDayToDate(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        try {
            val date = formatter.parse(dateString)
            var calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val newDate = calendar.time
            return formatter.format(newDate)
        } catch ( e: ParseException) {
            e.printStackTrace()
            return ""
        }

    }



    /**
     * Parses with the 12-hour hh field and no marker, and returns only the date part, with a
     * trailing space.
     */
    fun convertFromString2(dateString: String): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")

        var date: Date? = null
        try {
            date = formatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return SimpleDateFormat("yyyy-MM-dd ").format(date).also { println(it) }

    }



    /**
     * Opens the maps app with a pin at the coordinates. If no activity resolves the intent, for
     * example because the app is missing, nothing happens.
     */
    fun launchGoogleMap(context: Context, lat: Double, lng: Double) {
        val gmmIntentUri = Uri.parse("geo:$lat,$lng?q=$lat,$lng")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(mapIntent)
        }
    }

    /**
     * True when the package manager finds the package; only NameNotFoundException is turned into
     * false.
     */
    fun isAppInstalled(packageName: String, context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch ( e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Builds a directions link with api=1 and the destination coordinates; the empty path segment
     * adds a trailing slash after dir. startActivity runs without checking for a handler, so with
     * nothing to open the link it throws ActivityNotFoundException.
     */
    fun launchGoogleMapDirection(context: Context, lat: Double, lng: Double){
        val uri_builder: Uri.Builder = Uri.Builder()
        uri_builder.scheme("https")
        uri_builder.authority("www.google.com")
        uri_builder.appendPath("maps")
        uri_builder.appendPath("dir")
        uri_builder.appendPath("")
        uri_builder.appendQueryParameter("api", "1")
        uri_builder.appendQueryParameter("destination", "${lat},${lng}")
        val uri: Uri = uri_builder.build()
        val mapIntent = Intent(Intent.ACTION_VIEW)
        mapIntent.setData(uri)
        context.startActivity(mapIntent)
    }


    /**
     * Shows an indefinite snackbar with a no-swipe behavior, whose content is the
     * raw_internet_snakbar layout inserted as the first child of the snackbar layout. Close and
     * no-thanks only dismiss it; the OK button calls onRefreshClick first and then dismisses.
     */
    fun showInternetSnakBar(activity: Activity, onSeekBarEvent: OnSeekBarEvent,anchorView:View) {
        Log.e("in", "showInternetSnakBar")
        // The message is empty because the visible text comes from the inflated layout, not from
        // Snackbar.
        val snackbar = Snackbar.make(anchorView, "", Snackbar.LENGTH_INDEFINITE)
        // onsetPadding is posted to the snackbar view's queue. Every dismissal reaches
        // onDismissed, which calls onDismissSeekBar to undo it.
        snackbar.view.post {
            onSeekBarEvent.onsetPadding()
        }
        val snackView: View = activity.layoutInflater.inflate(R.layout.raw_internet_snakbar, null)
        snackbar.view.setBackgroundColor(Color.parseColor("#000000"))
        snackbar.behavior = NoSwipeBehavior()
        val snackBarView = snackbar.view as Snackbar.SnackbarLayout
        // The cast requires Snackbar.make to have found a CoordinatorLayout above anchorView;
        // under another parent the layout params are of a different type and the cast throws.
        val params = snackBarView.layoutParams as CoordinatorLayout.LayoutParams
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        snackBarView.layoutParams = params

        val btnNoThanks = snackView.findViewById<View>(R.id.tvNoThanks) as TextView
        val btnRefresh = snackView.findViewById<View>(com.app.mbpConnect.R.id.btnOk) as TextView
        val maintitle=snackView.findViewById<View>(R.id.mainTitle) as TextView
        val btnCancel = snackView.findViewById<View>(com.app.mbpConnect.R.id.imgClose) as ImageView
        val tvdescription = snackView.findViewById<View>(R.id.tvdescription) as TextView

        btnCancel.setOnClickListener {
            snackbar.dismiss()
        }

        btnNoThanks.setOnClickListener {
            snackbar.dismiss()
        }
        btnRefresh.setOnClickListener {
            onSeekBarEvent.onRefreshClick()
            snackbar.dismiss()
        }

        snackBarView.addView(snackView, 0)
        // This inline callback handles the dismissal here; onShown only logs.
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(
                transientBottomBar: Snackbar?,
                event: Int
            ) {
                // see Snackbar.Callback docs for event details
                onSeekBarEvent.onDismissSeekBar()
                Log.e("onDismissed", "ok")
            }

            override fun onShown(sb: Snackbar) {
                // event handler for when the given Snackbar is visible
                Log.e("onShown", "ok")
            }
        })
        snackbar.show()


    }

    /**
     * Same as showInternetSnakBar, except that the snackbar gets a bottom margin of bMargin, in
     * pixels, since setMargins takes pixels.
     */
    fun showInternetSnakBarHome(activity: Activity, onSeekBarEvent: OnSeekBarEvent,anchorView:View,bMargin:Int) {
        Log.e("in", "showInternetSnakBar")
        val snackbar = Snackbar.make(anchorView, "", Snackbar.LENGTH_INDEFINITE)
        snackbar.view.post {
            onSeekBarEvent.onsetPadding()
        }
        val snackView: View = activity.layoutInflater.inflate(R.layout.raw_internet_snakbar, null)
        snackbar.view.setBackgroundColor(Color.parseColor("#000000"))
        snackbar.behavior = NoSwipeBehavior()
        val snackBarView = snackbar.view as Snackbar.SnackbarLayout
        val params = snackBarView.layoutParams as CoordinatorLayout.LayoutParams

        params.setMargins(0, 0, 0, bMargin)
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        snackBarView.layoutParams = params

        val btnNoThanks = snackView.findViewById<View>(R.id.tvNoThanks) as TextView
        val btnRefresh = snackView.findViewById<View>(com.app.mbpConnect.R.id.btnOk) as TextView
        val maintitle=snackView.findViewById<View>(R.id.mainTitle) as TextView
        val btnCancel = snackView.findViewById<View>(com.app.mbpConnect.R.id.imgClose) as ImageView
        val tvdescription = snackView.findViewById<View>(R.id.tvdescription) as TextView

        btnCancel.setOnClickListener {
            snackbar.dismiss()
        }

        btnNoThanks.setOnClickListener {
            snackbar.dismiss()
        }
        btnRefresh.setOnClickListener {
            onSeekBarEvent.onRefreshClick()
            snackbar.dismiss()
        }

        snackBarView.addView(snackView, 0)
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                onSeekBarEvent.onDismissSeekBar()
                Log.e("onDismissed", "ok")
            }

            override fun onShown(sb: Snackbar) {
                Log.e("onShown", "ok")
            }
        })
        snackbar.show()


    }
    /**
     * Replaces every child of the insert_point container with a new status strip. Online shows
     * Back Online on green and removes the strip after 2 seconds; offline shows Offline on grey
     * with no timeout.
     */
    fun showStatusBar(activity: Activity, insert_point: Int, internet:Boolean){
        // A new Handler is made on each call, so the offline branch's removeCallbacksAndMessages
        // clears only this call's queue. A removal queued by an earlier online call still runs,
        // but it removes only its own strip, which is already detached.
        val mHandler = Handler()
        val inflater: LayoutInflater = activity.layoutInflater
        val buttonBar: View = inflater.inflate(R.layout.raw_bottom_statusbar, null)
        val insertPoint: ViewGroup = activity.findViewById<View>(insert_point) as ViewGroup
        Log.e("showStatusBar","in -showstatusbar"+insertPoint.childCount)
        insertPoint.removeAllViews()
        insertPoint.addView(buttonBar, 0)
        val tvStatus  = buttonBar.findViewById<TextView>(R.id.tvbottomStatus)
        if (internet==true){
            Log.e("in","showstatusbar"+internet.toString())
            tvStatus.text="Back Online"
            tvStatus.setBackgroundColor(ContextCompat.getColor(activity, R.color.green))
            mHandler.postDelayed({
                if (internet==true) {
                    insertPoint.removeView(buttonBar)
                }
            }, 2000)
        }else{
            mHandler.removeCallbacksAndMessages(null)
            tvStatus.text="Offline"
            tvStatus.setBackgroundColor(ContextCompat.getColor(activity, R.color.grey))
        }
        Log.e("in","showstatusbar"+insertPoint.childCount)

    }


    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect; color is a
     * color int, not a resource id.
     */
    fun changeStatusBarColor(activity: Activity, color: Int) {
        val window: Window = activity.getWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(color)
    }

    /**
     * Builds initials from the trimmed name: the first letters of the first two space-separated
     * words, uppercased in the default locale, so first second third gives FS. One word gives one
     * letter and a blank name gives an empty string. Two spaces in a row make the second item
     * empty, so only one letter is taken.
     */
    fun getShortName(name:String):String{
        Log.e("actualName", name)
        Log.e("actualName",name.length.toString())
        var shortName=""
        if (name.trim().isNotEmpty()){
            val array = name.trim().split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (array.size == 1) {
                shortName = array[0].substring(0, 1)
            } else {
                if (array[1] != "") {
                    shortName = array[0].substring(0, 1) + array[1].substring(0, 1)
                } else {
                    shortName = array[0].substring(0, 1)
                }
            }
            shortName = shortName.uppercase(Locale.getDefault())
            Log.e("shortName", shortName)
        }

        return shortName
    }

    /**
     * Fully opaque color with random red, green and blue, each from 0 to 255.
     */
    fun randomColor(): Int {
        val random = Random()
        return Color.argb(
            255,
            random.nextInt(256),
            random.nextInt(256),
            random.nextInt(256)
        )
    }

    /**
     * To avoid multiclick
     */
    fun isAvoidDoubleClick(): Boolean {
        // A click within 600 ms of the last accepted one returns true and does not move the
        // window, so tapping every 500 ms is accepted only on every other tap. The timer is shared
        // by all callers, so a click on one button also blocks a different button.
        if (SystemClock.elapsedRealtime() - lastClickTime < 600) {
            return true
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    /**
     * True only for non-null text that is not blank and is not the word null in any letter case;
     * an exception is logged and gives false.
     */
    fun isValidStringWithNullCheck(str: String?): Boolean {
        try {
            if (str!=null&&str.trim().isNotEmpty() && !TextUtils.isEmpty(str) && !str.equals("null", ignoreCase = true)) {
                return true
            }
        } catch ( e: Exception) {
            Logger.e(
                TAG,
                e.message,
                e
            )
        }
        return false
    }

    /**
     * Uses 1.609 km per mile, so 10 miles gives 16.09 km.
     */
    fun convertIntoKms(miles: Double):Double{
        return miles*1.609
    }

    /**
     * Inverse of convertIntoKms: 16.09 km gives 10 miles.
     */
    fun convertIntoMiles(km: Double):Double{
        return km/1.609
    }

    @JvmStatic
    fun convertIntoMilesMBP(km: Double):Double{
        return km/1.609
    }


}
