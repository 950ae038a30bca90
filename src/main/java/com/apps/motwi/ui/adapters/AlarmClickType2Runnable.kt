/*
 * Runnable that reports an alarm click with type 2 to the adapter's item-click listener.
 */
package com.apps.motwi.ui.adapters

import com.apps.motwi.model.device_alert.AlarmDTO

import kotlin.jvm.internal.Ref

internal class AlarmClickType2Runnable( private val adapter: DeviceAlertAdapterAll,  private val data: Ref.ObjectRef<AlarmDTO>, private val position: Int, private val holder: Ref.ObjectRef<DeviceAlertAdapterAll.ViewHolder>) : Runnable {


    override fun run() {
        // The alarm name is read from the holder's text view when run() executes, not when the
        // Runnable is built.
        adapter.itemClick.onItemClicked(data.element, 2, position,holder.element.binding.txtAlarmname.text.toString() )
    }
}
