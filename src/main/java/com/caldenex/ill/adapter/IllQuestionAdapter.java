/*
 * Shows questions from a QuestionPageLoader as QuestionCell rows, each with two text lines, a
 * remote image and two more text fields. setQuestions must run before the list asks for the count.
 * The new-cell and reused-cell paths map the loader's fields the same way: date to the first line,
 * title to the second, id to the image URI, reply to the tag text and photo to the status text.
 * The inner cell class is not static, so it uses this adapter's ImageLoader, display options and
 * listener.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.ill.data.QuestionPageLoader;

public final class IllQuestionAdapter extends BaseAdapter {
    private QuestionPageLoader questions;
    private Context context;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayListener = new QuestionImageListener();

    public IllQuestionAdapter(Context stepContext) {
        super();
        context = stepContext;

        // All cells share one placeholder for loading, for an empty URI and for failure, with
        // memory and disk caching.
        displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(2130837652)
        .showImageForEmptyUri(2130837652)
        .showImageOnFail(2130837652)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
        .build();
    }

    public final void setQuestions(QuestionPageLoader loader) {
        questions = loader;
    }

    @Override
    public final int getCount() {
        return questions.getCount();
    }

    @Override
    public final Object getItem(int i) {
        return i;
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        QuestionCell qc;
        // A non-null view is assumed to be a QuestionCell built here, and the reuse branch must
        // keep the same field mapping as the constructor.
        if(view == null) {
            qc = new QuestionCell(context, questions.getDate(i), questions.getTitle(i), questions.getId(i), questions.getReply(i), questions.getPhoto(i));
        } else {
            qc = (QuestionCell)view;
            qc.setTitle(questions.getDate(i));
            qc.setSubtitle(questions.getTitle(i));
            qc.setPhoto(questions.getId(i));
            // For a String argument Java selects QuestionCell's setTag(String) overload, which
            // sets the tag text view and not the View tag.
            qc.setTag(questions.getReply(i));
            qc.setStatus(questions.getPhoto(i));
        }
        return qc;
    }

    public class QuestionCell extends LinearLayout {

        private TextView titleView,subtitleView,tagView,statusView;
        private ImageView photoView,badgeView;

        public QuestionCell(Context ctx, String title, String subtitle, String photo, String tag, String status) {
            super(ctx);
            LayoutInflater mInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot true the layout's views are added under this cell. getRootView is
            // the cell itself because it has no parent yet.
            View v = mInflater.inflate(2130903151, (ViewGroup)this.getRootView(), true);

            titleView = (TextView)v.findViewById(2131427788);
            titleView.setText(title);
            subtitleView = (TextView)v.findViewById(2131427799);
            subtitleView.setText(subtitle);
            photoView = (ImageView)v.findViewById(2131427794);
            badgeView = (ImageView)v.findViewById(2131427790);

            imageLoader.displayImage(photo, photoView,
                    displayOptions, displayListener);

            tagView = (TextView)v.findViewById(2131427796);
            // setTag and setStatus write to tagView and statusView, so each call must come after
            // that view is looked up.
            setTag(tag);
            // Only the constructor path shows null, empty or the literal text "null" as empty; on
            // reuse, setTag and setStatus show the value as given.
            if(tag==null
            		|| tag.equals("")
            		||tag.equals("null")){
            	tagView.setText("");
            }
            statusView = (TextView)v.findViewById(2131427797);
            setStatus(status);
            if(status==null
            		|| status.equals("")
            		||status.equals("null")){
            	statusView.setText("");
            }
        }

        public final void setTitle(String title) {
            titleView.setText(title);
        }

        public final void setSubtitle(String subtitle) {
            subtitleView.setText(subtitle);
        }

        public final void setPhoto(String photo) {
            imageLoader.displayImage(photo, photoView,
                    displayOptions, displayListener);
        }

        /**
         * This overloads View.setTag(Object) rather than overriding it, and only sets tagView's
         * text.
         */
        public final void setTag(String tag) {
            tagView.setText(tag);
        }

        public final void setStatus(String status) {
            statusView.setText(status);
        }
    }

}
