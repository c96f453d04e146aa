/*
 * Checks RadioState as a key-value store: seeded keys start at their defaults (false and 0), an
 * unknown key reads null until it is put, and an empty key is refused with
 * IllegalArgumentException.
 */
package com.evrelor.antenazagreb.radio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RadioStateTest {

    @Test
    fun seededKeysHoldValuesAndEmptyKeysAreRefused() {
        assertEquals(false, RadioState.get(RadioState.KEY_BOOLEAN_PLAY_WHEN_READY))
        assertEquals(0, RadioState.get(RadioState.KEY_INT_PLAYBACK_STATE))
        assertNull(RadioState.get("key_never_put"))
        RadioState.put("key_never_put", "x")
        assertEquals("x", RadioState.get("key_never_put"))
        try {
            RadioState.put("", 1)
            // Reached only if put accepted the empty key, which fails the test.
            throw AssertionError("an empty key was taken")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
