/*
 * Lists a question and its replies read from a QuestionDetail. Row 0 shows the title, detail and
 * creation time; each later row shows one reply, in the doctor or patient layout chosen by
 * getHospital. Patient rows show up to three pictures. Doctor rows show a badge, an avatar loaded
 * through Universal Image Loader and an optional click through to the doctor page. Every row opens
 * a copy dialog on long press through the ReadOnly listener classes, which reach back into this
 * adapter's context and info.
 */
package com.caldenex.asklib.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.caldenex.asklib.DrawableIds;
import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.LayoutIds;
import com.caldenex.asklib.doc.QuestionDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情页面的ListView适配器。
 */
public final class ReadOnlyQuestionDetailAdapter
    extends BaseAdapter {
    /**
     * Package-visible so the listener classes can read context and info.
     */
    Context context;
    View headerView;
    QuestionDetail info;
    private String defaultText = "";
    private String defaultTitle = "";
    private String defaultSubtitle = "";
    private int minIndex = 0;
    private int maxIndex = 0;
    // 加载图片
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * A single listener is shared by every image load in this adapter.
     */
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new FadeInDisplayListener();
    /**
     * Used for doctor avatars and patient reply pictures respectively.
     */
    DisplayImageOptions doctorOptions;
    DisplayImageOptions patientOptions;

    /**
     * Must be built after the activity has called setContentView, because the constructor looks up
     * headerView in the activity's layout. The two option sets are built the same way and differ
     * only in their drawable.
     */
    public ReadOnlyQuestionDetailAdapter(Activity parent) {
        this.context = parent;
        headerView = parent.findViewById(IdResources.headerView);

        doctorOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(DrawableIds.defaultAvatar).showImageForEmptyUri(DrawableIds.defaultAvatar)
            .showImageOnFail(DrawableIds.defaultAvatar).cacheInMemory(true).cacheOnDisk(true)
            .displayer(new SimpleBitmapDisplayer()).build();

        patientOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(DrawableIds.defaultPicture).showImageForEmptyUri(DrawableIds.defaultPicture)
            .showImageOnFail(DrawableIds.defaultPicture).cacheInMemory(true).cacheOnDisk(true)
            .displayer(new SimpleBitmapDisplayer()).build();
    }

    /**
     * Call this with a non-null detail before the list first asks for its count, since getCount
     * and getView read info directly.
     */
    public final void setInfo(QuestionDetail newinfo) {
        info = newinfo;
    }

    /**
     * Row 0 is the question and each answer follows it, so 3 answers give 4 rows.
     */
    public final int getCount() {
        return info.getAnswerCount() + 1;
    }

    /**
     * No row object is exposed; getView builds each row from info by index.
     */
    public final Object getItem(int position) {
        return null;
    }

    /**
     * The position doubles as the id, so an id keeps its meaning only while the answer order stays
     * the same.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView,
            ViewGroup parent) {
        // convertView is never reused: each call inflates into a new LinearLayout, so no earlier
        // row's visibility or listeners carry over.
        LinearLayout layout = new LinearLayout(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (position == 0) {
            inflater.inflate(LayoutIds.questionItem, layout, true);
            
            EditText textView = (EditText) layout
                    .findViewById(IdResources.itemContent);
            TextView infoView = (TextView) layout
                    .findViewById(IdResources.itemInfo);
            
            // Title and detail share one text field, separated by a newline.
            textView.setText(info.getTitle() + "\n" + info.getDetail());
            infoView.setText(info.getQuestionCreateTime());
            
            textView.setOnLongClickListener(new ReadOnlyQuestionLongClickListener(this, textView));
        } else {
            // Answer rows are shifted by one for the question row, so position 2 reads answer
            // index 1. getHospital must not return null here. Only "doctor" picks the doctor
            // layout, and any other value gets the patient layout.
            String type = info.getHospital(position - 1);
            int layoutId = type.equals("doctor") ? LayoutIds.doctorAnswerItem : LayoutIds.patientReplyItem;
            inflater.inflate(layoutId, layout, true);

            EditText textView = (EditText) layout
                    .findViewById(IdResources.itemContent);
            TextView infoView = (TextView) layout
                    .findViewById(IdResources.itemInfo);
            // The copy dialog copies whatever the EditText holds when copy is tapped, which is the
            // layout's own text if no nickname is set below.
            textView.setOnLongClickListener(new ReadOnlyAnswerLongClickListener(this, textView));
            
            if (!type.equals("doctor")) {
                ImageView picture1 = (ImageView)layout.findViewById(IdResources.picture1);
                ImageView picture2 = (ImageView)layout.findViewById(IdResources.picture2);
                ImageView picture3 = (ImageView)layout.findViewById(IdResources.picture3);
                
                // At most three pictures are shown, filling picture1 to picture3 in list order.
                // Further entries are ignored, and unused slots keep the visibility set in the
                // layout.
                List<String> photoUrlList = new ArrayList<String>();
                // getPictureList must return a non-null list here; an empty list leaves all three
                // slots as the layout sets them.
                photoUrlList = info.getPictureList(position - 1);
                if(photoUrlList.size() > 0){
                	picture1.setVisibility(View.VISIBLE);
                	imageLoader.displayImage(photoUrlList.get(0),picture1,patientOptions,imageListener);
                	if(photoUrlList.size() > 1){
                		picture2.setVisibility(View.VISIBLE);
                		imageLoader.displayImage(photoUrlList.get(1),picture2,patientOptions,imageListener);
                	}
                	if(photoUrlList.size() > 2){
                		picture3.setVisibility(View.VISIBLE);
                		imageLoader.displayImage(photoUrlList.get(2),picture3,patientOptions,imageListener);
                	}
                }	
            }
            
            // The content text is replaced only when the nickname is non-null and non-empty;
            // otherwise the layout's own text stays.
            if (info.getNickname(position - 1) != null && !info.getNickname(position - 1).equals("")) {
                textView.setText(info.getNickname(position - 1));
            }
            // getJob fills the info line under the reply in both layouts.
            infoView.setText(info.getJob(position - 1));
            if (type.equals("doctor")) {
                ImageView badgeView = (ImageView) layout
                        .findViewById(IdResources.goodBadge);
                // The badge is made visible only for a count of exactly 1.
                if (info.getGoodCount(position - 1) == 1) {
                    badgeView.setVisibility(View.VISIBLE);
                }
                ImageView avatarView = (ImageView) layout
                        .findViewById(IdResources.doctorAvatar);
                // The avatar click is wired only when getPhoto is non-empty. The listener gets the
                // adapter position and subtracts one itself.
                if (!info.getPhoto(position - 1).equals("")) {
                    avatarView
                            .setOnClickListener(new ReadOnlyDoctorAvatarClickListener(
                                    this, position));
                }
                // The avatar image is requested from getPictures whether or not a click was wired;
                // doctorOptions shows defaultAvatar while loading, for an empty url and on
                // failure.
                imageLoader.displayImage(info.getPictures(position - 1),avatarView,
                			doctorOptions,imageListener);
                
               
            }
        }
        // The wrapper LinearLayout is the row, and the inflated item is its only child.
        return layout;
    }
}
