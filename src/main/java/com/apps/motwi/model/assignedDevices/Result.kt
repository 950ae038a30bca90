/*
 * Holds a mutable list of Devices, which starts empty when none is given.
 */
package com.apps.motwi.model.assignedDevices

import java.util.ArrayList

data class Result(
    var devices: ArrayList<Devices> = arrayListOf(),
)
