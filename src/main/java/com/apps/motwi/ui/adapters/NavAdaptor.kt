/*
 * Binds NavItemModel rows into a navigation menu in which every row uses one layout, and the row's
 * pos field decides which extra widgets are shown. pos 0 shows the current language label, pos 1
 * shows a theme switch, and pos 2 shows a notification switch. Colors and switch states are read
 * from SharedPreferenceManager on each bind instead of being kept in the adapter. Row taps and
 * switch changes all go through the single ItemClick callback, told apart by a code: 0 for a tap,
 * 201 and 202 for theme on and off, 101 and 102 for notifications on and off.
 */
package com.apps.motwi.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.NavItemModel
import com.apps.motwi.utility.APPID
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.ISNOTIFICATIONSENABLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.customviews.ExpandableLayout
import com.apps.motwi.utility.interfaces.ItemClick

class NavAdaptor(
    var context: Context,
    var list: ArrayList<NavItemModel>,
    private val itemClick: ItemClick<NavItemModel>
) :
    RecyclerView.Adapter<NavAdaptor.NavItemViewHolder>() {

    var isOpen = false
    private var isDark: Boolean = true
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Calls notifyDataSetChanged, so every row is bound again and re-reads the stored theme and
     * notification values.
     */
    fun isDark(isDarkmode: Boolean) {
        isDark = isDarkmode
        notifyDataSetChanged()
    }

    init {
        var list = ArrayList<NavItemModel>()
    }

    /**
     * The same layout is inflated for every row; the differences between rows come only from the
     * visibility changes made in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavItemViewHolder {
        val vh: NavItemViewHolder = NavItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.raw_nav_item, parent, false)
        )
        return vh
    }

    override fun onBindViewHolder(holder: NavItemViewHolder, @SuppressLint("RecyclerView") pos: Int) {
        val item = list[pos]
        holder.iv_icon.setImageResource(item.icon)
        // a recycled row still holds the listeners of the row it showed before; the switches set below must not fire them
        holder.appTheme.setOnCheckedChangeListener(null)
        holder.appNotification.setOnCheckedChangeListener(null)


        // With true as the default, a first run with no stored value draws the dark palette of
        // white text and the dark divider.
        val isDark = SharedPreferenceManager.read(ISDARKMODEENBLE, true)!!
        // Only the text and divider colors change between the two palettes; the arrow takes the
        // textLight tint in both.
        if (isDark) {
            holder.item.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.txtLAnguage.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.ivArraow.setColorFilter(
                ContextCompat.getColor(
                    context,
                    com.apps.motwi.R.color.textLight
                )
            )
            holder.viewLine.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    com.apps.motwi.R.color.bg_line_dark
                )
            )

        } else {
            holder.item.setTextColor(ContextCompat.getColor(context, R.color.textLabel))
            holder.viewLine.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.bg_line_menu_light
                )
            )
            holder.txtLAnguage.setTextColor(ContextCompat.getColor(context, R.color.textLabel))
            holder.ivArraow.setColorFilter(
                ContextCompat.getColor(
                    context,
                    com.apps.motwi.R.color.textLight
                )
            )
        }
        // A recycled row starts from the layout's state: no language, switches or theme, the arrow.
        holder.txtLAnguage.visibility = View.GONE
        holder.navigationLayout.visibility = View.GONE
        holder.ivArraow.visibility = View.VISIBLE
        holder.themeLAyout.visibility = View.GONE
        // The row type comes from item.pos, not from the adapter position, so a row keeps its
        // widgets wherever it sits in the list.
        if (item.pos == 0) {
            // INVISIBLE hides the switch area but still reserves its space, unlike the GONE reset
            // above.
            holder.navigationLayout.visibility = View.INVISIBLE
            holder.txtLAnguage.visibility = View.VISIBLE
            holder.ivArraow.visibility = View.VISIBLE
            // The stored language is matched against "spanish" and "italian"; any other value,
            // including an empty one, shows the eng label.
            if (SharedPreferenceManager.read("language", "") == "spanish") {
                holder.txtLAnguage.setText(context.resources.getString(R.string.es));
            } else if (SharedPreferenceManager.read("language", "") == "italian") {
                holder.txtLAnguage.setText(context.resources.getString(R.string.it));
            } else {
                holder.txtLAnguage.setText(context.resources.getString(R.string.eng));
            }
            // When APPID equals this value, the label is es whatever language is stored.
            if (APPID == "YOUR_APP_ID") {
                holder.txtLAnguage.setText(context.resources.getString(R.string.es));
            }

        } else if (item.pos == 1) {
            holder.txtTheme.setVisibility(View.INVISIBLE)
            holder.themeLAyout.setVisibility(View.VISIBLE)
            holder.navigationLayout.visibility = View.INVISIBLE
            holder.ivArraow.visibility = View.GONE
            // The switch mirrors the stored theme, and exactly one of txtOff1 or txtOff2 is
            // visible, e.g. dark shows txtOff1 and hides txtOff2.
            if (isDark == true) {
                holder.appTheme.setChecked(true)
                holder.txtTheme.setText(context.resources.getString(R.string.MAP_THEME_DARK))
                holder.txtOff1.visibility = View.VISIBLE
                holder.txtOff2.visibility = View.INVISIBLE
            } else {
                holder.appTheme.setChecked(false)
                holder.txtTheme.setText(context.resources.getString(R.string.MAP_THEME_LIGHT))
                holder.txtOff1.visibility = View.INVISIBLE
                holder.txtOff2.visibility = View.VISIBLE
            }
        } else if (item.pos == 5) {
            // A pos 5 row only hides the theme text and otherwise keeps the reset state set above.
            holder.txtTheme.setVisibility(View.INVISIBLE)
        } else if (item.pos == 2) {
            holder.navigationLayout.visibility = View.VISIBLE
            holder.txtTheme.setVisibility(View.INVISIBLE)
            holder.ivArraow.visibility = View.INVISIBLE
            // Defaults to true when nothing is stored; a non-null value replaces the row icon with
            // a fixed drawable and sets the switch from the stored flag.
            val notificationOn: Boolean? =
                SharedPreferenceManager.read(ISNOTIFICATIONSENABLE, true)
            if (notificationOn != null) {
                holder.iv_icon.setImageResource(R.drawable.icons__4_);
                holder.appNotification.setChecked(notificationOn);
            } else {
                holder.iv_icon.setImageResource(item.icon);
                holder.appNotification.setChecked(true);
            }
        }
        holder.item.text = item.name
        // Reports code 0 with the adapter position captured at this bind.
        holder.linearLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                itemClick.onItemClicked(item, 0, pos)
            }
        })

        // Attached only after the states above are set, so only a user toggle reaches the
        // callback; the labels are flipped here at once, so the row updates before any rebind.
        holder.appTheme.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                Log.d("call", "callChehed");
                holder.txtOff1.visibility = View.VISIBLE
                holder.txtOff2.visibility = View.INVISIBLE
                itemClick.onItemClicked(item, 201, pos)
            } else {
                holder.txtOff1.visibility = View.INVISIBLE
                holder.txtOff2.visibility = View.VISIBLE
                itemClick.onItemClicked(item, 202, pos)
            }
        }

        // Code 101 means the user switched notifications on and 102 means off; storing the choice
        // is left to the ItemClick receiver.
        holder.appNotification.setOnCheckedChangeListener { compoundButton, isCheck ->
            if (isCheck) {
                Log.d("call", "callChehed");
                itemClick.onItemClicked(item, 101, pos)
            } else {
                Log.d("call", "callUnchecked");
                itemClick.onItemClicked(item, 102, pos)
            }
        }
        // Only the last row hides the divider; every other row sets it back to visible, since a
        // reused holder may have been the last row before.
        if (pos == list.size - 1) {
            holder.viewLine.visibility = View.GONE
        } else {
            holder.viewLine.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up each child view once per holder so binds do no view searches.
     */
    class NavItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var item: TextView
        lateinit var expandableLayout: ExpandableLayout
        var linearLayout: LinearLayout
        lateinit var viewLine: View
        var appNotification: Switch
        var appTheme: Switch
        var navigationLayout: RelativeLayout
        var themeLAyout: RelativeLayout
        var txtTheme: TextView
        var txtOn: TextView
        var txtOff: TextView

        var txtLAnguage: TextView
        var ivArraow: ImageView
        var iv_icon: ImageView
        var txtOff1: TextView
        var txtOff2: TextView

        init {
            item = view.findViewById(R.id.tv_bootom_item)
            linearLayout = view.findViewById(R.id.lin_bottomsheet_item)
            viewLine = view.findViewById(com.app.mbpConnect.R.id.view1)
            // The divider stays hidden until onBindViewHolder decides it from the row position.
            viewLine.visibility = View.GONE
            appNotification = view.findViewById(R.id.appnotification)
            appTheme = view.findViewById(R.id.themeSwitch)
            navigationLayout = view.findViewById(R.id.navigationLayout)
            themeLAyout = view.findViewById(R.id.themeLAyout)
            txtTheme = view.findViewById(R.id.tv_theme)
            txtLAnguage = view.findViewById(R.id.tvLAng)
            ivArraow = view.findViewById(R.id.arraow)
            iv_icon = view.findViewById(R.id.iv_icon)
            txtOn = view.findViewById(com.app.mbpConnect.R.id.txtOn)
            txtOff = view.findViewById(com.app.mbpConnect.R.id.txtOff)

            txtOff1 = view.findViewById(R.id.txtOff1)
            // txtOff2 holds the txtOn1 view; together with txtOff1 it forms the label pair
            // switched by the theme state.
            txtOff2 = view.findViewById(R.id.txtOn1)
        }

    }
}
