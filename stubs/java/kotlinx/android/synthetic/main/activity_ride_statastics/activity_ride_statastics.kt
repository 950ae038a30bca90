// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_ride_statastics.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_ride_statastics

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart

/**
 * Every read here runs findViewById again, whereas the plugin's generated Activity code caches
 * each view it finds in a per-Activity map and reuses it.
 */
val Activity.back_image: ImageView get() = findViewById(R.id.back_image)
val Activity.expandableLayout: ExpandableLayout get() = findViewById(R.id.expandableLayout)
val Activity.labelDays: TextView get() = findViewById(R.id.labelDays)
val Activity.labelMonth: TextView get() = findViewById(R.id.labelMonth)
val Activity.labelWeek: TextView get() = findViewById(R.id.labelWeek)
val Activity.mChartKelometers: BarChart get() = findViewById(R.id.mChartKelometers)
val Activity.mChartSpeed: LineChart get() = findViewById(R.id.mChartSpeed)
val Activity.rec_devices: RecyclerView get() = findViewById(R.id.rec_devices)
val Activity.text_device_name: TextView get() = findViewById(R.id.text_device_name)
val Activity.text_totalDistance: TextView get() = findViewById(R.id.text_totalDistance)
val Activity.textAvgSpeed: TextView get() = findViewById(R.id.textAvgSpeed)
val Activity.textKilometer: TextView get() = findViewById(R.id.textKilometer)
val Activity.textTotalRide: TextView get() = findViewById(R.id.textTotalRide)
val Activity.viewDay: View get() = findViewById(R.id.viewDay)
val Activity.viewMonth: View get() = findViewById(R.id.viewMonth)
val Activity.viewWeek: View get() = findViewById(R.id.viewWeek)
