/*
 * Re-runs one of two text-editing composables with a stored string, a change callback and a
 * modifier: kind 0 calls NotesSection and any other kind calls TagsSection.
 */
package app.ui.shots;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Function1 onChange;
    public final Modifier modifier;

    /**
     * i2 selects kind; invoke uses the fixed value 385 for both kinds rather than a stored flag
     * word.
     */
    public TextFieldLambda(String str, Function1 onChange, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.onChange = onChange;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                // Both branches share the 385 constant, so the two sections are re-run with the
                // same flag bits.
                int updateChangedFlags = ComposerUtils.updateChangedFlags(385);
                ChartSections.NotesSection(this.text, this.onChange, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = ComposerUtils.updateChangedFlags(385);
                ChartSections.TagsSection(this.text, this.onChange, this.modifier, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
