// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/fragment_mydevices.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.fragment_mydevices

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.apps.motwi.R
import com.google.android.material.tabs.TabLayout

/**
 * Each property searches the fragment's root view by id on every read. Through view!!, a read
 * before the fragment has a view, or after it is gone, throws NullPointerException here, whereas
 * Kotlin Android Extensions returned null then and cached found views.
 */
val Fragment.addLayout: LinearLayout get() = view!!.findViewById(R.id.addLayout)
val Fragment.billing: LinearLayout get() = view!!.findViewById(R.id.billing)
val Fragment.constOperations: LinearLayout get() = view!!.findViewById(R.id.constOperations)
val Fragment.drawer_image: ImageView get() = view!!.findViewById(R.id.drawer_image)
val Fragment.go_back: LinearLayout get() = view!!.findViewById(R.id.go_back)
val Fragment.pbLoadingCommon: ProgressBar get() = view!!.findViewById(R.id.pbLoadingCommon)
val Fragment.recDevices: RecyclerView get() = view!!.findViewById(R.id.recDevices)
val Fragment.recNonActiveDevices: RecyclerView get() = view!!.findViewById(R.id.recNonActiveDevices)
val Fragment.recTranseferRequest: RecyclerView get() = view!!.findViewById(R.id.recTranseferRequest)
val Fragment.rlMyDevice: RelativeLayout get() = view!!.findViewById(R.id.rlMyDevice)
val Fragment.root: LinearLayout get() = view!!.findViewById(R.id.root)
val Fragment.subScriptions: LinearLayout get() = view!!.findViewById(R.id.subScriptions)
val Fragment.tabLayout: TabLayout get() = view!!.findViewById(R.id.tabLayout)
val Fragment.txtActiveDevice: TextView get() = view!!.findViewById(R.id.txtActiveDevice)
val Fragment.txtAddNewVcl: TextView get() = view!!.findViewById(R.id.txtAddNewVcl)
val Fragment.txtBillingValue: TextView get() = view!!.findViewById(R.id.txtBillingValue)
val Fragment.txtnonActiveDevice: TextView get() = view!!.findViewById(R.id.txtnonActiveDevice)
val Fragment.txtSimPlan: TextView get() = view!!.findViewById(R.id.txtSimPlan)
val Fragment.txtSubscriptionValue: TextView get() = view!!.findViewById(R.id.txtSubscriptionValue)
val Fragment.txtTitle: TextView get() = view!!.findViewById(R.id.txtTitle)
val Fragment.txtTitleMV: TextView get() = view!!.findViewById(R.id.txtTitleMV)
val Fragment.txtTranseferRequest: TextView get() = view!!.findViewById(R.id.txtTranseferRequest)
val Fragment.viewPager: ViewPager get() = view!!.findViewById(R.id.viewPager)
