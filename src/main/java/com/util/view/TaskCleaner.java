package com.util.view;

import android.content.Context;

import com.androidquery.util.AQUtility;

/**
 * Work to do when the application's task ends.
 */
public class TaskCleaner {

    /**
     * Cleans the image cache in the background.
     */
    public static void cleanUp(Context context) {
        // Returns before the cache is cleaned, so callers cannot rely on the cleaning being done.
        AQUtility.cleanCacheAsync(context);
    }
}
