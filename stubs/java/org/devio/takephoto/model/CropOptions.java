// Stand-in for TakePhoto's crop settings (not served by any registry).
package org.devio.takephoto.model;

import java.io.Serializable;

public class CropOptions implements Serializable {
    private int aspectX;
    private int aspectY;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        /** Here the crop keeps the picture's own size at the aspect. */
        public Builder setOutputX(int outputX) {
            return this;
        }

        public Builder setOutputY(int outputY) {
            return this;
        }

        /** Here the stand-in always crops by itself. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
