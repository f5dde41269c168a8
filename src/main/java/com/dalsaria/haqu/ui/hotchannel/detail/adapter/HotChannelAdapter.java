/*
 * Drives a vertical list for a channel detail screen. Adapter position 0 becomes a header holder
 * that shows the channel logo, title, video count and description. Every later position becomes a
 * row holder that wraps a horizontal DBHorizontalRecyclerView with its own VideoListAdapter. All
 * views are built in code and sized through ScreenUtil. On bind, each row adapter receives that
 * row's video list and its outer position as row index, so callbacks from the inner adapter name
 * both row and card. Keys the inner list leaves unhandled come back through dispatchKey, which
 * turns up and down presses into ItemFocusListener calls and animates a right press on the last
 * card.
 */
package com.dalsaria.haqu.ui.hotchannel.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.callback.ItemFocusListener;
import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HotChannelAdapter extends BaseRecyclerAdapter<HotChannelBean.ChannelBean, RecyclerView.ViewHolder> {
    /**
     * This adapter's key handling uses this listener, and buildRow hands it to each
     * VideoListAdapter it creates, so one listener sees row-level key events as well as card focus
     * and click events. It may be null; every call site here and in VideoListAdapter checks for
     * that.
     */
    private ItemFocusListener itemListener;
    /**
     * RecyclerView行内间距
     */
    private RecyclerView.ItemDecoration offsetDecoration = new RecyclerView.ItemDecoration() {

        // One decoration instance is added to every row list and runs for each child of that row.
        // In each row only the card at adapter position 0 gets a left offset, and the other cards
        // get no extra offset from it.
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // For a view that is being removed, getChildAdapterPosition returns NO_POSITION (-1),
            // which falls through with no offset.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                //只为第一项设定左边距
                outRect.left = ScreenUtil.scaleMin(40);
            }
        }
    };

    /**
     * Both hooks delegate to the typed helpers below. The cast in bindItemHolder holds because
     * createHolder only ever returns HotChannelViewHolder.
     */
    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((HotChannelAdapter.HotChannelViewHolder) holder, position);
    }

    /**
     * The listener is stored before any holder exists. buildRow reads this field when each row
     * adapter is created, and no setter exists to replace it later.
     */
    public HotChannelAdapter(Context context, List<HotChannelBean.ChannelBean> items, ItemFocusListener listener) {
        super(context, items);
        itemListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows nothing instead of failing.
        return items != null ? items.size() : 0;
    }

    /**
     * The type 1 container is made non-focusable so D-pad focus does not stop on the header. The
     * type 2 container turns child clipping off so the row's contents may draw past its bounds.
     * Either container starts empty, and HotChannelViewHolder fills it according to the same type.
     */
    protected HotChannelViewHolder createHolder(ViewGroup parent, int viewType) {
        RelativeLayout holderView = null;
        switch (viewType) {
            case 1:
                holderView = new RelativeLayout(parent.getContext());
                holderView.setFocusable(false);
                holderView.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 2:
                holderView = new RelativeLayout(parent.getContext());
                holderView.setClipChildren(false);
                holderView.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
        }
        return new HotChannelViewHolder(holderView, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header and every other position is a row. A list of n channels
        // therefore shows one header and n-1 rows; for example, 3 items give types 1, 2 and 2.
        return position == 0 ? 1 : 2;
    }

    protected void bindRow(final HotChannelAdapter.HotChannelViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                // The header reads its data from the first bean of the list. A null bean skips
                // binding entirely.
                HotChannelBean.ChannelBean hotChannelBean = items.get(position);
                if (hotChannelBean != null) {
                    //------------------------------装配头部数据------------------
                    ImageLoader.load(context, holder.headImage, hotChannelBean.getLogo(), R.mipmap.icon_hot_channel_login_default);
                    holder.titleView.setText(hotChannelBean.getTitle());
                    // The count label joins getNum() between two fixed text parts; a count of 12
                    // is shown with 12 in the middle.
                    holder.numView.setText("共" + hotChannelBean.getNum() + "个视频");
                    holder.descView.setText(hotChannelBean.getDescription());
                }
                break;
            case 2:
                //------------------------------装配行数据------------------
                if (items.get(position).getItems() != null && items.get(position).getItems().size() > 0) {
                    // The row index is the outer adapter position. VideoListAdapter passes it in
                    // every listener call, so the listener can tell which row a card belongs to.
                    holder.rowAdapter.setRowIndex(position);
                    holder.rowAdapter.setItems(items.get(position).getItems());
                    holder.rowAdapter.notifyDataSetChanged();
                    // The lambda captures this bind's holder and position. It is set again on
                    // every bind, so a recycled holder reports its current row rather than the one
                    // it showed before.
                    holder.rowList.setOnUnhandledKeyListener((event) -> {
                        return onRowKey(holder, position, event);
                    });
                } else {
                    // An empty or null video list still resets the row. The inner adapter gets a
                    // fresh empty list and the key listener is cleared, so a recycled holder
                    // neither shows nor reacts to the previous row's videos.
                    holder.rowAdapter.setRowIndex(position);
                    holder.rowAdapter.setItems(new ArrayList<>());
                    holder.rowAdapter.notifyDataSetChanged();
                    holder.rowList.setOnUnhandledKeyListener(null);
                }
                break;
        }
    }

    /**
     * Always returns false, so this listener never reports the key as consumed, even when
     * dispatchKey acted on it.
     */
    boolean onRowKey(HotChannelViewHolder holder, int position, KeyEvent event) {
        dispatchKey(holder.rowList, event,position);
        return false;
    }

    /**
     * 处理行内未消费的按键：最后一项按右键时播放动画，上下键通知监听器
     */
    private void dispatchKey(DBHorizontalRecyclerView listView, KeyEvent event, int position) {
        RecyclerView.Adapter adapter = listView.getAdapter();
        // Only the first event of a press (repeat count 0) is handled, so holding right on the
        // last card animates once rather than repeatedly.
        if (adapter == null || event.getRepeatCount() != 0) {
            return;
        }

        // The last-card check uses the inner adapter's count, which VideoListAdapter caps at 4;
        // with 7 videos, the selected index must be 3. Up calls onPositionChanged and down calls
        // onItemClicked, each with the outer row position and the selected card index. Key-up
        // events match no branch.
        if (listView.getSelectedPosition() == adapter.getItemCount() - 1 && event
                .getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            AnimationUtils.slideView(listView.getLayoutManager()
                            .findViewByPosition(listView.getSelectedPosition()),
                    true, true);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (itemListener != null) {
                itemListener.onPositionChanged(position,listView.getSelectedPosition());
            }
        }
        else if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (itemListener != null)
                itemListener.onItemClicked(position,listView.getSelectedPosition());
        }
    }

    /**
     * 追加数据，列表为空时直接替换
     */
    public void addItems(List<HotChannelBean.ChannelBean> nextItem) {
        // When the current list has entries, the new ones are appended in place, and that list may
        // be the same object the caller passed to the constructor. When the list is null or empty,
        // the argument list itself is kept. No change notification is sent here, so the caller
        // refreshes the view.
        if (items != null && items.size() > 0)
            items.addAll(nextItem);
        else
            items = nextItem;
    }

    /**
     * One holder class serves both view types. Type 1 fills only the header views and type 2 fills
     * only rowList and rowAdapter, leaving the other set null, so bindRow must pick its branch by
     * the same view type the holder was built with.
     */
    class HotChannelViewHolder extends RecyclerView.ViewHolder {
        private DBHorizontalRecyclerView rowList;
        private VideoListAdapter rowAdapter;

        //head start
        private ImageView headImage;
        private TextView titleView;
        private TextView numView;
        private TextView descView;
        private ImageView logoView;
        //head end

        HotChannelViewHolder(View itemView, int type) {
            super(itemView);
            RelativeLayout holderView = (RelativeLayout) itemView;
            switch (type) {
                case 1:
                    buildHeader(holderView);
                    break;
                case 2:
                    buildRow(holderView);
                    break;
            }
        }

        private void buildHeader(RelativeLayout holderView) {
            // The header block is 400 scaled units high. The setId calls on its children matter
            // because the RIGHT_OF and BELOW rules of later siblings refer to those ids within
            // this same layout.
            RelativeLayout headLayout = new RelativeLayout(context);
            headLayout.setId(R.id.hot_channel_rl_head);
            headLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.scaleHeight(400)));
            holderView.addView(headLayout);
            {
                // A 200x200 rounded background sits behind the 186x186 logo. The logo's left and
                // top margins are 7 larger (202-195, 87-80), which centres it and leaves a 7-unit
                // ring on each side, since 200-186 = 14.
                ImageView iv = new ImageView(context);
                RelativeLayout.LayoutParams rt = new RelativeLayout.LayoutParams(
                        ScreenUtil.scaleWidth(200),
                        ScreenUtil.scaleHeight(200));
                rt.setMargins(
                        ScreenUtil.scaleWidth(195),
                        ScreenUtil.scaleHeight(80),
                        ScreenUtil.scaleWidth(50),
                        ScreenUtil.scaleHeight(80));
                iv.setLayoutParams(rt);
                iv.setBackgroundResource(R.drawable.shape_round);
                headLayout.addView(iv);
                //----------------head 图片-------------
                headImage = new ImageView(context);
                headImage.setId(R.id.hot_channel_iv_head);
                rt = new RelativeLayout.LayoutParams(
                        ScreenUtil.scaleWidth(186),
                        ScreenUtil.scaleHeight(186));
                rt.setMargins(
                        ScreenUtil.scaleWidth(202),
                        ScreenUtil.scaleHeight(87),
                        ScreenUtil.scaleWidth(50),
                        ScreenUtil.scaleHeight(80));
                headImage.setLayoutParams(rt);
                headImage.setScaleType(ImageView.ScaleType.FIT_XY);
                headLayout.addView(headImage);
            }

            //-------------------title---------------------
            {
                titleView = new TextView(context);
                titleView.setId(R.id.hot_channel_tv_title);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setTextSize(ScreenUtil.scaleFont(48));
                titleView.setTextColor(Color.WHITE);
                RelativeLayout.LayoutParams rt = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                rt.setMargins(
                        0,
                        ScreenUtil.scaleHeight(110),
                        0,
                        ScreenUtil.scaleHeight(40));
                // The title is placed to the right of the logo, so the logo's id must already be
                // set.
                rt.addRule(RelativeLayout.RIGHT_OF, R.id.hot_channel_iv_head);
                titleView.setLayoutParams(rt);
                headLayout.addView(titleView);
            }

            //-------------------num---------------------
            {
                numView = new TextView(context);
                numView.setTextSize(ScreenUtil.scaleFont(30));
                numView.setTextColor(Color.LTGRAY);
                RelativeLayout.LayoutParams rt = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The count sits to the right of the title with a top margin of 130 against the
                // title's 110, so it starts 20 units lower.
                rt.setMargins(
                        ScreenUtil.scaleWidth(40),
                        ScreenUtil.scaleHeight(130),
                        0,
                        0);
                rt.addRule(RelativeLayout.RIGHT_OF, R.id.hot_channel_tv_title);
                numView.setLayoutParams(rt);
                headLayout.addView(numView);
            }

            //-------------------description---------------------
            {
                descView = new TextView(context);
                descView.setTextSize(ScreenUtil.scaleFont(30));
                descView.setTextColor(Color.LTGRAY);
                descView.setMaxLines(2);
                descView.setLineSpacing(ScreenUtil.scaleHeight(16), 1);
                RelativeLayout.LayoutParams rt = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The description reserves 585 units on the right, which is more than the logo's
                // 274 width plus its 165 margin (439). It is placed below the title and right of
                // the logo, and is limited to two lines.
                rt.setMargins(
                        0,
                        0,
                        ScreenUtil.scaleWidth(585),
                        0);
                rt.addRule(RelativeLayout.BELOW, R.id.hot_channel_tv_title);
                rt.addRule(RelativeLayout.RIGHT_OF, R.id.hot_channel_iv_head);
                descView.setLayoutParams(rt);
                headLayout.addView(descView);
            }

            //-------------------logo---------------------
            {
                logoView = new ImageView(context);
                logoView.setImageResource(R.mipmap.icon_logo);
                RelativeLayout.LayoutParams rt = new RelativeLayout.LayoutParams(
                        ScreenUtil.scaleWidth(274),
                        ScreenUtil.scaleHeight(40));
                rt.setMargins(
                        0,
                        ScreenUtil.scaleHeight(118),
                        ScreenUtil.scaleWidth(165),
                        0);
                // The brand logo aligns to the header's right edge, independent of the other
                // header views.
                rt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                logoView.setLayoutParams(rt);
                headLayout.addView(logoView);
            }

        }

        private void buildRow(RelativeLayout holderView) {
            // Each row holder owns one VideoListAdapter, which starts with an empty list and is
            // refilled in bindRow. Padding and child clipping are turned off so cards and their
            // focus frames can draw past the list's padding and bounds.
            rowList = new DBHorizontalRecyclerView(context);
            rowList.setClipToPadding(false);
            rowList.setClipChildren(false);
            rowList.setUseOriginKeyDownTime(true);
            rowList.addItemDecoration(offsetDecoration);
            rowAdapter = new VideoListAdapter(context, new ArrayList<>(),itemListener);
            rowList.setAdapter(rowAdapter);
            // The row height of 254 equals the body height each card sets in VideoListAdapter.
            RelativeLayout.LayoutParams rt = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.scaleHeight(254));
            rt.setMargins(
                    ScreenUtil.scaleWidth(125),
                    ScreenUtil.scaleHeight(15),
                    ScreenUtil.scaleWidth(155),
                    ScreenUtil.scaleHeight(15));
            rowList.setLayoutParams(rt);
            holderView.addView(rowList);
        }
    }
}
