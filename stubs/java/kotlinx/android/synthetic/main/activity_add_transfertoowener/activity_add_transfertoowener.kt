// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_add_transfertoowener.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_add_transfertoowener

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.apps.motwi.R

val Activity.appbar: LinearLayout get() = findViewById(R.id.appbar)
val Activity.back_image: ImageView get() = findViewById(R.id.back_image)
val Activity.btn_submit: Button get() = findViewById(R.id.btn_submit)
val Activity.btnScan: Button get() = findViewById(R.id.btnScan)
val Activity.btnWithEmail: Button get() = findViewById(R.id.btnWithEmail)
val Activity.close_layout: ConstraintLayout get() = findViewById(R.id.close_layout)
val Activity.edt_email: EditText get() = findViewById(R.id.edt_email)
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.layout_email: LinearLayout get() = findViewById(R.id.layout_email)
val Activity.rootLayout: RelativeLayout get() = findViewById(R.id.rootLayout)
val Activity.txtMsgScanQR: TextView get() = findViewById(R.id.txtMsgScanQR)
val Activity.txtOr: TextView get() = findViewById(R.id.txtOr)
val Activity.txtScanyorCode: TextView get() = findViewById(R.id.txtScanyorCode)
val Activity.txtTile: TextView get() = findViewById(R.id.txtTile)
val Activity.txtTitle: TextView get() = findViewById(R.id.txtTitle)
