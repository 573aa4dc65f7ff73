/*
 * Zero-argument callback that acts on a MountingProfileViewModel according to actionIndex: 0 sets
 * savingState to false, 1 clears the error message, 2 forgets the active profile, and any other
 * value sets savingState to true. Cases 0 and 1 do nothing when the view model is null.
 */
package app.sensor.ui;

import app.export.session.MountingProfileViewModel;
import app.sensor.PreferencesSettings;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;

public final class ProfileActionRunner implements Function0 {
    public final int actionIndex;
    public final MountingProfileViewModel session;

    public ProfileActionRunner(MountingProfileViewModel mountingProfileViewModel, int i) {
        this.actionIndex = i;
        this.session = mountingProfileViewModel;
    }

    @Override
    public final Object invoke() {
        switch (actionIndex) {
            case 0:
                MountingProfileViewModel mountingProfileViewModel = session;
                if (mountingProfileViewModel != null) {
                    Boolean bool = Boolean.FALSE;
                    MutableStateFlow stateFlowCell = mountingProfileViewModel.savingState;
                    stateFlowCell.getClass();
                    stateFlowCell.setValue(bool);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                MountingProfileViewModel mountingProfileViewModel2 = session;
                if (mountingProfileViewModel2 != null) {
                    mountingProfileViewModel2.errorMessage.setValue(null);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                MountingProfileViewModel mountingProfileViewModel3 = session;
                // Both the in-memory active profile id and the stored active_profile_id preference
                // entry are cleared, so readers of either source find no active profile.
                mountingProfileViewModel3.activeProfileId.setValue(null);
                PreferencesSettings preferencesSettings = (PreferencesSettings) mountingProfileViewModel3.settings;
                preferencesSettings.getClass();
                preferencesSettings.getSettings().getPrefs().edit().remove("active_profile_id").apply();
                return kotlin.Unit.INSTANCE;
            default:
                MountingProfileViewModel mountingProfileViewModel4 = session;
                Boolean bool2 = Boolean.TRUE;
                MutableStateFlow stateFlowCell2 = mountingProfileViewModel4.savingState;
                stateFlowCell2.getClass();
                stateFlowCell2.setValue(bool2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
