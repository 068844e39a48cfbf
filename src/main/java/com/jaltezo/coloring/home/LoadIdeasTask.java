/*
 * Background task behind the launcher screen. It parses the bundled allidea.json asset into
 * IdeaImgItem objects and stores them on the application, then replaces the launcher with
 * HomeActivity. A failure to read or parse the asset is swallowed, so the home screen still opens.
 */
package com.jaltezo.coloring.home;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jaltezo.coloring.ColoringApplication;
import com.jaltezo.util.DisplayUtils;
import com.jaltezo.util.IdeaImgItem;

import java.util.List;

class LoadIdeasTask extends AsyncTask<Object, Integer, String> {
    final LauncherActivity activity;

    LoadIdeasTask(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Object... params) {
        long start = System.currentTimeMillis();
        try {
            String json = DisplayUtils.readString(activity.getAssets().open("allidea.json"));
            Gson gson = new Gson();
            List<IdeaImgItem> items = gson.fromJson(json, new AllIdeaListToken(LoadIdeasTask.this).getType());
            ColoringApplication.getInstance().setIdeaImgItems(items);
        } catch (Exception ignored) {
        }
        // keep the launcher visible for at least one second
        long elapsed = System.currentTimeMillis() - start;
        // Pads the run so the launcher stays at least one second; e.g. a 300ms parse sleeps 700ms,
        // while a 1500ms parse does not sleep at all.
        if (elapsed < 1000L) {
            try {
                Thread.sleep(1000L - elapsed);
            } catch (InterruptedException e) {
                // An interrupted sleep is reported to the activity, and the method still returns
                // normally afterwards.
                activity.onLoadInterrupted();
            }
        }
        return "";
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // Runs on the UI thread after doInBackground. Finishing the launcher keeps back navigation
        // from returning to it.
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);

        activity.finish();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
}
