/*
 * Shows a paged list of consultations for one topic, with the topic id, type and title taken from
 * the launching intent's extras. onCreate attaches a load-more footer and binds a
 * ConsultationPager, keyed by the topic id, to its adapter, then starts CurrentTopicsLoadTask with
 * an empty argument. Refresh, load-more and item clicks are each handled by a separate listener
 * built with this activity.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.adapter.CurrentTopicsAdapter;
import com.caldenex.expertlib.doc.data.ConsultationPager;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

public class CurrentTopicsActivity extends Activity {
    ConsultationPager topicData;
    CurrentTopicsAdapter topicAdapter;
    ListView topicList;
    View loadingView;
    View refreshButton;
    protected View footerView = null;// 加载下一页的View
    Button loadMoreButton = null;
    ProgressBar footerProgress = null;
    TextView footerText;
    boolean yiZhenType; // 从接收的意图里获取的值
    private String yiZhenId; // 从接收的意图里获取的值
    private String topicName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ExpertLayout.activityCurrentTopics);

        Intent intent = getIntent();
        // The intent must carry extras; YiZhenType defaults to false when absent, and the two
        // strings default to null.
        yiZhenType = intent.getExtras().getBoolean("YiZhenType");
        yiZhenId = intent.getExtras().getString("YiZhenId");
        topicName = intent.getExtras().getString("yCurrentIdName");

        new ViewTextSetter(this, ExpertId.titleText, topicName);
        new FinishOnClick(this, ExpertId.backButton);

        topicList = (ListView) findViewById(ExpertId.topicList);
        loadingView = findViewById(ExpertId.loadingLayout);
        refreshButton = findViewById(ExpertId.refreshButton);
        refreshButton.setOnClickListener(new CurrentTopicsRefreshListener(this));

        // 加载下一页--加载中状态
        footerView = getLayoutInflater().inflate(ExpertLayout.loadMoreFooter,
                null);

        // Added only once, and unselectable, so footer taps reach just the load-more button, not
        // the item click listener.
        if (topicList.getFooterViewsCount() == 0) {
            topicList.addFooterView(footerView, null, false);
        }

        loadMoreButton = (Button) footerView.findViewById(ExpertId.loadMoreButton);
        footerProgress = (ProgressBar) footerView.findViewById(ExpertId.loadMoreProgress);
        footerText = (TextView) footerView.findViewById(ExpertId.loadMoreText);
        footerProgress.setVisibility(View.GONE);
        loadMoreButton.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
        // 加载下一页--监听
        loadMoreButton.setOnClickListener(new CurrentTopicsMoreListener(
                this));

        // The pager is keyed by the topic id from the intent, and the adapter is built on that
        // same pager so loaded pages appear in the list.
        topicData = new ConsultationPager(this, yiZhenId);
        topicAdapter = new CurrentTopicsAdapter(this, topicData);
        topicList.setAdapter(topicAdapter);

        topicList
                .setOnItemClickListener(new CurrentTopicsItemClickListener(this));
        new CurrentTopicsLoadTask(this).execute(new String[] { "" });
    }
}
