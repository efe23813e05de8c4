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
    private List<String> mTitles;
    private List<Object> mTags;

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    /** Pages with their titles and a tag each, in the same order. */
    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, List<Object> tags) {
        this(fm, fragments);
        mTitles = titles;
        mTags = tags;
    }

    public List<String> getTitles() {
        return mTitles;
    }

    public Object getOtherTagByPosition(int position) {
        return mTags.get(position);
    }

    /** Each fragment its own id, so an adapter made again shows its new pages. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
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
