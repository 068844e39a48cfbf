/*
 * Loads a category's template in the background, then on the main thread looks up the matching
 * book, sets the title and builds DetialActivity's adapter.
 */
package com.jaltezo.coloring.home;

import android.os.AsyncTask;

import com.jaltezo.coloring.library.TemplateLibrary;

class LoadPictureTask extends AsyncTask<String, Void, Void> {

    final DetialActivity activity;
    String categoryName;

    LoadPictureTask(DetialActivity activity) {
        this.activity = activity;
    }

    protected Void downloadPicture(String... param) {
        // Only the first parameter is used; calling execute with no parameters throws here.
        categoryName = param[0];
        TemplateLibrary.getInstance().loadTemplate(categoryName);
        return null;
    }

    protected void onPictureDownloaded(Void results) {
        super.onPostExecute(results);
        try {
            // Capitalises only the first letter, e.g. "animals" becomes "Animals"; an empty name
            // throws and is caught, leaving the screen unchanged.
            String title = categoryName.substring(0, 1).toUpperCase() + categoryName.substring(1);
            activity.book = activity.library.findBookByTitle(title);
            activity.getSupportActionBar().setTitle(title);
            activity.initAdapter();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected Void doInBackground(String... params) {
        return downloadPicture(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onPictureDownloaded(aVoid);
    }
}
