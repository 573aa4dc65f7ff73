package app.reflect.types;

import java.util.List;
import java.util.Map;

/**
 * call takes positional arguments; callBy takes them as a map instead.
 */
public interface KCallable extends b_2 {
    Object call(Object... args);

    Object callBy(Map args);

    String getName();

    List getParameters();

    q_2 getReturnType();

    List getTypeParameters();

    u_2 getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
