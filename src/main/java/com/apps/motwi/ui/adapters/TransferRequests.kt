/*
 * Shows transfer requests as swipeable rows, built on the swipe library's RecyclerSwipeAdapter.
 * setList reads the dark-mode preference and stores the list. onBindViewHolder then styles each
 * row for that theme and shows the masked transferTo address. Dragging a row from its right edge
 * reveals bottom_wrapper1 with the accept and delete buttons. Taps go to ItemClick with an action
 * code: 1 for accept, 0 for delete, and 2 for the row itself. The inherited mItemManger tracks
 * open rows, and it finds each row's SwipeLayout through getSwipeLayoutResourceId.
 */
package com.apps.motwi.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apps.motwi.R
import com.apps.motwi.databinding.RawTransferRequestBinding
import com.apps.motwi.model.treansfer_request.Result
import com.apps.motwi.utility.ISDARKMODEENBLE
import com.apps.motwi.utility.SharedPreferenceManager
import com.apps.motwi.utility.getMaskEmail
import com.apps.motwi.utility.interfaces.ItemClick
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

class TransferRequests(val context: Context, itemClik: ItemClick<Result>) :
    RecyclerSwipeAdapter<TransferRequests.ViewHolder>() {

    var items= ArrayList<Result>()
    private var itemClick: ItemClick<Result> = itemClik
    /**
     * Starts as true, so rows bound before setList get the dark styling.
     */
    private var isDarkMode: Boolean  = true

    override fun getItemCount(): Int {
        if(items.size>0)
            return items.size
        else return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<RawTransferRequestBinding>(
            LayoutInflater.from(parent.context),
            R.layout.raw_transfer_request,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * The preference is read again on every call, so a theme change applies at the next setList.
     * The list is kept by reference, so removeItem also changes the caller's list.
     */
    fun setList(requestList: ArrayList<Result>) {
        SharedPreferenceManager.init(context)
        isDarkMode = SharedPreferenceManager.read(ISDARKMODEENBLE,true)!!
        items = requestList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = items[position]
        holder.binding.data = data
        holder.binding.txtUSername.text=getMaskEmail(data.transferTo)
        // Both branches set the same six views. A recycled holder would otherwise keep the
        // backgrounds and arrow icon of the theme it was last bound with.
        if(isDarkMode){
            holder.binding.rowFG.background = context.resources.getDrawable(R.drawable.transparant_radious_black)
            holder.binding.deleteReq.background = context.resources.getDrawable(R.drawable.white_edittext_border)
            holder.binding.acceptReq.background = context.resources.getDrawable(R.drawable.white_edittext_border)
            holder.binding.txtAccept.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.txtDelete.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.txtArrow.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_right_arrow_white,0,0,0)
        }
        else{
            holder.binding.deleteReq.background = context.resources.getDrawable(R.drawable.black_edittext_border)
            holder.binding.rowFG.background = context.resources.getDrawable(R.drawable.transparant_radious_grey)
            holder.binding.acceptReq.background = context.resources.getDrawable(R.drawable.black_edittext_border)
            holder.binding.txtArrow.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrow_right_black_24dp,0,0,0)
            holder.binding.txtAccept.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.txtDelete.setTextColor(context.resources.getColor(R.color.white))
        }



        // Lets the base adapter's item manager restore or close this row's open state for this
        // position, because row views are reused.
        mItemManger.bindView(holder.itemView, position)

        //set show mode.
        holder.binding.swipe.showMode = SwipeLayout.ShowMode.LayDown

        //add drag edge.
        holder.binding.swipe.addDrag(
            SwipeLayout.DragEdge.Right,
            holder.binding.swipe.findViewById(R.id.bottom_wrapper1)
        )
        // No bottom view is given for the left edge.
        holder.binding.swipe.addDrag(SwipeLayout.DragEdge.Left, null)

        //swipe listener in action.
        holder.swipeListener?.let { holder.binding.swipe.removeSwipeListener(it) }
        val listener = object : SwipeLayout.SwipeListener {

            override fun onClose(layout: SwipeLayout) {
                Log.d("swip", "close")
                // Brings the arrow back once the row is fully closed, undoing the hiding in
                // onUpdate.
                holder.binding.txtArrow.visibility = View.VISIBLE
            }

            override fun onOpen(layout: SwipeLayout) {
                Log.d("swip", "open")
            }

            override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
                Log.d("swip", "update")
                // Hides the arrow while the row is being dragged or is open.
                holder.binding.txtArrow.visibility = View.INVISIBLE
            }

            override fun onStartClose(layout: SwipeLayout) {}

            override fun onStartOpen(layout: SwipeLayout) {}

            override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
                Log.d("swip", "rels")
            }
        }
        // Kept on the holder so the next bind of this view can remove it.
        holder.swipeListener = listener
        holder.binding.swipe.addSwipeListener(listener)

        // Code 1 means accept. The position is captured at bind time. removeItem's full refresh
        // rebinds the rows, which renews the captured positions after a deletion.
        holder.binding.acceptReq.setOnClickListener {
            itemClick.onItemClicked(
                data,
                1,
                position
            )

        }

        holder.binding.deleteReq.setOnClickListener {
            itemClick.onItemClicked(
                data,
                0,
                position
            )
        }

        holder.binding.rowFG.setOnClickListener {
            itemClick.onItemClicked(
                data,
                2,
                position
            )
        }

    }

    fun setAccepeted(pos: Int, accepted: Boolean) {
        val result = items[pos]
        notifyDataSetChanged()
    }

    /**
     * A value of -1 is ignored. Any other position outside the list makes removeAt throw. The full
     * refresh rebinds every row so the positions captured in the click listeners stay current.
     */
    fun removeItem(pos: Int) {
        if (pos != -1) {
            items.removeAt(pos)
            notifyDataSetChanged()

        }


    }

    fun getItem(pos: Int): Result {
        return items[pos]
    }

    /**
     * Every row uses R.id.swipe, so each row layout must contain a SwipeLayout with that id.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }


    /**
     * Keeps this holder's current swipe listener between binds.
     */
    class ViewHolder(val binding: RawTransferRequestBinding) : RecyclerView.ViewHolder(binding.root) {
        var swipeListener: SwipeLayout.SwipeListener? = null
    }


}
