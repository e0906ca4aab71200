package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.app.Activity;

/**
 * {@link AVRAdditionalButton} represents an additional remote button with its IR code.
 */
class AVRAdditionalButton {


    /**
     * Text of Button Name
     */
    private String mButtonName;

    /**
     * Text for Fragment Name
     */
    private String mFragmentName;

    /**
     * Image resource ID for the button
     */
    private int mImageResourceId = NO_IMAGE_PROVIDED;
    /**
     * Constant value that represents no image was provided for this button
     */
    private static final int NO_IMAGE_PROVIDED = -1;
    /**
     * Text for Frequancy of the code
     */
    private int mFrequancy;

    /**
     * Text for MainFrame of the code
     */
    private String mMainFrame;

    /**
     * Text for Activity Info
     */
    private Activity mActivity;

    /**
     * Create a new AVRAdditionalButton object.
     *
     * @param activity     is the activity,android.app.Activity
     * @param faceName     is the button name, such as "Power"
     * @param fragmentName is the fragment name of the button
     * @param frequancy    is the mFrequancy of IR pulse for the button
     * @param mainFrame    is main IR pulse frame code
     */
    AVRAdditionalButton(Activity activity, String faceName, String fragmentName, int frequancy, String mainFrame) {
        // No image is ever set here, so mImageResourceId stays NO_IMAGE_PROVIDED (-1) and
        // hasImage() returns false.
        mActivity = activity;
        mButtonName = faceName;
        mFragmentName = fragmentName;
        // Frequency is kept as an int here, while the pager lists carry it as text.
        mFrequancy = frequancy;
        mMainFrame = mainFrame;
    }

    /**
     * @return Activity Info
     */
    Activity getmActivity() {
        return mActivity;
    }

    /**
     * @return Button Name
     */

    String getmButtonName() {
        return mButtonName;
    }

    /**
     * @return Fragment Name
     */

    String getmFragmentName() {
        return mFragmentName;
    }

    /**
     * @return frequancy of IR Pulse
     */
    int getmFrequancy() {
        return mFrequancy;
    }

    /**
     * @return Main Frame of the IR Pulse
     */
    String getmMainFrame() {
        return mMainFrame;
    }

    /**
     * @return Image Resource ID
     */
    int getImageResourceId() {
        // Returns -1 when no image was set, so callers should check hasImage() before using it as
        // a resource.
        return mImageResourceId;
    }

    /**
     * @return is it have any image or not
     */
    boolean hasImage() {
        // Compares against the -1 sentinel only.
        return mImageResourceId != NO_IMAGE_PROVIDED;
    }
}
