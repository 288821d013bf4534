package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.adapter.BeautyListAdapter;
import com.caldenex.ask.view.MyListView;
import com.caldenex.askforman.R;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;
import com.caldenex.newslibforman.activity.NewsDetailActivity;
import com.caldenex.newslibforman.list.CommentList;

public class MyCommentListActivity extends Activity implements OnClickListener {
    CommentList commentList;
    MyListView listView;
    private TextView emptyText;
    BeautyListAdapter adapter;
    String pendingText = "";
    int selectedPosition = -1;
    String lastText = "";
    View loadingView, emptyView, inputToggleButton, sendButton, inputContainer;
    EditText commentInput;
    /**
     * Stays true until clearFirstPage runs, and picks the "" or "more" argument in loadComments.
     */
    boolean firstPage = true;
    private View footerView = null;
    /**
     * While non-null, loadComments starts nothing, so repeated taps cannot run two loads at once.
     */
    CommentListLoadTask loadTask;
    CommentSubmitTask submitTask;
    Button loadMoreButton = null;
    ProgressBar loadMoreProgress = null;
    TextView footerText;
    Drawable drawable;
    /**
     * Read from the "updata" extra; Bundle.getInt gives 0 when the key is absent.
     */
    int updateFlag = 0;

    /**
     * On the first call this runs the task with ""; once clearFirstPage and clearLoadTask have
     * run, the next call runs a new task with "more".
     */
    private void loadComments() {
        if (null == loadTask) {
            loadTask = new CommentListLoadTask(this);
            if (firstPage)
                loadTask.execute(new String[] { "" });
            else
                loadTask.execute(new String[] { "more" });
        }
    }

    final void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                commentInput.getWindowToken(), android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * If fetching the comment or its news throws, the trace is printed and NewsDetailActivity
     * still opens, but with no news extra.
     */
    static void openNewsDetail(MyCommentListActivity activity, int position) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        try {
            bundle.putParcelable("com.caldenex.newslib.model.news", activity.commentList.getComment(position).getNews());
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);
    }

    /**
     * Toggles rather than hides, so the keyboard shows if hidden and hides if shown.
     */
    static void toggleKeyboard(MyCommentListActivity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns null, the field's new value.
     */
    static CommentSubmitTask clearSubmitTask(MyCommentListActivity activity) {
        activity.submitTask = null;
        return null;
    }

    // 清空首页的评论角标
    static void clearCommentBadge(MyCommentListActivity activity) {
        // Mode 0 is MODE_PRIVATE, and commit writes the zero synchronously on the calling thread.
        activity.getSharedPreferences("homeBadgeinfo", 0).edit().putInt("comment_num", 0).commit();
    }

    /**
     * Always returns false, the field's new value.
     */
    static boolean clearFirstPage(MyCommentListActivity activity) {
        activity.firstPage = false;
        return false;
    }

    static CommentListLoadTask clearLoadTask(MyCommentListActivity activity) {
        activity.loadTask = null;
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the input panel and keyboard. For example, with the panel visible, the
        // first Back hides it and a later Back reaches the default handling.
        if (inputContainer.getVisibility() == View.VISIBLE
                || getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            commentInput.clearFocus();
            hideKeyboard();
            inputContainer.setVisibility(View.GONE);
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View button) {
        int identifier = button.getId();
        if (identifier == R.id.comment_send) {
            // Text that trims to empty is ignored. A tap while a submission is pending is dropped
            // instead of queued.
            if (!commentInput.getText().toString().trim().equals("")) {
                String content = commentInput.getText().toString().trim();
                if (submitTask == null) {
                    submitTask = new CommentSubmitTask(this);
                    submitTask.execute(new String[] { content });
                }
            }

        } else if (button.getId() == R.id.btn_load_more) {
            // The footer swaps its button for the progress bar and text before loading.
            loadMoreButton.setVisibility(View.GONE);
            loadMoreProgress.setVisibility(View.VISIBLE);
            footerText.setVisibility(View.VISIBLE);
            loadComments();
        } else if (identifier == R.id.comment_input_toggle) {
            loadingView.setVisibility(View.VISIBLE);
            // If a load is already pending, loadComments does nothing, but the loading view is
            // still shown.
            loadComments();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        new ViewTextSetter(this, R.id.title_text, getResources().getString(R.string.my_comment));
        new FinishOnClick(this, R.id.title_back);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        emptyText.setText("您暂时还没有评论");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            updateFlag = extras.getInt("updata");
        }
        commentList = new CommentList(this);
        adapter = new BeautyListAdapter(this);

        // Callbacks from the adapter's rows go to CommentReplyListener.
        adapter.setListener(new CommentReplyListener(this));

        listView = (MyListView) findViewById(R.id.lv_comments);
        loadingView = findViewById(R.id.progressbar_comment_loading);
        emptyView = findViewById(R.id.comment_empty_layout);

        inputToggleButton = findViewById(R.id.comment_input_toggle);
        inputToggleButton.setOnClickListener(this);
        sendButton = findViewById(R.id.comment_send);
        inputContainer = findViewById(R.id.comment_input_container);
        sendButton.setOnClickListener(this);
        commentInput = ((EditText) findViewById(R.id.comment_input));
        commentInput.addTextChangedListener(new ClearIconWatcher(this));
        footerView = this.getLayoutInflater().inflate(R.layout.typelist_load_more_listitem, null);
        // The footer is added only if none exists yet; its false flag makes it not selectable.
        if (listView.getFooterViewsCount() == 0)
            listView.addFooterView(footerView, null, false);

        loadMoreButton = (Button) footerView.findViewById(R.id.btn_load_more);
        loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.progressbar_load_more);
        footerText = (TextView) footerView.findViewById(R.id.footer_text);
        // Every footer part starts hidden; the load-more click shows the progress bar and text.
        loadMoreProgress.setVisibility(View.GONE);
        loadMoreButton.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
        loadMoreButton.setOnClickListener(this);
        // The first load starts here with firstPage true, so its argument is "".
        loadComments();
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before the activity leaves the foreground.
        hideKeyboard();
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
