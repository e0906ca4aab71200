/*
 * Pager adapter that turns parallel lists into remote pages: page i is a FragmentRemoteAVR built
 * from the i-th entries of frag, freq, mainframe and device, plus the shared model and check
 * strings. The page count and titles come from frag alone, so the other three lists must be at
 * least as long or getItem throws IndexOutOfBoundsException.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragPagerLoaderAdapter extends FragmentPagerAdapter {
    private ArrayList<String> mfrag;
    private ArrayList<String> mfreq;
    private ArrayList<String> mMainframe;
    private ArrayList<String> mDevice;
    private String mModel;
    private String checkAc;

    MyFragPagerLoaderAdapter(FragmentManager fm, ArrayList<String> frag, ArrayList<String> freq, ArrayList<String> mainframe, String model, ArrayList<String> device, String check) {
        super(fm);
        mfrag = frag;
        mMainframe = mainframe;
        mfreq = freq;
        mModel = model;
        mDevice = device;
        checkAc = check;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentRemoteAVR.newInstance(position, mfrag.get(position), mfreq.get(position), mMainframe.get(position), mModel, mDevice.get(position), mfrag.size(), checkAc);
    }

    @Override
    public int getCount() {
        return mfrag.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mfrag.get(position);
    }
}
