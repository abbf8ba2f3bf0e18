package com.draderex.gbversion.gbapk.GBWhatsApp.walkChat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.List;

/**
 * A single TextureView shown as a full-screen overlay window. It opens the camera when its surface
 * appears and releases it when the surface is destroyed.
 */
public class CameraPreview extends TextureView implements TextureView.SurfaceTextureListener {
    static WindowManager windowManager;
    static CameraPreview instance;
    Camera camera;

    public CameraPreview(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @SuppressLint("WrongConstant")
    public static View show(Context context) {
        // The view and the window manager are created once and reused by every later show call.
        if (instance == null) {
            instance = new CameraPreview(context);
        }
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        // Full-screen overlay window holding the camera preview
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Adding a view that is already attached throws, so hide must run before show is called
        // again.
        windowManager.addView(instance, params);
        return instance;
    }

    /**
     * Only detaches the view. The instance is kept, so the next show reuses it.
     */
    public static void hide() {
        if (instance != null) {
            Log.e("TAG", " Camera remove");
            windowManager.removeView(instance);
        }
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (this.camera == null) {
            // Camera.open returns null on devices without a back-facing camera. The null check
            // below covers that case.
            this.camera = Camera.open();
        }
        if (this.camera != null) {
            int rotatedWidth;
            int rotatedHeight;
            Camera.Parameters params = this.camera.getParameters();
            Camera camera = this.camera;
            Camera.Size size = params.getPreferredPreviewSizeForVideo();
            // Null when the camera has no separate video sizes: the preview size is used then.
            if (size == null) {
                size = params.getPreviewSize();
            }
            params.setPreviewSize(size.width, size.height);
            List supportedPreviewFpsRange = params.getSupportedPreviewFpsRange();
            // Uses the first supported range as is. Values are frames per second times 1000, e.g.
            // 15000 to 30000.
            int[] range = (int[]) supportedPreviewFpsRange.get(0);
            params.setPreviewFpsRange(range[0], range[1]);
            camera.setParameters(params);
            Matrix transformMatrix = new Matrix();
            int displayRotation = windowManager.getDefaultDisplay().getRotation();
            int rotation = 0;
            // In the natural orientation the preview turns 90 degrees and width and height swap. A
            // 1920x1080 preview gets a 1080x1920 view.
            if (displayRotation == 0) {
                rotation = 90;
                rotatedHeight = size.width;
                rotatedWidth = size.height;
            } else if (displayRotation != 1) {
                if (displayRotation == 2) {
                    rotation = 270;
                    rotatedHeight = size.width;
                    rotatedWidth = size.height;
                } else if (displayRotation == 3) {
                    rotation = 180;
                    rotatedWidth = size.width;
                    rotatedHeight = size.height;
                } else {
                    rotatedWidth = size.width;
                    rotatedHeight = size.height;
                }
            } else {
                rotatedWidth = size.width;
                rotatedHeight = size.height;
            }
            this.camera.setDisplayOrientation(rotation);
            setLayoutParams(new FrameLayout.LayoutParams(rotatedWidth, rotatedHeight, Gravity.CENTER));
            // An identity matrix clears any transform left from an earlier surface.
            setTransform(transformMatrix);
            try {
                this.camera.setPreviewTexture(surface);
                this.camera.startPreview();
            } catch (IOException e) {
                // Released and nulled so that a later surface can open the camera again.
                this.camera.release();
                this.camera = null;
            }
        }
        Log.e("TAG", "Camera Open");
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.camera == null) {
            return true;
        }
        this.camera.stopPreview();
        this.camera.release();
        this.camera = null;
        Log.e("TAG", " onSurfaceTextureDestroyed");
        return true;
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
