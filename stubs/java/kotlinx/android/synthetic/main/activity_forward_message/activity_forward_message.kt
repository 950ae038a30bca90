// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_forward_message.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_forward_message

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.google.android.material.appbar.AppBarLayout

/**
 * Properties here are declared only on Activity, whereas the plugin's package for a layout also
 * gave the same names on Fragment receivers. Each read calls findViewById anew instead of using
 * the plugin's per-activity view cache.
 */
val Activity.appbar: AppBarLayout get() = findViewById(R.id.appbar)
val Activity.back_image: RelativeLayout get() = findViewById(R.id.back_image)
val Activity.btn_add_chat: ImageView get() = findViewById(R.id.btn_add_chat)
val Activity.constraint1: ConstraintLayout get() = findViewById(R.id.constraint1)
val Activity.constraint2: ConstraintLayout get() = findViewById(R.id.constraint2)
val Activity.edt_search: EditText get() = findViewById(R.id.edt_search)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.no_data: TextView get() = findViewById(R.id.no_data)
val Activity.pbLoadingCommon: ProgressBar get() = findViewById(R.id.pbLoadingCommon)
val Activity.rec_messages: RecyclerView get() = findViewById(R.id.rec_messages)
val Activity.rootLayout: CoordinatorLayout get() = findViewById(R.id.rootLayout)
val Activity.rowFG: RelativeLayout get() = findViewById(R.id.rowFG)
val Activity.search_layout: LinearLayout get() = findViewById(R.id.search_layout)
val Activity.supportLayout: ConstraintLayout get() = findViewById(R.id.supportLayout)
val Activity.textCreateGroup: TextView get() = findViewById(R.id.textCreateGroup)
val Activity.textNewFriends: TextView get() = findViewById(R.id.textNewFriends)
val Activity.tvDate: TextView get() = findViewById(R.id.tvDate)
val Activity.tvLastMsg: TextView get() = findViewById(R.id.tvLastMsg)
val Activity.tvUserName: TextView get() = findViewById(R.id.tvUserName)
val Activity.txtFrienTitile: TextView get() = findViewById(R.id.txtFrienTitile)
val Activity.txtSupport: TextView get() = findViewById(R.id.txtSupport)
val Activity.txtTitle: TextView get() = findViewById(R.id.txtTitle)
val Activity.vieww: View get() = findViewById(R.id.vieww)
