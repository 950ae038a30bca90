// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_setnew_password.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_setnew_password

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R

val Activity.backPressed: LinearLayout get() = findViewById(R.id.backPressed)
val Activity.btn_reset_password: Button get() = findViewById(R.id.btn_reset_password)
val Activity.input_confirm_pwd: EditText get() = findViewById(R.id.input_confirm_pwd)
val Activity.input_passowrd: EditText get() = findViewById(R.id.input_passowrd)
val Activity.ivShowPwd: ImageView get() = findViewById(R.id.ivShowPwd)
val Activity.ivShowPwdConf: ImageView get() = findViewById(R.id.ivShowPwdConf)
val Activity.ivStatus: ImageView get() = findViewById(R.id.ivStatus)
val Activity.ivStatusRePaswd: ImageView get() = findViewById(R.id.ivStatusRePaswd)
val Activity.layout_confirm_password: LinearLayout get() = findViewById(R.id.layout_confirm_password)
val Activity.layout_password: LinearLayout get() = findViewById(R.id.layout_password)
val Activity.txtCancel: TextView get() = findViewById(R.id.txtCancel)
val Activity.txtIncorrectPswd: TextView get() = findViewById(R.id.txtIncorrectPswd)
val Activity.txtLblCapital: TextView get() = findViewById(R.id.txtLblCapital)
val Activity.txtLblLength: TextView get() = findViewById(R.id.txtLblLength)
val Activity.txtLblNumber: TextView get() = findViewById(R.id.txtLblNumber)
