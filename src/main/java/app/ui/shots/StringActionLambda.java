/*
 * Three constructors build a label-and-value bundle for MetricCard, StatLine or InfoRow, fixing
 * kind at 0, 1 or 2. Each keeps a title, a subtitle, a long id, a ValueFormatter and two flag
 * ints. extra holds the kind-specific last piece: a third String, a Modifier.Companion or a
 * general Modifier. invoke sets bit 1 on flags, passes extraFlags unchanged as the second flag
 * word and casts extra back to the type of its kind.
 */
package app.ui.shots;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ComposerUtils;
import app.format.ValueFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringActionLambda implements Function2 {
    public final int kind;
    public final String title;
    public final long id;
    public final String subtitle;
    public final ValueFormatter formatter;
    public final int flags;
    public final int extraFlags;
    /**
     * Typed Object because it holds a String for kind 0 and a modifier for kinds 1 and 2.
     */
    public final Object extra;

    /**
     * str2 goes to subtitle and str3 to extra, and invoke passes title, subtitle and extra in that
     * order before the id.
     */
    public StringActionLambda(String str, String str2, String str3, long id, ValueFormatter formatter, int i, int i2) {
        this.kind = 0;
        this.title = str;
        this.subtitle = str2;
        this.extra = str3;
        this.id = id;
        this.formatter = formatter;
        this.flags = i;
        this.extraFlags = i2;
    }

    /**
     * Puts the id between title and subtitle, matching StatLine's order; the modifier must be the
     * Modifier.Companion object.
     */
    public StringActionLambda(String str, long id, String str2, ValueFormatter formatter, Modifier.Companion modifier, int i, int i2) {
        this.kind = 1;
        this.title = str;
        this.id = id;
        this.subtitle = str2;
        this.formatter = formatter;
        this.extra = modifier;
        this.flags = i;
        this.extraFlags = i2;
    }

    /**
     * Accepts any Modifier, which InfoRow receives after the formatter.
     */
    public StringActionLambda(String str, String str2, long id, ValueFormatter formatter, Modifier modifier, int i, int i2) {
        this.kind = 2;
        this.title = str;
        this.subtitle = str2;
        this.id = id;
        this.formatter = formatter;
        this.extra = modifier;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
                String str = this.title;
                String str2 = this.subtitle;
                Object obj3 = this.extra;
                long j = this.id;
                ValueFormatter formatter = this.formatter;
                int i = this.extraFlags;
                // Example: flags 0 and extraFlags 2 reach MetricCard as updateChangedFlags(1) and
                // 2.
                ChartSections.MetricCard(str, str2, (String) obj3, j, formatter, composer, updateChangedFlags, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = ComposerUtils.updateChangedFlags(this.flags | 1);
                String str3 = this.title;
                long j2 = this.id;
                String str4 = this.subtitle;
                ValueFormatter formatter2 = this.formatter;
                Modifier.Companion modifier = (Modifier.Companion) this.extra;
                int i2 = this.extraFlags;
                ChartSections.StatLine(str3, j2, str4, formatter2, modifier, composer2, updateChangedFlags2, i2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = ComposerUtils.updateChangedFlags(this.flags | 1);
                String str5 = this.title;
                String str6 = this.subtitle;
                long j3 = this.id;
                ValueFormatter formatter3 = this.formatter;
                Modifier modifier2 = (Modifier) this.extra;
                int i3 = this.extraFlags;
                ChartSections.InfoRow(str5, str6, j3, formatter3, modifier2, composer3, updateChangedFlags3, i3);
                return Unit.INSTANCE;
        }
    }
}
