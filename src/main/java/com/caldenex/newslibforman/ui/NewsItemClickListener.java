/*
 * Opens YiZhenDetailActivity for a tapped row in the news list of a SecondNewsListController. The
 * listener uses the controller's context to build and start the Intent, and its dataSource list to
 * look up the News under the tap. It passes that item's getYiZhenId() value and a false YiZhenType
 * flag as extras.
 */
package com.caldenex.newslibforman.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.expertlib.activitys.YiZhenDetailActivity;
import com.caldenex.newslibforman.list.YizhenListLoader;
import com.caldenex.newslibforman.model.News;

public final class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final SecondNewsListController fragment;

    public NewsItemClickListener(SecondNewsListController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        Intent it = new Intent(fragment.context, YiZhenDetailActivity.class);
        Bundle bundle = new Bundle();
        YizhenListLoader loader = fragment.dataSource;
        // the list has a header view, so item positions are shifted by one
        int i = position - 1;
        // Example: position 3 maps to items.get(2). Tapping the header at position 0 gives i = -1,
        // so an empty id is sent instead of throwing.
        bundle.putString("YiZhenId", (i < 0 || i >= loader.items.size()) ? "" : ((News) loader.items.get(i)).getYiZhenId());
        bundle.putBoolean("YiZhenType", false);
        it.putExtras(bundle);
        fragment.context.startActivity(it);
    }
}
