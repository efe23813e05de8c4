/*
 * Lets the user pick an image from any app that serves image content, shows it in the fragment and
 * keeps it in a static field, so that bitmapBase64 can turn it into the JPEG Base64 text that the
 * match upload sends. A tap on the picture opens the picker, and onActivityResult decodes the
 * returned content, then both stores and shows it. The picture outlives the fragment because the
 * field is static.
 */
package com.baidu.idl.face.example.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravadex.yunduoketang.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Photo match: the user picks the picture that the face is matched against, then goes on.
 */
public class UploudPicFragment extends BaseFragment {
    /**
     * Request code that ties the picker's answer in onActivityResult to the tap that started it.
     */
    private static final int REQUEST_PICK = 1;
    /**
     * Static so that bitmapBase64 can read it without a fragment instance; it stays set until a
     * later pick replaces it.
     */
    private static Bitmap bitmap;
    private ImageView ivPic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_pic, container, false);
        ivPic = view.findViewById(R.id.iv_pic);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, answers to other requests and empty results return here and leave the
        // earlier picture in place.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
            ivPic.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The chosen picture as JPEG in Base64, or null before one is chosen.
     */
    public static String bitmapBase64() {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 of 100; JPEG keeps no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the text on one line so it can go into a JSON string value.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
