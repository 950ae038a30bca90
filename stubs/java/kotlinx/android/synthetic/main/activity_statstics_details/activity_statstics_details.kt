// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_statstics_details.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_statstics_details

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart

/**
 * view!! throws NullPointerException whenever the Fragment has no view, as before onCreateView
 * returns or after onDestroyView, whereas the plugin's generated Fragment lookup returns null in
 * that case; the plugin also caches found views per Fragment and clears that cache in
 * onDestroyView, while this stub calls findViewById on each read.
 */
val Fragment.alert_layouts: RelativeLayout get() = view!!.findViewById(R.id.alert_layouts)
val Fragment.arrow: ImageView get() = view!!.findViewById(R.id.arrow)
val Fragment.close_layout: RelativeLayout get() = view!!.findViewById(R.id.close_layout)
val Fragment.deviceLayout: LinearLayout get() = view!!.findViewById(R.id.deviceLayout)
val Fragment.expandableLayout: ExpandableLayout get() = view!!.findViewById(R.id.expandableLayout)
val Fragment.iv_badge: ImageView get() = view!!.findViewById(R.id.iv_badge)
val Fragment.ivAlert: ImageView get() = view!!.findViewById(R.id.ivAlert)
val Fragment.ivClose: ImageView get() = view!!.findViewById(R.id.ivClose)
val Fragment.LabelAvgspeed: TextView get() = view!!.findViewById(R.id.LabelAvgspeed)
val Fragment.labelDays: TextView get() = view!!.findViewById(R.id.labelDays)
val Fragment.LabelFuelConsumtion: TextView get() = view!!.findViewById(R.id.LabelFuelConsumtion)
val Fragment.LabelKilometer: TextView get() = view!!.findViewById(R.id.LabelKilometer)
val Fragment.labelMonth: TextView get() = view!!.findViewById(R.id.labelMonth)
val Fragment.labelWeek: TextView get() = view!!.findViewById(R.id.labelWeek)
val Fragment.MainCordi: ConstraintLayout get() = view!!.findViewById(R.id.MainCordi)
val Fragment.mBarChart: BarChart get() = view!!.findViewById(R.id.mBarChart)
val Fragment.mChartSpeed: LineChart get() = view!!.findViewById(R.id.mChartSpeed)
val Fragment.rec_devices: RecyclerView get() = view!!.findViewById(R.id.rec_devices)
val Fragment.text_adddevice_name: TextView get() = view!!.findViewById(R.id.text_adddevice_name)
val Fragment.text_device_name: TextView get() = view!!.findViewById(R.id.text_device_name)
val Fragment.text_totalDistance: TextView get() = view!!.findViewById(R.id.text_totalDistance)
val Fragment.textavgSpeed: TextView get() = view!!.findViewById(R.id.textavgSpeed)
val Fragment.textFuelCons: TextView get() = view!!.findViewById(R.id.textFuelCons)
val Fragment.texthr: TextView get() = view!!.findViewById(R.id.texthr)
val Fragment.texthr2: TextView get() = view!!.findViewById(R.id.texthr2)
val Fragment.textKm: TextView get() = view!!.findViewById(R.id.textKm)
val Fragment.textKm_h: TextView get() = view!!.findViewById(R.id.textKm_h)
val Fragment.textLastRideDate: TextView get() = view!!.findViewById(R.id.textLastRideDate)
val Fragment.textmaxTime: TextView get() = view!!.findViewById(R.id.textmaxTime)
val Fragment.textRidingDistance: TextView get() = view!!.findViewById(R.id.textRidingDistance)
val Fragment.textRidingTime: TextView get() = view!!.findViewById(R.id.textRidingTime)
val Fragment.textTotalRide: TextView get() = view!!.findViewById(R.id.textTotalRide)
val Fragment.textTotalRideLabel: TextView get() = view!!.findViewById(R.id.textTotalRideLabel)
val Fragment.titleText: TextView get() = view!!.findViewById(R.id.titleText)
val Fragment.txtLabel: TextView get() = view!!.findViewById(R.id.txtLabel)
