/*
 * Fills the lower part of a hotel deal detail screen. bind takes a HotelDetail and fills optional
 * sections held as ViewStubs: refund tips, a set-meal text titled by type and a link button. Then,
 * by type, it shows a phone button (type 1), a nearest-store card with recommended deals (type 0)
 * or hides the dividers (type 2). The nearest store comes from findNearestBusiness, measured
 * against the last known location, and recommended deals open through createDealIntent. A ViewStub
 * can be inflated only once, so bind relies on running once per view.
 */
package com.alvatix.hotel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.hotel.R;
import com.alvatix.hotel.activitys.HotelDetailActivity;
import com.alvatix.hotel.db.model.HotelDetail;
import com.alvatix.hotel.db.model.NearestBusiness;
import com.alvatix.hotel.db.model.Recommend;
import com.alvatix.hotel.db.model.SearchDealItem;
import com.alvatix.hotel.geo.DPoint;
import com.alvatix.hotel.util.Formats;
import com.alvatix.hotel.util.GeoUtils;
import com.alvatix.hotel.util.LocationHelper;

public class DealDetailMoreView extends LinearLayout {
	
	/**
	 * Shared by the type-1 phone button and the type-0 call icon; both carry the phone number as
	 * their view tag.
	 */
	private View.OnClickListener phoneClickListener = new PhoneClickListener(this);

	/**
	 * Attached to the store card's detail icon, whose tag is the NearestBusiness shown.
	 */
	private View.OnClickListener shopClickListener = new NavigationClickListener(this);

	private View topDivider;
    private View bottomDivider;
	private Button urlButton;

	private ViewStub tipsStub;
	
	boolean showMore = true;
	boolean fullMode = true;
	
	private ViewStub businessStub;
	private ViewStub setMealStub;
	private ViewStub extraStub;
	private ViewStub recommendStub;
	private View phoneContainer;
	private Button phoneButton;

	Context context;
	
