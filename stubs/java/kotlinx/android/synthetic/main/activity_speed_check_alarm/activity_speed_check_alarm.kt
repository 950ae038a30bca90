// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_speed_check_alarm.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_speed_check_alarm

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.google.android.material.button.MaterialButton

/**
 * This stub calls findViewById on each access, while the plugin caches every view it finds on the
 * Activity and skips the lookup on repeat access.
 */
val Activity.btn_save: MaterialButton get() = findViewById(R.id.btn_save)
val Activity.expandableLayout: ExpandableLayout get() = findViewById(R.id.expandableLayout)
val Activity.linear_progress: LinearLayout get() = findViewById(R.id.linear_progress)
val Activity.linear_progress2: LinearLayout get() = findViewById(R.id.linear_progress2)
val Activity.linear_progress3: LinearLayout get() = findViewById(R.id.linear_progress3)
val Activity.mainLayout: LinearLayout get() = findViewById(R.id.mainLayout)
val Activity.seekBar: SeekBar get() = findViewById(R.id.seekBar)
val Activity.seekBar2: SeekBar get() = findViewById(R.id.seekBar2)
val Activity.seekBar3: SeekBar get() = findViewById(R.id.seekBar3)
val Activity.setting_layout: RelativeLayout get() = findViewById(R.id.setting_layout)
val Activity.switch_move: Switch get() = findViewById(R.id.switch_move)
val Activity.tapToRetry: MaterialButton get() = findViewById(R.id.tapToRetry)
val Activity.text_progress: TextView get() = findViewById(R.id.text_progress)
val Activity.text_progress2: TextView get() = findViewById(R.id.text_progress2)
val Activity.text_progress3: TextView get() = findViewById(R.id.text_progress3)
val Activity.txt_noData: TextView get() = findViewById(R.id.txt_noData)
