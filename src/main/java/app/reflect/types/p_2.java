/*
 * KCallable subtype that adds the isConst and isLateinit flags.
 */
package app.reflect.types;

public interface p_2 extends KCallable {
    boolean isConst();

    boolean isLateinit();
}
