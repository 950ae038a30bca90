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
     * One device's entry of a "terminal" or "EXTERNAL_VOLTAGE_INFORMATION" socket message; the
     * external battery part carries the same imei, voltage and voltageLevel fields.
     */
    data class Result(
            val terminalInformation: TerminalInformation?,
            val externalVoltageInformation: TerminalInformation?
    )
}
