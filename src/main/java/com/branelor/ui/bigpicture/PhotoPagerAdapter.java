/*
 * Feeds a ViewPager with one PhotoFragment per image URL. The pager calls getCount for the number
 * of pages and getItem to build the page at each index, and both read the same list copied in the
 * constructor.
 */
package com.branelor.ui.bigpicture;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PhotoPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<String> urlList;
    private ArrayList<String> allList;

    AppCompatActivity activity;

    public PhotoPagerAdapter(AppCompatActivity activity, FragmentManager fm, ArrayList<String> urlList) {
        super(fm);
        this.urlList = urlList;
        // allList is a separate list filled from urlList, so later adds or removes on the caller's
        // list do not change the pages.
        allList = new ArrayList<>();
        allList.addAll(urlList);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call builds a new fragment for the URL at that index, which must be between 0 and
        // getCount() - 1.
        return PhotoFragment.newInstance(allList.get(position));
    }


    @Override
    public int getCount() {
        return allList.size();
    }
}
