/*
 * Interpolates linearly between two coordinates for animating a position; for example, v = 0.5
 * between latitudes 10 and 20 gives 15, and longitude is handled the same way.
 */
package com.apps.motwi.mapUtil;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

public class RouteEvaluator implements TypeEvaluator<LatLng> {
    @Override
    public LatLng evaluate(float v, LatLng startValue, LatLng endValue) {
        double latitude = startValue.latitude + (v * (endValue.latitude - startValue.latitude));
        double longitude = startValue.longitude + (v * (endValue.longitude - startValue.longitude));
        return new LatLng(latitude, longitude);
    }
}
