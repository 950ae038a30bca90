// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_sosalarm_settings.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_sosalarm_settings

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.google.android.material.button.MaterialButton

val Activity.expandableLayout: ExpandableLayout get() = findViewById(R.id.expandableLayout)
val Activity.mainLayout: LinearLayout get() = findViewById(R.id.mainLayout)
val Activity.radioButton_GPRS: RadioButton get() = findViewById(R.id.radioButton_GPRS)
val Activity.radioButton_gprs_sms: RadioButton get() = findViewById(R.id.radioButton_gprs_sms)
val Activity.radioButton_phonecall: RadioButton get() = findViewById(R.id.radioButton_phonecall)
val Activity.setting_layout: RelativeLayout get() = findViewById(R.id.setting_layout)
val Activity.switch_move: Switch get() = findViewById(R.id.switch_move)
val Activity.tapToRetry: MaterialButton get() = findViewById(R.id.tapToRetry)
val Activity.txt_noData: TextView get() = findViewById(R.id.txt_noData)
