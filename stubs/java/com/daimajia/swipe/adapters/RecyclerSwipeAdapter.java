/*
 * Stand-in for RecyclerSwipeAdapter of AndroidSwipeLayout (com.daimajia.swipe.adapters), which
 * no registry serves: a RecyclerView adapter whose rows hold a SwipeLayout; subclasses name that
 * layout's id and hand each bound row to mItemManger, which keeps the rows' open state.
 */
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.util.Attributes;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected SwipeItemManager mItemManger = new SwipeItemManager(this);

    /** Id of the SwipeLayout inside the row view of {@code position}. */
    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }

    public Attributes.Mode getMode() {
        return mItemManger.mode;
    }
}
