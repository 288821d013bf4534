/*
 * Lets the user drag contentView left or right, clamped to whichever side is enabled (left by
 * default), with behindView following at a 20 pixel lag. onInterceptTouchEvent resets isDragging
 * on each down and sets it once movement goes mostly sideways beyond the touch slop. onTouchEvent
 * then scrolls both views by each finger delta. On up or cancel, it uses the VelocityTracker to
 * start a 500 ms Scroller animation that computeScroll applies frame by frame. lastX, isDragging
 * and the enabled-side flags are shared across these calls.
 */
package com.caldenex.viewpager.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class SlidingMenu extends RelativeLayout {

	private boolean isDragging = true;//判断是否进入滑动模式
	private boolean defaultLeftEnabled = true; // 默认左侧启用
	private boolean defaultRightEnabled = false; // 默认右侧启用
	/**
	 * Checked only when a gesture settles: if set, it is cleared and the sides return to the
	 * defaults.
	 */
	private boolean leftPending = false; // 左方菜单挂起状态
	private boolean rightPending = false; // 右方菜单挂起状态
	/**
	 * Set from the defaults in initViews; these two flags decide which way the content may shift.
	 */
	private boolean leftEnabled = false; // 左侧启用
	private boolean rightEnabled = false; // 右侧启用
	private float lastX; // x最后的位置
	private float lastY; // y最后的位置
	private Scroller scroller;
	private VelocityTracker velocityTracker; // 速度追踪
	private int touchSlop;//最小滑动距离
	private RelativeLayout behindView;//后面的布局
	private View contentView;//填充布局
	private int screenWidth; //屏幕宽度
	private int screenHeight;//屏幕高度
	private Context context;
	/**
	 * 初始化视图
	 */
	public SlidingMenu(Context context, AttributeSet attribute) {
		super(context, attribute);
		initViews(context);
	}

	public SlidingMenu(Context context, AttributeSet attribute, int whichSide) {
		super(context, attribute, whichSide);
		initViews(context);
	}

	/**
	 * 初始化ui
	 * @param context
	 */
	private void initViews(Context context) {
		this.context = context;
		behindView = new RelativeLayout(context);
		scroller = new Scroller(this.getContext());
		//获取最小滑动距离
		touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
		// Requires an Activity context; inflating this view with another Context fails with
		// ClassCastException.
		Display display = ((Activity) context).getWindow().getWindowManager()
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// screenWidth and screenHeight only size behindView, which stays centered.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		behindView.setLayoutParams(layoutParams);
		setEnabledSides(defaultLeftEnabled, defaultRightEnabled);
	}

	/**
	 * 设置滑动边界，
	 * @param left
	 * @param right
	 */
	private void setEnabledSides(boolean left, boolean right) {
		leftEnabled = left;
		rightEnabled = right;
	}

	@Override
	public void computeScroll() {
		// Framework hook run while drawing; while the Scroller is active, each call moves
		// contentView to the Scroller's current position.
		if (!scroller.isFinished()) {
			if (scroller.computeScrollOffset()) {
				int oldX = contentView.getScrollX();
				int oldY = contentView.getScrollY();
				int x = scroller.getCurrX();
				int y = scroller.getCurrY();

				// behindView stays 20 px closer to zero than contentView, e.g. x = 120 puts it at
				// 100.
				if (oldX != x || oldY != y) {
					if (contentView != null) {
						this.contentView.scrollTo(x, y);
						if (x < 0) {
							behindView.scrollTo(x + 20, y);
						} else {
							behindView.scrollTo(x - 20, y);
						}

					}

				}
				// Keeps frames coming so this method is called again until the animation finishes.
				invalidate();
			}
		}
	}

	/**
	 * 拦截触摸事件
	 * @param event
	 * @return
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			//按下时记录当前坐标
			lastX = x;
			lastY = y;
			//重置滑动状态
			isDragging = false;
			// Returning false at this point lets children handle the touch until a drag is
			// detected.
			if (leftEnabled || rightEnabled) {
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - lastX;
			float xDiff = Math.abs(dx);
			float yDiff = Math.abs(y - lastY);
			// 判断是否能进行侧边栏滑动，判断移动滑动距离大于收拾滑动距离，x的滑动距离大于y的距离
			//即判断可能在向左或右滑动
			if (xDiff > touchSlop && xDiff > yDiff) {
				// With left enabled, a drag starts if the menu is already open (scroll below 0) or
				// the finger heads right; right enabled mirrors this with scroll above 0 and
				// leftward motion. Only one side is checked, left first.
				if (leftEnabled) {
					//判断左侧边栏是否已经滑出
					if (this.contentView.getScrollX() < 0) {
						isDragging = true;
						// lastX moves to the point where dragging begins, so the first scroll step
						// excludes the slop distance.
						lastX = x;
					// 当前向右滑动
					} else if (dx > 0) {
						isDragging = true;
						lastX = x;
					}
				// 右侧启用
				} else if (rightEnabled) {
					if (this.contentView.getScrollX() > 0) {
						isDragging = true;
						lastX = x;
					} else if (dx < 0) {
						isDragging = true;
						lastX = x;
					}
				}
			}
			break;
		default:
			break;
		}
		// Once this is true, the framework sends the rest of the gesture to onTouchEvent instead
		// of the children.
		return isDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//如果速率追踪器为空，实例初始化
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		//添加触摸事件
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		int dx = 0;
		switch (action) {
		//按下事件发生时
		case MotionEvent.ACTION_DOWN:
			//记录按下点坐标，停止动画
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			lastY = y;
			// With the content at rest, any down point off x = 0 returns false, so this view
			// receives no further events from that gesture.
			if (this.contentView.getScrollX() == 0 && lastX < 0.0f) {
				return false;
			}
			if (this.contentView.getScrollX() == 0 && lastX > 0.0f) {
				return false;
			}
			break;
		//移动事件发生时
		case MotionEvent.ACTION_MOVE:
			if (isDragging) {
				// deltaX is positive when the finger moves left; e.g. lastX 200 and x 180 give
				// deltaX 20 and scrollX 20 from 0, which left-enabled mode then clamps back to 0.
				float deltaX = lastX - x;
				lastX = x;
				//contentView的X滑动距离应该是内容view的滑动宽度加上滑动偏移量
				float oldScrollX = this.contentView.getScrollX();
				float scrollX = oldScrollX + deltaX;

				// These two checks keep the scroll on the enabled side of 0: negative only for
				// left, positive only for right.
				if (leftEnabled && scrollX > 0) {
					scrollX = 0;
				}
				if (rightEnabled && scrollX < 0) {
					scrollX = 0;
				}
				//说明当前右滑动
				if (deltaX < 0 && oldScrollX < 0) {
					
					if (rightEnabled && (scrollX > 0)) {
						scrollX = 0;
					} else if (leftEnabled && (scrollX < 0)) {
						scrollX = 0;
					}

				} else if (deltaX > 0 && oldScrollX > 0) {
					if (leftEnabled && (scrollX < 0)) {
						scrollX = 0;
					} else if (rightEnabled && (scrollX > 0)) {
						scrollX = 0;
					}
				}

				if (this.contentView != null) {
					//主界面和侧边栏滑动
					this.contentView.scrollTo((int) scrollX,
							this.contentView.getScrollY());
					//主界面向右滑动时
					if (scrollX < 0) {
						behindView.scrollTo((int) scrollX + 20,
								this.contentView.getScrollY());
					} else {
						behindView.scrollTo((int) scrollX - 20,
								this.contentView.getScrollY());
					}

				}

			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (isDragging) {
				// 有点像QQ侧边栏,停靠(手指停止滑动后界面的自动滑动效果)
				//计算x方向速度
				velocityTracker.computeCurrentVelocity(100);
				final float xVelocity = velocityTracker.getXVelocity();
				//已经滑动的距离，自动滑动时用到
				int oldScrollX = this.contentView.getScrollX();
				// left
				if (oldScrollX <= 0 && leftEnabled) {
					//判断侧边向哪加速运动
					if (xVelocity > 50) {
						dx = 0 - oldScrollX;
					} else if (xVelocity < -50) {
						dx = -oldScrollX;
						if (leftPending) {
							leftPending = false;
							setEnabledSides(defaultLeftEnabled,
									defaultRightEnabled);
						}
					} else {
						if (oldScrollX < 0) {
							dx = 0 - oldScrollX;
						} else if (oldScrollX >= 0) {
							dx = -oldScrollX;
							if (leftPending) {
								leftPending = false;
								setEnabledSides(defaultLeftEnabled,
										defaultRightEnabled);
							}
						}
					}

				}
				//屏幕滑动到右边
				if (oldScrollX >= 0 && rightEnabled) {
					if ((xVelocity < -50)) {
						dx = 0 - oldScrollX;
					} else if (xVelocity > 50) {
						dx = -oldScrollX;
						if (rightPending) {
							rightPending = false;
							setEnabledSides(defaultLeftEnabled,
									defaultRightEnabled);
						}
					} else {
						if (oldScrollX > 0) {
							dx = 0 - oldScrollX;
						} else if (oldScrollX <= 0) {
							dx = -oldScrollX;
							if (rightPending) {
								rightPending = false;
								setEnabledSides(defaultLeftEnabled,
										defaultRightEnabled);
							}
						}
					}
				}
				//手指自动滑动效果
				int scortEndX = this.contentView.getScrollX();
				int scortEndY = this.contentView.getScrollY();
				// Animates over 500 ms from the current scroll; computeScroll applies each step.
				scroller.startScroll(scortEndX, scortEndY, dx,
						this.contentView.getScrollY(), 500);
				invalidate();
			}
			break;
		default:
			break;
		}
		// Always consuming the event keeps the remaining events of a drag coming here.
		return true;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		// postInvalidate queues a redraw and may be called off the UI thread.
		postInvalidate();
	}

}
