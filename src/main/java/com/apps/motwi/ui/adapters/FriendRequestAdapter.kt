/*
 * Shows incoming friend requests in a swipeable RecyclerView list, binding each RequestedFriend to
 * a raw_friend_request row and passing accept or reject taps to the ItemClick given at
 * construction. The theme is read from SharedPreferenceManager once, in init, and picks one of two
 * sets of row colours on every bind. Each row's time label comes from the request's created value
 * in seconds, turned into a Date by convertLongToTime and then into text by timestampToTimeString.
 * Callers load data with setList and then change it in place with setAccepeted or removeItem, and
 * each of these redraws the whole list.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawFriendRequestBinding
import com.apps.motwi.model.requestedfriends.RequestedFriend
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.setTextViewDrawableColor
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class FriendRequestAdapter(val context: Context, itemClik: ItemClick<RequestedFriend>) :
    RecyclerSwipeAdapter<FriendRequestAdapter.ViewHolder>() {

    /**
     * Public, and replaced as a whole by setList; the positions passed to the click handlers index
     * into this list.
     */
    var items: ArrayList<RequestedFriend> = arrayListOf()
    private lateinit var itemClick: ItemClick<RequestedFriend>
    /**
     * Set only in init, so a theme change reaches the rows only through a new adapter.
     */
    private var isDarkMode: Boolean? = true
    /**
     * Holds the last label made by timestampToTimeString and stays unset until that method first
     * gets past its checks; reading it earlier throws.
     */
    lateinit var strMsgTimeStamp: String

    init {
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        itemClick = itemClik
    }

    /**
     * Gives the same value as items.size, so an empty list gives 0.
     */
    override fun getItemCount(): Int = if (items.size > 0) items.size else 0

    class ViewHolder(val binding: RawFriendRequestBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The cast holds because data binding generates RawFriendRequestBinding for the
         * raw_friend_request layout.
         */
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.raw_friend_request, parent, false
        ) as RawFriendRequestBinding
        return ViewHolder(binding)
    }

    fun setList(requestList: ArrayList<RequestedFriend>) {
        // Keeps the caller's list object itself, so later edits by the caller and by removeItem
        // act on the same list.
        items = requestList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val request = items[position]
        holder.binding.data = request
        holder.binding.txtTransferTime.text =
            timestampToTimeString(convertLongToTime(request.created))

        // Only the light branch tints btnRequest; since isDarkMode does not change after init,
        // recycled rows never carry a tint from the other branch.
        if (isDarkMode!!){
            holder.binding.swipe.background= context.getDrawable(R.drawable.transparant_radious_black)
            holder.binding.llTimer.background=context.getDrawable(R.drawable.transparant_round)
            holder.binding.llTimer.backgroundTintList= ContextCompat.getColorStateList(context,R.color.textLight)
            holder.binding.btnRequest.background = context.getDrawable(R.drawable.round_shape_dark)
            holder.binding.txtUserName.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.txtRequested.setTextColor(context.resources.getColor( R.color.white))
            holder.binding.txtTransferTime.setTextColor(context.resources.getColor( R.color.chat_request_time_dark))
            holder.binding.imgClose.setColorFilter(ContextCompat.getColor(context, R.color.textLight))
            setTextViewDrawableColor(holder.binding.txtTransferTime, R.color.chat_request_time_dark)
        }else{
            holder.binding.swipe.background= context.getDrawable(R.drawable.transparant_radious_white)
            holder.binding.llTimer.background=context.getDrawable(R.drawable.transparant_round)
            holder.binding.llTimer.backgroundTintList= ContextCompat.getColorStateList(context,R.color.textLight)
            holder.binding.btnRequest.background = context.getDrawable(R.drawable.round_shape_light)
            holder.binding.btnRequest.backgroundTintList= ContextCompat.getColorStateList(context,R.color.chat_request)
            holder.binding.txtUserName.setTextColor(context.resources.getColor( R.color.textLabel))
            holder.binding.txtRequested.setTextColor(context.resources.getColor( R.color.textLabel))
            holder.binding.txtTransferTime.setTextColor(context.resources.getColor( R.color.chat_request_time))
            holder.binding.imgClose.setColorFilter(ContextCompat.getColor(context, R.color.textLight))
            setTextViewDrawableColor(holder.binding.txtTransferTime, R.color.chat_request_time)
        }



        // Action 0 means accept and 1 means reject; position is the one at bind time, which stays
        // current because setList, setAccepeted and removeItem all call notifyDataSetChanged and
        // so rebind every row.
        holder.binding.btnAccept.setOnClickListener {
            itemClick.onItemClicked(request, 0, position)
        }
        holder.binding.btnReject.setOnClickListener {
            itemClick.onItemClicked(request, 1, position)
        }
    }

    /**
     * time is seconds since the epoch, as the server sends a request's created.
     */
    fun convertLongToTime(time: Long): Date {
        // Seconds become the milliseconds Date expects, e.g. 1,700,000,000 becomes
        // 1,700,000,000,000.
        val date = Date(time * 1000)
        val format = SimpleDateFormat("yyyy.MM.dd HH:mm")
        return date
    }

    /**
     * The returned text is the form of timestamp chosen below, which is also kept in
     * strMsgTimeStamp. A null timestamp throws, is caught, and gives "".
     */
    fun timestampToTimeString(timestamp: Date?): String {
        try {

            val simpleDateformat =
                SimpleDateFormat("dd MMM yy") // the format of your date``
            val simpleDateRecentformat =
                SimpleDateFormat("dd MMM ") // the format of your date``

            val simpleTimeformat =
                SimpleDateFormat("hh:mm a") // the format of your date``

            val simpleThisWeekDateformat =
                SimpleDateFormat("EEE hh:mm a") // the format of your date``
            // The today, week and year checks use timestamp.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val todayDate = calendar.time
            // DateUtils.isToday checks against the device's current day in the default time zone.
            val isTodayDate = DateUtils.isToday(timestamp!!.time)
            timestamp?.let {
                strMsgTimeStamp = simpleDateformat.format(timestamp)
            } // set as pattern you want
            // The first check that matches wins: today gives "hh:mm a" such as "09:05 PM", the
            // current week puts the short weekday before that time, the current year gives day and
            // short month with a trailing space, and anything older adds a two-digit year; every
            // pattern uses the default locale and time zone.
            strMsgTimeStamp = if (isTodayDate)
                simpleTimeformat.format(timestamp)
            else if (UtilsJva.isDateInCurrentWeek(timestamp)) {
                simpleThisWeekDateformat.format(timestamp)
            } else if (UtilsJva.isDateInCurrentyear(timestamp)) {
                simpleDateRecentformat.format(timestamp)
            } else
                simpleDateformat.format(timestamp)
            return strMsgTimeStamp
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Sets the accepted flag on the stored item itself and redraws every row; pos must be a valid
     * index or the list access throws.
     */
    fun setAccepeted(pos: Int, accepted: Boolean) {
        val friend = items[pos]
        friend.accepted = accepted
        notifyDataSetChanged()
    }

    fun removeItem(pos: Int) {
        // -1 is skipped so that a lost position does nothing, but any other out-of-range pos
        // throws.
        if (pos != -1) {
            items.removeAt(pos)
            notifyDataSetChanged()
        }
    }

    fun getItem(pos: Int): RequestedFriend {
        return items[pos]
    }

    /**
     * Every row uses the view with id swipe as its swipe layout.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }
}
