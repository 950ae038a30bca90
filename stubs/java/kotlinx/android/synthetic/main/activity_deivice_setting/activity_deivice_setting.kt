// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_deivice_setting.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_deivice_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.apps.motwi.R

/**
 * Each property here calls findViewById on every read, with no cache. The plugin's accessors
 * stored each found view in a per-activity cache, so repeated reads in this stub do more work than
 * in the plugin.
 */
val Activity.back_image: ImageView get() = findViewById(R.id.back_image)
val Activity.img_antyTheft: ImageView get() = findViewById(R.id.img_antyTheft)
val Activity.img_ignitionCut: ImageView get() = findViewById(R.id.img_ignitionCut)
val Activity.img_live_to_friend: ImageView get() = findViewById(R.id.img_live_to_friend)
val Activity.img_notufucation: ImageView get() = findViewById(R.id.img_notufucation)
val Activity.mainLayout: CoordinatorLayout get() = findViewById(R.id.mainLayout)
val Activity.switchAllNotification: SwitchCompat get() = findViewById(R.id.switchAllNotification)
val Activity.switchAntyTheftAlaram: SwitchCompat get() = findViewById(R.id.switchAntyTheftAlaram)
val Activity.switchLiveTrackToFriend: SwitchCompat get() = findViewById(R.id.switchLiveTrackToFriend)
val Activity.text_msg_onoff: TextView get() = findViewById(R.id.text_msg_onoff)
val Activity.tvAntyThefStstus: TextView get() = findViewById(R.id.tvAntyThefStstus)
val Activity.tvFriendStus: TextView get() = findViewById(R.id.tvFriendStus)
val Activity.tvIgnistionToggol: TextView get() = findViewById(R.id.tvIgnistionToggol)
val Activity.tvignitionStatus: TextView get() = findViewById(R.id.tvignitionStatus)
val Activity.tvMovingAlaram: TextView get() = findViewById(R.id.tvMovingAlaram)
val Activity.tvNotificatioSttus: TextView get() = findViewById(R.id.tvNotificatioSttus)
val Activity.tvShareLocation: TextView get() = findViewById(R.id.tvShareLocation)
val Activity.tvVibrationAlaram: TextView get() = findViewById(R.id.tvVibrationAlaram)
val Activity.txtTitle: TextView get() = findViewById(R.id.txtTitle)
