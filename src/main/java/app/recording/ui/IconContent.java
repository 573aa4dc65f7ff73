/*
 * Draws a single tinted icon for the recording UI, where the style number picks the image. Style 0
 * uses a camera-rotate vector that is built from path commands the first time it is needed and
 * then kept in a static field shared across calls. Every other style uses the cross image supplied
 * by CursorUtil. Both branches apply the same padding and choose between a muted and an active
 * tint from the disabled flag. When the composer reports nothing to redraw, the group is skipped
 * and the earlier output stays in place.
 */
package app.recording.ui;

import K6.Unit;

import P0.IconKt;

import S0.Composer;
import S0.ComposerImpl;

import a7.ComposableFunction;

import g1.Modifier;
import g1.UiModifier;

import singleton.CursorUtil;

import app.reflect.types.CoroutineUtilsKt;

import n1.BrushFactory;
import n1.SolidBrush;

import t0.Theme;

import app.vector.path.VectorImage;
import app.vector.path.VectorImageBuilder;

import C7.PathNodeBuilder;

import app.color.TimerColors;

public final class IconContent implements ComposableFunction {
  /**
   * Only 0 selects the camera-rotate image; every other value, negative ones included, falls
   * through to the cross image.
   */
  public final int style;
  /**
   * Affects only the tint and never which image is drawn.
   */
  public final boolean disabled;
  /**
   * Passed unchanged as the second argument of Icon in both branches.
   */
  public final String iconLabel;

  public IconContent(String iconLabel, int style, boolean disabled) {
    this.style = style;
    this.disabled = disabled;
    this.iconLabel = iconLabel;
  }

