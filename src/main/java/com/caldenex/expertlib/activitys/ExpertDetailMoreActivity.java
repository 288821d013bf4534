/*
 * Shows an expert's name, synopsis, notes and address, taken from the extras that
 * ExpertDetailActivity sets when its more-detail row is tapped.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldenex.expertlib.R;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

public class ExpertDetailMoreActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_expert_detail_more);
		// Extras are required, and "synopsis" must not be null because of the equals call below.
		Bundle bundle = getIntent().getExtras();

		String name = bundle.getString("docName");
		String synopsis = bundle.getString("synopsis");
		String notes = bundle.getString("notes");
		String adress = bundle.getString("adress");

		new ViewTextSetter(this, R.id.header_title, name + "医生");
		new FinishOnClick(this, R.id.back_button);

		View synorsisLayout = findViewById(R.id.synopsis_layout);
		TextView synopsisContent = (TextView) findViewById(R.id.synopsis_text);
		// A non-empty synopsis is indented by four spaces. An empty one hides its whole layout.
		if (!synopsis.equals("")) {
			synopsisContent.setText("    " + synopsis);
		} else {
			synorsisLayout.setVisibility(View.GONE);
		}

		TextView notesText = (TextView) findViewById(R.id.notes_text);
		// Each label string is followed directly by its value. A null value would print as "null".
		notesText.setText(getString(R.string.notes_label) + notes);

		TextView adressText = (TextView) findViewById(R.id.address_text);
		adressText.setText(getString(R.string.address_label) + adress);
	}
}
