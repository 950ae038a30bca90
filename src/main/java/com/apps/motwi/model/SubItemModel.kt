/*
 * Mutable item pairing a BigInteger deviceImei with name, image, pos, icon and plateNo.
 */
package com.apps.motwi.model

import java.math.BigInteger

class SubItemModel(

        var deviceImei: BigInteger,
        var name: String,
        var image: String,
        var pos: Int,
        var icon: Int,
        var plateNo: String,
)
