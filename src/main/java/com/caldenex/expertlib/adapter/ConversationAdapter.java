/*
 * Shows one consultation thread from a ConsultDetailLoader. List position 0 is a header row
 * holding the question time and detail. Each later position p shows answer p-1. getItemViewType
 * sorts the rows into three layouts: the header, doctor answers, and the other rows, which can
 * carry pictures and progress indicators. setSelectedPosition and setLoadingState pick the one row
 * that shows upload or send progress. getView saves that row's progress views in fields, so
 * callers can reach them through the getters after the row has been drawn.
 */
package com.caldenex.expertlib.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.doc.data.ConsultDetailLoader;

import java.util.ArrayList;
import java.util.List;

public final class ConversationAdapter extends BaseAdapter {
    Context context;
    /**
     * Avatar image options: the same placeholder is used while loading, for an empty URI and on
     * failure, and results are cached in memory and on disk.
     */
    DisplayImageOptions displayOptions;

    /**
     * The upload bar of the selected row. It is captured by getView when showLoading is set, and
     * cleared when a TYPE_IMAGE row is drawn while selectedPosition is -1.
     */
    private ProgressBar progressBar;

    /**
     * The text view next to that upload bar, captured and cleared together with progressBar.
     */
    private TextView footerText;

    ConsultDetailLoader data;
    OnQuestionSentListener listener;
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    /**
     * Listener passed with every image load for TYPE_IMAGE rows.
     */
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayListener = new HomeImageFadeListener();

    /**
     * The send progress bar of the selected row. It is set for either the loading state or the
     * retry state.
     */
    private ProgressBar loadingBar;

    /**
     * A list position, counting the header row; -1 means no row is selected. retryItem and
     * updateContent subtract 1 from it to get the answer index.
     */
    int selectedPosition = -1;
    private boolean showLoading = false;
    private boolean showRetry = false;

    /**
     * The delete icon of the selected row. It is cleared along with the progress references.
     */
    private ImageView actionImage;

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public ConversationAdapter(Activity context) {
        this.context = context;
        // The inflater is stored in a field that is declared further down. Field order does not
        // affect this assignment.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(ConsultConstants.avatarPlaceholder)
                .showImageForEmptyUri(ConsultConstants.avatarPlaceholder)
                .showImageOnFail(ConsultConstants.avatarPlaceholder).cacheInMemory(true).cacheOnDisk(true)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
    }

    public final void retryItem(int position) {
        // Converts the list position to an answer index; for example, position 3 resets the answer
        // at index 2.
        data.resetAnswerType(position - 1);
    }

    public final void setListener(OnQuestionSentListener listener) {
        this.listener = listener;
    }

    LayoutInflater inflater;

    public final void setData(ConsultDetailLoader data) {
        this.data = data;
    }

    public final void updateContent(String content) {
        // Writes to the answer of the selected row, so setSelectedPosition has to be called first
        // with a row below the header.
        data.setAnswerPicture(selectedPosition - 1, content);
    }

    /**
     * Only the selected TYPE_IMAGE row reads these flags. When both are true, isLoading wins.
     */
    public final void setLoadingState(boolean isLoading, boolean hasFailed) {
        showLoading = isLoading;
        showRetry = hasFailed;
    }

    public final TextView getFooterText() {
        return footerText;
    }

