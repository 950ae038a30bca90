/*
 * A swipeable RecyclerView adapter shows friend requests, and each row counts down what is left of
 * a 24-hour window that starts at the request's `requested` time. `setList` makes `items` (the
 * full list) and `requestFilterList` (the shown list) point to one list object. `getFilter` swaps
 * in a narrower shown list, and `removeItem` keeps the two lists in step. Binding a row themes it
 * for dark or light mode and starts that holder's own CountDownTimer. The timer switches the row
 * between the running look and the expired look. Resend and close taps go to the `ItemClick`
 * callback with action codes. A holder's timer is cancelled when the holder is rebound or
 * recycled.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawRequestedListBinding
import com.apps.motwi.model.friendrequest.Result
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.interfaces.ItemClick
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import java.sql.Timestamp
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class RequestedFriendListAdapter(
    val context: Context,
    itemClik: ItemClick<Result>
) : RecyclerSwipeAdapter<RequestedFriendListAdapter.ViewHolder>(),Filterable {

    /**
     * Written by `setViewTimerStart` and `setViewTimerClosed` for whichever row ran last. One
     * field serves all rows.
     */
    private var isExpire: Boolean =false;
    var items:ArrayList<Result> = ArrayList();
    var requestFilterList:ArrayList<Result> = ArrayList();
    private val itemClick = itemClik
    /**
     * Read once when the adapter is built and never reassigned, so a theme change made later is
     * not seen by this instance.
     */
    private var isDarkMode: Boolean? = SharedPreferenceManager.read(ISDARKMODEENBLE,true)
    class ViewHolder(val binding:RawRequestedListBinding) : RecyclerView.ViewHolder(binding.root) {
        // Each holder owns at most one countdown. `startTimer` and `onViewRecycled` cancel it so a
        // reused row never has two timers writing to its views.
        var timer: CountDownTimer? = null
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // The timer keeps a reference to this holder, so it must stop before the views are reused
        // for another request.
        holder.timer?.cancel()
        holder.timer = null
    }

    override fun getItemCount(): Int {
        // Returns the shown list's size, which is 0 for an empty list.
        return if(requestFilterList.size > 0) requestFilterList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.raw_requested_list,
            parent,
            false
        )
        return  ViewHolder(binding as RawRequestedListBinding);
    }

    /**
     * Both fields get the same list object. `removeItem` and the empty filter rely on this shared
     * reference to tell when no filter is active.
     */
    fun setList(requestList: ArrayList<Result>){
        items = requestList
        requestFilterList = requestList
        notifyDataSetChanged()
    }
    /**
     * pos is the adapter position, an index into the shown (possibly filtered) list.
     */
    fun setRequested(pos:Int,requestedTime:String){
        requestFilterList[pos].requested = requestedTime
        notifyDataSetChanged();
    }

    /**
     * Indexes the full `items` list, not the shown list, so `pos` here must be a position in the
     * unfiltered data.
     */
    fun setRequestedObj(pos: Int, newResult: Result) {
        items[pos] = newResult
        notifyDataSetChanged();
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = requestFilterList.get(position)
        holder.binding.data = data;
        // A recycled holder may still carry initials and a tint from another row, so the URL
        // branch clears both before loading the image.
        if(!data.profileUrl.isNullOrEmpty()){
            holder.binding.txtName.text = ""
            holder.binding.imProfile.clearColorFilter()
            loadImage(holder.binding.imProfile, data.profileUrl)

        }else{
            // `friendName` must be non-null when there is no profile URL, or the `!!` throws.
            holder.binding.txtName.text = Utils.getShortName(data.friendName!!)
            holder.binding.imProfile.setColorFilter(Utils.randomColor())
        }
        var requestedTime = data.requested
        // `requested` must be non-null. It must also parse with the pattern in
        // `stringToTimestamp`, or `calculateDifference` throws on its `!!`.
        startTimer(requestedTime!!,holder)
        if(isDarkMode!!){
            holder.binding.swipe.background = context.getDrawable(R.drawable.transparant_radious_black)
            holder.binding.llTimer.background = context.getDrawable(R.drawable.transparant_round)
            holder.binding.llTimer.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.textLight))
            holder.binding.btnRequest.background = context.getDrawable(R.drawable.round_shape_dark)
            holder.binding.btnRequest.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.chat_request_bg2))
            holder.binding.txtUserName.setTextColor(context.getResources().getColor(R.color.dark_tabSelected))
            holder.binding.txtRequested.setTextColor(context.getResources().getColor(R.color.white))
            holder.binding.imgClose.setColorFilter(ContextCompat.getColor(context,R.color.textLight))
        }else{
            holder.binding.swipe.background = context.getDrawable(R.drawable.transparant_radious_white)
            holder.binding.llTimer.background= context.getDrawable(R.drawable.transparant_round)
            holder.binding.llTimer.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.chat_request_bg))
            holder.binding.btnRequest.background= context.getDrawable(R.drawable.round_shape_light)
            holder.binding.btnRequest.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.chat_request))
            holder.binding.txtUserName.setTextColor(context.getResources().getColor(R.color.textLabel))
            holder.binding.txtRequested.setTextColor(context.getResources().getColor(R.color.textLabel))
            holder.binding.imgClose.setColorFilter(ContextCompat.getColor(context,R.color.textLight))
        }
        // The enabled state comes from the text currently in `txtResend`, matched
        // case-insensitively for "again", not from the `Result` data.
        if(holder.binding.txtResend.text.toString().contains("again",true)){
            holder.binding.btnReSend.setEnabled(true)
            holder.binding.btnReSend.alpha = 1f

        }else{
            holder.binding.btnReSend.setEnabled(false)
            holder.binding.btnReSend.alpha = 0.5f

        }
        // Action code 4 marks a resend. `position` is captured at bind time, so it can be stale if
        // the list changes without a rebind.
        holder.binding.btnReSend.setOnClickListener {
            itemClick.onItemClicked(data, 4,position);
        }

        holder.binding.imgClose.setOnClickListener {
            // Action code 11 marks the close icon.
            itemClick?.onItemClicked(data, 11, position);
        }

    }

    /**
     * Wraps epoch milliseconds in a `Date`.
     */
    fun convertLongToTime(time: Long): Date {
        val date = Date(time)
        SimpleDateFormat("yyyy.MM.dd HH:mm")
        return date

    }
    lateinit var strMsgTimeStamp: String
    /**
     * `strMsgTimeStamp` gets a format picked by age. Today uses "hh:mm a". If
     * `UtilsJva.isDateInCurrentWeek` is true it uses "EEE hh:mm a". If `isDateInCurrentyear` is
     * true it uses "dd MMM ". Anything else uses "dd MMM yy". The returned string is always the
     * "hh:mm a" form. A null timestamp throws at the `!!`, is caught, and gives "".
     */
    fun timestampToTimeString(timestamp: Date?): String {
        var msgTime = ""
        try {
            val sdfTime = SimpleDateFormat("dd MMM yy")
            val sdfFull = SimpleDateFormat("dd MMM ")
            val sdfOnlyTime = SimpleDateFormat("hh:mm a")
            val sdfLastWeek = SimpleDateFormat("EEE hh:mm a")
            timestamp?.let {
                val date = sdfTime.format(it)
                strMsgTimeStamp = date
            }
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val currentLocalTime = calendar.time
            if (DateUtils.isToday(timestamp!!.time)) {
                val date = sdfOnlyTime.format(timestamp)
                strMsgTimeStamp = date
            } else if (UtilsJva.isDateInCurrentWeek(timestamp)) {
                val date = sdfLastWeek.format(timestamp)
                strMsgTimeStamp = date
            } else if (UtilsJva.isDateInCurrentyear(timestamp)) {
                val date = sdfFull.format(timestamp)
                strMsgTimeStamp = date
            } else {
                val date = sdfTime.format(timestamp)
                strMsgTimeStamp = date
            }
            msgTime = sdfOnlyTime.format(timestamp)

        } catch (e: Exception) {
            e.printStackTrace()
            msgTime = ""
        }
        return msgTime
    }

    private fun startTimer(requestTime:String,holder: ViewHolder) {
        // Cancelled first so that rebinding a holder to a different request does not leave the old
        // countdown running.
        holder.timer?.cancel()
        holder.timer = null
        // The current time is formatted in UTC with millis and zone.
        // `SimpleDateFormat.parse(String)` in `stringToTimestamp` reads only the leading
        // "yyyy-MM-dd'T'HH:mm:ss" part, so the suffix is ignored.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val dateWithoutTime: String = dateFormat.format(Date())

        // Remaining part of the 24-hour window since the request was sent
        val findTime = calculateDifference(dateWithoutTime,requestTime,"millisecond")
        // Example: a request sent 2 hours ago gives findTime = 7,200,000 and des = 86,400,000 −
        // 7,200,000 = 79,200,000 ms, so the row shows 22 : 00 : 00.
        val des = 86400000 - findTime
        if( des <= 86400000){
            // The second argument is the tick interval in milliseconds. The timer runs on this
            // holder until it finishes or is cancelled.
            holder.timer = object : CountDownTimer(des, 1) {

                override fun onTick(millisUntilFinished: Long) {
                    // Restores the running look on every tick, which matters when the holder last
                    // showed the expired state.
                    setViewTimerStart(holder)
                    // Example: 3,723,000 ms left gives hours 1, minutes 2 and seconds 3, shown as
                    // "01 : 02 : 03". The `% 24` keeps hours below 24.
                    val seconds = (millisUntilFinished / 1000).toInt() % 60
                    val minutes = millisUntilFinished / (1000 * 60) % 60
                    val hours = millisUntilFinished / (1000 * 60 * 60) % 24
                    holder.binding.txtTransferTime.text = String.format("%02d : %02d : %02d", hours, minutes, seconds)
                }

                override fun onFinish() {
                    // Once the window has run out, the row switches to the resend state.
                    setViewTimerClosed(holder)
                }
            }.start();
        }else{
            setViewTimerClosed(holder)
        }



    }

    /**
     * Shows the resend button and hides the request button. The second `isDarkMode` branch runs
     * after the first, so its `llTimer` tint and clock color are the ones that remain, and the
     * clock icon ends up hidden.
     */
    internal fun setViewTimerClosed(holder: ViewHolder) {
        isExpire = true
        holder.binding.btnReSend.visibility = View.VISIBLE
        holder.binding.btnRequest.visibility = View.INVISIBLE
        holder.binding.txtTransferTime.text = context.getResources().getString(R.string.TITLE_NOT_ACCEPTED)
        holder.binding.txtTransferTime.setTextColor(context.getResources().getColor(R.color.colorPrimary))
        holder.binding.imgClock.setColorFilter(ContextCompat.getColor(context,R.color.colorPrimary))
        if (isDarkMode!!){
            holder.binding.llTimer.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.bg_timer_dark))
        }else {
            holder.binding.llTimer.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.bg_timer_requst))
        }
        if (isDarkMode!!){
            holder.binding.imgClock.setColorFilter(ContextCompat.getColor(context,R.color.bg_timer_requst))
            holder.binding.imgClock.visibility = View.GONE
            holder.binding.llTimer.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.charSecond_20_percent_opacity))
            holder.binding.txtTransferTime.setTextColor(context.getResources().getColor(R.color.charSecond))
            holder.binding.btnReSend.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.mbl_dark_blue))
        }else {
            holder.binding.imgClock.setColorFilter(ContextCompat.getColor(context,R.color.bg_timer_requst))
            holder.binding.imgClock.visibility = View.GONE
            holder.binding.llTimer.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.bg_timer_requst))
            holder.binding.txtTransferTime.setTextColor(context.getResources().getColor(R.color.charSecond))
            holder.binding.btnReSend.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.mbl_light_blue))
        }

    }

    /**
     * This is the reverse of `setViewTimerClosed`: the request button is visible, resend is
     * hidden, and the clock uses the request-time color.
     */
    internal fun setViewTimerStart(holder: ViewHolder) {
        isExpire = false;
        holder.binding.btnReSend.visibility = View.INVISIBLE
        holder.binding.btnRequest.visibility = View.VISIBLE
        holder.binding.txtTransferTime.text = context.getResources().getString(R.string.TITLE_REQUESTED)
        holder.binding.txtTransferTime.setTextColor(context.getResources().getColor(R.color.chat_request_time))
        holder.binding.imgClock.setColorFilter(ContextCompat.getColor(context,R.color.chat_request_time))
        if(isDarkMode!!){
            holder.binding.btnRequest.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.morbidelli_cancel_bg_dark))
            holder.binding.llTimer.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.black))
        }else{
            holder.binding.btnRequest.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.morbidelli_cancel_bg_light))
            holder.binding.llTimer.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.lightblueTextLight))
        }
    }

    /**
     * -1 is the RecyclerView "no position" value and is ignored. `pos` indexes the shown list.
     */
    fun removeItem(pos: Int){
        if(pos != -1){
            val item = requestFilterList.removeAt(pos)
            // When no filter is active both fields are one list, so the single `removeAt` already
            // removed the item. Removing it from `items` again would drop a second, equal element.
            if (requestFilterList !== items) items.remove(item)
            notifyDataSetChanged()
        }

    }

    /**
     * Returns date1 minus date2 in the unit named by `value`. Example: a difference of 90,000 ms
     * gives 90 for "second" and 1 for "minute". An unknown unit returns 999999999.
     */
    private fun calculateDifference( date1: String, date2: String, value: String): Long {
        val time = stringToTimestamp(date1)
        val time2 = stringToTimestamp(date2)
        val difference = time!!.getTime() - time2!!.getTime()
        if (value == "millisecond")
            return difference
        else if (value == "second")
            return difference / 1000
        else if (value == "minute")
            return difference / 1000 / 60
        else if (value == "hours")
            return difference / 1000 / 60 / 60

        return 999999999
    }

    /**
     * Parses in the formatter's default time zone. A string that does not match the pattern gives
     * null.
     */
    private fun stringToTimestamp(date1: String): Timestamp? {
        try {
            val dat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss"

            ).parse(date1)
            return Timestamp(dat.time)
        } catch (e: Exception) {

        }
        return null
    }
    fun getItem(pos:Int):Result{
        // Indexes the unfiltered `items` list.
        return items.get(pos)
    }
    override fun getFilter(): Filter {
        return object:Filter(){
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Kotlin's nullable `toString` turns a null constraint into the text "null". That
                // text is not empty, so it is matched as a search term.
                val charSearch = constraint.toString()
                var filtered = items
                if(charSearch.isEmpty()){
                    // An empty search publishes `items` itself, which brings back the shared
                    // reference that `removeItem` checks.
                    filtered = items
                }else{
                    val list = ArrayList<Result>()
                    for(obj in items){
                        // Matches a case-insensitive substring of `friendName`. A null
                        // `friendName` throws here.
                        if(obj.friendName!!.lowercase().contains(charSearch.lowercase()))
                                list.add(obj)
                    }
                    filtered = list;
                }
                val filterResult = FilterResults()
                filterResult.values = filtered
                return filterResult
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if(results!=null)
                // The `if` guards only this assignment. `notifyDataSetChanged` runs even when
                // results is null.
                requestFilterList = results.values as ArrayList<Result>
                notifyDataSetChanged();
            }

        }
    }
    override fun getSwipeLayoutResourceId(position: Int): Int {
        // The swipe library asks for the swipe layout id at each position. Every row uses the same
        // `R.id.swipe`.
        return R.id.swipe;
    }
}
