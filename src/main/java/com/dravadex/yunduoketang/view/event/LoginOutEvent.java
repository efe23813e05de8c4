package com.dravadex.yunduoketang.view.event;

/**
 * Posted when the user signs out.
 */
public class LoginOutEvent {
}
