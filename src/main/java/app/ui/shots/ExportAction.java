/*
 * Runs one of several SessionDetailViewModel actions, chosen by kind, when invoked with no
 * arguments. Kinds 0 and 5 call seekForward, while kind 4 and every unlisted value call seekBack.
 * Kind 1 starts a data export, and kinds 2 and 3 start video exports. Each export first checks
 * that its exporter field on the view model is set and that playbackState currently holds a
 * LoadedState; if either check fails, it hands an error object to a state field's j method instead
 * of exporting. Every branch returns K6.z_2.a.
 */
package app.ui.shots;

public final class ExportAction implements a7.a_2 {
    /**
     * Selects the branch in invoke; it is final and set once in the constructor, so one instance
     * always performs the same action.
     */
    public final int kind;
    public final app.export.session.SessionDetailViewModel viewModel;

    public ExportAction(app.export.session.SessionDetailViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // kind is not range-checked: negative values and values above 5 fall through to default
        // and seek back.
        switch (this.kind) {
            case 0:
                app.export.session.SessionDetailViewModel.seekForward(this.viewModel);
                return K6.z_2.a;
            case 1:
                app.export.session.SessionDetailViewModel viewModel = this.viewModel;
                // This export reports through unitIsMoaState with ErrorMessage objects, while
                // kinds 2 and 3 use wobbleMoaState with ErrorResult objects.
                q7.e0_2 unitIsMoaState = viewModel.unitIsMoaState;
                app.export.ExportContext exportContext = viewModel.clock;
                // The exporter is checked before the session, so if both are missing the only
                // message sent is "Export not available".
                if (exportContext == null) {
                    app.export.session.ErrorMessage errorMessage = new app.export.session.ErrorMessage("Export not available");
                    // getClass() throws NullPointerException here if unitIsMoaState is null,
                    // before j is reached; its result is discarded.
                    unitIsMoaState.getClass();
                    unitIsMoaState.j(null, errorMessage);
                } else {
                    // Reads the current playbackState value once; any value that is not a
                    // LoadedState, null included, takes the "Session not loaded" path.
                    app.export.session.RecordingUiState value = (app.export.session.RecordingUiState) viewModel.playbackState.getValue();
                    if (!(value instanceof app.export.session.LoadedState)) {
                        app.export.session.ErrorMessage errorMessage2 = new app.export.session.ErrorMessage("Session not loaded");
                        unitIsMoaState.getClass();
                        unitIsMoaState.j(null, errorMessage2);
                    } else {
                        app.export.session.LoadedState loadedState = (app.export.session.LoadedState) value;
                        // Passes the view model's scope, two nulls, a new SessionExporter built
                        // from the view model, the loaded state and the export context, and the
                        // constant 3 to n7.C_2.A.
                        n7.C_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new app.export.session.SessionExporter(viewModel, loadedState, exportContext, null), 3);
                    }
                }
                return K6.z_2.a;
            case 2:
                app.export.session.SessionDetailViewModel viewModel2 = this.viewModel;
                // The video kinds need videoPlayer as their exporter and report failures to
                // wobbleMoaState as ErrorResult values.
                q7.e0_2 wobbleMoaState = viewModel2.wobbleMoaState;
                app.export.VideoExporter videoExporter = viewModel2.videoPlayer;
                // The checks run in a fixed order (exporter, then loaded state, then video path),
                // and the first one that fails decides the single message sent.
                if (videoExporter == null) {
                    app.export.session.ErrorResult errorResult = new app.export.session.ErrorResult("Video export not available");
                    wobbleMoaState.getClass();
                    wobbleMoaState.j(null, errorResult);
                } else {
                    app.export.session.RecordingUiState value2 = (app.export.session.RecordingUiState) viewModel2.playbackState.getValue();
                    if (!(value2 instanceof app.export.session.LoadedState)) {
                        app.export.session.ErrorResult errorResult2 = new app.export.session.ErrorResult("Session not loaded");
                        wobbleMoaState.getClass();
                        wobbleMoaState.j(null, errorResult2);
                    } else {
                        app.export.session.LoadedState loadedState2 = (app.export.session.LoadedState) value2;
                        String videoPath = loadedState2.session.videoPath;
                        // A null or empty videoPath counts as no recording; for example "" fails
                        // length() != 0 and yields "No video recorded for this session".
                        if (videoPath != null && videoPath.length() != 0) {
                            // Reached only when all three checks pass; the non-empty path goes
                            // into the session VideoExporter handed to n7.C_2.A.
                            n7.C_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), null, null, new app.export.session.VideoExporter(viewModel2, loadedState2, videoExporter, videoPath, null), 3);
                        } else {
                            app.export.session.ErrorResult errorResult3 = new app.export.session.ErrorResult("No video recorded for this session");
                            wobbleMoaState.getClass();
                            wobbleMoaState.j(null, errorResult3);
                        }
                    }
                }
                return K6.z_2.a;
            // Same checks and messages as kind 2; only the object handed to n7.C_2.A differs, here
            // a VideoWithDataExporter.
            case 3:
                app.export.session.SessionDetailViewModel viewModel3 = this.viewModel;
                q7.e0_2 wobbleMoaState2 = viewModel3.wobbleMoaState;
                app.export.VideoExporter videoExporter2 = viewModel3.videoPlayer;
                if (videoExporter2 == null) {
                    app.export.session.ErrorResult errorResult4 = new app.export.session.ErrorResult("Video export not available");
                    wobbleMoaState2.getClass();
                    wobbleMoaState2.j(null, errorResult4);
                } else {
                    app.export.session.RecordingUiState value3 = (app.export.session.RecordingUiState) viewModel3.playbackState.getValue();
                    if (!(value3 instanceof app.export.session.LoadedState)) {
                        app.export.session.ErrorResult errorResult5 = new app.export.session.ErrorResult("Session not loaded");
                        wobbleMoaState2.getClass();
                        wobbleMoaState2.j(null, errorResult5);
                    } else {
                        app.export.session.LoadedState loadedState3 = (app.export.session.LoadedState) value3;
                        String videoPathWithData = loadedState3.session.videoPath;
                        if (videoPathWithData != null && videoPathWithData.length() != 0) {
                            n7.C_2.A(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel3), null, null, new app.export.session.VideoWithDataExporter(viewModel3, loadedState3, videoExporter2, videoPathWithData, null), 3);
                        } else {
                            app.export.session.ErrorResult errorResult6 = new app.export.session.ErrorResult("No video recorded for this session");
                            wobbleMoaState2.getClass();
                            wobbleMoaState2.j(null, errorResult6);
                        }
                    }
                }
                return K6.z_2.a;
            // Kind 4 repeats the default branch and kind 5 repeats kind 0, so each seek method is
            // reached through more than one kind value.
            case 4:
                app.export.session.SessionDetailViewModel.seekBack(this.viewModel);
                return K6.z_2.a;
            case 5:
                app.export.session.SessionDetailViewModel.seekForward(this.viewModel);
                return K6.z_2.a;
            default:
                app.export.session.SessionDetailViewModel.seekBack(this.viewModel);
                return K6.z_2.a;
        }
    }
}
