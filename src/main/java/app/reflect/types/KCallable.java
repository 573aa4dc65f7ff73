/*
 * Describes a callable member that can be run positionally through call or with an argument map
 * through callBy, and that exposes its name, parameters, q_2 return type, visibility and modifier
 * flags.
 */
package app.reflect.types;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KVisibility;
import java.util.List;
import java.util.Map;

public interface KCallable extends KAnnotatedElement {
    Object call(Object... args);

    Object callBy(Map args);

    String getName();

    List getParameters();

    q_2 getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
