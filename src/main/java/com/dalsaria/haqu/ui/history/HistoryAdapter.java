/*
 * Feeds a RecyclerView with eight fixed leading cells followed by one cell per play record.
 * Positions 0–3 are focusable image tiles and positions 4–7 are label rows, of which only position
 * 4 shows its text. Positions from 8 onward show the record at index position − 8. The holder
 * builds its views in code according to view type, and bindHolder then fills them. Clicks and
 * focus changes reach the adapter through small listener objects that carry the bound position
 * back, and the adapter restyles the focus visuals and forwards each event to the
 * ItemFocusListener.
 */
package com.dalsaria.haqu.ui.history;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.callback.ItemFocusListener;
import com.dalsaria.haqu.provider.db.model.PlayRecordBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.util.ResourceUtils;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.view.RoundedBackground;

import java.lang.ref.WeakReference;
import java.util.List;

public class HistoryAdapter extends BaseRecyclerAdapter<PlayRecordBean, RecyclerView.ViewHolder> {
	/**
	 * Focus frame drawables are cached weakly and shared by every holder. When the garbage
	 * collector clears one, the focus handler loads it again from resources and caches it anew.
	 */
	private WeakReference<Drawable> titleFocusDrawable;
	private WeakReference<Drawable> headFocusDrawable;
	/**
	 * Receives click and focus events. It may be null, and each use checks for that.
	 */
	private ItemFocusListener callback;

