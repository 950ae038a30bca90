/*
 * Stand-in for SwipeLayout of AndroidSwipeLayout (com.daimajia.swipe), which no registry serves:
 * a FrameLayout whose last child (the surface) can be dragged aside to reveal the other children
 * (the bottom views, one per edge) and snaps open or closed when released. A bottom view is
 * bound to an edge with addDrag, or else by its layout_gravity (none: the right edge). In
 * PullOut mode the bottom view moves in with the surface; in LayDown mode it lies still under it.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge {Left, Top, Right, Bottom}

    public enum ShowMode {LayDown, PullOut}

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        /** The surface moved to (leftOffset, topOffset). */
        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /**
     * The open state is private here and cannot be read. The library makes its Status public, with
     * the values Open, Close and Middle, and returns it from getOpenStatus.
     */
    private enum Status {Closed, Opening, Open, Closing}

    private final Map<DragEdge, View> dragEdges = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private final float minFlingVelocity;
    private boolean edgesFromXml;
    private ShowMode showMode = ShowMode.PullOut;
    private DragEdge currentEdge;
    /** Offset of the surface along the current edge's axis, towards that edge's opposite side. */
    private int surfaceOffset;
    private Status status = Status.Closed;
    /** open(false) came before the first layout: open when the sizes are known. */
    private boolean openOnLayout;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs only go to FrameLayout here, so the XML attributes drag_edge and show_mode are
     * ignored, unlike in the library, which reads them. The show mode stays PullOut until
     * setShowMode is called.
     */
    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, dragCallback);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 4f;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    /** Reveals {@code child} when the surface is dragged away from {@code dragEdge}; null unbinds the edge. */
    public void addDrag(DragEdge dragEdge, @Nullable View child) {
        edgesFromXml = false;
        if (child == null) {
            dragEdges.remove(dragEdge);
        } else {
            dragEdges.put(dragEdge, child);
        }
        if (currentEdge == dragEdge && child == null) {
            currentEdge = null;
            surfaceOffset = 0;
            status = Status.Closed;
        }
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    /** Slides the surface back over the bottom views. */
    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        openOnLayout = false;
        View surface = getSurfaceView();
        if (surface == null || currentEdge == null) {
            return;
        }
        if (smooth) {
            dragHelper.smoothSlideViewTo(surface, 0, 0);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            moveSurfaceTo(0);
        }
    }

    /** Slides the surface fully aside on the first bound edge, or on the one last opened. */
    public void open(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (currentEdge == null) {
            currentEdge = firstEdge();
            if (currentEdge == null) {
                return;
            }
        }
        if (!smooth && getWidth() == 0) {
            openOnLayout = true;
            return;
        }
        int target = openOffset(currentEdge);
        if (smooth) {
            boolean horizontal = isHorizontal(currentEdge);
            dragHelper.smoothSlideViewTo(surface, horizontal ? target : 0, horizontal ? 0 : target);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            moveSurfaceTo(target);
        }
    }

    @Nullable
    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Nullable
    private DragEdge firstEdge() {
        for (DragEdge edge : DragEdge.values()) {
            if (dragEdges.containsKey(edge)) {
                return edge;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (dragEdges.isEmpty()) {
            edgesFromXml = true;
            bindEdgesByGravity();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (edgesFromXml) {
            bindEdgesByGravity();
        }
    }

    private void bindEdgesByGravity() {
        dragEdges.clear();
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int gravity = GravityCompat.getAbsoluteGravity(
                    ((LayoutParams) child.getLayoutParams()).gravity, ViewCompat.getLayoutDirection(this));
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                dragEdges.put(DragEdge.Left, child);
            } else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                dragEdges.put(DragEdge.Top, child);
            } else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                dragEdges.put(DragEdge.Bottom, child);
            } else {
                dragEdges.put(DragEdge.Right, child);
            }
        }
    }

    private static boolean isHorizontal(DragEdge edge) {
        return edge == DragEdge.Left || edge == DragEdge.Right;
    }

    /** Surface offset when fully open on {@code edge}: the bottom view's size, signed. */
    private int openOffset(DragEdge edge) {
        View bottom = dragEdges.get(edge);
        if (bottom == null) {
            return 0;
        }
        switch (edge) {
            case Left:
                return bottom.getMeasuredWidth();
            case Right:
                return -bottom.getMeasuredWidth();
            case Top:
                return bottom.getMeasuredHeight();
            default:
                return -bottom.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        boolean openedNow = openOnLayout && currentEdge != null;
        if (openedNow) {
            surfaceOffset = openOffset(currentEdge);
            openOnLayout = false;
        }
        if (currentEdge != null) {
            surfaceOffset = clamp(surfaceOffset, currentEdge);
        }
        int dx = currentEdge != null && isHorizontal(currentEdge) ? surfaceOffset : 0;
        int dy = currentEdge != null && !isHorizontal(currentEdge) ? surfaceOffset : 0;
        surface.layout(dx, dy, dx + width, dy + height);
        for (Map.Entry<DragEdge, View> entry : dragEdges.entrySet()) {
            layoutBottomView(entry.getKey(), entry.getValue(), width, height,
                    entry.getKey() == currentEdge ? surfaceOffset : 0);
        }
        if (openedNow) {
            updateStatus();
        }
    }

    private void layoutBottomView(DragEdge edge, View view, int width, int height, int offset) {
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        boolean pullOut = showMode == ShowMode.PullOut;
        switch (edge) {
            case Left: {
                int l = pullOut ? offset - w : 0;
                view.layout(l, 0, l + w, height);
                break;
            }
            case Right: {
                int l = pullOut ? width + offset : width - w;
                view.layout(l, 0, l + w, height);
                break;
            }
            case Top: {
                int t = pullOut ? offset - h : 0;
                view.layout(0, t, width, t + h);
                break;
            }
            default: {
                int t = pullOut ? height + offset : height - h;
                view.layout(0, t, width, t + h);
                break;
            }
        }
        view.setVisibility(edge == currentEdge && offset != 0 ? VISIBLE : INVISIBLE);
    }

    private int clamp(int offset, DragEdge edge) {
        int open = openOffset(edge);
        return open >= 0 ? Math.max(0, Math.min(open, offset)) : Math.min(0, Math.max(open, offset));
    }

    private void moveSurfaceTo(int offset) {
        if (currentEdge == null) {
            return;
        }
        surfaceOffset = clamp(offset, currentEdge);
        requestLayout();
        onSurfaceMoved();
    }

    private void onSurfaceMoved() {
        View surface = getSurfaceView();
        if (surface != null) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onUpdate(this, surface.getLeft(), surface.getTop());
            }
        }
        updateStatus();
    }

    private void updateStatus() {
        Status old = status;
        int open = currentEdge == null ? 0 : openOffset(currentEdge);
        Status now;
        if (surfaceOffset == 0) {
            now = Status.Closed;
        } else if (surfaceOffset == open) {
            now = Status.Open;
        } else {
            now = old == Status.Closed || old == Status.Opening ? Status.Opening : Status.Closing;
        }
        if (now == old) {
            return;
        }
        status = now;
        List<SwipeListener> listeners = new ArrayList<>(swipeListeners);
        if (old == Status.Closed) {
            for (SwipeListener listener : listeners) listener.onStartOpen(this);
        } else if (old == Status.Open) {
            for (SwipeListener listener : listeners) listener.onStartClose(this);
        }
        if (now == Status.Open) {
            for (SwipeListener listener : listeners) listener.onOpen(this);
        } else if (now == Status.Closed) {
            for (SwipeListener listener : listeners) listener.onClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragEdges.isEmpty() || !isEnabled()) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEdges.isEmpty() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return dragEdges.containsKey(DragEdge.Left) || dragEdges.containsKey(DragEdge.Right) ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return dragEdges.containsKey(DragEdge.Top) || dragEdges.containsKey(DragEdge.Bottom) ? getHeight() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (currentEdge == null || surfaceOffset == 0) {
                DragEdge edge = left > 0 ? DragEdge.Left : left < 0 ? DragEdge.Right : null;
                if (edge != null && dragEdges.containsKey(edge)) {
                    currentEdge = edge;
                }
            }
            return currentEdge != null && isHorizontal(currentEdge) ? clamp(left, currentEdge) : 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (currentEdge == null || surfaceOffset == 0) {
                DragEdge edge = top > 0 ? DragEdge.Top : top < 0 ? DragEdge.Bottom : null;
                if (edge != null && dragEdges.containsKey(edge)
                        && (currentEdge == null || !isHorizontal(currentEdge))) {
                    currentEdge = edge;
                }
            }
            return currentEdge != null && !isHorizontal(currentEdge) ? clamp(top, currentEdge) : 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (currentEdge == null) {
                return;
            }
            surfaceOffset = isHorizontal(currentEdge) ? left : top;
            View bottom = dragEdges.get(currentEdge);
            if (bottom != null) {
                layoutBottomView(currentEdge, bottom, getWidth(), getHeight(), surfaceOffset);
            }
            onSurfaceMoved();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            if (currentEdge == null) {
                return;
            }
            int open = openOffset(currentEdge);
            float velocity = isHorizontal(currentEdge) ? xvel : yvel;
            boolean towardsOpen = open < 0 ? velocity < -minFlingVelocity : velocity > minFlingVelocity;
            boolean towardsClose = open < 0 ? velocity > minFlingVelocity : velocity < -minFlingVelocity;
            boolean pastHalf = Math.abs(surfaceOffset) > Math.abs(open) / 2;
            if (towardsOpen || (pastHalf && !towardsClose)) {
                open(true);
            } else {
                close(true);
            }
        }
    };
}
