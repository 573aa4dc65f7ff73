package app.reflect.types;

/**
 * This is the type returned by k_2.getSetter; it declares no members itself.
 */
public interface j extends h_2, a7.p_2 {
}
