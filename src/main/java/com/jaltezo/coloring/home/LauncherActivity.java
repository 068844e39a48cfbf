package com.jaltezo.coloring.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.jaltezo.coloring.R;

/**
 * The app's start: shows the animated splash while LoadIdeasTask reads the ideas, which then opens
 * HomeActivity.
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ImageView splash = findViewById(R.id.splash);
        splash.getViewTreeObserver().addOnPreDrawListener(new StartAnimationOnPreDraw(this, splash));
        new LoadIdeasTask(this).execute();
    }

    /**
     * Called on the loader thread when its wait is cut short; the interrupt is kept for the thread.
     */
    void onLoadInterrupted() {
        Thread.currentThread().interrupt();
    }
}
