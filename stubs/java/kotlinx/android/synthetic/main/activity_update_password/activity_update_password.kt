// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_update_password.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_update_password

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R

/**
 * Each property returns a view of the activity's layout by its id, calling findViewById on every
 * read, unlike Kotlin Android Extensions, whose generated accessors cached found views in a
 * per-activity map.
 */
val Activity.back_image: ImageView get() = findViewById(R.id.back_image)
val Activity.btn_confirm: Button get() = findViewById(R.id.btn_confirm)
val Activity.input_currnt_passowrd: EditText get() = findViewById(R.id.input_currnt_passowrd)
val Activity.input_new_pwd: EditText get() = findViewById(R.id.input_new_pwd)
val Activity.input_renew_pwd: EditText get() = findViewById(R.id.input_renew_pwd)
val Activity.ivCaps: ImageView get() = findViewById(R.id.ivCaps)
val Activity.ivCStatus: ImageView get() = findViewById(R.id.ivCStatus)
val Activity.ivCurrentShowPwd: ImageView get() = findViewById(R.id.ivCurrentShowPwd)
val Activity.ivLength: ImageView get() = findViewById(R.id.ivLength)
val Activity.ivNewPwd: ImageView get() = findViewById(R.id.ivNewPwd)
val Activity.ivNum: ImageView get() = findViewById(R.id.ivNum)
val Activity.ivReNewPwd: ImageView get() = findViewById(R.id.ivReNewPwd)
val Activity.ivStatusNewPaswd: ImageView get() = findViewById(R.id.ivStatusNewPaswd)
val Activity.ivStatusReNewPaswd: ImageView get() = findViewById(R.id.ivStatusReNewPaswd)
val Activity.layout_CurrentPwd: LinearLayout get() = findViewById(R.id.layout_CurrentPwd)
val Activity.layout_new_password: LinearLayout get() = findViewById(R.id.layout_new_password)
val Activity.layout_renew_password: LinearLayout get() = findViewById(R.id.layout_renew_password)
val Activity.llValidate: LinearLayout get() = findViewById(R.id.llValidate)
val Activity.rootLayout: LinearLayout get() = findViewById(R.id.rootLayout)
val Activity.txtCancel: TextView get() = findViewById(R.id.txtCancel)
val Activity.txtLblCapital: TextView get() = findViewById(R.id.txtLblCapital)
val Activity.txtLblLength: TextView get() = findViewById(R.id.txtLblLength)
val Activity.txtLblNumber: TextView get() = findViewById(R.id.txtLblNumber)
val Activity.txtLblStep: TextView get() = findViewById(R.id.txtLblStep)
