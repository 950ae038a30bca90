// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_panic_button.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_panic_button

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.google.android.material.appbar.AppBarLayout

val Activity.appbar: AppBarLayout get() = findViewById(R.id.appbar)
val Activity.back_image: RelativeLayout get() = findViewById(R.id.back_image)
val Activity.ivArraow: ImageView get() = findViewById(R.id.ivArraow)
val Activity.pbLoadingCommon: ProgressBar get() = findViewById(R.id.pbLoadingCommon)
val Activity.rec_contacts: RecyclerView get() = findViewById(R.id.rec_contacts)
val Activity.root: CoordinatorLayout get() = findViewById(R.id.root)
val Activity.switch2: Switch get() = findViewById(R.id.switch2)
val Activity.switchLiveLayout: RelativeLayout get() = findViewById(R.id.switchLiveLayout)
val Activity.switchPanicButton: Switch get() = findViewById(R.id.switchPanicButton)
val Activity.swtchView: ConstraintLayout get() = findViewById(R.id.swtchView)
val Activity.text_nodata: TextView get() = findViewById(R.id.text_nodata)
val Activity.txt_title: TextView get() = findViewById(R.id.txt_title)
val Activity.txtActivePanic: TextView get() = findViewById(R.id.txtActivePanic)
val Activity.txtOff: TextView get() = findViewById(R.id.txtOff)
val Activity.txtOn: TextView get() = findViewById(R.id.txtOn)
