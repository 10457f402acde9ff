/*
 * A Robolectric test that starts the app as a launcher would and checks the resulting screen. It
 * looks up the package's launch intent, loads the activity class that intent names, and drives
 * that activity through its lifecycle. It then checks the widget types and button text in its
 * layout and the theme the manifest assigns to it.
 */
package com.ralsazo.plantdatabse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherIntentShowsMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The test fails here if the manifest declares no launcher activity for the package.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        // The class is taken from the intent rather than written in, so the test covers whichever
        // activity the manifest marks as the launcher.
        Class<? extends Activity> named =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through creation, start and resume, so its layout is inflated
        // before the views are queried.
        Activity activity = Robolectric.buildActivity(named, launch).setup().get();

        Button scan = activity.findViewById(R.id.scanBtn);
        assertEquals("Scan QR", scan.getText().toString());
        assertTrue(activity.findViewById(R.id.scanAgain) instanceof Button);
        assertTrue(activity.findViewById(R.id.textContent) instanceof TextView);
        assertTrue(activity.findViewById(R.id.textFormat) instanceof TextView);
        assertTrue(activity.findViewById(R.id.lottieAnimationView) instanceof ImageView);
        // Reads the theme from the package manager's activity info rather than from the running
        // activity.
        assertEquals(R.style.Theme_PlantDatabse,
                app.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource());
    }
}
