package com.dalbeza.avenger;

import android.app.Activity;
import android.content.Intent;

import com.brivotor.report.ReportServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, under Robolectric, and prints its log: the manifest's launcher
 * activity, Enter pressed, then the activity it started. Not a test: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Sends Robolectric's log, ShadowHelper's lines included, to standard output.
        ShadowLog.stream = System.out;
        // Started first so the game's records have a server to reach.
        ReportServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent's component picks the activity class, as Android would.
        Activity start = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("started " + start.getLocalClassName() + "; pressing Enter");
        start.findViewById(R.id.button_enter).performClick();
        // Robolectric records the started intent without starting it. The next lines start it.
        Intent next = shadowOf(start).getNextStartedActivity();
        System.out.println(start.getLocalClassName() + " finishing: " + start.isFinishing());
        Activity game = Robolectric.buildActivity(activityClass(next), next).setup().get();
        System.out.println("started " + game.getLocalClassName());
        Thread.sleep(1000); // lets the first-run record reach the report server
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The component holds the full class name, so Class.forName can load it.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
