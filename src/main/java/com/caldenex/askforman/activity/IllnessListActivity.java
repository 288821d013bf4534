/*
 * Lists the illnesses in one category, whose id arrives as the "id" extra, and starts
 * IllnessListLoadTask to fill indexDataModel. A floating TextView is added to the window through a
 * posted runnable and shows the capital first letter of the top row's pinyin while the list
 * scrolls. Each scroll callback, handled only while resumed is true, updates that letter and
 * pushes the hide runnable three seconds further out. onResume sets resumed, and onPause and
 * onDestroy clear it; onDestroy also removes the floating view from the WindowManager.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldenex.ask.view.SideBar;
import com.caldenex.askforman.R;
import com.caldenex.asklib.util.FinishButtonBinder;
import com.caldenex.asklib.util.TextViewSetter;
import com.caldenex.ill.data.IllnessListLoader;

/**
 * 疾病列表
 * id即为第一个界面相应的数字
 */
public class IllnessListActivity extends Activity implements
        AbsListView.OnScrollListener {
	
	View contentLayout,backButton,searchLayout;//标题栏/不同页面
	ListView illnessListView;//列表
	TextView letterHint;//悬浮透明字母
	SideBar sideBar;//侧边栏
	
	IllnessListLoader indexDataModel;//列表数据对象
	String listTitle,illnessId;//标题页面内容//每个疾病分类对应的id
	
	/* 拖动列表时显示字母浮层 */
    private boolean hintShowing;//标志松开后浮层是否显示；false不显示。true显示
    
    /**
     * Because the last letter starts as 'A', scrolling among rows that begin with 'A' does not pop
     * the hint up; it first appears when another letter reaches the top.
     */
    private char lastLetter = 'A';//浮层初始显示A，若滚到B列表则浮层显示B
    private IllnessRefreshRunnable hideHintRunnable = new IllnessRefreshRunnable(this);
    WindowManager windowManager;//浮层，全局变量
    Handler handler = new Handler();//Handler对象，以便全局变量调用

    /**
     * Clearing hintShowing here lets the next letter change in onScroll make the hint visible
     * again.
     */
    final void hideHint() {//若浮层是可见状态则隐藏
        if (this.hintShowing) {
            this.hintShowing = false;
            letterHint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets resumed, which turns on the letter updates in onScroll.
     */
    static void initLetterHint(IllnessListActivity activity) {
        activity.resumed = true;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_illness_list);
		listTitle = getIntent().getStringExtra("title");//标题页面内容//点击某个疾病分类进来的映射出相应标题
		//每个疾病分类对应的id
		illnessId = getIntent().getStringExtra("id");
		indexDataModel = new IllnessListLoader(this);
		/**title部分*/
		new TextViewSetter(this, R.id.title_text, listTitle);
		new FinishButtonBinder(this,R.id.right_button);
		
		contentLayout = findViewById(R.id.content_layout);
		backButton = findViewById(R.id.left_button);
		backButton.setOnClickListener(new IllnessRefreshClickListener(this));
		/**
		 * 列表
		 */
		searchLayout = findViewById(R.id.selector_layout);
		illnessListView = (ListView)findViewById(R.id.list);
		illnessListView.setOnItemClickListener(new IllnessItemClickListener(this));
		// 字母列表
		sideBar = (SideBar) findViewById(R.id.sidebar);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);//windowManager用来显示添加和删除字母浮层
		letterHint = (TextView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))//浮层
		                .inflate(R.layout.list_position, null);
		// 设置属性
		letterHint.setVisibility(View.INVISIBLE);
		// 添加布局
		handler.post(new AddFloatViewRunnable(this));//发送Runnable对象给UI线程，在视图树添加字母浮层
        // 请求数据
		new IllnessListLoadTask(this).execute(new String[] { illnessId });
	};
	
    @Override
	protected void onDestroy() {
        super.onDestroy();
        this.windowManager.removeView(this.letterHint);
        this.resumed = false;
    }

    @Override
	protected void onPause() {
        super.onPause();
        this.hideHint();
        this.resumed = false;
    }

    @Override
	protected void onResume() {
        super.onResume();
        this.resumed = true;
    }
    
	boolean resumed;
	
    @Override
	public void onScroll(AbsListView view, int firstVis, int visCount, int totalCount) {
        if (this.resumed) {
            // The pinyin for the first visible position must be non-empty, or charAt(0) throws;
            // for example "beng" gives 'B'.
            String pinyin = this.indexDataModel.getPinyin(firstVis);//最顶部位置字母
            char letter = pinyin.toUpperCase().charAt(0);//大写化字母
            // The hint is made visible only when hidden and the letter has changed, but its text
            // is updated on every call.
            if ((!this.hintShowing) && (letter != this.lastLetter)) {
                this.hintShowing = true;
                this.letterHint.setVisibility(View.VISIBLE);//显示字母
            }
            this.letterHint.setText(Character.valueOf(letter).toString());//浮层显示
            // Removing and posting again on each scroll keeps a single pending hide, so the hint
            // goes away 3000 ms after the last scroll event, not after the first.
            this.handler.removeCallbacks(this.hideHintRunnable);//移除Runnable对象封装到消息中
            this.handler.postDelayed(this.hideHintRunnable, 3000L);//在有限的时间后执行它,执行runnable线程
            this.lastLetter = letter;
        }
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

}
