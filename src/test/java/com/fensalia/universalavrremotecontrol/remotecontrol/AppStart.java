package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.app.Activity;

import device.IrBlaster;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: Robolectric hosts the app. With the IR blaster stand-in and the local code
 * database in place, it launches the app as a phone's launcher does, lets the splash hand over and
 * prints the screen that the user then sees.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        IrBlaster.install();
        App.startCodeDatabase();
        Activity splash = App.launch();
        App.idle(SplashActivity.DELAY_MILLIS);
        Activity main = App.next(splash);
        System.out.println("== " + main.getTitle() + " ==");
        for (String row : App.texts(main.findViewById(R.id.gridview))) {
            System.out.println(row.trim());
        }
    }
}
