// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from
// res/layout/activity_add_card.xml (kotlinx.android.synthetic), which no current Kotlin compiler has:
// each property finds its view by id, typed as in that layout.
package kotlinx.android.synthetic.main.activity_add_card

import android.app.Activity
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.FormattedNumberEditText
import com.google.android.material.button.MaterialButton

val Activity.btnSave: MaterialButton get() = findViewById(R.id.btnSave)
val Activity.cardCVCLayout: RelativeLayout get() = findViewById(R.id.cardCVCLayout)
val Activity.cardHolderLayout: RelativeLayout get() = findViewById(R.id.cardHolderLayout)
val Activity.cardNumberLayout: RelativeLayout get() = findViewById(R.id.cardNumberLayout)
val Activity.CountryLayout: RelativeLayout get() = findViewById(R.id.CountryLayout)
val Activity.edtCardHolder: EditText get() = findViewById(R.id.edtCardHolder)
val Activity.edtCardNumber: FormattedNumberEditText get() = findViewById(R.id.edtCardNumber)
val Activity.edtCVC: EditText get() = findViewById(R.id.edtCVC)
val Activity.edtExpDate: FormattedNumberEditText get() = findViewById(R.id.edtExpDate)
val Activity.expDate: RelativeLayout get() = findViewById(R.id.expDate)
val Activity.txtCountryName: TextView get() = findViewById(R.id.txtCountryName)
