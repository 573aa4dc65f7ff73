/*
 * Checks QuaternionMath using rotations about Z built by aboutZ. wobbleMoa and angularDistance
 * measure the angle between two orientations, treating q and −q as equal, and slerp at one half
 * follows the shorter arc.
 */
package com.galvotix.sensorkit.core

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class QuaternionMathTest {
    private fun aboutZ(rad: Double) = Quaternion(0f, 0f, sin(rad / 2).toFloat(), cos(rad / 2).toFloat())

    @Test
    fun wobbleOfOneMoaRotationReadsOneMoa() {
        val oneMoa = PI / (180 * 60)
        // A 20 MOA rotation, read back and divided by 20, must give 1 within 0.02.
        assertEquals(1f, QuaternionMath.wobbleMoa(Quaternion.IDENTITY, aboutZ(oneMoa * 20)) / 20f, 0.02f)
        // q and -q are the same orientation: no wobble
        val q = aboutZ(0.3)
        assertEquals(0f, QuaternionMath.angularDistance(q, Quaternion(-q.x, -q.y, -q.z, -q.w)), 1e-3f)
    }

    @Test
    fun slerpHalfwayTakesTheShortPath() {
        val mid = QuaternionMath.slerp(Quaternion.IDENTITY, aboutZ(PI / 2), 0.5f)
        assertEquals((PI / 4).toFloat(), QuaternionMath.angularDistance(Quaternion.IDENTITY, mid), 1e-3f)
    }
}
