/*
 * Wraps a child media source and gives the player a timeline before the child has produced one.
 * Until the child reports, it exposes a placeholder timeline built from the media item, with a
 * fixed masking period uid. A period requested in that time is held as currentPeriod, and it gets
 * a real child period only once onChildSourceInfoRefreshed has a timeline and a start position.
 * From then on, period ids are translated between the masking uid and the child's real uid in both
 * directions. The prepared, timelineSet and hasRealTimeline flags record progress, and
 * releaseSourceInternal clears the first two.
 */
package media.source;

import android.util.Pair;

import app.video.MediaItemTimeline;

import media.common.MediaItem;
import media.common.Period;
import media.common.Timeline;
import media.common.Window;
import media.util.Checks;

import stats.Allocator;

public final class MaskingMediaSource extends juego {
    public MaskingMediaPeriod currentPeriod;
    /**
     * True only when lazy preparation was requested and the child has a single window. In that
     * case, preparing the child waits for the first createPeriod.
     */
    public final boolean lazyPrepare;
    public MaskingTimeline maskingTimeline;
    /**
     * Guards prepareChildSource so it runs at most once between releases, whether called from
     * prepareSourceInternal or from createPeriod.
     */
    public boolean prepared;
    public final Window window;
    /**
     * Set once the child has reported a timeline. Before that, requested periods are deferred
     * instead of being created in the child.
     */
    public boolean timelineSet;
    /**
     * True when the masking timeline wraps a timeline from the child rather than a placeholder.
     * Rebuilds then keep the existing replaced uids.
     */
    public boolean hasRealTimeline;
    public final Period tempPeriod;

    public MaskingMediaSource(MediaSource mediaSource, boolean useLazyPreparation) {
        super(mediaSource);
        this.lazyPrepare = useLazyPreparation && mediaSource.isSingleWindow();
        this.window = new Window();
        this.tempPeriod = new Period();
        Timeline initialTimeline = mediaSource.getInitialTimeline();
        if (initialTimeline != null) {
            // A child with an initial timeline needs no placeholder. The replaced uids stay null,
            // so ids pass through unchanged.
            this.maskingTimeline = new MaskingTimeline(initialTimeline, null, null);
            this.hasRealTimeline = true;
            return;
        }
        MediaItem mediaItem = mediaSource.getMediaItem();
        // Otherwise the placeholder maps the single window and period to fixed masking uids until
        // the real ones are known.
        this.maskingTimeline = new MaskingTimeline(new PlaceholderTimeline(mediaItem), Window.SINGLE_WINDOW_UID, MaskingTimeline.MASKING_PERIOD_UID);
    }

    @Override
    public final void prepareSourceInternal() {
        if (!this.lazyPrepare) {
            this.prepared = true;
            prepareChildSource();
        }
    }

