/*
 * Robolectric tests of the main menu. Its list rows open the brand list, the saved remotes,
 * privacy and how-to, and the second row counts saved remotes. A half-circle menu offers privacy,
 * share, how-to and contact. Each test launches through App.mainMenu so the splash hands over as
 * on a phone. Rows are written straight into the database, and MainActivity is started anew
 * whenever fresh rows must be read or the last one has finished.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fensalia.universalavrremotecontrol.data.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The main menu, its round menu, and the privacy and how-to screens. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void rowsCountSavedRemotesAndOpenTheirScreens() {
        // The app is launched first. A MainActivity started after the inserts reads the new count.
        App.mainMenu();
        SQLiteDatabase db = new DbHelper(App.context()).getWritableDatabase();
        for (String remote : new String[]{"Denon RC-1189", "Yamaha RAV-463"}) {
            ContentValues values = new ContentValues();
            values.put("remote_fragment", remote);
            values.put("device", "AVReceivers");
            db.insert("fragment_menu_name", null, values);
        }
        db.close();
        // A new MainActivity, so its rows are built after both inserts.
        MainActivity main = (MainActivity) App.start(new Intent(App.context(), MainActivity.class));
        // Row 1 shows the number of rows in fragment_menu_name, here 2.
        assertEquals("(2) Saved Remotes", App.texts(main.findViewById(R.id.gridview)).get(1));

        ListView rows = main.findViewById(R.id.gridview);
        // Rows 0 to 3 in order. Only row 0 passes a device category in STRING_I_NEED.
        Class<?>[] screens = {DevicesList.class, MyRemoteListAVR.class, AVRPrivacyPolicy.class, ProcesstoUseAVR.class};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(rows).performItemClick(i);
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // click.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(i == 0 ? "AVReceivers" : null, intent.getStringExtra("STRING_I_NEED"));
        }
        // Opening another screen finishes the main menu, which is why back from those screens
        // starts it again.
        assertTrue(main.isFinishing());

        // A row's view that had no icon to show shows the icon of the row it is reused for.
        BasicCustomAVRAdapter adapter = new BasicCustomAVRAdapter(main, new ArrayList<>(Arrays.asList(
                new BasicCustomClass("Saved"), new BasicCustomClass("AVR Models", R.drawable.avreciver, DevicesList.class))), R.layout.grade_dvd);
        // Row 0 has no icon, so its image is GONE.
        View row = adapter.getView(0, null, rows);
        assertEquals(View.GONE, row.findViewById(R.id.image).getVisibility());
        // Reusing row 0's view for row 1, which has an icon, must make the image VISIBLE again.
        assertEquals(View.VISIBLE, adapter.getView(1, row, rows).findViewById(R.id.image).getVisibility());
    }

    @Test
    public void privacyAndHowToShowTheirTextAndBackReturnsToMainMenu() {
        App.mainMenu();
        int[] texts = {R.string.privacy, R.string.howtouse};
        for (int i = 0; i < texts.length; i++) {
            // Started afresh on each pass because the previous MainActivity finished when it
            // opened its screen.
            MainActivity main = (MainActivity) App.start(new Intent(App.context(), MainActivity.class));
            // Rows 2 and 3 are privacy and how-to, matching texts[0] and texts[1].
            shadowOf((ListView) main.findViewById(R.id.gridview)).performItemClick(2 + i);
            Activity screen = App.next(main);
            assertTrue(App.texts(screen.getWindow().getDecorView()).contains(screen.getString(texts[i])));
            // Back finishes the screen and starts MainActivity.
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            assertTrue(App.next(screen) instanceof MainActivity);
        }
    }

    @Test
    public void roundMenuItemsPrivacyShareInfoAndContact() {
        MainActivity main = App.mainMenu();
        View menu = main.findViewById(R.id.radial_menu);

        // Items 0 to 3, left to right, are privacy, share, how-to and contact.
        tap(menu, 0);
        assertEquals(AVRPrivacyPolicy.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(menu, 1);
        Intent share = shadowOf(main).getNextStartedActivity();
        // Share goes through a chooser whose inner intent carries the store URL as EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(main.getString(R.string.play_store_url),
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        tap(menu, 2);
        assertEquals(ProcesstoUseAVR.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With no mailto app, contact starts nothing and shows a toast.
        tap(menu, 3);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals("You do not have any Email Configured", ShadowToast.getTextOfLatestToast());
        App.mailApp();
        // Once mailApp is installed, the same item starts a chooser addressed to R.string.email.
        tap(menu, 3);
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.email), email.getData().getSchemeSpecificPart());
    }

    /** Taps the i-th of the four items, which stand evenly on the half circle, left to right. */
    private static void tap(View menu, int i) {
        // The radius is 70% of the half-width or of the height, whichever is smaller, so the point
        // stays inside a half circle standing on the bottom edge.
        float r = Math.min(menu.getWidth() / 2f, menu.getHeight()) * 0.7f;
        // The items split the half circle into four 45 degree sectors, and i + 0.5 aims at a
        // sector's middle. For example, i = 0 gives 157.5 degrees, far left, and i = 3 gives 22.5
        // degrees, far right.
        double angle = Math.PI - (i + 0.5) * Math.PI / 4;
        float x = menu.getWidth() / 2f + (float) (r * Math.cos(angle));
        // Screen y grows downward, so the sine is subtracted from the bottom edge.
        float y = menu.getHeight() - (float) (r * Math.sin(angle));
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same point and time make one quick tap.
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
