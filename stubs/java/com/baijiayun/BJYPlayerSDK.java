// Stand-in for the BJY player SDK (served by no registry): the private domain its players use.
package com.baijiayun;

public class BJYPlayerSDK {
    public static String CUSTOM_DOMAIN;
}
