/*
 * Checks SharePref through reflection and through its boolean flags. Every no-argument String
 * getter must read "off" before anything is stored. After each single-String setter stores its own
 * name, a second SharePref instance must read it back. The boolean flags start false, each has its
 * own entry, and writes through one instance are visible through another, which shows that storage
 * is shared rather than held in the object.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SharePrefTest : AppTest() {
    /**
     * The getter prefix is "ge", and the regex "^get?" later strips "ge" or "get". For example,
     * getFoo becomes "setFoo".
     */
    private val getters = SharePref::class.java.methods.filter { it.name.startsWith("ge") && it.returnType == String::class.java && it.parameterCount == 0 }
    private val setters = SharePref::class.java.methods.filter { it.name.startsWith("set") && it.parameterTypes.contentEquals(arrayOf(String::class.java)) }

    @Test fun everyStringSettingIsOffUntilSetThenReadsBackWhatItsSetterStored() {
        val pref = SharePref(context)
        // Equal counts let each getter be paired with one setter by name.
        assertEquals(setters.size, getters.size)
        getters.forEach { assertEquals(it.name, "off", it.invoke(pref)) }

        // Each setter stores its own method name, so setFoo writes "setFoo", which getFoo must
        // then return.
        setters.forEach { it.invoke(pref, it.name) }
        val other = SharePref(context)
        getters.forEach { assertEquals(it.name, "set" + it.name.replaceFirst(Regex("^get?"), ""), it.invoke(other)) }
    }

    @Test fun flagsAreFalseUntilSetAndEachKeepsItsOwnEntry() {
        val pref = SharePref(context)
        assertFalse(pref.isPrivacyPolicyAccepted() || pref.getPuchasedProduct() || pref.getDeviceCheck() || pref.getCastCheck())

        pref.setPurchasedProduct(true)
        pref.setDeviceCheck(true)
        val other = SharePref(context)
        assertTrue(other.getPuchasedProduct())
        assertTrue(other.getDeviceCheck())
        assertFalse(other.isPrivacyPolicyAccepted() || other.getCastCheck())

        other.setPurchasedProduct(false)
        // A value cleared through the other instance reads false here as well.
        assertFalse(pref.getPuchasedProduct())
    }
}
