/*
 * Turns a press into repeated clicks: ACTION_DOWN clicks at once and queues repeat, which requeues
 * itself before each click until ACTION_UP or ACTION_CANCEL removes it. All of this runs on the
 * thread that built the listener.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks once when the key is pressed, again after initialInterval ms and then every
 * normalInterval ms while it is held, and stops on release or cancel.
 */
public class OnRepeatClickListener implements View.OnTouchListener {
    private final Handler handler = new Handler();
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // Requeues before clicking. With initialInterval 400 and normalInterval 100, clicks
            // fall at 0, 400, 500 and 600 ms.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(touchedView);
        }
    };

    OnRepeatClickListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedView = view;
                // Clears any chain left by a DOWN with no UP after it, so two chains never run.
                handler.removeCallbacks(repeat);
                handler.postDelayed(repeat, initialInterval);
                view.setPressed(true);
                clickListener.onClick(view);
                // Returning true on DOWN keeps UP and CANCEL coming to this listener.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                view.setPressed(false);
                return true;
        }
        // Moving off the view does not stop the repeat.
        return false;
    }
}
