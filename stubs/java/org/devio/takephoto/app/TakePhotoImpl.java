// Stand-in for TakePhoto (not served by any registry): the camera or the gallery is asked for a
// picture; the picture is cropped to the aspect into the given Uri, then scaled and compressed
// within the Luban limits into a JPEG file, the image's compress path.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_GALLERY = 1002;
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("cropOptions", cropOptions);
        outState.putSerializable("compressConfig", compressConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        Uri source = requestCode == REQUEST_CAPTURE ? outPutUri : data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || source == null) {
            listener.takeCancel();
            return;
        }
        try {
            listener.takeSuccess(TResult.of(cropAndCompress(source)));
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), String.valueOf(e.getMessage()));
        }
    }

    private TImage cropAndCompress(Uri source) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        Bitmap picture;
        try (InputStream in = resolver.openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) {
            throw new IOException("无法读取图片");
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        // The centred crop keeps the full height when the picture is wider than the aspect: a
        // 4000x3000 picture with aspect 1:1 gives 3000x3000, taken from x = 500.
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            if ((long) width * cropOptions.getAspectY() > (long) height * cropOptions.getAspectX()) {
                width = height * cropOptions.getAspectX() / cropOptions.getAspectY();
            } else {
                height = width * cropOptions.getAspectY() / cropOptions.getAspectX();
            }
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        try (OutputStream out = resolver.openOutputStream(outPutUri)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        LubanOptions luban = compressConfig == null ? null : compressConfig.getLubanOptions();
        if (luban != null && luban.getMaxWidth() > 0 && luban.getMaxHeight() > 0) {
            float scale = Math.min(1f, Math.min((float) luban.getMaxWidth() / width, (float) luban.getMaxHeight() / height));
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        do {
            bytes.reset();
            cropped.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (luban != null && luban.getMaxSize() > 0 && bytes.size() > luban.getMaxSize() && quality > 0);
        File file = new File(activity.getCacheDir(), "takephoto/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        if (compressConfig != null && !compressConfig.isEnableReserveRaw()) {
            resolver.delete(outPutUri, null, null);
        }
        return new TImage(file.getPath());
    }
}
