/*
 * Subtype of g_2 that declares no members of its own.
 */
package app.reflect.types;

public interface l_2 extends g_2 {
}
