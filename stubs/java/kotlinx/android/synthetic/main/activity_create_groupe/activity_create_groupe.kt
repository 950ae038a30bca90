// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_create_groupe.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_create_groupe

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R

/**
 * This stub looks up each view with findViewById on every property read, whereas the plugin's
 * accessors kept found views in a cache held by the activity and searched only once per id.
 */
val Activity.addImageLayout: LinearLayout get() = findViewById(R.id.addImageLayout)
val Activity.appbarCg: LinearLayout get() = findViewById(R.id.appbarCg)
val Activity.back_image: ImageView get() = findViewById(R.id.back_image)
val Activity.edt_groupname: EditText get() = findViewById(R.id.edt_groupname)
val Activity.edt_search: EditText get() = findViewById(R.id.edt_search)
val Activity.edtGroupLayout: EditText get() = findViewById(R.id.edtGroupLayout)
val Activity.fried_titile: TextView get() = findViewById(R.id.fried_titile)
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.ivCamera: ImageView get() = findViewById(R.id.ivCamera)
val Activity.ivImage: ImageView get() = findViewById(R.id.ivImage)
val Activity.ivSearch: ImageView get() = findViewById(R.id.ivSearch)
val Activity.rec_friends: RecyclerView get() = findViewById(R.id.rec_friends)
val Activity.rec_group_list: RecyclerView get() = findViewById(R.id.rec_group_list)
val Activity.request_titile: TextView get() = findViewById(R.id.request_titile)
val Activity.root: LinearLayout get() = findViewById(R.id.root)
val Activity.search_layout: LinearLayout get() = findViewById(R.id.search_layout)
val Activity.text_nodata: TextView get() = findViewById(R.id.text_nodata)
val Activity.topLayout: LinearLayout get() = findViewById(R.id.topLayout)
val Activity.txtCreate: TextView get() = findViewById(R.id.txtCreate)
val Activity.txtTitle: TextView get() = findViewById(R.id.txtTitle)
