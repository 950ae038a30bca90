/*
 * Binds a list of SubscriptionInformation rows to data-bound item views and shows, for each SIM
 * subscription, its dates, a price or plan label, a progress ring and an auto-renew switch.
 * Callers hand rows in through setList and may set a PlanInfo and a non-active flag;
 * onBindViewHolder reads those fields together with a dark-mode flag fixed at construction. It
 * first applies theme colours, then takes either the non-active branch or the active branch, each
 * of which fills the same views by different rules. User actions go back through ItemClick with an
 * action code: 0 for a row tap, 1 for the activate button, and 101 or 102 when the switch is
 * turned on or off. setPlanInfo and setNonActive do not notify the adapter, so they are normally
 * called before setList, which triggers the full rebind.
 */
package com.apps.motwi.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawPurchaseHistoryItemBinding
import com.apps.motwi.model.managesubscription.PlanInfo
import com.apps.motwi.model.managesubscription.SubscriptionInformation
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.UtilsJva
import com.apps.motwi.utility.interfaces.ItemClick
import java.util.Date
import java.util.Locale

class PurchaseHistory(
    val context: Context,
    val itemClikk: ItemClick<SubscriptionInformation>
) : RecyclerView.Adapter<PurchaseHistory.ViewHolder>() {
    /**
     * Backing rows for the adapter. setList replaces the list as a whole and remove deletes from
     * it in place; every position passed to RecyclerView refers to an index in this list.
     */
    private var items: ArrayList<SubscriptionInformation> = ArrayList()
    /**
     * Starts as the same object as itemClikk. Only the row tap at the end of onBindViewHolder goes
     * through this property, while the switch and the activate button call itemClikk directly, so
     * assigning a new value here redirects row taps only.
     */
    var itemClick: ItemClick<SubscriptionInformation> = itemClikk
    /**
     * Plan used to build the "active now" button label and the fallback plan text. It stays null
     * until setPlanInfo is called, and while it is null both labels use the fixed "0.00" text. The
     * property shares its name with its type, so inside the class the name refers to this field.
     */
    private var PlanInfo: PlanInfo? = null
    /**
     * Chooses which of the two binding branches onBindViewHolder runs for every row; there is no
     * per-row choice.
     */
    private var isNonActive = false
    /**
     * Read once when the adapter is created, with true as the default. A later change to the
     * stored preference only shows up in a new adapter instance, and the !! uses in
     * onBindViewHolder rely on this value being non-null.
     */
    private var isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

    override fun getItemCount(): Int {
        // The conditional gives the same result as items.size, so an empty list reports zero rows.
        return if (items.size > 0) items.size else 0
    }

    @SuppressLint("ResourceAsColor")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so layout params resolve against it.
        val binding: RawPurchaseHistoryItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.raw_purchase_history_item,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Only stores and logs the plan. Rows that are already bound keep their old button and plan
     * text until they are bound again, for example after setList.
     */
    fun setPlanInfo(planinfo: PlanInfo) {
        PlanInfo = planinfo
        Log.d("planinfo", planinfo.toString())
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach every view of the row through it.
     */
    class ViewHolder(val binding: RawPurchaseHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The cast requires userList to be an ArrayList at runtime, or it throws ClassCastException.
     * Because a cast does not copy, the adapter keeps the caller's list object, and remove or
     * clear change that same list.
     */
    fun setList(userList: List<SubscriptionInformation>) {
        this.items = userList as ArrayList<SubscriptionInformation>
        /**
         * Rebinds every visible row. This is also the point where earlier calls to setPlanInfo and
         * setNonActive become visible.
         */
        notifyDataSetChanged()
    }

    /**
     * Removes the row at index 0 until none are left. Each pass sends its own
     * notifyItemRemoved(0), so n rows produce n removal notifications rather than one data-set
     * change.
     */
    fun clear() {
        while (itemCount > 0) {
            this.remove(getItem(0))
        }
    }

    /**
     * Indexes straight into the list, so a position outside 0 until itemCount throws
     * IndexOutOfBoundsException even though the return type is nullable.
     */
    fun getItem(position: Int): SubscriptionInformation? {
        return items[position]
    }

    /**
     * Looks the row up by equals and removes only the first match. For a row that is not in the
     * list, or for null, indexOf returns -1 and nothing changes.
     */
    fun remove(city: SubscriptionInformation?) {
        val position = items.indexOf(city)
        if (position > -1) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Stores the flag without notifying, so it affects only rows bound from now on.
     */
    fun setNonActive(noActive: Boolean) {
        isNonActive = noActive
    }


    /**
     * Fills one recycled row from items[position]. Every view that either branch may touch is set
     * again on each bind, because the holder may still show values from a different row. The theme
     * is applied first, then the non-active or active branch sets dates, plan text and progress,
     * and finally both branches share the listeners and the ICCID and vehicle fields. Later
     * assignments in a branch overwrite earlier ones, so the order of the plan-text blocks decides
     * what the user finally sees.
     */
    @SuppressLint("ResourceAsColor")

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Captured by the listeners set at the end, so callbacks report the row that was bound
        // here.
        val purchaseInfo4 = items[position]
        // Gives the layout's own binding expressions access to the row before the views are
        // adjusted by hand.
        holder.binding.data = purchaseInfo4
        // Theme colours are applied on every bind because a recycled holder may have been themed
        // by an earlier bind; the two branches set the same views so that neither leaves a colour
        // behind.
        if (isDarkMode!!) {
            holder.binding.mainLayout.background = context.getDrawable(R.drawable.transparant_radious_black)
            holder.binding.txtOffEmergency.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.txtOnEmergency.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.progressTv.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.progressTv1.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.progressTv2.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.tvCompleted.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.SimIccidValue.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.intalledOnName.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.subscriptionPlanValue.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.SimActivationDateValue.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.SimExpDateValue.setTextColor(context.resources.getColor(R.color.white))
            // The activate button is black text on white in both themes; only the text colours
            // around it change.
            holder.binding.btnActiveNow.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.btnActiveNow.setBackgroundColor(context.resources.getColor(R.color.white))
            holder.binding.expireWarningDay.setTextColor(context.resources.getColor(R.color.white))
            // In dark mode the auto-renew track starts as switch_track_on. The active branch may
            // later replace it with the pink track when the switch is on.
            holder.binding.switchAutoRenewLayout.background = context.resources.getDrawable(R.drawable.switch_track_on)
            holder.binding.switchAutoRenew.setThumbDrawable(
                context.resources.getDrawable(
                    R.drawable.switch_thumb_selector_true_false
                )
            )
            // The ring's background track is black in dark mode and white in light mode.
            holder.binding.circularDeterminativePb1.setBackgroundProgressColor(Color.parseColor("#000000"))
        } else {
            holder.binding.mainLayout.background = context.getDrawable(R.drawable.transparant_radious_grey)
            holder.binding.txtOffEmergency.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.txtOnEmergency.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.progressTv.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.progressTv1.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.progressTv2.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.tvCompleted.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.SimIccidValue.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.intalledOnName.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.subscriptionPlanValue.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.SimActivationDateValue.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.SimExpDateValue.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.btnActiveNow.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.expireWarningDay.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.btnActiveNow.setBackgroundColor(context.resources.getColor(R.color.white))
            // The light-theme track is black_track. The active branch and the switch listener fall
            // back to the same drawable when the switch is off.
            holder.binding.switchAutoRenewLayout.background = context.resources.getDrawable(R.drawable.black_track)
            holder.binding.switchAutoRenew.setThumbDrawable(context.resources.getDrawable(R.drawable.switch_thumb_selector_true_false_light))
            holder.binding.circularDeterminativePb1.setBackgroundProgressColor(Color.parseColor("#FFFFFF"))
        }
        // Non-active rows never show auto-renew or the expiry warning; their progress ring is
        // either full or shown as dashes.
        if (isNonActive) {
            holder.binding.switchAutoRenewLayout.visibility = View.GONE
            holder.binding.lblAutorenew.visibility = View.GONE
            holder.binding.expireWarningDay.visibility = View.GONE
            // Each timestamp is converted only when it is present.
            var activeNowTime: String? = null
            if (purchaseInfo4.simActivedTimeStampInSecond != null)
                activeNowTime = Utils.convertTimeForFullTimeStamp(purchaseInfo4.simActivedTimeStampInSecond!!)
            var expiredTime: String? = null
            if (purchaseInfo4.simExpireTimeStampInSecond != null) {
                expiredTime = Utils.convertTimeForFullTimeStamp(purchaseInfo4.simExpireTimeStampInSecond!!)
            }
            // A date view is filled only when its converted text is neither null nor the literal
            // string "null"; otherwise the view is left as it is.
            if (activeNowTime != null && activeNowTime != "null") {
                holder.binding.SimActivationDateValue.setText(
                    activeNowTime
                )
            }
            if (expiredTime != null && expiredTime != "null") {
                holder.binding.SimExpDateValue.text = expiredTime
            }

            // Builds the unit for the button label. It starts as the month string. A plan interval
            // of "day" with intervalCount 30 or more still gives the month string, while
            // intervalCount 7 gives the day string; any other non-empty interval gives the month
            // string, and a null or empty interval keeps the default. Capitalising before an
            // ignoreCase comparison does not change the outcome.
            if (PlanInfo != null) {
                var interval = context.getString(R.string.STR_MONTH)
                if (!PlanInfo?.interval.equals("")) {
                    if (PlanInfo?.interval != null) {
                        if (PlanInfo?.interval.toString().capitalize().equals("day", ignoreCase = true)) {
                            interval = if (PlanInfo!!.intervalCount >= 30) {
                                context.getString(R.string.STR_MONTH)
                            } else {
                                context.getString(R.string.day)
                            }
                        } else {
                            interval = context.getString(R.string.STR_MONTH)
                        }
                    }
                }
                // Locale.US fixes the decimal point and two places, so a unitAmount of 4.5 becomes
                // "4.50" whatever the device locale is.
                val value: String = String.format(Locale.US,"%.2f",PlanInfo?.unitAmount)
                // For example, currency "usd", amount 4.50 and a monthly unit give the active-now
                // text followed by "USD 4.50/" and the month string.
                holder.binding.btnActiveNow.text =
                    context.getString(R.string.DATA_SUBSCRIPTION_ACTIVE_NOW) + " " + PlanInfo?.currency.toString()
                        .uppercase() + " " + value + "/" + interval
            } else {
                // Without a plan, the label shows a fixed 0.00 with the monthly string and no
                // currency.
                holder.binding.btnActiveNow.text =
                    context.getString(R.string.DATA_SUBSCRIPTION_ACTIVE_NOW) + " 0.00/" + context.resources.getString(
                        R.string.STR_MONTHLY
                    )
            }
            // A non-active row with both dates shows a full ring at 100% and the activate button.
            // If either date is missing, the row shows dashes and hides both the button and the
            // third progress label.
            if (purchaseInfo4.simActivedTimeStampInSecond != null && purchaseInfo4.simExpireTimeStampInSecond != null) {
                holder.binding.progressTv.text = "100%"
                // The counter and the ring both run for 1500 ms, so the number counts from 0 to
                // 100 while the ring fills.
                holder.binding.progressTv1.setAnimationDuration(1500).countAnimation(0, 100)
                holder.binding.progressTv2.visibility = View.VISIBLE
                holder.binding.btnActiveNow.visibility = View.VISIBLE
                holder.binding.circularDeterminativePb1.setProgressWithAnimation(100.0f, 1500)
            } else {
                holder.binding.progressTv.text = "-"
                holder.binding.progressTv1.text = "-"
                holder.binding.progressTv2.visibility = View.GONE
                holder.binding.btnActiveNow.visibility = View.GONE
            }
            if (purchaseInfo4.currency.equals("null") ||
                purchaseInfo4.currency == null
            ) {
                if (purchaseInfo4.subTotalAmount != null)
                    holder.binding.subscriptionPlanValue.setText(
                        purchaseInfo4.subTotalAmount.toString() + "/" + context.resources.getString(
                            R.string.STR_MONTHLY__2
                        )
                    ) else holder.binding.subscriptionPlanValue.text = "-"
            } else {
                holder.binding.subscriptionPlanValue.setText(
                    purchaseInfo4.currency!!.uppercase() + " " + purchaseInfo4.subTotalAmount + "/" + context.resources.getString(
                        R.string.STR_MONTHLY__2
                    )
                )
            }
            // This block sets the plan text in every case. The suffix depends on intervalCount
            // only when the row has a currency: 6 uses bi_yearly, 12 uses yearly, and 1 or any
            // other count uses STR_MONTHLY__2. For example, currency "eur", subTotalAmount 59.0
            // and intervalCount 6 give "EUR 59.0/" followed by the bi_yearly string. A missing
            // amount shows "-".
            if (purchaseInfo4.intervalCount != null) {
                when (purchaseInfo4.intervalCount) {
                    // A currency that is null or the literal string "null" is treated as missing,
                    // and the amount is then shown without a currency.
                    1 -> if (purchaseInfo4.currency.equals("null") || purchaseInfo4.currency == null) {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.subTotalAmount.toString() + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    } else {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.currency!!.uppercase() + " " + purchaseInfo4.subTotalAmount + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    }
                    6 -> if (purchaseInfo4.currency.equals("null") || purchaseInfo4.currency == null) {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.subTotalAmount.toString() + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    } else {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.currency!!.uppercase() + " " + purchaseInfo4.subTotalAmount + "/" + context.resources.getString(
                                R.string.bi_yearly
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    }
                    12 -> if (purchaseInfo4.currency.equals("null") || purchaseInfo4.currency == null) {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.subTotalAmount.toString() + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    } else {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.currency!!.uppercase() + " " + purchaseInfo4.subTotalAmount + "/" + context.resources.getString(
                                R.string.yearly
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    }
                    else -> if (purchaseInfo4.currency.equals("null") || purchaseInfo4.currency == null) {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.subTotalAmount.toString() + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    } else {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.currency!!.uppercase() + " " + purchaseInfo4.subTotalAmount + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    }
                }
            } else {
                // Without an intervalCount, the text always uses the monthly suffix; the rules for
                // currency and a missing amount are the same as above.
                if (purchaseInfo4.currency.equals("null") || purchaseInfo4.currency == null) {
                    if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                        purchaseInfo4.subTotalAmount.toString() + "/" + context.resources.getString(R.string.STR_MONTHLY__2)
                    ) else holder.binding.subscriptionPlanValue.setText("-")
                } else {
                    if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.text = purchaseInfo4.currency!!.uppercase() + " " + purchaseInfo4.subTotalAmount + "/" + context.resources.getString(
                        R.string.STR_MONTHLY__2
                    ) else holder.binding.subscriptionPlanValue.text = "-"
                }
            }
            // When an invoiceType is present, the text set below replaces the interval-based plan
            // text, because each of the three final branches assigns subscriptionPlanValue.
            if (purchaseInfo4.invoiceType != null) {
                Log.d("MonthBetween", "called")
                if (purchaseInfo4.simActivedTimeStampInSecond != null) {
                    if (purchaseInfo4.simExpireTimeStampInSecond != null) {
                        val startDate: Date? = purchaseInfo4.simActivedTimeStampInSecond?.let { Utils.convertForDataState3(it) }
                        val endDate: Date? = purchaseInfo4.simExpireTimeStampInSecond?.let { Utils.convertForDataState3(it) }
                        Log.d("MothBetweens", "$startDate,,$endDate")
                        val month = UtilsJva.monthsBetweenDates(startDate, endDate)
                        Log.d("MonthBetweens", "$month startDate:== $startDate endDate::== $endDate")
                    } else {
                        holder.binding.subscriptionPlanValue.text = "-"
                    }
                } else {
                    holder.binding.subscriptionPlanValue.text = "-"
                }
                // invoiceType 0 shows the prepaid label with the prepaid period in months; for
                // example, totalPrepaidPeriod 12 gives the prepaid string, "12" and the months
                // string. Type 1 shows freePeriodMonths followed by the free-plan string.
                if (purchaseInfo4.invoiceType == 0) {
                    Log.d("MonthBetweens", "called2")
                    holder.binding.subscriptionPlanValue.text =
                        context.resources.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + purchaseInfo4.totalPrepaidPeriod + " " + context.resources.getString(
                            R.string.BTN_STATISTICS_MONTHS
                        )
                } else if (purchaseInfo4.invoiceType == 1) {
                    holder.binding.subscriptionPlanValue.text =
                        purchaseInfo4.freePeriodMonths.toString() + " " + context.resources.getString(R.string.DEVICE_INFO_SIM_FREE_PLAN)
                } else {
                    // Any other invoice type shows the shared plan price instead of the row's own
                    // amount. It uses the same unit rule as the button above but without the
                    // active-now prefix, for example "USD 4.50/" and the month string.
                    if (PlanInfo != null) {
                        var month = context.getString(R.string.STR_MONTH)
                        // Same two-decimal, dot-separated formatting as the button label.
                        val value2 = String.format(Locale.US,"%.2f",PlanInfo?.unitAmount)
                        if (!PlanInfo?.interval.equals("")) {
                            if (PlanInfo?.interval != null) {
                                if (PlanInfo?.interval.toString().capitalize().equals("day", ignoreCase = true)) {
                                    month = if (PlanInfo!!.intervalCount >= 30) {
                                        context.getString(R.string.STR_MONTH)
                                    } else {
                                        context.getString(R.string.day)
                                    }
                                } else {
                                    month = context.getString(R.string.STR_MONTH)
                                }
                            }
                        }
                        holder.binding.subscriptionPlanValue.text = PlanInfo?.currency.toString().uppercase() + " " + value2 + "/" + month
                    } else {
                        // With no plan set, the fallback is a fixed zero price with the monthly
                        // suffix.
                        holder.binding.subscriptionPlanValue.text =
                            "0.00/" + context.resources.getString(R.string.STR_MONTHLY__2)
                    }
                }
            }
        } else {
            // Active rows fill the dates the same way as the non-active branch, then use the two
            // date strings for the progress ring and show the auto-renew controls.
            var activeNowTime: String? = null
            if (purchaseInfo4.simActivedTimeStampInSecond != null)
                activeNowTime = Utils.convertTimeForFullTimeStamp(purchaseInfo4.simActivedTimeStampInSecond!!)
            var expiredTime: String? = null
            if (purchaseInfo4.simExpireTimeStampInSecond != null) {
                expiredTime = Utils.convertTimeForFullTimeStamp(purchaseInfo4.simExpireTimeStampInSecond!!)
            }
            if (activeNowTime != null && activeNowTime != "null") {
                holder.binding.SimActivationDateValue.setText(
                    activeNowTime
                )
            }
            if (expiredTime != null && expiredTime != "null") {
                holder.binding.SimExpDateValue.text = expiredTime
            }
            // Day count between the formatted activation and expiry strings. It serves as the
            // ring's 100% mark, and the null check further down skips the ring when it is missing.
            val totalDays = Utils.getCountOfDays(activeNowTime, expiredTime)
            Log.d("totalDays", totalDays.toString())
            if (purchaseInfo4.invoiceType != null) {
                // Only invoiceType 3 shows the auto-renew switch and its label; every other type,
                // and a missing type, hides them.
                if (purchaseInfo4.invoiceType == 3) {
                    holder.binding.switchAutoRenewLayout.visibility = View.VISIBLE
                    holder.binding.lblAutorenew.visibility = View.VISIBLE
                } else {
                    holder.binding.switchAutoRenewLayout.visibility = View.GONE
                    holder.binding.lblAutorenew.visibility = View.GONE
                }
            } else {
                holder.binding.switchAutoRenewLayout.visibility = View.GONE
                holder.binding.lblAutorenew.visibility = View.GONE
            }
            if (purchaseInfo4.cancelAtPeriodEnd != null) {
                // The switch shows the opposite of cancelAtPeriodEnd, so a subscription that is
                // not set to cancel appears as auto-renew on. A null value leaves the switch in
                // whatever state the holder already had.
                holder.binding.switchAutoRenew.isChecked = !purchaseInfo4.cancelAtPeriodEnd!!
            }
            // The on/off captions and the track mirror the switch: the pink track when it is on,
            // and the theme's plain track when it is off, matching the listener below.
            if (holder.binding.switchAutoRenew.isChecked) {
                holder.binding.txtOnEmergency.visibility = View.VISIBLE
                holder.binding.txtOffEmergency.visibility = View.INVISIBLE
                holder.binding.switchAutoRenewLayout.background =
                    context.resources.getDrawable(R.drawable.switch_track_on_pink)
            } else {
                if (isDarkMode!!) {
                    holder.binding.switchAutoRenewLayout.background = context.resources.getDrawable(R.drawable.switch_track_on)
                } else {
                    holder.binding.switchAutoRenewLayout.background = context.resources.getDrawable(R.drawable.black_track)
                }
                holder.binding.txtOnEmergency.visibility = View.INVISIBLE
                holder.binding.txtOffEmergency.visibility = View.VISIBLE
            }

            // Same label rule as the non-active branch: a plan price with a day or month unit, or
            // 0.00 per month when no plan is set.
            if (PlanInfo != null) {
                var interval = context.getString(R.string.STR_MONTH)
                if (!PlanInfo?.interval.equals("")) {
                    if (PlanInfo?.interval != null) {
                        if (PlanInfo?.interval.toString().capitalize().equals("day", ignoreCase = true)) {
                            interval = if (PlanInfo!!.intervalCount >= 30) {
                                context.getString(R.string.STR_MONTH)
                            } else {
                                context.getString(R.string.day)
                            }
                        } else {
                            interval = context.getString(R.string.STR_MONTH)
                        }
                    }
                }
                val value2 = String.format(Locale.US,"%.2f",PlanInfo?.unitAmount)
                holder.binding.btnActiveNow.text =
                    context.getString(R.string.DATA_SUBSCRIPTION_ACTIVE_NOW) + " " + PlanInfo?.currency.toString()
                        .uppercase() + " " + value2 + "/" + interval
            } else {
                holder.binding.btnActiveNow.text =
                    context.getString(R.string.DATA_SUBSCRIPTION_ACTIVE_NOW) + " 0.00/" + context.resources.getString(
                        R.string.STR_MONTHLY
                    )
            }
            // Elapsed days run from activation to today's formatted date, so the ring shows how
            // far the current period has progressed.
            val currentDate = Utils.convertTodayDateInFormate()
            val currentDayCount = Utils.getCountOfDays(activeNowTime, currentDate)
            if (currentDayCount != null && totalDays != null) {
                // The ring is drawn only while the elapsed days do not exceed totalDays; after the
                // expiry date both labels show "-" and the third label is hidden. If either count
                // is null, nothing here changes.
                if (currentDayCount <= totalDays) {
                    holder.binding.circularDeterminativePb1.setProgressWithAnimation(
                        Utils.calculatePer(
                            totalDays,
                            currentDayCount
                        ).toFloat(), 1500
                    )
                    // The same value drives the text and the counter; for example, a result of 50
                    // shows "50%" and counts from 0 to 50 over 1500 ms.
                    val prog = Utils.calculatePer(totalDays, currentDayCount).toString()
                    Log.d("prog", prog)
                    // A negative result leaves the percentage labels as they were.
                    if (prog.toInt() >= 0) {
                        holder.binding.progressTv.text = prog + "%"
                        holder.binding.progressTv1.setAnimationDuration(1500).countAnimation(0, prog.toInt())
                        holder.binding.progressTv2.visibility = View.VISIBLE
                    }
                } else {
                    holder.binding.progressTv.text = "-"
                    holder.binding.progressTv1.text = "-"
                    holder.binding.progressTv2.visibility = View.GONE
                }
            }
            // Active rows never show the expiry warning or the activate button, whatever text the
            // button was given above.
            holder.binding.expireWarningDay.visibility = View.GONE
            holder.binding.lblExpireWarning.visibility = View.GONE
            holder.binding.ivWarning.visibility = View.GONE
            holder.binding.btnActiveNow.visibility = View.GONE
            // The plan text uses the same intervalCount and currency rules as the non-active
            // branch, including the "-" shown for a missing amount.
            if (purchaseInfo4.intervalCount != null) {
                when (purchaseInfo4.intervalCount) {
                    1 -> if (purchaseInfo4.currency.equals("null") || purchaseInfo4.currency == null) {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.subTotalAmount.toString() + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    } else {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.currency!!.uppercase() + " " + purchaseInfo4.subTotalAmount + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    }
                    6 -> if (purchaseInfo4.currency.equals("null") || purchaseInfo4.currency == null) {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.subTotalAmount.toString() + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    } else {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.text = purchaseInfo4.currency!!.uppercase() + " " + purchaseInfo4.subTotalAmount + "/" + context.resources.getString(
                            R.string.bi_yearly
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    }
                    12 -> if (purchaseInfo4.currency.equals("null") || purchaseInfo4.currency == null) {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.subTotalAmount.toString() + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    } else {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.text = purchaseInfo4.currency!!.uppercase() + " " + purchaseInfo4.subTotalAmount + "/" + context.resources.getString(
                            R.string.yearly
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    }
                    else -> if (purchaseInfo4.currency.equals("null") || purchaseInfo4.currency == null) {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.subTotalAmount.toString() + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    } else {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.currency!!.uppercase() + " " + purchaseInfo4.subTotalAmount + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    }
                }
            } else {
                if (purchaseInfo4.currency.equals("null") || purchaseInfo4.currency == null) {
                    if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                        purchaseInfo4.subTotalAmount.toString() + "/" + context.resources.getString(R.string.STR_MONTHLY__2)
                    ) else holder.binding.subscriptionPlanValue.setText("-")
                } else {
                    if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.text = purchaseInfo4.currency!!.uppercase() + " " + purchaseInfo4.subTotalAmount + "/" + context.resources.getString(
                        R.string.STR_MONTHLY__2
                    ) else holder.binding.subscriptionPlanValue.text = "-"
                }
            }
            // An invoiceType again overrides the text. Types 0 and 1 behave as in the non-active
            // branch, while any other type uses the row's own currency and subTotalAmount with the
            // monthly suffix instead of the shared plan price.
            if (purchaseInfo4.invoiceType != null) {
                Log.d("MonthBetween", "called")
                if (purchaseInfo4.simActivedTimeStampInSecond != null) {
                    if (purchaseInfo4.simExpireTimeStampInSecond != null) {
                        val startDate: Date? = purchaseInfo4.simActivedTimeStampInSecond?.let { Utils.convertForDataState3(it) }
                        val endDate: Date? = purchaseInfo4.simExpireTimeStampInSecond?.let { Utils.convertForDataState3(it) }
                        Log.d("MothBetweens", "$startDate,,$endDate")
                        val month = UtilsJva.monthsBetweenDates(startDate, endDate)
                        Log.d("MonthBetweens", "$month startDate:== $startDate endDate::== $endDate")
                    } else {
                        holder.binding.subscriptionPlanValue.text = "-"
                    }
                } else {
                    holder.binding.subscriptionPlanValue.text = "-"
                }
                if (purchaseInfo4.invoiceType == 0) {
                    Log.d("MonthBetweens", "called2")
                    holder.binding.subscriptionPlanValue.text =
                        context.resources.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + purchaseInfo4.totalPrepaidPeriod + " " + context.resources.getString(
                            R.string.BTN_STATISTICS_MONTHS
                        )
                } else if (purchaseInfo4.invoiceType == 1) {
                    holder.binding.subscriptionPlanValue.text =
                        purchaseInfo4.freePeriodMonths.toString() + " " + context.resources.getString(R.string.DEVICE_INFO_SIM_FREE_PLAN)
                } else {
                    // A currency that is null or the literal string "null" drops the currency
                    // prefix, and a missing amount shows "-".
                    if (purchaseInfo4.currency.equals("null") || purchaseInfo4.currency == null) {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.subTotalAmount.toString() + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    } else {
                        if (purchaseInfo4.subTotalAmount != null) holder.binding.subscriptionPlanValue.setText(
                            purchaseInfo4.currency!!.uppercase() + " " + purchaseInfo4.subTotalAmount + "/" + context.resources.getString(
                                R.string.STR_MONTHLY__2
                            )
                        ) else holder.binding.subscriptionPlanValue.text = "-"
                    }
                }
            }
        }
        // 101: auto-renew switched on, 102: auto-renew switched off
        holder.binding.switchAutoRenew.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                // Repeats the visual update from the bind-time logic, so the track and captions
                // change at once, before the callback runs.
                holder.binding.txtOnEmergency.visibility = View.VISIBLE
                holder.binding.txtOffEmergency.visibility = View.INVISIBLE
                holder.binding.switchAutoRenewLayout.background =
                    context.resources.getDrawable(R.drawable.switch_track_on_pink)
                // The listener is replaced on every bind, so it reports the row and the position
                // captured at bind time.
                itemClikk.onItemClicked(purchaseInfo4, 101, position)
            } else {
                // When the switch is turned off, the track goes back to the theme's plain
                // drawable, the same as in the bind-time logic.
                if (isDarkMode!!) {
                    holder.binding.switchAutoRenewLayout.background = context.resources.getDrawable(R.drawable.switch_track_on)
                } else {
                    holder.binding.switchAutoRenewLayout.background = context.resources.getDrawable(R.drawable.black_track)
                }
                holder.binding.txtOnEmergency.visibility = View.INVISIBLE
                holder.binding.txtOffEmergency.visibility = View.VISIBLE
                Log.d("isChecke", "isChecke")
                // Only the action code differs from the on case; the item and position are the
                // same captured values.
                itemClikk.onItemClicked(purchaseInfo4, 102, position)
            }
        }
        // The ICCID is set on every bind, for both active and non-active rows.
        holder.binding.SimIccidValue.text = purchaseInfo4.iccid
        Log.d("totalAmt", "${purchaseInfo4.subTotalAmount},,,${purchaseInfo4.subTotalAmount}")
        // The vehicle name is written only when it is present.
        if (purchaseInfo4.vehicleName != null) holder.binding.intalledOnName.text = purchaseInfo4.vehicleName
        // Activate-button taps are reported with code 1 through itemClikk, which is the
        // constructor argument rather than the reassignable itemClick.
        holder.binding.btnActiveNow.setOnClickListener { v: View? ->
            itemClikk.onItemClicked(
                purchaseInfo4,
                1,
                position
            )
        }
        // Row taps are reported with code 0 through the itemClick property, so a new value
        // assigned to it takes effect for rows bound after that.
        holder.binding.root.setOnClickListener { v: View? ->
            itemClick.onItemClicked(
                purchaseInfo4,
                0,
                position
            )
        }
    }


}
