// Stand-in for BaseRecyclerViewAdapterHelper's expandable item (not served by any registry): an
// item whose sub items show below it while it is expanded.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
