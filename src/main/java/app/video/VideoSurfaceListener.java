/*
 * Forwards surface lifecycle and size events from a SurfaceView holder or a TextureView to a
 * CameraPreviewView. A new surface is handed to the view when it appears, and null when it goes
 * away. The view's size follows each size event and drops to 0 by 0 on destruction. Holder
 * surfaces reach the view only when its ready flag is set, while texture surfaces always do.
 */
package app.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class VideoSurfaceListener implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final CameraPreviewView view;

    public VideoSurfaceListener(CameraPreviewView cameraPreviewView) {
        this.view = cameraPreviewView;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        CameraPreviewView cameraPreviewView = view;
        // A texture gives no Surface of its own, so one is wrapped around it and also kept in the
        // view's surface field.
        Surface surface = new Surface(surfaceTexture);
        cameraPreviewView.setSurface(surface);
        cameraPreviewView.surface = surface;
        cameraPreviewView.setSurfaceSize(i, i2);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        CameraPreviewView cameraPreviewView = view;
        cameraPreviewView.setSurface(null);
        cameraPreviewView.setSurfaceSize(0, 0);
        // Returning true tells TextureView to release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        view.setSurfaceSize(i, i2);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // Width and height are the second and third ints, since the first is the pixel format.
        view.setSurfaceSize(i2, i3);
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        CameraPreviewView cameraPreviewView = this.view;
        // A holder surface is passed on only once the view is ready, unlike the texture path.
        if (cameraPreviewView.ready) {
            cameraPreviewView.setSurface(surfaceHolder.getSurface());
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        CameraPreviewView cameraPreviewView = view;
        if (cameraPreviewView.ready) {
            cameraPreviewView.setSurface(null);
        }
        // The size is reset to 0 by 0 even when the view is not ready.
        cameraPreviewView.setSurfaceSize(0, 0);
    }
}
