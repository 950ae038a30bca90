/*
 * Shows friends in a RecyclerView using the raw_fcm_message_list row layout. Each row gets a
 * themed background, the friend's name, and either a loaded profile picture or initials on a
 * tinted placeholder. Callers fill the adapter through setList, which swaps in the new list and
 * redraws every row. onBindViewHolder uses the theme flag read once at construction and the
 * friend's adminUser data, and passes row taps to the ItemClick callback.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.model.friends.Friend
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.Utils
import com.apps.motwi.utility.interfaces.ItemClick
import com.apps.motwi.utility.loadImage
import de.hdodenhof.circleimageview.CircleImageView

class ForwardContactAdapter(
    val context: Context,
    itemClik: ItemClick<Friend>,
    sourceId: String,
) : RecyclerView.Adapter<ForwardContactAdapter.ViewHolder>() {

    /**
     * Nullable, although init always assigns it the non-null constructor argument.
     */
    var sourceId: String? = ""

    private var items = ArrayList<Friend>()
    /**
     * Stays null only until init runs, so the non-null assertion in onBindViewHolder holds once
     * construction finishes.
     */
    private var isDarkMode: Boolean? = null  //else for lightMode
    private var itemClick =itemClik

    init {
        // Read only once, with dark mode as the default when nothing is stored, so a later theme
        // change needs a new adapter to show up.
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE, true)
        this.sourceId=sourceId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.raw_fcm_message_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        // Both branches set the background and all three text colours, so a recycled row never
        // keeps the previous theme's look.
        if (isDarkMode!!) {
            holder.rowFG.background =context.getDrawable( R.drawable.transparant_radious_dark_mbp)
            holder.tvUserName.setTextColor(context.getResources().getColor(R.color.dark_tabSelected))
            holder.tvLastMsg.setTextColor(context.getResources().getColor(R.color.dark_tabSelected))
            holder.tvDate.setTextColor(context.getResources().getColor(R.color.lightblueText))
        }else{
            holder.rowFG.background =context.getDrawable( R.drawable.transparant_radious_white)
            holder.tvUserName.setTextColor(context.getResources().getColor(R.color.textLabel))
            holder.tvLastMsg.setTextColor(context.getResources().getColor(R.color.textLabel))
            holder.tvDate.setTextColor(context.getResources().getColor(R.color.lightblueText))

        }

        // Every friend must have a non-null adminUser and fname, or binding throws at these
        // assertions.
        val url=data.user.adminUser!!.fileUrl
        val name=data.user.fname

        // A null or empty URL selects the initials placeholder. Its tint is random on each bind,
        // so a row's colour can change when it scrolls back into view.
        if (url.isNullOrEmpty()) {
            holder.txtUName.visibility = View.VISIBLE
            holder.imProfile.visibility = View.GONE
            holder.imProfileBlank.visibility = View.VISIBLE
            holder.txtUName.text = Utils.getShortName(name!!)
            val rcolor = Utils.randomColor()
            holder.imProfileBlank.setColorFilter(rcolor)
        } else {
            holder.txtUName.visibility = View.GONE
            holder.imProfileBlank.visibility = View.GONE

            holder. imProfile.visibility = View.VISIBLE
            loadImage(
                holder.imProfile,
                data.user.adminUser!!.fileUrl
            )
        }

        holder.tvUserName.text=name!!

        // The lambda captures the position at bind time. The friend, the fixed code 101 and that
        // position are passed to the callback.
        holder.itemView.setOnClickListener {
            itemClick.onItemClicked(data,101,position)
        }


    }

    /**
     * Looks up the row's views once per holder, some through a second R class. The online-status
     * icon is hidden here and never shown by this adapter.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var txtUName: TextView
        internal var imProfile: CircleImageView
        internal var imProfileBlank: CircleImageView
        internal var tvUserName: TextView
        internal var tvLastMsg: TextView
        internal var tvDate: TextView
        internal var checkox: CheckBox
        internal var txtCount: TextView
        internal var countLayout: RelativeLayout
        internal var frstTick: ImageView
        internal var secondTick: ImageView
        internal var iv_online_status: ImageView
        internal var rowFG: RelativeLayout

        init {
            txtUName = itemView.findViewById(R.id.txtUName)
            imProfile = itemView.findViewById(R.id.imProfile)
            imProfileBlank = itemView.findViewById(R.id.imProfileBlank)
            tvUserName = itemView.findViewById(com.app.mbpConnect.R.id.tvUserName)
            tvLastMsg = itemView.findViewById(com.app.mbpConnect.R.id.tvLastMsg)
            tvDate = itemView.findViewById(com.app.mbpConnect.R.id.tvDate)
            checkox = itemView.findViewById(com.app.mbpConnect.R.id.checkCard)
            txtCount = itemView.findViewById(com.app.mbpConnect.R.id.txtCount)
            countLayout = itemView.findViewById(com.app.mbpConnect.R.id.countLayout)
            frstTick = itemView.findViewById(R.id.frstTick)
            secondTick = itemView.findViewById(R.id.SecondTick)
            iv_online_status = itemView.findViewById(R.id.iv_online_status)
            rowFG=itemView.findViewById(com.app.mbpConnect.R.id.rowFG)
            iv_online_status.visibility=View.GONE
        }
    }

    /**
     * The argument is cast rather than copied, so it must really be an ArrayList, and later
     * changes the caller makes to it are seen here.
     */
    fun  setList (frndList: List<Friend>){
        this.items=frndList as ArrayList<Friend>
        notifyDataSetChanged()
    }

}
