/*
 * Pager adapter for the power remote pages: page i is a FragmentPowerRemoteAVR built from the i-th
 * frag, freq and mainframe entries, while model and device are single strings shared by every
 * page. Count and titles come from frag, so freq and mainframe need at least as many entries.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter {
    ArrayList<String> mfrag;
    private ArrayList<String> mfreq;
    private ArrayList<String> mMainFrame;
    private String mDevice;
    private String mModel;


    MyPagerAdapter(FragmentManager fm, ArrayList<String> frag, ArrayList<String> freq, ArrayList<String> mainframe, String model, String device) {
        super(fm);
        mfrag = frag;
        mfreq = freq;
        mMainFrame = mainframe;
        mModel = model;
        mDevice = device;
    }

    @Override
    public int getCount() {
        return mfrag.size();
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentPowerRemoteAVR.newInstance(position, mfrag.get(position), mfreq.get(position), mMainFrame.get(position), mModel, mDevice, mfrag.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mfrag.get(position);
    }
}
