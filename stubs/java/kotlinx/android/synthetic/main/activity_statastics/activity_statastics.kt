// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_statastics.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_statastics

import android.app.Activity
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.apps.motwi.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.button.MaterialButton

val Activity.average_checkbox: AppCompatCheckBox get() = findViewById(R.id.average_checkbox)
val Activity.back_image: ImageView get() = findViewById(R.id.back_image)
val Activity.ideltime_checkbox: AppCompatCheckBox get() = findViewById(R.id.ideltime_checkbox)
val Activity.iv_filter: ImageView get() = findViewById(R.id.iv_filter)
val Activity.maximum_checkbox: AppCompatCheckBox get() = findViewById(R.id.maximum_checkbox)
val Activity.mChart: LineChart get() = findViewById(R.id.mChart)
val Activity.mChartDistance: LineChart get() = findViewById(R.id.mChartDistance)
val Activity.mChartPiechart: PieChart get() = findViewById(R.id.mChartPiechart)
val Activity.mChartSpeed: LineChart get() = findViewById(R.id.mChartSpeed)
val Activity.rootLayout: ConstraintLayout get() = findViewById(R.id.rootLayout)
val Activity.runtime_checkbox: AppCompatCheckBox get() = findViewById(R.id.runtime_checkbox)
val Activity.tapToRetry: MaterialButton get() = findViewById(R.id.tapToRetry)
