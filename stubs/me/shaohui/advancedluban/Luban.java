// Stand-in for shaohui10086 AdvancedLuban (not served): scales images down (THIRD_GEAR: long side at most
// 1280 px) and re-encodes them as JPEG until they fit the size limit, on a worker thread; files already
// small enough, or not decodable as images, are handed on unchanged. Listeners run on the main thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Luban {
    public static final int FIRST_GEAR = 1, THIRD_GEAR = 3;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final File cacheDir;
    private final List<File> files;
    private int gear = THIRD_GEAR;
    private int maxSizeKb;

    private Luban(Context context, List<File> files) {
        cacheDir = new File(context.getCacheDir(), "luban");
        this.files = new ArrayList<>(files);
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, Collections.singletonList(file));
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, files);
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /** Size limit in KB; 0 means none. */
    public Luban setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    public void launch(OnCompressListener listener) {
        listener.onStart();
        run(result -> listener.onSuccess(result.get(0)), listener::onError);
    }

    public void launch(OnMultiCompressListener listener) {
        listener.onStart();
        run(listener::onSuccess, listener::onError);
    }

    private interface Callback<T> {
        void call(T value);
    }

    private void run(Callback<List<File>> success, Callback<Throwable> error) {
        new Thread(() -> {
            try {
                List<File> out = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) out.add(compressOne(files.get(i), i));
                MAIN.post(() -> success.call(out));
            } catch (Exception e) {
                MAIN.post(() -> error.call(e));
            }
        }, "luban").start();
    }

    private File compressOne(File file, int index) throws IOException {
        if (file == null || !file.isFile()) throw new IOException("no such image: " + file);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) return file;
        int longSide = Math.max(opts.outWidth, opts.outHeight);
        int limit = gear == THIRD_GEAR ? 1280 : Integer.MAX_VALUE;
        boolean fits = maxSizeKb <= 0 || file.length() <= maxSizeKb * 1024L;
        if (longSide <= limit && fits) return file;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (longSide / (opts.inSampleSize * 2) >= limit) opts.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
        if (bitmap == null) return file;
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > limit) {
            float scale = (float) limit / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (maxSizeKb > 0 && bytes.size() > maxSizeKb * 1024L && quality >= 10);
        bitmap.recycle();
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) throw new IOException("cannot create " + cacheDir);
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out;
    }
}
