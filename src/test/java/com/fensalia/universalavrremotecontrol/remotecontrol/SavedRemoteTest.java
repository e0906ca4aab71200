/*
 * Robolectric tests of a saved remote and the saved list. Each test saves a candidate through
 * App.save, with a recording IR blaster installed first, then presses keys by tag or in the
 * extra-key grid. The tests check the patterns sent, vibration, the ad flag in AdsManager, the
 * hold-to-repeat timing, delete, and saving from a brand already on the phone. They also cover the
 * options menu, the rate dialog's timing and buttons, and the saved list's order and empty hint.
 * Timed behaviour is driven by App.idle on the main looper.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.fensalia.universalavrremotecontrol.data.DbHelper;

import device.IrBlaster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A saved remote's keys, its page and menu, the rate prompt and the saved list. */
@RunWith(RobolectricTestRunner.class)
public class SavedRemoteTest {
    /**
     * A fresh IrBlaster is installed before each test, so the lists hold only that test's
     * transmissions.
     */
    private IrBlaster blaster;

    @Before
    public void setUp() {
        blaster = IrBlaster.install();
    }

    /** Denon RC-1189, saved from its candidate page with Working. */
    private FragLoadingTempletedActivity saved() {
        // Saves the page 0 candidate and waits for its 11 key rows in remote.
        return App.save(App.candidates("Denon"), 0, 11);
    }

    /**
     * Parses a stored frame such as "8892, 4446, 546" into the ints it should be sent as. The
     * separator must be exactly a comma and a space.
     */
    private static int[] frame(String stored) {
        return Arrays.stream(stored.split(", ")).mapToInt(Integer::parseInt).toArray();
    }

    @Test
    public void keysSendTheirStoredCodeVibrateAndEveryFifthPressAsksForAnAd() {
        View page = App.page(saved().vpPager, 0);
        Vibrator vibrator = (Vibrator) App.context().getSystemService(Context.VIBRATOR_SERVICE);
        // The ad flag is cleared before each press, so only the press that sets it counts. Of five
        // presses, only the fifth sets it.
        for (int press = 1; press <= 5; press++) {
            assertEquals(press == 5, pressAndAskedForAd(page.findViewWithTag("Mute")));
            assertTrue(shadowOf(vibrator).isVibrating());
        }
        // Five presses give five transmissions, the last at 38000 Hz.
        assertEquals(5, blaster.patterns.size());
        assertEquals(Integer.valueOf(38000), blaster.frequencies.get(4));
        // The Mute frame starts with 342 cycles of 26 us.
        assertEquals(342 * 26, blaster.patterns.get(4)[0]);

        GridView grid = page.findViewById(R.id.gridview);
        // The keys that the layout has no view for, in the code database's key order.
        assertEquals(Arrays.asList("Dimmer", "Night", "Sleep", "Tuner"), App.texts(grid));
        // Tapping an extra key sends exactly the frame its adapter item holds.
        shadowOf(grid).performItemClick(0);
        assertEquals(6, blaster.patterns.size());
        assertArrayEquals(frame(((AVRAdditionalButton) grid.getAdapter().getItem(0)).getmMainFrame()), blaster.patterns.get(5));
    }

    private static boolean pressAndAskedForAd(View key) {
        // Cleared first, so the return value tells whether this one press asked for an ad.
        AdsManager.getInstance().needShowAds = false;
        key.performClick();
        return AdsManager.getInstance().needShowAds;
    }

