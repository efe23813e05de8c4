/*
 * Hosts the identity-input fragments in one container, fl_root. Launched with isMatchFace true, it
 * adds only the picture-upload fragment; otherwise it adds the OCR and edit fragments and hides
 * the OCR one, so the edit form shows first. showOcrFrag and showEditFrag swap those two by hiding
 * one and showing the other. It registers with the application on create and unregisters on
 * destroy, using its class name as the key.
 */
package com.baidu.idl.face.example;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.example.fragment.InputEditFragment;
import com.baidu.idl.face.example.fragment.InputOCRFragment;
import com.baidu.idl.face.example.fragment.UploudPicFragment;
import com.baidu.idl.face.example.utils.StatusBarUtils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;

/**
 * 信息录入
 */
public class InputActivity extends FragmentActivity {

    InputOCRFragment ocrFragment;
    InputEditFragment editFragment;

    UploudPicFragment uploudPicFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);

        Intent intent=getIntent();

        // Defaults to false, so a launch without the extra gets the OCR/edit layout.
        boolean isMatchFace=intent.getBooleanExtra("isMatchFace",false);

        YunApplation application= (YunApplation) getApplication();
        application.addDestroyActivity(this,this.getClass().getName());
        StatusBarUtils.setWindowStatusBarColor(InputActivity.this, R.color.background);
        StatusBarUtils.setAndroidNativeLightStatusBar(InputActivity.this, true);
        ocrFragment = new InputOCRFragment();
        editFragment = new InputEditFragment();
        uploudPicFragment=new UploudPicFragment();


        // The OCR and edit fragments are created in both modes but only added in the else branch.
        // showOcrFrag and showEditFrag assume that layout.
        if (isMatchFace){
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_root, uploudPicFragment)
                    .commit();
        }else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_root, ocrFragment)
                    .add(R.id.fl_root, editFragment)
                    .hide(ocrFragment)
                    .commit();
        }


    }

    public void showOcrFrag() {
        getSupportFragmentManager().beginTransaction()
                .hide(editFragment)
                .show(ocrFragment)
                .commit();
    }

    public void showEditFrag(int tag) {
        getSupportFragmentManager().beginTransaction()
                .hide(ocrFragment)
                .show(editFragment)
                .commit();
        // commit is asynchronous, so updateTile may run before the show takes effect. It relies on
        // editFragment having been added in onCreate.
        editFragment.updateTile(tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry by the same class-name key used in onCreate.
        YunApplation.removeDestroyActivity(this.getClass().getName());
    }
}
