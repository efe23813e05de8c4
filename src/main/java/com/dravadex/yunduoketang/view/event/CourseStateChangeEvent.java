package com.dravadex.yunduoketang.view.event;

/**
 * Posted when a course's state (bought, enrolled) changes.
 */
public class CourseStateChangeEvent {
}
