/*
 * Declares drawing operations over a canvas whose positions, sizes and radii are packed longs
 * holding two floats, x in the high 32 bits and y in the low 32. The static *Defaults helpers take
 * a bitmask in which each set bit replaces one argument with a default, such as the scope center,
 * the scope size, alpha 1 or DefaultDrawStyle.INSTANCE, and then call the matching abstract draw
 * method. drawRectInScope and drawRoundRectInScope skip those methods and draw directly on the
 * canvas held by a RecordingSessionManager's scope.
 */
package drawing;

import scopes.RecordingSessionManager;

import settings.SettingsBase;

import density.LayoutDirection;

import graphics.Image;
import graphics.InsertSessionContinuation;
import graphics.Group1Factory;
import graphics.Group3Factory;
import graphics.Brush;
import graphics.DrawCanvas;

public interface DrawingScope extends density.Density
{
	/**
	 * Subtracts two packed offsets component by component and repacks the result, so (10, 20)
	 * minus (3, 5) gives (7, 15). The y bits are masked to the low 32 so that the sign bits of a
	 * negative y do not overwrite x.
	 */
	static long subtractOffsets(long first, long second)
	{
		float x = Float.intBitsToFloat((int) (first >> 32)) - Float.intBitsToFloat((int) (second >> 32));
		float y = Float.intBitsToFloat((int) (first & 4294967295L)) - Float.intBitsToFloat((int) (second & 4294967295L));
		return ((long) Float.floatToRawIntBits(x)) << 32 | (Float.floatToRawIntBits(y) & 4294967295L);
	}

	static void drawCircleDefaults(DrawingScope drawingScope, long color, float radius, long center, ThicknessPreset style, int mask)
	{
		// Bit 4 swaps center for the scope center and bit 16 swaps style for the default style;
		// color and radius always pass through unchanged.
		drawingScope.drawCircle(color, radius, (mask & 4) != 0 ? drawingScope.defaultCenter() : center, (mask & 16) != 0 ? DefaultDrawStyle.INSTANCE : style);
	}

	static void drawImageDefaults(DrawingScope drawingScope, graphics.Path path, Brush brush, float alpha, ThicknessPreset style, int mask)
	{
		// Bit 4 forces alpha to 1 and bit 8 the default style; the last argument is 3 when bit 32
		// is set and 0 otherwise.
		drawingScope.drawImage(path, brush, (mask & 4) != 0 ? 1.0f : alpha, (mask & 8) != 0 ? DefaultDrawStyle.INSTANCE : style, (mask & 32) != 0 ? 3 : 0);
	}

	static void drawRectDefaults(DrawingScope drawingScope, long color, long topLeft, long size, long cornerRadius, PhoneConnector style, int mask)
	{
		// Bit 2 places the rectangle at the origin, since packed 0L is (0, 0); size and
		// cornerRadius are never defaulted here.
		drawingScope.drawRect(color, (mask & 2) != 0 ? 0L : topLeft, size, cornerRadius, (mask & 16) != 0 ? DefaultDrawStyle.INSTANCE : style);
	}

	static void drawPathDefaults(DrawingScope drawingScope, graphics.Path path, long color, PhoneConnector style, int mask)
	{
		drawingScope.drawPath(path, color, (mask & 8) != 0 ? DefaultDrawStyle.INSTANCE : style);
	}

	static void drawLineDefaults(DrawingScope drawingScope, long color, long start, long end, float strokeWidth, int cap, Group1Factory effect, int mask)
	{
		// Bit 16 resets cap to 0 and bit 32 replaces the effect with null.
		drawingScope.drawLine(color, start, end, strokeWidth, (mask & 16) != 0 ? 0 : cap, (mask & 32) != 0 ? null : effect);
	}

	static void drawArcDefaults(DrawingScope drawingScope, long color, long topLeft, long size, float alpha, int mask)
	{
		// topLeft is reset before the size default is computed, because that default is the scope
		// size minus topLeft: a 100 x 80 scope with topLeft (10, 5) gives a size of (90, 75).
		if ((mask & 2) != 0) {
			topLeft = 0L;
		}
		drawingScope.drawArc(color, topLeft, (mask & 4) != 0 ? subtractOffsets(drawingScope.size(), topLeft) : size, (mask & 8) != 0 ? 1.0f : alpha, (mask & 64) != 0 ? 3 : 0);
	}

	static void drawImageRectDefaults(DrawingScope drawingScope, Image image, long size, long targetSize, float alpha, Group3Factory colorFilter, int filterQuality, int mask)
	{
		// The source offset is always 0L; bit 16 makes the target size equal to size, bit 32
		// forces alpha 1 and bit 512 sets filterQuality to 1.
		drawingScope.drawImageRect(image, 0L, size, (mask & 16) != 0 ? size : targetSize, (mask & 32) != 0 ? 1.0f : alpha, colorFilter, (mask & 512) != 0 ? 1 : filterQuality);
	}

	static void drawOutlineDefaults(DrawingScope drawingScope, InsertSessionContinuation outline, float radius, long center, int mask)
	{
		// Bit 2 defaults radius to half of SizeUtils.minDimension of the scope size, and bit 4
		// defaults center to the scope center.
		drawingScope.drawOutline(outline, (mask & 2) != 0 ? geometry.SizeUtils.minDimension(drawingScope.size()) / 2.0f : radius, (mask & 4) != 0 ? drawingScope.defaultCenter() : center);
	}

