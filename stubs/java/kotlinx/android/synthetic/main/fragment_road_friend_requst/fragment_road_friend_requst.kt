// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/fragment_road_friend_requst.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.fragment_road_friend_requst

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R

val Fragment.imgClose: ImageView get() = view!!.findViewById(R.id.imgClose)
val Fragment.llInfo: LinearLayout get() = view!!.findViewById(R.id.llInfo)
val Fragment.no_data: TextView get() = view!!.findViewById(R.id.no_data)
val Fragment.pbLoadingCommon: ProgressBar get() = view!!.findViewById(R.id.pbLoadingCommon)
val Fragment.rec_friends_request: RecyclerView get() = view!!.findViewById(R.id.rec_friends_request)
val Fragment.root: LinearLayout get() = view!!.findViewById(R.id.root)
val Fragment.txtInfoMsgScan: TextView get() = view!!.findViewById(R.id.txtInfoMsgScan)
