/*
 * Combines l_2 with Function1, so instances also take one argument.
 */
package app.reflect.types;

import kotlin.jvm.functions.Function1;

public interface n_2 extends l_2, Function1 {
}
