/*
 * Runs a search screen for experts: a keyword box with a clear button, a search-history list, and
 * a paged result list. History is stored in SharedPreferences as one string, with entries joined
 * by a separator and kept oldest first, and it is shown newest first. onCreate wires the views,
 * loads the history and shows the network-error layout when offline. A search click replaces the
 * result data and adapter and runs ExpertSearchLoadTask with an empty argument, and loadMore runs
 * the same task with "more" for the next page. The helper listeners and tasks are built with this
 * activity as their argument.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.adapter.DiseaseListAdapter;
import com.caldenex.expertlib.doc.data.PagedInfoList;

import java.util.ArrayList;
import java.util.List;

public class ConsultExpertSearchActivity extends Activity implements
        OnClickListener, TextWatcher {

    /**
     * Visible only while the input holds non-blank text (see onTextChanged); tapping it empties
     * the input and hides it again.
     */
    private View clearInputButton;
    ListView resultList;
    ArrayAdapter historyAdapter;
    AutoCompleteTextView searchInput;
    FrameLayout resultContainer;
    Button searchButton;
    RelativeLayout networkErrorLayout;
    /**
     * Newest-first copy of historyItems. The history adapter was built on this exact list, so it
     * is cleared and refilled in place, never replaced.
     */
    List historyDisplay;
    /**
     * Stored history in saved order, oldest first, exactly as split from the preference string.
     */
    List historyItems;
    /**
     * saveHistory joins entries with the same literal text, so the two must stay identical or
     * saved history will not split back into separate entries.
     */
    private final String historySeparator = "illhistory";// 分隔符
    long timestamp;
    // ListView 的底部
    ProgressBar loadProgress = null; // 加载下一页的进度条
    View footerView = null; // 加载下一页的View
    TextView footerHint; // 加载下一页的提示信息
    Button loadMoreButton = null; // 加载下一页的按钮
    LinearLayout noResultLayout;
    LinearLayout searchResultLayout;
    LinearLayout historyLayout; // 搜索历史布局
    SharedPreferences historyPrefs; // 搜索历史存取器
    private ListView historyList; // 搜索历史列表
    /**
     * Built fresh for every new search, so paging always starts again from the first page.
     */
    PagedInfoList doctorData;
    DiseaseListAdapter doctorAdapter; // 结果显示
    String keyword;
    private Button clearHistoryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ExpertLayout.activityConsultExpertSearch);

        ActivityHelper.addActivity(this);

        resultList = (ListView) findViewById(ExpertId.searchResultList);
        resultContainer = (FrameLayout) findViewById(ExpertId.loadingLayout);
        noResultLayout = (LinearLayout) findViewById(ExpertId.mainLayout);
        networkErrorLayout = (RelativeLayout) findViewById(ExpertId.networkErrorLayout);
        networkErrorLayout.setOnClickListener(this);

        searchInput = (AutoCompleteTextView) findViewById(ExpertId.searchInput);
        searchInput.addTextChangedListener(this);

        searchButton = (Button) findViewById(ExpertId.searchButton);
        searchButton.setOnClickListener(this);
        networkErrorLayout.setOnClickListener(this);
        clearInputButton = findViewById(ExpertId.clearInputButton);
        clearInputButton.setOnClickListener(this);
        historyLayout = (LinearLayout) findViewById(ExpertId.historyLayout);
        historyList = (ListView) findViewById(ExpertId.historyList);
        searchResultLayout = (LinearLayout) findViewById(ExpertId.searchTipLayout);
        clearHistoryButton = (Button) findViewById(ExpertId.clearHistoryButton);
        clearHistoryButton.setOnClickListener(this);
        historyDisplay = new ArrayList();
        historyItems = new ArrayList();

        // The preference file name is also used as the key of the history string inside it,
        // spelled exactly as written.
        historyPrefs = getSharedPreferences("illHistroy", Context.MODE_PRIVATE);
        historyAdapter = new ArrayAdapter(this, ExpertLayout.historyListItem,
                ExpertId.historyItemText, historyDisplay);
        // Runs before the adapter is attached, so the list starts out showing saved history.
        refreshHistory();
        historyList.setAdapter(historyAdapter);
        historyList
                .setOnItemClickListener(new ExpertSearchItemClickListener(this));


        // Checked once at creation; when offline, the error layout replaces both the history and
        // the no-result layouts.
        boolean checkFlag = new NetworkChecker(this).isNetworkAvailable();

        if (!checkFlag) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    getString(StringRes.networkUnavailable), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            noResultLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
        }

        // The footer views are inflated only when the list has no footer yet. Button, progress bar
        // and hint all start hidden until a page reports that more results exist.
        if (resultList.getFooterViewsCount() == 0) {
            footerView = getLayoutInflater().inflate(ExpertLayout.loadMoreFooter,
                    null);
            loadMoreButton = (Button) footerView
                    .findViewById(ExpertId.loadMoreButton);
            loadProgress = (ProgressBar) footerView
                    .findViewById(ExpertId.loadMoreProgress);
            footerHint = (TextView) footerView.findViewById(ExpertId.loadMoreText);
            loadProgress.setVisibility(View.GONE);
            loadMoreButton.setVisibility(View.GONE);
            footerHint.setVisibility(View.GONE);
            loadMoreButton
                    .setOnClickListener(new ExpertSearchClickListener(this));

        }

    }

    @SuppressWarnings("unchecked")
    private void refreshHistory() {
        // Both lists are emptied first so repeated calls, such as after each search or after
        // clearing, never duplicate entries.
        historyItems.clear();
        historyDisplay.clear();

        // For a stored value of "aillhistoryb" this gives ["a", "b"]. An empty stored value would
        // split into one empty item, which is why the check below skips that case.
        String[] items = historyPrefs.getString("illHistroy", "").split(
                historySeparator);

        if (items != null
                && !historyPrefs.getString("illHistroy", "").equals("")) {
            for (int i = 0; i < items.length; i++) {
                historyItems.add(items[i]);
            }

            // 逆序
            for (int i = historyItems.size() - 1; i >= 0; i--) {
                // Reverses the order: stored a, b, c is displayed as c, b, a, so the latest
                // keyword is on top.
                historyDisplay.add(historyItems.get(i));

            }

            historyAdapter.notifyDataSetChanged();
        }
        // Whenever any history exists, it takes the place of the no-result layout; with no
        // history, the history layout is hidden.
        if (historyDisplay.size() == 0) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
        }
        historyAdapter.notifyDataSetChanged();
    }

    // 保存搜索历史：最多保留十条，去掉重复和空的记录，新关键字放在最后
    void saveHistory(String newKeyword) {
        int i = 0;
        // Ten or more saved entries drop the oldest one first, so that appending the new keyword
        // keeps the stored list at about ten.
        if (historyItems.size() > 9) {
            historyItems.remove(0);
        }
        // Drops entries equal to the new keyword and empty entries, so the keyword appears once,
        // at the end.
        for (int j = 0; j < historyItems.size(); j++) {
            if (((String) historyItems.get(j)).equals(newKeyword)
                    || ((String) historyItems.get(j)).equals("")) {
                historyItems.remove(j);
            }
        }
        String saved = "";
        for (; i < historyItems.size(); i++) {
            // Each kept entry is followed by the separator, and the new keyword is appended last
            // without one. For example, kept [a, b] and new c gives "aillhistorybillhistoryc".
            saved = saved + (String) historyItems.get(i) + "illhistory";
        }
        Editor editor = historyPrefs.edit();
        editor.putString("illHistroy", saved + newKeyword);
        // commit writes synchronously, so a refreshHistory call right afterwards reads the new
        // value.
        editor.commit();
    }

    void loadMore() {
        // Swaps the footer's button for the progress bar and hint while the "more" task fetches
        // the next page.
        loadMoreButton.setVisibility(View.GONE);
        loadProgress.setVisibility(View.VISIBLE);
        footerHint.setVisibility(View.VISIBLE);
        new ExpertSearchLoadTask(this).execute("more");
    }

    void setResultItemClickListener() {
        // Attaches the item click handler to the result list.
        resultList.setOnItemClickListener(new ExpertSearchResultClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ExpertId.searchButton) {
            // Offline: shows a toast, hides history, loading and no-result layouts, and shows the
            // network-error layout instead of searching.
            if (!new NetworkChecker(this).isNetworkAvailable()) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        getString(StringRes.networkUnavailable), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                historyLayout.setVisibility(View.GONE);
                resultContainer.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
            } else if (searchInput != null
                    && !searchInput.getText().toString().equals("")) {
                // With a non-empty keyword, shows the loading layout, hides the tip layout and
                // closes the soft keyboard before loading.
                resultContainer.setVisibility(View.VISIBLE);
                searchResultLayout.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // The footer is hidden at the start of a new search because the first page has not
                // yet said whether more pages exist.
                footerView.setVisibility(View.GONE);
                doctorData = new PagedInfoList(this);
                doctorAdapter = new DiseaseListAdapter(this,
                        doctorData);
                doctorAdapter.setData(doctorData);
                resultList.setAdapter(doctorAdapter);

                // Disabled so further taps cannot start another search while this one is being
                // loaded.
                searchButton.setEnabled(false);
                new ExpertSearchLoadTask(this).execute("");
                refreshHistory();
            } else {
                Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
            }

        } else if (v.getId() == ExpertId.networkErrorLayout) {
            // The toast and error layout appear when offline, but execution continues, so a reload
            // is still attempted whenever the input holds a keyword.
            if (!new NetworkChecker(this).isNetworkAvailable()) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        getString(StringRes.networkUnavailable), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                resultContainer.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
            }
            if (searchInput != null
                    && !searchInput.getText().toString().equals("")) {
                // Retrying from the error layout rebuilds the data and adapter, just as a fresh
                // search does, and reloads from the first page.
                doctorData = new PagedInfoList(this);
                doctorAdapter = new DiseaseListAdapter(this,
                        doctorData);
                doctorAdapter.setData(doctorData);
                resultList.setAdapter(doctorAdapter);

                new ExpertSearchLoadTask(this).execute("");
            }
        } else if (v.getId() == ExpertId.clearInputButton) {
            clearInputButton.setVisibility(View.GONE);
            searchInput.setText("");
        } else if (v.getId() == ExpertId.clearHistoryButton) {
            Editor e = historyPrefs.edit();
            // Clears every key in this preference file, which includes the history string;
            // refreshHistory then hides the history layout.
            e.clear().commit();
            refreshHistory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause call below so the analytics library can time each visit to this
        // screen.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming means an input of only spaces counts as empty and hides the clear button.
        if (s.toString().trim().length() > 0) {
            clearInputButton.setVisibility(View.VISIBLE);
        } else {
            clearInputButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
