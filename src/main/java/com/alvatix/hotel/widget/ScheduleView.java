/*
 * Shows a three-stage progress strip from the card_schedule layout: three step icons, two arrow
 * icons and three text labels. setStep picks drawables for all five icons for stage 0, 1 or 2, and
 * resetLabels puts back the default label strings. Every constructor runs initView first, so the
 * view fields are set before either method is called.
 */
package com.alvatix.hotel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.R;

@SuppressLint("NewApi")
public class ScheduleView extends LinearLayout {

	private Context context;

	private ImageView stepIcon1;
	private ImageView stepIcon2;
	private ImageView stepIcon3;
	
	/**
	 * These two take the arrow drawables; stepIcon4 changes at stage 1 and stepIcon5 at stage 2.
	 */
	private ImageView stepIcon4;
	private ImageView stepIcon5;
	
	private TextView stepLabel1;
	private TextView stepLabel2;
	private TextView stepLabel3;
	
	public ScheduleView(Context context) {
		super(context);
		this.context = context;
		
		initView();
	}
	
	public ScheduleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		initView();
	}
	
	public ScheduleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		initView();
	}
	
	private void initView() {
		// Inflated without a parent and added at full width and content height, then searched for
		// the icons and labels.
		LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.card_schedule, null);
		addView(layout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		stepIcon1 = (ImageView)layout.findViewById(R.id.step_icon_1);
		stepIcon2 = (ImageView)layout.findViewById(R.id.step_icon_2);
		stepIcon3 = (ImageView)layout.findViewById(R.id.step_icon_3);
		
		stepIcon4 = (ImageView)layout.findViewById(R.id.step_icon_4);
		stepIcon5 = (ImageView)layout.findViewById(R.id.step_icon_5);
		
		stepLabel1 = (TextView)layout.findViewById(R.id.step_label_1);
		stepLabel2 = (TextView)layout.findViewById(R.id.step_label_2);
		stepLabel3 = (TextView)layout.findViewById(R.id.step_label_3);
	}
	
	public final void resetLabels() {
		stepLabel1.setText(R.string.schedule_label_1);
		stepLabel2.setText(R.string.schedule_label_2);
		stepLabel3.setText(R.string.schedule_label_3);
	}
	
	/**
	 * Each stage sets all five icons, so calls in any order give the same look; values other than
	 * 0, 1 and 2 leave the icons unchanged.
	 */
	public final void setStep(int step) {
		switch (step) {
		case 0:
			stepIcon1.setBackgroundResource(R.drawable.ic_schedule_room2);
			stepIcon2.setBackgroundResource(R.drawable.ic_schedule_clock1);
			stepIcon3.setBackgroundResource(R.drawable.ic_schedule_hotel1);
			
			stepIcon4.setBackgroundResource(R.drawable.ic_schedule_arrow1);
			stepIcon5.setBackgroundResource(R.drawable.ic_schedule_arrow1);
			break;
		case 1:
			// Stage 1 moves stepIcon2 to ic_schedule_room2 and stepIcon4 to ic_schedule_arrow2,
			// while stepIcon3 and stepIcon5 stay as at stage 0.
			stepIcon1.setBackgroundResource(R.drawable.ic_schedule_room2);
			stepIcon2.setBackgroundResource(R.drawable.ic_schedule_room2);
			stepIcon3.setBackgroundResource(R.drawable.ic_schedule_hotel1);
			
			stepIcon4.setBackgroundResource(R.drawable.ic_schedule_arrow2);
			stepIcon5.setBackgroundResource(R.drawable.ic_schedule_arrow1);
			break;
		case 2:
			// Stage 2 also sets stepIcon3 to ic_schedule_hotel2 and stepIcon5 to
			// ic_schedule_arrow2, so both arrows use ic_schedule_arrow2.
			stepIcon1.setBackgroundResource(R.drawable.ic_schedule_room2);
			stepIcon2.setBackgroundResource(R.drawable.ic_schedule_room2);
			stepIcon3.setBackgroundResource(R.drawable.ic_schedule_hotel2);
			
			stepIcon4.setBackgroundResource(R.drawable.ic_schedule_arrow2);
			stepIcon5.setBackgroundResource(R.drawable.ic_schedule_arrow2);
			break;
		}
	}
}
