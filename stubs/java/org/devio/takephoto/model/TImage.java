// Stand-in for TakePhoto's picture (not served by any registry): its compressed file, which is
// also its original here.
package org.devio.takephoto.model;

public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getOriginalPath() {
        return compressPath;
    }
}
