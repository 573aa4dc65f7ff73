package app.reflect.types;

/**
 * Type returned by o_2.getGetter; it adds no members of its own.
 */
public interface n_2 extends l_2, a7.l_2 {
}
