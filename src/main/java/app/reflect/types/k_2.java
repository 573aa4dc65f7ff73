/*
 * Extends o_2 with writing: getSetter returns a j, and set takes a receiver and value.
 */
package app.reflect.types;

public interface k_2 extends o_2, p_2 {
    j getSetter();

    void set(Object receiver, Object value);
}
