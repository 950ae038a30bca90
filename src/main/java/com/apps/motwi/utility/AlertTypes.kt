/*
 * Gives each alert kind a fixed code string, and toString returns that code, so interpolating a
 * constant yields the code instead of its name.
 */
package com.apps.motwi.utility

enum class AlertTypes(val value: String) {
    NORMAL("$00"),
    SOS("$01"),
    POWERCUTALARM("$02"),
    VIBRATIONALARM("$03"),
    ENTERFENCEALARM("$04"),
    EXITFENCEALARM("$05"),
    OVERSPEEDALARM("$06"),
    MOVINGALARM("$09"),
    ENTERGPSDEADZONEALARM("$0A"),
    EXITGPSDEADZONEALARM("$0B"),
    POWERONALARM("$0C"),
    GPSFIRSTFIXNOTICE("$0D"),
    LOWBATTERYALARM("$0E"),
    LOWBATTERYPROTECTIONALARM("$0F"),
    SIMCHANGENOTICE("$10"),
    POWEROFFALARM("$11"),
    AIRPLANEMODEALARM("$12"),
    DISASSEMBLEALARM("$13"),
    DOORALARM("$14"),
    SHUTDOWNALARMDUETOLOWPOWER("$15"),
    HARSHACCELETATIONALARM("$29"),
    HARSHBRAKINGALARM("$30"),
    SHARPLEFTTURNALARM("$2A"),
    SHARPRIGHTTURNALARM("$2B"),
    SHARPCRASHALARM("$2C"),
    PULLALARM("$32"),
    FALLALARM("$23"),
    /**
     * Escaped because $FE would otherwise be a string template; codes starting with a digit need
     * no escape.
     */
    ACCONALARM("\$FE"),
    ACCOFFALARM("\$FF");

    override fun toString(): String {
        return value
    }
}
