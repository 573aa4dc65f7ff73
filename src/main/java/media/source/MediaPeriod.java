package media.source;

import app.video.SeekParameters;

import media.selection.TrackSelection;

/**
 * A single period that is prepared, given track selections, read through sample streams, and
 * sought within.
 */
public interface MediaPeriod extends SequenceableLoader {
    long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

    long readDiscontinuity();

    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    void maybeThrowPrepareError();

    SessionViewModel getTrackGroups();

    long seekToUs(long positionUs);

    /**
     * positionUs is where loading starts. Progress is reported through the callback.
     */
    void prepare(MediaPeriodCallback callback, long positionUs);

    void discardBuffer(long positionUs);
}
