/*
 * Click listener that passes the click, with the layout, position, image, item view and ObjectRef
 * it was built with, to DeviceInformationActivityMbp.onLayoutItemClick.
 */
package com.apps.motwi.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

class DeviceInformationActivityMbpLayoutItemClickListener(
    val activity: DeviceInformationActivityMbp,
    val dynamsty: LinearLayout,
    val position: Int,
    val imageView: ImageView,
    val itemView: View,
    val deirange: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        DeviceInformationActivityMbp.onLayoutItemClick(activity, dynamsty, position, imageView, itemView, deirange, clickedView)
    }
}
