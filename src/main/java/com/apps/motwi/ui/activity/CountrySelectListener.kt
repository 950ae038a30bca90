/*
 * Country-picker callback that shows the chosen name on AccountActivity and stores extraString as
 * its countryId; type, phoneCode and iso are ignored.
 */
package com.apps.motwi.ui.activity

import android.widget.TextView
import com.apps.motwi.R
import com.apps.motwi.utility.interfaces.OnEditClose

class CountrySelectListener(var activity: AccountActivity) : OnEditClose {
    override fun onClose(value: String, type: Int, extraString: String, phoneCode: String, iso: String) {
        activity.findViewById<TextView>(R.id.txt_Country_value).text = value
        activity.countryId = extraString
        activity.coutryname = value
    }
}
