/*
 * Creates a media source for a media item. Both setters are optional hooks that do nothing unless
 * an implementation overrides them.
 */
package media.source;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.extractor.text.SubtitleParser;

public interface MediaSourceFactory {
    MediaSource createMediaSource(MediaItem mediaItem);

    default void setCallback(SubtitleParser.Factory listener) {
    }

    default void setEnabled(boolean enabled) {
    }
}
