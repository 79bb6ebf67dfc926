/*
 * Runs the splash activity through setup and takes the activity intent it starts. It resolves that
 * intent's component to a class by reflection and builds and sets up that activity. For about two
 * seconds it repeatedly idles the main looper, so that replies posted from background work can
 * fill the screen. It then walks the view tree and prints every shown, non-empty text.
 */
package com.dorronor.houseStaff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.houseStaff.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example, not a test: starts the LAUNCHER activity as the phone would, against the
 * running server stand-in (-DhouseStaff.server, this machine's port 8080 unless set), follows it
 * to the screen it opens and prints that screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        // 100 rounds of idling and a 20 ms sleep give at least 2 s of wall time for network
        // replies to arrive and be posted to the main looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Needs an explicit intent: a null component throws NullPointerException, and an
            // unknown class is rethrown as IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // Buttons and EditTexts count as TextViews too; hidden or empty ones print nothing, and
        // ViewGroups are searched depth-first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
