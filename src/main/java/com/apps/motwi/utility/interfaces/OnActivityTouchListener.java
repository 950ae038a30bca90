/*
 * Callback that receives one MotionEvent for each touch it is handed.
 */
package com.apps.motwi.utility.interfaces;

import android.view.MotionEvent;

public interface OnActivityTouchListener {
        void getTouchCoordinates(MotionEvent ev);
 }
