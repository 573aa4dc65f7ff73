/*
 * No-argument action that seeks the view model to the current time read from sessionState and then
 * writes a Boolean to flagState. It writes FALSE for kind 0 and TRUE for every other kind.
 */
package app.ui.shots;

public final class ToggleFlagAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState sessionState;
    public final androidx.compose.runtime.MutableState flagState;
    public final app.export.session.SessionDetailViewModel viewModel;

    public ToggleFlagAction(app.export.session.SessionDetailViewModel viewModel, androidx.compose.runtime.MutableState sessionState, androidx.compose.runtime.MutableState flagState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.sessionState = sessionState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // sessionState must hold a PlaybackState; otherwise the cast throws
                // ClassCastException before any seek or flag write happens.
                long positionMs = ((app.export.session.PlaybackState) this.sessionState.getValue()).getCurrentTime();
                // The seek comes before the flag write, so flagState changes only after seekTo
                // returns normally.
                this.viewModel.seekTo(positionMs);
                this.flagState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                long currentPositionMs = ((app.export.session.PlaybackState) this.sessionState.getValue()).getCurrentTime();
                this.viewModel.seekTo(currentPositionMs);
                this.flagState.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
