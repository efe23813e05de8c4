/*
 * Base for the single-value editors: the address and signature screens override isMultiLine to
 * switch the field to several lines, and subclasses may override save. onCreate reads title,
 * length and data from the intent in that order, then wires the save button.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

/**
 * Edits one value: "data" (of any type) under "title", at most "length" characters when given.
 * Save returns the text as "data"; back returns nothing.
 */
public class ModifySingleActivity extends BaseActivity {
    protected EditText mEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_single);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        mEdit = findViewById(R.id.modify_edit);
        // Checked once in onCreate, so a subclass's answer cannot depend on state set after this
        // point.
        if (isMultiLine()) {
            mEdit.setSingleLine(false);
            mEdit.setMinLines(4);
        }
        // The length arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException.
        String length = getIntent().getStringExtra("length");
        if (!TextUtils.isEmpty(length)) {
            // The filter caps typing and also the text set below; with a length of "20", for
            // example, a 30-character data value is cut to its first 20 characters.
            mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(length))});
        }
        // Reading through the extras bundle accepts a value of any type, and String.valueOf turns
        // a number such as 42 into "42".
        Object data = getIntent().getExtras() == null ? null : getIntent().getExtras().get("data");
        if (data != null) {
            mEdit.setText(String.valueOf(data));
            // Places the cursor at the end of the pre-filled text.
            mEdit.setSelection(mEdit.length());
        }
        findViewById(R.id.modify_save).setOnClickListener(v -> save());
    }

    protected boolean isMultiLine() {
        return false;
    }

    protected void save() {
        // trim removes leading and trailing spaces, so a value of only spaces comes back as "".
        setResult(RESULT_OK, new Intent().putExtra("data", mEdit.getText().toString().trim()));
        finish();
    }
}
