// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_friends_detail.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_friends_detail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Only Activity receivers get these properties here, whereas importing the plugin's synthetic
 * package for a layout also made them work inside a Fragment. Each getter runs findViewById on
 * every read instead of the per-activity cache the plugin kept, so the view tree is searched again
 * on each access.
 */
val Activity.appbartop: LinearLayout get() = findViewById(R.id.appbartop)
val Activity.backImage: ImageView get() = findViewById(R.id.backImage)
val Activity.btnCall: ImageView get() = findViewById(R.id.btnCall)
val Activity.btnMore: ImageView get() = findViewById(R.id.btnMore)
val Activity.cardLayout: CardView get() = findViewById(R.id.cardLayout)
val Activity.imgHistory: ImageView get() = findViewById(R.id.imgHistory)
val Activity.imgshare: ImageView get() = findViewById(R.id.imgshare)
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.lblBlockUnBlock: TextView get() = findViewById(R.id.lblBlockUnBlock)
val Activity.lblDeleteContact: TextView get() = findViewById(R.id.lblDeleteContact)
val Activity.lblHistory: TextView get() = findViewById(R.id.lblHistory)
val Activity.lblMediaFiles: TextView get() = findViewById(R.id.lblMediaFiles)
val Activity.lblSeeAll: TextView get() = findViewById(R.id.lblSeeAll)
val Activity.lblShareContact: TextView get() = findViewById(R.id.lblShareContact)
val Activity.lineBlockUnBlock: View get() = findViewById(R.id.lineBlockUnBlock)
val Activity.lineDlt: View get() = findViewById(R.id.lineDlt)
val Activity.lineHist: View get() = findViewById(R.id.lineHist)
val Activity.llBlockUnBlock: LinearLayout get() = findViewById(R.id.llBlockUnBlock)
val Activity.llDeleteChat: LinearLayout get() = findViewById(R.id.llDeleteChat)
val Activity.llGroupMenu: LinearLayout get() = findViewById(R.id.llGroupMenu)
val Activity.llHistory: LinearLayout get() = findViewById(R.id.llHistory)
val Activity.llShare: LinearLayout get() = findViewById(R.id.llShare)
val Activity.mRootLayout: LinearLayout get() = findViewById(R.id.mRootLayout)
val Activity.noMedia: TextView get() = findViewById(R.id.noMedia)
val Activity.profile_image: CircleImageView get() = findViewById(R.id.profile_image)
val Activity.rec_media: RecyclerView get() = findViewById(R.id.rec_media)
val Activity.textCountry: TextView get() = findViewById(R.id.textCountry)
val Activity.textCountryValue: TextView get() = findViewById(R.id.textCountryValue)
val Activity.textPhoneId: TextView get() = findViewById(R.id.textPhoneId)
val Activity.textPhoneIdValue: TextView get() = findViewById(R.id.textPhoneIdValue)
val Activity.topLayout: LinearLayout get() = findViewById(R.id.topLayout)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.txtEmailId: TextView get() = findViewById(R.id.txtEmailId)
val Activity.txtEmailValue: TextView get() = findViewById(R.id.txtEmailValue)
val Activity.txtProfileName: TextView get() = findViewById(R.id.txtProfileName)
val Activity.txtUserName: TextView get() = findViewById(R.id.txtUserName)
