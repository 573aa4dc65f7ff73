/*
 * A p_2 and Function1 that reads through a receiver, with getDelegate and an n_2 from getGetter.
 */
package app.reflect.types;

import kotlin.jvm.functions.Function1;

public interface o_2 extends p_2, Function1 {
    Object get(Object receiver);

    Object getDelegate(Object receiver);

    n_2 getGetter();
}
