/*
 * Resets the six EditText fields ed_1 through ed_6 of the verification screen in three passes: it
 * empties their text, drops focus from each, then restores their border. Each pass looks every
 * field up again with findViewById, so it acts on whichever views the current layout holds. If it
 * is called before the layout is set, the lookups return null and the first setText call throws.
 */
package com.apps.motwi.ui.activity

import android.widget.EditText
import com.apps.motwi.R

internal fun UpdateVerifyEmailPhoneActivity.clearAllEditText() {
    findViewById<EditText>(R.id.ed_1).setText("")
    findViewById<EditText>(R.id.ed_2).setText("")
    findViewById<EditText>(R.id.ed_3).setText("")
    findViewById<EditText>(R.id.ed_4).setText("")
    findViewById<EditText>(R.id.ed_5).setText("")
    findViewById<EditText>(R.id.ed_6).setText("")
    findViewById<EditText>(R.id.ed_1).clearFocus()
    findViewById<EditText>(R.id.ed_2).clearFocus()
    findViewById<EditText>(R.id.ed_3).clearFocus()
    findViewById<EditText>(R.id.ed_4).clearFocus()
    findViewById<EditText>(R.id.ed_5).clearFocus()
    findViewById<EditText>(R.id.ed_6).clearFocus()
    // Every field gets the same white_edittext_border drawable whatever the theme, replacing any
    // background it had before.
    findViewById<EditText>(R.id.ed_1)
        .setBackground(resources.getDrawable(R.drawable.white_edittext_border))
    findViewById<EditText>(R.id.ed_2)
        .setBackground(resources.getDrawable(R.drawable.white_edittext_border))
    findViewById<EditText>(R.id.ed_3)
        .setBackground(resources.getDrawable(R.drawable.white_edittext_border))
    findViewById<EditText>(R.id.ed_4)
        .setBackground(resources.getDrawable(R.drawable.white_edittext_border))
    findViewById<EditText>(R.id.ed_5)
        .setBackground(resources.getDrawable(R.drawable.white_edittext_border))
    findViewById<EditText>(R.id.ed_6)
        .setBackground(resources.getDrawable(R.drawable.white_edittext_border))
}