  @Override public final Object invoke(Object $composer, Object $changed) {
    switch (style) {
      case 0: {
        Composer $composer_ = (Composer) $composer;
        int $changed_ = (Integer) $changed;
        // Only the low two bits of the change mask are tested: a mask of 2 (binary 10) gives
        // false, while 0, 1 or 3 give true, and bit 0 is passed separately as the force flag.
        boolean changedOrForced = ($changed_ & 0b11) != 0b10;
        int forceBit = $changed_ & 0b1;
        ComposerImpl composerImpl = (ComposerImpl) $composer_;
        // When this returns false, nothing inside runs, and skipToGroupEnd leaves the previously
        // emitted icon as it was.
        if (composerImpl.shouldExecute(forceBit, changedOrForced)) {
          // Build the camera icon once and cache it.
          VectorImage icon = CoroutineUtilsKt.cameraRotateIcon;
          // The vector is built only while the shared field is still null; every later call reuses
          // the stored image, so changing the path below has no effect after the first build.
          if (icon == null) {
            float defaultWidth;
            // The chained assignment gives both the default width and the default height 24, while
            // the path coordinates that follow reach 230, inside the two 256 values passed next.
            float defaultHeight = defaultWidth = (float) 24.0;
            VectorImageBuilder builder = new VectorImageBuilder("CameraRotate", defaultWidth, defaultHeight, 256.0F, 256.0F, 0L, 0, false, 224);
            SolidBrush brush = new SolidBrush(BrushFactory.color(4278190080L));
            PathNodeBuilder path = new PathNodeBuilder(6, false);
            // The commands form four closed subpaths, each ended by close(): an outer outline with
            // 22-unit corner arcs, an inner outline with 10-unit corner arcs, and two curved
            // shapes built around 46-unit arcs.
            path.moveTo(208.0F, 58.0F);
            path.lineTo(179.21F, 58.0F);
            path.lineTo(165.0F, 36.67F);
            path.arcTo(6.0F, 6.0F, false, false, 160.0F, 34.0F);
            path.lineTo(96.0F, 34.0F);
            path.arcToRelative(6.0F, 6.0F, false, false, -5.0F, 2.67F);
            path.lineTo(76.78F, 58.0F);
            path.lineTo(48.0F, 58.0F);
            path.arcTo(22.0F, 22.0F, false, false, 26.0F, 80.0F);
            path.lineTo(26.0F, 192.0F);
            path.arcToRelative(22.0F, 22.0F, false, false, 22.0F, 22.0F);
            path.lineTo(208.0F, 214.0F);
            path.arcToRelative(22.0F, 22.0F, false, false, 22.0F, -22.0F);
            path.lineTo(230.0F, 80.0F);
            path.arcTo(22.0F, 22.0F, false, false, 208.0F, 58.0F);
            path.close();
            path.moveTo(218.0F, 192.0F);
            path.arcToRelative(10.0F, 10.0F, false, true, -10.0F, 10.0F);
            path.lineTo(48.0F, 202.0F);
            path.arcToRelative(10.0F, 10.0F, false, true, -10.0F, -10.0F);
            path.lineTo(38.0F, 80.0F);
            path.arcTo(10.0F, 10.0F, false, true, 48.0F, 70.0F);
            path.lineTo(80.0F, 70.0F);
            path.arcToRelative(6.0F, 6.0F, false, false, 5.0F, -2.67F);
            path.lineTo(99.21F, 46.0F);
            path.horizontalLineToRelative(57.57F);
            path.lineTo(171.0F, 67.33F);
            path.arcTo(6.0F, 6.0F, false, false, 176.0F, 70.0F);
            path.horizontalLineToRelative(32.0F);
            path.arcToRelative(10.0F, 10.0F, false, true, 10.0F, 10.0F);
            path.close();
            path.moveTo(174.0F, 96.0F);
            path.verticalLineToRelative(24.0F);
            path.arcToRelative(6.0F, 6.0F, false, true, -6.0F, 6.0F);
            path.lineTo(144.0F, 126.0F);
            path.arcToRelative(6.0F, 6.0F, false, true, 0.0F, -12.0F);
            path.horizontalLineToRelative(10.0F);
            path.lineToRelative(-2.0F, -2.09F);
            path.arcToRelative(34.12F, 34.12F, false, false, -44.38F, -3.12F);
            path.arcToRelative(6.0F, 6.0F, true, true, -7.22F, -9.59F);
            path.arcToRelative(46.2F, 46.2F, false, true, 60.14F, 4.27F);
            path.arcToRelative(0.47F, 0.47F, false, false, 0.1F, 0.1F);
            path.lineTo(162.0F, 105.0F);
            path.lineTo(162.0F, 96.0F);
            path.arcToRelative(6.0F, 6.0F, false, true, 12.0F, 0.0F);
            path.close();
            path.moveTo(156.8F, 156.4F);
            path.arcToRelative(6.0F, 6.0F, false, true, -1.19F, 8.4F);
            path.arcToRelative(46.18F, 46.18F, false, true, -60.14F, -4.27F);
            path.lineToRelative(-0.1F, -0.1F);
            path.lineTo(94.0F, 159.0F);
            path.verticalLineToRelative(9.0F);
            path.arcToRelative(6.0F, 6.0F, false, true, -12.0F, 0.0F);
            path.lineTo(82.0F, 144.0F);
            path.arcToRelative(6.0F, 6.0F, false, true, 6.0F, -6.0F);
            path.horizontalLineToRelative(24.0F);
            path.arcToRelative(6.0F, 6.0F, false, true, 0.0F, 12.0F);
            path.lineTo(102.0F, 150.0F);
            path.lineToRelative(2.0F, 2.09F);
            path.arcToRelative(34.12F, 34.12F, false, false, 44.38F, 3.12F);
            path.arcTo(6.0F, 6.0F, false, true, 156.8F, 156.4F);
            path.close();
            // The collected nodes are attached to the builder with the solid brush, and only then
            // is build() called, so every path command must come before this point.
            VectorImageBuilder.addPath(builder, path.nodes, brush, 0.0F, 0, 4.0F);
            icon = builder.build();
            // Writing the result back is what makes the null check above succeed only once.
            CoroutineUtilsKt.cameraRotateIcon = icon;
          }
          // The same tint rule is used in both branches: disabled gives TimerColors.muted,
          // otherwise TimerColors.active.
          long tint = disabled
              ? TimerColors.muted
              : TimerColors.active;
          UiModifier modifier = Theme.padding(Modifier.Companion, 24);
          IconKt.Icon(
            icon,
            iconLabel,
            modifier,
            tint,
            composerImpl,
            384,
            0
          );
        } else
          composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
      }
      default: {
        Composer $composer_ = (Composer) $composer;
        int $changed_ = (Integer) $changed;
        boolean changedOrForced = ($changed_ & 0b11) != 0b10;
        int forceBit = $changed_ & 0b1;
        ComposerImpl composerImpl = (ComposerImpl) $composer_;
        if (composerImpl.shouldExecute(forceBit, changedOrForced)) {
          // The cross image is fetched on every executed call and is never stored by this class.
          VectorImage icon = CursorUtil.crossIcon();
          long tint = disabled
              ? TimerColors.muted
              : TimerColors.active;
          UiModifier modifier = Theme.padding(Modifier.Companion, 24);
          IconKt.Icon(
            icon,
            iconLabel,
            modifier,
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
  }
}
