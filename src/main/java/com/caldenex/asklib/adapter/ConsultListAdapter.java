/*
 * Adapter that shows each entry of a QuestionList as a ConsultItemView. getView builds a new row
 * when no recycled view is given, and otherwise refills the recycled row through its setters,
 * reading the same QuestionList accessors. The image loader, display options and fade listener
 * live here and are read by every row.
 */
package com.caldenex.asklib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.caldenex.asklib.DrawableIds;
import com.caldenex.asklib.doc.QuestionList;

public final class ConsultListAdapter extends BaseAdapter {
    Context context;
    QuestionList consults;
    // 加载图片
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    /**
     * FadeInImageListener keeps its seen-URI list in a static field, so fade-once applies across
     * every adapter instance.
     */
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new FadeInImageListener();

    public ConsultListAdapter(Context context, QuestionList consults) {
        this.context = context;
        this.consults = consults;

        displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(DrawableIds.defaultAvatar).showImageForEmptyUri(DrawableIds.defaultAvatar)
            .showImageOnFail(DrawableIds.defaultAvatar).cacheInMemory(true).cacheOnDisk(true)
            .displayer(new SimpleBitmapDisplayer()).build();
    }

    public final int getCount() {
        // The row count comes straight from the QuestionList, so it changes whenever that list
        // changes.
        return consults.getItemCount();
    }

    /**
     * Returns the position itself, not the question data.
     */
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView,
            ViewGroup parent) {
        ConsultItemView view;

        // getReply fills the name view, getJob the time view and getDatetime the summary view; the
        // recycled branch below uses the same mapping, and the two must be kept in step.
        if (convertView == null) {
            view = new ConsultItemView(this, this.context,
                    consults.getItemTitle(position),
                    consults.getReply(position), consults.getJob(position),
                    consults.getDatetime(position),consults.getItemPhoto(position));
        } else {
            // The cast assumes every convertView handed back was created by this adapter.
            view = (ConsultItemView) convertView;
            view.setTitle(consults.getItemTitle(position));
            view.setName(consults.getReply(position));
            view.setTime(consults.getJob(position));
            view.setSummary(consults.getDatetime(position));
            view.setAvatar(consults.getItemPhoto(position));
        }

        return view;
    }
}
