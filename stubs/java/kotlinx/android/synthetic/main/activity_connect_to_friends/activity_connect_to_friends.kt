// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_connect_to_friends.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_connect_to_friends

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.google.android.material.button.MaterialButton

val Activity.drawer_image: ImageView get() = findViewById(R.id.drawer_image)
val Activity.edt_search: EditText get() = findViewById(R.id.edt_search)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.rec_friends: RecyclerView get() = findViewById(R.id.rec_friends)
val Activity.search_layout: LinearLayout get() = findViewById(R.id.search_layout)
val Activity.tapToRetry: MaterialButton get() = findViewById(R.id.tapToRetry)
val Activity.text_nodata: TextView get() = findViewById(R.id.text_nodata)
