/*
 * Draws a checkmark icon whose text label and tint follow two flags. The checked flag chooses
 * between the enabled and the disabled label. The primary flag forces the active tint and
 * otherwise lets checked choose between muted and idle. The group is skipped when the composer
 * reports no change.
 */
package app.recording.ui;

import K6.Unit;

import P0.IconKt;

import S0.Composer;
import S0.ComposerImpl;

import a7.ComposableFunction;

import g1.Modifier;

import singleton.CursorUtil;

import app.color.TimerColors;

import t0.Theme;

import app.vector.path.VectorImage;

public final class LabelContent implements ComposableFunction {
  public final boolean checked;
  public final String enabledLabel;
  public final String disabledLabel;
  public final boolean primary;

  public LabelContent(boolean checked, String enabledLabel, String disabledLabel, boolean primary) {
    this.checked = checked;
    this.enabledLabel = enabledLabel;
    this.disabledLabel = disabledLabel;
    this.primary = primary;
  }

  @Override public final Object invoke(Object $composer, Object $changed) {
    Composer $composer_ = (Composer) $composer;
    int $changed_ = (Integer) $changed;
    boolean changedOrForced = ($changed_ & 0b11) != 0b10;
    int forceBit = $changed_ & 0b1;
    ComposerImpl composerImpl = (ComposerImpl) $composer_;
    if (composerImpl.shouldExecute(forceBit, changedOrForced)) {
      VectorImage icon = CursorUtil.checkmark();
      boolean isChecked = checked;
      // With checked true the label is enabledLabel, and with checked false it is disabledLabel,
      // whatever primary holds.
      String label = isChecked
          ? enabledLabel
          : disabledLabel;
      // Primary takes precedence: primary=false with checked=true gives muted, both false give
      // idle, and primary=true gives active either way.
      long tint = primary
          ? TimerColors.active
          : isChecked
            ? TimerColors.muted
            : TimerColors.idle;
      IconKt.Icon(
        icon,
        label,
        Theme.padding(Modifier.Companion, 24),
        tint,
        composerImpl,
        384,
        0
      );
    } else
      composerImpl.skipToGroupEnd();
    return Unit.INSTANCE;
  }
}
