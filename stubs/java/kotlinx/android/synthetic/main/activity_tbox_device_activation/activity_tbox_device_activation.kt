// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_tbox_device_activation.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_tbox_device_activation

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import com.apps.motwi.R

/**
 * Reads here always go through findViewById, unlike the plugin, whose generated code holds each
 * view it has found in a cache on the Activity and hands that back on later reads.
 */
val Activity.btnNext: Button get() = findViewById(R.id.btnNext)
val Activity.cvInfo: CardView get() = findViewById(R.id.cvInfo)
val Activity.cvInfo1: CardView get() = findViewById(R.id.cvInfo1)
val Activity.first: SwitchCompat get() = findViewById(R.id.first)
val Activity.LayoutVehicleImage: ImageView get() = findViewById(R.id.LayoutVehicleImage)
val Activity.llBtns: LinearLayout get() = findViewById(R.id.llBtns)
val Activity.root1: LinearLayout get() = findViewById(R.id.root1)
val Activity.textCancel: TextView get() = findViewById(R.id.textCancel)
val Activity.txtConnPlan: TextView get() = findViewById(R.id.txtConnPlan)
val Activity.txtDeviceActivationDate: TextView get() = findViewById(R.id.txtDeviceActivationDate)
val Activity.txtDeviceActivationDateValMBP: TextView get() = findViewById(R.id.txtDeviceActivationDateValMBP)
val Activity.txtDeviceICCIDNOValue: TextView get() = findViewById(R.id.txtDeviceICCIDNOValue)
val Activity.txtDeviceIMEI: TextView get() = findViewById(R.id.txtDeviceIMEI)
val Activity.txtDeviceIMEIValue: TextView get() = findViewById(R.id.txtDeviceIMEIValue)
val Activity.txtDeviceModelValue: TextView get() = findViewById(R.id.txtDeviceModelValue)
val Activity.txtExpirPlan: TextView get() = findViewById(R.id.txtExpirPlan)
val Activity.txtExpirPlanValue: TextView get() = findViewById(R.id.txtExpirPlanValue)
val Activity.txtSubscriptionPlanValue: TextView get() = findViewById(R.id.txtSubscriptionPlanValue)
val Activity.txtVehicleModel: TextView get() = findViewById(R.id.txtVehicleModel)
val Activity.txtVehicleModelValue: TextView get() = findViewById(R.id.txtVehicleModelValue)
