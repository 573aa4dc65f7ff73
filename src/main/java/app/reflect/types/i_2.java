/*
 * Joins m_2 and p_2 into one type without adding members.
 */
package app.reflect.types;

public interface i_2 extends m_2, p_2 {
}
