// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_signup.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_signup

import android.app.Activity
import android.widget.TextView
import com.apps.motwi.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

val Activity.btn_confirm: MaterialButton get() = findViewById(R.id.btn_confirm)
val Activity.edt_email: TextInputLayout get() = findViewById(R.id.edt_email)
val Activity.input_confirm_pwd: TextInputEditText get() = findViewById(R.id.input_confirm_pwd)
val Activity.input_countrycode: TextInputEditText get() = findViewById(R.id.input_countrycode)
val Activity.input_email3: TextInputEditText get() = findViewById(R.id.input_email3)
val Activity.input_firstname: TextInputEditText get() = findViewById(R.id.input_firstname)
val Activity.input_lastname: TextInputEditText get() = findViewById(R.id.input_lastname)
val Activity.input_mobileno: TextInputEditText get() = findViewById(R.id.input_mobileno)
val Activity.input_passowrd: TextInputEditText get() = findViewById(R.id.input_passowrd)
val Activity.input_username: TextInputEditText get() = findViewById(R.id.input_username)
val Activity.text_show: TextView get() = findViewById(R.id.text_show)
val Activity.text_show2: TextView get() = findViewById(R.id.text_show2)
val Activity.txt_countryname: TextView get() = findViewById(R.id.txt_countryname)
