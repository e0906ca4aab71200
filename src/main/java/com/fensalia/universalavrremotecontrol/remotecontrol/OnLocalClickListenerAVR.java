/*
 * Click listener that sends one infrared code through ConsumerIrManager: the carrier frequency and
 * pulse pattern fixed at construction are transmitted on each click. Whether or not a transmit
 * happens, the working and notworking views inside the given view are made visible; with no IR
 * service, no emitter or any exception, AVRNonIRMessage is started as well.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class OnLocalClickListenerAVR implements View.OnClickListener {
    private Activity mActivity;
    private int[] mPattern;
    private int mFreq;
    private View mView;

    OnLocalClickListenerAVR(int freq, int[] pattern, View view, FragmentActivity activity) {
        mFreq = freq;
        mPattern = pattern;
        mActivity = activity;
        mView = view;

    }

    @Override
    public void onClick(View v) {
        sendCode();
    }

    public void sendCode() {
        ConsumerIrManager mCIR = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);
        // Send IR pulses

        // Pulse sent inside a try/catch to prevent application crashing/closing
        try {
            if (mCIR != null) {
                if (mCIR.hasIrEmitter()) {
                    // transmit expects the carrier in hertz and alternating on/off durations in
                    // microseconds; an invalid pattern throws, which the catch turns into the
                    // no-IR screen.
                    mCIR.transmit(mFreq, mPattern);
                    mView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
                } else {
                    mView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
                    dontHaveIR();
                }
            } else {
                mView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
                dontHaveIR();
            }
        } catch (Exception ex) {
            dontHaveIR();
        }
    }

    private void dontHaveIR() {
        mActivity.startActivity(new Intent(mActivity, AVRNonIRMessage.class));
    }
}
