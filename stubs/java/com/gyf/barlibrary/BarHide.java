// Stand-in for ImmersionBar's bar-hiding choice (the library is served by no registry).
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_SHOW_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_STATUS_BAR
}
