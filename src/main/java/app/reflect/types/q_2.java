/*
 * Annotated element with three accessors, a, b and c, which return a List, a boolean and a
 * KClassifier.
 */
package app.reflect.types;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import java.util.List;

public interface q_2 extends KAnnotatedElement {
    List a();

    boolean b();

    KClassifier c();
}
