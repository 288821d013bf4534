/*
 * Responds to an image tap with a long toast of fixed text and a marker line on standard output;
 * it changes no state.
 */
package com.caldenex.expertlib.activitys;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class ExpertListImageClickListener implements OnClickListener {
    private ExpertListFragment fragment;

    ExpertListImageClickListener(ExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(fragment.appContext, "点击图片", Toast.LENGTH_LONG).show();
        System.out.println("**********************");
    }
}
