/*
 * Computes a point between two coordinates, where fraction 0 gives a and 1 gives b; LinearFixed
 * blends latitude and longitude in a straight line, taking the short way across the 180th
 * meridian.
 */
package com.apps.motwi.utility.interfaces;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolatorNew {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class LinearFixed implements LatLngInterpolatorNew {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // Take the shortest path across the 180th meridian.
            if (Math.abs(lngDelta) > 180) {
                // Example: 170 to -170 gives a delta of -340, which shifts to 20, so halfway lands
                // on 180.
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }
}
