// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_add_vehicle_info.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_add_vehicle_info

import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R

val Activity.act_brands: AutoCompleteTextView get() = findViewById(R.id.act_brands)
val Activity.back_image: ImageView get() = findViewById(R.id.back_image)
val Activity.btn_continue: Button get() = findViewById(R.id.btn_continue)
val Activity.btn_skip: Button get() = findViewById(R.id.btn_skip)
val Activity.edt_vehicle_model: AutoCompleteTextView get() = findViewById(R.id.edt_vehicle_model)
val Activity.edt_vin_number: EditText get() = findViewById(R.id.edt_vin_number)
val Activity.img_vehicle: ImageView get() = findViewById(R.id.img_vehicle)
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.relativeLayout3: RelativeLayout get() = findViewById(R.id.relativeLayout3)
val Activity.root1: LinearLayout get() = findViewById(R.id.root1)
val Activity.txt_brand: TextView get() = findViewById(R.id.txt_brand)
val Activity.txt_edit_image: TextView get() = findViewById(R.id.txt_edit_image)
val Activity.txt_vehicle_model: TextView get() = findViewById(R.id.txt_vehicle_model)
val Activity.txt_vin_number: TextView get() = findViewById(R.id.txt_vin_number)
val Activity.txtTitleMV: TextView get() = findViewById(R.id.txtTitleMV)
