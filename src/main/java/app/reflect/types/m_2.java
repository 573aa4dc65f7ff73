/*
 * A p_2 that is also a Function0, with a get taking no arguments.
 */
package app.reflect.types;

import kotlin.jvm.functions.Function0;

public interface m_2 extends p_2, Function0 {
    Object get();
}
