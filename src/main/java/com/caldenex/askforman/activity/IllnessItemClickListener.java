/*
 * Opens IllDetailsActivity for a tapped illness row, passing its title, jid and eid from
 * indexDataModel as extras under those same keys. The adapter position indexes the model directly,
 * so list order must match model order.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IllnessItemClickListener implements AdapterView.OnItemClickListener{
	final IllnessListActivity activity;

	IllnessItemClickListener(IllnessListActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, IllDetailsActivity.class);
		intent.putExtra("title", activity.indexDataModel.getTitle(position));
		intent.putExtra("jid", activity.indexDataModel.getJid(position));
		intent.putExtra("eid", activity.indexDataModel.getEid(position));
		activity.startActivity(intent);
	}
}
