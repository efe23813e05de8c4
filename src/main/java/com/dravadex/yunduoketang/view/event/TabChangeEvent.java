package com.dravadex.yunduoketang.view.event;

/**
 * Posted when the course detail's tab or sub-tab changes.
 */
public class TabChangeEvent {
}
