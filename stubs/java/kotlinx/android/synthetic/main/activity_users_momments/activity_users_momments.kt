// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_users_momments.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_users_momments

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.google.android.material.button.MaterialButton

val Activity.rec_mymoments: RecyclerView get() = findViewById(R.id.rec_mymoments)
val Activity.tapToRetry: MaterialButton get() = findViewById(R.id.tapToRetry)
val Activity.text_nodata: TextView get() = findViewById(R.id.text_nodata)
