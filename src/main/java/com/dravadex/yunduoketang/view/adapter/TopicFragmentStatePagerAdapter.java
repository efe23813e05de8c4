/*
 * Supplies one TopicFragment per TikuTopic to a pager. Each page is built from the topic's remote
 * id plus the mode, chapter mode, network flag and exercise id read from TopicActivity when the
 * page is created. FragmentStatePagerAdapter decides when pages are created and destroyed.
 * instantiateItem and destroyItem mirror that in cacheFragments, keyed by position, so
 * getItemFragment and changeTextSize reach only pages that are currently attached. The references
 * are weak, so an entry can also come back empty.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.fragment.TopicFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 使用了FragmentStatePagerAdapter
 * 当 Fragment 不可见时，系统会销毁它，并保存它的状态，当 Fragment 再次可见时，用保存的数据恢复状态。
 */

public class TopicFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference; getItem indexes it by page position and getCount returns its size.
     */
    List<TikuTopic> tikuTopicList;
    TopicActivity topicActivity;

    /**
     * 缓存fragment
     */
    SparseArray<WeakReference<Fragment>> cacheFragments = new SparseArray<>();


    /**
     * Private so every instance also gets the activity and topic list.
     */
    private TopicFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TopicFragmentStatePagerAdapter(FragmentManager fm, TopicActivity topicActivity, List<TikuTopic> tikuTopicList) {
        this(fm);
        this.topicActivity = topicActivity;
        this.tikuTopicList = tikuTopicList;
    }


    @Override
    public Fragment getItem(int position) {
        // The mode values are read from the activity at this moment, so a page rebuilt later takes
        // whatever the activity reports then.
        TikuTopic tikuTopic = tikuTopicList.get(position);
        return TopicFragment.newInstance(topicActivity, tikuTopic.getRemote_id(), topicActivity.getmMode(), topicActivity.getmChapterMode(), topicActivity.getIsNet(), topicActivity.getExerciseid());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either returns a fragment the FragmentManager already holds or calls
        // getItem; the result is recorded under this position, replacing any earlier entry.
        TopicFragment fragment = (TopicFragment) super.instantiateItem(container, position);
        WeakReference<Fragment> viewReference = new WeakReference<>(fragment);
        cacheFragments.put(position, viewReference);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry first means changeTextSize no longer reaches a page being detached.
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
    public TopicFragment getItemFragment(int position) {
        // Null comes back both when the position has no entry and when the referenced fragment has
        // been collected.
        WeakReference<Fragment> weakReference = cacheFragments.get(position);
        if (CheckUtil.isNotEmpty(weakReference)) {
            return (TopicFragment) weakReference.get();
        }
        return null;

    }

    /**
     * 改变所有Fragment的文字大小
     *
     * @param size
     */
    public void changeTextSize(int size) {
        // The loop walks by index with keyAt because positions are sparse; pages created after
        // this call are not touched here.
        for (int i = 0; i < cacheFragments.size(); i++) {
            int key = cacheFragments.keyAt(i);
            WeakReference<Fragment> weakReference = cacheFragments.get(key);

            if (CheckUtil.isNotEmpty(weakReference)) {
                if (CheckUtil.isNotEmpty(weakReference.get())) {
                    TopicFragment fragment = (TopicFragment) weakReference.get();
                    if (CheckUtil.isNotEmpty(fragment)) {
                        fragment.changeTextSize(size);
                    }
                }

            }
        }
    }
}
