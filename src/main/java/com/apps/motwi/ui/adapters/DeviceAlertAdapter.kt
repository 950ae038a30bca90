/*
 * Feeds a RecyclerView with device alarm rows that can be swiped open to reveal delete and archive
 * actions. It also supports a multi-select mode and a trailing loading row for paging. The items
 * list holds all the data: the add and remove helpers change it and send the matching RecyclerView
 * notifications. getItemViewType both picks the row type and fills in each alarm's date, time and
 * date-header visibility, which onBindViewHolder then displays. Selection is stored on each
 * AlarmDTO's isSelected and position fields, which the click handlers set and getSelecteddata and
 * removeItem later read. Taps, deletes and archives are reported through itemClick with action
 * codes 1, 2 and 3.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RowVehicleAlertBinding
import com.apps.motwi.model.device_alert.AlarmDTO
import com.apps.motwi.model.device_alert.Others
import com.apps.motwi.utility.AlertTypes
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClickString
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

/**
 * isArchived decides whether each row shows its archive button, and itemClik seeds the mutable
 * itemClick field, so a caller can replace the callback after construction.
 */
class DeviceAlertAdapter(val isArchived: Boolean,val context:Context,val itemClik : ItemClickString<AlarmDTO>) : RecyclerSwipeAdapter<RecyclerView.ViewHolder>(){

    /**
     * True while a placeholder footer sits at the end of items. getItemViewType reads it to return
     * LOADING for the last row, and removeLoadingFooter reads it to decide whether to drop that
     * row.
     */
    private var isLoadingAdded = false

    /**
     * Backing list for every row, the loading footer included. setList can swap it for the
     * caller's own list, and getData hands it out without copying.
     */
    var items = ArrayList<AlarmDTO>()
    var isMultiselection = false
    var itemClick: ItemClickString<AlarmDTO> = itemClik
    var isAllselected=false
    var isDarkmode :Boolean?=null
    /**
     * View-type codes returned by getItemViewType and matched in onBindViewHolder and
     * onCreateViewHolder; only these two values are ever produced.
     */
    private val LOADING = 1
    private var ITEM = 0

    /**
     * Builds a new list of every item whose isSelected flag is set, in list order. It is empty
     * when nothing is selected.
     */
    fun getSelecteddata():ArrayList<AlarmDTO>{
        val  selectedList=  ArrayList<AlarmDTO>()
        for( data in  items){
            if(data.isSelected)
                selectedList.add(data)
        }
        return selectedList
    }

    /**
     * Appends and notifies only the new last index, so existing rows are not rebound.
     */
    fun add(mc: AlarmDTO) {
        items.add(mc)
        notifyItemInserted(items.size - 1)
    }

    /**
     * A full rebind is needed because every visible row must show or hide its checkbox.
     */
    fun setMultiSelection(isMultiSelection:Boolean){
        isMultiselection= isMultiSelection
        notifyDataSetChanged()
    }

     /**
      * Goes through add, so each element sends its own insert notification.
      */
     fun addAll(mcList: List<AlarmDTO>) {
        for (mc in mcList) {
           add(mc)
        }
    }

    /**
     * The argument becomes the backing list by cast, not by copy, so it must be an ArrayList at
     * runtime and is shared with the caller afterwards.
     */
    fun setList(mcList: List<AlarmDTO>) {
        items=mcList as ArrayList<AlarmDTO>
        notifyDataSetChanged()
    }

    fun getData():ArrayList<AlarmDTO>{
        return items
    }

    /**
     * indexOf uses AlarmDTO equality and removes only the first match. A null or absent item gives
     * -1 and changes nothing.
     */
    fun remove(city: AlarmDTO?) {
        val position = items.indexOf(city)
        if (position > -1) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }
    fun removeone(pos: Int) {
        items.removeAt(pos)
        notifyDataSetChanged()
    }

    /**
     * Removes by each item's stored position, highest first, so earlier removals never shift later
     * targets. For example, positions 2 and 5 are removed as 5 then 2, whereas removing 2 first
     * would move the 5th item to index 4. Every item must have position set, which the selection
     * click handlers do.
     */
    fun removeItem(mcList: List<AlarmDTO>) {

        for (mc in mcList.sortedByDescending { it.position }) {
            items.removeAt(mc.position!!)
            notifyItemRemoved(mc.position!!)
        }

    }

    /**
     * Removes by equality rather than index, then does one full rebind instead of per-row
     * notifications.
     */
    fun removeMultiple(mcList: List<AlarmDTO>) {



        for (mc in mcList) {
            items.remove(mc)

        }

        notifyDataSetChanged()

    }

