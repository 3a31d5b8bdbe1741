/*
 * Measures and empties the app's cache directory by walking it recursively; the singleton holds no
 * state, so every call reads the file system afresh.
 */
package com.norrolio.arad.utils;

import com.norrolio.arad.Arad;

import java.io.File;

/**
 * The app's cache directory (Glide's image cache lives in it): its size and clearing it.
 */
public class CacheUtils {
    private static CacheUtils instance;

    private CacheUtils() {
    }

    public static synchronized CacheUtils getInstance() {
        if (instance == null) instance = new CacheUtils();
        return instance;
    }

    /** Bytes held by the files in the cache directory. */
    public long getCacheSize() {
        return size(Arad.app.getCacheDir());
    }

    /** Deletes everything in the cache directory. */
    public void clear() {
        File[] files = Arad.app.getCacheDir().listFiles();
        // listFiles gives null when the directory can't be listed, and then nothing is deleted.
        if (files == null) return;
        for (File f : files) delete(f);
    }

    private static long size(File file) {
        if (file == null) return 0;
        if (file.isFile()) return file.length();
        long sum = 0;
        File[] files = file.listFiles();
        // A null listing counts as zero bytes, so an unreadable folder lowers the total instead of
        // failing.
        if (files != null) for (File f : files) sum += size(f);
        return sum;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        // Children go first because File.delete removes only an empty directory; failures are
        // ignored, and clear passes only the entries, so the cache directory itself stays.
        if (files != null) for (File f : files) delete(f);
        file.delete();
    }
}
