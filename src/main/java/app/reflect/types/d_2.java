/*
 * Joins KDeclarationContainer, KAnnotatedElement and KClassifier in one type and adds no members.
 */
package app.reflect.types;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KDeclarationContainer;

public interface d_2 extends KDeclarationContainer, KAnnotatedElement, KClassifier {
}
