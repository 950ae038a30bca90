package com.apps.motwi.websocket.model

/**
 * All fields are non-null, so whatever builds this must supply every value.
 */
data class TerminalInfo(
        val message: String,
        val result: List<Result>,
        val status: Int,
        val type: String
) {
    /**
     * One device's entry of a "terminal" socket message; an "EXTERNAL_VOLTAGE_INFORMATION" message
     * carries the same fields (imei, voltage, voltageLevel) under externalVoltageInformation.
     */
    data class Result(
            val terminalInformation: TerminalInformation?,
            val externalVoltageInformation: TerminalInformation? = null
    )
}
