// Stand-in for TakePhoto's result (not served by any registry).
package org.devio.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images = new ArrayList<>();

    public static TResult of(TImage image) {
        TResult result = new TResult();
        if (image != null) {
            result.images.add(image);
        }
        return result;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
