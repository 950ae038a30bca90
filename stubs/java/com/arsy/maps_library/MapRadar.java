/*
 * Stand-in for MapRadar of google-maps-animations (com.arsy.maps_library), which no registry
 * serves: a radar on a GoogleMap around a point: an outer circle of the given radius and a
 * sweep (a ground overlay shaded from the radar colour to the tail colour) that turns round the
 * point, optionally changing direction every few seconds.
 */
package com.arsy.maps_library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;

public class MapRadar {

    private static final int SWEEP_BITMAP_SIZE = 256;
    /** Time of one full turn at radar speed 1, in milliseconds. */
    private static final long TURN_MILLIS_AT_SPEED_1 = 4000;
    /** The sweep turns one step a frame: a step posted this long after the last, so the main thread idles in between. */
    private static final long FRAME_MILLIS = 16;

    private final GoogleMap googleMap;
    private final LatLng latLng;
    private int distance = 2000;
    private int radarSpeed = 1;
    private int outerCircleStrokeWidth = 4;
    private float radarTransparency = 0.5f;
    private int radarColorStart = Color.parseColor("#2196F3");
    private int radarColorTail = Color.TRANSPARENT;
    private boolean clockwiseAnticlockwise;
    private int clockwiseAnticlockwiseSeconds = 5;
    private int outerCircleStrokeColor = Color.parseColor("#2196F3");
    private int outerCircleFillColor = Color.TRANSPARENT;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable step;
    private Circle outerCircle;
    private GroundOverlay sweep;
    private float bearing;
    private int direction = 1;

    public MapRadar(GoogleMap googleMap, LatLng latLng, Context context) {
        this.googleMap = googleMap;
        this.latLng = latLng;
    }

    /** Radius of the radar in metres. */
    public MapRadar withDistance(int distance) {
        this.distance = distance;
        return this;
    }

    /** Turns per four seconds. */
    public MapRadar withRadarSpeed(int radarSpeed) {
        this.radarSpeed = Math.max(1, radarSpeed);
        return this;
    }

    public MapRadar withOuterCircleStrokewidth(int strokeWidth) {
        this.outerCircleStrokeWidth = strokeWidth;
        return this;
    }

    /** Transparency of the sweep, 0 (opaque) to 1 (invisible). */
    public MapRadar withRadarTransparency(float transparency) {
        this.radarTransparency = transparency;
        return this;
    }

    /** Colour of the leading edge of the sweep and of its tail. */
    public MapRadar withRadarColors(int startColor, int tailColor) {
        this.radarColorStart = startColor;
        this.radarColorTail = tailColor;
        return this;
    }

    /** Whether the sweep changes direction every withClockwiseAnticlockwiseDuration seconds. */
    public MapRadar withClockWiseAnticlockwise(boolean clockwiseAnticlockwise) {
        this.clockwiseAnticlockwise = clockwiseAnticlockwise;
        return this;
    }

    public MapRadar withOuterCircleStrokeColor(int color) {
        this.outerCircleStrokeColor = color;
        return this;
    }

    public MapRadar withOuterCircleFillColor(int color) {
        this.outerCircleFillColor = color;
        return this;
    }

    public MapRadar withClockwiseAnticlockwiseDuration(int seconds) {
        this.clockwiseAnticlockwiseSeconds = Math.max(1, seconds);
        return this;
    }

    public boolean isAnimationRunning() {
        return step != null;
    }

    public void startRadarAnimation() {
        stopRadarAnimation();
        outerCircle = googleMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(distance)
                .strokeWidth(outerCircleStrokeWidth)
                .strokeColor(outerCircleStrokeColor)
                .fillColor(outerCircleFillColor));
        sweep = googleMap.addGroundOverlay(new GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromBitmap(sweepBitmap()))
                .position(latLng, distance * 2f)
                .transparency(radarTransparency)
                .bearing(bearing));
        direction = 1;
        final long turnMillis = TURN_MILLIS_AT_SPEED_1 / radarSpeed;
        final long switchMillis = clockwiseAnticlockwiseSeconds * 1000L;
        final long start = SystemClock.uptimeMillis();
        step = new Runnable() {
            private long last = start;

            @Override
            public void run() {
                long now = SystemClock.uptimeMillis();
                long totalTime = now - start;
                long deltaTime = now - last;
                last = now;
                if (clockwiseAnticlockwise && totalTime / switchMillis != (totalTime - deltaTime) / switchMillis) {
                    direction = -direction;
                }
                bearing = (bearing + direction * 360f * deltaTime / turnMillis + 360f) % 360f;
                if (sweep != null) {
                    sweep.setBearing(bearing);
                }
                handler.postDelayed(this, FRAME_MILLIS);
            }
        };
        handler.postDelayed(step, FRAME_MILLIS);
    }

    public void stopRadarAnimation() {
        if (step != null) {
            handler.removeCallbacks(step);
            step = null;
        }
        if (sweep != null) {
            sweep.remove();
            sweep = null;
        }
        if (outerCircle != null) {
            outerCircle.remove();
            outerCircle = null;
        }
    }

    private Bitmap sweepBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(SWEEP_BITMAP_SIZE, SWEEP_BITMAP_SIZE, Bitmap.Config.ARGB_8888);
        float centre = SWEEP_BITMAP_SIZE / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new SweepGradient(centre, centre,
                new int[]{radarColorTail, radarColorTail, radarColorStart},
                new float[]{0f, 0.75f, 1f}));
        new Canvas(bitmap).drawCircle(centre, centre, centre, paint);
        return bitmap;
    }
}
