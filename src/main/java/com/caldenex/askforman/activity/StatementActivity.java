/*
 * Shows the statement layout, sets the title bar text and binds the left title-bar button to close
 * the screen. onPause and onResume forward to Baidu StatService, so the page's visits are
 * reported.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.caldenex.askforman.R;
import com.caldenex.asklib.util.FinishButtonBinder;
import com.caldenex.asklib.util.TextViewSetter;

/**
 * 免责声明
 */
public class StatementActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_statement);
        new TextViewSetter(this, R.id.titlebar_text, R.string.statement);
        new FinishButtonBinder(this, R.id.titlebar_left_button);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
