/*
 * Stand-in for EasySnackBar (com.sun.easysnackbar), which no registry serves: a snackbar that
 * shows a view inflated by the app instead of a text, at the bottom or at the top of the screen.
 * Hands on to material's Snackbar for showing, timing and dismissing.
 */
package com.sun.easysnackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class EasySnackBar {

    private final Snackbar snackbar;

    private EasySnackBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /** Inflates {@code layoutId} with {@code parent}'s context and layout parameters, unattached. */
    public static View convertToContentView(View parent, int layoutId) {
        ViewGroup root = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, false);
    }

    /**
     * A snackbar under {@code parent}'s window showing {@code contentView}; {@code duration} takes
     * Snackbar's LENGTH_ values or milliseconds; {@code showOnTop} puts it at the top edge.
     */
    public static EasySnackBar make(View parent, View contentView, int duration, boolean showOnTop) {
        Snackbar snackbar = Snackbar.make(parent, "", duration);
        ViewGroup snackbarView = (ViewGroup) snackbar.getView();
        snackbarView.setBackgroundColor(Color.TRANSPARENT);
        snackbarView.setPadding(0, 0, 0, 0);
        for (int i = 0; i < snackbarView.getChildCount(); i++) {
            snackbarView.getChildAt(i).setVisibility(View.GONE);
        }
        snackbarView.addView(contentView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (showOnTop) {
            ViewGroup.LayoutParams params = snackbarView.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
            } else if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
            }
            snackbarView.setLayoutParams(params);
        }
        return new EasySnackBar(snackbar);
    }

    public void show() {
        snackbar.show();
    }
}
