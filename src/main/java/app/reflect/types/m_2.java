package app.reflect.types;

/**
 * get takes no receiver, unlike o_2's get(receiver).
 */
public interface m_2 extends p_2, a7.a_2 {
    Object get();
}
