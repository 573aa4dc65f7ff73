/*
 * Holds two ints; the constructor takes a Function1 but stores nothing from it.
 */
package app.events;

import kotlin.jvm.functions.Function1;

public final class IntPair {

    public final int first;
    public final int second;

    public IntPair(int first, int second, Function1 action1) {
        this.first = first;
        this.second = second;
    }
}
