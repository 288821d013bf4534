/*
 * Picks a city either from a grid of hot cities or by typing into a search box whose text filters
 * an AutoCompleteAdapter, and returns the choice to the caller as an activity result.
 * onTextChanged switches which of the two panels is visible, and finishWithCity builds the result
 * intent and closes the screen. The keyboard is hidden both on finish and on pause. Grid spacing
 * and the adapters' sizes come from the screen's pixel dimensions measured in onCreate.
 */
package com.caldenex.expertlib.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.adapter.AutoCompleteAdapter;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

public class SelectCityActivity
extends Activity
implements TextWatcher {
    private EditText searchEdit;
    AutoCompleteAdapter searchAdapter;
    private ListView searchListView;
    private View hotCityLayout;
    private View searchResultLayout;
    private GridView cityGrid;

    /**
     * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened explicitly may
     * stay up.
     */
    final void hideKeyboard() {
        ((InputMethodManager)this.getSystemService("input_method")).hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 2);
    }

    // Returns the chosen city to AskExpertListActivity; municipalities are passed as the province.
    static void finishWithCity(SelectCityActivity activity, String city, String province) {
        Intent intent = new Intent(activity, AskExpertListActivity.class);
        // city must be non-null here. For the four listed names the city is blanked, and every
        // occurrence of one character in province is replaced by another.
        if (city.equals("\u5317\u4eac") || city.equals("\u5929\u6d25") || city.equals("\u91cd\u5e86") || city.equals("\u4e0a\u6d77")) {
            city = "";
            province = province.replaceAll("\u7701", "\u5e02");
        }
        intent.putExtra("city", city);
        intent.putExtra("province", province);
        // -1 is Activity.RESULT_OK, and the caller receives the city and province extras with it.
        activity.setResult(-1, intent);
        activity.hideKeyboard();
        activity.finish();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ExpertLayout.select_city);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        new ViewTextSetter(this, ExpertId.title_text, "\u9009\u62e9\u57ce\u5e02");
        new FinishOnClick(this, ExpertId.title_back);
        // The search adapter receives the measured screen width and height in pixels.
        this.searchAdapter = new AutoCompleteAdapter(this, displayMetrics.widthPixels, displayMetrics.heightPixels);
        this.hotCityLayout = this.findViewById(ExpertId.hot_city_layout);
        this.searchResultLayout = this.findViewById(ExpertId.search_result_layout);
        this.searchEdit = (EditText)this.findViewById(ExpertId.search_edit);
        this.searchEdit.addTextChangedListener(this);
        this.cityGrid = (GridView)this.findViewById(ExpertId.city_grid);
        this.cityGrid.setGravity(Gravity.CENTER);
        // Spacing scales with the screen. On a 1080 by 1920 display this gives 38 px vertically
        // (38.4 truncated) and 10 px horizontally (10.8 truncated).
        this.cityGrid.setVerticalSpacing((int)((double)displayMetrics.heightPixels * 0.02));
        this.cityGrid.setHorizontalSpacing((int)((double)displayMetrics.widthPixels * 0.01));
        this.cityGrid.setAdapter(new CityGridAdapter(this, this, displayMetrics.widthPixels, displayMetrics.heightPixels));
        this.cityGrid.setOnItemClickListener(new SelectCityItemClickListener(this));
        this.searchListView = (ListView)this.findViewById(ExpertId.search_list);
        this.searchListView.setAdapter(this.searchAdapter);
        this.searchListView.setOnItemClickListener(new SelectCityPairItemClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.hideKeyboard();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The emptiness test uses the untrimmed text while the filter gets the trimmed text, so
        // input of only spaces shows the results panel and filters on an empty string.
        if (this.searchEdit.getText().toString().length() > 0) {
            this.hotCityLayout.setVisibility(View.GONE);
            this.searchResultLayout.setVisibility(View.VISIBLE);
            this.searchAdapter.getFilter().filter(this.searchEdit.getText().toString().trim());
            this.searchListView.setSelection(this.searchListView.getTop());
            return;
        }
        // Clearing the box brings back the hot-city grid and hides the results; the adapter keeps
        // its last filter.
        this.hotCityLayout.setVisibility(View.VISIBLE);
        this.searchResultLayout.setVisibility(View.GONE);
    }
}
