package app.reflect.types;

/**
 * Read through a receiver; getDelegate takes that same receiver.
 */
public interface o_2 extends p_2, a7.l_2 {
    Object get(Object receiver);

    Object getDelegate(Object receiver);

    n_2 getGetter();
}
