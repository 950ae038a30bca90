// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_friends.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_friends

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.apps.motwi.R
import com.google.android.material.tabs.TabLayout

/**
 * This stub declares its accessors only for Activity receivers, while the plugin's synthetic
 * package for a layout also offered them on Fragment. Every read repeats the findViewById search,
 * where the plugin cached found views in the activity, so frequent reads cost a tree search each
 * time here.
 */
val Activity.appbar: LinearLayout get() = findViewById(R.id.appbar)
val Activity.back_image: ImageView get() = findViewById(R.id.back_image)
val Activity.btn_add_friend: Button get() = findViewById(R.id.btn_add_friend)
val Activity.btn_add_frnds: ImageView get() = findViewById(R.id.btn_add_frnds)
val Activity.btn_filter: ImageView get() = findViewById(R.id.btn_filter)
val Activity.btn_search: ImageView get() = findViewById(R.id.btn_search)
val Activity.edt_search: EditText get() = findViewById(R.id.edt_search)
val Activity.fried_titile: TextView get() = findViewById(R.id.fried_titile)
val Activity.imgAddFrnd: ImageView get() = findViewById(R.id.imgAddFrnd)
val Activity.imgChatF: ImageView get() = findViewById(R.id.imgChatF)
val Activity.innerLayout: LinearLayout get() = findViewById(R.id.innerLayout)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.lblAddFrnd: TextView get() = findViewById(R.id.lblAddFrnd)
val Activity.lblChatF: TextView get() = findViewById(R.id.lblChatF)
val Activity.lineAddFrnd: View get() = findViewById(R.id.lineAddFrnd)
val Activity.linear_recycle: View get() = findViewById(R.id.linear_recycle)
val Activity.llAddFrnd: LinearLayout get() = findViewById(R.id.llAddFrnd)
val Activity.llAddNewRoadFrnd: LinearLayout get() = findViewById(R.id.llAddNewRoadFrnd)
val Activity.llChatF: LinearLayout get() = findViewById(R.id.llChatF)
val Activity.llFrndMenu: LinearLayout get() = findViewById(R.id.llFrndMenu)
val Activity.llNewChat: LinearLayout get() = findViewById(R.id.llNewChat)
val Activity.rec_friends: RecyclerView get() = findViewById(R.id.rec_friends)
val Activity.rec_friends_request: RecyclerView get() = findViewById(R.id.rec_friends_request)
val Activity.request_titile: TextView get() = findViewById(R.id.request_titile)
val Activity.root: LinearLayout get() = findViewById(R.id.root)
val Activity.searchMbp: LinearLayout get() = findViewById(R.id.searchMbp)
val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
val Activity.text_nodata: TextView get() = findViewById(R.id.text_nodata)
val Activity.textTitle: TextView get() = findViewById(R.id.textTitle)
val Activity.track_me: LinearLayout get() = findViewById(R.id.track_me)
val Activity.txtAddNewRdFrnd: TextView get() = findViewById(R.id.txtAddNewRdFrnd)
val Activity.txtNewChat: TextView get() = findViewById(R.id.txtNewChat)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.viewreq: View get() = findViewById(R.id.viewreq)
