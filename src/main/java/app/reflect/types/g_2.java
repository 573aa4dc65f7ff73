/*
 * Extends KCallable with external, infix, inline and operator flags, and makes it a
 * kotlin.Function.
 */
package app.reflect.types;

import kotlin.Function;

public interface g_2 extends KCallable, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
