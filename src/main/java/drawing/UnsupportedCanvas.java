/*
 * Implements the canvas interface with methods that all throw UnsupportedOperationException, so no
 * drawing, clipping or transform ever reaches a surface. Any code that routes calls here fails at
 * its first canvas call instead of silently drawing nothing.
 */
package drawing;

import navigation.NavBackStack;

import graphics.DrawCanvas;
import graphics.Image;

public final class UnsupportedCanvas implements DrawCanvas
{
	/**
	 * Shared single instance; the class holds no state, so one object serves every caller.
	 */
	public static final UnsupportedCanvas INSTANCE = new UnsupportedCanvas();

	@Override
	public final void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, NavBackStack paint)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Transforms throw just as drawing calls do, so code that only moves or rotates the canvas
	 * fails here as well.
	 */
	@Override
	public final void translate(float dx, float dy)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void rotate(float degrees)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void saveLayer(geometry.Bounds bounds, NavBackStack paint)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void drawPath(graphics.Path path, NavBackStack paint)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void drawCircle(float radius, long center, NavBackStack paint)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void drawRect(float left, float top, float right, float bottom, NavBackStack paint)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void clipRect(float left, float top, float right, float bottom, int clipOp)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void scale(float sx, float sy)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, NavBackStack paint)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * A caller that pairs save with restore fails at save, so restore is never reached on this
	 * canvas.
	 */
	@Override
	public final void save()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void drawImage(Image image, NavBackStack paint)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void restore()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void clipPath(graphics.Path path)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void drawImageRect(Image image, long offset, long size, long targetSize, NavBackStack paint)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * enableZ and disableZ throw too, so even toggling depth ordering is rejected.
	 */
	@Override
	public final void enableZ()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void drawLine(long start, long end, NavBackStack paint)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void concat(float[] matrix)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public final void disableZ()
	{
		throw new UnsupportedOperationException();
	}
}
