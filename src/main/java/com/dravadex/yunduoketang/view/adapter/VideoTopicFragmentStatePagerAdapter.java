/*
 * Supplies one VideoTopicFragment per topic to a pager. It pairs each TikuTopic with its option
 * list from a parallel list at the same position. FragmentStatePagerAdapter decides when pages are
 * created and destroyed. instantiateItem and destroyItem mirror that in cacheFragments, keyed by
 * position, so getItemFragment and changeTextSize act only on pages currently attached. The weak
 * references can also come back empty.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuTopicOption;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.activity.VideoTopicActivity;
import com.dravadex.yunduoketang.view.fragment.VideoTopicFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 使用了FragmentStatePagerAdapter
 * <p>
 * 当 Fragment 不可见时，系统会销毁它，并保存它的状态，当 Fragment 再次可见时，用保存的数据恢复状态。
 */

public class VideoTopicFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    List<TikuTopic> tikuTopicList;
    /**
     * Parallel to tikuTopicList, with entry i holding the options of topic i. getCount uses only
     * the topic list, so this list needs at least as many entries or getItem throws at the first
     * missing position.
     */
    List<List<TikuTopicOption>> tikuTopicOptionList;
    /**
     * Passed into each fragment created by getItem.
     */
    VideoTopicActivity topicActivity;

    /**
     * 缓存fragment
     */
    SparseArray<WeakReference<Fragment>> cacheFragments = new SparseArray<>();

    /**
     * Private so every instance also gets the activity and both lists.
     */
    private VideoTopicFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public VideoTopicFragmentStatePagerAdapter(FragmentManager fm, VideoTopicActivity topicActivity, List<TikuTopic> tikuTopicList, List<List<TikuTopicOption>> tikuTopicOptionList) {
        this(fm);
        this.topicActivity = topicActivity;
        this.tikuTopicList = tikuTopicList;
        this.tikuTopicOptionList = tikuTopicOptionList;
    }

    @Override
    public Fragment getItem(int position) {
        TikuTopic tikuTopic = tikuTopicList.get(position);
        // For position 2 the page gets tikuTopicList.get(2) together with
        // tikuTopicOptionList.get(2).
        List<TikuTopicOption> tikuTopicOptions = tikuTopicOptionList.get(position);
        return VideoTopicFragment.newInstance(topicActivity, tikuTopic, tikuTopicOptions);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns a fragment the FragmentManager already holds or calls getItem;
        // either way it is recorded under this position, replacing any earlier entry.
        VideoTopicFragment fragment = (VideoTopicFragment) super.instantiateItem(container, position);
        WeakReference<Fragment> viewReference = new WeakReference<>(fragment);
        cacheFragments.put(position, viewReference);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the entry before detaching keeps changeTextSize from reaching this page.
        cacheFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return tikuTopicList.size();
    }

    /**
     * 获取每个具体的Fragment.
     *
     * @param position The position of the display.
     * @return the cached fragment, or null if none is cached
     */
    public VideoTopicFragment getItemFragment(int position) {
        // Null comes back when the position has no entry or when its fragment has been collected.
        WeakReference<Fragment> weakReference = cacheFragments.get(position);
        if (CheckUtil.isNotEmpty(weakReference)) {
            return (VideoTopicFragment) weakReference.get();
        }
        return null;
    }

    /**
     * 改变所有Fragment的文字大小
     *
     * @param size
     */
    public void changeTextSize(int size) {
        // The loop iterates by index and keyAt since positions are sparse; only pages cached at
        // call time change size.
        for (int i = 0; i < cacheFragments.size(); i++) {
            int key = cacheFragments.keyAt(i);
            WeakReference<Fragment> weakReference = cacheFragments.get(key);

            if (CheckUtil.isNotEmpty(weakReference)) {
                if (CheckUtil.isNotEmpty(weakReference.get())) {
                    VideoTopicFragment fragment = (VideoTopicFragment) weakReference.get();
                    if (CheckUtil.isNotEmpty(fragment)) {
                        fragment.changeTextSize(size);
                    }
                }
            }
        }
    }
}
