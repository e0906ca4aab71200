/*
 * Same shape as FireBaseDataBaseInformation, except that frequency is an int, for nodes that store
 * it as a number; unknown child keys are ignored.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class FireBaseDataBaseInformationInt {

    public String fragment;
    public int frequency;
    public String main_frame;


    public String getFragment() {
        return fragment;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getMain_frame() {
        return main_frame;
    }

}
