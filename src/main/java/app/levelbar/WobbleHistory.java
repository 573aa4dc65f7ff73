/*
 * Mutable holder of a 300-float array plus index, count and sum.
 */
package app.levelbar;

public final class WobbleHistory {
	public static final WobbleHistoryCompanion Companion = new WobbleHistoryCompanion();
	public final float[] samples = new float[300];
	public int index;
	public int count;
	public float sum;
}
