/*
 * An empty Serializable class that holds no fields and defines no behaviour.
 */
package com.apps.motwi.model.payment

import java.io.Serializable

class Metadata:Serializable{
}
