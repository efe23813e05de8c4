package com.dravadex.yunduoketang.view.activity.modify;

/**
 * Edits the address over several lines.
 */
public class ModifyAdrrActivity extends ModifySingleActivity {

    @Override
    protected boolean isMultiLine() {
        return true;
    }
}
