package com.apps.motwi.websocket

/**
 * The "type" of a live-socket message, both in the requests the app sends (start/stop location,
 * friend tracking) and in the replies it tells apart. toString holds the text sent on the wire.
 */
enum class SocketType(val toString: String) {
    locationOn("locationOn"),
    locationOff("locationOff"),
    terminal("terminal"),
    friendTrack("friendTrack"),
    friendTrackOff("friendTrackOff"),
    nearbyfriendsdeviseon("nearbyfriendsdeviseon"),
    EXTERNAL_VOLTAGE_INFORMATION("EXTERNAL_VOLTAGE_INFORMATION")
}
