/*
 * List view with a pull-down-to-refresh header. init inflates the header, measures it and hides it
 * above the list using a negative top padding equal to its height. While the first row is at the
 * top, touch moves divide the drag distance by RATIO and turn it into header padding. Those moves
 * step the header through the DONE, PULLING and RELEASE_TO_REFRESH states, and refreshHeaderState
 * updates the arrow, spinner and text for each one. Releasing in RELEASE_TO_REFRESH enters LOADING
 * and calls the refresh listener; the header stays open until resetHeader is called.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.asklib.view.RefreshListener;

/*自定义ListView，支持下拉刷新*/
public class MyListView extends ListView implements
		android.widget.AbsListView.OnScrollListener {
	/**
	 * Turns the arrow from 0 to -180 degrees in 250 ms when the pull crosses the threshold.
	 * flipDownAnimation turns it back in 200 ms. Both keep their end angle.
	 */
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	private LayoutInflater inflater;

	private LinearLayout headerView;
	private TextView tipText;
	private ImageView arrowImage;
	private ProgressBar progressBar;

	private int headerWidth;
	private int headerHeight;

	/**
	 * Updated by onScroll. A pull may start only while it is 0, which means the header row is the
	 * first visible position.
	 */
	private int firstVisibleItem;

	/**
	 * Set on reaching RELEASE_TO_REFRESH, so that falling back to PULLING plays the arrow's return
	 * animation once.
	 */
	private boolean bounceBack;
	/**
	 * Becomes true only once a refresh listener is set. Until then, touches skip the pull logic.
	 */
	private boolean refreshable;
	/**
	 * True from the touch that starts a pull at the top of the list until the next up event.
	 * startY holds the y of that starting touch.
	 */
	private boolean pulling;
	/**
	 * Cleared by disablePull, after which every touch goes straight to the list.
	 */
	private boolean pullEnabled = true;

	private int startY;
	private int headerState;

	private RefreshListener refreshListener;

	/**
	 * Header state codes. They are only compared and switched on, so only their distinctness
	 * matters.
	 */
	private static final int DONE = 3;
	private static final int LOADING = 2;
	private static final int BACK = 4;
	private static final int PULLING = 1;
	private static final int RELEASE_TO_REFRESH = 0;
	/**
	 * Drag divisor: the header moves one pixel for every three pixels the finger moves.
	 */
	private static final int RATIO = 3;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {// 初始化参数
		setCacheColorHint(context.getResources().getColor(R.color.trans));// 设置滚动时ListView的背景色
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.listview_head,
				null);

		arrowImage = (ImageView) headerView
				.findViewById(R.id.listhead_arrowImg);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.listhead_progressbar);
		tipText = (TextView) headerView.findViewById(R.id.listhead_tipText);

		// Measures the header before it is attached so its height is known. A top padding of minus
		// that height then puts it fully above the list.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// Added as a non-selectable header, so it occupies list position 0.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		headerState = DONE;
		refreshable = false;
	}

	/**
	 * RELEASE_TO_REFRESH flips the arrow up, and PULLING shows the arrow and the pull text.
	 * LOADING opens the header fully and shows the spinner. DONE hides the header again and
	 * restores the arrow image.
	 */
	private void refreshHeaderState() {// 刷新头部相关属性
		switch (headerState) {
		case RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);

			tipText.setText("松开刷新");
			break;
		case PULLING:
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);

			if (bounceBack) {
				bounceBack = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);

				tipText.setText("下拉刷新");
			} else {
				tipText.setText("下拉刷新");
			}
			break;
		case LOADING:
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText("正在刷新...");
			break;
		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			tipText.setText("下拉刷新");
			break;
		default:
			break;
		}
	}

	public final void disablePull() {
		pullEnabled = false;
	}

	public final void applyAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	public final void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
		refreshable = true;
	}

	/**
	 * Hides the header. Callers need this once a refresh finishes, because touch handling never
	 * leaves LOADING.
	 */
	public final void resetHeader() {
		headerState = DONE;
		refreshHeaderState();
	}

	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

	/**
	 * Every path ends in the list's own handler, so normal scrolling continues during a pull.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		boolean onTouchEvent;
		if (!pullEnabled) {
			onTouchEvent = super.onTouchEvent(event);
			return onTouchEvent;
		}
		if (refreshable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (firstVisibleItem == 0 && !pulling) {
					pulling = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				// An up in PULLING cancels the pull and hides the header, while an up in
				// RELEASE_TO_REFRESH starts loading. PULLING becomes DONE first, so only one of
				// the two branches can fire.
				if (headerState != LOADING && headerState != BACK) {// 加载数据中且头部动画完成之前禁止一切操作
					if (headerState == PULLING) {
						headerState = DONE;
						refreshHeaderState();
					}
					if (headerState == RELEASE_TO_REFRESH) {
						headerState = LOADING;
						refreshHeaderState();
						if (refreshListener != null) {
							refreshListener.onRefresh();// 开始加载
						}
					}
				}
				pulling = false;
				bounceBack = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int curY = (int) event.getY();

				// Also starts a pull mid-gesture when the list scrolls back to its top, measuring
				// from that point.
				if (!pulling && firstVisibleItem == 0) {
					pulling = true;
					startY = curY;
				}

				if (headerState == LOADING) {
					break;
				}

				if (pulling && headerState != BACK) {
					if (headerState == RELEASE_TO_REFRESH) {
						// setSelection(0) keeps the list pinned to its top while the header is
						// dragged.
						setSelection(0);

						// With a 60 pixel header, a 120 pixel drag gives 40, which is below 60, so
						// the state drops back to PULLING. Dragging above the starting point
						// returns to DONE.
						if (((curY - startY) / RATIO < headerHeight)
								&& (curY - startY) > 0) {
							headerState = PULLING;
							refreshHeaderState();
						} else if (curY - startY <= 0) {
							headerState = DONE;
							refreshHeaderState();
						}
					}

					if (headerState == PULLING) {
						setSelection(0);

						// Continuing the example, a 180 pixel drag gives 60, which reaches the
						// header height and switches to RELEASE_TO_REFRESH.
						if ((curY - startY) / RATIO >= headerHeight) {
							headerState = RELEASE_TO_REFRESH;
							bounceBack = true;
							refreshHeaderState();
						} else if (curY - startY <= 0) {
							headerState = DONE;
							refreshHeaderState();
						}
					}

					if (headerState == DONE && curY - startY > 0) {
						headerState = PULLING;
						refreshHeaderState();
					}

					// Padding follows the drag: 120 pixels moves the 60 pixel header from -60 to
					// -20.
					if (headerState == PULLING) {
						headerView.setPadding(0,
								-1 * headerHeight + (curY - startY) / RATIO, 0, 0);
					}

					// Past the threshold, the padding turns positive: 240 pixels gives 20, which
					// pushes the header below its natural place.
					if (headerState == RELEASE_TO_REFRESH) {
						headerView.setPadding(0, (curY - startY) / RATIO
								- headerHeight, 0, 0);
					}
				}
				break;
			}
		}
		onTouchEvent = super.onTouchEvent(event);
		return onTouchEvent;
	}

	/**
	 * Measures a detached view. Missing layout params default to match-parent width and
	 * wrap-content height. A positive height is measured exactly; otherwise the height is
	 * unspecified, so the view takes its natural height.
	 */
	private void measureView(View child) {
		android.view.ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new android.view.ViewGroup.LayoutParams(-1, -2);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = android.view.View.MeasureSpec.makeMeasureSpec(
					lpHeight, android.view.View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = android.view.View.MeasureSpec.makeMeasureSpec(0,
					android.view.View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
}
