// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_near_friends.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_near_friends

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R

val Activity.cir_friend_image: ImageView get() = findViewById(R.id.cir_friend_image)
val Activity.img_back: ImageView get() = findViewById(R.id.img_back)
val Activity.img_call: ImageView get() = findViewById(R.id.img_call)
val Activity.img_mail: ImageView get() = findViewById(R.id.img_mail)
val Activity.img_msg: ImageView get() = findViewById(R.id.img_msg)
val Activity.layCordinate: LinearLayout get() = findViewById(R.id.layCordinate)
val Activity.ll_back: LinearLayout get() = findViewById(R.id.ll_back)
val Activity.txt_c_address: TextView get() = findViewById(R.id.txt_c_address)
val Activity.txt_c_address_lbl: TextView get() = findViewById(R.id.txt_c_address_lbl)
val Activity.txt_distance_from_you: TextView get() = findViewById(R.id.txt_distance_from_you)
val Activity.txt_distance_lbl: TextView get() = findViewById(R.id.txt_distance_lbl)
val Activity.txt_name: TextView get() = findViewById(R.id.txt_name)
val Activity.txt_short_name: TextView get() = findViewById(R.id.txt_short_name)
val Activity.txt_vehicle: TextView get() = findViewById(R.id.txt_vehicle)