    @Test
    public void heldVolumeKeyRepeatsUntilReleased() {
        View volumeUp = App.page(saved().vpPager, 0).findViewWithTag("Volume_Up");
        long now = SystemClock.uptimeMillis();
        // DOWN sends once at once.
        volumeUp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(1, blaster.patterns.size());
        // Each 150 ms of looper time lets exactly one more repeat run.
        App.idle(150);
        assertEquals(2, blaster.patterns.size());
        App.idle(150);
        assertEquals(3, blaster.patterns.size());
        // UP removes the queued repeat, so a further second sends nothing.
        volumeUp.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 1, 1, 0));
        App.idle(1000);
        assertEquals(3, blaster.patterns.size());
    }

    @Test
    public void deleteRemovesTheRemoteFromTheSavedOnes() {
        FragLoadingTempletedActivity saved = saved();
        // Delete removes the menu row, shows a toast and returns to MainActivity.
        App.page(saved.vpPager, 0).findViewById(R.id.Delete).performClick();
        assertEquals(0, App.rows("fragment_menu_name"));
        assertEquals("Remote Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(App.next(saved) instanceof MainActivity);
    }

    @Test
    public void brandAlreadyOnThePhonePagesFromItAndSaveAddsItOnce() {
        // Save then delete leaves the key rows in remote but no menu row, so the brand is found on
        // the phone.
        App.page(saved().vpPager, 0).findViewById(R.id.Delete).performClick();
        SQLiteDatabase db = new DbHelper(App.context()).getWritableDatabase();
        // Dropping Night leaves three keys that the layout has no view for.
        db.delete("remote", "button_fragment = ?", new String[]{"Night"});
        db.close();
        ActivityController<? extends Activity> controller = App.controller(App.brandIntent("Denon")).setup();
        // Turned, as a rotation does: the screen is made anew from its saved state.
        FragLoadingTempletedActivity list = (FragLoadingTempletedActivity) controller.recreate().get();
        // One page, built from the keys stored on the phone.
        assertEquals(1, list.localPagerAdapter.getCount());
        assertEquals("Denon RC-1189", list.localPagerAdapter.getPageTitle(0));
        View page = App.page(list.vpPager, 0);
        // On a page that is not saved, Delete is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.Delete).getVisibility());
        // The three keys left beyond the layout's fill one grid row.
        assertEquals((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, list.getResources().getDisplayMetrics()),
                page.findViewById(R.id.gridview).getLayoutParams().height);

        // Save adds the menu row and starts the saved pager at page "0".
        page.findViewById(R.id.save).performClick();
        assertEquals(1, App.rows("fragment_menu_name"));
        assertEquals("0", shadowOf(list).getNextStartedActivity().getStringExtra("STRING_I_NEED"));
        // The setting-up dialog shown on save must be gone after a pause and resume.
        Dialog settingUp = ShadowDialog.getLatestDialog();
        controller.pause().stop().restart().resume();
        assertFalse(settingUp.isShowing());
        // A second save is refused with a toast and adds no row.
        page.findViewById(R.id.save).performClick();
        assertEquals(" Already Stored In Device", ShadowToast.getTextOfLatestToast());
        assertEquals(1, App.rows("fragment_menu_name"));
    }

    @Test
    public void optionsMenuTurnsVibrationOffForTheNextKeyAndAddsAnotherRemote() {
        FragLoadingTempletedActivity saved = saved();
        // A MenuBuilder lets the options menu be inflated and selected without an action bar.
        MenuBuilder menu = new MenuBuilder(saved);
        saved.onCreateOptionsMenu(menu);
        MenuItem vibration = menu.findItem(R.id.Vibration);
        // Vibration starts checked, and selecting it stores false under "checkbox".
        assertTrue(vibration.isChecked());
        saved.onOptionsItemSelected(vibration);
        assertFalse(saved.getSharedPreferences("Vibration", Context.MODE_PRIVATE).getBoolean("checkbox", true));

        // The next key still transmits, but without vibrating.
        App.page(saved.vpPager, 0).findViewWithTag("Power").performClick();
        assertEquals(1, blaster.patterns.size());
        assertFalse(shadowOf((Vibrator) saved.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // Add new remote returns to MainActivity.
        saved.onOptionsItemSelected(menu.findItem(R.id.Add_new_remote));
        assertTrue(App.next(saved) instanceof MainActivity);
    }

    @Test
    public void ratePromptAfterTenSecondsAndOnBackOffersRateImproveAndLater() {
        FragLoadingTempletedActivity saved = saved();
        // Ten seconds after the saved pager opens, the rate dialog shows.
        App.idle(10000);
        click(ShadowDialog.getLatestDialog(), "Remind me later");

        // Back shows the dialog again, and "Need Imporvement" starts a mail to R.string.email.
        saved.onBackPressed();
        App.mailApp();
        click(ShadowDialog.getLatestDialog(), "Need Imporvement");
        Intent email = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(saved.getString(R.string.email), email.getData().getSchemeSpecificPart());

        // After 20 more seconds, back offers it once more, and the rate button opens the store
        // URL.
        App.idle(20000);
        saved.onBackPressed();
        click(ShadowDialog.getLatestDialog(), "Rate Us 5 Star!!");
        Intent rate = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(saved.getString(R.string.play_store_url), rate.getDataString());

        App.idle(20000);
        // After rating, back shows no new dialog, so the latest one is unchanged.
        Dialog rated = ShadowDialog.getLatestDialog();
        saved.onBackPressed();
        assertEquals(rated, ShadowDialog.getLatestDialog());
    }

    private static void click(Dialog dialog, String text) {
        assertTrue(dialog.isShowing());
        View button = null;
        // Scans every touchable view and keeps the last button whose text matches.
        for (View view : dialog.getWindow().getDecorView().getTouchables()) {
            if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
                button = view;
            }
        }
        // A missing button fails the test here.
        button.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savedListShowsNewestFirstOpensTheTappedOneAndHintsWhenEmpty() {
        MainActivity main = App.mainMenu();
        // Row 1 of the main menu opens the saved list.
        App.tapRow((ListView) main.findViewById(R.id.gridview), 1);
        MyRemoteListAVR empty = (MyRemoteListAVR) App.next(main);
        // With nothing saved, the hint text shows, and add returns to MainActivity.
        assertTrue(empty.findViewById(R.id.text).isShown());
        empty.findViewById(R.id.add).performClick();
        assertTrue(App.next(empty) instanceof MainActivity);

        AVRActivityFragment candidates = App.candidates("Denon");
        // Both candidates are saved from the same screen, page 0 first.
        App.save(candidates, 0, 11);
        App.save(candidates, 1, 11);
        // No ad number stored, as when the splash could not write one.
        main = (MainActivity) App.start(new Intent(App.context(), MainActivity.class));
        // Clears the Ads preferences so the list must open with no stored ad number.
        main.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit().clear().commit();
        App.tapRow((ListView) main.findViewById(R.id.gridview), 1);
        MyRemoteListAVR list = (MyRemoteListAVR) App.next(main);
        assertFalse(list.findViewById(R.id.text).isShown());
        ListView remotes = list.findViewById(R.id.list_product);
        // Rows are newest first, so the remote saved second leads.
        assertEquals(Arrays.asList("Denon RC-1196", "Denon RC-1189"), App.texts(remotes));

        // Tapping the older remote opens the pager on its page.
        App.tapRow(remotes, 1);
        FragLoadingTempletedActivity opened = (FragLoadingTempletedActivity) App.next(list);
        assertEquals("Denon RC-1189", opened.vpPager.getAdapter().getPageTitle(opened.vpPager.getCurrentItem()));
    }
}
