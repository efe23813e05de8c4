// Stand-in for TakePhoto's options (not served by any registry).
package org.devio.takephoto.model;

public class TakePhotoOptions {

    public static class Builder {
        /** Here pictures are taken as they are stored; no rotation is corrected. */
        public Builder setCorrectImage(boolean correctImage) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
