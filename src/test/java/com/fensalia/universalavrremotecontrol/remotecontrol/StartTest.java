/*
 * Drives the app's launch under Robolectric twice: once with a fake IR service that reports an
 * emitter, and once with the consumer IR service marked unavailable. Each run checks the start-up
 * path and which SharedPreferences values it leaves behind.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import device.IrBlaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.Arrays;

/** The launcher's activity, the splash, checks for an emitter and hands over to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withEmitterSplashRecordsItAndHandsOverToMainMenu() {
        IrBlaster.install();
        Activity splash = App.launch();
        assertTrue(splash instanceof SplashActivity);
        // The splash's window background must be a running AnimationDrawable; otherwise the cast
        // fails the test with ClassCastException.
        assertTrue(((AnimationDrawable) splash.getWindow().getDecorView().getBackground()).isRunning());
        // Advancing the clock by the splash's own DELAY_MILLIS is what lets it finish; the next
        // activity must then be the main menu, or the cast below fails.
        App.idle(SplashActivity.DELAY_MILLIS);
        assertTrue(splash.isFinishing());
        MainActivity main = (MainActivity) App.next(splash);

        // Grid labels are trimmed before comparing, so only their order and spelling count.
        assertEquals(Arrays.asList("AVR Models", "(0) Saved Remotes", "Privacy", "Info"),
                Arrays.asList(App.texts(main.findViewById(R.id.gridview)).stream().map(String::trim).toArray()));
        assertTrue(main.getSharedPreferences("IrC", Context.MODE_PRIVATE).getBoolean("nmmber", false));
        assertEquals(1, main.getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("nmmber", 0));
    }

    @Test
    public void withoutEmitterSplashRecordsNone() {
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        MainActivity main = App.mainMenu();
        assertFalse(main.getSharedPreferences("IrC", Context.MODE_PRIVATE).getBoolean("nmmber", true));
        assertEquals(2, main.getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("nmmber", 0));
    }
}
