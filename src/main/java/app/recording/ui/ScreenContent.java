/*
 * Packs every argument of RecordingScreen into one object and replays them into that function
 * whenever it is invoked with a composer. The fields are passed along in the same order in which
 * the constructor receives them. The flags handed to RecordingScreen come from a fixed constant
 * rather than from the incoming change mask.
 */
package app.recording.ui;

import K6.Unit;

import S0.Composer;
import S0.ComposerUtils;

import a7.ComposableFunction;
import a7.ValueProvider;

import g1.UiModifier;

import app.timer.CountdownDuration;

public final class ScreenContent implements ComposableFunction {
  public final boolean headerVisible;
  public final boolean footerVisible;
  public final CountdownDuration uiState;
  /**
   * The seven ValueProvider callbacks are stored as given and reach RecordingScreen untouched;
   * this class never calls them.
   */
  public final ValueProvider onTap;
  public final ValueProvider onLongTap;
  public final ValueProvider onSwipe;
  public final ValueProvider onBack;
  public final ValueProvider onClose;
  public final ValueProvider onRetry;
  public final ValueProvider onScroll;
  public final UiModifier modifier;

  /**
   * The defaultFlags parameter is accepted but is not stored in any field.
   */
  public ScreenContent(
                       boolean headerVisible, boolean footerVisible, CountdownDuration uiState,
                       ValueProvider onTap, ValueProvider onLongTap, ValueProvider onSwipe,
                       ValueProvider onBack, ValueProvider onClose, ValueProvider onRetry,
                       ValueProvider onScroll, UiModifier modifier, int defaultFlags
  ) {
    this.headerVisible = headerVisible;
    this.footerVisible = footerVisible;
    this.uiState = uiState;
    this.onTap = onTap;
    this.onLongTap = onLongTap;
    this.onSwipe = onSwipe;
    this.onBack = onBack;
    this.onClose = onClose;
    this.onRetry = onRetry;
    this.onScroll = onScroll;
    this.modifier = modifier;
  }

  @Override public final Object invoke(Object $composer, Object $changed) {
    Composer $composer_ = (Composer) $composer;
    ((Integer) $changed).intValue();
    // The arguments are positional, so reordering the fields or the constructor parameters
    // requires the same change to this call.
    RecordingScreenKt.RecordingScreen(
      headerVisible,
      footerVisible,
      uiState,
      onTap,
      onLongTap,
      onSwipe,
      onBack,
      onClose,
      onRetry,
      onScroll,
      modifier,
      $composer_,
      ComposerUtils.updateChangedFlags(12582913)
    );
    return Unit.INSTANCE;
  }
}
