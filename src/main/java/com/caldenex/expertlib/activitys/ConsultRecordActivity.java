/*
 * Shows a paged list of consultation records, titled with the doctor name passed in the launching
 * intent. onCreate attaches a load-more footer, builds the paged data and its adapter, and starts
 * ConsultRecordLoadTask with an empty argument for the first page. Tapping the footer button runs
 * the task with "more" for the next page, and tapping the network-error layout reloads from the
 * start. When offline the screen only shows a toast; the first load starts anyway.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.android.net.NetworkChecker;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.adapter.ConsultRecordAdapter;
import com.caldenex.expertlib.paging.PagedConsultList;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

public class ConsultRecordActivity extends Activity implements OnClickListener {

    RelativeLayout errorLayout;
    PagedConsultList recordData;
    Button loadMoreButton;
    ProgressBar footerProgress = null;
    View footerView;
    TextView footerText;
    Bundle args;
    ConsultRecordAdapter recordAdapter;
    FrameLayout progressLayout;
    ListView recordList;
    LinearLayout emptyLayout;
    RelativeLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ExpertLayout.activityConsultRecord);

        ActivityHelper.addActivity(this);

        // The launching intent must carry extras with "docName", or building the title fails.
        args = getIntent().getExtras();
        emptyLayout = (LinearLayout) findViewById(ExpertId.recordLayout);
        recordList = (ListView) findViewById(ExpertId.recordList);
        refreshLayout = (RelativeLayout) findViewById(ExpertId.recordRefreshLayout);
        refreshLayout.setOnClickListener(this);
        progressLayout = (FrameLayout) findViewById(ExpertId.loadingLayout);
        // Hidden at first and shown again just before the first load starts, further below.
        progressLayout.setVisibility(View.GONE);     // 将进度条设置为隐藏

        new ViewTextSetter(this, ExpertId.titleText, args.getString("docName") + "咨询记录");
        new FinishOnClick(this, ExpertId.backButton);
        errorLayout = (RelativeLayout) findViewById(ExpertId.networkErrorLayout);
        errorLayout.setOnClickListener(this);

        // 加载下一页--加载状态
        footerView = getLayoutInflater().inflate(ExpertLayout.loadMoreFooter, null);

        // Added only when the list has no footer yet. The false flag makes the footer
        // unselectable, so taps on it do not reach the item click listener.
        if (recordList.getFooterViewsCount() == 0) {
            recordList.addFooterView(footerView, null, false);
        }

        loadMoreButton = (Button) footerView.findViewById(ExpertId.loadMoreButton);
        footerProgress = (ProgressBar) footerView.findViewById(ExpertId.loadMoreProgress);
        footerText = (TextView) footerView.findViewById(ExpertId.loadMoreText);
        footerProgress.setVisibility(View.GONE);
        loadMoreButton.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
        // 加载下一页--监听
        loadMoreButton.setOnClickListener(this);

        // The paged data is created first and handed to the adapter, so later pages loaded into it
        // can be shown by the same adapter.
        recordData = new PagedConsultList(this);
        recordAdapter = new ConsultRecordAdapter(this);
        recordAdapter.setRecords(recordData);
        recordList.setAdapter(recordAdapter);

        boolean checkFlag = new NetworkChecker(this).isNetworkAvailable();

        // Offline only produces a toast; the progress layout is still shown and the load still
        // starts.
        if (!checkFlag) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    getString(StringRes.networkUnavailable),
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        progressLayout.setVisibility(View.VISIBLE);                  // 将进度条设置为显示

        recordList.setOnItemClickListener(new ConsultRecordItemClickListener(this));
        new ConsultRecordLoadTask(this).execute("");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ExpertId.loadMoreButton) {
            // Runs the next-page load, then disables and hides the button and shows the footer
            // progress, so one tap starts exactly one page request.
            new ConsultRecordLoadTask(ConsultRecordActivity.this)
                    .execute("more");
            loadMoreButton.setEnabled(false);
            loadMoreButton.setVisibility(View.GONE);
            footerProgress.setVisibility(View.VISIBLE);
            footerText.setVisibility(View.VISIBLE);
        } else if (v.getId() == ExpertId.recordRefreshLayout) {
            // 点击此布局不做处理
        } else if (v.getId() == ExpertId.networkErrorLayout) {
            // Retry from the error layout shows the progress layout again and reloads from the
            // first page.
            progressLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            new ConsultRecordLoadTask(ConsultRecordActivity.this).execute("");
        }
    }
}
