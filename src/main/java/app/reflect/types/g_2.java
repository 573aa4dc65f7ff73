package app.reflect.types;

/**
 * Adds modifier queries; isSuspend is redeclared from KCallable with the same signature.
 */
public interface g_2 extends KCallable, K6.e_2 {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
