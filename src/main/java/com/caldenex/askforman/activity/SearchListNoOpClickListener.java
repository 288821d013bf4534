/*
 * Ignores every tap on a search list row; the activity reference it holds is not used.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.widget.AdapterView;

final class SearchListNoOpClickListener implements AdapterView.OnItemClickListener {

    final SearchListActivity activity;

    SearchListNoOpClickListener(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
    }

}
