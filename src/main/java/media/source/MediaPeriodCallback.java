package media.source;

/**
 * Lets a media period report that it is prepared and ask for more loading.
 */
public interface MediaPeriodCallback {
    void onContinueLoadingRequested(SequenceableLoader source);

    void onPrepared(MediaPeriod mediaPeriod);
}
