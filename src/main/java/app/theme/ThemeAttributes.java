/*
 * Holds one shared static array of twelve integer constants; nothing here reads or changes it.
 */
package app.theme;

public abstract class ThemeAttributes {

    public static final int[] attributes = {16842948, 16842987, 16842993, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968787, 2130968861, 2130968897, 2130968914};
}
