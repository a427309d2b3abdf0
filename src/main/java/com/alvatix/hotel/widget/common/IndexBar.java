/*
 * A side index column built from child views: 28 IndexItemView cells, a blank, a star, then A–Z,
 * are stacked with equal weight in a vertical LinearLayout. Behind them a full-size overlay
 * centres a large popup label. IndexTouchListener drives selection and calls the listeners in
 * order on each change: TitleUpdateAction puts the cell's text in the popup, then ColorResetAction
 * recolours the old and new cells. onLayout records each cell's centre Y, which the touch code
 * matches against.
 */
package com.alvatix.hotel.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.hotel.R;

import java.util.LinkedList;
import java.util.List;

public class IndexBar extends RelativeLayout {
    /**
     * In dp; multiplied by density for the column width, giving 72px at density 2.
     */
    private int itemWidth = 36;
    IndexItemView[] items;
    float density = 0;
    /**
     * Centre Y of the current cell as stored by onLayout; it starts at 0, which matches no
     * laid-out cell of nonzero height.
     */
    int selectedPosition = 0;

    /**
     * Semi-transparent tint the letter column takes while a finger is down.
     */
    int touchBackgroundColor = 0x699EA9B0;

    private Context context;

    private IndexItemListener resetColorAction = new ColorResetAction(this);
    private IndexItemListener titleUpdateAction = new TitleUpdateAction(this);
    List<IndexItemListener> listeners;
    
    private View.OnTouchListener touchListener = new IndexTouchListener(this);

    RelativeLayout overlay;
    TextView popupText;
    LinearLayout letterContainer;
    
    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        listeners = new LinkedList<IndexItemListener>();
        density = getResources().getDisplayMetrics().density;

        overlay = new RelativeLayout(this.context);
        overlay.setVisibility(View.GONE);
        popupText = new TextView(this.context);
        popupText.setTextColor(getResources().getColor(R.color.index_textcolor_selected));
        popupText.setTextSize(getResources().getDimension(R.dimen.index_bar_popup_text_size));
        RelativeLayout.LayoutParams popupLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        overlay.addView(popupText, popupLayout);

        letterContainer = new LinearLayout(this.context);
        letterContainer.setOrientation(LinearLayout.VERTICAL);
        this.setOnTouchListener(touchListener);

        // Initilize the overlay
        LayoutParams overlayLayout = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The id lets the letter column align its right edge to the overlay.
        overlay.setId(1);
        addView(overlay, overlayLayout);

        // Container for the letters, added after the overlay so it is drawn on top of it
        LayoutParams containerLayout = new RelativeLayout.LayoutParams((int) (itemWidth * density), ViewGroup.LayoutParams.MATCH_PARENT);

        containerLayout.addRule(RelativeLayout.ALIGN_RIGHT, overlay.getId());
        addView(letterContainer, containerLayout);

        // Listeners run in insertion order, so the popup text updates before the colours change.
        buildItems();
        this.addListener(titleUpdateAction);
        this.addListener(resetColorAction);
    }

    private void buildItems() {
        // 28 characters make 28 cells, and index 0 is a space.
        char[] cs = " ☆ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        IndexEntry[] entries = new IndexEntry[" ☆ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()];
        for (int i = 0; i < cs.length; i++) {
            entries[i] = new IndexEntry(String.valueOf(cs[i]));
        }

        if (entries.length <= 0)
            return;

        items = new IndexItemView[entries.length];

        LinearLayout.LayoutParams itemLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Equal weight splits the column height evenly among the cells.
        itemLayout.weight = 1f;

        for (int i = 0; i < entries.length; ++i) {
            IndexItemView item = new IndexItemView(this, context);
            item.setLabel(entries[i].text);
            item.setIconResource(entries[i].resId);

            items[i] = item;
            letterContainer.addView(item, itemLayout);
        }
    }

    public final void addListener(IndexItemListener listener) {
        listeners.add(listener);
    }

	/**
	 * Running totals of heights give each cell's centre: 20px cells get 10, 30, 50 and so on.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		 super.onLayout(changed, l, t, r, b);
	     int position = 0;
	     for (int i = 0, sz = items.length; i < sz; ++i) {
	         IndexItemView item = items[i];
	         position += item.getHeight();
	         item.setPosition(position - item.getHeight() / 2);
	     }
	}
}
