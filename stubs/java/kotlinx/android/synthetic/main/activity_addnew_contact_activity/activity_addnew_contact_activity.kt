// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_addnew_contact_activity.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_addnew_contact_activity

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R

val Activity.btn_add_contact: Button get() = findViewById(R.id.btn_add_contact)
val Activity.edt_countrycode: EditText get() = findViewById(R.id.edt_countrycode)
val Activity.edt_fullname: EditText get() = findViewById(R.id.edt_fullname)
val Activity.edt_pnone_number: EditText get() = findViewById(R.id.edt_pnone_number)
val Activity.rootLayout: LinearLayout get() = findViewById(R.id.rootLayout)
val Activity.text_cancel: TextView get() = findViewById(R.id.text_cancel)
val Activity.upload_image: ImageView get() = findViewById(R.id.upload_image)
val Activity.user_image: ImageView get() = findViewById(R.id.user_image)
