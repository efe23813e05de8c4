// TEMPORARY until its issue lands in main.
package com.dravadex.yunduoketang.view.activity;

public class PayNewActivity extends BaseActivity {
}
