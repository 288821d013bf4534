/*
 * Turns horizontal finger drags into sideways scrolling of contentView, with behindView kept 20
 * pixels closer to zero. onInterceptTouchEvent records the down point in lastX/lastY and sets
 * isDragging once the movement passes the touch slop, mostly sideways, toward an enabled side.
 * From then on onTouchEvent moves both views by each finger step, clamped to that side. On up or
 * cancel it reads the VelocityTracker and starts a 500 ms Scroller animation, which computeScroll
 * applies frame by frame. isDragging is cleared only by the interceptor's down event and is read
 * by onTouchEvent.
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

/**
 * Drags contentView sideways and moves behindView with it. Which side may open depends on
 * leftEnabled/rightEnabled, which initViews sets to the defaults through setEnabledSides.
 */
public class Ask_SlidingMenu extends RelativeLayout {

	/**
	 * Shared by both touch handlers: the interceptor clears it on down and sets it on a sideways
	 * move, and onTouchEvent moves or settles the views only while it is true.
	 */
	private boolean isDragging = true;
	private boolean defaultLeftEnabled = true; // 默认左侧启用
	private boolean defaultRightEnabled = false; // 默认右侧启用
	/**
	 * When this is true as a gesture settles, it is cleared and the enabled sides return to the
	 * defaults.
	 */
	private boolean leftPending = false; // 左方菜单挂起状态
	private boolean rightPending = false; // 右方菜单挂起状态
	private boolean leftEnabled = false; // 左侧启用
	private boolean rightEnabled = false; // 右侧启用
	private float lastX; // x最后的位置
	private float lastY; // y最后的位置
	private Scroller scroller;
	private VelocityTracker velocityTracker; // 速度追踪
	private int touchSlop;
	private RelativeLayout behindView;
	private View contentView;
	private int screenWidth;
	private int screenHeight;
	private Context context;

	/**
	 * 初始化视图
	 */
	public Ask_SlidingMenu(Context context, AttributeSet attribute) {
		super(context, attribute);
		initViews(context);
	}

	public Ask_SlidingMenu(Context context, AttributeSet attribute, int whichSide) {
		super(context, attribute, whichSide);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		behindView = new RelativeLayout(context);
		scroller = new Scroller(this.getContext());
		// touchSlop is the distance in pixels a finger must travel before the interceptor treats
		// the movement as a drag.
		touchSlop = ViewConfiguration.get(this.getContext())
				.getScaledTouchSlop();
		// The cast requires the view to be inflated with an Activity context; any other Context
		// throws ClassCastException here.
		Display display = ((Activity) context).getWindow()
				.getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		behindView.setLayoutParams(layoutParams);
		setEnabledSides(defaultLeftEnabled, defaultRightEnabled);

	}

	/**
	 * 设置侧边
	 * 
	 * @param left
	 * @param right
	 */
	private void setEnabledSides(boolean left, boolean right) {
		leftEnabled = left;
		rightEnabled = right;
	}

	/**
	 * 计算滚动
	 *
	 */
	@Override
	public void computeScroll() {
		// The framework calls this while drawing after invalidate(); each call copies the
		// Scroller's current position to contentView until the animation ends.
		if (!scroller.isFinished()) {
			if (scroller.computeScrollOffset()) {
				int oldX = contentView.getScrollX();
				int oldY = contentView.getScrollY();
				int x = scroller.getCurrX();
				int y = scroller.getCurrY();

				// The views move only when the position changed; behindView trails contentView by
				// 20 px toward zero, e.g. x = -300 puts behindView at -280.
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
				// Requests another frame so computeScroll runs again until the Scroller reports
				// finished.
				invalidate();
			}
		}
	}

	/**
	 * 拦截先触摸事件
	 * 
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
			// 把摸到的x和y坐标给lastX、lastY
			lastX = x;
			lastY = y;
			// Each gesture starts as not dragging, so returning false lets child views receive the
			// down event.
			isDragging = false;
			if (leftEnabled || rightEnabled) {
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - lastX;
			float xDiff = Math.abs(dx);
			float yDiff = Math.abs(y - lastY);
			// 在移动的时候判断，判断
			if (xDiff > touchSlop && xDiff > yDiff) {
				// With the left side enabled, a drag starts if the content is already shifted
				// right (scroll below 0) or the finger moves right; the right side mirrors this,
				// and left is checked first.
				if (leftEnabled) {
					if (this.contentView.getScrollX() < 0) {
						isDragging = true;
						// Resetting lastX here makes onTouchEvent's first step start from the
						// current point instead of jumping by the slop distance.
						lastX = x;
					} else if (dx > 0) {
						isDragging = true;
						lastX = x;
					}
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
		// Returning true takes the rest of the gesture from the children and routes it to
		// onTouchEvent.
		return isDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tracker is created on first use and then reused, collecting every event.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		int dx = 0;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			lastY = y;
			if (this.contentView.getScrollX() == 0 && lastX < 0.0f) {
				// 无效滑动，什么都不做。
				// 返回 false 后， 下面的up 或cancel 也不会执行了。
				return false;
			}
			if (this.contentView.getScrollX() == 0 && lastX > 0.0f) {
				// 无效滑动，什么都不做。
				// 返回 false 后， 下面的up 或cancel 也不会执行了。
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isDragging) {
				// A finger moving right gives a negative deltaX, which pushes scrollX negative and
				// shifts the content right; e.g. lastX 100, x 130 and scroll 0 give scrollX -30.
				float deltaX = lastX - x;
				lastX = x;
				float oldScrollX = this.contentView.getScrollX();
				float scrollX = oldScrollX + deltaX;

				// The enabled side bounds the scroll: with left enabled, scrollX is clamped to 0
				// or below, and with right enabled, to 0 or above.
				if (leftEnabled && scrollX > 0) {
					scrollX = 0;
				}
				if (rightEnabled && scrollX < 0) {
					scrollX = 0;
				}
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
					this.contentView.scrollTo((int) scrollX,
							this.contentView.getScrollY());
					// Uses the same 20 px offset as computeScroll, so dragging and settling place
					// behindView the same way.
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
				// 有点像QQ侧边栏,停靠
				velocityTracker.computeCurrentVelocity(100);
				final float xVelocity = velocityTracker.getXVelocity();
				int oldScrollX = this.contentView.getScrollX();
				// left
				if (oldScrollX <= 0 && leftEnabled) {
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
				// right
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
				int scortEndX = this.contentView.getScrollX();
				int scortEndY = this.contentView.getScrollY();
				// Starts the 500 ms settle from the current scroll, and computeScroll then applies
				// each step.
				scroller.startScroll(scortEndX, scortEndY, dx,
						this.contentView.getScrollY(), 500);
				invalidate();
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void scrollTo(int x, int y) {
		// postInvalidate schedules a redraw and may be called from any thread.
		super.scrollTo(x, y);
		postInvalidate();
	}

}
