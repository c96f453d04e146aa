package com.evrelor.antenazagreb.utils

import com.evrelor.antenazagreb.models.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Before init, on a plain JVM: saves are dropped and reads give the defaults.
 */
class SharedPrefsTest {

    @Test
    fun beforeInitSavesNothingAndReadsDefaults() {
        SharedPrefs.saveChannel(Channel("Pop", "u", "d", "i"))
        SharedPrefs.autoPlay = false
        assertNull(SharedPrefs.getChannel())
        assertTrue(SharedPrefs.autoPlay)
    }
}
