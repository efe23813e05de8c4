package com.dravadex.yunduoketang.view.event;

/**
 * Posted when the user agrees to a course's protocol.
 */
public class ProtocolStateChangeEvent {
}
