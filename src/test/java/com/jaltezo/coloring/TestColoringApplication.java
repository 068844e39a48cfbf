package com.jaltezo.coloring;

import android.content.ComponentName;
import android.content.Intent;

import com.jaltezo.coloring.library.TemplateLibrary;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs this in place of ColoringApplication: the same start, after clearing the
 * library that an earlier test of the same JVM left, since TemplateLibrary.init runs once a process,
 * and after doing the phone's part of binding PublishService, which Robolectric leaves to the test.
 */
public class TestColoringApplication extends ColoringApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        try {
            Field instance = TemplateLibrary.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        PublishService service = Robolectric.setupService(PublishService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, PublishService.class),
                service.onBind(new Intent(this, PublishService.class)));
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
