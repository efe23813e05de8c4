// Stand-in for BaseRecyclerViewAdapterHelper's multi-item entity (not served by any registry).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
