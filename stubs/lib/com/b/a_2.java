// Stand-in for a shrunk library name the app calls: an image and view helper; hands each call on to AQuery.
package com.b;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;

import java.io.File;

public class a_2 {

    private final AQuery aq;

    public a_2(View root) {
        aq = new AQuery(root);
    }

    public a_2(Activity activity) {
        aq = new AQuery(activity);
    }

    /** Selects the view with this id. */
    public a_2 a(int id) {
        aq.id(id);
        return this;
    }

    /** Selects this view. */
    public a_2 a(View view) {
        aq.id(view);
        return this;
    }

    /** Sets the progress view shown while an image loads. */
    public a_2 a(Object progress) {
        aq.progress(progress);
        return this;
    }

    /** The cached bitmap of a resource. */
    public Bitmap b(int resId) {
        return aq.getCachedImage(resId);
    }

    public a_2 a(Bitmap bitmap, float ratio) {
        aq.image(bitmap, ratio);
        return this;
    }

    /** Whether a list row's image should wait while the list flings. */
    public boolean a(int position, View convertView, ViewGroup parent, String url) {
        return aq.shouldDelay(position, convertView, parent, url);
    }

    public a_2 a(String url, boolean memCache, boolean fileCache, int width, int fallbackId) {
        aq.image(url, memCache, fileCache, width, fallbackId);
        return this;
    }

    public a_2 a(String url, boolean memCache, boolean fileCache, int width, int fallbackId, Bitmap preset, int animId) {
        aq.image(url, memCache, fileCache, width, fallbackId, preset, animId);
        return this;
    }

    public a_2 a(String url, boolean memCache, boolean fileCache, int width, int fallbackId, Bitmap preset, int animId,
            float ratio) {
        aq.image(url, memCache, fileCache, width, fallbackId, preset, animId, ratio);
        return this;
    }

    public a_2 a(File file, int width) {
        aq.image(file, width);
        return this;
    }
}
