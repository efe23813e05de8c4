/*
 * Shows the privacy-agreement page opened from the home screen's agreement link. Its return
 * control just finishes this activity, going back to the home screen.
 */
package com.baidu.idl.face.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dravadex.yunduoketang.R;

public class FaceHomeAgreementActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_home_agreement);
        initView();
    }

    private void initView() {
        findViewById(R.id.agreement_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
