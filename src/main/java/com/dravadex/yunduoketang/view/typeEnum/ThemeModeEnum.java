package com.dravadex.yunduoketang.view.typeEnum;

/**
 * The look of the user centre: mode one or mode two.
 */
public enum ThemeModeEnum {
    MODE_ONE, MODE_TWO
}
