/*
 * Shows one block of text from the "text" extra under the title from the "title" extra, after the
 * same entity and paragraph-tag replacements that IllDetailsActivity.formatText applies, and
 * reports resume and pause to Baidu StatService.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.askforman.R;
import com.caldenex.asklib.util.FinishButtonBinder;
import com.caldenex.asklib.util.TextViewSetter;

/**
 * 病症和病因详情
 * 
 */
public class IllDetailsChildInfoActivity extends Activity  {
	TextView contentText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ill_details_child);
		contentText =(TextView)findViewById(R.id.content_text);
		new FinishButtonBinder(this, R.id.right_button);
		// 疾病名
		new TextViewSetter(this, R.id.title_text,
		        getIntent().getStringExtra("title"));
		// The "text" extra must be present; if it is missing, getStringExtra returns null and the
		// first replaceAll throws a NullPointerException.
		contentText.setText(getIntent().getStringExtra("text").replaceAll("&ldquo;", "“")
		        .replaceAll("&rdquo;", "”").replaceAll("&quot;", "\"")
		        .replaceAll("&mdash;", "—").replaceAll("<p class=\"duanluo\">","").replaceAll("&nbsp;",""));
	};
	@Override
    protected void onResume() {
	    super.onResume();
	    StatService.onResume(this);
    }
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}


}
