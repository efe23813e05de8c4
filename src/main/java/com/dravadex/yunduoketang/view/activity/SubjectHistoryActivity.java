package com.dravadex.yunduoketang.view.activity;

/**
 * A subject's exercise history; nothing opens it.
 */
public class SubjectHistoryActivity extends SubjectBaseActivity {
}
