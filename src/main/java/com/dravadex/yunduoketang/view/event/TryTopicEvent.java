package com.dravadex.yunduoketang.view.event;

/**
 * Posted when a course test asks to be tried again.
 */
public class TryTopicEvent {
}
