// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_account.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_account

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.apps.motwi.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each getter here calls findViewById on every access, while the plugin cached each view per
 * activity. The declared non-null type makes the getter throw as soon as the id is not in the
 * current layout, where the plugin's platform type gave null. Only Activity receivers exist here;
 * the plugin also generated accessors for fragments and views.
 */
val Activity.appbar: LinearLayout get() = findViewById(R.id.appbar)
val Activity.back_image: ImageView get() = findViewById(R.id.back_image)
val Activity.constraint1: ConstraintLayout get() = findViewById(R.id.constraint1)
val Activity.constraint2: ConstraintLayout get() = findViewById(R.id.constraint2)
val Activity.constraint3: ConstraintLayout get() = findViewById(R.id.constraint3)
val Activity.constraint4: ConstraintLayout get() = findViewById(R.id.constraint4)
val Activity.contentView: LinearLayout get() = findViewById(R.id.contentView)
val Activity.drawer_image: ImageView get() = findViewById(R.id.drawer_image)
val Activity.edtUSername: EditText get() = findViewById(R.id.edtUSername)
val Activity.imgCamera: ImageView get() = findViewById(R.id.imgCamera)
val Activity.imgQR: ImageView get() = findViewById(R.id.imgQR)
val Activity.imgUser: CircleImageView get() = findViewById(R.id.imgUser)
val Activity.InfoLayout: LinearLayout get() = findViewById(R.id.InfoLayout)
val Activity.lineContry: View get() = findViewById(R.id.lineContry)
val Activity.lineName: View get() = findViewById(R.id.lineName)
val Activity.linePhone: View get() = findViewById(R.id.linePhone)
val Activity.linePhone2: View get() = findViewById(R.id.linePhone2)
val Activity.lineUpdatePhone: View get() = findViewById(R.id.lineUpdatePhone)
val Activity.pbLoadingCommon: ProgressBar get() = findViewById(R.id.pbLoadingCommon)
val Activity.pnCenter: LinearLayout get() = findViewById(R.id.pnCenter)
val Activity.rlimgCamera: RelativeLayout get() = findViewById(R.id.rlimgCamera)
val Activity.root: LinearLayout get() = findViewById(R.id.root)
val Activity.textTitle1: TextView get() = findViewById(R.id.textTitle1)
val Activity.textTitle2: TextView get() = findViewById(R.id.textTitle2)
val Activity.textTitle3: TextView get() = findViewById(R.id.textTitle3)
val Activity.textView27: TextView get() = findViewById(R.id.textView27)
val Activity.topInnerLayout: LinearLayout get() = findViewById(R.id.topInnerLayout)
val Activity.topLayout: LinearLayout get() = findViewById(R.id.topLayout)
val Activity.txt_Account_label: TextView get() = findViewById(R.id.txt_Account_label)
val Activity.txt_Country_label: TextView get() = findViewById(R.id.txt_Country_label)
val Activity.txt_Country_value: TextView get() = findViewById(R.id.txt_Country_value)
val Activity.txt_email_lable: TextView get() = findViewById(R.id.txt_email_lable)
val Activity.txt_phone_number_label: TextView get() = findViewById(R.id.txt_phone_number_label)
val Activity.txt_userName: TextView get() = findViewById(R.id.txt_userName)
val Activity.txtEdit: TextView get() = findViewById(R.id.txtEdit)
val Activity.txtEmailValue: TextView get() = findViewById(R.id.txtEmailValue)
val Activity.txtName: TextView get() = findViewById(R.id.txtName)
val Activity.txtPhoneNumber: TextView get() = findViewById(R.id.txtPhoneNumber)
val Activity.txtSave: TextView get() = findViewById(R.id.txtSave)
val Activity.updateLayout: LinearLayout get() = findViewById(R.id.updateLayout)
