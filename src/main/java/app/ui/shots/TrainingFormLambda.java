/*
 * Keeps the ten arguments needed to re-run ExportContent: an ExportState, a ConnectionState, a
 * visibility flag, five Function0 callbacks, a modifier and change flags. invoke casts the first
 * argument to a Composer and checks that the second is an Integer. It then sets bit 1 on the
 * stored flags and forwards everything in field order.
 */
package app.ui.shots;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ComposerUtils;
import app.export.session.ConnectionState;
import app.export.session.ExportState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TrainingFormLambda implements Function2 {
    public final ExportState panel;
    public final ConnectionState state;
    public final boolean visible;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function0 onSave;
    public final Function0 onDelete;
    public final Function0 onCancel;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The five callbacks are all Function0, so swapping two of them compiles but wires the wrong
     * action; keep this order in step with ExportContent's parameters.
     */
    public TrainingFormLambda(ExportState panel, ConnectionState state, boolean visible,
                       Function0 onOpen, Function0 onClose,
                       Function0 onSave, Function0 onDelete,
                       Function0 onCancel, Modifier modifier,
                       int changedFlags) {
        this.panel       = panel;
        this.state       = state;
        this.visible     = visible;
        this.onOpen      = onOpen;
        this.onClose     = onClose;
        this.onSave      = onSave;
        this.onDelete    = onDelete;
        this.onCancel    = onCancel;
        this.modifier    = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedFlagsObj).getClass();
        // For example, stored flags 48 become 49 before updateChangedFlags.
        int newFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        ChartSections.ExportContent(
                this.panel, this.state, this.visible,
                this.onOpen, this.onClose, this.onSave,
                this.onDelete, this.onCancel, this.modifier,
                composer, newFlags);
        return Unit.INSTANCE;
    }
}
