package com.dravadex.yunduoketang.view.event;

/**
 * Posted when a user signs in or registers.
 */
public class RegisterLoginEvent {
}
