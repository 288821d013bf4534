/*
 * Vertical index strip for a ListView. It draws a column of letters and, on touch or drag, jumps
 * the list to the section for the letter under the finger. The letters start as a fixed set and
 * are replaced by bindListView, which also takes the list's adapter as its SectionIndexer. onDraw
 * sets the row height that onTouchEvent then uses to turn a y position into a letter.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.caldenex.ask.R;

/*自定义SideBar类，用于搜索侧边相应字母索引*/
public class SideBar extends View {
	/**
	 * Row height in pixels: 29 until the first draw, then the view height divided by 24.
	 */
	private int letterHeight;
	private Context context;
	private SectionIndexer sectionIndexer = null;
	private ListView listView;
	/**
	 * The default set has 24 entries: '热' plus A to Z without I, U and V.
	 */
	private char[] letters;

	public SideBar(Context context) {
		super(context);
		this.context = context;
		initLetters();
		letterHeight = 29;
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLetters();
		letterHeight = 29;
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initLetters();
		letterHeight = 29;
	}

	private void initLetters() {
		letters = new char[] { '热', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K',
				'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z' };
	}

	/**
	 * Keeps only the letters whose lowercase form appears in indexStr, always in this fixed order,
	 * so "zab" gives A, B, Z. The array is sized to indexStr's length, and unfilled slots keep the
	 * char zero value; "AB" gives two such slots because only lowercase matches. Each match needs
	 * a distinct character of indexStr, so pos never runs past the end.
	 */
	public final void bindListView(ListView listView, String indexStr) {
		this.listView = listView;
		int length = indexStr.length();
		int pos = 0;
		letters = new char[length];
		if (indexStr.contains("热")) {
			letters[pos++] = '热';
		}
		if (indexStr.contains("a")) {
			letters[pos++] = 'A';
		}
		if (indexStr.contains("b")) {
			letters[pos++] = 'B';
		}
		if (indexStr.contains("c")) {
			letters[pos++] = 'C';
		}
		if (indexStr.contains("d")) {
			letters[pos++] = 'D';
		}
		if (indexStr.contains("e")) {
			letters[pos++] = 'E';
		}
		if (indexStr.contains("f")) {
			letters[pos++] = 'F';
		}
		if (indexStr.contains("g")) {
			letters[pos++] = 'G';
		}
		if (indexStr.contains("h")) {
			letters[pos++] = 'H';
		}
		if (indexStr.contains("j")) {
			letters[pos++] = 'J';
		}
		if (indexStr.contains("k")) {
			letters[pos++] = 'K';
		}
		if (indexStr.contains("l")) {
			letters[pos++] = 'L';
		}
		if (indexStr.contains("m")) {
			letters[pos++] = 'M';
		}
		if (indexStr.contains("n")) {
			letters[pos++] = 'N';
		}
		if (indexStr.contains("o")) {
			letters[pos++] = 'O';
		}
		if (indexStr.contains("p")) {
			letters[pos++] = 'P';
		}
		if (indexStr.contains("q")) {
			letters[pos++] = 'Q';
		}
		if (indexStr.contains("r")) {
			letters[pos++] = 'R';
		}
		if (indexStr.contains("s")) {
			letters[pos++] = 'S';
		}
		if (indexStr.contains("t")) {
			letters[pos++] = 'T';
		}
		if (indexStr.contains("w")) {
			letters[pos++] = 'W';
		}
		if (indexStr.contains("x")) {
			letters[pos++] = 'X';
		}
		if (indexStr.contains("y")) {
			letters[pos++] = 'Y';
		}
		if (indexStr.contains("z")) {
			letters[pos++] = 'Z';
		}
		// The list's adapter must implement SectionIndexer, or this cast throws.
		this.sectionIndexer = (SectionIndexer) listView.getAdapter();
	}

	protected void onDraw(Canvas canvas) {
		int height = this.getHeight();
		// Rows are always one 24th of the height, whatever the letter count. Baselines fall at one
		// row, two rows and so on, so a 480 high view puts them at 20, 40, 60.
		letterHeight = height / 24;
		Paint paint = new Paint();
		paint.setColor(0xff6a737d);
		int textSize = (int) this.context.getResources().getDimension(
				R.dimen.sidebar_letter_height);
		// Views 321 pixels high or shorter size the text so every letter fits. Taller ones use the
		// dimension resource.
		paint.setTextSize(height <= 321 ? height / letters.length : textSize);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);

		// Integer math puts the letter centres at 400/640 of the width, for example 40 on a 64
		// pixel wide bar.
		float x = this.getWidth() * 400 / 640;
		for (int i = 0; i < letters.length; ++i) {
			canvas.drawText(String.valueOf(letters[i]), x, letterHeight + letterHeight
					* i, paint);
		}
		super.onDraw(canvas);
	}

	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		int posY = (int) event.getY();
		// y of 65 with 20 pixel rows gives row 3. Rows past either end clamp to the first or last
		// letter.
		int pos = (posY / letterHeight);
		int curPos = pos >= letters.length ? letters.length - 1 : (pos < 0 ? 0 : pos);

		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			if (this.sectionIndexer == null) {
				this.sectionIndexer = (SectionIndexer) this.listView.getAdapter();
			}
			// The letter's char value is passed as the section. A result of -1 leaves the list
			// where it is.
			int position = this.sectionIndexer.getPositionForSection(letters[curPos]);
			if (position != -1) {
				this.listView.setSelection(position);
			}
		}
		// Returning true keeps move events coming, so dragging along the bar scrolls the list
		// continuously.
		return true;
	}
}
