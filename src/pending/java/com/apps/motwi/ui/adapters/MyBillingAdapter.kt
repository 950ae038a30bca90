package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawMyBillingItemBinding
import com.apps.motwi.model.purchasehistory.Billing
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClick
import java.util.Locale

/**
 * Adapter for the billing history list; the last row can be a loading footer that binds no billing
 * data.
 */
class MyBillingAdapter(val context: Context, val itemClikk: ItemClick<Billing>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var itemClick: ItemClick<Billing>
    private var items: ArrayList<Billing> = ArrayList()
    private var ITEM: Int = 0
    private var isLoadingAdded: Boolean = false
    private var isDarkMode: Boolean? = null
    private val LOADING: Int = 1

    init {
        // Read once here, so a later theme change needs a new adapter to take effect.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        itemClick = itemClikk
    }

    override fun getItemCount(): Int {
        return if (items.size > 0) {
            items.size
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_progress, parent, false)

        // getItemViewType returns only ITEM (0) or LOADING (1), so the else branch is never
        // reached in practice.
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
            ITEM -> getViewHolder(parent, inflater)
            LOADING -> LoadingVH(view)
            else -> null
        }
        return viewHolder!!

    }

    private fun getViewHolder(parent: ViewGroup, inflater: LayoutInflater): ViewHolder {
        val binding: RawMyBillingItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.raw_my_billing_item, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is a real entry in items; it is told apart only by sitting last while
        // isLoadingAdded is true.
        return if (position == items!!.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val billing = items!![position]
        // Footer rows fall through and bind nothing.
        if (getItemViewType(position) == ITEM) {
            (holder as MyBillingAdapter.ViewHolder).binding.setData(billing)
            if (isDarkMode!!) {
                holder.binding.mainLayout.background= context.resources.getDrawable(R.drawable.transparant_radious_black)
                holder.binding.txtReceiptId.setTextColor(context.resources.getColor(R.color.white))
                holder.binding.txtDate.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
                holder.binding.txtPlanType.setTextColor(context.resources.getColor(R.color.white))
                holder.binding.txtCardNo.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            }else{
                holder.binding.txtReceiptId.setTextColor(context.resources.getColor(R.color.textValue))
                holder.binding.txtDate.setTextColor(context.resources.getColor(R.color.textValue))
                holder.binding.txtPlanType.setTextColor(context.resources.getColor(R.color.textLabel))
                holder.binding.txtCardNo.setTextColor(context.resources.getColor(R.color.textValue))
            }
            // intervalCount 1 maps to monthly, 6 to bi-yearly and 12 to yearly; any other value
            // keeps the monthly label.
            var days= context.getString(R.string.monthly_data_subscription)
            if (billing?.intervalCount==1){
                days = context.getString(R.string.monthly_data_subscription)
            }else if (billing?.intervalCount==6){
                days = context.getString(R.string.bi_yearly_data_subscription)
            }else if (billing?.intervalCount==12){
                days= context.getString(R.string.yearly_data_subscription)
            }
            holder.binding.txtVehicleName.setText(days)
            val dates = billing?.invoiceCreatedAt?.let { Utils.convertForFullmonth(it) }
            val datesTime = billing?.invoiceCreatedAt?.let { Utils.convertForFullmonthMbp(it) }

            holder.binding.txtDateActivated.setText("${dates}-${billing.vehicleName}")
            // Null or empty cardEnds shows a blank line; "1234" shows as "Card : ***1234".
            if (billing.cardEnds==null || billing.cardEnds==""){
                holder.binding.txtCardNo.setText("")
            }else{
                holder.binding.txtCardNo.setText("Card : ***${billing.cardEnds}")
            }
            if (billing?.subtotal != null && billing?.currency != null) {
                // Locale.US keeps a dot as the decimal mark, e.g. 12.5 becomes "12.50".
                val price =  String.format(Locale.US, "%.2f", billing?.subtotal)
                holder.binding.txtPrice.setText ("${billing?.currency?.uppercase()} ${price}" )
                holder.binding.txtPriceVal.setText ("${billing?.currency?.uppercase()} ${price}" )
            } else {
                holder.binding.txtPriceVal.setText ("$0,00")
            }

            holder.binding.txtDate.setText(datesTime )
            if (billing?.total != null && billing?.currency != null) {
                holder.binding.txtPriceVal.setText ("$${billing?.currency?.uppercase()}${billing?.total}" )
            } else {
                holder.binding.txtPriceVal.setText ("$0,00")
            }
            // Plan label and status colours depend on the invoice type
            if ("${billing?.invoiceType}" != "" && "${billing?.invoiceType}" != null) {
                // Types not listed here (such as 2) change neither the plan label nor the colours.
                when (billing?.invoiceType) {
                    0 -> {
                        holder.binding.txtPlanType.setText(context.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN))
                        holder.binding.txtPriceVal.setTextColor(context.resources.getColor(R.color.text_prepaid))
                        holder.binding.imgPaySts.setColorFilter(context.resources.getColor(R.color.txtBlue))
                    }
                    1 -> {
                        holder.binding.txtPlanType.setText(context.getString(R.string.TITLE_MONTH_FREE))
                        holder.binding.txtPriceVal.setTextColor(context.resources.getColor(R.color.text_prepaid))
                        holder.binding.imgPaySts.setColorFilter(context.resources.getColor(R.color.text_label))
                    }

                    3 -> {
                        holder.binding.txtPlanType.setText(context.getString(R.string.monthly_renew))
                        holder.binding.txtPriceVal.setTextColor(context.resources.getColor(R.color.text_card_data))
                        holder.binding.imgPaySts.setColorFilter(context.resources.getColor(R.color.text_card_data))
                    }

                    4 -> {
                        holder.binding.txtPlanType.setText(context.getString(R.string.annual_renew))
                        holder.binding.txtPriceVal.setTextColor(context.resources.getColor(R.color.text_card_data))
                        holder.binding.imgPaySts.setColorFilter(context.resources.getColor(R.color.bg_annual))
                    }
                    5 ->{
                        holder.binding.txtPlanType.setText(context.getString(R.string.TITLE_REFUND))
                        holder.binding.txtPriceVal.setTextColor(context.resources.getColor(R.color.colorPrimary))
                        holder.binding.imgPaySts.setColorFilter(context.resources.getColor(R.color.colorPrimary))
                    }
                }
            }
            // This is the text txtPriceVal ends with; only the colour chosen above by invoice type
            // carries through.
            holder.binding.txtPriceVal.setText("$${billing?.total}")
            holder.binding.txtPaid.setText(billing.payStatus?.uppercase())
            holder.binding.txtCode.setText(billing.paymentId)
            holder.binding.txtReceiptId.setText("#${billing?.invoiceId}")
            holder.binding?.root?.setOnClickListener {
                // The position is captured at bind time; add() rebinds every row so it stays
                // current after inserts.
                itemClick.onItemClicked(billing, 0, position)
            }
        }
    }

    fun addAll(mcList: List<Billing>) {
        for (mc in mcList) {
            add(mc)
        }
    }

    fun setList(mcList: List<Billing>) {
        // Appends to the current items rather than replacing them.
        this.items.addAll(mcList)
        notifyDataSetChanged()
    }

    fun add(mc: Billing) {
        items!!.add(mc)
        notifyItemInserted(items!!.size - 1)
        // Rebinds all rows so each click listener gets its new position.
        notifyItemRangeChanged(0, items.size)
    }

    val isEmpty: Boolean
        get() = itemCount == 0

    fun clear() {
        // Cleared first so the footer, if present, is removed as an ordinary item.
        isLoadingAdded = false
        while (itemCount > 0) {
            // Removes the head one at a time, sending one removal notice per item until the list
            // is empty.
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): Billing {
        return items!![position]
    }

    fun remove(city: Billing) {
        val position = items!!.indexOf(city)
        if (position > -1) {
            items!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    // Appends an empty placeholder item that is rendered as the loading footer
    fun addLoadingFooter() {
        // Set before add() so the new last row already reports the LOADING type when it is bound.
        isLoadingAdded = true
        add(
            Billing(
                "",
                0,
                0,
                "",
                "",
                "",
                0,
                "",
                0,
                "",
                "",
                null,
                0,
                0,
                0.0,
                0.0,
                0.0,
                0,
                0,
                0,
                ""
            )
        )
    }

    /**
     * Removes the last item unconditionally, so call it only after addLoadingFooter; on an empty
     * list removeAt throws.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = this!!.items!!.size - 1
        this!!.items!!.removeAt(position)
        notifyItemRemoved(position)
    }

    class ViewHolder(  val binding: RawMyBillingItemBinding) : RecyclerView.ViewHolder(binding.root)

    protected class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView)

}
