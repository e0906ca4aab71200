/*
 * Supplies one FragmentRemoteAVR page per title. The title, frequency and main-frame lists are
 * read at the same index, so freq and MainFrame must be at least as long as title.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class LocalPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> mTitle;
    private ArrayList<String> mFreq;
    private ArrayList<String> mMainFrame;
    private String mModel, mDevice, mCheck;

    LocalPagerAdapter(FragmentManager fm, ArrayList<String> title, ArrayList<String> freq, ArrayList<String> MainFrame, String model, String mdevice, String check) {
        super(fm);
        mTitle = title;
        mFreq = freq;
        mMainFrame = MainFrame;
        mModel = model;
        mDevice = mdevice;
        mCheck = check;
    }

    @Override
    public int getCount() {
        // The page count is taken from the title list alone.
        return mTitle.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Passes the title count as totalSize, so only the page at index size - 1 shows the back
        // button.
        return  FragmentRemoteAVR.newInstance(position, mTitle.get(position), mFreq.get(position), mMainFrame.get(position), mModel, mDevice, mTitle.size(), mCheck);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        //Generate title based on item position
        return mTitle.get(position);
    }
}
