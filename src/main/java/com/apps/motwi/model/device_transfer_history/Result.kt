/*
 * Holds one device transfer record: old and new user, distributor and admin IDs, vehicle details
 * and request state. Without SerializedName annotations, Gson matches JSON keys to these property
 * names exactly.
 */
package com.apps.motwi.model.device_transfer_history

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so callers must null-check each field;
 * Serializable lets Java serialization write the whole record.
 */
data class Result (

	var imei				: Long? = null,
	var vin					: String? = null,
	var vehicleName			: String? = null,
	var fileUrl				: String? = null,
	var requestTime			: String? = null,
	var vehicleModelName	: String? = null,
	var created				: String? = null,
	var oldUserId			: Int? = null,
	var oldUserName			: String? = null,
	var oldDistributorId	: Int? = null,
	var oldDistributorName	: String? = null,
	var newUserId			: Int? = null,
	var newUserName			: String? = null,
	var newDistributorId	: Int? = null,
	var newDistributorName	: String? = null,
	var readRequest			: Boolean? = null,
	var transferRequestType	: Int? = null,
	var newAdminUserId		: Long? = null,
	var newUserEmail		: String? = null,
	var oldAdminUserId		: Long? = null,
	var deviceTransferState	: Int? = null,
	var oldUserEmail		: String? = null,
	var id					: Long? = null
) : Serializable
