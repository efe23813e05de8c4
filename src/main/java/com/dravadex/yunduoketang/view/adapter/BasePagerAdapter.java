package com.dravadex.yunduoketang.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page a fragment, in the list's order. Each page is told when it is shown (setUserVisibleHint).
 */
public class BasePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
