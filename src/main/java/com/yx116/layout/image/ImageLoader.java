/*
 * Shares one loader that decodes pictures on a fixed set of worker threads and keeps them in a
 * memory cache sized by bytes. Results are handed back to the main thread. Each ImageView's tag
 * holds the path it asked for last, so a slow load never overwrites a newer request on a reused
 * view.
 */
package com.yx116.layout.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads pictures (from the network or a file) into ImageViews on a few threads, keeps them in
 * memory, and sets a picture only on the view that still asks for it.
 */
public class ImageLoader {

    /**
     * Built by the first getInstance call; the thread count and order given later are ignored.
     */
    private static ImageLoader instance;
    private final ThreadPoolExecutor pool;
    private final LruCache<String, Bitmap> cache;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImageLoader(int threads, final LoadOrder order) {
        // ThreadPoolExecutor queues work through offer once every thread is busy. LIFO puts the
        // newest request at the front, so the most recently asked picture loads next, while FIFO
        // keeps arrival order.
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>() {
            @Override
            public boolean offer(Runnable task) {
                return order == LoadOrder.LIFO ? offerFirst(task) : offerLast(task);
            }
        };
        // Core and maximum are equal and the deque is unbounded, so the pool never grows past
        // threads and never rejects a task.
        pool = new ThreadPoolExecutor(threads, threads, 0, TimeUnit.MILLISECONDS, queue);
        // The budget is one eighth of the maximum heap in bytes, for example 32 MB on a 256 MB
        // heap. sizeOf returns bytes, so the units match.
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    public static synchronized ImageLoader getInstance(int threads, LoadOrder order) {
        if (instance == null) {
            instance = new ImageLoader(threads, order);
        }
        return instance;
    }

    /** path: a URL when fromNet, else a file path. */
    public void loadImage(final String path, final ImageView view, final boolean fromNet) {
        // An empty path leaves the view's tag unchanged, so an earlier pending load for this view
        // can still set its picture.
        if (path == null || path.length() == 0) {
            return;
        }
        // Must be called on the main thread, since a cache hit sets the picture right here.
        view.setTag(path);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fromNet ? download(path) : BitmapFactory.decodeFile(path);
                // Failures are not cached, so the next request for this path tries again, and the
                // view keeps whatever it showed.
                if (bitmap == null) {
                    return;
                }
                cache.put(path, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been rebound to another path while loading; the
                        // picture is still cached, but it is only shown if the tag matches.
                        if (path.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
