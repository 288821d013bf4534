/*
 * Shows full-size photos for one entry in a swipeable ViewPager; the entry comes from the "id"
 * extra. onCreate starts BeautyDetailsLoadTask and then initPager, which sizes photoViews from the
 * model's count and sets BeautyPagerAdapter. Each MyFragment page loads its image URL into a
 * PhotoView through the activity's imageLoader and stores a zoom attacher in photoViews at the
 * page's position. The footer "more" checks connectivity first, and share() opens a popup with
 * WeChat, Moments, Weibo and cancel actions; onActivityResult hands results to ShareDialog.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.ShareDialog;
import com.caldenex.ask.data.BeautyImageList;
import com.caldenex.askforman.R;
import com.caldenex.expertlib.util.FinishOnClick;
import com.caldenex.expertlib.util.ViewTextSetter;

import uk.co.senab.photoview.PhotoView;

/**
 * 看美女界面看大图
 */
public class IndexBeautyDetailsActivity extends FragmentActivity implements
        View.OnClickListener {
	
	private RelativeLayout rootLayout;//InflateView根布局
	TextView titleView,loadingText;//标题 加载文字
	
	private ViewPager photoPager;//图片滑动框
	/**
	 * Indexed by page position; the length is fixed when initPager runs, and a page whose position
	 * is past the end is not drawn.
	 */
	uk.co.senab.photoview.PhotoViewAttacher[] photoViews;//图片滑动框

	View loadingLayout;//loading
	
	private View refreshButton;//加载失败刷新
	
	BeautyImageList beautyPhotoModel;//大图数据
	
	//底部 加载更多
	protected View footerView = null;//复用
	private Button footerButton = null;//复用
	private ProgressBar footerProgress = null;//复用
	private TextView footerText;//复用
	
	String beautyId,title;//title从上个页面传入
	Handler handler = new DownloadResultHandler(this);
	ShareDialog shareHelper;
    
	
	PopupWindow sharePopup;
	/**图片加载，配置*/
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader;//图片加载库
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadListener = new ShownImageCollector();
	DisplayImageOptions displayOptions;//配置
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.more_button) {// 更多
			NetworkChecker cd = new NetworkChecker(this);
			if (!cd.isConnected()) {
				Toast toast  = Toast.makeText(IndexBeautyDetailsActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT);
				  toast.setGravity(Gravity.CENTER, 0, 0);
				  toast.show();
			} else {
				footerButton.setVisibility(View.GONE);
				footerProgress.setVisibility(View.VISIBLE);
				footerText.setVisibility(View.VISIBLE);
				new BeautyDetailsLoadTask(IndexBeautyDetailsActivity.this)
						.execute("more");
			}
		} else if (id == R.id.scale_refresh_button) {// 刷新
			new BeautyDetailsLoadTask(IndexBeautyDetailsActivity.this)
					.execute("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beauty);

		Intent intent = getIntent();
		title = intent.getStringExtra("title");//标题
		// If the caller passes no "id", position 1 is used.
		int position = intent.getIntExtra("id", 1);//当前接收到的位置=列表位置
		beautyPhotoModel = new BeautyImageList(this,position);
		
		rootLayout = (RelativeLayout) this.findViewById(R.id.image_root_layout);
		
		titleView = (TextView) this.findViewById(R.id.title_text);// 标题
		new ViewTextSetter(this, R.id.title_text, title);
		new FinishOnClick(this, R.id.right_button);

		loadingLayout = findViewById(R.id.progress_layout);
		refreshButton = findViewById(R.id.scale_refresh_button);
		((TextView)findViewById(R.id.content_empty_text)).setText("暂无资源");
		refreshButton.setOnClickListener(this);
		
		shareHelper = new ShareDialog(IndexBeautyDetailsActivity.this, loadingLayout);	
		
		// initPager reads beautyPhotoModel.getCount() when it runs, right after this task is
		// started, so photoViews only covers the photos the model holds at that moment.
		new BeautyDetailsLoadTask(IndexBeautyDetailsActivity.this).execute("");//异步加载
		
		initPager();//初始化图片滑动框
		
	};

    /**
     * 初始化滑动框
     */
    final void initPager() {
    	loadingText = (TextView) findViewById(R.id.list_position);
    	loadingText.setText("加载中...");
    	// If the model is still empty, the array has length 0 and every page's onCreateView
    	// returns null.
    	photoViews = new uk.co.senab.photoview.PhotoViewAttacher[beautyPhotoModel.getCount()];//获取图片list
    	photoPager = (ViewPager) findViewById(R.id.image_Pager);
    	BeautyPagerAdapter pagerAdapter = new BeautyPagerAdapter(IndexBeautyDetailsActivity.this,this.getSupportFragmentManager());
        photoPager.setAdapter(pagerAdapter);//将数据映射到适配器
        photoPager.setOnPageChangeListener(pageListener);//添加事件
    }
    /**
     * This field is set when the activity object is constructed, before onCreate, so initPager
     * always registers a non-null listener.
     */
    private ViewPager.OnPageChangeListener pageListener = new BeautyPageChangeListener(this);
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Share results go to the ShareDialog created in onCreate; the null check covers a result
		// that arrives before shareHelper exists.
		if(shareHelper != null) {
			shareHelper.onActivityResult(requestCode, resultCode, data);
		}
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    	StatService.onResume(this);
    }
 	@Override
 	protected void onPause() {
 		super.onPause();
 		StatService.onPause(this);
 	}

    public void share(View v) {
    	// A new popup is built only when none is showing, so repeated taps do not stack popups.
    	if(sharePopup==null||!sharePopup.isShowing()){
    		View vv = this.getLayoutInflater().inflate(R.layout.share_popup, null);//加载popview
    		sharePopup = new PopupWindow(vv, ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
            sharePopup.setTouchable(true);//此弹出部分是否有触摸响应
            sharePopup.setOutsideTouchable(true);
            // An empty bitmap drawable is still a background, which PopupWindow needs before it
            // will close on a touch outside it.
            sharePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));//菜單背景色
            // The popup is dropped below rootLayout, and the shared list_position text changes
            // from "加载中..." to "分享中...".
            sharePopup.showAsDropDown(rootLayout);
            /***提示文字**/
            loadingText.setText("分享中...");
            /**绑定微信/朋友圈/微博点击事件*/
            ImageView wechatIcon = (ImageView)vv.findViewById(R.id.wechat_icon);
            wechatIcon.setOnClickListener(new WeChatShareClickListener(this));
            ImageView wechatMomentsIcon = (ImageView)vv.findViewById(R.id.wechat_moments_icon);
            wechatMomentsIcon.setOnClickListener(new MomentsShareClickListener(this));
            ImageView weiboIcon = (ImageView)vv.findViewById(R.id.weibo_icon);
            weiboIcon.setOnClickListener(new WeiboShareClickListener(this));
            Button cancelButton = (Button)vv.findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(new CloseDialogClickListener(this));
    	}
    }

	/**
	 * 单张大图页面
	 */
	public static class MyFragment extends Fragment {
		String imageUrl;
		int position;
		IndexBeautyDetailsActivity owner;
		/**
		 * The empty constructor is the one the system uses when it recreates the fragment; owner
		 * is then null until onCreateView fills it from getActivity().
		 */
		public MyFragment() {
		}
		public MyFragment(final IndexBeautyDetailsActivity activity) {
			this.owner=activity;
		}

		/**
		 * Copies this fragment's owner into the new page and puts the URL and position in its
		 * arguments, so a page the system recreates can still read them.
		 */
		final MyFragment newInstance(String imageUrl,int position) {
			MyFragment photoFragment=new MyFragment(this.owner);
			Bundle args = new Bundle();
			args.putString("address", imageUrl);
			args.putInt("position", position);
			photoFragment.setArguments(args);
			return photoFragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
		        Bundle savedInstanceState) {
			Bundle args = getArguments();
			// A fragment built through the empty constructor gets its owner here, before the
			// owner's fields are read.
			if (owner == null) {
				owner = (IndexBeautyDetailsActivity) getActivity();
			}
		
			View photoView = inflater.inflate(R.layout.item_fragment, null);
			PhotoView mImageView = (PhotoView) photoView.findViewById(R.id.photo_view);
			imageUrl = args.getString("address");
			position=args.getInt("position");
			// A page the system restores comes back before the photo list has loaded again; it gets
			// no view, and the pager made after the load shows the page.
			if (position >= owner.photoViews.length) {
				return null;
			}
			owner.imageLoader.displayImage(imageUrl, mImageView, owner.displayOptions);
		
			// Recreating the view for a page replaces that slot.
			owner.photoViews[position] = new uk.co.senab.photoview.PhotoViewAttacher(mImageView);
			owner.photoViews[position].setOnLongClickListener(new ImageLongClickListener(this));
			return photoView;
		}
	
	}
}
