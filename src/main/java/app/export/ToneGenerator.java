/*
 * Synthesizes sine tones as 16-bit mono samples at 44.1 kHz with short linear fades at both ends.
 */
package app.export;

public final class ToneGenerator {
    public static final short[] generateTone(ToneGenerator toneGenerator, float frequency, int durationMs) {
        toneGenerator.getClass();
        // For example, 200 ms gives 200·44100/1000 = 8820 samples. durationMs must stay under
        // 48695 so the product fits in an int.
        int sampleCount = (durationMs * 44100) / 1000;
        short[] samples = new short[sampleCount];
        double phaseStep = (frequency * 6.283185307179586d) / 44100;
        double phase = 0.0d;
        for (int i = 0; i < sampleCount; i++) {
            double envelope = envelope(i, sampleCount);
            // Half amplitude, so peaks stay near ±16383.
            samples[i] = (short) (32767 * Math.sin(phase) * 0.5f * envelope);
            phase += phaseStep;
            if (phase > 6.283185307179586d) {
                phase -= 6.283185307179586d;
            }
        }
        return samples;
    }

    // Linear fade-in and fade-out over the first and last 441 samples (10 ms at 44.1 kHz).
    public static double envelope(int sampleIndex, int sampleCount) {
        return sampleIndex < 441 ? sampleIndex / 441.0d : sampleIndex > sampleCount + (-441) ? (sampleCount - sampleIndex) / 441.0d : 1.0d;
    }
}
