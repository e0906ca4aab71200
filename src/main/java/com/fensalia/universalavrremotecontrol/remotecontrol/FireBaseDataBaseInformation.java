/*
 * Data holder that Firebase Realtime Database fills by matching child keys to the public fields,
 * with frequency read as text; unknown keys are ignored.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class FireBaseDataBaseInformation {

    public String fragment;
    public String frequency;
    public String main_frame;


    public String getFragment() {
        return fragment;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getMain_frame() {
        return main_frame;
    }

}
