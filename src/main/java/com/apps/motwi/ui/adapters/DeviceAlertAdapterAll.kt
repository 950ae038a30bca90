package com.apps.motwi.ui.adapters

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.text.Html
import android.util.Log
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
import com.apps.motwi.databinding.RowVehicleAlertBinding
import com.apps.motwi.model.device_alert.AlarmDTO
import com.apps.motwi.model.device_alert.Others
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.PRIMARYCOLOR
import com.apps.motwi.utility.getMaskEmail
import com.apps.motwi.utility.NotificationType
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.loadImage
import com.apps.motwi.utility.interfaces.ItemClickString
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.daimajia.swipe.util.Attributes

import java.util.ArrayList
import java.util.Date

/**
 * This is a swipeable list of alert rows. Each row's text and buttons depend on notificationType
 * and on parsing the message with ";" and ";;" delimiters. Clicks reach itemClik with the item, an
 * integer action code, the bind-time position and a string.
 */
class DeviceAlertAdapterAll(
    val isArchived: Boolean, val context: Context, val itemClik: ItemClickString<AlarmDTO>
) : RecyclerSwipeAdapter<RecyclerView.ViewHolder>(), Filterable {
    private var ITEM = 0
    lateinit var itemClick: ItemClickString<AlarmDTO>
    private val LOADING = 1
    private var isLoadingAdded = false
    var items = ArrayList<AlarmDTO>()
    var filterData: ArrayList<AlarmDTO> = items
    var isDarkmode: Boolean? = null
    var isMultiselection = false
    var msgArray = arrayListOf<String>()
    var titleArray = arrayListOf<String>()

    init {
        this.itemClick = itemClik
    }

    override fun getItemCount(): Int {
        return if (items != null && items.size > 0) {
            items.size
        } else {
            0
        }
    }


    /**
     * getItemViewType only produces ITEM and LOADING. Any other type leaves viewHolder null, and
     * the !! throws. The progress layout is inflated on every call but used only for LOADING.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v2 = inflater.inflate(R.layout.item_progress, parent, false)
        val viewHolder: RecyclerView.ViewHolder?
        when (viewType) {
            ITEM -> {
                viewHolder = getViewHolder(parent, inflater)
            }
            LOADING -> {
                viewHolder = LoadingVH(v2)
            }
            else -> {
                viewHolder = null
            }

        }
        return viewHolder!!
    }


    /**
     * The layout must stay row_vehicle_alert for the cast to RowVehicleAlertBinding to hold.
     */
    private fun getViewHolder(parent: ViewGroup, inflater: LayoutInflater): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_vehicle_alert,
            parent,
            false
        )
        return ViewHolder(binding as RowVehicleAlertBinding)
    }


    /**
     * Besides choosing the view type, this fills dateString, timeString and hasDateVisible on the
     * item itself. onBindViewHolder depends on those fields because it calls this method before
     * reading them. A row shows its date header when it is the first row or when its date string
     * differs from the previous row's, compared ignoring case. Rows dated D1, D1, D2 get VISIBLE,
     * GONE, VISIBLE.
     */
    override fun getItemViewType(position: Int): Int {
        items.get(position).dateString =
            Utils.convertTimeToDateString(items.get(position).createdOn)
        items.get(position).timeString =
            Utils.convertTimeToTimeString(items.get(position).createdOn)

        if (position == 0) {
            items.get(position).hasDateVisible = View.VISIBLE

        } else {
            items.get(position).hasDateVisible = View.GONE
            if (!items.get(position - 1).dateString.equals(
                    items.get(position).dateString, ignoreCase = true
                )
            ) {
                items.get(position).hasDateVisible = View.VISIBLE
            }
        }



        // Only the last position can be the loading row, and only while isLoadingAdded is true.
        // Every other position is ITEM, including the last one when the flag is false.
        return if (position == items.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val light = Typeface.createFromAsset(
            context.assets, "font/gilroy_regular.ttf"
        )


        val reguler = Typeface.createFromAsset(
            context.assets, "font/gilroy_semibold.ttf"
        )
        val data = items[position]
        Log.e("DATA",data.toString())
        // Besides picking the branch, this call computes dateString and timeString for the row, so
        // it must stay ahead of the date split below, which force-unwraps dateString.
        when (getItemViewType(position)) {
            ITEM -> {
                val pc = PRIMARYCOLOR
                data.createdOn?.let { Utils.convertTime(it) }


                holder as ViewHolder
                holder.binding.imageview.setImageResource(R.drawable.buttonshape)
                holder.binding.imageview.clearColorFilter()
                // Holders are recycled, so all three buttons are reset to GONE on every bind. Only
                // the transfer-in and friend-request branches turn them back on, which keeps a
                // reused row from showing another alert's buttons.
                holder.binding.btnRenew.visibility = View.GONE
                holder.binding.btnReject.visibility = View.GONE
                holder.binding.btnAccept.visibility = View.GONE
                // Unread rows show the dot and the archive action. Read rows hide the archive
                // action and keep the dot's space, because the dot is INVISIBLE rather than GONE.
                if (data.read) {
                    holder.binding.archiveTask.visibility = View.GONE
                    holder.binding.txtUnreadDot.visibility = View.INVISIBLE

                } else {
                    holder.binding.archiveTask.visibility = View.VISIBLE
                    holder.binding.txtUnreadDot.visibility = View.VISIBLE

                }


                // Dark mode is re-read on every bind and defaults to true when unset. colo is the
                // body text colour used in the HTML strings below, and the branches set colo1 as
                // the highlight colour.
                isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

                var colo = ""
                var colo1 = ""
                if (isDarkmode!!) {
                    colo = "#D5DBE0"
                    holder.binding.swipLayout.background =
                        context.getDrawable(R.drawable.transparant_radious_black)
                    holder.binding.btnReject.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            context, R.color.bg_dark_main
                        )
                    )
                    holder.binding.textDeviceNanme.setTextColor(context.resources.getColor(R.color.white))
                    holder.binding.btnReject.setTextColor(context.resources.getColor(R.color.white))
                    holder.binding.bottomView.setBackgroundColor(context.resources.getColor(R.color.white))

                } else {
                    colo = "#2B3354"
                    holder.binding.swipLayout.background =
                        context.getDrawable(R.drawable.transparant_radious_white)
                    holder.binding.textDeviceNanme.setTextColor(context.resources.getColor(R.color.black))
                    holder.binding.btnReject.setTextColor(context.resources.getColor(R.color.black))
                    holder.binding.bottomView.setBackgroundColor(context.resources.getColor(R.color.black))

                    holder.binding.btnReject.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            context, R.color.decline
                        )
                    )


                }
                // Selection state lives on the item, so a recycled view shows the checkbox state
                // of the item now bound.
                if (isMultiselection) {

                    holder.binding.selectedCheckbox.visibility = View.VISIBLE
                    if (data.isSelected) {
                        holder.binding.selectedCheckbox.setBackgroundResource(R.drawable.ic_check_circle_pink)
                        data.isSelected = true
                    } else {
                        holder.binding.selectedCheckbox.setBackgroundResource(R.drawable.ic_circle)
                        data.isSelected = false

                    }
                } else {

                    holder.binding.selectedCheckbox.visibility = View.GONE
                }
                // dateString must split on single spaces into at least three parts, and parts 1
                // and 2 are shown. "w0 w1 w2" with timeString "t" displays "w1 w2, t". With fewer
                // parts this throws IndexOutOfBoundsException.
                val date = data.dateString!!.split(" ")
                holder.binding.txtDate.text = date[1] + " " + date[2] + ", " + (data.timeString)


                // The helper's "Yesterday" and "Today" are swapped for string resources. Only
                // today is drawn at full opacity; any other value is shown as returned, at half
                // opacity.
                val yesterayorToday = Utils.getTimeStringForNotification(data.createdOn)

                if (yesterayorToday == "Yesterday") {
                    holder.binding.tvToday.setText(context.resources.getString(R.string.YESTERDAY))
                    holder.binding.tvToday.setAlpha(0.5f)

                } else if (yesterayorToday == "Today") {
                    holder.binding.tvToday.setText(context.resources.getString(R.string.TODAY))
                    holder.binding.tvToday.setAlpha(1.0f)

                } else {
                    holder.binding.tvToday.setText(yesterayorToday)
                    holder.binding.tvToday.setAlpha(0.5f)


                }

                // These are the default text and heading for every type. Branches that set nothing
                // of their own, such as NOT_CHARGING or CHAT, show the raw message under the
                // vehicle heading.
                holder.binding.textDeviceNanme.text = data.message
                holder.binding.txtAlarmname.text =
                    context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)

                if (data.message != null) {

                    // msgArray is one field shared by all rows and is replaced only when the
                    // message is non-null. The branches below that index into it (0, 1, 3 and 5)
                    // read the ";;" parts of this row's message. "a;;b;;c;;d" gives ["a", "b",
                    // "c", "d"]. A message with no ";;" gives a one-element list, so any read of
                    // index 1 throws.
                    msgArray = ArrayList(data.message!!.split(";;"))
                }

                // notificationType is force-unwrapped here, so every row must carry a type. A null
                // type throws before any branch runs.
                if (data.notificationType!!.equals(NotificationType.FRIEND_REQUEST_CONFIRM.value)) {
                    holder.binding.btnMSG.setVisibility(View.VISIBLE)
                } else {
                    holder.binding.btnMSG.setVisibility(View.GONE)

                }

                if (data.notificationType == NotificationType.VIBRATION_DETECTED.value) {

                    holder.binding.imageview.setVisibility(View.GONE)
                    holder.binding.txtName.setVisibility(View.GONE)
                    holder.binding.rlVehicle.visibility = View.VISIBLE
                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"
                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_vibration_notf)

                    } else {
                        colo1 = "#2B3354"
                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_vibration_notf)

                    }

                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)
                    val msgTxt = data.message
                    val msg =
                        " — " + context.resources.getString(R.string.NOTIFICATION_VIBRATION_DETECTED_MESSAGE)
                    val stringHtml = context.resources.getString(R.string.vibrationDetectedMsg2)
                    val text =
                        "<font color=#4099F8><b>$msgTxt</b> </font><font color=$colo1><b>$msg</b> </font><br><font color=$colo>$stringHtml </font>"

                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            text
                        )

                } else if (data.notificationType == NotificationType.ADD_NEW_DEVICE.value) {

                    holder.binding.imageview.visibility = View.VISIBLE
                    holder.binding.rlVehicle.visibility = View.GONE
                    val txt1 =
                        context.resources.getString(R.string.NOTIFICATION_DEVICE_ADDED_HIGHLIGHT_1)
                    val txt2 = context.resources.getString(R.string.NOTIFICATION_DEVICE_ADDED)
                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"
                    } else {
                        colo1 = "#2B3354"
                    }
                    holder.binding.imageview.setImageResource(R.drawable.ic_sim_noti)
                    val textnew =
                        "<font color=$colo1><b>$txt1</b> </font><font color=$colo>$txt2</font>"

                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            textnew
                        )
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.TITLE_ACCOUNT)


                } else if (data.notificationType == NotificationType.DEVICE_TRANSFER_OUT_REJECTED.value) {

                    val string =
                        context.resources.getString(R.string.NOTIFICATION_DEVICE_TRANFER_OUT_NOT_CANCELLED)
                    val string2 =
                        context.resources.getString(R.string.NOTIFICATION_SUBSCRIPTION_ACTIVATION__2)
                    val txt1 =
                        "<font color=$pc><b>$string</b> </font><font color=$colo>$string2</font>"
                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            txt1
                        )
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)
                } else if (data.notificationType == NotificationType.DEVICE_TRANSFER_OUT_CANCELLED.value) {

                    val string =
                        context.resources.getString(R.string.transfer_out_reject_cancelled)
                    val string2 = context.resources.getString(R.string.cancelled)
                    val text =
                        "<font color=$pc><b>$string</b> </font><font color=$colo>$string2</font>"
                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            text
                        )
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)
                } else if (data.notificationType == NotificationType.DEVICE_TRANSFER_OUT_COULD_NOT_CANCELLED.value) {

                    val string =
                        context.resources.getString(R.string.NOTIFICATION_DEVICE_TRANFER_OUT_NOT_CANCELLED)
                    val string2 =
                        context.resources.getString(R.string.NOTIFICATION_DEVICE_TRANFER_OUT_NOT_CANCELLED__2)
                    val text =
                        "<font color=$pc><b>$string</b> </font><font color=$colo>$string2</font>"
                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            text
                        )
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)
                } else if (data.notificationType == NotificationType.DEVICE_TRANSFER_OUT_ACCEPTED.value) {

                    val string =
                        context.resources.getString(R.string.NOTIFICATION_DEVICE_TRANFER_OUT_HIGHLIGHT_1)
                    val string2 =
                        context.resources.getString(R.string.NOTIFICATION_DEVICE_TRANFER_OUT_HIGHLIGHT_1__2)


                    val text =
                        "<font color=$pc><b>$string</b> </font><font color=$colo>$string2</font>"
                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            text
                        )
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)
                } else if (data.notificationType == NotificationType.SUBSCRIPTION_EXPIRE_SOON.value) {


                    holder.binding.imageview.visibility = View.GONE
                    holder.binding.rlVehicle.visibility = View.VISIBLE
                    holder.binding.txtName.setVisibility(View.GONE)
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.TITLE_ACCOUNT)
                    val message = data.message.toString()
                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"

                    } else {
                        colo1 = "#2B3354"

                    }
                    holder.binding.imgVehicle.setImageResource(R.drawable.ic_sim_noti)
                    Log.d("msg-expire_soon", message)
                    val string =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_SUBSCRIPTION_EXPIRE_SOON__2)
                    val string2 =
                        context.resources.getString(R.string.NOTIFICATION_SIM_EXPIRED_SOON_MESSAGE)
                    val string3 =
                        context.resources.getString(R.string.NOTIFICATION_SIM_EXPIRED_SOON_MESSAGE__2)


                    // The whole message is shown after the "IMEI :" label.
                    val text =
                        "<font color=$colo1><b>$string</b> </font><br> </font><font color=$colo>$string2 </font><font color=#4099F8>$string3 </font></font><br><font color=$colo><b>IMEI </b>:</font></font><font color=$colo>$message</font>"


                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            text
                        )


                } else if (data.notificationType == NotificationType.SUBSCRIPTION_CANCEL.value) {


                    holder.binding.imageview.visibility = View.GONE
                    holder.binding.rlVehicle.visibility = View.VISIBLE
                    holder.binding.txtName.setVisibility(View.GONE)
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.TITLE_ACCOUNT)
                    val message = data.message.toString()
                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"

                    } else {
                        colo1 = "#2B3354"

                    }
                    holder.binding.imgVehicle.setImageResource(R.drawable.ic_sim_noti)
                    Log.d("date", message)


                    if (message.contains(";")) {
                        var imeiStr: String
                        var imeiStrExpire: String
                        // The text before the first ";" is treated as the IMEI prefix, and every
                        // occurrence of it is replaced by a space. For "I;E;R", data1 is " ;E;R",
                        // imeiStr becomes "R" (the text after the last ";") and imeiStrExpire
                        // becomes " E".
                        val imei: String = message.substring(0, message.indexOf(";"))
                        val data1 = message.replace(imei, " ")
                        imeiStr = data1.substring(data1.lastIndexOf(";"), data1.length)
                        imeiStrExpire = data1.substring(0, data1.lastIndexOf(";"))
                        imeiStr = imeiStr.replace(";", "")
                        imeiStrExpire = imeiStrExpire.replace(";", "")

                        // The title and expiry come from the ";;" split, not from the ";" split
                        // above. msgArray[1] must parse as a Long, otherwise toLong throws
                        // NumberFormatException.
                        var title = msgArray[0]
                        val date = msgArray[1].toLong()
                        val date2 = Utils.convertForDataState2(date)!!

                        val diffInDays = Date().time - date2.time
                        var dayString = diffInDays.toString() + "Days"
                        val diff = Utils.printDifference(
                            date2, Date()
                        )
                        Log.d("diff", diff.toString())


                        Log.d("date", Date().toString())
                        Log.d("expire", date2.toString())


                        val string =
                            context.resources.getString(R.string.NOTIFICATION_SUBSCRIPTION_CANCEL_MESSAGE)
                        val string2 =
                            context.resources.getString(R.string.NOTIFICATION_SUBSCRIPTION_EXPIRE_SOON_TITLE)

                        val text =
                            "<font color=#4099F8><b>$title</b> </font><font color=$colo1><b>$string2</b> </font><br> </font><font color=$colo>$string </font><font color=$colo1><b>$diff</b> </font></font>"


                        holder.binding.textDeviceNanme.text =
                            Html.fromHtml(
                                text
                            )

                        holder.binding.btnRenew.setOnClickListener {

                            // 205 is the code the click receiver gets for renew, passed together
                            // with the segment after the last ";".
                            itemClik.onItemClicked(data, 205, position, imeiStr)
                        }
                    } else {

                        val string =
                            context.resources.getString(R.string.simSubscriptionExpired)
                        val string2 = context.resources.getString(R.string.simExpiredMsg)


                        val text =
                            "<font color=$colo1><b>$string</b> </font><font color=$colo>$string2 </font>"


                        holder.binding.textDeviceNanme.text =
                            Html.fromHtml(
                                text
                            )

                    }

                } else if (data.notificationType == NotificationType.SUBSCRIPTION_PAYMENT_FAILED.value) {

                    holder.binding.imageview.visibility = View.VISIBLE
                    holder.binding.rlVehicle.visibility = View.GONE
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.TITLE_ACCOUNT)

                    if (isDarkmode!!) {
                        holder.binding.imageview.setImageResource(R.drawable.ic_sim_expired_notf)

                    } else {
                        holder.binding.imageview.setImageResource(R.drawable.ic_sim_expired_notf_white_mode)

                    }


                    // The message is force-unwrapped, so a null message throws. An empty message
                    // leaves the row text as the empty default set above.
                    if (data.message!!.isNotEmpty()) {
                        val message = data.message!!
                        if (message.contains(";")) {
                            var imeiStr: String
                            val imei: String = message.substring(
                                0,
                                message.indexOf(";")
                            )

                            // This is the same parse as in the cancel branch. For "I;X;R", data1
                            // is " ;X;R" and the IMEI shown is "R", trimmed.
                            val data1 = message.replace(imei, " ")
                            Log.d("imeiggg", data1)
                            imeiStr = data1.substring(data1.lastIndexOf(";"), data1.length)
                            Log.d("imeiggg", imeiStr)
                            imeiStr = imeiStr.replace(";", "")


                            val string =
                                context.resources.getString(R.string.NOTIFICATION_PAYMENT_METHOD_FAILED_TITLE)
                            val string2 =
                                context.resources.getString(R.string.NOTIFICATION_PAYMENT_METHOD_FAILED)

                            val text =
                                "<font color=$pc><b>$string</b> </font></font><font color=$colo>$string2</font><br><font color=$colo><b>IMEI: </b>${
                                    imeiStr.trim()
                                }</font>"

                            holder.binding.textDeviceNanme.text =
                                Html.fromHtml(
                                    text
                                )
                        } else {

                            val string =
                                context.resources.getString(R.string.NOTIFICATION_PAYMENT_METHOD_FAILED)
                            holder.binding.textDeviceNanme.text = string
                        }
                    }

                } else if (data.notificationType == NotificationType.PAYMENT_METHOD_ADDED.value) {

                    holder.binding.imageview.visibility = View.VISIBLE
                    holder.binding.rlVehicle.visibility = View.GONE
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.TITLE_ACCOUNT)

                    val string = context.resources.getString(R.string.BTN_NO)
                    // Only the message itself follows the fixed mask. A message of "1234" renders
                    // as the BTN_NO text, then ": **** ***** ***** 1234".
                    val msg = "$string: **** ***** ***** ${data.message!!}"
                    val string2 =
                        context.resources.getString(R.string.NOTIFICATION_PAYMENT_METHOD_ADD)

                    val text =
                        "<font color=$pc><b>$string2</b> </font><br></font><font color=$colo>$msg </font>"

                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            text
                        )
                } else if (data.notificationType == NotificationType.ENABLE_AUTOMATIC_SUBSCRIPTION.value) {

                    holder.binding.imageview.visibility = View.VISIBLE
                    holder.binding.rlVehicle.visibility = View.GONE
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.TITLE_ACCOUNT)

                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"

                    } else {
                        colo1 = "#2B3354"

                    }
                    holder.binding.imageview.setImageResource(R.drawable.ic_sim_noti)
                    val message = data.message!!
                    if (message.isNotEmpty()) {
                        if (data.message!!.contains(";")) {
                            val imei: String = message.substring(0, message.indexOf(";"))

                            val data1 = message.replace(imei, " ")
                            val string = context.resources.getString(
                                R.string.NOTIFICATION_SUBSCRIPTION_ACTIVATION
                            )
                            val string2 = context.resources.getString(
                                R.string.NOTIFICATION_SUBSCRIPTION_ACTIVATION__2
                            )
                            val string3 = context.resources.getString(
                                R.string.autometicac_enable_your_subscritpion_renew
                            )
                            // Once the prefix and every ";" are removed, what remains must be a
                            // whole number. "I;30" becomes " ;30", then "30", then 30. Anything
                            // else makes toInt throw NumberFormatException.
                            val span = Utils.convertForPurchase(
                                data1.replace(";", "").trim()
                                    .toInt()
                            )
                            val text =
                                "<font color=$colo>$string </font><font color=$colo1>$string2 </font></font><font color=$colo>$string3 </font><font color=$colo>$span</font>"
                            holder.binding.textDeviceNanme.text =
                                Html.fromHtml(
                                    text
                                )

                        } else {

                            holder.binding.textDeviceNanme.text = data.message
                        }
                    }



                } else if (data.notificationType == NotificationType.NEW_RIDE.value) {

                    holder.binding.imageview.setVisibility(View.GONE)
                    holder.binding.txtName.setVisibility(View.GONE)
                    holder.binding.rlVehicle.visibility = View.VISIBLE
                    holder.binding.txtAlarmname.text = context.resources.getString(R.string.trip)
                    val message = data.message
                    val string2 = message?.contains(";;")
                    // A null message makes string2 null, and the !! throws. Without ";;" the row
                    // keeps the raw message set earlier. "a;;b;;c" shows "b;;c", because only the
                    // first ";;" is cut.
                    if (string2!!) {

                        Log.e("message", message!!)
                        holder.binding.textDeviceNanme.text = message.substringAfter(";;")
                    }



                } else if (data.notificationType == NotificationType.RIDE_100KM.value) {

                    holder.binding.imageview.setVisibility(View.GONE)
                    holder.binding.txtName.setVisibility(View.GONE)
                    holder.binding.rlVehicle.visibility = View.VISIBLE
                    holder.binding.txtAlarmname.text = context.resources.getString(R.string.trip)

                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"
                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_ride_noti)

                    } else {
                        colo1 = "#2B3354"
                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_ride_noti)

                    }
                    val message = data.message
                    val string2 = message?.contains(";;")
                    if (string2!!) {

                        Log.e("message", message!!)
                        holder.binding.textDeviceNanme.text = message.substringAfter(";;")
                    } else {

                        val title = data.title
                        val desString = data.message!!
                        if (desString.isNotEmpty()) {
                            // Without ";;", the message is split on "!" and needs at least two
                            // parts. "abc!def" shows "abc!" in bold, then "def" in #4099F8. A
                            // message with no "!" throws on strArray[1].
                            val strArray: List<String> = data.message!!.split("!")
                            val text =
                                "<font color=$colo1><b>$title</b></font><br> </font><font color=$colo1><b>${strArray[0]}!</b></font><font color=#4099F8><b>${strArray[1]}</b></font></font>"
                            holder.binding.textDeviceNanme.text =
                                Html.fromHtml(
                                    text
                                )
                        }
                    }

                } else if (data.notificationType == NotificationType.SUBSCRIPTION_PAYMENT_REFUNDED.value) {
                    holder.binding.imageview.setVisibility(View.GONE)
                    holder.binding.rlVehicle.visibility = View.VISIBLE
                    holder.binding.txtName.setVisibility(View.GONE)
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.TITLE_ACCOUNT)
                    holder.binding.imgVehicle.setImageResource(R.drawable.ic_sim_noti)

                    val paymentRefunded =
                        context.resources.getString(R.string.NOTIFICATION_PAYMENT_REFUND_TITLE)

                    val msg: String
                    if (data.message != null) {
                        val language =
                            SharedPreferenceManager.read("language", "")
                        // An empty or null language and "english" are handled the same way: each
                        // ";;" becomes a space, so "a;;b" reads "a b". Any other language rebuilds
                        // the text from string resources.
                        if (language == "" || language == null) {
                            if (data.message!!.contains(";")) {

                                msg = "${data.message?.replace(";;", " ")}"
                                Log.e(
                                    "step",
                                    "if-${msg}"
                                )
                            } else {


                                msg = data.message!!
                                Log.e(
                                    "step",
                                    "else-${msg}"
                                )


                            }

                        } else if (language.equals("english")) {
                            if (data.message!!.contains(";")) {

                                msg = "${data.message?.replace(";;", " ")}"
                                Log.e(
                                    "step",
                                    "if-${msg}"
                                )
                            } else {


                                msg = data.message!!
                                Log.e(
                                    "step",
                                    "else-${msg}"
                                )


                            }


                        } else {
                            if (data.message!!.contains(";")) {
                                // This path needs at least four ";;" parts. For "p0;;p1;;p2;;p3",
                                // value1 is "p1" and value2 is "p3", and both are placed between
                                // the three refund strings. The test above only looks for a ";",
                                // so a message with fewer than four ";;" parts throws here.
                                val extractParts =
                                    data.message!!.split(";;")
                                val value1 = extractParts[1]
                                val value2 = extractParts[3]

                                val paymentRefundedMessage =
                                    context.resources.getString(R.string.NOTIFICATION_PAYMENT_REFUND_MESSAGE)
                                val paymentRefundedMessage2 =
                                    context.resources.getString(R.string.NOTIFICATION_PAYMENT_REFUND_MESSAGE__2)
                                val paymentRefundedMessage3 =
                                    context.resources.getString(R.string.NOTIFICATION_PAYMENT_REFUND_MESSAGE__3)

                                msg =
                                    "$paymentRefundedMessage $value1 $paymentRefundedMessage2 $value2 $paymentRefundedMessage3"

                                Log.e(
                                    "step",
                                    "if-${msg}"
                                )
                            } else {


                                msg = data.message!!
                                Log.e(
                                    "step",
                                    "else-${msg}"
                                )


                            }

                        }
                    } else {

                        msg = ""
                        Log.e("step", "null-${data.message}")
                    }


                    val text =
                        "<font color=$colo><b>$paymentRefunded</b> </font><br> </font><font color=$colo>$msg </font></font>"
                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            text
                        )


                } else if (data.notificationType == NotificationType.SUBSCRIPTION_RENEW.value) {

                    holder.binding.imageview.setVisibility(View.GONE)
                    holder.binding.rlVehicle.visibility = View.VISIBLE
                    holder.binding.txtName.setVisibility(View.GONE)
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.TITLE_ACCOUNT)


                    if (isDarkmode!!) {

                        colo1 = "#D5DBE0"

                    } else {


                        colo1 = "#2B3354"

                    }
                    holder.binding.imgVehicle.setImageResource(R.drawable.ic_sim_noti)
                    val message = data.message
                    if (message != null) {
                        if (message.contains(";")) {
                            val imei: String = message.substring(0, message.indexOf(";"))
                            val data1 = message.replace(imei, " ")
                            val exp = data1.substring(0, data1.lastIndexOf(";"))


                            if (data.title != null) {
                                // titleArray is a shared field like msgArray. It is replaced only
                                // when the title is non-null, and its first ";;" part is shown.
                                titleArray = ArrayList(data.title!!.split(";;"))

                            }
                            val title = titleArray[0]

                            val string = "—" + context.resources.getString(
                                R.string.NOTIFICATION_SIM_PLAN_RENEWAL_TITLE
                            )
                            val stringHtml =
                                context.resources.getString(R.string.EXPIRATION_DATE)


                            // msgArray[1] must parse as a Long; convertRideTime turns it into the
                            // expiry text shown in bold.
                            val text =
                                "<font color=#4099F8><b>$title</b> </font><font color=$colo1><b>$string</b> </font><br> </font><font color=$colo>$stringHtml </font><font color=$colo1><b>${Utils.convertRide.convertRideTime((msgArray[1].toLong()))}</b> </font></font>"
                            holder.binding.textDeviceNanme.text =
                                Html.fromHtml(
                                    text
                                )
                        } else {

                            val stringHtml =
                                context.resources.getString(R.string.you_just_renew_subscription)


                            val text =
                                "<font color=$colo>$message </font><font color=$colo1>$stringHtml</font>"
                            holder.binding.textDeviceNanme.text =
                                Html.fromHtml(
                                    text
                                )
                        }
                    } else {
                        val string = context.resources.getString(
                            R.string.NOTIFICATION_SIM_PLAN_RENEWAL_TITLE
                        )
                        val stringHtml =
                            context.resources.getString(R.string.EXPIRATION_DATE)


                        val text =
                            "<font color=$colo1><b>$string</b> </font>"
                        holder.binding.textDeviceNanme.text =
                            Html.fromHtml(
                                text
                            )
                    }


                } else if (data.notificationType == NotificationType.NO_GPS.value) {
                    holder.binding.imageview.setVisibility(View.GONE)
                    holder.binding.txtName.setVisibility(View.GONE)
                    holder.binding.rlVehicle.visibility = View.VISIBLE
                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"
                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_no_gps_notif)

                    } else {
                        colo1 = "#2B3354"
                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_no_gps_notif)

                    }
                    val msgTxt = data.message
                    val msg =
                        " — " + context.resources.getString(R.string.NOTIFICATION_NO_GPS_SIGNAL_MESSAGE)
                    val msg2 =
                        context.resources.getString(R.string.NOTIFICATION_NO_GPS_SIGNAL_MESSAGE__2)
                    val msg3 =
                        " ${context.resources.getString(R.string.contact_us)}"
                    val text =
                        "<font color=#4099F8><b>$msgTxt</b> </font><font color=$colo1><b>$msg</b> </font><br><font color=$colo>$msg2</font><font color=#4099F8>$msg3 </font>"

                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            text
                        )

                } else if (data.notificationType == NotificationType.NO_GSM.value) {
                    holder.binding.imageview.setVisibility(View.VISIBLE)
                    holder.binding.rlVehicle.visibility = View.GONE
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)

                    if (isDarkmode!!) {
                        holder.binding.imageview.setImageResource(R.drawable.ic_no_gps_notif)

                    } else {
                        holder.binding.imageview.setImageResource(R.drawable.ic_no_gps_notif_white_mode)
                    }

                    val title = data.message

                    val txt1 =
                        context.resources.getString(R.string.NOTIFICATION_NO_GSM_SIGNAL_HIGHLIGHT_1)
                    val txt2 = context.resources.getString(R.string.NOTIFICATION_NO_GSM_SIGNAL_MESSAGE)



                    val newText = "<font color=$pc><b>$txt1</b> </font><font color=$colo>$txt2</font>"
                    holder.binding.textDeviceNanme.text = Html.fromHtml(newText)

                } else if (data.notificationType == NotificationType.DEVICE_TRANSFER_IN_REQUEST.value) {
                    Log.e("msg-INRequest", "$position--> $msgArray")
                    holder.binding.imageview.setVisibility(View.GONE)
                    holder.binding.txtName.setVisibility(View.GONE)
                    holder.binding.rlVehicle.visibility = View.VISIBLE
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)

                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"

                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_trans_out)

                    } else {
                        colo1 = "#2B3354"

                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_trans_out)
                    }

                    val title = data.message!!
                    if (title.isNotEmpty()) {
                        if (data.message!!.contains(";")) {
                            val check = data.message!!.contains("true")
                            val check2 = data.message!!.contains("false")
                            if (check || check2) {

                                Log.d("msg", title)
                                // Worked parse: for "P;true;B;C;X", data1 is " ;true;B;C;X". exp
                                // drops the last segment (" ;true;B;C"), imeiStrExpire drops one
                                // more (" ;true;B"), and imei becomes "X".
                                val prefix: String = title.substring(0, title.indexOf(";"))
                                val data1 = title.replace(prefix, " ")
                                val string = context.resources.getString(
                                    R.string.NOTIFICATION_DEVICE_TRANFER_IN_ACCEPTED
                                )
                                Log.d("dataaa1", data1)
                                val exp = data1.substring(0, data1.lastIndexOf(";"))
                                val imeiStrExpire = exp.substring(0, exp.lastIndexOf(";"))
                                imeiStrExpire.substring(0, imeiStrExpire.lastIndexOf(";"))
                                val expstr = exp.substring(0, exp.lastIndexOf(";"))
                                val expstr2 = expstr.substring(0, expstr.lastIndexOf(";"))
                                var imei = data1.substring(
                                    data1.lastIndexOf(";"),
                                    data1.length
                                )
                                Log.d(
                                    "dataaa",
                                    "$expstr2,,$imeiStrExpire,,$imei"
                                )
                                expstr2.replace(";", "").trim()
                                imei = imei.replace(";", "")

                                // Accept and reject are offered only when the text before the last
                                // two segments contains "true" and isDwviceTransfer is still null.
                                // setDeviceTransfer sets that field to false, which hides both
                                // buttons on the next bind.
                                if (imeiStrExpire.contains("true")) {
                                    if (data.isDwviceTransfer == null) {
                                        holder.binding.btnAccept.visibility = View.VISIBLE
                                        holder.binding.btnReject.visibility = View.VISIBLE
                                    } else {
                                        holder.binding.btnAccept.visibility = View.GONE
                                        holder.binding.btnReject.visibility = View.GONE
                                    }


                                } else if (imeiStrExpire.contains("false")) {
                                    holder.binding.btnAccept.visibility = View.GONE
                                    holder.binding.btnReject.visibility = View.GONE
                                }
                                // The name shown and the IMEI sent on reject come from the ";;"
                                // split, so this path needs at least four ";;" parts.
                                val imei2 = msgArray[1]
                                val imeiMbp = msgArray[3]
                                val isTransferinfMsg =
                                    context.resources.getString(R.string.isTransferinfMsg)

                                val text =
                                    "<font color=$colo1><b>$string</b></font><br> </font><font color=$colo>$imei2  </font><font color=$colo>$isTransferinfMsg</font><br> </font><font color=$colo><b>IMEI </b>:</font></font><font color=$colo>${msgArray[3]}</font>"


                                holder.binding.textDeviceNanme.text =
                                    Html.fromHtml(
                                        text
                                    )

                                // 201 is the accept code and carries the trimmed last ";" segment.
                                // Reject sends 202 with msgArray[3].
                                holder.binding.btnAccept.setOnClickListener {
                                    itemClik.onItemClicked(
                                        data,
                                        201,
                                        position,
                                        imei.trim()
                                    )
                                }
                                holder.binding.btnReject.setOnClickListener {
                                    itemClik.onItemClicked(
                                        data,
                                        202,
                                        position,
                                        imeiMbp
                                    )
                                }

                            } else {
                                // Worked parse: for "I;N;R", data1 is " ;N;R", strIndex is " ;N"
                                // and textN is " N". The IMEI line still reads msgArray[3].
                                holder.binding.btnAccept.visibility = View.GONE
                                holder.binding.btnReject.visibility = View.GONE
                                Log.d("msg", title)
                                val imei: String = title.substring(0, title.indexOf(";"))
                                val data1 = title.replace(imei, " ")
                                val string = context.resources.getString(
                                    R.string.NOTIFICATION_DEVICE_TRANFER_IN_ACCEPTED
                                )
                                val strIndex = data1.substring(
                                    0,
                                    data1.lastIndexOf(";")
                                )
                                val strIndex2 = data1.substring(
                                    data1.lastIndexOf(";"),
                                    data1.length
                                )
                                val textN = strIndex.replace(";", "")
                                strIndex2.replace(";", "")
                                val isTransferinfMsg =
                                    context.resources.getString(R.string.isTransferinfMsg)

                                val mainTEXT =
                                    "<font color=$colo1>$string</font><br> </font> <font color=$colo>$textN  </font><font color=$colo>$isTransferinfMsg</font><br> </font><font color=$colo>IMEI :</font></font><font color=$colo>${msgArray[3]}</font>"
                                holder.binding.textDeviceNanme.text =
                                    Html.fromHtml(
                                        mainTEXT
                                    )

                            }
                        } else {
                            // A message with no ";" is shown whole after the confirm prompt.
                            holder.binding.btnAccept.visibility = View.GONE
                            holder.binding.btnReject.visibility = View.GONE
                            val string = context.resources.getString(
                                R.string.NOTIFICATION_DEVICE_TRANFER_IN_ACCEPTED
                            )

                            val text =
                                "${context.resources.getString(R.string.please_confirm)} ${context.resources.getString(R.string.TXT_FROM)} ${
                                    context.resources.getString(
                                        R.string.id
                                    )
                                }: "


                            val mainTEXT =
                                "<font color=$colo1>$string  </font><font color=$colo>$text </font><font color=$colo>${title}</font>"
                            holder.binding.textDeviceNanme.text =
                                Html.fromHtml(
                                    mainTEXT
                                )

                        }
                    }

                } else if (data.notificationType == NotificationType.DEVICE_TRANSFER_OUT_REQUEST.value) {
                    Log.e("msg-OUTRequest", "$msgArray")
                    holder.binding.imageview.setVisibility(View.GONE)
                    holder.binding.txtName.setVisibility(View.GONE)
                    holder.binding.rlVehicle.visibility = View.VISIBLE
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)

                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"

                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_trans_in)

                    } else {
                        colo1 = "#2B3354"

                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_trans_in)
                    }
                    val title = data.message!!
                    var str1 = ""
                    if (title.isNotEmpty()) {
                        if (data.message!!.contains(";")) {
                            val check = data.message!!.contains("true")
                            val check2 = data.message!!.contains("false")
                            // This branch runs when the message holds neither "true" nor "false".
                            // For "I;N;R", the text between the first and last ";" (" N") is shown
                            // as the recipient.
                            if (!check && !check2) {

                                Log.d("msg", data.message!!)
                                val imei: String = data.message!!.substring(
                                    0,
                                    data.message!!.indexOf(";")
                                )
                                val data1 = data.message!!.replace(imei, " ")
                                val value1 =
                                    context.resources.getString(R.string.NOTIFICATION_DEVICE_TRANFER_OUT_HIGHLIGHT_1)
                                val text1 =
                                    context.resources.getString(R.string.please_confirm)
                                val strIndex = data1.substring(
                                    0,
                                    data1.lastIndexOf(";")
                                )
                                val strIndex2 =
                                    data1.substring(
                                        data1.lastIndexOf(
                                            ";"
                                        ), data1.length
                                    )
                                val textN = strIndex.replace(";", "")
                                val isYouTransDeviveTo = context.resources.getString(
                                    R.string.YouTransferDevicceTo
                                )
                                val waitForReciepentReponse = context.resources.getString(
                                    R.string.waitForReciepentResponse
                                )

                                val infoMsg1 = "<font color=$colo1><b>$value1</b></font>"
                                val infoMsg2 =
                                    "<font color=$colo>$isYouTransDeviveTo </font><font color=$colo>$textN $waitForReciepentReponse</font>"
                                val text = infoMsg1 + infoMsg2

                                holder.binding.textDeviceNanme.text =
                                    Html.fromHtml(
                                        text
                                    )

                            } else {
                                Log.d("msg", data.message!!)
                                val imei: String = data.message!!.substring(
                                    0,
                                    data.message!!.indexOf(";")
                                )
                                val data1 = data.message!!.replace(imei, " ")
                                val value =
                                    context.resources.getString(R.string.NOTIFICATION_DEVICE_TRANFER_OUT_HIGHLIGHT_1)
                                Log.d("dataaa1", data1)
                                val exp = data1.substring(0, data1.lastIndexOf(";"))
                                val imeiStr =
                                    exp.substring(0, exp.lastIndexOf(";"))
                                val expstr =
                                    exp.substring(0, exp.lastIndexOf(";"))
                                val expstr2 =
                                    expstr.substring(0, expstr.lastIndexOf(";"))

                                val textStr2 = data1.substring(
                                    data1.lastIndexOf(";"),
                                    data1.length
                                )
                                Log.d(
                                    "dataaa",
                                    "$expstr2,,$imeiStr,,$textStr2"
                                )
                                val expirestr =
                                    getMaskEmail(expstr2.replace(";", ""))
                                val imeiMbpStr =
                                    textStr2.replace(";", "")
                                // msgArray[0] is inserted between the first two transfer-out
                                // strings.
                                val value2 =
                                    "${context.resources.getString(R.string.NOTIFICATION_DEVICE_TRANFER_OUT_MESSAGE)} ${
                                        msgArray[0]
                                    }${context.getString(R.string.NOTIFICATION_DEVICE_TRANFER_OUT_MESSAGE__2)}"
                                // With more than five ";;" parts the sixth is shown, otherwise the
                                // second, each followed by a full stop. At least two parts are
                                // needed.
                                if (msgArray.size > 5) {
                                    str1 = "${msgArray[5]}."

                                } else {
                                    str1 = "${msgArray[1]}."
                                }

                                val value_3 =
                                    context.getString(R.string.NOTIFICATION_DEVICE_TRANFER_OUT_MESSAGE__3)

                                val infoMsg1 = "<font color=$colo1><b>$value</b></font><br> </font>"
                                val infoMsg2 =
                                    "<font color=$colo>$value2 </font><font color=#4099F8>$str1 </font><br> </font><font color=$colo>$value_3 </font></font>"

                                val text = infoMsg1 + infoMsg2

                                holder.binding.textDeviceNanme.text =
                                    Html.fromHtml(
                                        text
                                    )

                            }
                        } else {
                            val string = context.resources.getString(
                                R.string.NOTIFICATION_DEVICE_TRANFER_IN_ACCEPTED
                            )

                            val text =
                                "${context.resources.getString(R.string.please_confirm)} ${context.resources.getString(R.string.TXT_FROM)} ${
                                    context.resources.getString(
                                        R.string.id
                                    )
                                }: "


                            val mainTEXT =
                                "<font color=$colo1>$string  </font><font color=$colo>$text </font><font color=$colo>${title}</font>"
                            holder.binding.textDeviceNanme.text =
                                Html.fromHtml(
                                    mainTEXT
                                )

                        }
                    }
                } else if (data.notificationType == NotificationType.VEHICLE_FULLY_ACTIVATED.value) {

                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)
                    val txt1 =
                        context.resources.getString(R.string.NOTIFICATION_DEVICE_ACTIVATED_HIGHLIGHT_1)
                    val txt2 =
                        context.resources.getString(R.string.NOTIFICATION_DEVICE_ACTIVATED_HIGHLIGHT_1__2)
                    val newText = "<font color=$pc><b>$txt1</b> </font><font color=$colo>$txt2</font>"
                    holder.binding.textDeviceNanme.text = Html.fromHtml(newText)

                } else if (data.notificationType == NotificationType.FRIEND_REQUEST_CONFIRM.value) {
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_FRIEND)
                    holder.binding.txtName.setVisibility(View.VISIBLE)
                    holder.binding.imageview.setVisibility(View.VISIBLE)
                    holder.binding.rlVehicle.visibility = View.GONE




                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"
                    } else {
                        colo1 = "#2B3354"
                    }


                    // others must be non-null for friend and group types. With no profile image,
                    // the initials come from userName. When userName is empty they come from the
                    // second "-"-separated part of the title, so "x - Jo Ro" gives "Jo Ro". A
                    // title with no "-" throws on title[1].
                    if (!data.others!!.profile.isNullOrEmpty()) {
                        loadImage(holder.binding.imageview, data.others!!.profile)
                    } else {
                        if (data.others!!.userName.isNullOrEmpty()){
                            val title=data.title!!.split("-")
                            val name = title[1].trim()

                            Log.e("title",title.toString())

                            holder.binding.txtName.text = Utils.getShortName(name)
                        }else{
                            holder.binding.txtName.text = Utils.getShortName(data.others!!.userName!!)
                        }

                        // The random colour filter is applied only when there is no profile image,
                        // behind the initials.
                        holder.binding.imageview.setColorFilter(Utils.randomColor())

                    }

                    // The bold name comes from the same source as the initials, untrimmed and with
                    // a trailing space.
                    val name  = if (data.others!!.userName.isNullOrEmpty()){
                        val title=data.title!!.split("-")
                        Log.e("title",title.toString())

                        title[1]+" "

                    }else{
                        data.others!!.userName+" "

                    }



                    val str1=context.getString(R.string.NOTIFICATION_TYPE_FRIEND_REQUEST_CONFIRM)
                    val mainTxt = "<font color=$colo1><b>$name</b></font><font>$str1 </font>"

                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            mainTxt
                        )
                    // 303 is the message action code. The button is visible only for
                    // FRIEND_REQUEST_CONFIRM, as set earlier in this method.
                    holder.binding.btnMSG.setOnClickListener {
                        itemClik.onItemClicked(
                            data,
                            303,
                            position,
                            ""
                        )
                    }

                } else if (data.notificationType == NotificationType.FRIEND_REQUEST_ACCEPT.value) {
                    holder.binding.imageview.visibility = View.VISIBLE

                    holder.binding.btnAccept.visibility = View.VISIBLE
                    holder.binding.btnReject.visibility = View.VISIBLE
                    holder.binding.txtName.setVisibility(View.VISIBLE)
                    holder.binding.rlVehicle.visibility = View.GONE
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_FRIEND)



                    if (!data.others!!.profile.isNullOrEmpty()) {
                        loadImage(holder.binding.imageview, data.others!!.profile)
                    } else {
                        if (data.others!!.userName.isNullOrEmpty()){
                            val name123 = data.title!!.split("-")

                            val name = name123[1].trim()

                            holder.binding.txtName.text = Utils.getShortName(name)
                        }else{
                            holder.binding.txtName.text = Utils.getShortName(data.others!!.userName!!)
                        }
                        holder.binding.imageview.setColorFilter(Utils.randomColor())

                    }

                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"
                    } else {
                        colo1 = "#2B3354"
                    }


                    val name  = if (data.others!!.userName.isNullOrEmpty()){

                        val name123 = data.title!!.split("-")


                        name123[1]+" "

                    }else{
                        data.others!!.userName+" "

                    }

                    val str1=" ${context.resources.getString(R.string.NOTIFICATION_TYPE_FRIEND_REQUEST_ACCEPT)}"
                    val mainTxt = "<font color=$colo1><b>${name}</b></font><font color=$colo>$str1</font>"

                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            mainTxt
                        )
                    // 301 accepts and 302 rejects. Unlike transfer-in, these buttons are shown on
                    // every bind of this type.
                    holder.binding.btnAccept.setOnClickListener {
                        itemClik.onItemClicked(
                            data,
                            301,
                            position,
                            ""
                        )
                    }
                    holder.binding.btnReject.setOnClickListener {
                        itemClik.onItemClicked(
                            data,
                            302,
                            position,
                            ""
                        )
                    }

                } else if (data.notificationType == NotificationType.REMOTE_CUTOFF_CANCEL.value) {

                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)
                    val txt1 =
                        context.resources.getString(R.string.NOTIFICATION_REMOTE_CUT_OFF_CANCEL)
                    val txt2 =
                        context.resources.getString(R.string.NOTIFICATION_REMOTE_CUT_OFF_CANCEL__2)
                    val newText = "<font color=$pc><b>$txt1</b> </font><font color=$colo>$txt2</font>"
                    holder.binding.textDeviceNanme.text = Html.fromHtml(newText)

                } else if (data.notificationType == NotificationType.DEVICE_TRANSFER_IN_REJECTED.value) {

                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)
                    val string =
                        context.resources.getString(R.string.NOTIFICATION_DEVICE_TRANFER_OUT_REJECTED)
                    val string1 = context.resources.getString(R.string.rejected)
                    val text =
                        "<font color=$pc>$string </font><font color=$colo>$string1 </font>"
                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            text
                        )

                } else if (data.notificationType == NotificationType.DEVICE_TRANSFER_IN_ACCEPTED.value) {

                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)
                    val txt1 =
                        context.resources.getString(R.string.NOTIFICATION_DEVICE_TRANFER_IN_ACCEPTED)
                    val txt2 =
                        context.resources.getString(R.string.NOTIFICATION_DEVICE_TRANFER_IN_ACCEPTED__2)
                    val newText = "<font color=$pc>$txt1 </font><font color=$colo>$txt2</font>"
                    holder.binding.textDeviceNanme.text = Html.fromHtml(newText)

                } else if (data.notificationType == NotificationType.REMOTE_CUTOFF.value) {

                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)

                    holder.binding.imageview.setVisibility(View.GONE)
                    holder.binding.txtName.setVisibility(View.GONE)
                    holder.binding.rlVehicle.visibility = View.VISIBLE

                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"
                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_remote_cut_notfi)

                    } else {
                        colo1 = "#2B3354"
                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_remote_cut_notfi)

                    }


                    val string =
                        context.resources.getString(R.string.NOTIFICATION_REMOTE_CUT_OFF_TITLE)
                    // The title is inserted as is, so a null title reads "null".
                    val name = " ${data.title}"
                    val msg =
                        context.resources.getString(R.string.NOTIFICATION_REMOTE_CUT_OFF_MESSAGE)
                    val msg2 =
                        "<font color=$colo1><b>$string</b> </font><font color=#4099F8>$name</font><br><font color=$colo>$msg</font>"
                    holder.binding.textDeviceNanme.text = Html.fromHtml(msg2)

                } else if (data.notificationType == NotificationType.NOT_CHARGING.value) {

                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)
                } else if (data.notificationType == NotificationType.DISSCONNECTED.value) {

                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)

                } else if (data.notificationType == NotificationType.GROUP_MEMBER_INVITATION.value) {

                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_FRIEND)
                    holder.binding.imageview.setVisibility(View.VISIBLE)
                    holder.binding.txtName.setVisibility(View.VISIBLE)
                    holder.binding.rlVehicle.visibility = View.GONE

                    if (!data.others!!.profile.isNullOrEmpty()) {
                        loadImage(holder.binding.imageview, data.others!!.profile)
                    } else {
                        holder.binding.txtName.text = Utils.getShortName(data.others!!.userName!!)

                        holder.binding.imageview.setColorFilter(Utils.randomColor())

                    }


                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"

                    } else {
                        colo1 = "#2B3354"


                    }


                    val title = data.message!!.split(";;")[0]
                    val str1 = context.resources.getString(
                        R.string.NOTIFICATION_TYPE_GROUP_ADD_TITLE
                    )
                    val str2 =
                        " ${
                            context.resources.getString(R.string.NOTIFICATION_TYPE_GROUP_ADD_TITLE__2)
                        }"


                    Log.e("split", data.message!!)
                    // Only messages containing "added you to" get formatted text; any other
                    // message keeps the raw text. "N added you to G group chat." yields the name
                    // "N " and the group name " G ", with the group name in #4099F8.
                    if (data.message!!.contains("added you to")) {
                        val splitarray = data.message!!.split("added you to")
                        val rmTitle = splitarray[0]
                        val rmSbtitle = splitarray[1]

                        if (!data.others!!.profile.isNullOrEmpty()) {
                            loadImage(holder.binding.imageview, data.others!!.profile)

                        } else {
                            holder.binding.txtName.text = Utils.getShortName(rmTitle)
                            holder.binding.imageview.setColorFilter(Utils.randomColor())


                        }
                        val groupParts = rmSbtitle.split("group chat.")
                        val removeGrName = groupParts[0]

                        Log.e(
                            "split",
                            "$groupParts, groupName-$removeGrName"
                        )
                        val text =
                            "<font color=$colo><b>$rmTitle</b> </font><font color=$colo>$str1  </font><font color=#4099F8>$removeGrName</font><font color=$colo>$str2</font>"
                        holder.binding.textDeviceNanme.text =
                            Html.fromHtml(
                                text
                            )


                    }
                } else if (data.notificationType == NotificationType.CHAT.value) {
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_FRIEND)

                } else if (data.notificationType == NotificationType.PANIC_TRIGGERED.value) {
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)

                    holder.binding.imageview.setVisibility(View.GONE)
                    holder.binding.txtName.setVisibility(View.GONE)
                    holder.binding.rlVehicle.visibility = View.VISIBLE
                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"

                    } else {
                        colo1 = "#2B3354"


                    }
                    holder.binding.imgVehicle.setImageResource(R.drawable.ic_panic_trigger_notif)

                    val titleTxt =
                        context.getString(R.string.ANDROID_NOTIFICATION_TYPE_PANIC)
                    val with_url = " ${context.getString(R.string.with_URL)}"
                    // msgArray[1] must contain "with URL:", and after it "for IMEI:". For "S with
                    // URL:U for IMEI:I", urlParts is ["S ", "U for IMEI:I"] and the link text is
                    // "U ". Without "with URL:", urlParts[1] throws. Without "for IMEI:", the
                    // whole remainder is shown.
                    val urlParts = msgArray[1].split("with URL:")
                    val clickURL =
                        urlParts[1]
                            .split("for IMEI:")
                    val text =
                        "<font color=$colo1><b>$titleTxt</b> </font></font><br><font color=$colo1>${msgArray[0]}</font><font color=$colo1>—${
                            urlParts[0]
                        }$with_url</font><font color=#4099F8>${
                            clickURL[0]
                        }</font>"
                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            text
                        )

                } else if (data.notificationType == NotificationType.DEVICE_ACTIVATED.value) {

                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)
                } else if (data.notificationType == NotificationType.DEVICE_TRANSFER_SUCCESS.value) {
                    holder.binding.imageview.setVisibility(View.GONE)
                    holder.binding.txtName.setVisibility(View.GONE)
                    holder.binding.rlVehicle.visibility = View.VISIBLE
                    if (isDarkmode!!) {
                        colo1 = "#D5DBE0"
                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_trans_in)

                    } else {
                        colo1 = "#2B3354"
                        holder.binding.imgVehicle.setImageResource(R.drawable.ic_trans_in)

                    }
                    val msgTxt = data.message
                    val msgStr =
                        "—" + context.getString(R.string.transfer_out_request_accepted)
                    val msg = "<font color=#4099F8><b>$msgTxt</b> </font><font color=$colo1><b>$msgStr</b> </font>"

                    holder.binding.textDeviceNanme.text =
                        Html.fromHtml(
                            msg
                        )
                    holder.binding.txtAlarmname.text =
                        context.resources.getString(R.string.NOTIFICATION_TYPE_VEHICLE)

                } else if (data.notificationType == NotificationType.LIVE_TRACKING_SHARED.value) {

                    holder.binding.txtAlarmname.text = context.resources.getString(R.string.trip)
                }


                // Dragging from the right edge reveals bottom_wrapper1. Passing null for the left
                // edge leaves nothing to reveal on that side.
                holder.binding.swipe.showMode = SwipeLayout.ShowMode.PullOut
                holder.binding.swipe.addDrag(
                    SwipeLayout.DragEdge.Right,
                    holder.binding.swipe.findViewById(R.id.bottom_wrapper1)
                )
                holder.binding.swipe.addDrag(SwipeLayout.DragEdge.Left, null);

                holder.swipeListener?.let { holder.binding.swipe.removeSwipeListener(it) }
                holder.swipeListener = object : SwipeLayout.SwipeListener {
                    override fun onStartOpen(layout: SwipeLayout?) {}

                    override fun onOpen(layout: SwipeLayout?) {}

                    override fun onStartClose(layout: SwipeLayout?) {}

                    override fun onClose(layout: SwipeLayout?) {}

                    override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {}

                    override fun onHandRelease(layout: SwipeLayout?, xvel: Float, yvel: Float) {}
                }
                holder.binding.swipe.addSwipeListener(holder.swipeListener!!)



                // data and position are captured at bind time. The callback gets code 2 together
                // with the heading text shown on the row.
                holder.binding.delete.setOnClickListener {

                    holder.binding.swipe.close()

                    // let the swipe close before the row is handed on
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            itemClik.onItemClicked(data, 2, position, holder.binding.txtAlarmname.text.toString())
                        }
                    }, 300)

                }
                holder.binding.archiveTask.setOnClickListener {


                    holder.binding.swipe.close()

                    // This uses the same 300 ms wait as delete, with code 3.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            itemClik.onItemClicked(data, 3, position, holder.binding.txtAlarmname.text.toString())
                        }
                    }, 300)

                }

                // In multi-selection a tap only toggles the selection, and selecting also records
                // the bind-time position on the item. Outside multi-selection, the listed types
                // send code 5 and every other type sends code 1.
                holder.binding.rowFG.setOnClickListener {

                    if (isMultiselection) {

                        if (!data.isSelected) {
                            holder.binding.selectedCheckbox.setBackgroundResource(R.drawable.ic_check_circle_pink)
                            data.isSelected = true
                            data.position = position
                        } else {
                            holder.binding.selectedCheckbox.setBackgroundResource(R.drawable.ic_circle)
                            data.isSelected = false

                        }
                    } else {

                        if (data.notificationType == NotificationType.NEW_RIDE.value || data.notificationType == NotificationType.FRIEND_REQUEST_ACCEPT.value ||
                            data.notificationType == NotificationType.FRIEND_REQUEST_CONFIRM.value ||
                            data.notificationType == NotificationType.DEVICE_TRANSFERED.value ||
                            data.notificationType == NotificationType.DEVICE_TRANSFER_RECIVER.value ||
                            data.notificationType == NotificationType.SUBSCRIPTION_RENEW.value ||
                            data.notificationType == NotificationType.SUBSCRIPTION_CANCEL.value ||
                            data.notificationType == NotificationType.DEVICE_TRANSFER_IN_REQUEST.value ||
                            data.notificationType == NotificationType.DEVICE_TRANSFER_IN_ACCEPTED.value ||
                            data.notificationType == NotificationType.DEVICE_TRANSFER_IN_REJECTED.value ||
                            data.notificationType == NotificationType.DEVICE_TRANSFER_OUT_REQUEST.value ||
                            data.notificationType == NotificationType.DEVICE_TRANSFER_OUT_ACCEPTED.value ||
                            data.notificationType == NotificationType.DEVICE_TRANSFER_OUT_REJECTED.value ||
                            data.notificationType == NotificationType.DEVICE_TRANSFER_OUT_CANCELLED.value ||
                            data.notificationType == NotificationType.DEVICE_TRANSFER_OUT_COULD_NOT_CANCELLED.value ||
                            data.notificationType == NotificationType.ENABLE_AUTOMATIC_SUBSCRIPTION.value ||
                            data.notificationType == NotificationType.SUBSCRIPTION_EXPIRE_SOON.value ||
                            data.notificationType == NotificationType.PAYMENT_METHOD_ADDED.value ||
                            data.notificationType == NotificationType.SUBSCRIPTION_PAYMENT_FAILED.value ||
                            data.notificationType == NotificationType.SUBSCRIPTION_PAYMENT_REFUNDED.value
                        ) {

                            itemClick.onItemClicked(data, 5, position, holder.binding.txtAlarmname.text.toString())
                        } else {

                            itemClick.onItemClicked(data, 1, position, holder.binding.txtAlarmname.text.toString())

                        }
                    }

                }
                holder.binding.selectedCheckbox.setOnClickListener {
                    if (!data.isSelected) {
                        holder.binding.selectedCheckbox.setBackgroundResource(R.drawable.ic_check_circle_pink)
                        data.isSelected = true
                        data.position = position
                    } else {
                        holder.binding.selectedCheckbox.setBackgroundResource(R.drawable.ic_circle)
                        data.isSelected = false

                    }
                }


            }
            LOADING -> {
            }

        }


    }

    /**
     * The list is cast, not copied. It must be an ArrayList at runtime or the cast throws
     * ClassCastException, and later add or remove calls change the caller's list. filterData ends
     * up as the same instance.
     */
    fun setList(mcList: List<AlarmDTO>) {
        items = mcList as ArrayList<AlarmDTO>
        filterData = items
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<AlarmDTO> {
        return items
    }

    override fun setMode(mode: Attributes.Mode?) {
        super.setMode(mode)
    }

    /**
     * Returns the selected items in list order, or an empty list when none are selected.
     */
    fun getSelecteddata(): ArrayList<AlarmDTO> {
        val selectedItem = arrayListOf<AlarmDTO>()

        for (item in items) {
            if (item.isSelected) {
                selectedItem.add(item)
            }
        }
        return selectedItem
    }

    public fun clearAll() {
        items.clear()
        notifyDataSetChanged()

    }

    /**
     * Removes by index and refreshes every row. An index outside the list throws.
     */
    fun removeone(pos: Int) {
        items.removeAt(pos)
        notifyDataSetChanged()
    }

    /**
     * An insert changes the previous-row comparison used for date headers, so every row is rebound
     * to recompute them.
     */
    fun add(mc: AlarmDTO) {
        items.add(mc)
        notifyItemInserted(items.size - 1)
        notifyItemRangeChanged(0, items.size)
    }

    fun setMultiSelection(isNoti: Boolean) {
        isMultiselection = isNoti
        notifyDataSetChanged()
    }

    /**
     * Setting false rather than null hides the accept and reject buttons for that transfer-in row.
     */
    fun setDeviceTransfer(pos: Int) {
        items[pos].isDwviceTransfer = false
        notifyItemChanged(pos)

    }


    /**
     * Each element goes through add, so n items cause n insert notifications and n full-range
     * notifications.
     */
    fun addAll(mcList: List<AlarmDTO>) {
        for (mc in mcList) {
            add(mc)
        }
    }

    /**
     * The item is matched by equals; a missing item leaves the list unchanged.
     */
    fun remove(city: AlarmDTO) {

        val position = items.indexOf(city)
        if (position > -1) {
            items.removeAt(position)
            notifyItemRemoved(position)

        }
    }

    fun removeItem(mcList: List<AlarmDTO>) {

        for (mc in mcList.sortedByDescending { it.position }) {

            items.removeAt(mc.position!!)
            notifyItemRemoved(mc.position!!)
        }

    }

    /**
     * Each remove drops only the first equal element, and one full refresh follows.
     */
    fun removeMultiple(mcList: List<AlarmDTO>) {
        for (mc in mcList) {
            items.remove(mc)
        }
        notifyDataSetChanged()
    }

    /**
     * This hides the unread dot and the archive action when the row is rebound.
     */
    fun setRead(pos: Int) {
        items[pos].read = true
        notifyItemChanged(pos)

    }

    /**
     * The loading flag is cleared first. Then the first row is removed until the list is empty,
     * with one notifyItemRemoved per row.
     */
    fun clear() {
        isLoadingAdded = false
        while (getItemCount() > 0) {
            remove(getItem(0))
        }
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    /**
     * substr is compiled as a regex, so characters such as "." or "(" keep their regex meaning.
     * "abAB".indexesOf("b") gives [1, 3] with ignoreCase and [1] without. A null receiver gives an
     * empty list.
     */
    fun String?.indexesOf(substr: String, ignoreCase: Boolean = true): List<Int> =
        this?.let {
            (if (ignoreCase) Regex(substr, RegexOption.IGNORE_CASE) else Regex(substr)).findAll(
                it
            )
                .map(MatchResult::range)
                .map(IntRange::start).toList()
        }
            ?: emptyList()


    /**
     * The flag must be set before add so that getItemViewType treats the new last row as LOADING.
     * The placeholder is an ordinary AlarmDTO and counts in getItemCount.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(
            AlarmDTO(
                null, null, null, null, null, null, 0, "", null, null, null, null, false, true, true, null,
                "", null, null, null, null, null, null, null, 0, null, null, Others("", ""), 0, 0
            )
        )

    }

    /**
     * This clears the flag and removes whatever item is last. On an empty list, items.get(-1)
     * throws.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false

        val position: Int = items.size - 1
        val item: AlarmDTO? =
            items?.get(position)

        if (item != null) {
            items?.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * This acts only while the footer flag is set. Unlike removeLoadingFooter, it leaves the flag
     * set afterwards.
     */
    fun removeLoadingFooterIfAdded() {
        if (isLoadingAdded) {

            val position: Int = items.size - 1
            val item: AlarmDTO? =
                items?.get(position)

            if (item != null) {
                items?.removeAt(position)
                notifyItemRemoved(position)
            }
        }

    }

    fun getItem(position: Int): AlarmDTO {
        return items[position]
    }

    /**
     * Filters filterData, the full list, into items, the rows shown. An empty query shows filterData
     * itself, not a copy. "Unread" keeps the rows whose read flag is false. Any other non-empty
     * query yields an empty list.
     */
    override fun getFilter(): Filter {

        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charString: String = charSequence.toString()
                val filterResults: FilterResults = FilterResults()
                if (charString.isEmpty()) {
                    filterResults.values = filterData
                } else {
                    val filteredList: ArrayList<AlarmDTO> = ArrayList<AlarmDTO>()
                    for (row in filterData) {

                        // only unread alerts are kept for the "Unread" filter
                        if (charString == "Unread") {

                            if (!row.read)
                                filteredList.add(row)
                        }

                    }
                    filterResults.values = filteredList
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                if (filterResults != null) {
                    // values holds the ArrayList built in performFiltering, so the cast holds.
                    items = filterResults.values as ArrayList<AlarmDTO>
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Every row uses the same swipe layout id.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }

    class ViewHolder(val binding: RowVehicleAlertBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var swipeListener: SwipeLayout.SwipeListener? = null
    }

    protected class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView)

}
