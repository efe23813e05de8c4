// Stand-in for BaseRecyclerViewAdapterHelper's multi-type adapter (not served by any registry):
// each item's type picks the row layout added for it; an expandable item shows or hides its sub
// items below it.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }

    /** Expands the item at the adapter position; the number of rows added. */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        int index = position - getHeaderLayoutCount();
        IExpandable<T> item = (IExpandable<T>) mData.get(index);
        if (item.isExpanded() || item.getSubItems() == null) {
            return 0;
        }
        item.setExpanded(true);
        mData.addAll(index + 1, item.getSubItems());
        notifyDataSetChanged();
        return item.getSubItems().size();
    }

    /** Collapses the item at the adapter position; the number of rows removed. */
    @SuppressWarnings("unchecked")
    public int collapse(int position, boolean animate) {
        int index = position - getHeaderLayoutCount();
        IExpandable<T> item = (IExpandable<T>) mData.get(index);
        if (!item.isExpanded() || item.getSubItems() == null) {
            return 0;
        }
        item.setExpanded(false);
        mData.subList(index + 1, index + 1 + item.getSubItems().size()).clear();
        notifyDataSetChanged();
        return item.getSubItems().size();
    }
}
