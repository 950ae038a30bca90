/*
 * Mutable extra details for one device: brand, vehicle model, picture URL, vin and timestamps.
 * Every field has a default, so it can be built empty and filled in later.
 */
package com.apps.motwi.model.user_info

data class DeviceAdditionInfo(
    var id: Long = -1,
    var imei: Long = -1,
    var user_brand_id: Int = -1,
    var user_brand_name: String?=null,
    var user_vehicle_model_id: Int = -1,
    var user_vehicle_model_name: String?=null,
    var pic_url:String?=null,
    var vin:String?=null,
    var created:String?=null,
    var updated:String?=null
    )
