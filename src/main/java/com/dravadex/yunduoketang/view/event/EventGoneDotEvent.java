package com.dravadex.yunduoketang.view.event;

/**
 * Hides the unread dot of an entry (0: my messages).
 */
public class EventGoneDotEvent {
    private int type;

    public EventGoneDotEvent(int type) {
        this.type = type;
    }
}
