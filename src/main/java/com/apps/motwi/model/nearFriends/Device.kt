/*
 * Mutable, Java-serializable location entry whose fields all have defaults, so a no-argument
 * instance can be built.
 */
package com.apps.motwi.model.nearFriends

import java.io.Serializable

data class Device(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var timestamp : Int = 0,
    var vehicle_name : String = ""
): Serializable {

}
