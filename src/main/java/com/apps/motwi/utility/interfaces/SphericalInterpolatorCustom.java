/*
 * Computes a point along the great-circle arc between two coordinates. The haversine helper gives
 * the central angle, and interpolate weights both endpoints as unit vectors with spherical-linear
 * coefficients. It then converts the blended vector back to latitude and longitude in degrees.
 */
package com.apps.motwi.utility.interfaces;

import com.google.android.gms.maps.model.LatLng;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

/**
 * Interpolator based on great circle arcs on a unit sphere.
 */
public class SphericalInterpolatorCustom implements LatLngInterpolatorNew {

    @Override
    public LatLng interpolate(float fraction, LatLng a, LatLng b) {
        double fromLat = toRadians(a.latitude);
        double fromLng = toRadians(a.longitude);
        double toLat = toRadians(b.latitude);
        double toLng = toRadians(b.longitude);
        double cosFromLat = cos(fromLat);
        double cosToLat = cos(toLat);

        // Computes Spherical interpolation coefficients.
        double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
        double sinAngle = sin(angle);
        // A near-zero sine means the points coincide or are almost antipodal, and the coefficients
        // would divide by about zero, so the start point is returned as it is.
        if (sinAngle < 1E-6) {
            return a;
        }
        // At fraction 0, a1 is 1 and b1 is 0, which gives a; at fraction 1 the weights swap, which
        // gives b.
        double a1 = sin((1 - fraction) * angle) / sinAngle;
        double b1 = sin(fraction * angle) / sinAngle;

        // Converts from polar to vector and interpolate.
        double x = a1 * cosFromLat * cos(fromLng) + b1 * cosToLat * cos(toLng);
        double y = a1 * cosFromLat * sin(fromLng) + b1 * cosToLat * sin(toLng);
        double z = a1 * sin(fromLat) + b1 * sin(toLat);

        // Converts interpolated vector back to polar.
        double lat = atan2(z, sqrt(x * x + y * y));
        double lng = atan2(y, x);
        return new LatLng(toDegrees(lat), toDegrees(lng));
    }

    /**
     * Returns the central angle in radians, from 0 to pi, between two points given in radians.
     */
    private double computeAngleBetween(double fromLat, double fromLng, double toLat, double toLng) {
        // Haversine's formula
        double dLat = fromLat - toLat;
        double dLng = fromLng - toLng;
        return 2 * asin(sqrt(pow(sin(dLat / 2), 2) +
                cos(fromLat) * cos(toLat) * pow(sin(dLng / 2), 2)));
    }
}