    /**
     * Always removes index 0, because indexOf(getItem(0)) finds 0 first. Each pass shrinks the
     * list by one until it is empty, sending one removal notification per item.
     */
    fun clear() {
        isLoadingAdded = false
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }


    override fun getItemCount(): Int {
        return if (items.size > 0) items.size else 0
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }


    /**
     * Appends a placeholder alarm as the last element. With isLoadingAdded set, getItemViewType
     * reports that last position as LOADING, so it is drawn as a progress row.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(AlarmDTO(null, null, null, null, null, null,
            0, "", null, null, null, null,
            false, true,true, null, "", null, null, null,
            false, null, null, null, 0, null, null, Others("",""), 0, 0)
        )
    }

    /**
     * Removes whatever element is last, so the footer must still be at the end; nothing happens
     * unless addLoadingFooter ran since the last clear or removal.
     */
    fun removeLoadingFooter() {
        if (isLoadingAdded) {
            isLoadingAdded = false

            val position = items.size - 1
            val item = getItem(position)

            if (item != null) {
                items.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }



    fun getItem(position: Int): AlarmDTO {
        return items[position]
    }

    /**
     * Rebinding just this row lets onBindViewHolder hide its unread dot.
     */
    fun setRead(pos: Int) {
        items[pos].read = true
        notifyItemChanged(pos)
    }

    /**
     * Only ITEM and LOADING are ever requested, since getItemViewType returns no other code. Any
     * other type would reach the null branch and make the !! throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v1 = inflater.inflate(R.layout.item_progress, parent, false)
        val viewHolder: RecyclerView.ViewHolder?
        if (viewType == ITEM) {
            viewHolder=getViewHolder(parent, inflater)
        } else if (viewType == LOADING) {
            viewHolder = LoadingVH(v1)

        } else {
            viewHolder = null
        }
        return viewHolder!!

    }

    private fun getViewHolder(parent: ViewGroup, inflater: LayoutInflater): DeviceAlertAdapter.ViewHolder {

        val binding = DataBindingUtil.inflate<RowVehicleAlertBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_vehicle_alert,
            parent,
            false
        )

        return ViewHolder(binding)
    }



    /**
     * swipeListener remembers the listener attached during the last bind, so a recycled holder can
     * detach it before adding a new one.
     */
    class ViewHolder(val binding:RowVehicleAlertBinding) : RecyclerView.ViewHolder(binding.root) {
        var swipeListener: SwipeLayout.SwipeListener? = null
    }

    protected class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * RecyclerSwipeAdapter's item manager uses this id to find the SwipeLayout inside each row.
     */
    override fun getSwipeLayoutResourceId(i: Int): Int {
        return R.id.swipe
    }


    /**
     * Besides choosing the type, this fills in the row's dateString and timeString from its
     * timestamp. It sets hasDateVisible to 0 (View.VISIBLE) on the first row or when the date
     * differs, ignoring case, from the previous row's dateString, and to 8 (View.GONE) otherwise.
     * For example, dates A, A, B give 0, 8, 0, so a header appears once per date group.
     */
    override fun getItemViewType(position: Int): Int {

        items[position].dateString =  Utils.convertTimeToDateString(items[position].timestamp?.toLong())
        items[position].timeString =  Utils.convertTimeToTimeString(items[position].timestamp?.toLong())

        if (position==0){
            items[position].hasDateVisible =0
        }else{
            items[position].hasDateVisible =8

            if (!items[position-1].dateString.equals(items[position].dateString,true)){
                items[position].hasDateVisible =0
            }

        }


        // Only the final position can be LOADING, and only while the footer flag is set.
        return if (position == items.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position1: Int) {

        var typeface = Typeface.createFromAsset(context.getAssets(), "font/gilroy_regular.ttf");
        var typefaceReg = Typeface.createFromAsset(context.getAssets(), "font/gilroy_semibold.ttf");
        val alertdata =items[position1]

        Log.e("DATA $",alertdata.toString())

        // Calling getItemViewType here recomputes the date fields for this row before they are
        // displayed.
        if (getItemViewType(position1) == ITEM) {
            alertdata.timestamp?.let { Utils.convertTime(it.toLong()) }


            var holder :ViewHolder =  holder as ViewHolder
            // The dark-mode flag is read on every bind, so a changed setting shows up on the next
            // rebind. colorCides carries the matching text color into the vibration label's HTML.
            isDarkmode  = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

            var colorCides =""
            if(isDarkmode!!){
                holder.binding.rootView.setBackground(context.getDrawable(R.drawable.transparant_radious_black))
                holder.binding.textDeviceNanme.setTextColor(context.getResources().getColor(R.color.white))
                holder.binding.bottomView.setBackgroundColor(context.getResources().getColor(R.color.white))
                colorCides ="#ffffff"
            }else{
                holder.binding.rootView.setBackground(context.getDrawable(R.drawable.transparant_radious_white))
                holder.binding.textDeviceNanme.setTextColor(context.getResources().getColor(R.color.black))
                holder.binding.bottomView.setBackgroundColor(context.getResources().getColor(R.color.black))
                colorCides ="#000000"
            }



            // The library's item manager restores this position's open or closed swipe state on
            // the recycled row.
            mItemManger.bindView(holder.binding.root, position1)

            // The checkbox drawable mirrors the item's isSelected, so a recycled row does not keep
            // the previous item's check mark.
            if(isMultiselection) {
                holder.binding.selectedCheckbox.setVisibility(View.VISIBLE)

                if (items.get(position1).isSelected) {
                    holder.binding.selectedCheckbox.setBackgroundResource(R.drawable.ic_check_circle_pink)
                    items.get(position1).isSelected = true
                } else {
                    holder.binding.selectedCheckbox.setBackgroundResource(R.drawable.ic_circle)
                    items.get(position1).isSelected = false
                }
            }else{
                holder.binding.selectedCheckbox.setVisibility(View.GONE)

            }

            // INVISIBLE, unlike GONE, keeps the button's space in the layout when the list is not
            // archived.
            if(isArchived){
                holder.binding.archiveTask.setVisibility(View.VISIBLE)

            }else{
                holder.binding.archiveTask.setVisibility(View.INVISIBLE)

            }

            alertdata.timestamp?.let { Utils.convertForPurchase(it) }
            holder.binding.txtDate.text = alertdata.timeString
            holder.binding.txtAlarmname.text = alertdata.vehiclename
            // This accent color replaces the theme color set for textDeviceNanme above.
            holder.binding.textDeviceNanme.setTextColor(context.getResources().getColor(R.color.colorAccent))

            holder.binding.tvToday.setVisibility(View.GONE)
            // Read alerts keep the dot's space without it, as in the notifications list.
            holder.binding.txtUnreadDot.visibility = if (alertdata.read) View.INVISIBLE else View.VISIBLE
            // Maps alarmTypeCode to a label by comparing against AlertTypes values in order. A
            // code matching none of the branches leaves the label's text as it was.
            if(alertdata.alarmTypeCode==AlertTypes.NORMAL.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_NORMAL))
            } else if(alertdata.alarmTypeCode==AlertTypes.SOS.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.SOS))
            } else if(alertdata.alarmTypeCode==AlertTypes.POWERCUTALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_POWER_CUT_ALARM))
            } else if(alertdata.alarmTypeCode==AlertTypes.VIBRATIONALARM.value){

                var msg =  context.getResources().getString(R.string.ALARM_TYPE_VIBRATION_ALARM)+","
                var vibration =  context.getResources().getString(R.string.NOTIFICATION_VIBRATION)
                // Html.fromHtml turns the two font tags into spans: the alarm name in a fixed
                // color and the vibration word in the theme color chosen above.
                var tesxt = "<font color=#ED1F68>"+ msg + " </font><font color="+colorCides+">"+ vibration +"</font>"
                holder.binding.textDeviceNanme.setText(Html.fromHtml(tesxt))
            }
            else if(alertdata.alarmTypeCode==AlertTypes.ENTERFENCEALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_ENTER_FENCE_ALARM))
            }else if(alertdata.alarmTypeCode==AlertTypes.EXITFENCEALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_EXIT_FENCE_ALARM))
            }else if(alertdata.alarmTypeCode==AlertTypes.OVERSPEEDALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_OVER_SPEED_ALARM))
            }
            else if(alertdata.alarmTypeCode==AlertTypes.MOVINGALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_MOVING_ALARM))
            }
            else if(alertdata.alarmTypeCode==AlertTypes.ENTERGPSDEADZONEALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_ENTER_GPS_DEADZONE_ALARM))
            }
            else if(alertdata.alarmTypeCode==AlertTypes.EXITGPSDEADZONEALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_EXIT_GPS_DEADZONE_ALARM))
            }
            else if(alertdata.alarmTypeCode==AlertTypes.POWERONALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_POWER_ON_ALARM))
            }
            else if(alertdata.alarmTypeCode==AlertTypes.SIMCHANGENOTICE.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_SIM_CHANGE_NOTICE))
            }
            else if(alertdata.alarmTypeCode==AlertTypes.POWEROFFALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_POWER_OFF_ALARM))
            }
            else if(alertdata.alarmTypeCode==AlertTypes.LOWBATTERYALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_LOW_BATTERY_ALARM))
            }
            else if(alertdata.alarmTypeCode==AlertTypes.LOWBATTERYPROTECTIONALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_LOW_BATTERY_PROTECTION_ALARM))
            }
            else if(alertdata.alarmTypeCode==AlertTypes.AIRPLANEMODEALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_AIRPLANE_MODE_ALARM))
            }
            else if(alertdata.alarmTypeCode==AlertTypes.DISASSEMBLEALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_DISASSEMBLE_ALARM))
            }
            else if(alertdata.alarmTypeCode==AlertTypes.SHARPLEFTTURNALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_SHARP_LEFT_TURN_ALARM))
            }
            else if(alertdata.alarmTypeCode==AlertTypes.SHARPRIGHTTURNALARM.value){
                holder.binding.textDeviceNanme.setText(context.getResources().getString(R.string.ALARM_TYPE_SHARP_RIGHT_TURN_ALARM))
            }
            // The drag edge is added on every bind so the right-side bottom_wrapper1 is revealed
            // by a leftward swipe.
            holder.binding.swipe.setShowMode(SwipeLayout.ShowMode.LayDown)
            holder.binding.swipe.addDrag(SwipeLayout.DragEdge.Right, holder.binding.swipe.findViewById(R.id.bottom_wrapper1))
            // Without removing the previous listener, each rebind of a recycled holder would stack
            // one more listener on the same SwipeLayout.
            holder.swipeListener?.let { holder.binding.swipe.removeSwipeListener(it) }
            val swipeListener = object : SwipeLayout.SwipeListener {
                override fun onStartOpen(layout: SwipeLayout) {

                }

                override fun onOpen(layout: SwipeLayout) {
                    Log.d("swip", "open")

                }

                override fun onStartClose(layout: SwipeLayout) {


                }

                override fun onClose(layout: SwipeLayout) {
                    Log.d("swip", "close")

                }

                override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
                    Log.d("swip", "update")

                }

                override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
                    Log.d("swip", "rels")

                }
            }
            holder.binding.swipe.addSwipeListener(swipeListener)
            holder.swipeListener = swipeListener



            // In multi-select mode a tap toggles selection and records the bind-time position that
            // removeItem later uses. Otherwise the tap reports action code 1 with the row's alarm
            // name.
            holder.binding.rowFG.setOnClickListener {
                if(isMultiselection){
                    if (!alertdata.isSelected) {
                        holder.binding.selectedCheckbox.setBackgroundResource(R.drawable.ic_check_circle_pink)
                        alertdata.isSelected = true
                        alertdata.position = position1
                    } else {
                        holder.binding.selectedCheckbox.setBackgroundResource(R.drawable.ic_circle)
                        alertdata.isSelected = false
                    }
                }else{
                    holder.binding.txtAlarmname.typeface=typeface
                    itemClick.onItemClicked(alertdata,1,position1,holder.binding.txtAlarmname.text.toString())

                }
            }

            // Same toggle as the row tap, so selection works whether the user hits the checkbox or
            // the row body.
            holder.binding.selectedCheckbox.setOnClickListener { if (!alertdata.isSelected) {
                holder.binding.selectedCheckbox.setBackgroundResource(R.drawable.ic_check_circle_pink)
                alertdata.isSelected = true
                alertdata.position = position1
            } else {
                holder.binding.selectedCheckbox.setBackgroundResource(R.drawable.ic_circle)
                alertdata.isSelected = false
            }
            }

            // The swipe is closed first and the callback, with action code 2, is posted 300 ms
            // later on the current thread's looper, so the row starts closing before the host
            // reacts.
            holder.binding.delete.setOnClickListener {
                holder.binding.swipe.close()
                Handler().postDelayed({
                    itemClick.onItemClicked(alertdata,2,position1,holder.binding.txtAlarmname.text.toString())
                }, 300)

            }

            // Same close-then-delay sequence as delete, reporting action code 3 for archiving.
            holder.binding.archiveTask.setOnClickListener {
                holder.binding.swipe.close()
                Handler().postDelayed({
                    itemClick.onItemClicked(alertdata,3,position1,holder.binding.txtAlarmname.text.toString())
                }, 300)

            }


        }
    }


}
