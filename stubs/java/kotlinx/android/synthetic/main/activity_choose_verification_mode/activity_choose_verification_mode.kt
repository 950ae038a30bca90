// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_choose_verification_mode.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_choose_verification_mode

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import com.apps.motwi.R
import com.google.android.material.button.MaterialButton

val Activity.btn_request: MaterialButton get() = findViewById(R.id.btn_request)
val Activity.edt_email: EditText get() = findViewById(R.id.edt_email)
val Activity.edt_mobileNo: EditText get() = findViewById(R.id.edt_mobileNo)
val Activity.lnr_layout2: LinearLayout get() = findViewById(R.id.lnr_layout2)
