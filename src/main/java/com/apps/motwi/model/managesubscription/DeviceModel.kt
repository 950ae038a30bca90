package com.apps.motwi.model.managesubscription

import java.io.Serializable

/**
 * The device model a subscription belongs to. No screen reads its details, so none are kept.
 */
class DeviceModel : Serializable
