package com.jaltezo.coloring.home;

import android.os.AsyncTask;

import com.jaltezo.coloring.library.TemplateLibrary;

class LoadPictureTask extends AsyncTask<String, Void, Void> {

    final DetialActivity activity;
    String picturePath;

    LoadPictureTask(DetialActivity activity) {
        this.activity = activity;
    }

    protected Void downloadPicture(String... param) {
        // An empty param[0] makes substring throw in onPictureDownloaded. That is caught there,
        // and the screen is not refreshed.
        picturePath = param[0];
        TemplateLibrary.getInstance().loadTemplate(picturePath);
        return null;
    }

    protected void onPictureDownloaded(Void results) {
        super.onPostExecute(results);
        try {
            // Capitalises the first letter to form the category title: "animals" becomes
            // "Animals".
            String title = picturePath.substring(0, 1).toUpperCase() + picturePath.substring(1);
            activity.book = activity.dataManager.findBookByTitle(title);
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
