/*
 * Recolors views from color resource ids or fixed colors. A TextView's compound drawables get an
 * SRC_IN color filter, ImageView tints go through ImageViewCompat, the bottom navigation gets
 * fixed text and icon tints, and SwitchCompat thumbs and tracks get two-state tint lists keyed on
 * the checked state. Each function resolves resource ids against the view's own context, so the
 * Int arguments must be color resource ids, not raw color ints.
 */
package com.apps.motwi.utility

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat

import com.apps.motwi.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * compoundDrawables is the four-slot left, top, right, bottom array, and filterNotNull skips the
 * empty slots, so a TextView with no drawables is left unchanged.
 */
fun TextView.setDrawableColor(color: Int) = compoundDrawables.filterNotNull().forEach {
    it.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
}

fun ImageView.setTintColors(colorRes: Int) {
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
    )
}

/**
 * Same effect as ImageView.setTintColors, written as a plain function taking the view.
 */
@JvmName("setTintColorsOf")
fun setTintColors(imageView: ImageView, colorRes: Int) = imageView.setTintColors(colorRes)

fun BottomNavigationView.setTintColors() {
    this.itemTextColor = ColorStateList.valueOf(Color.BLACK)
    this.itemIconTintList = ColorStateList.valueOf(Color.BLUE)
}

fun setTextViewDrawableColor(textView: TextView, color: Int) {
    for (drawable in textView.compoundDrawables) {
        if (drawable != null) {
            drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(textView.context, color), PorterDuff.Mode.SRC_IN)
        }
    }
}

fun setSwitchColorDark(v: SwitchCompat) {
    val color = ContextCompat.getColor(v.context, R.color.darkColorAccent)
    // Same red, green and blue as the accent but alpha 77 of 255, so the checked track is a faded
    // version of the checked thumb color.
    val lighterColor = Color.argb(77, Color.red(color), Color.green(color), Color.blue(color))

    // In a ColorStateList the first matching state set wins, and the empty set matches every
    // state, so the checked entry must stay first.
    DrawableCompat.setTintList(v.thumbDrawable,
        ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(color, Color.WHITE)
        )
    )
    DrawableCompat.setTintList(v.trackDrawable,
        ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(lighterColor, Color.parseColor("#4D787878"))
        )
    )
}

fun setSwitchColorLight(v: SwitchCompat) {
    // Differs from setSwitchColorDark only in the accent resource and in the color of the
    // unchecked thumb; the track colors follow the same rule.
    val color = ContextCompat.getColor(v.context, R.color.lightColorAccent)
    val lighterColor = Color.argb(77, Color.red(color), Color.green(color), Color.blue(color))

    DrawableCompat.setTintList(v.thumbDrawable,
        ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(color, Color.parseColor("#C4C4C4"))
        )
    )
    DrawableCompat.setTintList(v.trackDrawable,
        ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(lighterColor, Color.parseColor("#4D787878"))
        )
    )
}
