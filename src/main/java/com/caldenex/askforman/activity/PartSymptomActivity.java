/*
 * Lists the symptoms for the body part named in the launching intent and shows a floating letter
 * popup while the list scrolls. onCreate reads "title" and "part", wires the list, inflates the
 * popup, starts PartSymptomLoadTask with the part and posts PartSymptomPopupRunnable. While
 * resumed, onScroll asks SymptomListLoader for the index letter of the first visible row and shows
 * it in the popup. It also reschedules hidePopupTask, so the popup hides three seconds after the
 * last scroll event.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.ask.view.SideBar;
import com.caldenex.asklib.util.FinishButtonBinder;
import com.caldenex.asklib.util.TextViewSetter;
import com.caldenex.ill.data.SymptomListLoader;

public class PartSymptomActivity extends Activity implements android.widget.AbsListView.OnScrollListener
{

	public PartSymptomActivity()
    {
        hidePopupTask = new PartSymptomRefreshRunnable(this, (byte) 0);
        handler = new Handler();
        // 65 is 'A', so a first scroll that lands on 'A' does not make the popup visible.
        lastLetter = 65;
    }

    /**
     * Only sets resumed, which is what lets onScroll react.
     */
    final void prepareLetterPopup()
    {
        resumed = true;
    }

    final void hidePopup()
    {
        // Does nothing if the popup is already hidden.
        if(popupVisible)
        {
            popupVisible = false;
            letterPopup.setVisibility(View.INVISIBLE);
        }
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(com.caldenex.askforman.R.layout.activity_vip_map_syptom_list);
        title = getIntent().getStringExtra("title");
        part = getIntent().getStringExtra("part");
        new TextViewSetter(this, 2131427707, (new StringBuilder(String.valueOf(title))).append("\u75C7\u72B6\u5217\u8868").toString());
        new FinishButtonBinder(this, com.caldenex.askforman.R.id.btn_relative_finish);
        contentView = findViewById(com.caldenex.askforman.R.id.syptom_list_panel);
        backButton = findViewById(com.caldenex.askforman.R.id.part_symptom_search_button);
        backButton.setOnClickListener(new PartSymptomSearchClickListener(this));
        footerView = findViewById(com.caldenex.askforman.R.id.part_symtom_footer);
        listView = (ListView)findViewById(com.caldenex.askforman.R.id.listview_part_symptom);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new PartSymptomItemClickListener(this));
        sideBar = (SideBar)findViewById(com.caldenex.askforman.R.id.sidebar_part_symptom);
        windowManager = (WindowManager)getSystemService("window");
        letterPopup = (TextView)((LayoutInflater)getSystemService("layout_inflater")).inflate(com.caldenex.askforman.R.layout.popup_symptom_part, null);
        letterPopup.setVisibility(View.GONE);
        indexDataModel = new SymptomListLoader(this);
        (new PartSymptomLoadTask(this, (byte)0)).execute(new String[] {
            part
        });
        handler.post(new PartSymptomPopupRunnable(this));
    }

    protected void onDestroy()
    {
        super.onDestroy();
        windowManager.removeView(letterPopup);
        resumed = false;
    }

    protected void onPause()
    {
        super.onPause();
        hidePopup();
        // Cleared after hiding, so scroll events while paused do nothing.
        resumed = false;
    }

    protected void onResume()
    {
        super.onResume();
        resumed = true;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        char c;
        if(!resumed)
            return;
        c = indexDataModel.getIndexLetter(i);
        // The popup is made visible only when the letter changes; the same letter just refreshes
        // the text and the timer.
        if(!popupVisible && c != lastLetter){
            popupVisible = true;
            letterPopup.setVisibility(View.VISIBLE);
        }
        letterPopup.setText(Character.valueOf(c).toString());
        // Removing before posting keeps a single pending hide, and each scroll event pushes it
        // back by 3000 ms.
        handler.removeCallbacks(hidePopupTask);
        handler.postDelayed(hidePopupTask, 3000L);
        lastLetter = c;
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }

    String part;
    String title;
    View backButton;
    View contentView;
    View footerView;
    TextView letterPopup;
    ListView listView;
    SideBar sideBar;
    WindowManager windowManager;
    SymptomListLoader indexDataModel;
    boolean resumed;
    private boolean popupVisible;
    private PartSymptomRefreshRunnable hidePopupTask;
    Handler handler;
    private char lastLetter;
}
