/*
 * Wraps one named SharedPreferences file and batches puts and removes in a single editor created
 * on first use. flush commits that editor synchronously and then drops it, so the next change
 * starts a new batch.
 */
package com.norrolio.arad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value pairs kept in SharedPreferences, so they survive a restart. Changes are written by
 * {@link #flush()}: {@code Arad.preferences.putString(k, v).flush()}.
 */
public class Preferences {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public Preferences(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when there is none. */
    public String getString(String key) {
        // Reads the committed file, so a value that was put but not yet flushed is not seen here.
        return prefs.getString(key, "");
    }

    public Preferences putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public Preferences remove(String key) {
        editor().remove(key);
        return this;
    }

    public void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) editor = prefs.edit();
        return editor;
    }
}
