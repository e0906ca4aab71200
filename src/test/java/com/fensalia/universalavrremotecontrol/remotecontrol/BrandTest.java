/*
 * Robolectric tests of the brand path. The main menu's first row opens the brand list, a search
 * narrows it, and a row opens FragLoadingTempletedActivity in list mode, whose next screen pages
 * candidate codes from the local code database. Answers from that database come from another
 * thread, so checks wait with App.await rather than idling once. The tests also cover a rotation,
 * a screen destroyed before its answer, a brand with no codes, and no network.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** Pick a brand, find its power codes, or send us the model. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {

    @Test
    public void brandsAreSearchedByPrefixAndOpenInListMode() {
        // Row 0 is the brand list. Its intent is built by hand below so that the screen can be
        // recreated.
        MainActivity main = App.mainMenu();
        shadowOf((ListView) main.findViewById(R.id.gridview)).performItemClick(0);
        // Turned, as a rotation does: the screen is made anew from its saved state.
        DevicesList devices = (DevicesList) App.controller(shadowOf(main).getNextStartedActivity()).setup().recreate().get();
        final ListView brands = devices.findViewById(R.id.list_product);
        // Before any search, every entry of the receiver array is listed.
        assertEquals(main.getResources().getStringArray(R.array.AV_Receiver_array).length, brands.getCount());

        ((EditText) devices.findViewById(R.id.etSearch)).setText("on");
        // The count changes only once the filter's result is posted, so the looper is pumped until
        // the single brand starting with the text is left.
        App.await(() -> brands.getCount() == 1);
        assertEquals("Onkyo", brands.getAdapter().getItem(0));
        // tapRow idles 100 ms first so the row is laid out before the click.
        App.tapRow(brands, 0);
        Intent intent = shadowOf(devices).getNextStartedActivity();
        assertEquals(FragLoadingTempletedActivity.class.getName(), intent.getComponent().getClassName());
        // The extras carry the brand, the device category, and the "list" mode.
        assertEquals("Onkyo", intent.getStringExtra("STRING_I_NEED"));
        assertEquals("AVReceivers", intent.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
        assertEquals("list", intent.getStringExtra("STRING_For_SAVEREMOTE"));

        // The brand adapter made without a layout draws its rows too.
        View row = new StringAdapter(devices, new ArrayList<>(Arrays.asList("Denon"))).getView(0, null, brands);
        // An adapter built without a layout id must still inflate rows that hold txt_pdt_name.
        assertEquals("Denon", ((TextView) row.findViewById(R.id.txt_pdt_name)).getText().toString());
    }

    @Test
    public void brandWithNoRemoteOnThePhonePagesItsCandidates() {
        // candidates starts the database, opens the brand's next screen and waits until vpPager
        // exists.
        AVRActivityFragment candidates = App.candidates("Denon");
        // The database holds two candidates for this brand, titled in this order.
        assertEquals(2, candidates.vpPager.getAdapter().getCount());
        assertEquals("Denon RC-1189", candidates.vpPager.getAdapter().getPageTitle(0));
        assertEquals("Denon RC-1196", candidates.vpPager.getAdapter().getPageTitle(1));
    }

    @Test
    public void candidatesKeepTheirPageWhenTurnedAndAnswerNoScreenThatIsGone() {
        // The database must be running before the candidate screen asks. Its pager is set only
        // once the answer arrives.
        App.startCodeDatabase();
        ActivityController<? extends Activity> controller = App.controller(shadowOf(App.brand("Denon")).getNextStartedActivity()).setup();
        AVRActivityFragment candidates = (AVRActivityFragment) controller.get();
        App.await(() -> candidates.vpPager != null);
        // The pager is moved to page 1 so the recreate has something other than the default page
        // to restore.
        candidates.vpPager.setCurrentItem(1);
        AVRActivityFragment turned = (AVRActivityFragment) controller.recreate().get();
        App.await(() -> turned.vpPager != null);
        // After recreation the pager shows the page it was on, not page 0.
        assertEquals("Denon RC-1196", turned.vpPager.getAdapter().getPageTitle(turned.vpPager.getCurrentItem()));

        // Left before Sony's answer (no codes) comes: nothing asks for the model.
        AVRActivityFragment left = (AVRActivityFragment) App.controller(shadowOf(App.brand("Sony")).getNextStartedActivity())
                .create().start().resume().pause().stop().destroy().get();
        // Pumps the looper for a full second of wall time, which gives the brand's empty answer
        // time to reach the destroyed screen.
        long end = System.currentTimeMillis() + 1000;
        App.await(() -> System.currentTimeMillis() > end);
        // A destroyed screen must start nothing when its empty answer lands.
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void brandWithNoCodesAsksForTheModelAndEmailsIt() {
        App.startCodeDatabase();
        final AVRActivityFragment candidates = (AVRActivityFragment) App.next(App.brand("Sony"));
        // The model screen starts only once the empty answer arrives. peek leaves the intent in
        // place for App.next to open.
        App.await(() -> shadowOf(candidates).peekNextStartedActivity() != null);
        ProvideDeviceAVRModelName model = (ProvideDeviceAVRModelName) App.next(candidates);

        // The mailto app must be present before the click for a chooser to be started.
        App.mailApp();
        ((EditText) model.findViewById(R.id.modelNo)).setText("STR-DH190");
        model.findViewById(R.id.email).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, addressed to R.string.email.
        Intent email = shadowOf(model).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(model.getString(R.string.email), email.getData().getSchemeSpecificPart());
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body joins the device, the brand and the typed model.
        assertTrue(body, body.contains("AVReceivers") && body.contains("Sony") && body.contains("STR-DH190"));
    }

    @Test
    public void offlineShowsNetworkError() {
        FragLoadingTempletedActivity brand = App.brand("Denon");
        // With no active network, the next screen shows a dialog titled "Network error".
        shadowOf((ConnectivityManager) brand.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        App.next(brand);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Network error", shadowOf(dialog).getTitle());
    }
}
