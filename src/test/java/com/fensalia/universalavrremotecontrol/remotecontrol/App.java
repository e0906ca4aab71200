package com.fensalia.universalavrremotecontrol.remotecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fensalia.universalavrremotecontrol.data.DbHelper;
import com.google.firebase.database.CodeDatabaseServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as a launcher does and follows the screens it opens, as Android would. */
final class App {
    private App() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the local code database that R.string.firebase_database_url points at. */
    static void startCodeDatabase() {
        CodeDatabaseServer.start(context().getString(R.string.firebase_database_url));
    }

    /**
     * Launches the activity that the manifest names MAIN/LAUNCHER, in a fresh process as far as the
     * app's singletons go: each test has an application and data folder of its own.
     */
    static Activity launch() {
        ReflectionHelpers.setStaticField(OpenCloseSetDatabaseConnection.class, "instance", null);
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        ReflectionHelpers.setStaticField(AdsManager.class, "instance", null);
        return start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
    }

    static Activity start(Intent intent) {
        return controller(intent).setup().get();
    }

    /** The screen that the intent opens, for a test that takes it through its lifecycle itself. */
    static ActivityController<? extends Activity> controller(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Installs an app that answers mailto. */
    static void mailApp() {
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(mail, filter);
    }

    /** Opens the screen that the given one started last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return start(intent);
    }

    /** Launches the app and lets the splash hand over to the main menu. */
    static MainActivity mainMenu() {
        Activity splash = launch();
        idle(SplashActivity.DELAY_MILLIS);
        return (MainActivity) next(splash);
    }

    /** Main menu, "AVR Models", then the brand's row: the brand's screen in "list" mode. */
    static FragLoadingTempletedActivity brand(String brand) {
        return (FragLoadingTempletedActivity) start(brandIntent(brand));
    }

    /** What the brand's row starts. */
    static Intent brandIntent(String brand) {
        MainActivity main = mainMenu();
        shadowOf((ListView) main.findViewById(R.id.gridview)).performItemClick(0);
        DevicesList devices = (DevicesList) next(main);
        final ListView brands = devices.findViewById(R.id.list_product);
        ((EditText) devices.findViewById(R.id.etSearch)).setText(brand);
        await(() -> brands.getCount() == 1);
        tapRow(brands, 0);
        return shadowOf(devices).getNextStartedActivity();
    }

    /** Taps a row as it is drawn once the list has been laid out. */
    static void tapRow(ListView list, int position) {
        idle(100);
        shadowOf(list).performItemClick(position);
    }

    /** A brand with no remote on the phone: its candidate power codes, once they have arrived. */
    static AVRActivityFragment candidates(String brand) {
        startCodeDatabase();
        final AVRActivityFragment candidates = (AVRActivityFragment) next(brand(brand));
        await(() -> candidates.vpPager != null);
        idle(0);
        return candidates;
    }

    /** The view of a pager's page. */
    static View page(ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    static int rows(String table) {
        SQLiteDatabase db = new DbHelper(context()).getReadableDatabase();
        try {
            return (int) DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    /**
     * Saves a candidate with Working, waits until its keys are stored and lets SettingUpAVR hand
     * over: the saved remotes' pager.
     */
    static FragLoadingTempletedActivity save(AVRActivityFragment candidates, int position, int keys) {
        int before = rows("remote");
        page(candidates.vpPager, position).findViewById(R.id.working).performClick();
        await(() -> rows("remote") == before + keys);
        Activity settingUp = next(candidates);
        idle(SettingUpAVR.DELAY_MILLIS);
        FragLoadingTempletedActivity saved = (FragLoadingTempletedActivity) next(settingUp);
        idle(0);
        return saved;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for answers that come from another thread. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts shown in a view tree, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
