// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_gsmsingnal_strength.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_gsmsingnal_strength

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R
import com.google.android.material.button.MaterialButton

val Activity.iv_signal: ImageView get() = findViewById(R.id.iv_signal)
val Activity.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
val Activity.relative_layout_signal: RelativeLayout get() = findViewById(R.id.relative_layout_signal)
val Activity.tapToRetry: MaterialButton get() = findViewById(R.id.tapToRetry)
val Activity.text_nodata: TextView get() = findViewById(R.id.text_nodata)
val Activity.txt_signal: TextView get() = findViewById(R.id.txt_signal)
