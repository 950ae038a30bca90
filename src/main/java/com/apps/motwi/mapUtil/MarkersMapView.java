/*
 * Draws a custom marker on top of a Google map. The real map marker is added hidden; on every draw
 * pass its position is converted to screen pixels and two drawables are painted at that spot.
 * getMapAsync puts this view in as the map-ready callback, so it can store the map and redraw on
 * camera moves before passing the map on to the caller's callback.
 */
package com.apps.motwi.mapUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.apps.motwi.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MarkersMapView extends MapView implements OnMapReadyCallback {
    private GoogleMap mGoogleMap;
    private Marker mMarker;

    private Drawable mPlaceholderDrawable;
    private Drawable mCarDrawable;

    /**
     * Pixel sizes used both as drawable bounds and as offsets in drawMarker; mCarOffset is the
     * distance from the marker point to the centre of the car drawable.
     */
    private int mPlaceholderWidth = 150;
    private int mPlaceholderHeight = 150;
    private int mCarWidth = 75;
    private int mCarHeight = 75;
    private int mCarOffset = 90;
    private OnMapReadyCallback mMapReadyCallback;

    public MarkersMapView(Context context) {
        super(context);
        init(context);
    }

    public MarkersMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarkersMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MarkersMapView(Context context, GoogleMapOptions options) {
        super(context, options);
        init(context);
    }

    /**
     * Drawing after super.dispatchDraw puts the drawables on top of the map's child views.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        drawMarker(canvas);
        canvas.restore();
    }

    private void init(Context context) {
        // Clears the view group's default will-not-draw flag so its own draw pass runs.
        setWillNotDraw(false);

        mPlaceholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bike_mbp);
        // Bounds start at the origin, so drawMarker places the drawables by translating the
        // canvas.
        mPlaceholderDrawable.setBounds(0, 0, mPlaceholderWidth, mPlaceholderHeight);
        mCarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_ride_play_marker);
        mCarDrawable.setBounds(0, 0, mCarWidth, mCarHeight);

        postInvalidate();
    }

    @Override
    public void getMapAsync(OnMapReadyCallback callback) {
        // Stores the caller's callback and registers this view instead, so onMapReady runs first.
        mMapReadyCallback = callback;
        super.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // The projected point shifts with the camera, so each move forces a redraw to recompute
        // it.
        mGoogleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                invalidate();
            }
        });
        if (mMapReadyCallback != null) {
            mMapReadyCallback.onMapReady(googleMap);
        }
    }


    private void drawMarker(Canvas canvas) {
        if (mGoogleMap != null && mMarker != null) {
            // Converts the hidden marker's latitude and longitude into pixel coordinates within
            // this view.
            Point point = mGoogleMap.getProjection().toScreenLocation(mMarker.getPosition());

            canvas.save();
            // Moves the origin so the placeholder's bottom-centre sits on the marker point, for
            // example x - 75 and y - 150; the rotation pivots on that same bottom-centre to cancel
            // the camera bearing.
            canvas.translate(point.x - mPlaceholderWidth / 2, point.y - mPlaceholderHeight);
            canvas.rotate(-mGoogleMap.getCameraPosition().bearing, mPlaceholderWidth / 2, mPlaceholderHeight);
            mPlaceholderDrawable.draw(canvas);
            canvas.restore();

            // Places the car on a circle of radius mCarOffset around the point. At bearing 0 the
            // offsets are -37 and -127, so its centre is 90 px above the point; at bearing 90 they
            // are -127 and -37, so its centre is 90 px to the left.
            float backWheelXOffset = (float) (mCarOffset * Math.sin(Math.toRadians(-mGoogleMap.getCameraPosition().bearing))) - (mCarWidth / 2);
            float backWheelYOffset = (float) (-(mCarOffset) * Math.cos(Math.toRadians(-mGoogleMap.getCameraPosition().bearing))) - (mCarHeight / 2);
            // This translate has no matching restore here; the restore in dispatchDraw undoes it.
            canvas.translate(point.x + backWheelXOffset, point.y + backWheelYOffset);
            mCarDrawable.draw(canvas);
        }
    }

    public void addMarker(MarkerOptions markerOptions) {
        removeMarker();
        // Added invisible so that only the canvas drawables show it, though its position is still
        // read on every draw; mGoogleMap must already be set by onMapReady.
        mMarker = mGoogleMap.addMarker(markerOptions.visible(false));
    }

    public void removeMarker() {

        // GoogleMap.clear removes every marker, shape and overlay from the map, not only mMarker.
        mGoogleMap.clear();
        mMarker = null;
    }
}
