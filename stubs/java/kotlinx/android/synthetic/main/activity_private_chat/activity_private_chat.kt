// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_private_chat.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_private_chat

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.utility.customviews.ExpandableLayout

/**
 * Each accessor calls findViewById on every read, unlike the Kotlin Android Extensions plugin,
 * whose generated code keeps the views it finds for an Activity in a per-instance cache and
 * returns the cached view on later reads.
 */
val Activity.appbar: LinearLayout get() = findViewById(R.id.appbar)
val Activity.back_image: RelativeLayout get() = findViewById(R.id.back_image)
val Activity.baseimage: ImageView get() = findViewById(R.id.baseimage)
val Activity.btn_menu: ImageView get() = findViewById(R.id.btn_menu)
val Activity.btn_speack: Button get() = findViewById(R.id.btn_speack)
val Activity.button_attach: Button get() = findViewById(R.id.button_attach)
val Activity.button_chatbox_send: ImageView get() = findViewById(R.id.button_chatbox_send)
val Activity.button_image: ImageView get() = findViewById(R.id.button_image)
val Activity.cancel: TextView get() = findViewById(R.id.cancel)
val Activity.coMain: LinearLayout get() = findViewById(R.id.coMain)
val Activity.container: LinearLayout get() = findViewById(R.id.container)
val Activity.edittext_chatbox: EditText get() = findViewById(R.id.edittext_chatbox)
val Activity.expandableLayout: ExpandableLayout get() = findViewById(R.id.expandableLayout)
val Activity.fram: FrameLayout get() = findViewById(R.id.fram)
val Activity.imgHistory: ImageView get() = findViewById(R.id.imgHistory)
val Activity.imgProfile: ImageView get() = findViewById(R.id.imgProfile)
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.lblBlockUnBlock: TextView get() = findViewById(R.id.lblBlockUnBlock)
val Activity.lblDeleteChat: TextView get() = findViewById(R.id.lblDeleteChat)
val Activity.lblHistory: TextView get() = findViewById(R.id.lblHistory)
val Activity.lineHist: View get() = findViewById(R.id.lineHist)
val Activity.llDeleteChat: LinearLayout get() = findViewById(R.id.llDeleteChat)
val Activity.llGroupMenu: LinearLayout get() = findViewById(R.id.llGroupMenu)
val Activity.llHistory: LinearLayout get() = findViewById(R.id.llHistory)
val Activity.pbLoading: ProgressBar get() = findViewById(R.id.pbLoading)
val Activity.rec_chat: RecyclerView get() = findViewById(R.id.rec_chat)
val Activity.reply_layout: LinearLayout get() = findViewById(R.id.reply_layout)
val Activity.rootLayout: ConstraintLayout get() = findViewById(R.id.rootLayout)
val Activity.tvNoDate: TextView get() = findViewById(R.id.tvNoDate)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.tvTitle2: TextView get() = findViewById(R.id.tvTitle2)
val Activity.txtAddFriend: TextView get() = findViewById(R.id.txtAddFriend)
val Activity.txtDeleteChatHistory: TextView get() = findViewById(R.id.txtDeleteChatHistory)
val Activity.txtDeleteGroup: TextView get() = findViewById(R.id.txtDeleteGroup)
val Activity.txtDeletePhotos: TextView get() = findViewById(R.id.txtDeletePhotos)
val Activity.txtLeaveThisGroup: TextView get() = findViewById(R.id.txtLeaveThisGroup)
val Activity.txtName: TextView get() = findViewById(R.id.txtName)
val Activity.txtQuotedMsg: TextView get() = findViewById(R.id.txtQuotedMsg)
val Activity.txtUSername: TextView get() = findViewById(R.id.txtUSername)
val Activity.typeingLayout: LinearLayout get() = findViewById(R.id.typeingLayout)
