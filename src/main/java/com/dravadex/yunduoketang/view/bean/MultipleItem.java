/*
 * Generic row for multi-type list adapters: the item type picks the layout, and head or data holds
 * the payload. Both are stored as given, and either may be null.
 */
package com.dravadex.yunduoketang.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A list row: a head (type 1) or a record (type 2).
 */
public class MultipleItem<H, D> implements MultiItemEntity {
    private int itemType;
    private H head;
    private D data;

    public MultipleItem(int itemType, H head, D data) {
        this.itemType = itemType;
        this.head = head;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public H getHead() {
        return head;
    }

    public D getData() {
        return data;
    }
}
