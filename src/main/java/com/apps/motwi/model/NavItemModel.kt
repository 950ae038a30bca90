/*
 * Mutable navigation entry with name, position, icon id, header flag and nullable sub-items list.
 */
package com.apps.motwi.model

class NavItemModel(
    var name: String,
    var pos: Int,
    var icon: Int,
    var isIsheader: Boolean,
    var subItemModel: ArrayList<SubItemModel>?
)
