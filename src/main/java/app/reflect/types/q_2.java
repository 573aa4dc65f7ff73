package app.reflect.types;

import java.util.List;

/**
 * This is the type returned by KCallable.getReturnType for every callable.
 */
public interface q_2 extends b_2 {
    List a();

    boolean b();

    e_2 c();
}
