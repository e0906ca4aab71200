/*
 * Handles a tap on a remote control button. It first updates a persisted click counter that
 * periodically shows an ad and, on devices without an IR emitter, may open a notice screen. It
 * then optionally vibrates, parses the stored comma-separated pattern into integers and transmits
 * it through ConsumerIrManager at the stored frequency. The "Vibration" preference "checkbox"
 * gates the haptic feedback in both send paths. Each send re-parses the pattern into mPattern and
 * re-fetches the IR service into mIrManager.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OnlineOnClickListenerAVR implements View.OnClickListener {
    private Activity mActivity;
    private int mFreq;
    private String mMainFrame;
    private int[] mPattern;
    private ConsumerIrManager mIrManager;
    private View mView;

    /**
     * mMainFrame must be a comma-separated list of integers, with spaces allowed, and is parsed on
     * every send rather than here. mView must contain the views with ids working and notworking,
     * because both send methods change their visibility.
     */
    OnlineOnClickListenerAVR(Activity activity, int mFreq, String mMainFrame, View view) {
        mActivity = activity;
        this.mFreq = mFreq;
        this.mMainFrame = mMainFrame;
        mView = view;
    }

    @Override
    public void onClick(View v) {
        // The counter and the ad or redirect run before transmission, and sendCode still runs even
        // when checkForAds has started another activity.
        checkForAds();
        sendCode();
    }

    void sendCode() {
        // Vibrate for 20 milliseconds

        Vibrator v = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        mIrManager = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);
        SharedPreferences prefsvibrationsaved = mActivity.getSharedPreferences("Vibration", Activity.MODE_PRIVATE);
        // A missing preference reads as true, so vibration stays on until false is saved.
        Boolean n = prefsvibrationsaved.getBoolean("checkbox", true);


        if (n && null != v && v.hasVibrator()) {

            // VibrationEffect exists only from API 26, so older devices use vibrate(long).
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(20);
            }
        }

        // Get the pattern for the view
        String dataset = mMainFrame;
        // Example: "9000, 4500, 560" becomes "9000,4500,560" and splits into three tokens, giving
        // {9000, 4500, 560}. A non-numeric token throws NumberFormatException in the loop below,
        // outside the try, so it reaches onClick's caller.
        dataset = dataset.replace(" ", "");
        String[] datasetarray = dataset.split(",");
        List<String> new_datasetlist = new ArrayList<>(
                Arrays.asList(datasetarray));
        int datasetint[] = new int[new_datasetlist.size()];
        for (int i = 0; i < new_datasetlist.size(); i++) {
            // Note that this is assuming valid input
            datasetint[i] = Integer.parseInt(new_datasetlist.get(i));
        }
        mPattern = datasetint;
        // Transmit the pattern at the specified frequency
        try {
            // Check that the device supports transmitting infrared
            if (null != mIrManager && mIrManager.hasIrEmitter()) {
                // Transmit the infrared pattern
                mIrManager.transmit(mFreq, mPattern);
            } else {
                // Without an emitter, both status views are hidden instead of transmitting.
                mView.findViewById(R.id.working).setVisibility(View.GONE);
                mView.findViewById(R.id.notworking).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }

    }


    /**
     * Unlike sendCode, this vibrates for 100 ms and does not check hasVibrator().
     */
    @SuppressLint("NewApi")
    public void DoIt() {
        // Vibrate for 100 milliseconds

        Vibrator v = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        SharedPreferences prefsvibrationsaved = mActivity.getSharedPreferences("Vibration", Activity.MODE_PRIVATE);
        Boolean n = prefsvibrationsaved.getBoolean("checkbox", true);


        if (n && null != v) {

            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }

        // Get the pattern for the view
        String dataset = this.mMainFrame;
        dataset = dataset.replace(" ", "");
        String[] datasetarray = dataset.split(",");

        List<String> new_datasetlist = new ArrayList<>(
                Arrays.asList(datasetarray));
        int datasetint[] = new int[new_datasetlist.size()];
        for (int i = 0; i < new_datasetlist.size(); i++) {
            datasetint[i] = Integer.parseInt(new_datasetlist.get(i));
        }
        mPattern = datasetint;
        // Transmit the pattern at the specified frequency
        try {
            // Unlike sendCode, the service lookup happens inside the try, so a failure there is
            // swallowed as well.
            mIrManager = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);
            // Check that the device supports transmitting infrared
            if (mIrManager != null) {
                if (mIrManager.hasIrEmitter()) {
                    // Transmit the infrared pattern
                    mIrManager.transmit(mFreq, mPattern);
                } else {
                    mView.findViewById(R.id.working).setVisibility(View.GONE);
                    mView.findViewById(R.id.notworking).setVisibility(View.GONE);
                }
            } else {
                mView.findViewById(R.id.working).setVisibility(View.GONE);
                mView.findViewById(R.id.notworking).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }

        // Both status views are made visible after every attempt, so the GONE settings above are
        // replaced before this method returns.
        mView.findViewById(R.id.working).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
    }

    /**
     * Example: a saved count of 4 with interval 5 gives clicks 5 and 5 % 5 == 0, so an ad is
     * shown. The next tap gives 6 % 5 == 1, so no ad is shown. The interval defaults to 5 when
     * unset.
     */
    public void checkForAds() {
        int i = AppPreferences.getInstance(mActivity).getInt("buttonClicksCount", 0);
        int i2 = AppPreferences.getInstance(mActivity).getInt("clicksAdsInterval", 5);
        int clicks = i + 1;
        // The new count is saved before the modulo check, so it grows on every tap, including taps
        // that show an ad.
        AppPreferences.getInstance(mActivity).saveData("buttonClicksCount", clicks);
        Log.v("value=i", ">>>" + i);
        Log.v("value=i2", ">>>" + i2);
        Log.v("value=i3", ">>>" + clicks);
        int i3 = clicks % i2;
        Log.v("value=i(percentage)", ">>>" + i3);
        Log.v("value=i(Boolean)", ">>>" + AppPreferences.getInstance(mActivity).getBoolean("adclose"));
        if (i3 == 0) {
            AdsManager.getInstance().init(mActivity);
            AdsManager.getInstance().showAds();
        }
        ConsumerIrManager irManager = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);
        // The notice screen opens only when the IR service is missing or has no emitter, and the
        // "adclose" flag is also true.
        if ((irManager == null || !irManager.hasIrEmitter())
                && AppPreferences.getInstance(mActivity).getBoolean("adclose")) {
            goToNonIR();
        }
    }

    private void goToNonIR() {
        // The new activity is started on top; mActivity is not finished.
        mActivity.startActivity(new Intent(mActivity, AVRNonIRMessage.class));
    }
}
