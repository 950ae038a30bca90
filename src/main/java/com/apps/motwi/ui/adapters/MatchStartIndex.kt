/*
 * Function object that maps a regex match to its start index.
 */
package com.apps.motwi.ui.adapters

import kotlin.text.MatchResult

internal object MatchStartIndex : (MatchResult) -> Int {
    override fun invoke(match: MatchResult): Int = match.range.first
}
