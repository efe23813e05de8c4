package com.dravadex.yunduoketang.view.event;

/**
 * Shows the unread dot of an entry (0: my messages) with the count.
 */
public class EventShowDotEvent {
    private int type;
    private int count;

    public EventShowDotEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
