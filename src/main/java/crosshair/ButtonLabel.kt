/*
 * Casts the composer to r_2 and changed to Int, then, when S accepts bits taken from the flags,
 * passes label and textColor to o4_2.c; otherwise it calls V. It always returns z_2.a.
 */
package crosshair

import K6.z_2
import P0.o4_2
import S0.r_2
import V1.v_2
import a7.q_2

class ButtonLabel(val label: String, val textColor: Long) : q_2 {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as r_2
        // A non-Int changed value throws ClassCastException here. The second argument to S is
        // false when bits 0x10 and 0x01 are 0x10 and 0x00, so 0x10 gives false and 0x11 gives
        // true.
        val flags = changed as Int
        // Emit the label text unless the composer skips this group
        if (composerImpl.S(flags and 1, (flags and 0x11) != 16)) {
            o4_2.c(
                label, null, textColor, z.c_2.D(16), v_2.k0, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composerImpl, 1597440, 0, 262058
            )
        } else {
            composerImpl.V()
        }
        return z_2.a
    }

}