	/**
	 * Uses the same bits as drawArcDefaults for topLeft (2), size (4) and alpha (8), with 16 for
	 * style. The packed topLeft and size become edges, right = left + width and bottom = top +
	 * height, so topLeft (10, 20) with size (30, 40) draws from (10, 20) to (40, 60). The paint
	 * comes from the scope's obtainPaint with the chosen brush, style and alpha.
	 */
	static void drawRectInScope(RecordingSessionManager recordingSessionManager, Brush brush, long topLeft, long size, float alpha, PhoneConnector style, int mask)
	{
		boolean useDefaultSize;
		PhoneConnector drawStyle;
		if ((mask & 2) != 0) {
			topLeft = 0;
		}
		if ((mask & 4) != 0) {
			useDefaultSize = true;
		} else {
			useDefaultSize = false;
		}
		if (useDefaultSize) {
			size = subtractOffsets(recordingSessionManager.drawScope.size(), topLeft);
		}
		float alphaValue = (mask & 8) != 0 ? 1.0f : alpha;
		if ((mask & 16) != 0) {
			drawStyle = DefaultDrawStyle.INSTANCE;
		} else {
			drawStyle = style;
		}
		ColorScheme colorScheme = recordingSessionManager.drawScope;
		DrawCanvas canvas = colorScheme.drawParams.canvas;
		int leftBits = (int) (topLeft >> 32);
		float left = Float.intBitsToFloat(leftBits);
		float top = Float.intBitsToFloat((int) (topLeft & 4294967295L));
		float sameLeft = Float.intBitsToFloat(leftBits);
		float right = Float.intBitsToFloat((int) (size >> 32)) + sameLeft;
		float bottom = Float.intBitsToFloat((int) (size & 4294967295L)) + Float.intBitsToFloat((int) (topLeft & 4294967295L));
		canvas.drawRect(left, top, right, bottom, colorScheme.obtainPaint(brush, drawStyle, alphaValue, null, 3, 1));
	}

	/**
	 * Works like drawRectInScope, except that the style default is keyed to bit 32, alpha is fixed
	 * at 1, and the packed cornerRadius is split into x and y radii; cornerRadius itself has no
	 * default bit.
	 */
	static void drawRoundRectInScope(RecordingSessionManager recordingSessionManager, Brush brush, long topLeft, long size, long cornerRadius, PhoneConnector style, int mask)
	{
		boolean useDefaultSize;
		PhoneConnector drawStyle;
		if ((mask & 2) != 0) {
			topLeft = 0;
		}
		if ((mask & 4) != 0) {
			useDefaultSize = true;
		} else {
			useDefaultSize = false;
		}
		if (useDefaultSize) {
			size = subtractOffsets(recordingSessionManager.drawScope.size(), topLeft);
		}
		if ((mask & 32) != 0) {
			drawStyle = DefaultDrawStyle.INSTANCE;
		} else {
			drawStyle = style;
		}
		ColorScheme colorScheme = recordingSessionManager.drawScope;
		DrawCanvas canvas = colorScheme.drawParams.canvas;
		int leftBits = (int) (topLeft >> 32);
		float left = Float.intBitsToFloat(leftBits);
		float top = Float.intBitsToFloat((int) (topLeft & 4294967295L));
		float sameLeft = Float.intBitsToFloat(leftBits);
		float right = Float.intBitsToFloat((int) (size >> 32)) + sameLeft;
		float bottom = Float.intBitsToFloat((int) (size & 4294967295L)) + Float.intBitsToFloat((int) (topLeft & 4294967295L));
		canvas.drawRoundRect(left, top, right, bottom, Float.intBitsToFloat((int) (cornerRadius >> 32)), Float.intBitsToFloat((int) (cornerRadius & 4294967295L)), colorScheme.obtainPaint(brush, drawStyle, 1.0f, null, 3, 1));
	}

	/**
	 * Returns the center of the canvas size as computed by ClassEncoder.centerOf; the center
	 * defaults in the helpers above read it.
	 */
	default long defaultCenter()
	{
		return encoding.ClassEncoder.centerOf(canvas().getSize());
	}

	/**
	 * drawArcDefaults and drawOutlineDefaults derive their default sizes and radii from this
	 * value, so overriding it changes what those defaults resolve to.
	 */
	default long size()
	{
		return canvas().getSize();
	}

	void drawArc(long color, long topLeft, long size, float alpha, int blendMode);

	void drawArcShape(long color, float startAngle, float sweepAngle, long topLeft, long size, PhoneConnector style);

	void drawCircle(long color, float radius, long center, PhoneConnector style);

	SettingsBase canvas();

	void drawImage(graphics.Path path, Brush brush, float alpha, PhoneConnector style, int blendMode);

	void drawImageRect(Image image, long offset, long size, long targetSize, float alpha, Group3Factory colorFilter, int filterQuality);

	void drawLine(long color, long start, long end, float strokeWidth, int cap, Group1Factory effect);

	void drawOutline(InsertSessionContinuation outline, float radius, long center);

	void drawPath(graphics.Path path, long color, PhoneConnector style);

	void drawRect(long color, long topLeft, long size, long cornerRadius, PhoneConnector style);

	LayoutDirection getLayoutDirection();
}
