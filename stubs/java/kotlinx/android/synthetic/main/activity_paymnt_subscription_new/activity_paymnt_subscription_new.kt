// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_paymnt_subscription_new.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_paymnt_subscription_new

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.apps.motwi.R

/**
 * This stub gives each id an Activity-only getter that calls findViewById on every read. The
 * plugin also declared the same properties for Fragment receivers and cached each found view per
 * activity, so code that reads them repeatedly searches the tree each time here.
 */
val Activity._lineCurrnt: LinearLayout get() = findViewById(R.id._lineCurrnt)
val Activity._lineExDt: LinearLayout get() = findViewById(R.id._lineExDt)
val Activity._lineIme: LinearLayout get() = findViewById(R.id._lineIme)
val Activity._lineRenewDt: LinearLayout get() = findViewById(R.id._lineRenewDt)
val Activity.back: ImageView get() = findViewById(R.id.back)
val Activity.back_image: ImageView get() = findViewById(R.id.back_image)
val Activity.btnCancel: Button get() = findViewById(R.id.btnCancel)
val Activity.btnPay: Button get() = findViewById(R.id.btnPay)
val Activity.checkCard: CheckBox get() = findViewById(R.id.checkCard)
val Activity.layoutAddPymnt: LinearLayout get() = findViewById(R.id.layoutAddPymnt)
val Activity.layoutSubscription: LinearLayout get() = findViewById(R.id.layoutSubscription)
val Activity.llCardData: LinearLayout get() = findViewById(R.id.llCardData)
val Activity.myappbar: LinearLayout get() = findViewById(R.id.myappbar)
val Activity.rawCPE: LinearLayout get() = findViewById(R.id.rawCPE)
val Activity.rawSelectedPln: LinearLayout get() = findViewById(R.id.rawSelectedPln)
val Activity.roots: LinearLayout get() = findViewById(R.id.roots)
val Activity.textView27: TextView get() = findViewById(R.id.textView27)
val Activity.txtAddPayMthod: TextView get() = findViewById(R.id.txtAddPayMthod)
val Activity.txtAddPaymtTitle: TextView get() = findViewById(R.id.txtAddPaymtTitle)
val Activity.txtBillTo: TextView get() = findViewById(R.id.txtBillTo)
val Activity.txtBillToValue: TextView get() = findViewById(R.id.txtBillToValue)
val Activity.txtCreditDebitCard: TextView get() = findViewById(R.id.txtCreditDebitCard)
val Activity.txtCrntPlan: TextView get() = findViewById(R.id.txtCrntPlan)
val Activity.txtCrntPlanValue: TextView get() = findViewById(R.id.txtCrntPlanValue)
val Activity.txtExpDt: TextView get() = findViewById(R.id.txtExpDt)
val Activity.txtExpDtValue: TextView get() = findViewById(R.id.txtExpDtValue)
val Activity.txtImei: TextView get() = findViewById(R.id.txtImei)
val Activity.txtImeiValue: TextView get() = findViewById(R.id.txtImeiValue)
val Activity.txtPaymtTitle: TextView get() = findViewById(R.id.txtPaymtTitle)
val Activity.txtRenewDt: TextView get() = findViewById(R.id.txtRenewDt)
val Activity.txtRenewDtValue: TextView get() = findViewById(R.id.txtRenewDtValue)
val Activity.txtSlctdPlan: TextView get() = findViewById(R.id.txtSlctdPlan)
val Activity.txtSlctdPlanData: TextView get() = findViewById(R.id.txtSlctdPlanData)
val Activity.txtVhclSb: TextView get() = findViewById(R.id.txtVhclSb)
