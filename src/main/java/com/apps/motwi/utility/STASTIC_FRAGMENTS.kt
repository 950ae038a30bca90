/*
 * Three time-range constants, each carrying its own name as a string.
 */
package com.apps.motwi.utility

enum class STASTIC_FRAGMENTS(val toString: String) {
    DAYS("DAYS"),
    WEEKS("WEEKS"),
    MONTHS("MONTHS")
}
