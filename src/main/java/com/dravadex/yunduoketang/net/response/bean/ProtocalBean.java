/*
 * Declares no fields or methods, so deserializing into it keeps no data.
 */
package com.dravadex.yunduoketang.net.response.bean;

public class ProtocalBean {
}
