package com.dravadex.yunduoketang.view.typeEnum;

/**
 * The layout modes a school chooses for its screens.
 */
public enum ThemeModeEnum {
    MODE_ONE(1), MODE_TWO(2);

    private final int modeCode;

    ThemeModeEnum(int modeCode) {
        this.modeCode = modeCode;
    }

    public int getModeCode() {
        return modeCode;
    }

    /**
     * MODE_ONE for an unknown code.
     */
    public static ThemeModeEnum getTypeEnumByCode(int code) {
        for (ThemeModeEnum mode : values()) {
            if (mode.modeCode == code) {
                return mode;
            }
        }
        return MODE_ONE;
    }
}
