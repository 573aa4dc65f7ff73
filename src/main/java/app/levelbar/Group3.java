package app.levelbar;

import androidx.compose.runtime.MutableState;

/** Setter helper of a levelbar file's remembered flags: writes the flag into its state. */
public final class Group3 {
    public static void setFlag(MutableState state, boolean value) {
        state.setValue(value);
    }
}
