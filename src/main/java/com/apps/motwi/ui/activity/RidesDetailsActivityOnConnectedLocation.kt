/*
 * Location callback that accepts a possibly null location and does nothing.
 */
package com.apps.motwi.ui.activity

import android.location.Location

internal val RidesDetailsActivityOnConnectedLocation = {
        location: Location? ->  Unit
}
