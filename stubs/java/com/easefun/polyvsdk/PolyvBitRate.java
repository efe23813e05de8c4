// Stand-in for the Polyv player SDK (served by no registry): the bit rates; ziDong picks itself.
package com.easefun.polyvsdk;

public enum PolyvBitRate {
    ziDong(0);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
