/*
 * Draws an outlined box that shows the checked state of a switch. When checked, it uses padding 18
 * with a 2 dp outline in the emphasis color. When unchecked, it uses padding 24 with the default
 * outline width in the disabled color. Each branch sits in its own replaceable group, and the
 * whole group is skipped when the composer reports no change.
 */
package app.recording.ui;

import K6.Unit;

import S0.Composer;
import S0.ComposerImpl;

import a7.ComposableFunction;

import g1.Modifier;

import o0.ShapeModifiers;

import t0.BoxFactory;
import t0.Theme;

import z0.DpUnits;

import app.color.TimerColors;

public final class SwitchContent implements ComposableFunction {
  public final boolean checked;

  public SwitchContent(boolean checked) {
    this.checked = checked;
  }

  @Override public final Object invoke(Object $composer, Object $changed) {
    Composer $composer_ = (Composer) $composer;
    int $changed_ = (Integer) $changed;
    boolean changedOrForced = ($changed_ & 0b11) != 0b10;
    int forceBit = $changed_ & 0b1;
    ComposerImpl composerImpl = (ComposerImpl) $composer_;
    if (composerImpl.shouldExecute(forceBit, changedOrForced)) {
      boolean isChecked = checked;
      Modifier companion = Modifier.Companion;
      if (isChecked) {
        // The two branches open groups with different keys, so flipping checked makes the composer
        // replace the box rather than reuse the other branch's one.
        composerImpl.startReplaceableGroup(-807687354);
        BoxFactory.Box(ShapeModifiers.outline(Theme.padding(companion, 18), TimerColors.emphasis, DpUnits.dp(2)), composerImpl, 0);
        // Each startReplaceableGroup must be matched by an endGroup before leaving the branch, or
        // the composer's group nesting breaks.
        composerImpl.endGroup(false);
      } else {
        composerImpl.startReplaceableGroup(-807294987);
        // The smaller padding in the checked branch leaves more room for the box, while this
        // branch keeps the 24 padding used by the icon classes.
        BoxFactory.Box(ShapeModifiers.outline(Theme.padding(companion, 24), TimerColors.disabled, DpUnits.Default), composerImpl, 0);
        composerImpl.endGroup(false);
      }
    } else
      composerImpl.skipToGroupEnd();
    return Unit.INSTANCE;
  }
}
