/*
 * Captures eighteen values at construction and, each time it is invoked, forwards all of them with
 * the composer to Group4Factory.settingsPanel, so every call draws from the same inputs.
 */
package app.levelbar;

public final class ComposeContentLambda implements a7.p_2 {
    public final boolean enabled;
    public final a7.a_2 onClick;
    public final a7.l_2 onLongClick;

    public final boolean hasIcon;
    public final calibration.CalibrationState shape;
    public final a7.a_2 leadingIcon;
    public final a7.a_2 trailingIcon;
    public final a7.l_2 colors;
    public final a7.a_2 padding;
    public final app.export.session.MountingProfileUiState singleLine;
    public final boolean isChecked;
    public final float xScale;
    public final app.sensor.SensorViewModel onValueChange;
    public final a7.q_2 placeholder;
    public final a7.l_2 onBlur;
    public final a7.l_2 label;
    public final a7.a_2 supportingText;
    public final a7.a_2 onReset;

    /**
     * Every field is final and assigned only here, so repeated invocations reuse identical inputs.
     */
    public  ComposeContentLambda(
            final boolean enabled,
            final a7.a_2 onClick,
            final a7.l_2 onLongClick,
            final boolean hasIcon,
            final calibration.CalibrationState shape,
            final a7.a_2 leadingIcon,
            final a7.a_2 trailingIcon,
            final a7.l_2 colors,
            final a7.a_2 padding,
            final app.export.session.MountingProfileUiState singleLine,
            final boolean isChecked,
            final float xScale,
            final app.sensor.SensorViewModel onValueChange,
            final a7.q_2 placeholder,
            final a7.l_2 onBlur,
            final a7.l_2 label,
            final a7.a_2 supportingText,
            final a7.a_2 onReset,
            final int flags) {
        super();

        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.hasIcon = hasIcon;
        this.shape = shape;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.colors = colors;
        this.padding = padding;
        this.singleLine = singleLine;
        this.isChecked = isChecked;
        this.xScale = xScale;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.onBlur = onBlur;
        this.label = label;
        this.supportingText = supportingText;
        this.onReset = onReset;
    }

    @Override
    public Object invoke(Object o, Object o2) {

        // Only the first argument is read; it must be an S0.m_2, or the cast throws
        // ClassCastException.
        final S0.m_2 composer = (S0.m_2) o;

        // The value passed on as changed comes from S0.s_2.H(1) on every call, not from any
        // captured state.
        final int changed =
                S0.s_2.H(1);

        // Arguments go in constructor order, followed by composer and changed; several are a7.a_2
        // or a7.l_2, so swapping two of the same type would still compile but would feed the wrong
        // callback.
        Group4Factory.settingsPanel(enabled,
                onClick,
                onLongClick,
                hasIcon,
                shape,
                leadingIcon,
                trailingIcon,
                colors,
                padding,
                singleLine,
                isChecked,
                xScale,
                onValueChange,
                placeholder,
                onBlur,
                label,
                supportingText,
                onReset,
                composer,
                changed);

        // K6.z_2.a is returned whatever settingsPanel does, so callers get no result from it.
        return K6.z_2.a;
    }
}
