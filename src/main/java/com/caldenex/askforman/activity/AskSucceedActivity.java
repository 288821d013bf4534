/*
 * Shows a question list after a question is asked, with paging through a footer button and a retry
 * view for empty results. onCreate wires the title bar, the retry view, the footer and a
 * ConsultListAdapter over a QuestionList. It then reads the title and yizhenState extras to pick
 * the header text and starts the first QuestionLoadTask with an empty argument. Later loads start
 * from onClick: "more" from the footer button, and an empty argument again from the retry view.
 * The views are package-visible fields, and the task and listener objects each receive this
 * activity.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.expertlib.view.MyListViewForScroll;
import com.caldenex.askforman.R;
import com.caldenex.asklib.adapter.ConsultListAdapter;
import com.caldenex.asklib.doc.QuestionList;
import com.caldenex.asklib.util.TextViewSetter;
import com.caldenex.android.net.NetworkChecker;

public class AskSucceedActivity extends Activity implements OnClickListener {
    QuestionList dataHelper;
    String          title;
    Button          askButton;
    ConsultListAdapter adapter;
    MyListViewForScroll listView;
    private TextView titleView;
    View            emptyView;
    View            contentView;
    View            refreshView;
    /**
     * The footer parts start hidden in onCreate; a footer click swaps the button for the progress
     * bar and text before the next load starts.
     */
    protected View  footerView    = null;
    Button footerButton  = null;
    ProgressBar footerProgress = null;
    TextView footerText;
	// Source type of the page; "ask" reads the question id from the extras
    private String  type          = "";
    /**
     * Read from the extras only when type equals "ask".
     */
    private String  questionId;

    // State passed in the extras, selects the header text
    private int yizhenState = 0;

    /**
     * Handles the "more" button and the retry view
     */
	@Override
    public void onClick(View v) {
        // The list is disabled before the network check. When offline, the list is enabled again,
        // a centred toast is shown and the footer is left as it was.
        if (v.getId() == R.id.load_more_button) {
        	listView.setEnabled(false);
            if(!(new NetworkChecker(this).isNetworkAvailable())) {
                Toast toast=Toast.makeText(getApplicationContext(),getString(R.string.http_error_network), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                listView.setEnabled(true);
            } else {
                footerButton.setVisibility(View.GONE);
                footerProgress.setVisibility(View.VISIBLE);
                footerText.setVisibility(View.VISIBLE);
                // The footer load passes "more", while the first load and the retry both pass an
                // empty string.
                new QuestionLoadTask(this).execute("more");
            }
        } else if(v.getId() == R.id.ask_succeed_retry_layout) {
        	new QuestionLoadTask(this).execute("");
        }
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ask_succeed);

        //title bar
        new TextViewSetter(this, R.id.titlebar_text, R.string.title_sf_answer_success2);

        //bind back button
        View closeButton = findViewById(R.id.titlebar_left_button);

        titleView = (TextView)findViewById(R.id.right_text_button);

        closeButton.setOnClickListener(new AskSucceedHomeClickListener(this)); //back button listener

        // The right title bar button is hidden
        askButton = (Button)findViewById(R.id.titlebar_right_button);
        askButton.setVisibility(View.GONE);

        //Text shown when there are no related questions
        emptyView = findViewById(R.id.emptyView);
        TextView textView = (TextView)findViewById(R.id.bodybuilding_retry_text);
        textView.setText("暂无相关问题");
        refreshView= findViewById(R.id.ask_succeed_retry_layout);

        //listener
        refreshView.setOnClickListener(this);
        //Load the list view         
        listView = (MyListViewForScroll)this.findViewById(R.id.ask_succeed_list_view);
        contentView = findViewById(R.id.contentView);
        // Inflated without a parent; it is attached to the list just below.
        footerView = getLayoutInflater().inflate(R.layout.layout_loading_footer, null);
        footerButton = (Button) footerView.findViewById(R.id.load_more_button);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.load_more_progress);
        footerText = (TextView) footerView.findViewById(R.id.load_more_text);
        footerProgress.setVisibility(View.GONE);
        footerButton.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
        //listener
        footerButton.setOnClickListener(this);
        // The count check adds the footer at most once. It is passed as not selectable, so a tap
        // on it is not reported as an item click.
        if(listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView, null, false);
        }
        
        dataHelper = new QuestionList(this);      
        adapter = new ConsultListAdapter(this,dataHelper);
        // The footer is added before setAdapter, which list footers need on older Android
        // versions.
        listView.setAdapter(adapter);
        
        //Extract parameters from Intent
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras, title stays null, yizhenState stays 0 and the header keeps the text from
        // the layout.
        if (extras != null) {
            title = extras.getString("title");
            if (extras.containsKey("yizhenState")) {
                yizhenState = extras.getInt("yizhenState");
            }

            // When type is "ask", only questionId is read and the header text is left as it is.
            if (type.equals("ask")) {
                questionId = extras.getString("questionId");
            }
            else {
                // Example: an extra of yizhenState 2 skips the first test and sets
                // title_ask_yizhen_success2.
                if (yizhenState == 1) {
                    titleView.setText(R.string.title_ask_yizhen_success);
                }
                else if (yizhenState == 2){
                    titleView.setText(R.string.title_ask_yizhen_success2);
                }
                else {
                    titleView.setText(R.string.title_related_questions);
                }
            }
        }

        //task
        new QuestionLoadTask(this).execute("");

        //item clicked event listener for the list view
        listView.setOnItemClickListener(new RelatedQuestionClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        //statistics
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //statistics
        StatService.onResume(this);
    }
}
