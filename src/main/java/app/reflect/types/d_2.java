package app.reflect.types;

/**
 * Declares no members; it only combines three other interfaces.
 */
public interface d_2 extends f_2, b_2, e_2 {
}
