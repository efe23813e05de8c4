package com.dravadex.yunduoketang.view.event;

/**
 * Posted when an order is paid.
 */
public class PaySuccessEvent {
}
