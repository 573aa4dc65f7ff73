/*
 * Creates shared static defaults when the class initializes, calling g5.a_2.B with one G7.o_2
 * before building themeDefaults from another.
 */
package app.xray.ui;

public abstract class ThemeDefaults {
    public static final E1.k_2 textStyleDefaults = new E1.k_2(d1_2.A);
    public static final E1.x0_2 iconDefaults = new E1.x0_2(c1_2.A);
    public static final S0.d1_2 themeDefaults;

    static {
        g5.a_2.B(new G7.o_2(24));
        G7.o_2 factory = new G7.o_2(25);
        themeDefaults = new S0.d1_2(factory);
    }
}
