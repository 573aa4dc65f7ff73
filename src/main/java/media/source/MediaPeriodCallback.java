/*
 * Lets a period tell its owner that preparation has finished or that it wants to keep loading.
 */
package media.source;

import androidx.media3.exoplayer.source.SequenceableLoader;

public interface MediaPeriodCallback {
    void onContinueLoadingRequested(SequenceableLoader source);

    void onPrepared(MediaPeriod mediaPeriod);
}
