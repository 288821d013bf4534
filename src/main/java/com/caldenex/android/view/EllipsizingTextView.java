/*
 * A TextView that truncates its own text. Text changes and setMaxLines mark it dirty, and the next
 * onDraw measures the stored full text with a StaticLayout, cuts it to the line limit with "..."
 * and sets the shortened text. The settingText flag guards that setText so the shortened text is
 * not taken as new full text.
 */
package com.caldenex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView {

	public EllipsizingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads android:maxLines, defaulting to 2; this runs after super returns, so field
		// initializers cannot reset the value.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.maxLines});
		int maxLines = typedArray.getInt(0, 2);
		setMaxLines(maxLines);        
	}

	public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.maxLines});
		int maxLines = typedArray.getInt(0, 2);
		setMaxLines(maxLines);
	}

	private boolean ellipsized;
	private boolean needsEllipsize;
	private boolean settingText;
	private String fullText;
	private EllipsizeListener listener = null;
	private Object listenerTag = null;
	private int maxLines = -1;
	// No initializers: the super constructor may call setLineSpacing before field initializers run.
	private boolean lineSpacingSet;
	private float lineSpacingMultiplier;
	private float lineSpacingExtra;

	private final List<EllipsizeListener> listeners = new ArrayList<EllipsizeListener>();


	private Layout createLayout(String text) {
		// Measures with the same content width and line spacing the view draws with, so the line
		// counts agree.
		return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpacingSet ? lineSpacingMultiplier : 1.0f, lineSpacingSet ? lineSpacingExtra : 0.0f, false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (needsEllipsize) {
			// Switches off the built-in ellipsizing so it does not truncate the text a second
			// time.
			super.setEllipsize(null);

			int maxLines = this.maxLines;
			String text = fullText;
			boolean ellipsized = false;

			if (maxLines != -1) {
				Layout layout = createLayout(text);

				if (layout.getLineCount() > maxLines) {
					// Keeps the text up to the end of the last allowed line, e.g. getLineEnd(1),
					// the end of the second line, when maxLines is 2.
					text = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();

					// Shorten the text until it fits into maxLines with the ellipsis appended
					while (createLayout(text + "...").getLineCount() > maxLines) {
						// Each pass drops two characters and re-measures with the ellipsis
						// appended.
						text = text.substring(0, text.length() - 1 - 1);
					}

					text = text + "...";
					ellipsized = true;
				}
			}

			if (!text.equals(getText())) {
				// setText calls onTextChanged; the flag stops it from replacing fullText and
				// setting needsEllipsize again, and finally clears the flag even if setText
				// throws.
				settingText = true;
				try {
					setText(text);
				} finally {
					settingText = false;
				}
			}

			needsEllipsize = false;

			if (ellipsized != this.ellipsized) {
				this.ellipsized = ellipsized;
				for (EllipsizeListener registered : listeners) {
				}
			}
		}

		super.onDraw(canvas);

		if (listener != null) {
			EllipsizeListener currentListener = listener;
			Object tag = listenerTag;
			listener = null;
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);

		// Only text set from outside becomes the new full text.
		if (!settingText) {
			needsEllipsize = true;
			fullText = text.toString();
		}
	}

	@Override  
	public void setEllipsize(TextUtils.TruncateAt where) {

	}

	@Override  
	public void setLineSpacing(float add, float mult) {
		this.lineSpacingMultiplier = mult;
		this.lineSpacingExtra = add;
		this.lineSpacingSet = true;
		super.setLineSpacing(add, mult);
	}


	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		maxLines = maxlines;
		// Negative values turn ellipsizing off; other values schedule it for the next draw.
		if (maxlines < 0) {
			needsEllipsize = false;
		} else {
			needsEllipsize = true;
		}
	}

	
	
}
