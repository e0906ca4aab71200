/*
 * Shows a dialog asking the user to rate the app, keeping a launch count and the first-launch time
 * in the "apprater" preferences. Once the rate button sets "dontshowagain", app_launched returns
 * at once on every later call.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class LetsRateProjector {

    /**
     * The launch count is at least 1 when it is compared, so comparing against 0 passes every
     * time.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 0;
    private Context mContext1;
    private String APP_TITLE;
    private String APP_PNAME;

    void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // Written through the same editor the dialog buttons get, so a later commit also writes
        // this count.
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 means no first-launch time has been stored yet, so the current time is recorded.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The stored time is at or before now unless the clock has moved back.
            if (System.currentTimeMillis() >= date_firstLaunch) {
                showRateDialog(editor);
            }
        }

        // The dialog does not block, so the count is written right after the dialog is shown.
        editor.apply();
    }

    /**
     * Loads the title and store address that showRateDialog uses. The object must be created with
     * a context that can show a dialog.
     */
    LetsRateProjector(Context mContext) {
        this.mContext1 = mContext;
        APP_TITLE = mContext.getString(R.string.app_name);
        // Parsed as a URI for ACTION_VIEW when the user taps rate.
        APP_PNAME = mContext.getString(R.string.play_store_url);
    }

    private void showRateDialog(final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext1);
        dialog.setTitle("Rate " + APP_TITLE);

        LinearLayout ll = new LinearLayout(mContext1);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext1);
        tv.setText("If you enjoyed " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
        tv.setPadding(70, 60, 50, 30);
        ll.addView(tv);

        Button b1 = new Button(mContext1);
        b1.setText("Rate Us 5 Star!!");
        b1.setBackgroundColor(Color.parseColor(mContext1.getString(R.color.GreenRatter)));
        b1.setTextColor(Color.parseColor(mContext1.getString(R.color.product_list_item_bg)));
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    // commit writes synchronously, before the store page opens.
                    editor.commit();

                    mContext1.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_PNAME)));
                }
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        Button b2 = new Button(mContext1);
        b2.setText("Need Imporvement");
        b2.setBackgroundColor(Color.parseColor(mContext1.getString(R.color.RedRatter)));
        b2.setTextColor(Color.parseColor(mContext1.getString(R.color.product_list_item_bg)));
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Leaves "dontshowagain" unset, so the prompt comes back on the next launch.
                new AVRNonIRMessage().sendEmail("",mContext1);

                dialog.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(mContext1);
        b3.setText("Remind me later");
        b3.setBackgroundColor(Color.parseColor(mContext1.getString(R.color.blue)));
        b3.setTextColor(Color.parseColor(mContext1.getString(R.color.product_list_item_bg)));
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Leaves "dontshowagain" unset, so the prompt comes back on the next launch.
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);
        dialog.show();
    }
}
