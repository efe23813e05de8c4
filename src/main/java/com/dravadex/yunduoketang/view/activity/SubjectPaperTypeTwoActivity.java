package com.dravadex.yunduoketang.view.activity;

/**
 * The exam list of question-bank mode two.
 */
public class SubjectPaperTypeTwoActivity extends SubjectPaperTypeBaseActivity {
}