	public DealDetailMoreView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public DealDetailMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();		
	}

	@SuppressLint("NewApi")
	public DealDetailMoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	/**
	 * Inflates a titled text section and skips a null stub. Inflating takes the stub out of the
	 * hierarchy, so each stub can be filled at most once.
	 */
	private static void fillStub(ViewStub stub, String title, String content) {
		if (null != stub) {
			View stubView = stub.inflate();
			TextView titleView = (TextView) stubView
					.findViewById(R.id.item_description_title);
			TextView contentView = (TextView) stubView
					.findViewById(R.id.item_description_text);
			titleView.setText(title);
			contentView.setText(content);
		}
	}

	HotelDetail detail;

	private void initViews() {
		View root = inflate(this.context, R.layout.dealdetail_more_view, this);
		this.businessStub = (ViewStub) root
				.findViewById(R.id.deal_business_stub);
		this.setMealStub = (ViewStub) root.findViewById(R.id.set_meal_stub);
		this.topDivider = root.findViewById(R.id.deal_detail_businesses_divider);
		this.bottomDivider = root.findViewById(R.id.divider_line3);
		this.urlButton = (Button) root.findViewById(R.id.button_url);
		this.tipsStub = (ViewStub) root.findViewById(R.id.refund_policy_stub);
		this.extraStub = (ViewStub) root.findViewById(R.id.attention_stub);
		this.recommendStub = (ViewStub) root.findViewById(R.id.deal_recommend_stub);
		this.phoneContainer = root.findViewById(R.id.phone_call);
		this.phoneButton = (Button) root.findViewById(R.id.phone_button);
	}
	
	private NearestBusiness findNearestBusiness() {
		NearestBusiness result = null;
		// Returns null without reading the location when there is no detail or no business.
		// Otherwise it returns getNearestBusiness for the last known location.
		if (null != this.detail && null != this.detail.business && !this.detail.business.isEmpty()) {
			DPoint center = LocationHelper.requireInstance().getLastLocation();
			result = this.detail.getNearestBusiness(center);
		}
		return result;
	}
	
	private void addRecommendItems() {
		// Uses this.detail without a null check, so it must run after bind has stored a detail. An
		// empty list inflates nothing and leaves the stub in place.
		if (null != this.detail.recommend && null != this.recommendStub) {
			int len = this.detail.recommend.size();
			if (len != 0) {
				View stubView = this.recommendStub.inflate();
				ViewGroup itemContainer = (ViewGroup) stubView.findViewById(R.id.deal_recommend_items);
				
				for (int i = 0; i < len; i++) {
					final long did = this.detail.recommend.get(i).did;
					
					// inflate without attaching, the item is added to the container below
					View v = LayoutInflater.from(context).inflate(R.layout.deal_detail_hotel_item,
							itemContainer, false);
					View bgView = v.findViewById(R.id.item_background);
					TextView titleView = (TextView) v.findViewById(R.id.item_title);
					TextView priceView = (TextView) v.findViewById(R.id.item_price);
					titleView.setText(this.detail.recommend.get(i)
							.title);
					priceView.setText(Formats.formatNumber(this.detail.recommend.get(i).price) + "元");
					// Each listener gets the did of its own item, captured per pass of the loop.
					bgView.setOnClickListener(new DealIdClickListener(this, did));
					itemContainer.addView(v);

					// Dividers go only between items; for example, three recommendations get two
					// 1-pixel lines.
					if (i < len - 1) {
						View itemDivider = new View(this.context);
						itemDivider.setLayoutParams(new LayoutParams(
								LayoutParams.MATCH_PARENT, 1));
						itemDivider.setBackgroundColor(context.getResources()
								.getColor(R.color.mall_data_line_a));
						itemContainer.addView(itemDivider);
					}
				}

			}
		}
	}
	
	/**
	 * The detail screen of a recommended deal, with the title and price the recommendation
	 * gives until the detail is loaded by its id.
	 */
	Intent createDealIntent(Context context, long did) {
		SearchDealItem item = new SearchDealItem();
		item.setDid(did);
		// The loop has no early exit. If several recommendations share the id, the last one's
		// title and price win; if none match, the item carries only the id.
		for (Recommend recommend : this.detail.recommend) {
			if (recommend.did == did) {
				item.setTitle(recommend.title);
				item.setPrice(recommend.price);
			}
		}
		Intent intent = new Intent(context, HotelDetailActivity.class);
		intent.putExtra(HotelDetailActivity.SEARCHITEM, item);
		return intent;
	}

	public final void hideMore() {
		this.showMore = false;
	}

	public final void bind(HotelDetail detail, boolean fullMode) {
		if (null != detail) {
			this.detail = detail;
			this.fullMode = fullMode;
			if (!TextUtils.isEmpty(this.detail.consumerTips)) {
				fillStub(this.tipsStub, context.getString(R.string.refund_policy),
						this.detail.consumerTips);
			}

			if (!TextUtils.isEmpty(this.detail.setMeal)) {
				// The section title follows the type: 2 gives the registration flow, 1 the full
				// menu, and any other value what the set meal includes.
				if (this.detail.getType() == 2) {
					fillStub(this.setMealStub, context.getString(R.string.registration_flow), this.detail.setMeal);
				} else if (this.detail.getType() == 1) {
					fillStub(this.setMealStub, context.getString(R.string.full_menu), this.detail.setMeal);
				} else {
					fillStub(this.setMealStub, context.getString(R.string.setmeal_include), this.detail.setMeal);
				}
			}

			if (this.detail == null || TextUtils.isEmpty(this.detail.url)) {
				this.urlButton.setVisibility(View.GONE);
			} else {
				this.urlButton.setVisibility(View.VISIBLE);
				// Type 2 leaves the dividers unchanged; every other type shows both around the
				// link button.
				if (this.detail.getType() != 2) {
					this.topDivider.setVisibility(View.VISIBLE);
					this.bottomDivider.setVisibility(View.VISIBLE);
				}
				this.urlButton.setOnClickListener(new DealDetailClickListener(this));
			}
			
			if (this.detail.getType() == 1) {
				NearestBusiness biz = findNearestBusiness();
				if (biz != null) {
					this.phoneContainer.setVisibility(View.VISIBLE);
					this.phoneButton.setVisibility(View.VISIBLE);
					// The number is also stored as the button's tag, next to the visible label.
					this.phoneButton.setText("商家电话：" + biz.getPhone());
					this.phoneButton.setOnClickListener(this.phoneClickListener);
					this.phoneButton.setTag(biz.getPhone());
				}
			} else if (this.detail.getType() == 0) {
				NearestBusiness biz = findNearestBusiness();
				if (biz != null) {
					if (null != this.businessStub) {
						View stubView = this.businessStub.inflate();
						TextView nameView = (TextView) stubView
								.findViewById(R.id.mall_detail_store_title);
						TextView phoneAHotTextView = (TextView) stubView
								.findViewById(R.id.dealdetail_phone_a_hot_textview);
						nameView.setText(biz.getTitle());
						((TextView) stubView
								.findViewById(R.id.mall_detail_store_location))
								.setText(biz.getAddress());
						TextView distanceView = (TextView) stubView
								.findViewById(R.id.distance_txt);
						// The distance appears in parentheses only when it is positive; at zero
						// the text view stays as laid out.
						if (biz.distance > 0d) {
							distanceView.setText("(" + GeoUtils.formatDistance(biz.distance) + ")");
						}
						((TextView) stubView
								.findViewById(R.id.mall_detail_store_title))
								.setText(biz.getTitle());

						if (biz.getPhone() != null) {
							// split takes a regex, so the pipe is escaped; for example, "111|222"
							// shows 111.
							String[] mBizPhone = biz.getPhone().split("\\|");
							if (mBizPhone == null || mBizPhone[0] == null) {
								stubView.findViewById(R.id.call_phone_divide_line)
										.setVisibility(View.GONE);
								stubView.findViewById(R.id.imageView2)
										.setVisibility(View.GONE);
							} else {
								phoneAHotTextView.setText(mBizPhone[0]);
							}
						}
						
						ImageView detailView = (ImageView) stubView
								.findViewById(R.id.imageView3);
						detailView.setTag(biz);
						detailView
								.setOnClickListener(this.shopClickListener);
						
						ImageView img = (ImageView) stubView
								.findViewById(R.id.storeinfo_nextstep_right_a_hot_imageview);
						img.setTag(biz.getPhone());
						img.setOnClickListener(this.phoneClickListener);
						int cnt = 0;
						if (this.detail.business != null) {
							cnt = this.detail.business.size();
						}

						// The more-stores row appears only with more than one business, for
						// example " (共3店)" for three. With a single business the call icon keeps
						// its layout background.
						if (cnt > 1) {
							img.setBackgroundResource(R.drawable.deal_detail_more_icon_a_hot_selector);
							stubView.findViewById(R.id.more_sales_shops_icon).setVisibility(View.VISIBLE);
							View salesBtn = stubView.findViewById(R.id.even_saleshops_btn);
							salesBtn.setVisibility(View.VISIBLE);
							TextView cntTextView = (TextView) stubView
									.findViewById(R.id.storetitle_deal_detail_store_shops_number);
							cntTextView.setText(" (共" + cnt + "店)");
							salesBtn.setOnClickListener(new BusinessClickListener(this));
						}
					}
				}

				// Recommendations are added for type 0 only, and they are added even when no
				// nearest store was found.
				addRecommendItems();
			} else if (this.detail.getType() == 2) {
				// For type 2 the dividers are hidden whether or not a link exists.
				this.topDivider.setVisibility(View.GONE);
				this.bottomDivider.setVisibility(View.GONE);
			}
		}
	}

}
