/*
 * Checks getMaskEmail: a nine-character name keeps two characters at each end with five stars, a
 * five-character name keeps one at each end, and empty stays empty.
 */
package com.apps.motwi.utility

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MaskStringTest {
    @Test
    fun maskEmailKeepsEdgesOfTheNameAndTheDomain() {
        assertEquals("jo*****th@example.com", getMaskEmail("johnsmith@example.com"))
        assertEquals("a***e@example.com", getMaskEmail("annie@example.com"))
        assertEquals("", getMaskEmail(""))
    }
}