    public final ProgressBar getLoadingBar() {
        return loadingBar;
    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // One extra row for the header; for example, 4 answers give 5 rows.
        return data.getAnswerCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The values 0, 1 and 2 match getViewTypeCount and the numeric case labels in getView. The
     * list only hands back a recycled row whose type matches.
     */
    public final int TYPE_TEXT = 0;
    final int TYPE_IMAGE = 1;

    final int TYPE_HEADER = 2;

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is always the header. For any other row, a doctor answer gives TYPE_TEXT and
        // anything else gives TYPE_IMAGE.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            if (data.isDoctorAnswer(position - 1)) {
                return TYPE_TEXT;
            }
        }
        return TYPE_IMAGE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyInputHolder replyInputHolder = null;
        AskItemHolder askItemHolder = null;
        AskInputHolder askInputHolder = null;
        // A new row inflates the layout for its type and stores a holder of its views as the tag.
        // A recycled row gets its holder back from the tag. Only the holder for the current type
        // is non-null below.
        if (convertView == null) {
            switch (this.getItemViewType(position)) {
                // 回复
                case 0:
                    // Type 0 (TYPE_TEXT) uses the answer layout, with a text field and a time
                    // field.
                    askInputHolder = new AskInputHolder(this);
                    convertView = inflater.inflate(
                            ExpertLayout.answerItem, null);
                    askInputHolder.inputView = (EditText) convertView
                            .findViewById(ExpertId.chatText);
                    askInputHolder.countView = (TextView) convertView
                            .findViewById(ExpertId.chatTime);
                    convertView.setTag(askInputHolder);
                    break;
                // 问
                case 1:
                    // Type 1 (TYPE_IMAGE) stores every view that the picture and progress code
                    // below changes.
                    askItemHolder = new AskItemHolder(this);

                    convertView = inflater.inflate(
                            ExpertLayout.askItem,
                            null);
                    askItemHolder.progressBar = (ProgressBar) convertView
                            .findViewById(ExpertId.sendProgress);
                    askItemHolder.uploadProgressBar = (ProgressBar) convertView
                            .findViewById(ExpertId.uploadProgress);
                    askItemHolder.titleView = (TextView) convertView
                            .findViewById(ExpertId.uploadPercent);
                    askItemHolder.inputView = (EditText) convertView
                            .findViewById(ExpertId.chatText);
                    askItemHolder.contentView = (TextView) convertView
                            .findViewById(ExpertId.chatTime);
                    askItemHolder.photoView = (ImageView) convertView
                            .findViewById(ExpertId.chatImage1);
                    askItemHolder.sendStatusView = (ImageView) convertView
                            .findViewById(ExpertId.chatImage2);
                    askItemHolder.resendIcon = (ImageView) convertView
                            .findViewById(ExpertId.chatImage3);
                    askItemHolder.deleteIcon = (ImageView) convertView
                            .findViewById(ExpertId.resendButton);

                    convertView.setTag(askItemHolder);
                    break;
                case 2:
                    // Type 2 (TYPE_HEADER) uses the consultation header layout.
                    replyInputHolder = new ReplyInputHolder(this);
                    convertView = inflater.inflate(
                            ExpertLayout.consultHeader, null);
                    replyInputHolder.inputView = (EditText) convertView
                            .findViewById(ExpertId.chatText);
                    replyInputHolder.countView = (TextView) convertView
                            .findViewById(ExpertId.chatTime);
                    convertView.setTag(replyInputHolder);
                    break;

            }
        } else {
            switch (this.getItemViewType(position)) {
                // 回复
                case 0:
                    askInputHolder = (AskInputHolder) convertView.getTag();
                    break;
                // 问
                case 1:
                    askItemHolder = (AskItemHolder) convertView.getTag();
                    break;
                case 2:
                    replyInputHolder = (ReplyInputHolder) convertView.getTag();
                    break;
            }
        }

        switch (this.getItemViewType(position)) {
            case TYPE_HEADER:
                // The header's inputView holds the question time and its countView holds the
                // question detail.
                replyInputHolder.inputView.setText(data.getQuestionTime());
                replyInputHolder.countView.setText(data.getQuestionDetail());
                // The copy text is read after setText, so a long press copies exactly what the
                // field shows.
                String ResponsecopyText = replyInputHolder.inputView.getText()
                        .toString();
                replyInputHolder.inputView.setOnLongClickListener(new AskCopyListener(this, ResponsecopyText));
                break;

            // 回复
            case TYPE_TEXT:
                // A null or empty answer hides the text field. The time is still shown in both
                // cases.
                if (data.getAnswerDetail(position - 1) != null
                        && (!data.getAnswerDetail(position - 1).equals(""))) {

                    askInputHolder.inputView.setVisibility(View.VISIBLE);
                    askInputHolder.inputView.setText(data
                            .getAnswerDetail(position - 1));
                    String copyText = askInputHolder.inputView.getText()
                            .toString();
                    askInputHolder.inputView.setOnLongClickListener(new ReplyCopyListener(this, copyText));
                } else {
                    askInputHolder.inputView.setVisibility(View.GONE);
                }
                askInputHolder.countView
                        .setText(data.getAnswerTime(position - 1));
                break;
            // 问
            case TYPE_IMAGE:
                // Every optional view is hidden first, because a recycled row may still show
                // pictures or progress from another position.
                askItemHolder.deleteIcon.setVisibility(View.GONE);

                askItemHolder.photoView.setVisibility(View.GONE);
                askItemHolder.sendStatusView.setVisibility(View.GONE);
                askItemHolder.resendIcon.setVisibility(View.GONE);
                askItemHolder.progressBar.setVisibility(View.GONE);
                askItemHolder.uploadProgressBar.setVisibility(View.GONE);
                askItemHolder.titleView.setVisibility(View.GONE);

                int type = data.getAnswerType(position - 1);

                // Only the selected row shows progress. With showLoading, the upload bar and its
                // text are shown and exposed through the getters. Otherwise, with showRetry, the
                // send bar is shown if it is hidden.
                if (position == selectedPosition) {
                    if (showLoading && askItemHolder.uploadProgressBar != null && askItemHolder.titleView != null) {
                        askItemHolder.uploadProgressBar.setVisibility(View.VISIBLE);
                        askItemHolder.titleView.setVisibility(View.VISIBLE);
                        progressBar = askItemHolder.uploadProgressBar;
                        footerText = askItemHolder.titleView;
                        loadingBar = askItemHolder.progressBar;
                    } else if (showRetry && askItemHolder.progressBar.getVisibility() == View.GONE) {
                        askItemHolder.progressBar.setVisibility(View.VISIBLE);
                        loadingBar = askItemHolder.progressBar;
                    }

                    actionImage = askItemHolder.deleteIcon;
                } else if (selectedPosition == -1) {

                    if (askItemHolder.uploadProgressBar != null && askItemHolder.uploadProgressBar.getVisibility() == View.VISIBLE) {
                        askItemHolder.uploadProgressBar.setVisibility(View.GONE);
                        if(askItemHolder.titleView != null && askItemHolder.titleView.getVisibility() == View.VISIBLE){
                            askItemHolder.titleView.setVisibility(View.GONE);
                        }
                    }

                    if (askItemHolder.progressBar != null && askItemHolder.progressBar.getVisibility() == View.VISIBLE) {
                        askItemHolder.progressBar.setVisibility(View.GONE);
                    }
                    progressBar = null;
                    footerText = null;
                    loadingBar = null;
                    actionImage = null;
                }
                if (data.getAnswerDetail(position - 1) != null
                        && (!data.getAnswerDetail(position - 1).equals(""))) {
                    askItemHolder.inputView.setVisibility(View.VISIBLE);

                    askItemHolder.inputView.setText(data
                            .getAnswerDetail(position - 1));
                } else {
                    askItemHolder.inputView.setVisibility(View.GONE);
                }

                // The text comes from the field's current content, whether or not the field is
                // visible.
                String copyText = askItemHolder.inputView.getText().toString();
                askItemHolder.inputView.setOnLongClickListener(new DocCopyListener(this, copyText));

                askItemHolder.contentView.setText(data.getAnswerTime(position - 1));
                ImageView recentDeleteIcon = null;
                recentDeleteIcon = askItemHolder.deleteIcon;
                // The listener gets this row's list position. The icon stays hidden unless the
                // answer type is 1.
                recentDeleteIcon.setOnClickListener(new ResendClickListener(this, recentDeleteIcon, position));
                List<String> sites = new ArrayList<String>();
                sites = data.getAnswerPictures(position - 1);

                // Type 1 shows the icon. A non-empty first path is decoded from a file and shown
                // in place of the text. A decode error is only printed, and the row keeps its
                // text.
                if (type == 1) {
                    askItemHolder.deleteIcon.setVisibility(View.VISIBLE);

                    if (sites != null && sites.size() > 0) {
                        try {
                            if (!sites.get(0).equals("")) {
                                askItemHolder.inputView.setVisibility(View.GONE);
                                askItemHolder.photoView.setVisibility(View.VISIBLE);
                                Bitmap bitmap = BitmapFactory.decodeFile(sites.get(0));
                                askItemHolder.photoView.setImageBitmap(bitmap);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                } else {
                    // Other types show up to three pictures: the first in photoView, the second in
                    // sendStatusView and the third in resendIcon. For example, two pictures make
                    // photoView and sendStatusView visible, and resendIcon stays hidden.
                    if (sites != null && sites.size() > 0) {

                        askItemHolder.inputView.setVisibility(View.GONE);
                        askItemHolder.photoView.setVisibility(View.VISIBLE);
                        // local files are decoded directly, anything else goes through the image loader
                        if (sites.get(0).startsWith("/sdcard")) {
                            Bitmap bitmap = BitmapFactory.decodeFile(sites.get(0));
                            askItemHolder.photoView.setImageBitmap(bitmap);
                        } else {
                            imageLoader.displayImage(sites.get(0), askItemHolder.photoView,
                                    displayOptions, displayListener);
                        }
                        if (sites.size() > 1) {
                            askItemHolder.sendStatusView.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(sites.get(1),
                                    askItemHolder.sendStatusView,
                                    displayOptions, displayListener);
                        }
                        if (sites.size() > 2) {
                            askItemHolder.resendIcon.setVisibility(View.VISIBLE);

                            imageLoader.displayImage(sites.get(2), askItemHolder.resendIcon,
                                    displayOptions, displayListener);


                        }


                    }
                    // Hides the icon again for every type other than 1, including the selected
                    // row.
                    askItemHolder.deleteIcon.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }
}
