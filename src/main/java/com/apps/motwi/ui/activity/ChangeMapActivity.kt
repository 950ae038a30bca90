/*
 * Lets the user pick one of three map styles, "map", "satelite" or "3d", and stores the choice in
 * SharedPreferenceManager. The FromRideDetails intent extra picks the preference key: MAPTYPERIDE
 * when true, MAPTYPE otherwise. onCreate checks the radio button that matches the stored value and
 * colors the views from ISDARKMODEENBLE. It then wires listeners that update selectedMapType.
 * Nothing is written until save is pressed.
 */
package com.apps.motwi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.apps.motwi.R
import com.apps.motwi.R.id as ViewIds
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.MAPTYPE
import com.apps.motwi.utility.MAPTYPERIDE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.setTintColors

class ChangeMapActivity : BaseActivity() {

    /**
     * These flags are set by the click listeners alongside selectedMapType, but save writes only
     * selectedMapType.
     */
    private var map: Boolean = false
    private var satelite: Boolean = false
    private var map3d: Boolean = false
    /**
     * The value written on save. It keeps "map" when the stored value matches none of the three
     * cases, even though no radio button is then checked.
     */
    private var selectedMapType: String = "map"
    /**
     * Read once from the intent. It decides both which key is read here and what save does later.
     */
    private var FromRideDetails = false
    private var isDarkmode: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_map)

        FromRideDetails = intent.getBooleanExtra("FromRideDetails", false)

        if (FromRideDetails) {
            // The key defaults to "map" when it has never been written. Each branch checks one
            // button and clears the other two.
            when (SharedPreferenceManager.read(MAPTYPERIDE, "map")) {
                "map" -> {
                    selectedMapType = "map"
                    findViewById<RadioButton>(ViewIds.rb_satelite).isChecked = false
                    findViewById<RadioButton>(ViewIds.rb_map).isChecked = true
                    findViewById<RadioButton>(ViewIds.rb_3d).isChecked = false
                }
                "satelite" -> {
                    selectedMapType = "satelite"
                    findViewById<RadioButton>(ViewIds.rb_satelite).isChecked = true
                    findViewById<RadioButton>(ViewIds.rb_map).isChecked = false
                    findViewById<RadioButton>(ViewIds.rb_3d).isChecked = false
                }
                "3d" -> {
                    selectedMapType = "3d"
                    findViewById<RadioButton>(ViewIds.rb_satelite).isChecked = false
                    findViewById<RadioButton>(ViewIds.rb_map).isChecked = false
                    findViewById<RadioButton>(ViewIds.rb_3d).isChecked = true
                }
                else -> {

                }
            }
        } else {
            // Applies the same mapping to the general MAPTYPE key.
            when (SharedPreferenceManager.read(MAPTYPE, "map")) {
                "map" -> {
                    selectedMapType = "map"
                    findViewById<RadioButton>(ViewIds.rb_satelite).isChecked = false
                    findViewById<RadioButton>(ViewIds.rb_map).isChecked = true
                    findViewById<RadioButton>(ViewIds.rb_3d).isChecked = false
                }
                "satelite" -> {
                    selectedMapType = "satelite"
                    findViewById<RadioButton>(ViewIds.rb_satelite).isChecked = true
                    findViewById<RadioButton>(ViewIds.rb_map).isChecked = false
                    findViewById<RadioButton>(ViewIds.rb_3d).isChecked = false
                }
                "3d" -> {
                    selectedMapType = "3d"
                    findViewById<RadioButton>(ViewIds.rb_satelite).isChecked = false
                    findViewById<RadioButton>(ViewIds.rb_map).isChecked = false
                    findViewById<RadioButton>(ViewIds.rb_3d).isChecked = true
                }
                else -> {

                }
            }
        }
        // Defaults to true, so the dark colors are used when the setting has never been stored.
        isDarkmode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)

        if (isDarkmode!!) {
            // Dark theme: dark background tints, white text and close-icon tint, and the darker
            // divider color.
            findViewById<ConstraintLayout>(ViewIds.layCordinate).setBackgroundTintList(
                resources.getColorStateList(
                    R.color.dark_mbp_title
                )
            )
            findViewById<TextView>(ViewIds.btn_cancle).backgroundTintList =
                resources.getColorStateList(R.color.cancel_map)
            findViewById<TextView>(ViewIds.txtTitle).setTextColor(resources.getColor(R.color.white))
            setTintColors(findViewById<ImageView>(ViewIds.imgclose), R.color.white)
            findViewById<RadioButton>(ViewIds.rb_map).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(ViewIds.btn_cancle).setTextColor(resources.getColor(R.color.white))
            findViewById<RadioButton>(ViewIds.rb_3d).setTextColor(resources.getColor(R.color.white))
            findViewById<RadioButton>(ViewIds.rb_satelite).setTextColor(resources.getColor(R.color.white))
            findViewById<View>(ViewIds.lineRP2).setBackgroundColor(
                resources.getColor(
                    R.color.bg_line_dark
                )
            )

        } else {
            // Light theme: white and light button tints, textLabel text and icon tint, and the
            // lighter divider color.
            findViewById<ConstraintLayout>(ViewIds.layCordinate).backgroundTintList =
                resources.getColorStateList(R.color.white)
            findViewById<TextView>(ViewIds.btn_cancle).backgroundTintList =
                resources.getColorStateList(R.color.bg_light_btn)
            findViewById<TextView>(ViewIds.txtTitle).setTextColor(
                resources.getColor(
                    R.color.textLabel
                )
            )
            findViewById<TextView>(ViewIds.btn_cancle).setTextColor(
                resources.getColor(
                    R.color.textLabel
                )
            )
            setTintColors(findViewById<ImageView>(ViewIds.imgclose), R.color.textLabel)
            findViewById<RadioButton>(ViewIds.rb_map).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<RadioButton>(ViewIds.rb_3d).setTextColor(resources.getColor(R.color.textLabel))
            findViewById<RadioButton>(ViewIds.rb_satelite).setTextColor(
                resources.getColor(
                    R.color.textLabel
                )
            )
            findViewById<View>(ViewIds.lineRP2).setBackgroundColor(
                resources.getColor(
                    R.color.bg_line
                )
            )

        }

        // Each listener records its type and clears the other two buttons directly, so only the
        // tapped one stays checked.
        findViewById<RadioButton>(ViewIds.rb_map).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedMapType = "map"
                map = true
                satelite = false
                findViewById<RadioButton>(ViewIds.rb_satelite).isChecked = false
                map3d = false
                findViewById<RadioButton>(ViewIds.rb_3d).isChecked = false
            }
        })

        // Selecting "3d" clears the map and satelite buttons.
        findViewById<RadioButton>(ViewIds.rb_3d).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedMapType = "3d"
                map3d = true
                satelite = false
                findViewById<RadioButton>(ViewIds.rb_satelite).isChecked = false
                map = false
                findViewById<RadioButton>(ViewIds.rb_map).isChecked = false
            }
        })

        // Selecting "satelite" clears the 3d and map buttons.
        findViewById<RadioButton>(ViewIds.rb_satelite).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedMapType = "satelite"
                satelite = true
                map3d = false
                findViewById<RadioButton>(ViewIds.rb_3d).isChecked = false
                map = false
                findViewById<RadioButton>(ViewIds.rb_map).isChecked = false
            }
        })

        // Both close and cancel go back without writing anything, so a changed selection is
        // discarded.
        findViewById<RelativeLayout>(ViewIds.close_layout).setOnClickListener { onBackPressed() }
        findViewById<TextView>(ViewIds.btn_cancle).setOnClickListener { onBackPressed() }

        // From ride details, the choice goes to MAPTYPERIDE and the screen returns to the caller.
        // Otherwise MAPTYPE is written and HomeNewActivity starts with NEW_TASK, CLEAR_TOP and
        // CLEAR_TASK. Together these flags clear the existing task so the home screen begins
        // afresh, and this activity then finishes.
        findViewById<TextView>(ViewIds.btn_save).setOnClickListener {
            if (FromRideDetails) {
                SharedPreferenceManager.write(MAPTYPERIDE, selectedMapType)
                onBackPressed()
            } else {
                SharedPreferenceManager.write(MAPTYPE, selectedMapType)
                val intent = Intent(this, HomeNewActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }

        }
    }
}
