/*
 * Shows one question with its answers and lets the user ask a new question or toggle it as a
 * favourite. onCreate takes the question id either from the last path segment of a data URI,
 * blanking title, image path and status, or from the Intent extras. It then wires up the views,
 * applies an optional background image from shared preferences, resolves the user id, reads the
 * saved favourite state through FavoriteDao and starts a QuestionDetailLoadTask. The refresh
 * button and retry layout both clear a per-question "isend" flag in the "ques_detail" preferences
 * before starting another load task, while the collect button writes through FavoriteDao at once
 * and keeps the collected field and icon in step.
 */
package com.caldenex.asklib.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.AppResources;
import com.caldenex.asklib.DrawableIds;
import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.LayoutIds;
import com.caldenex.asklib.adapter.ReadOnlyQuestionDetailAdapter;
import com.caldenex.asklib.app.AppHelper;
import com.caldenex.asklib.db.FavoriteDao;
import com.caldenex.asklib.doc.QuestionDetail;
import com.caldenex.asklib.util.IntentLauncher;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QuestionDetailActivity extends Activity implements
        View.OnClickListener {
    // 背景布局
    LinearLayout backgroundLayout = null;
    private String backgroundDbName = "BackgroundImageDatabase";

    String questionId;
    QuestionDetail questionInfo;
    View loadingView;
    
    LinearLayout hintLayout;
    LinearLayout askLayout;
    
    ListView listView;
    ReadOnlyQuestionDetailAdapter adapter;
    // 加载图片使用
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new ImageFadeListener();
    DisplayImageOptions imageOptions;

    private Button askButton;
    private ImageView collectIcon;
    private boolean collected;
    /**
     * Built with this activity during object construction, before onCreate has run.
     */
    private FavoriteDao favoriteStore = new FavoriteDao(this);
    /**
     * Held as a long from the extras but narrowed to int when a favourite is stored.
     */
    private long status = 0;
    private String questionTitle;
    String category = "";
    private String imagePath;
    private String collectTime;
    /**
     * Keeps "web" only when the screen is opened from a data URI; the extras branch of onCreate
     * replaces it with the caller's value.
     */
    private String fromActivity = "web";
    /**
     * Favourites are keyed by question id plus this user id, so each user has a separate
     * favourites list.
     */
    private String userId;
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == IdResources.backButton) {
            finish();
        } else if (id == IdResources.refreshButton) {
                // The key is the question id with "isend" appended, e.g. id "123" gives
                // "123isend"; commit writes synchronously, so the flag is false before the new
                // load task starts.
                SharedPreferences isendData = getSharedPreferences("ques_detail",0);
            isendData.edit().putBoolean(questionId + "isend", false).commit();

            new QuestionDetailLoadTask(this).execute("");
        } else if (id == IdResources.retryLayout) {
            // The retry layout is disabled first so further taps are ignored while the reload
            // runs.
            askLayout.setEnabled(false);
            
            SharedPreferences isendData = getSharedPreferences("ques_detail",0);
            isendData.edit().putBoolean(questionId + "isend", false).commit();
            
            new QuestionDetailLoadTask(this).execute("");
        } else if (id == IdResources.askButton) {
            NetworkChecker checker = new NetworkChecker(this);
            // Offline, only a centred toast is shown and the ask screen is not opened.
            if (!checker.isAvailable()) {
                                	
                	Toast tstErrorRecivedAnswers = 
                			Toast.makeText(
                            com.caldenex.asklib.activitys.QuestionDetailActivity.this
                            .getApplicationContext(),
                            AppResources.networkUnavailable,
                            Toast.LENGTH_SHORT);
                	tstErrorRecivedAnswers.setGravity(Gravity.CENTER, 0, 0);
                	tstErrorRecivedAnswers.show();
            } else {
                // Each check compares against a different literal, so at most one event is logged;
                // the ask screen is launched whatever the source.
                if(fromActivity.equals("DepartmentIllActivity"))
                	StatService.onEvent(QuestionDetailActivity.this, "AskquestionClick",
                			"\u79d1\u5ba4\u641c\u7d22\u75be\u75c5-\u95ee\u9898\u8be6\u60c5-\u514d\u8d39\u63d0\u95ee");
                if(fromActivity.equals("SearchActivity"))
                	StatService.onEvent(QuestionDetailActivity.this, "AskquestionClick",
                			"\u641c\u7d22-\u95ee\u9898\u8be6\u60c5-\u514d\u8d39\u63d0\u95ee");
                
                if(fromActivity.equals("MyFavoritesActivity"))
                	StatService.onEvent(QuestionDetailActivity.this, "AskquestionClick",
                			"\u6536\u85cf-\u95ee\u9898\u8be6\u60c5-\u514d\u8d39\u63d0\u95ee");
                
                if(fromActivity.equals("AskSucceedActivity"))
                	StatService.onEvent(QuestionDetailActivity.this, "AskquestionClick",
                			"\u63d0\u95ee\u6210\u529f-\u95ee\u9898\u8be6\u60c5-\u514d\u8d39\u63d0\u95ee");
                                	
                IntentLauncher.launch(this, "AskQuestion_jump");
            }
        } else if (id == IdResources.collectButton) {
            //删除收藏
            if(collected){
            	// For removal, the icon switches first; a favourite id of 0 leads to
            	// removeFavorite, while any other id leads to toggleFavorite.
            	collectIcon.setImageResource(DrawableIds.favoriteOff);
            	if(favoriteStore.getFavorId(questionId,userId) == 0){
            		favoriteStore.removeFavorite(questionId,userId);
            	}else{
            		favoriteStore.toggleFavorite(questionId,userId);
            	}
                collected = false;
            }else{//添加收藏
            	StatService.onEvent(QuestionDetailActivity.this, "collectQuestion", "\u6536\u85cf\u95ee\u9898");
            	collectIcon.setImageResource(DrawableIds.favoriteOn);
            	 
            	// The pattern ends in spaces, and they are kept in the stored collectTime string.
            	SimpleDateFormat setTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss     ");
            	collectTime = setTimeFormat.format(new Date(System.currentTimeMillis()));
                //增加收藏

                if (questionTitle != null) {
                	// When questionTitle is null nothing is written, yet the icon and the
                	// collected flag still switch to the favourite state.
                	favoriteStore.addFavorite(questionId,questionTitle,category,collectTime,(int)status,userId,imagePath);
                }
                                
                // The "Favorites" event is logged on every add; the extra "Search" event only when
                // the screen was opened from SearchActivity.
                StatService.onEvent(QuestionDetailActivity.this, "Favorites", "");
                if(fromActivity.equals("SearchActivity")){
                	StatService.onEvent(QuestionDetailActivity.this, "Search",
                			"\u641c\u7d22-\u95ee\u9898\u8be6\u60c5-\u6536\u85cf");
                }
                
                collected = true;
            }
        }
    }
    
    /**
     * Returns true only when both reflective lookups and both invokes succeed; each caught
     * exception is printed and the method returns false.
     */
    final boolean dialNumber(String tel) {
        Method getITelephonyMethod = null;
        try {
            Class<TelephonyManager> c = TelephonyManager.class;
            getITelephonyMethod = c.getDeclaredMethod("getITelephony",
                    (Class[]) null);
            getITelephonyMethod.setAccessible(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            Object iTelephony = null;
            // If the first lookup failed, getITelephonyMethod is still null here, so this call
            // throws NullPointerException, which is caught below and gives false.
            iTelephony = getITelephonyMethod
                    .invoke(tManager, (Object[]) null);
            Method dial = iTelephony.getClass().getDeclaredMethod("call",
                    String.class);
            dial.invoke(iTelephony, tel);
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(LayoutIds.questionDetail);
        
        AppHelper.addActivity(com.caldenex.asklib.activitys.QuestionDetailActivity.this);
        
        imageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(DrawableIds.defaultImage).showImageForEmptyUri(DrawableIds.defaultImage)
        .showImageOnFail(DrawableIds.defaultImage).cacheInMemory(true).cacheOnDisk(true)
        .displayer(new SimpleBitmapDisplayer()).build();
        
        Intent intent = getIntent();
        if (intent.getData() != null) {
            String urlstring = getIntent().getData().toString();

            // A trailing slash yields no final empty element, because split drops trailing empty
            // strings; e.g. ".../q/123.htm" gives last "123.htm" and id "123".
            String arr[] = urlstring.split("/");
            String last = arr[arr.length - 1];
            String fields[] = last.split("\\.");
            // A segment without a dot becomes the whole id; a segment of only dots splits to no
            // fields, so the id becomes empty.
            if (fields.length > 0) {
                questionId = fields[0];
            } else {
                questionId = "";
            }
            questionTitle = "";
            imagePath = "";
            status = 0;
        } else {
            // Extras launches supply the title, status, image path and caller name used later by
            // the favourite and statistics code.
            Bundle bundle = getIntent().getExtras();
            questionId = bundle.getString("questionId");
            questionTitle = bundle.getString("questionTitle");
            status = bundle.getLong("status");
            imagePath = bundle.getString("imagepath");
            fromActivity = bundle.getString("fromActivity");
        }

        TextView tvTitle = (TextView) findViewById(IdResources.titleText);
        tvTitle.setText("问题详情");
        
        findViewById(IdResources.backButton).setOnClickListener(this);
        // The option button is removed and the refresh button is wired, so this screen offers only
        // back, refresh, ask and collect in its header and footer.
        findViewById(IdResources.optionButton).setVisibility(View.GONE);
        findViewById(IdResources.refreshButton).setOnClickListener(this);
        ((TextView) findViewById(IdResources.refreshText)).setText(getString(AppResources.refresh));

        loadingView = findViewById(IdResources.loadingView);
        listView = (ListView) findViewById(IdResources.answerList);
        adapter = new ReadOnlyQuestionDetailAdapter(this);
        
        backgroundLayout = (LinearLayout) findViewById(IdResources.backgroundLayout);
        
        askButton = (Button)findViewById(IdResources.askButton);  
        askButton.setText("免费咨询");
        collectIcon = (ImageView)findViewById(IdResources.collectButton);  
        collectIcon.setVisibility(View.VISIBLE);
        askButton.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        hintLayout = (LinearLayout) this
                .findViewById(IdResources.hintLayout);
        askLayout = (LinearLayout) this
                .findViewById(IdResources.retryLayout);

        askLayout.setOnClickListener(this);
        
        // The background path comes from the "askbackgroundimage" preferences; it is applied to
        // the hint layout only when the file exists, and any exception while decoding is printed
        // and ignored.
        SharedPreferences backgroundSharedPreference = getSharedPreferences(
        		"askbackgroundimage",Context.MODE_PRIVATE);
        String backgroundMenu = backgroundSharedPreference.getString(
        		"background_imagePath", null);
        if(backgroundMenu != null){
			try {
                File file = new File(backgroundMenu);
                if(file.exists()){
                	//创建一个bitmap
                	Bitmap bitmap = BitmapFactory.decodeFile(backgroundMenu);
                	//从bitmap创建一个drawable
                	BitmapDrawable bmpDraw = new BitmapDrawable(bitmap);     
                	hintLayout.setBackgroundDrawable(bmpDraw);}
			} catch (Exception e) {
				e.printStackTrace();
			}
        		
        }
        //设置收藏的标志
        if(UserSession.isLoggedOut()){
        	// Every logged-out user shares the fixed id "annoy", so their favourites are stored
        	// under one key.
        	userId = "annoy";
        }else{
        	userId = String.valueOf(UserSession.getUserId());
        }
        
        // The favourite state is read before the load task starts, so the icon shows the stored
        // state straight away.
        collected = favoriteStore.isFavorited(questionId,userId);        
        if (collected) {
            collectIcon.setImageResource(DrawableIds.favoriteOn);
        }else{
            collectIcon.setImageResource(DrawableIds.favoriteOff);
        }
        
        // Started last, after every view, the adapter and the user id are set up.
        new QuestionDetailLoadTask(QuestionDetailActivity.this)
                .execute("");
            
    }
    
    @Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so StatService records each visit to this screen.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
