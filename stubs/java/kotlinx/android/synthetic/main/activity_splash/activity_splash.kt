// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_splash.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R
import com.google.android.material.button.MaterialButton

val Activity.btn_submit: MaterialButton get() = findViewById(R.id.btn_submit)
val Activity.input_email: EditText get() = findViewById(R.id.input_email)
val Activity.input_passowrd: EditText get() = findViewById(R.id.input_passowrd)
val Activity.ivShowPwd: ImageView get() = findViewById(R.id.ivShowPwd)
val Activity.layout_create_Account: RelativeLayout get() = findViewById(R.id.layout_create_Account)
val Activity.layout_input_email: RelativeLayout get() = findViewById(R.id.layout_input_email)
val Activity.layout_input_passowrd: RelativeLayout get() = findViewById(R.id.layout_input_passowrd)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
val Activity.tapToRetry: TextView get() = findViewById(R.id.tapToRetry)
val Activity.txt_forgotpassword: TextView get() = findViewById(R.id.txt_forgotpassword)
val Activity.txt_loading: TextView get() = findViewById(R.id.txt_loading)
val Activity.txt_taptoretry: TextView get() = findViewById(R.id.txt_taptoretry)
