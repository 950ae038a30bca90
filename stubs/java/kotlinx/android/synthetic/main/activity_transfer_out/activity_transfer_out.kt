// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_transfer_out.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_transfer_out

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each property does a fresh findViewById every time it is read, while the Kotlin Android
 * Extensions plugin caches the views it finds for each Activity and returns the cached instance on
 * repeat reads.
 */
val Activity.bottomimg: ImageView get() = findViewById(R.id.bottomimg)
val Activity.btn_Back: Button get() = findViewById(R.id.btn_Back)
val Activity.btn_NextTO: Button get() = findViewById(R.id.btn_NextTO)
val Activity.btn_transfer: Button get() = findViewById(R.id.btn_transfer)
val Activity.imageView_upper: CircleImageView get() = findViewById(R.id.imageView_upper)
val Activity.imgUserTS: ImageView get() = findViewById(R.id.imgUserTS)
val Activity.input_email_ts: EditText get() = findViewById(R.id.input_email_ts)
val Activity.layout_in_email_ts: LinearLayout get() = findViewById(R.id.layout_in_email_ts)
val Activity.layoutProgressTrans: LinearLayout get() = findViewById(R.id.layoutProgressTrans)
val Activity.layoutRequest: LinearLayout get() = findViewById(R.id.layoutRequest)
val Activity.layoutSuccess: LinearLayout get() = findViewById(R.id.layoutSuccess)
val Activity.rlInfoMsgWait: RelativeLayout get() = findViewById(R.id.rlInfoMsgWait)
val Activity.rlUserDetail: RelativeLayout get() = findViewById(R.id.rlUserDetail)
val Activity.textCountry: TextView get() = findViewById(R.id.textCountry)
val Activity.textCountryValue: TextView get() = findViewById(R.id.textCountryValue)
val Activity.textPhoneId: TextView get() = findViewById(R.id.textPhoneId)
val Activity.textPhoneIdValue: TextView get() = findViewById(R.id.textPhoneIdValue)
val Activity.txt_timeleft: TextView get() = findViewById(R.id.txt_timeleft)
val Activity.txt_timeleft2: TextView get() = findViewById(R.id.txt_timeleft2)
val Activity.txtBack: TextView get() = findViewById(R.id.txtBack)
val Activity.txtCancel: TextView get() = findViewById(R.id.txtCancel)
val Activity.txtCancelTO: TextView get() = findViewById(R.id.txtCancelTO)
val Activity.txtEmailId: TextView get() = findViewById(R.id.txtEmailId)
val Activity.txtEmailValue: TextView get() = findViewById(R.id.txtEmailValue)
val Activity.txtinfo: TextView get() = findViewById(R.id.txtinfo)
val Activity.txtinfom: TextView get() = findViewById(R.id.txtinfom)
val Activity.txtInfoMsgScan: TextView get() = findViewById(R.id.txtInfoMsgScan)
val Activity.txtName: TextView get() = findViewById(R.id.txtName)
val Activity.txtTime: TextView get() = findViewById(R.id.txtTime)
val Activity.txtTransWait: TextView get() = findViewById(R.id.txtTransWait)
val Activity.txtUrName: TextView get() = findViewById(R.id.txtUrName)
val Activity.txtUrName2: TextView get() = findViewById(R.id.txtUrName2)
val Activity.txtUser: TextView get() = findViewById(R.id.txtUser)
val Activity.txtVehicle: TextView get() = findViewById(R.id.txtVehicle)
val Activity.vehicleImg: ImageView get() = findViewById(R.id.vehicleImg)
