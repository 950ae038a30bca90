package com.apps.motwi.utility.swiptoaswer

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe-to-reply on the chat list: a message dragged to the right far enough opens the reply for
 * it ([SwipeControllerActions.showReplyUI]) and springs back; no message is removed. The drag is
 * held to a quarter of the row width.
 */
class MessageSwipeController(
    private val context: Context,
    private val swipeControllerActions: SwipeControllerActions
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, ItemTouchHelper.RIGHT)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /** Past this part of the row width the swipe counts; the drag itself stops at MAX_DRAG. */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = SWIPE_THRESHOLD

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        // Redrawing the row puts it back in place.
        viewHolder.bindingAdapter?.notifyItemChanged(position)
        swipeControllerActions.showReplyUI(position)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val limit = viewHolder.itemView.width * MAX_DRAG
        super.onChildDraw(c, recyclerView, viewHolder, dX.coerceAtMost(limit), dY, actionState, isCurrentlyActive)
    }

    private companion object {
        const val SWIPE_THRESHOLD = 0.2f
        const val MAX_DRAG = 0.25f
    }
}
