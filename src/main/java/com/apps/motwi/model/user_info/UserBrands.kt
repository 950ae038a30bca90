/*
 * Pairs a message and status with a mutable java.util.ArrayList of Brands, not a read-only List.
 */
package com.apps.motwi.model.user_info

import java.util.ArrayList

data class UserBrands(
    val message: String,
    val result: ArrayList<Brands>,
    val status: Int
)