    @Override
    public final MaskingMediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long positionUs) {
        MaskingMediaPeriod maskingMediaPeriod = new MaskingMediaPeriod(id, allocator, positionUs);
        // A fresh period must not have a source yet; it is attached to the child here.
        Checks.checkState(maskingMediaPeriod.mediaSource == null);
        maskingMediaPeriod.mediaSource = this.mediaSource;
        if (this.timelineSet) {
            Object replacedUid = this.maskingTimeline.replacedPeriodUid;
            Object periodUid = id.periodUid;
            // An id made from the placeholder still carries the masking uid. It is swapped for the
            // child's real period uid before the child period is created.
            if (replacedUid != null && periodUid.equals(MaskingTimeline.MASKING_PERIOD_UID)) {
                periodUid = this.maskingTimeline.replacedPeriodUid;
            }
            id = id.copyWithPeriodUid(periodUid);
            maskingMediaPeriod.createPeriod(id);
        } else {
            // Before any timeline exists, the period is only remembered, and
            // onChildSourceInfoRefreshed creates it later. Lazy preparation starts here on the
            // first such request.
            this.currentPeriod = maskingMediaPeriod;
            if (!this.prepared) {
                this.prepared = true;
                prepareChildSource();
            }
        }
        return maskingMediaPeriod;
    }

    /**
     * Requires currentPeriod to be set. It stores the start position clamped into that period's
     * duration from the masking timeline, and returns false when the period's uid is not in the
     * timeline. Example: with a duration of 5000000, a request of 7000000 becomes 4999999, while
     * 3000000 is kept as it is.
     */
    public final boolean applyPreparePositionOverride(long positionUs) {
        MaskingMediaPeriod period = this.currentPeriod;
        int index = this.maskingTimeline.getIndexOfPeriod(period.id.periodUid);
        if (index == -1) {
            return false;
        }
        MaskingTimeline timeline = this.maskingTimeline;
        Period periodInfo = this.tempPeriod;
        timeline.getPeriod(index, periodInfo, false);
        long durationUs = periodInfo.durationUs;
        // -9223372036854775807L marks an unknown duration; otherwise keep the position inside the period
        period.preparePositionOverrideUs = durationUs != -9223372036854775807L && positionUs >= durationUs ? Math.max(0L, durationUs - 1L) : positionUs;
        return true;
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        MaskingMediaPeriod maskingMediaPeriod = (MaskingMediaPeriod) mediaPeriod;
        // Only a period that was actually created in the child has a child period to release.
        if (maskingMediaPeriod.mediaPeriod != null) {
            MediaSource source = maskingMediaPeriod.mediaSource;
            source.releasePeriod(maskingMediaPeriod.mediaPeriod);
        }
        if (mediaPeriod == this.currentPeriod) {
            this.currentPeriod = null;
        }
    }

    @Override
    public final void releaseSourceInternal() {
        // Clearing both flags means the next createPeriod defers again and the child is prepared
        // afresh.
        this.timelineSet = false;
        this.prepared = false;
        super.releaseSourceInternal();
    }

    @Override
    public final void updateMediaItem(MediaItem mediaItem) {
        // With a real timeline, the timeline and replaced uids are kept and only the reported
        // media item changes. Otherwise a new placeholder is built for the new item.
        if (this.hasRealTimeline) {
            MaskingTimeline maskingTimeline = this.maskingTimeline;
            Timeline timeline = this.maskingTimeline.timeline;
            MediaItemTimeline mediaItemTimeline = new MediaItemTimeline(timeline, mediaItem);
            this.maskingTimeline = new MaskingTimeline(mediaItemTimeline, maskingTimeline.replacedWindowUid, maskingTimeline.replacedPeriodUid);
        } else {
            Timeline placeholderTimeline = new PlaceholderTimeline(mediaItem);
            this.maskingTimeline = new MaskingTimeline(placeholderTimeline, Window.SINGLE_WINDOW_UID, MaskingTimeline.MASKING_PERIOD_UID);
        }
        // The child is updated after the masking timeline has been replaced.
        mediaSource.updateMediaItem(mediaItem);
    }

    @Override
    public final MediaPeriodId getMediaPeriodIdForChildMediaPeriodId(MediaPeriodId id) {
        Object periodUid = id.periodUid;
        Object replacedUid = this.maskingTimeline.replacedPeriodUid;
        // The reverse of the mapping in createPeriod: the child's real period uid is reported to
        // the player as the masking uid, so ids the player already holds stay valid.
        if (replacedUid != null && replacedUid.equals(periodUid)) {
            periodUid = MaskingTimeline.MASKING_PERIOD_UID;
        }
        return id.copyWithPeriodUid(periodUid);
    }

    @Override
    public final void onChildSourceInfoRefreshed(Timeline newTimeline) {
        MediaPeriodId mediaPeriodId;
        // After the first timeline, a refresh only swaps in the new timeline and re-clamps the
        // deferred period's position. No child period is created here.
        if (this.timelineSet) {
            MaskingTimeline previousTimeline = this.maskingTimeline;
            this.maskingTimeline = new MaskingTimeline(newTimeline, previousTimeline.replacedWindowUid, previousTimeline.replacedPeriodUid);
            MaskingMediaPeriod maskingMediaPeriod = this.currentPeriod;
            if (maskingMediaPeriod != null) {
                applyPreparePositionOverride(maskingMediaPeriod.preparePositionOverrideUs);
            }
            mediaPeriodId = null;
        } else if (newTimeline.isEmpty()) {
            if (this.hasRealTimeline) {
                MaskingTimeline previousTimeline = this.maskingTimeline;
                this.maskingTimeline = new MaskingTimeline(newTimeline, previousTimeline.replacedWindowUid, previousTimeline.replacedPeriodUid);
            } else {
                Object periodUid = MaskingTimeline.MASKING_PERIOD_UID;
                this.maskingTimeline = new MaskingTimeline(newTimeline, Window.SINGLE_WINDOW_UID, periodUid);
            }
            mediaPeriodId = null;
        } else {
            // First refresh with content: the start position is window 0's default position,
            // unless the deferred period asked for another one.
            newTimeline.getWindow(0, this.window);
            long defaultPositionUs = this.window.defaultPositionUs;
            Object windowUid = this.window.uid;
            MaskingMediaPeriod maskingMediaPeriod2 = this.currentPeriod;
            long requestedPositionUs;
            if (maskingMediaPeriod2 != null) {
                long preparePositionUs = maskingMediaPeriod2.preparePositionUs;
                Timeline previousTimeline = this.maskingTimeline;
                Object periodUid = maskingMediaPeriod2.id.periodUid;
                Period period = this.tempPeriod;
                previousTimeline.getPeriodByUid(periodUid, period);
                // The deferred period's position becomes a window position through its period's
                // offset in the old masking timeline. If that equals the old window's default, no
                // explicit position was requested, and the new window's default is used instead.
                requestedPositionUs = period.positionInWindowUs + preparePositionUs;
                this.maskingTimeline.getWindow(0, this.window, 0L);
                if (requestedPositionUs == this.window.defaultPositionUs) {
                    requestedPositionUs = defaultPositionUs;
                }
            } else {
                requestedPositionUs = defaultPositionUs;
            }
            // Turns the window position into a period uid and a position inside that period of the
            // new timeline.
            Pair<Object, Long> periodPosition = newTimeline.getPeriodPositionUs(this.window, this.tempPeriod, 0, requestedPositionUs);
            Object newPeriodUid = periodPosition.first;
            long periodPositionUs = ((Long) periodPosition.second).longValue();
            if (this.hasRealTimeline) {
                MaskingTimeline previousTimeline = this.maskingTimeline;
                this.maskingTimeline = new MaskingTimeline(newTimeline, previousTimeline.replacedWindowUid, previousTimeline.replacedPeriodUid);
            } else {
                // For a placeholder, the masking uids now map to the real window uid and the
                // resolved period uid.
                this.maskingTimeline = new MaskingTimeline(newTimeline, windowUid, newPeriodUid);
            }
            MaskingMediaPeriod maskingMediaPeriod3 = this.currentPeriod;
            // The deferred period's id is remapped to the real uid only when its uid is found in
            // the new timeline. It is created after the timeline is published.
            if (maskingMediaPeriod3 != null && applyPreparePositionOverride(periodPositionUs)) {
                MediaPeriodId periodId = maskingMediaPeriod3.id;
                Object replacedUid = this.maskingTimeline.replacedPeriodUid;
                Object periodUid = periodId.periodUid;
                if (replacedUid != null && periodUid.equals(MaskingTimeline.MASKING_PERIOD_UID)) {
                    periodUid = this.maskingTimeline.replacedPeriodUid;
                }
                mediaPeriodId = periodId.copyWithPeriodUid(periodUid);
            } else {
                mediaPeriodId = null;
            }
        }
        // Both flags change only after the rebuild above, because each branch reads their old
        // values.
        this.hasRealTimeline = true;
        this.timelineSet = true;
        // The real timeline is published before the deferred period is created in the child.
        refreshSourceInfo(this.maskingTimeline);
        if (mediaPeriodId != null) {
            MaskingMediaPeriod maskingMediaPeriod = this.currentPeriod;
            maskingMediaPeriod.createPeriod(mediaPeriodId);
        }
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }
}
