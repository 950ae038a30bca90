package com.apps.motwi.utility

import android.location.Address
import java.util.Locale

/**
 * Fallback for reverse geocoding when the device has no Geocoder backend: with no address service
 * to ask, the place is described by its coordinates, so callers always get one address to show.
 */
object MyGeocoder {

    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        if (maxResults < 1) return emptyList()
        val text = String.format(Locale.US, "%.5f, %.5f", latitude, longitude)
        val address = Address(Locale.getDefault())
        address.latitude = latitude
        address.longitude = longitude
        address.setAddressLine(0, text)
        address.featureName = text
        address.thoroughfare = ""
        address.locality = ""
        return listOf(address)
    }
}
