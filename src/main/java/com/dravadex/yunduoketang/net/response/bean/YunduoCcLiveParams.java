package com.dravadex.yunduoketang.net.response.bean;

/**
 * Part of a live room's access that its players read; nothing here reads it.
 */
public class YunduoCcLiveParams {
}
