/*
 * Masks the name part of an email and the middle of a phone number for display, keeping a few
 * characters at the edges.
 */
package com.apps.motwi.utility

import android.util.Log

fun getMaskEmail(email: String): String {
    if (email.isEmpty())
        return ""
    val splitEmail =
        email.split("@").toTypedArray() // get data before and after @
    var nameEmail = splitEmail[0] // get name of email
    val afterEmaill = splitEmail[1] // get email after @ domain
    var strEmail = ""
    // Names longer than 6 characters keep two characters at each end: "johnsmith" becomes
    // "jo*****th".
    if (nameEmail.length > 6) {
        val stringBuilder = StringBuffer(nameEmail)
        var i: Int = 2
        while (i < stringBuilder.length - 2) {
            if (stringBuilder[i] == '@') break
            stringBuilder.setCharAt(i, '*')
            i++
        }
        strEmail = "$stringBuilder@$afterEmaill"
        Log.e("EMAIL", "$email<<$strEmail")
    } else if (nameEmail.length <= 6 && nameEmail.length > 2) {
        val stringBuilder = StringBuffer(nameEmail)
        var i: Int = 1
        while (i < stringBuilder.length - 1) {
            if (stringBuilder[i] == '@') break
            stringBuilder.setCharAt(i, '*')
            i++
        }

        strEmail = "$stringBuilder@$afterEmaill"
        Log.e("EMAIL", "$email<<$strEmail")
    } else if (nameEmail.length == 2) {
        strEmail = "${nameEmail[0]}*" + "@" + afterEmaill
        Log.e("EMAIL", "$email<<$strEmail")
    } else {
        // This branch covers a one-character name.
        strEmail = "*@" + afterEmaill
        Log.e("EMAIL", "$email<<$strEmail")
    }
    return strEmail
}

fun getMaskPhone(stPhone: String): String {
    var strMask: String = ""
    // A number of 6 or fewer characters returns an empty string.
    if ((stPhone.length != 0) && (stPhone.length > 6)) {
        val stringBuilder = StringBuffer(stPhone)
        var i: Int = 2
        // The bound shrinks as i grows, so only positions from index 2 up to about half the length
        // are masked: "12345678" becomes "12**5678".
        while (i < stringBuilder.length - i) {
            stringBuilder.setCharAt(i, '*')
            i++
        }
        strMask = stringBuilder.toString()
    }
    return strMask
}
