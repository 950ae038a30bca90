// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_edit_profile.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_edit_profile

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.apps.motwi.R
import de.hdodenhof.circleimageview.CircleImageView

val Activity.back_image: ImageView get() = findViewById(R.id.back_image)
val Activity.iv_edit: ImageView get() = findViewById(R.id.iv_edit)
val Activity.text_contact: TextView get() = findViewById(R.id.text_contact)
val Activity.text_fullname: TextView get() = findViewById(R.id.text_fullname)
val Activity.text_save: TextView get() = findViewById(R.id.text_save)
val Activity.text_useremail: TextView get() = findViewById(R.id.text_useremail)
val Activity.user_image: CircleImageView get() = findViewById(R.id.user_image)
