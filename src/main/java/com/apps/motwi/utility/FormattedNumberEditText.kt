/*
 * A TextWatcher added at construction rewrites the whole text after each edit. The mode, card
 * number or expiry, is fixed once from the layout attributes. Formatting keeps only digits and
 * re-inserts the separators from scratch, so it gives the same result on text it has already
 * formatted.
 */
package com.apps.motwi.utility

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Number field that groups the digits as they are typed: a card number in blocks of four
 * ("4242 4242 4242 4242", 19 characters), or, when the layout gives it android:maxLength="5", a
 * card expiry "MM/YY". Anything but digits is dropped.
 */
class FormattedNumberEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * This is read from the raw attributes at inflation; a field built in code has null attrs and
     * is always a card number field.
     */
    private val isExpiry =
        attrs?.getAttributeIntValue(ANDROID_NAMESPACE, "maxLength", -1) == EXPIRY_LENGTH

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(object : TextWatcher {
            private var editing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The replace below fires this watcher again; the flag makes that nested call
                // return at once.
                if (editing) return
                val formatted = format(s.toString())
                if (formatted != s.toString()) {
                    editing = true
                    s.replace(0, s.length, formatted)
                    editing = false
                }
            }
        })
    }

    private fun format(text: String): String {
        val digits = text.filter { it.isDigit() }
        return if (isExpiry) {
            // Typing "12345" keeps "1234" and becomes "12/34"; two digits or fewer get no slash
            // yet.
            val limited = digits.take(4)
            if (limited.length > 2) limited.substring(0, 2) + "/" + limited.substring(2) else limited
        } else {
            // Sixteen digits in blocks of four give 19 characters; "424242" becomes "4242 42".
            digits.take(16).chunked(4).joinToString(" ")
        }
    }

    private companion object {
        const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
        const val EXPIRY_LENGTH = 5
    }
}
