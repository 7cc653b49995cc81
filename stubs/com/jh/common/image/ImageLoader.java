package com.jh.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the platform's image loader: shows the default resource (when one is given), then
 * the image fetched from its URL. The view is labelled with the URL (its content description), so
 * a run can tell images apart.
 */
public class ImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ImageLoader INSTANCE = new ImageLoader();

    /** One loader serves every context. */
    public static ImageLoader getInstance(Context context) {
        return INSTANCE;
    }

    public void load1(ImageView view, String url, int defaultRes) {
        load(view.getContext(), view, url, defaultRes);
    }

    public static void load(Context context, ImageView view, String url, int defaultRes) {
        load(context, view, url, defaultRes, 0, 0);
    }

    public static void load(Context context, final ImageView view, final String url, int defaultRes,
                            int width, int height) {
        if (defaultRes > 0) {
            view.setImageResource(defaultRes);
        }
        view.setContentDescription(TextUtils.isEmpty(url) ? null : url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