	@Override
	protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createItemHolder only ever returns HistoryViewHolder instances.
		bindHolder((HistoryViewHolder) holder, position);
	}


	/**
	 * The list goes to the base adapter, which holds it in items. The callback may be null.
	 */
	public HistoryAdapter(Context context, List<PlayRecordBean> records, ItemFocusListener callback) {
		super(context, records);
		this.callback = callback;
	}

	@Override
	public int getItemCount() {
		// Eight fixed cells always come first, so an empty or null list gives 8 and a list of
		// three records gives 11.
		return null != items && items.size() > 0 ? items.size() + 8 : 8;
	}

	@Override
	public int getItemViewType(int position) {
		// Positions 0–3 map to type 0, positions 4–7 to type 2, and position 8 onward to type 1.
		// For example, position 5 gives 2 and position 8 gives 1.
		return position <= 3 ? 0 : (position > 7 ? 1 : 2);
	}

	protected HistoryViewHolder createHolder(ViewGroup parent, int viewType) {
		// Each view type builds a RelativeLayout root sized through the layout helper. Type 2
		// roots are not focusable, so focus skips the label rows.
		RelativeLayout itemView = null;
		switch (viewType) {
			case 0:
				itemView = new RelativeLayout(parent.getContext());
				itemView.setLayoutParams(RelativeLayoutHelper.createParams(0, 0, -1, -1));
				break;
			case 1:
				itemView = new RelativeLayout(parent.getContext());
				// Turning off clipping lets the focus shade, a child of this cell, draw outside
				// the cell's bounds.
				itemView.setClipChildren(false);
				itemView.setFocusable(true);
				itemView.setLayoutParams(RelativeLayoutHelper.createParams(0, 26, 360, 254));
				break;
			case 2:
				itemView = new RelativeLayout(parent.getContext());
				itemView.setFocusable(false);
				itemView.setLayoutParams(RelativeLayoutHelper.createParams(0, 50, 360, -1));
				break;
			default:
				break;
		}
		return new HistoryViewHolder(itemView, viewType);
	}

	protected void bindHolder(HistoryViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			case 0:
				bindMyItem(holder, position);
				break;
			case 1:
				bindVideoItem(holder, position);
				break;
			case 2:
				// Only the first label row, position 4, shows its text. Rows 5–7 keep the label
				// INVISIBLE, so they still take up space in the layout.
				holder.recordLabel.setVisibility(position == 4 ? View.VISIBLE : View.INVISIBLE);
				break;
			default:
				break;
		}
	}

	private void bindVideoItem(HistoryViewHolder holder, int position) {
		// Records start after the eight fixed cells: position 8 reads index 0 and position 10
		// reads index 2. When the record or its video item is null, the text and image are not
		// set, but the listeners below are still attached.
		PlayRecordBean bean = items.get(position - 8);
		if (null != bean && null != bean.videoItem) {
			VideoItemBean videoItem = bean.videoItem;
			holder.titleView.setText(videoItem.getTitle("SSS"));
			holder.durationView.setText(videoItem.getDuration("00:00"));
            ImageLoader.load(context, holder.bodyPic, videoItem.getPic("SSS")
					, 0, R.mipmap.icon_series_default);
		}
        // Each bind attaches new listeners that carry this bind's position, replacing the ones
        // from the holder's previous use.
        holder.bodyRoot.setOnClickListener(HistoryItemClickListener.create(this, position));
        holder.bodyRoot.setOnFocusChangeListener(HistoryTitleFocusListener.create(this, holder, position));
	}

	/**
	 * Reports a clicked record cell to the callback, passing its position twice along with the
	 * cell's parent and the cell itself.
	 */
	void onEntryClick(int position, View viewRoot) {
		if (null != callback) {
			callback.onItemFocused(position, position, (View) viewRoot.getParent(), viewRoot);
		}
	}

	void onTitleFocusChange(HistoryViewHolder holder, int position, View v, boolean hasFocus) {
		if (hasFocus) {
			Drawable drawable = null;
			// The cached drawable is reused while something else still references it. Otherwise it
			// is loaded and cached in a fresh weak reference.
			if (null != titleFocusDrawable && null != titleFocusDrawable.get()) {
				drawable = titleFocusDrawable.get();
			} else {
				drawable = ResourceUtils.getDrawable(R.mipmap.focus_home_hot_today);
				titleFocusDrawable = new WeakReference<>(drawable);
			}
			// A TextView runs its marquee only while selected. Setting the selected state with an
			// unlimited repeat count (-1) makes a long title scroll while the cell is focused.
			holder.titleView.setSelected(true);
			holder.titleView.setTextColor(Color.WHITE);
			holder.titleView.setMarqueeRepeatLimit(-1);
			holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			holder.titleBackground.setBackgroundResource(R.mipmap.bg_item_title);
			// If the drawable is null here, it is requested once more from resources before being
			// set as the shade.
			BackgroundUtil.setBackground(holder.bodyShade, null == drawable ? ResourceUtils.getDrawable(R.mipmap.focus_home_hot_today) : drawable);
		} else {
			// Losing focus restores the idle look: gray text, end ellipsis, the plain title
			// background colour and no shade.
			holder.titleView.setTextColor(Color.LTGRAY);
			holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
			holder.titleBackground.setBackgroundColor(ResourceUtils.getColor2(R.color.tv_bg_28));
			BackgroundUtil.setBackground(holder.bodyShade, null);
		}

		// The callback hears both focus gains and focus losses, with the cell root and the title
		// view, so it can animate in either direction.
		if (callback != null) {
			callback.onItemFocusedWithAnimation(position, position, holder.bodyRoot, holder.titleView, hasFocus);
		}
	}

	private void bindMyItem(HistoryViewHolder holder, int position) {
		// Each of the four fixed tiles gets its own image by position. Other positions never reach
		// this method, because only positions 0–3 are type 0.
		switch (position) {
			case 0:
				holder.headPic.setImageResource(R.mipmap.bg_my_login);
				break;
			case 1:
				holder.headPic.setImageResource(R.mipmap.bg_my_message);
				break;
			case 2:
				holder.headPic.setImageResource(R.mipmap.bg_my_like);
				break;
			case 3:
				holder.headPic.setImageResource(R.mipmap.bg_my_more);
				break;
			default:
				break;
		}
        // As with record cells, listeners are attached to the inner head layout, which is the view
        // that takes focus.
        holder.headLayout.setOnClickListener(HistoryMyClickListener.create(this, position));
        holder.headLayout.setOnFocusChangeListener(HistoryMyFocusListener.create(this, holder, position));
	}

	/**
	 * Here viewRoot is the head layout, so its parent is the holder's head root.
	 */
	void onMyItemClick(int position, View viewRoot) {
		if (null != callback) {
			callback.onItemFocused(position, position, (View) viewRoot.getParent(), viewRoot);
		}
	}

	/**
	 * Mirrors onTitleFocusChange for the four fixed tiles, but only toggles the shade frame before
	 * notifying the callback with the head root and head layout.
	 */
	void onMyHeadFocusChange(HistoryViewHolder holder, int position, View v, boolean hasFocus) {
		if (hasFocus) {
			Drawable drawable = null;
			if (null != headFocusDrawable && null != headFocusDrawable.get()) {
				drawable = headFocusDrawable.get();
			} else {
				drawable = ResourceUtils.getDrawable(R.mipmap.focus_my_head);
				headFocusDrawable = new WeakReference<>(drawable);
			}
			BackgroundUtil.setBackground(holder.headShade, null == drawable ? ResourceUtils.getDrawable(R.mipmap.focus_my_head) : drawable);
		} else {
			BackgroundUtil.setBackground(holder.headShade, null);
		}

		if (callback != null) {
			callback.onItemFocusedWithAnimation(position, position, holder.headRoot, holder.headLayout, hasFocus);
		}
	}


	/**
	 * Only the list reference is replaced. getItemCount and bindVideoItem read the new list on
	 * their next call, and no change notification is sent here.
	 */
	public void setRecords(List<PlayRecordBean> items) {
		this.items = items;
	}


    /**
     * Builds the child views in code for one view type, so only that type's fields are non-null:
     * head fields for type 0, body fields for type 1, and recordLabel otherwise.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView recordLabel;

        private ImageView headPic;
        private RelativeLayout headLayout;
        private RelativeLayout headRoot;
        private View headShade;

        private ImageView bodyPic;
        private View bodyShade;
        private RelativeLayout bodyRoot;
        private TextView durationView;
        private TextView titleView;
        private View titleBackground;

        HistoryViewHolder(View itemView, int viewType) {
            super(itemView);
            // Every root from createHolder is a RelativeLayout, so this cast holds for each type.
            RelativeLayout item = (RelativeLayout) itemView;
            switch (viewType) {
                case 0:
                    initMyHead(item);
                    break;
                case 1:
                    initMyBody(item);
                    break;
                default:
                    initRecordLabel(item);
                    break;
            }
        }

        private void initRecordLabel(RelativeLayout item) {
            recordLabel = new TextView(context);
            recordLabel.setTextColor(Color.WHITE);
            recordLabel.setTypeface(Typeface.DEFAULT_BOLD);
            recordLabel.setText("观看记录");
            recordLabel.setTextSize(ScreenUtil.scaleFont(30));
            recordLabel.setVisibility(View.INVISIBLE);
            item.addView(recordLabel, RelativeLayoutHelper.createParams(0, 0, -1, -1));
        }

        private void initMyHead(View itemView) {
            headRoot = (RelativeLayout) itemView;
            headLayout = new RelativeLayout(context);
            // The inner layout, not the root, takes focus and clicks. Disabled clipping lets its
            // shade child draw past its bounds.
            headLayout.setFocusable(true);
            headLayout.setClipChildren(false);
            headRoot.addView(headLayout, RelativeLayoutHelper.createParams(0, 0, 360, 200));

            headPic = new ImageView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            headPic.setLayoutParams(params);
            headPic.setId(R.id.item_my_head_pic_iv);
            headLayout.addView(headPic);

            headShade = new View(context);
            headLayout.addView(headShade);
            // The shade is added after the picture, so it draws on top of it.
            RelativeLayoutHelper.setLayoutRules(headShade, -30, -20, -30, -35, 484, 302, new int[0]);
        }

        private void initMyBody(RelativeLayout itemView) {
            bodyRoot = itemView;

            bodyPic = new ImageView(context);
            bodyPic.setScaleType(ImageView.ScaleType.FIT_XY);
            // This id anchors the title view below the picture.
            bodyPic.setId(R.id.item_my_body_pic_iv);
            bodyRoot.addView(bodyPic, RelativeLayoutHelper.createParams(0, 0, 360, 202));

            //底部title背景
            titleBackground = new View(context);
            titleBackground.setBackgroundColor(ResourceUtils.getColor2(R.color.tv_bg_28));
            bodyRoot.addView(titleBackground);
            RelativeLayoutHelper.setLayoutRules(titleBackground, 0, 202, 0, 0, -1, 52, new int[0]);

            // The shade is added after the picture and title background but before the title text.
            // The focus frame therefore covers the image while the title stays drawn above it.
            bodyShade = new View(context);
            bodyRoot.addView(bodyShade);
            RelativeLayoutHelper.setLayoutRules(bodyShade, -32, -20, -34, -36, 484, 364, new int[0]);

            titleView = new TextView(context);
            // Full width and scaled height, placed below the picture through its id.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, ScreenUtil.scaleHeight(52));
            lp.addRule(RelativeLayout.BELOW, R.id.item_my_body_pic_iv);
            titleView.setLayoutParams(lp);
            titleView.setSingleLine();
            // The repeat limit is set here in advance, and gaining focus switches the ellipsis to
            // marquee.
            titleView.setMarqueeRepeatLimit(-1);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setPadding(ScreenUtil.scaleWidth(20), 0, ScreenUtil.scaleWidth(20), 0);
            titleView.setTextSize(ScreenUtil.scaleFont(24));
            titleView.setTextColor(Color.LTGRAY);
            bodyRoot.addView(titleView);

            durationView = new TextView(context);
            BackgroundUtil.setBackground(durationView, RoundedBackground.create(ResourceUtils.getColor2(R.color.tv_time_bg_color), 2, 2));
            durationView.setTextColor(ResourceUtils.getColor2(R.color.tv_time_color));
            durationView.setGravity(Gravity.CENTER);
            durationView.setPadding(ScreenUtil.scaleMin(5), 0, ScreenUtil.scaleMin(5), 0);
            durationView.setTextSize(ScreenUtil.scaleFont(14));
            bodyRoot.addView(durationView);
            // The rule array pins the duration badge to the parent's right edge.
            RelativeLayoutHelper.setLayoutRules(durationView, 0, 10, 10, 0, -2, -2, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        }
    }
}
