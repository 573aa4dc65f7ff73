package app.ui.shots;

/**
 * Both kinds first seek to the current playback position. Kind 0 then sets flagState to false, and
 * any other kind sets it to true.
 */
public final class ToggleFlagAction implements a7.a_2 {
    public final int kind;
    public final S0.a0_2 sessionState;
    public final S0.a0_2 flagState;
    public final app.export.session.SessionDetailViewModel viewModel;

    public ToggleFlagAction(app.export.session.SessionDetailViewModel viewModel, S0.a0_2 sessionState, S0.a0_2 flagState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.sessionState = sessionState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                long positionMs = ((app.export.session.PlaybackState) this.sessionState.getValue()).positionMs;
                // The seek uses the position read at invoke time and happens before the flag
                // changes.
                this.viewModel.seekTo(positionMs);
                this.flagState.setValue(Boolean.FALSE);
                return K6.z_2.a;
            default:
                long currentPositionMs = ((app.export.session.PlaybackState) this.sessionState.getValue()).positionMs;
                this.viewModel.seekTo(currentPositionMs);
                this.flagState.setValue(Boolean.TRUE);
                return K6.z_2.a;
        }
    }
}
