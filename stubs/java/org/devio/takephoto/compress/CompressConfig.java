// Stand-in for TakePhoto's compression settings (not served by any registry).
package org.devio.takephoto.compress;

import org.devio.takephoto.model.LubanOptions;

import java.io.Serializable;

public class CompressConfig implements Serializable {
    private LubanOptions lubanOptions;
    private boolean reserveRaw = true;

    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        config.lubanOptions = options;
        return config;
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }

    /** Whether the cropped picture is kept beside the compressed one. */
    public void enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
    }

    public boolean isEnableReserveRaw() {
        return reserveRaw;
    }
}
