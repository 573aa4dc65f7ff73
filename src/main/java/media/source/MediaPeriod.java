/*
 * Contract for one playable period. The player prepares it with a callback and a start position,
 * selects tracks into sample streams, seeks, reads discontinuities and discards buffered data.
 */
package media.source;

import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.SequenceableLoader;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

public interface MediaPeriod extends SequenceableLoader {
    long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

    long readDiscontinuity();

    long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    void maybeThrowPrepareError();

    TrackGroupArray getTrackGroups();

    long seekToUs(long positionUs);

    void prepare(MediaPeriodCallback callback, long positionUs);

    void discardBuffer(long positionUs);
}
