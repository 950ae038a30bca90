package com.apps.motwi.ui.activity

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.model.invoices.Result
import com.apps.motwi.ui.fragment.BaseNetworkFragment
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.onApiCall
import com.apps.motwi.viewmodel.ProfileViewmodel
import com.apps.motwi.websocket.EchoWebSocketListener
import java.math.BigInteger
import java.util.Locale

/**
 * Results come back here by request code: 1 refreshes the timer and ride statistics, and 2 reloads
 * the last invoice for the IMEI on screen.
 */
class DeviceInformationActivityMbp : BaseNetworkFragment(), onApiCall, BaseNetworkFragment.OnNetworkListener,
	EchoWebSocketListener.EcoSocketConnection {

	lateinit var invoiceData: Result
	private var imeiNo: String? = null
	lateinit var viewmodel : ProfileViewmodel
	private var isAlreadyTransfer: Boolean? = null

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

			// A RESULT_OK for request 1 must carry a "time" extra, or the non-null assertions
			// throw. An empty value means no transfer is running.
			val timeStr = data!!.getStringExtra("time")!!
			if (timeStr.isNotEmpty()) {
				startTimer()
				requireView().findViewById<LinearLayout>(R.id.llTimer).visibility =
					View.VISIBLE
				isAlreadyTransfer = true
			} else {
				requireView().findViewById<LinearLayout>(R.id.llTimer).visibility =
					View.GONE
				isAlreadyTransfer = false
			}

			// imeiNo must be set and hold only digits, or BigInteger throws.
			viewmodel.getRideStaticsData(BigInteger(imeiNo!!))

		}else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			// The IMEI is taken from the displayed text, so that view must hold a plain digit
			// string before this runs.
			viewmodel.getLastInvoiceByImei(BigInteger(requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).text.toString()))

			Log.e("result",requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).text.toString())
			Log.e("case","2")
			// This observer runs for each invoice value while this fragment is at least started,
			// and binds it to the device info views.
			viewmodel.invoiceData.observe(this){
				invoiceData = it
				if (it.invoiceType!=null) {
					Log.d("Invoice - ", "Plan Subscribe-$it")
					var activationData = it.simActivedTimeStampInSecond?.let { time -> Utils.convertLongToTimeMBP(time) }
					var expiredData = it.simExpireTimeStampInSecond?.let { time -> Utils.convertLongToTimeMBP(time) }
					// A missing or empty activation time falls back to "-" and the no-plan title.
					// The invoiceType switch below runs afterwards and overwrites the plan texts
					// for the types it handles.
					if (!activationData.equals("") && activationData != null) {
						requireView().findViewById<TextView>(R.id.simActivationDateValue).text =
							activationData
						requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text =
							activationData
					} else {
						requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "-"
						requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
							resources.getString(R.string.TITLE_NO_PLAN)
						requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = "-"
						requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = "-"
						Log.e("case","d")
					}
					// A missing expiry resets the activation date as well, even if the step above
					// just filled it in.
					if (!expiredData.equals("") && expiredData != null)
						requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text =
							expiredData
					else{
						requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "-"
						requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
							resources.getString(R.string.TITLE_NO_PLAN)
						requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = "-"
						requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = "-"
						Log.e("case","e")
					}
					// Types 0, 1, 3, 4 and 5 set the plan texts. Any other value keeps whatever
					// the date checks left.
					when (it.invoiceType) {
						0 -> {
							// For example, a totalPrepaidPeriod of 12 shows the prepaid title,
							// then 12, then the months label.
							requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
								context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + it.totalPrepaidPeriod + " " + context?.resources?.getString(
									R.string.BTN_STATISTICS_MONTHS
								)
							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + it.totalPrepaidPeriod + " " + context?.resources?.getString(
									R.string.BTN_STATISTICS_MONTHS
								)
						}
						// simDataPlaValue shows the freePeriodMonths count. The subscription line
						// always shows "1-" before the free-month label.
						1 -> {
							requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
								it.freePeriodMonths.toString() + " " + context?.resources?.getString(
									R.string.STR_MONTH_FREE
								)
							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								" 1-" + context?.resources?.getString(R.string.STR_MONTH_FREE)
						}
						3 -> {
							//Monthly Renew
							// the formatted amount is not displayed
							String.format(Locale.US, "%.2f", it.totalAmount?.toDouble())

							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								resources.getString(R.string.monthly_renew)
						}
						4 -> {
							//Annual Renew
							// the formatted amount is not displayed
							String.format(Locale.US, "%.2f", it.amount?.toDouble())

							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								resources.getString(R.string.TITLE_ANNUAL) + "  Renewal"
						}
						5 -> {
							//No Plan
							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								resources.getString(R.string.TITLE_NO_PLAN)
						}
					}

				}else{
					// An invoice with no invoiceType counts as having no plan.
					requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
						resources.getString(R.string.TITLE_NO_PLAN)
				}
			}

		}else if (requestCode == 2 && resultCode == Activity.RESULT_CANCELED) {
			var imei = requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).text.toString()
			// The lookup is skipped when the view holds no IMEI, whether empty or the literal text
			// "null", because BigInteger would throw on either.
			if (imei.isNotEmpty() && imei != "null") {
				viewmodel.getLastInvoiceByImei(BigInteger(requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).text.toString()))
				Log.e("result",requireView().findViewById<TextView>(R.id.txtDeviceIMEIValue).text.toString())
				Log.e("case","3")
				viewmodel.invoiceData.observe(this){
					invoiceData = it
					// This is the same binding as the RESULT_OK branch, with the same fallbacks
					// and type switch.
					if (invoiceData!!.invoiceType!=null) {
						Log.d("Invoice - ", "Plan Subscribe-$invoiceData")
						var activationData =
							invoiceData?.simActivedTimeStampInSecond?.let { time -> Utils.convertLongToTimeMBP(time) }
						var expiredData =
							invoiceData?.simExpireTimeStampInSecond?.let { time -> Utils.convertLongToTimeMBP(time) }
						if (!activationData.equals("") && activationData != null) {
							requireView().findViewById<TextView>(R.id.simActivationDateValue)
								.text = activationData
							requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue)
								.text = activationData
						} else {
							requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "-"
							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								resources.getString(R.string.TITLE_NO_PLAN)
							requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = "-"
							Log.e("case","f")
							requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = "-"
						}
						if (!expiredData.equals("") && expiredData != null)
							requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text =
								expiredData
						else{
							requireView().findViewById<TextView>(R.id.simDataPlaValue).text = "-"
							requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
								resources.getString(R.string.TITLE_NO_PLAN)
							requireView().findViewById<TextView>(R.id.txtExpirPlanValue).text = "-"
							requireView().findViewById<TextView>(R.id.txtDeviceActivationDateValue).text = "-"
							Log.e("case","g")
						}
						when (invoiceData?.invoiceType) {
							0 -> {
								requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
									context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + invoiceData?.totalPrepaidPeriod + " " + context?.resources?.getString(
										R.string.BTN_STATISTICS_MONTHS
									)
								requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
									context?.resources?.getString(R.string.DEVICE_INFO_SIM_PREPAID_PLAN) + " " + invoiceData?.totalPrepaidPeriod + " " + context?.resources?.getString(
										R.string.BTN_STATISTICS_MONTHS
									)
							}
							1 -> {
								requireView().findViewById<TextView>(R.id.simDataPlaValue).text =
									invoiceData?.freePeriodMonths.toString() + " " + context?.resources?.getString(
										R.string.STR_MONTH_FREE
									)
								requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
									" 1-" + context?.resources?.getString(R.string.STR_MONTH_FREE)
							}
							3 -> {
								//Monthly Renew
								// the formatted amount is not displayed
								String.format(Locale.US, "%.2f", invoiceData?.totalAmount?.toDouble())

								requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
									resources.getString(R.string.monthly_renew)
							}
							4 -> {
								//Annual Renew
								// the formatted amount is not displayed
								String.format(Locale.US, "%.2f", invoiceData?.amount?.toDouble())

								requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
									resources.getString(R.string.TITLE_ANNUAL) + "  Renewal"
							}
							5 -> {
								//No Plan
								requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
									resources.getString(R.string.TITLE_NO_PLAN)
							}
						}

					}else{
						requireView().findViewById<TextView>(R.id.txtSubscriptionPlanValue).text =
							resources.getString(R.string.TITLE_NO_PLAN)
					}
				}
			}
		}


		// The base class sees the result only after the views above are updated.
		super.onActivityResult(requestCode, resultCode, data)
	}




}
