/*
 * Robolectric tests of the candidate pages. The power key sends a code through the recording IR
 * blaster and reveals Working and Not working. Not working moves to the next page, or asks for the
 * model after the last one. Working stores every key and opens the saved pager. With the consumer
 * IR service unavailable, power opens the no-IR screen. Sent frequencies and patterns are read
 * from IrBlaster's lists, and stored keys from the database.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import com.fensalia.universalavrremotecontrol.data.DbHelper;

import device.IrBlaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.Arrays;

/** Try a candidate's power code, then Working, Not working, or no emitter. */
@RunWith(RobolectricTestRunner.class)
public class PowerCodeTest {

    @Test
    public void powerButtonTransmitsInMicrosecondsThenAsksIfItWorked() {
        // Installed before the app starts so that every transmission is recorded in frequencies
        // and patterns.
        IrBlaster blaster = IrBlaster.install();
        View page = App.page(App.candidates("Denon").vpPager, 0);
        // Working stays hidden until power has been tried.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.working).getVisibility());

        page.findViewById(R.id.power).performClick();
        // The first transmission is at 38000 Hz.
        assertEquals(Integer.valueOf(38000), blaster.frequencies.get(0));
        int[] pattern = blaster.patterns.get(0);
        // The code has 68 on and off durations.
        assertEquals(68, pattern.length);
        // cycles x 26 us, the period at 38 kHz
        assertArrayEquals(new int[]{342 * 26, 171 * 26, 21 * 26, 21 * 26}, Arrays.copyOf(pattern, 4));
        // After a power press, both answers show.
        assertEquals(View.VISIBLE, page.findViewById(R.id.working).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.notworking).getVisibility());
    }

    @Test
    public void notWorkingMovesOnAndOnTheLastOneAsksForTheModel() {
        AVRActivityFragment candidates = App.candidates("Denon");
        // Not working on page 0 moves the pager to page 1 without leaving the screen.
        App.page(candidates.vpPager, 0).findViewById(R.id.notworking).performClick();
        assertEquals(1, candidates.vpPager.getCurrentItem());
        assertNull(shadowOf(candidates).getNextStartedActivity());

        // Not working on the last page starts the model screen with the brand and device extras.
        App.page(candidates.vpPager, 1).findViewById(R.id.notworking).performClick();
        Intent next = shadowOf(candidates).getNextStartedActivity();
        assertEquals(ProvideDeviceAVRModelName.class.getName(), next.getComponent().getClassName());
        assertEquals("Denon", next.getStringExtra("STRING_I_NEED"));
        assertEquals("AVReceivers", next.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
    }

    @Test
    public void workingSavesTheRemoteWithEveryKeyAndOpensIt() {
        IrBlaster blaster = IrBlaster.install();
        AVRActivityFragment candidates = App.candidates("Denon");
        // The second candidate's frequency is a number in the code database.
        FragLoadingTempletedActivity saved = App.save(candidates, 1, 11);

        // One menu row per saved remote.
        assertEquals(1, App.rows("fragment_menu_name"));
        SQLiteDatabase db = new DbHelper(App.context()).getReadableDatabase();
        // Reads the Power key of the saved remote by its page title and key name.
        Cursor power = db.rawQuery("select frequency, main_frame, brand, device from remote where fragment = ? and button_fragment = ?",
                new String[]{"Denon RC-1196", "Power"});
        assertTrue(power.moveToFirst());
        // The frequency is stored as text.
        assertEquals("38000", power.getString(0));
        // The frame is stored as comma-separated microseconds: 342 x 26 = 8892, 171 x 26 = 4446,
        // 21 x 26 = 546.
        assertTrue(power.getString(1), power.getString(1).startsWith("8892, 4446, 546, 546, 546, 1664"));
        assertEquals("Denon", power.getString(2));
        assertEquals("AVReceivers", power.getString(3));
        power.close();
        db.close();

        // The saved pager opens on the remote just stored.
        assertEquals("Denon RC-1196", saved.vpPager.getAdapter().getPageTitle(0));
        App.page(saved.vpPager, 0).findViewWithTag("Power").performClick();
        // The saved Power key sends the stored frame, starting with 8892.
        assertEquals(8892, blaster.patterns.get(blaster.patterns.size() - 1)[0]);

        // Working again on a saved remote keeps one menu row and stores no keys twice.
        App.page(candidates.vpPager, 1).findViewById(R.id.working).performClick();
        Intent settingUp = shadowOf(candidates).getNextStartedActivity();
        assertEquals(SettingUpAVR.class.getName(), settingUp.getComponent().getClassName());
        assertEquals("0", settingUp.getStringExtra("STRING_I_NEED"));
        assertEquals(1, App.rows("fragment_menu_name"));
        assertEquals(11, App.rows("remote"));
    }

    @Test
    public void withoutEmitterPowerOpensTheNoIrScreenWhichEmailsThePhoneAndModel() {
        // Turning off the consumer IR service makes power open AVRNonIRMessage instead of
        // transmitting.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        AVRActivityFragment candidates = App.candidates("Denon");
        App.page(candidates.vpPager, 0).findViewById(R.id.power).performClick();
        AVRNonIRMessage noIr = (AVRNonIRMessage) App.next(candidates);

        App.mailApp();
        ((EditText) noIr.findViewById(R.id.modelNo)).setText("RX-V385");
        noIr.findViewById(R.id.email).performClick();
        Intent email = shadowOf(noIr).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // This screen mails R.string.donothaveiremail, not the address the model screen uses.
        assertEquals(noIr.getString(R.string.donothaveiremail), email.getData().getSchemeSpecificPart());
        // The body names the phone from getDeviceName and the typed model.
        assertEquals("Device Name : " + AVRNonIRMessage.getDeviceName() + "\n\nBlu Ray : RX-V385", email.getStringExtra(Intent.EXTRA_TEXT));

        // The first back starts nothing. The second starts MainActivity.
        noIr.onBackPressed();
        assertNull(shadowOf(noIr).getNextStartedActivity());
        noIr.onBackPressed();
        assertTrue(App.next(noIr) instanceof MainActivity);
    }
}
