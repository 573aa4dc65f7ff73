package media.source;

import media.common.MediaItem;
import media.factory.FactoryCallback;

public interface MediaSourceFactory {
    MediaSource createMediaSource(MediaItem mediaItem);

    /**
     * Both hooks do nothing by default, so a factory overrides only what it uses.
     */
    default void setCallback(FactoryCallback listener) {
    }

    default void setEnabled(boolean enabled) {
    }
}
