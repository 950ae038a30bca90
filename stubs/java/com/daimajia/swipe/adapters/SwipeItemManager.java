/*
 * Part of the stand-in for AndroidSwipeLayout's adapters (com.daimajia.swipe.adapters), which no
 * registry serves: remembers which rows of a RecyclerSwipeAdapter are open, restores that state
 * when a row view is bound again, and in Single mode closes the other rows when one opens.
 */
package com.daimajia.swipe.adapters;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which adapter positions have an open swipe row and reapplies that state whenever a row
 * is bound; in Single mode, opening one row closes all the others.
 */
public class SwipeItemManager {

    private final RecyclerSwipeAdapter<?> adapter;
    private final Set<Integer> openPositions = new HashSet<>();
    private final Set<SwipeLayout> boundLayouts = new HashSet<>();
    Attributes.Mode mode = Attributes.Mode.Single;

    SwipeItemManager(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Ties the SwipeLayout of the row view {@code target} to adapter position {@code position}. */
    public void bindView(View target, int position) {
        int layoutId = adapter.getSwipeLayoutResourceId(position);
        SwipeLayout swipeLayout = target.getId() == layoutId && target instanceof SwipeLayout
                ? (SwipeLayout) target : (SwipeLayout) target.findViewById(layoutId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        PositionListener listener = (PositionListener) swipeLayout.getTag(layoutId);
        if (listener == null) {
            listener = new PositionListener(swipeLayout);
            swipeLayout.addSwipeListener(listener);
            swipeLayout.setTag(layoutId, listener);
            boundLayouts.add(swipeLayout);
        }
        listener.position = position;
        if (openPositions.contains(position)) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }

    /**
     * Unlike the library, which only resets its stored open state, this stub also animates every
     * bound row closed.
     */
    void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        for (SwipeLayout layout : boundLayouts) {
            layout.close(true);
        }
    }

    private final class PositionListener implements SwipeLayout.SwipeListener {
        private final SwipeLayout layout;
        int position;

        PositionListener(SwipeLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onStartOpen(SwipeLayout opening) {
            if (mode == Attributes.Mode.Single) {
                for (SwipeLayout other : boundLayouts) {
                    if (other != layout) {
                        other.close(true);
                    }
                }
                openPositions.clear();
            }
        }

        @Override
        public void onOpen(SwipeLayout opened) {
            if (mode == Attributes.Mode.Single) {
                openPositions.clear();
            }
            openPositions.add(position);
        }

        @Override
        public void onStartClose(SwipeLayout closing) {
        }

        @Override
        public void onClose(SwipeLayout closed) {
            openPositions.remove(position);
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }
    }
}
