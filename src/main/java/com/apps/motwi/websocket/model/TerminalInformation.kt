/*
 * Holds one device's terminal status flags and readings, used by TerminalInfo.Result. Every field
 * is nullable, and createdOn, gspSignalStrenght and voltageLevel stay reassignable.
 */
package com.apps.motwi.websocket.model

data class TerminalInformation(

        val idTerminal: Int?,
        val acc: Boolean?,
        val alarmType: String?,
        val charge: Boolean?,
        var createdOn: Long?,
        val defense: Boolean?,
        val gpstracking: Boolean?,
        var gspSignalStrenght: Int?,
        val id: Int?,
        val imei: Long?,
        val oilAndElectricity: Boolean?,
        val voltage: Int?,
        var voltageLevel: Int?

)
