// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_signup_step3.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_signup_step3

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R

/**
 * No view cache is kept here, so each read repeats findViewById; the plugin's generated code
 * stores found views per Activity and serves later reads from that store.
 */
val Activity.backPressed: LinearLayout get() = findViewById(R.id.backPressed)
val Activity.btn_signup: Button get() = findViewById(R.id.btn_signup)
val Activity.input_confirm_pwd: EditText get() = findViewById(R.id.input_confirm_pwd)
val Activity.input_passowrd: EditText get() = findViewById(R.id.input_passowrd)
val Activity.ivCaps: ImageView get() = findViewById(R.id.ivCaps)
val Activity.ivLength: ImageView get() = findViewById(R.id.ivLength)
val Activity.ivNum: ImageView get() = findViewById(R.id.ivNum)
val Activity.ivShowPwd: ImageView get() = findViewById(R.id.ivShowPwd)
val Activity.ivShowPwdConf: ImageView get() = findViewById(R.id.ivShowPwdConf)
val Activity.ivStatus: ImageView get() = findViewById(R.id.ivStatus)
val Activity.ivStatusRePaswd: ImageView get() = findViewById(R.id.ivStatusRePaswd)
val Activity.layout_confirm_re_password: LinearLayout get() = findViewById(R.id.layout_confirm_re_password)
val Activity.layout_password: LinearLayout get() = findViewById(R.id.layout_password)
val Activity.rootLayout: LinearLayout get() = findViewById(R.id.rootLayout)
val Activity.txtCancel: TextView get() = findViewById(R.id.txtCancel)
val Activity.txtIncorrectPswd: TextView get() = findViewById(R.id.txtIncorrectPswd)
val Activity.txtLblCapital: TextView get() = findViewById(R.id.txtLblCapital)
val Activity.txtLblLength: TextView get() = findViewById(R.id.txtLblLength)
val Activity.txtLblNumber: TextView get() = findViewById(R.id.txtLblNumber)
val Activity.txtLblStep: TextView get() = findViewById(R.id.txtLblStep)
