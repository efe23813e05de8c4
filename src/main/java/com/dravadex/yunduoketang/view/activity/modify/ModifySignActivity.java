package com.dravadex.yunduoketang.view.activity.modify;

/**
 * Edits the signature over several lines.
 */
public class ModifySignActivity extends ModifySingleActivity {

    @Override
    protected boolean isMultiLine() {
        return true;
    }
}
