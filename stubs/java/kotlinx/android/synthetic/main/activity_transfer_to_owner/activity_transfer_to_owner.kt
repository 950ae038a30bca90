// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_transfer_to_owner.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_transfer_to_owner

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R

/**
 * The plugin caches views per Activity after the first lookup; this stub keeps no cache and calls
 * findViewById on every read.
 */
val Activity.btnAddfriend: Button get() = findViewById(R.id.btnAddfriend)
val Activity.btnNextProcess: Button get() = findViewById(R.id.btnNextProcess)
val Activity.btnOk: Button get() = findViewById(R.id.btnOk)
val Activity.btnTranfer: Button get() = findViewById(R.id.btnTranfer)
val Activity.drawer_image: ImageView get() = findViewById(R.id.drawer_image)
val Activity.FrndImg: ImageView get() = findViewById(R.id.FrndImg)
val Activity.layMain: LinearLayout get() = findViewById(R.id.layMain)
val Activity.progressBar1: ProgressBar get() = findViewById(R.id.progressBar1)
val Activity.rlInfoMsgWait: RelativeLayout get() = findViewById(R.id.rlInfoMsgWait)
val Activity.text_about: TextView get() = findViewById(R.id.text_about)
val Activity.text_contact: TextView get() = findViewById(R.id.text_contact)
val Activity.text_motwiid: TextView get() = findViewById(R.id.text_motwiid)
val Activity.text_useremail: TextView get() = findViewById(R.id.text_useremail)
val Activity.tvbottomStatus: TextView get() = findViewById(R.id.tvbottomStatus)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.txt_tryagain: TextView get() = findViewById(R.id.txt_tryagain)
val Activity.txtCancelTO: TextView get() = findViewById(R.id.txtCancelTO)
val Activity.txtName: TextView get() = findViewById(R.id.txtName)
val Activity.txtTime: TextView get() = findViewById(R.id.txtTime)
val Activity.txtUser: TextView get() = findViewById(R.id.txtUser)
