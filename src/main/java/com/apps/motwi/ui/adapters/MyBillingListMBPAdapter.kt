/*
 * Shows a list of billing records as cards and opens a receipt screen when one is tapped. setList
 * stores the records, re-reads the dark-mode flag from shared preferences and refreshes the whole
 * list. onBindViewHolder then styles each card for the theme, fills in the id, date, card ending
 * and price, and lets the invoiceType code pick the plan label and accent colours. setTheme and
 * setImei only store values: a theme change shows up on the next bind, and the IMEI is read when a
 * card is clicked. Until setList has run, the list reports zero rows.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawMyBillingItemMbpBinding
import com.apps.motwi.model.invoice_billing.Result
import com.apps.motwi.ui.activity.RecieptActivity
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import java.io.Serializable

/**
 * currency goes in front of every formatted price and is also passed on to the receipt screen.
 */
class MyBillingListMBPAdapter(val context: Context, val currency: String) :
    RecyclerView.Adapter<MyBillingListMBPAdapter.ViewHolder>() {
    /**
     * Declared lateinit so getItemCount can tell that no list has been set yet; any other access
     * before setList would throw.
     */
    private lateinit var items: List<Result>
    /**
     * Starts as true. setList overwrites it from the preference, so a setTheme call made before
     * setList has no lasting effect.
     */
    private var isDarkMode = true
    /**
     * Stays empty until setImei is called, and is forwarded as the selectedImei extra.
     */
    private var imeiNumber = ""
    override fun getItemCount(): Int {
        return if (::items.isInitialized) items.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewDataBinding =  DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.raw_my_billing_item_mbp, parent, false)
        // The cast holds because raw_my_billing_item_mbp is bound to RawMyBillingItemMbpBinding,
        // and the holder keeps that typed binding.
        return ViewHolder(binding as RawMyBillingItemMbpBinding)
    }

    fun setList(userList: List<Result>)
    {
        // true is passed as the default, so dark styling is the fallback for this read.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        this.items = userList
        // The whole list is refreshed because the new list may differ in both size and content.
        notifyDataSetChanged()
    }

    fun setTheme(isDarkMode: Boolean){
        // There is no notify call here, so rows already on screen keep their colours until they
        // are rebound.
        this.isDarkMode = isDarkMode;
    }

    fun setImei(number: String){
        imeiNumber = number
    }


    class ViewHolder(val binding: RawMyBillingItemMbpBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        /**
         * Both branches set the same views, so a recycled holder never keeps colours from the
         * other theme.
         */
        if(isDarkMode) {
            holder.binding.mainLayout
                .setBackground(context.resources.getDrawable(R.drawable.transparant_radious_black))

            holder.binding.txtReceiptId.setTextColor(context.resources.getColor(R.color.white))

            holder.binding.txtDate.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
            holder.binding.txtPlanType.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.txtCardNo.setTextColor(context.resources.getColor(R.color.dark_tabSelected))
        }
        else {
            holder.binding.mainLayout
                .setBackground(context.resources.getDrawable(R.drawable.transparant_radious_white))
            holder.binding.txtReceiptId.setTextColor(context.resources.getColor(R.color.textValue))
            holder.binding.txtDate.setTextColor(context.resources.getColor(R.color.textValue))
            holder.binding.txtPlanType.setTextColor(context.resources.getColor(R.color.textLabel))
            holder.binding.txtCardNo.setTextColor(context.resources.getColor(R.color.textValue))
        }

        /**
         * date stays null when startDate is null, which clears the date text left on a recycled
         * row.
         */
        var date: String?= null
        if (item.startDate != null) {
            date = Utils.convertToFormatePastVehicleBill(item.startDate!!)
        }

        val id: String = item.id.toString()

        holder.binding.txtDate.text = date

        /**
         * For id 42 the label reads #42.
         */
        holder.binding.txtReceiptId.text = "#"+id
        /**
         * The card text is built from the stored ending, so an ending of 1234 gives Card :***1234.
         */
        if (item.stripeCardEnds.toString().isNotEmpty())
            holder.binding.txtCardNo.text = "Card "+":"+"***" + item.stripeCardEnds
        else
            holder.binding.txtCardNo.text = "-"

        /**
         * Null and zero amounts both fall back to 0.00; any other amount is rounded to two places,
         * so currency USD with 7.5 gives USD 7.50. The format uses the default locale, so the
         * decimal mark follows the device.
         */
        if (item.amount!= null && item.amount != 0.0) {
            val am = item.amount
            val amountFormat = String.format("%.2f", am)
            holder.binding.txtPriceVal.text = "$currency "+amountFormat
        }else{
            holder.binding.txtPriceVal.text = "$currency "+"0.00"

        }

        if (item.invoiceType.toString() != "")
            if (item.invoiceType.toString() != null)
                /**
                 * Each listed invoiceType sets the plan label, the price colour and a tint on the
                 * status icon, choosing a dark or light tint from isDarkMode. Codes not listed
                 * change none of these, so a recycled row keeps whatever its previous item set.
                 */
                when (item.invoiceType) {
                    5 -> {
                        holder.binding.txtCardNo.visibility = View.VISIBLE
                        holder.binding.txtPlanType.text = context.getString(R.string.TITLE_REFUND)
                        holder.binding.txtPriceVal.setTextColor(context.resources.getColor(R.color.colorPrimary))
                        if (isDarkMode)
                            holder.binding.imgPaySts.setColorFilter(context.resources.getColor(R.color.bg_refund_dark))
                        else
                            holder.binding.imgPaySts.setColorFilter(
                                context.resources.getColor(
                                    R.color.colorPrimary
                                )
                            )
                        // Refunds replace the price text set above with a minus sign before the
                        // currency, as in -USD 7.50, and skip the zero fallback.
                        val am = item.amount
                        val amountFormat = String.format("%.2f", am)
                        holder.binding.txtPriceVal.text = "-"+currency + " " + amountFormat

                    }
                    4 -> {
                        holder.binding.txtCardNo.visibility = View.VISIBLE
                        holder.binding.txtPlanType.text = context.getString(R.string.annual_renew)
                        holder.binding.txtPriceVal.setTextColor(context.resources.getColor(R.color.text_card_data))
                        if (isDarkMode)
                            holder.binding.imgPaySts.setColorFilter(context.resources.getColor(R.color.bg_annual_dark))
                        else
                            holder.binding.imgPaySts.setColorFilter(context.resources.getColor(R.color.bg_annual))
                    }
                    3 -> {
                        holder.binding.txtCardNo.visibility = View.VISIBLE
                        holder.binding.txtPlanType.text = context.getString(R.string.monthly_renew)
                        holder.binding.txtPriceVal.setTextColor(context.resources.getColor(R.color.text_card_data))
                        if (isDarkMode)
                            holder.binding.imgPaySts.setColorFilter(context.resources.getColor(R.color.bg_monthly_dark))
                        else
                            holder.binding.imgPaySts.setColorFilter(
                                context.resources.getColor(
                                    R.color.text_card_data
                                )
                            )

                    }
                    1 -> {
                        holder.binding.txtCardNo.visibility = View.VISIBLE
                        holder.binding.txtPlanType.text = context.getString(R.string.TITLE_MONTH_FREE)
                        holder.binding.txtPriceVal.setTextColor(context.resources.getColor(R.color.text_prepaid))
                        holder.binding.imgPaySts.setColorFilter(context.resources.getColor(R.color.text_label))
                        // For this type the card row is hidden when the ending's string form is
                        // the text null, compared ignoring case.
                        if (!item.stripeCardEnds.toString().equals("null", true))
                            holder.binding.txtCardNo.text = "Card "+":"+"***" + item.stripeCardEnds
                        else
                            holder.binding.txtCardNo.visibility = View.GONE
                        // This tint replaces the text_label tint set a few lines above.
                        if (isDarkMode)
                            holder.binding.imgPaySts.setColorFilter(context.resources.getColor(R.color.bg_month_free_dark))
                        else
                            holder.binding.imgPaySts.setColorFilter(
                                context.resources.getColor(
                                    R.color.lightblueText
                                )
                            )
                    }
                    0 -> {
                        // Prepaid plans hide the card row whatever stripeCardEnds holds.
                        holder.binding.txtCardNo.visibility = View.GONE
                        holder.binding.txtPlanType.text =
                            context.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN)
                        holder.binding.txtPriceVal.setTextColor(context.resources.getColor(R.color.text_prepaid))
                        if (isDarkMode)
                            holder.binding.imgPaySts.setColorFilter(context.resources.getColor(R.color.bg_prepaid_dark))
                        else
                            holder.binding.imgPaySts
                                .setColorFilter(context.resources.getColor(R.color.txtBlue))

                    }
                    else -> {

                    }
                }

        /**
         * The intent is built at tap time, so imeiNumber is whatever setImei last stored, while
         * item is the record bound to this row.
         */
        holder.binding.root.setOnClickListener {
            val act = Intent(context, RecieptActivity::class.java)
            // The cast throws at tap time unless Result is Serializable.
            act.putExtra("data",item as Serializable)
            act.putExtra("selectedImei",imeiNumber)
            act.putExtra("currency",currency)
            context.startActivity(act)

        }

    }
}
