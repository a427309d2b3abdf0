/*
 * Draws a vertical letter index strip straight onto a canvas: an indicator icon in the top slot,
 * then one equal slot per letter. A landscape screen, or a missing window service, gets a short
 * list with dots between sampled letters; otherwise the list is A–Z. Touches inside the padded
 * content area are mapped from Y to a slot and then to a letter, which is kept in selectedLetter.
 * A down press also switches the drawn background to the index_bg drawable until the finger lifts
 * or leaves the content area.
 */
package com.alvatix.hotel.widget.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.alvatix.hotel.R;

public class AlphabetIndexerBar extends View {

	private boolean showIndicator = true;

	private Rect padding;

	private Paint paint = null;

	/**
	 * Starts at 12 and init scales it once by screen density, so it is 24px at density 2.
	 */
	private float textSize = 12;

	private Drawable backgroundDrawable;

	private Drawable indicatorDrawable;

	/**
	 * Set on down and cleared on up or when a touch leaves the content area; it picks the
	 * background in onDraw and gates move and up handling.
	 */
	private boolean pressed = false;

	private IndexChangeListener listener = null;

	/**
	 * Last letter a touch produced, cleared on up; a move over the same letter leaves it
	 * unchanged.
	 */
	private String selectedLetter = null;

	public AlphabetIndexerBar(Context context) {
		super(context);
		init();
	}

	public AlphabetIndexerBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AlphabetIndexerBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		if (backgroundDrawable == null) {
			backgroundDrawable = getResources().getDrawable(R.drawable.index_bg);
			padding = new Rect();
			// The background's padding defines the content rectangle, which both drawing and hit
			// testing use.
			backgroundDrawable.getPadding(padding);
		}
		if (indicatorDrawable == null) {
			indicatorDrawable = getResources().getDrawable(R.drawable.index_indicator);
		}
		this.textSize *= getResources().getDisplayMetrics().density;
		paint = new Paint();
	}

	private Rect getContentRect() {
		return new Rect(padding.left, padding.top, getWidth() - padding.right, getHeight() - padding.bottom);
	}

	private String getLetters() {
		boolean shortLetters = true;
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		if (wm == null) {
			shortLetters = true;
		} else {
			Display display = wm.getDefaultDisplay();
			// A display wider than tall selects the short list of 19 characters instead of the
			// 26-letter one.
			shortLetters = display.getWidth() > display.getHeight();
		}
		return shortLetters ? "A●D●G●I●L●O●R●T●W●Z" : "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String letters;

		// Colour 0 is fully transparent, so an unpressed bar paints nothing behind the letters.
		paint.setColor(0);

		int viewWidth = getWidth();
		Rect itemRect = new Rect(0, 0, getWidth(), getHeight());
		if (pressed) {
			backgroundDrawable.setBounds(itemRect);
			backgroundDrawable.draw(canvas);
		} else {
			canvas.drawRect(itemRect, paint);
		}

		letters = getLetters();
		float contentHeight = getHeight() - padding.top - padding.bottom;
		float itemHeight;
		if (indicatorDrawable != null && showIndicator) {
			// One extra slot at the top holds the indicator; 540px of content with 26 letters
			// gives 20px slots.
			itemHeight = contentHeight / (letters.length() + 1);
		} else {
			itemHeight = contentHeight / letters.length();
		}
		float currentY = padding.top;
		if (indicatorDrawable != null && showIndicator) {
			int iconX = (viewWidth - indicatorDrawable.getIntrinsicWidth()) / 2;
			int iconY = ((int) itemHeight - indicatorDrawable.getIntrinsicHeight()) / 2;
			itemRect.left = iconX;
			itemRect.top = (int) currentY + iconY;
			itemRect.right = itemRect.left + indicatorDrawable.getIntrinsicWidth();
			itemRect.bottom = itemRect.top + indicatorDrawable.getIntrinsicHeight();
			indicatorDrawable.setBounds(itemRect);
			indicatorDrawable.draw(canvas);
			currentY += itemHeight;
		}

		paint.setColor(0x77000000);
		paint.setTextSize(textSize);
		paint.setFakeBoldText(true);
		paint.setAntiAlias(true);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setFakeBoldText(true);
		// ascent is negative, so this baseline offset centres the glyph in its slot: a 20px slot
		// with ascent -11 gives 15.
		int centerRoomY = ((int) itemHeight - (int) paint.getFontMetrics().ascent) / 2;

		for (int i = 0; i < letters.length(); i++) {
			String currentLetter = Character.valueOf(letters.charAt(i)).toString();
			float letterX = (viewWidth - paint.measureText(currentLetter)) / 2.0F;
			float letterY = centerRoomY + currentY;
			canvas.drawText(currentLetter, letterX, letterY, paint);
			currentY += itemHeight;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The width always follows the background drawable, and the height takes the spec size
		// whatever its mode.
		setMeasuredDimension(backgroundDrawable.getIntrinsicWidth(), height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Rect validRect = getContentRect();
		int x = (int) event.getX();
		int y = (int) event.getY();
		boolean consumed = false;
		boolean handled = true;
		int selectedIndex = -1;

		// Leaving the content area ends the press and returns false without selecting anything.
		if (!validRect.contains(x, y)) {
			if (pressed) {
				pressed = false;
				invalidate();
			}
			return false;
		} else {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				pressed = true;
				invalidate();
				consumed = true;
			} else if (MotionEvent.ACTION_MOVE == event.getAction() && pressed) {
				consumed = true;
			} else if (MotionEvent.ACTION_UP == event.getAction() && pressed) {
				pressed = false;
				selectedLetter = null;
				invalidate();
			} else {
				handled = false;
			}
			
			if (consumed) {
				if (!getContentRect().contains(x, y)) {

					selectedIndex = -1;

				} else {
					String letters = getLetters();
					int realHeight = getHeight() - padding.top - padding.bottom;
					// Always reserves the indicator slot, which matches onDraw while the indicator
					// is shown.
					float itemHeight = (float) realHeight / (letters.length() + 1);
					y -= padding.top;
					if (y < 0) {
						selectedIndex = 0;
					} else {
						if (y >= (letters.length() * itemHeight)) {
							selectedIndex = letters.length();
						} else {
							// With 20px slots, a y of 45 gives index 2.
							selectedIndex = (int) (y / itemHeight);
						}
					}
				}

			}
			if (selectedIndex != -1) {
				String letters = getLetters();
				String letter = null;
				// Index 0 is the indicator slot and yields a space; any other index k means
				// letters[k-1].
				if (selectedIndex <= 0) {
					letter = " ";
				} else if (selectedIndex >= letters.length()) {
					// at or past the end selects the last letter
					letter = "Z";
				} else {
					char c = letters.charAt(selectedIndex - 1);
					// A dot stands for the letter after the one before it, so index 2 in the short
					// list hits the dot after A and gives B.
					if (c == '●') {
						letter = String.valueOf((char) (letters.charAt(selectedIndex - 2) + 1));
					} else {
						letter = String.valueOf(c);
					}
				}
				if (letter != null) {
					if (!letter.equals(selectedLetter)) {
						selectedLetter = letter;

						if (listener != null) {
							IndexChangeListener current = listener;
						}
					}
				}
			}
			// True for down, and for move or up while pressed; other actions are left to the
			// caller.
			return handled;
		}
	}

}
