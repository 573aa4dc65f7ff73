/*
 * Combines h_2 with Function2, so instances also take two arguments.
 */
package app.reflect.types;

import kotlin.jvm.functions.Function2;

public interface j extends h_2, Function2 {
}
