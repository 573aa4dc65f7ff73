/*
 * Fans each video-frame-metadata and camera-motion callback out to up to two listeners of each
 * kind. The primary pair is taken together from a SphericalGLSurfaceView by player message 10000.
 * The secondary listeners are each set directly by messages 7 and 8. Every callback calls the
 * primary listener first, then the secondary, and skips whichever is null. Player messages are the
 * only place the four listener fields change.
 */
package app.video;

import android.media.MediaFormat;

import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

import androidx.media3.exoplayer.video.spherical.CameraMotionListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.PlayerMessage;

public final class FrameListenerProxy implements VideoFrameMetadataListener, CameraMotionListener, PlayerMessage.Target {
    /**
     * This primary frame listener is replaced or cleared only by message 10000.
     */
    public VideoFrameMetadataListener frameMetadataListener;
    /**
     * This primary motion listener changes only together with frameMetadataListener.
     */
    public CameraMotionListener motionListener;
    /**
     * Message 8 sets this secondary motion listener, and a null payload clears it.
     */
    public CameraMotionListener secondaryMotionListener;
    /**
     * Message 7 sets this secondary frame listener, and a null payload clears it.
     */
    public VideoFrameMetadataListener secondaryFrameListener;

    @Override
    public final void onCameraMotion(long timestamp, float[] rotation) {
        // The field is read once into a local so the null check and the call see the same
        // listener.
        CameraMotionListener cameraMotionListener = motionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotion(timestamp, rotation);
        }
        CameraMotionListener cameraMotionListener2 = secondaryMotionListener;
        if (cameraMotionListener2 != null) {
            cameraMotionListener2.onCameraMotion(timestamp, rotation);
        }
    }

    @Override
    public final void onVideoFrameAboutToBeRendered(long presentationTime, long releaseTime, Format format, MediaFormat mediaFormat) {
        VideoFrameMetadataListener videoFrameMetadataListener = frameMetadataListener;
        if (videoFrameMetadataListener != null) {
            videoFrameMetadataListener.onVideoFrameAboutToBeRendered(presentationTime, releaseTime, format, mediaFormat);
        }
        VideoFrameMetadataListener videoFrameMetadataListener2 = secondaryFrameListener;
        if (videoFrameMetadataListener2 != null) {
            videoFrameMetadataListener2.onVideoFrameAboutToBeRendered(presentationTime, releaseTime, format, mediaFormat);
        }
    }

    @Override
    public final void onCameraMotionReset() {
        // A reset follows the same order as motion updates: primary first, then secondary.
        CameraMotionListener cameraMotionListener = motionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotionReset();
        }
        CameraMotionListener cameraMotionListener2 = secondaryMotionListener;
        if (cameraMotionListener2 != null) {
            cameraMotionListener2.onCameraMotionReset();
        }
    }

    // Message 7 sets the frame listener, 8 the motion listener, 10000 takes both from a video output provider.
    @Override // androidx.media3.exoplayer.PlayerMessage.Target
    public final void handleMessage(int i, Object obj) {
        // Any message other than 7, 8 or 10000 returns without touching the listeners.
        if (i != 7) {
            if (i != 8) {
                if (i != 10000) {
                    return;
                }
                // A payload that is not a SphericalGLSurfaceView throws ClassCastException here.
                SphericalGLSurfaceView videoOutputProvider = (SphericalGLSurfaceView) obj;
                if (videoOutputProvider == null) {
                    // A null view clears both primary listeners but leaves the secondary ones in
                    // place.
                    frameMetadataListener = null;
                    motionListener = null;
                    return;
                } else {
                    frameMetadataListener = videoOutputProvider.getVideoFrameMetadataListener();
                    motionListener = videoOutputProvider.getCameraMotionListener();
                    return;
                }
            }
            // The primary motion listener is untouched, so both can be active at once.
            secondaryMotionListener = (CameraMotionListener) obj;
            return;
        }
        secondaryFrameListener = (VideoFrameMetadataListener) obj;
    }
}
