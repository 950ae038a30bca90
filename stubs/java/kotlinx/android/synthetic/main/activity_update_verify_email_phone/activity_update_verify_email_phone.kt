// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_update_verify_email_phone.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_update_verify_email_phone

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.apps.motwi.R
import com.google.android.material.button.MaterialButton

/**
 * Each property looks its view up by id with findViewById on every read; Kotlin Android Extensions
 * instead kept found views in a per-activity cache, so repeated reads there skipped the search.
 */
val Activity.backPressed: RelativeLayout get() = findViewById(R.id.backPressed)
val Activity.btn_verify: MaterialButton get() = findViewById(R.id.btn_verify)
val Activity.ed_1: EditText get() = findViewById(R.id.ed_1)
val Activity.ed_2: EditText get() = findViewById(R.id.ed_2)
val Activity.ed_3: EditText get() = findViewById(R.id.ed_3)
val Activity.ed_4: EditText get() = findViewById(R.id.ed_4)
val Activity.ed_5: EditText get() = findViewById(R.id.ed_5)
val Activity.ed_6: EditText get() = findViewById(R.id.ed_6)
val Activity.otpLayout: LinearLayout get() = findViewById(R.id.otpLayout)
val Activity.pbLoadingCome: ProgressBar get() = findViewById(R.id.pbLoadingCome)
val Activity.root: CoordinatorLayout get() = findViewById(R.id.root)
val Activity.text_resend: TextView get() = findViewById(R.id.text_resend)
val Activity.text_verifOTP: TextView get() = findViewById(R.id.text_verifOTP)
val Activity.textInfo: TextView get() = findViewById(R.id.textInfo)
val Activity.textInvalidCode: TextView get() = findViewById(R.id.textInvalidCode)
val Activity.titletxt: TextView get() = findViewById(R.id.titletxt)
val Activity.txtCancel: TextView get() = findViewById(R.id.txtCancel)
val Activity.txtGetCode: TextView get() = findViewById(R.id.txtGetCode)
val Activity.txtLblStepAc: TextView get() = findViewById(R.id.txtLblStepAc)
val Activity.txtTime: TextView get() = findViewById(R.id.txtTime)
