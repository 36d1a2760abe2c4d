/*
 * Creates the fragment for each pager position on demand. Positions 0 to 2 map to the video, audio
 * and pdf pages, and every other position maps to the doc page. The page count comes from the
 * constructor, not from the switch.
 */
package com.jalmerix.ui.patient.waitingroom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalmerix.ui.patient.waitingroom.fragment.FileWaitingRoom;
import com.jalmerix.ui.patient.waitingroom.fragment.FragmentVideoWaitingRoom;
import com.jalmerix.ui.patient.waitingroom.fragment.PdfWaitingRoom;

/**
 * Pages of PatientWaitingRoom, in the order of its tabs: video, audio, pdf, doc.
 */
public class WaitingroomAdapter extends FragmentStatePagerAdapter {
    int tabCount;

    public WaitingroomAdapter(FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Example: with tabCount 4, position 3 reaches default and gets the doc page. A larger
        // count would add more doc pages.
        switch (position) {
            case 0:
                return new FragmentVideoWaitingRoom();
            case 1:
                return FileWaitingRoom.newInstance(FileWaitingRoom.AUDIO);
            case 2:
                return new PdfWaitingRoom();
            default:
                return FileWaitingRoom.newInstance(FileWaitingRoom.DOC);
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
