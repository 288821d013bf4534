/*
 * Builds the personal-center screen: it wires menu rows to click handling, hides optional rows
 * according to manifest meta-data and the app's update setting, and on every resume refreshes
 * login-dependent views and badge counts from shared preferences. Clicks mostly start other
 * activities through one reused intent, and rows that need an account send logged-out users to
 * LoginActivity instead. The update row starts a check whose outcome comes back through the
 * UpdateListener callbacks, which dismiss the progress dialog shown by the click. The activity
 * registers itself as the checker's listener in onResume and clears it in onPause.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.baidu.mobstat.StatService;
import com.caldenex.android.net.UpdateChecker;
import com.caldenex.android.net.UpdateInfo;
import com.caldenex.android.net.UpdateListener;
import com.caldenex.android.net.UserSession;
import com.caldenex.askforman.R;
import com.caldenex.askforman.app.MyApplication;
import com.caldenex.asklib.api.PushConnection;
import com.caldenex.asklib.util.DoubleBackExit;

public class PersonalCenterActivity extends Activity implements
		OnClickListener, UpdateListener {
	private ImageView avatarView;
	private TextView nameView;
	private TextView titleView;
	private View userItem;
	private View consultItem;
	private View commentItem;
	private View plusItem;
	private View favoritesItem;
	private View lowerRow;
	private TextView nameLabel;
	private TextView askBadge;
	private TextView commentBadge;
	private TextView plusBadge;

	private Button logoutButton;
	private DoubleBackExit exitHandler;
	private View updateItem;

	private TextView updateBadge;

	/**
	 * Created once in onCreate and reused by most click branches; setClass replaces the target
	 * each time, but an extra added in one branch stays on the intent for later starts.
	 */
	private Intent intent;

	/**
	 * Null when MyApplication.isCheckUpdate() is false; in that case the update row is hidden, so
	 * the click branch that calls checkUpdate cannot be reached.
	 */
	UpdateChecker updateChecker;

	/**
	 * Reopened on every resume and read for the four counts below, each of which is 0 when no
	 * value is stored.
	 */
	SharedPreferences badgePrefs;

	DisplayImageOptions imageOptions;

	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new FadeInImageLoadListener((byte) 0);
	private int plusNum;
	private int askNum;
	private int consultNum;
	private int commentNum;
	private View shareItem;
	private View feedbackItem;
	private TextView feedbackBadge;
	/**
	 * Set when an update check starts from the update row; dismissProgressDialog resets it.
	 */
	private ProgressDialog progressDialog;
	private View moreAppsItem;
	private View settingsItem;

	PushConnection dataHelper;

	/**
	 * Puts the screen into its logged-out layout and shows a login prompt in the name label. It
	 * also commits hasNew=false to the FeedBack preferences, so the feedback badge read later in
	 * onResume stays hidden until a new value is stored.
	 */
	final void showLoggedOutState() {
		askBadge.setVisibility(View.GONE);
		nameLabel.setText("请登录");
		nameView.setVisibility(View.GONE);
		avatarView.setVisibility(View.GONE);
		plusItem.setVisibility(View.GONE);
		commentItem.setVisibility(View.GONE);
		lowerRow.setVisibility(View.GONE);
		logoutButton.setVisibility(View.GONE);
		feedbackBadge.setVisibility(View.GONE);
		SharedPreferences sharedPreferences = getSharedPreferences("FeedBack",
				Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean("hasNew", false);
		editor.commit();
	}

	/**
	 * Clearing the field after dismissing makes a second call for the same check a no-op instead
	 * of dismissing the old dialog again.
	 */
	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Called by the update checker when no newer version exists; closes the progress dialog and
	 * shows an informational message with a single OK button.
	 */
	@Override
	public void onNoUpdate() {
		dismissProgressDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.str_about_info1).setPositiveButton(
				R.string.str_ok, null).show();
	}

	/**
	 * A null updateInfo is treated as a failed check: an error message is shown and the update
	 * badge is hidden. Otherwise a dialog built from the updateview layout shows the new version
	 * and its description; the negative button is handled by PersonalCenterDialogClickListener,
	 * and the positive button has no listener and only closes the dialog.
	 */
	@Override
	public void onUpdateAvailable(UpdateInfo updateInfo) {
		dismissProgressDialog();
		if (updateInfo == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.str_internet_error).setPositiveButton(
					R.string.str_ok, null).show();
			if (updateBadge != null) {
				updateBadge.setVisibility(View.INVISIBLE);
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.updateview,
					(ViewGroup) findViewById(R.id.updateviewll));
			TextView newversion = (TextView) v.findViewById(R.id.newversion);
			newversion.setText("你好" + updateInfo.getNewVersion()
					+ "版本发布了是否要更新？");
			TextView upinfo = (TextView) v.findViewById(R.id.upinfo);
			upinfo.setText(updateInfo.getDescription());
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.str_update_title);
			builder.setView(v);
			builder.setNegativeButton(R.string.str_update_cancel,
					new PersonalCenterDialogClickListener(PersonalCenterActivity.this));
			builder.setPositiveButton(R.string.str_update_OK, null);
			builder.show();
		}
	}

	/**
	 * Dispatches on the clicked view's id. The user, ask, comment and feedback rows check
	 * UserSession first and start LoginActivity when logged out; the plus, favorites, more-apps,
	 * share and settings rows open their screen directly. Most branches also record a StatService
	 * event before starting anything.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.userItem:
			// Unlike the other branches, this login path builds a fresh Intent and records
			// personalCenter as the last tab before starting LoginActivity.
			if (UserSession.isLoggedOut()) {
				StatService.onEvent(this, "SettingClick", "点击了用户登录");
				MyApplication.setLastTab("personalCenter");
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);

			} else {
				intent.setClass(this, PersonalInfoActivity.class);
				startActivity(intent);
			}
			break;

		case R.id.askItem:
			if (UserSession.isLoggedOut()) {
				intent.setClass(this, LoginActivity.class);
			} else {
				intent.setClass(this, MyConsultListActivity.class);
			}
			startActivity(intent);

			break;
		case R.id.plusItem:
			intent.setClass(this, MyPlusListActivity.class);
			startActivity(intent);
			break;
		case R.id.favoritesItem:
			StatService.onEvent(this, "SettingClick", "点击了我的收藏");
			intent.setClass(this, MyFavoritesActivity.class);
			startActivity(intent);

			break;
		case R.id.commentItem:
			StatService.onEvent(this, "SettingClick", "点击了我的评论");
			if (UserSession.isLoggedOut()) {
				intent.setClass(this, LoginActivity.class);
			} else {
				intent.setClass(this, MyCommentListActivity.class);
				// Passes the comment count read in the last onResume, for example 3 when
				// comment_num holds 3.
				intent.putExtra("updata", commentNum);
			}
			startActivity(intent);
			break;
		case R.id.updateItem:
			StatService.onEvent(this, "SettingClick", "点击了新版本检测");
			// The last argument makes the dialog cancelable, so the user can close it before the
			// checker answers.
			progressDialog = ProgressDialog.show(this, "", getString(R.string.str_isCheckingUpdate), true, true);
			updateChecker.checkUpdate();
			break;
		case R.id.moreAppsItem:
			StatService.onEvent(this, "SettingClick", "点击了更多精彩应用");
			intent.setClass(this, MoreAppActivity.class);
			startActivity(intent);
			break;
		case R.id.shareItem:
			StatService.onEvent(this, "SettingClick", "点击了好友分享");
			intent.setClass(this, CaringFriendsActivity.class);
			startActivity(intent);
			break;
		case R.id.feedbackItem:
			StatService.onEvent(this, "SettingClick", "点击了意见反馈");
			if (UserSession.isLoggedOut()) {
				intent.setClass(this, LoginActivity.class);
			} else {
				intent.setClass(this, FeedBackActivity.class);
			}
			startActivity(intent);
			break;
		case R.id.settingsItem:
			StatService.onEvent(this, "SettingClick", "点击了设置");
			intent.setClass(this, SettingsActivity.class);
			startActivity(intent);
			break;
		case R.id.logoutButton:
			StatService.onEvent(this, "SettingClick", "点击了退出登录");
			// Logout happens only after confirmation: the positive button is handled by
			// PersonalCenterLogoutListener, while the neutral button has no listener and just
			// closes the dialog.
			new AlertDialog.Builder(this).setMessage(R.string.str_logout)
					.setPositiveButton(R.string.str_ok, new PersonalCenterLogoutListener(this))
					.setNeutralButton(R.string.str_follow_cancel, null).show();
			break;
		default:
			break;
		}
	}

	/**
	 * Looks up and wires every row, then applies three visibility switches: the share row and its
	 * separator follow the FriendShared meta-data, the update row and its separator follow the
	 * app's update setting, and the more-apps row and its separator follow the SuggestApp
	 * meta-data. Login-dependent state is left to onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mystore);
		MyApplication.getInstance().addActivity(this);
		dataHelper = new PushConnection(this);

		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.photo_default)
				.showImageForEmptyUri(R.drawable.photo_default)
				.showImageOnFail(R.drawable.photo_default)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();

		logoutButton = (Button) findViewById(R.id.logoutButton);
		logoutButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title_textview);
		titleView.setText("个人中心");

		View leftBtn = findViewById(R.id.left_btn);
		leftBtn.setVisibility(View.INVISIBLE);

		nameLabel = (TextView) findViewById(R.id.nameLabel);
		nameView = (TextView) findViewById(R.id.nameView);
		avatarView = (ImageView) findViewById(R.id.avatarView);

		consultItem = findViewById(R.id.askItem);
		consultItem.setOnClickListener(this);

		commentItem = findViewById(R.id.commentItem);
		commentItem.setOnClickListener(this);
		commentBadge = (TextView) findViewById(R.id.commentbadge);

		askBadge = (TextView) findViewById(R.id.askbadge);

		plusBadge = (TextView) findViewById(R.id.plusbadge);
		plusItem = findViewById(R.id.plusItem);
		plusItem.setOnClickListener(this);

		lowerRow = findViewById(R.id.lowerRow);
		new DoubleBackExit(this);
		exitHandler = new DoubleBackExit(this);

		userItem = findViewById(R.id.userItem);
		userItem.setOnClickListener(this);

		favoritesItem = findViewById(R.id.favoritesItem);
		favoritesItem.setOnClickListener(this);

		updateItem = findViewById(R.id.updateItem);
		updateItem.setOnClickListener(this);
		updateBadge = (TextView) findViewById(R.id.updatebadge);

		moreAppsItem = findViewById(R.id.moreAppsItem);
		moreAppsItem.setOnClickListener(this);

		shareItem = findViewById(R.id.shareItem);
		shareItem.setOnClickListener(this);

		feedbackItem = findViewById(R.id.feedbackItem);
		feedbackItem.setOnClickListener(this);

		settingsItem = findViewById(R.id.settingsItem);
		settingsItem.setOnClickListener(this);

		feedbackBadge = (TextView) findViewById(R.id.feedbackbadge);
		intent = new Intent();

		// 是否显示“好友分享”，默认显示
		int caringFriendsFlag = 1;
		// The default of 1 applies when the key is missing, and the NullPointerException catch
		// covers an application with no meta-data bundle, where metaData is null. Example:
		// FriendShared set to 0 hides the share row and the view shareNoview.
		try {
			caringFriendsFlag = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA).metaData
					.getInt("FriendShared", 1);
		} catch (NameNotFoundException e) {
		} catch (NullPointerException e) {
		}

		if (caringFriendsFlag == 0) {
			View line = findViewById(R.id.shareNoview);
			if (shareItem != null) {
				shareItem.setVisibility(View.GONE);
			}
			line.setVisibility(View.GONE);
		} else {
			shareItem = findViewById(R.id.shareItem);
			if (shareItem != null) {
				shareItem.setOnClickListener(this);
			}
		}

		// When update checking is off, no checker is created and both the update row and the view
		// ha are hidden.
		if (MyApplication.isCheckUpdate()) {
			updateChecker = new UpdateChecker(this, "askforman");
			updateItem = findViewById(R.id.updateItem);
			if (updateItem != null) {
				updateItem.setOnClickListener(this);
			}

		} else {
			updateItem = findViewById(R.id.updateItem);
			View ha = findViewById(R.id.ha);
			if (updateItem != null) {
				updateItem.setVisibility(View.GONE);
			}
			ha.setVisibility(View.GONE);
		}

		// 是否显示“更多精彩应用”，默认显示
		int moreAppsFlag = 1;
		// Same lookup pattern as above with key SuggestApp and default 1; a value of 0 hides the
		// more-apps row and the view hava.
		try {
			moreAppsFlag = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA).metaData
					.getInt("SuggestApp", 1);
		} catch (NameNotFoundException e) {
		} catch (NullPointerException e) {
		}

		if (moreAppsFlag == 0) {
			View hava = findViewById(R.id.hava);
			if (moreAppsItem != null) {
				moreAppsItem.setVisibility(View.GONE);
			}
			hava.setVisibility(View.GONE);
		} else {
			if (moreAppsItem != null) {
				moreAppsItem.setOnClickListener(this);
			}
		}
	}

	/**
	 * The back key is always consumed here and handed to the DoubleBackExit helper; other keys
	 * fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitHandler.handleBackPress();

			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Pairs with onResume: the activity is set as the checker's listener only while it is resumed.
	 */
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		if (updateChecker != null) {
			updateChecker.setUpdateListener(null);
		}
	}

	/**
	 * Rebuilds the login-dependent views each time the screen returns, so login or logout done in
	 * other screens shows up here. The update badge follows the haveupdate flag stored in the
	 * preferences named after the package.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		if (updateChecker != null) {
			updateChecker.setUpdateListener(this);
		}
		SharedPreferences sp = getSharedPreferences(getPackageName(),
				Context.MODE_PRIVATE);
		badgePrefs = getSharedPreferences("homeBadgeinfo", Context.MODE_PRIVATE);
		boolean haveupdate = sp.getBoolean("haveupdate", false);
		if (updateBadge != null) {
			if (haveupdate) {
				updateBadge.setVisibility(View.VISIBLE);
			} else {
				updateBadge.setVisibility(View.INVISIBLE);
			}
		}
		askNum = badgePrefs.getInt("ask_num", 0);
		consultNum = badgePrefs.getInt("consult_num", 0);
		plusNum = badgePrefs.getInt("plus_num", 0);
		commentNum = badgePrefs.getInt("comment_num", 0);

		if ((UserSession.isLoggedOut())) {
			showLoggedOutState();
		} else {

			plusItem.setVisibility(View.VISIBLE);
			lowerRow.setVisibility(View.VISIBLE);

			// The ask badge combines two counts; for example ask_num 0 and consult_num 2 sum to 2
			// and show the badge, while both at 0 hide it.
			if ((askNum + consultNum) > 0) {
				askBadge.setVisibility(View.VISIBLE);
			} else {
				askBadge.setVisibility(View.GONE);
				System.out.println("--------ask_num------" + askNum);
			}
			if (plusNum > 0) {
				plusBadge.setVisibility(View.VISIBLE);
			} else {
				plusBadge.setVisibility(View.GONE);
			}
			String comment = "" + commentNum;
			if (commentNum > 0) {
				commentBadge.setVisibility(View.VISIBLE);
			} else {
				commentBadge.setVisibility(View.GONE);
			}
			nameLabel.setText("用户:");
			nameView.setVisibility(View.VISIBLE);
			commentItem.setVisibility(View.VISIBLE);
			avatarView.setVisibility(View.VISIBLE);

			logoutButton.setVisibility(View.VISIBLE);
			logoutButton.setText(R.string.logout);
			// An empty user name falls back to the nickname.
			if (UserSession.getUserName().equals("")) {
				nameView.setText(UserSession.getNickName());
			} else {
				nameView.setText(UserSession.getUserName());
			}

			// With a photo URL, imageOptions makes the loader show photo_default while loading,
			// for an empty URI and on failure; without a URL the default image is set directly.
			if (!UserSession.getPhoto().equals("")) {
				imageLoader.displayImage(UserSession.getPhoto(), avatarView,
						imageOptions, imageListener);
			} else {
				avatarView
						.setImageResource(R.drawable.photo_default);
			}
		}

		// Read after the login branch, so a logged-out user always sees this badge hidden, because
		// showLoggedOutState has just committed false.
		SharedPreferences Preferences = getSharedPreferences("FeedBack",
				Context.MODE_PRIVATE);
		boolean hasNew = Preferences.getBoolean("hasNew", false);
		if (hasNew) {
			feedbackBadge.setVisibility(View.VISIBLE);
		} else {
			feedbackBadge.setVisibility(View.GONE);
		}

	}

}
