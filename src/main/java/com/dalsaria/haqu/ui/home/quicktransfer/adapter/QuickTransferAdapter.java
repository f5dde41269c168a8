/*
 * Lays out QuickTransferItemBean entries as focusable dark grey tiles built in code, each with a
 * focus frame, a centred picture and a title near the bottom. bindHolder fills the picture and
 * title, then attaches a QuickTransferFocusListener and an ItemClickListener that route back to
 * onItemFocusChanged and onItemClicked. Those toggle the frame and forward the event to the
 * ItemFocusListener, tagging it with sourceType.
 */
package com.dalsaria.haqu.ui.home.quicktransfer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.callback.ItemFocusListener;
import com.dalsaria.haqu.provider.net.http.model.QuickTransferItemBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;

import java.util.List;

public class QuickTransferAdapter extends BaseRecyclerAdapter<QuickTransferItemBean, RecyclerView.ViewHolder> {

    /**
     * Sent as the first argument of both ItemFocusListener calls here.
     */
    private int sourceType ;
    /**
     * May be null, in which case focus changes only toggle the frame and clicks do nothing.
     */
    private ItemFocusListener itemListener ;

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemHolder)holder, position);
    }

    public QuickTransferAdapter(Context context, List<QuickTransferItemBean> items, ItemFocusListener listener){
        super(context,items);
        this.itemListener = listener ;
    }


    protected ItemHolder createHolder(ViewGroup parent, int viewType){
        RelativeLayout root = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams ;
        // Tiles are 476 by 300 design units, scaled, with 45-unit left and 40-unit top margins and
        // none on the right or bottom.
        layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(476), ScreenUtil.scaleHeight(300));
        layoutParams.setMargins(ScreenUtil.scaleWidth(45),ScreenUtil.scaleHeight(40),0,0) ;
        root.setLayoutParams(layoutParams);
        return new ItemHolder(root);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected void bindHolder(final ItemHolder holder, final int position){
        // The guard only skips filling; listeners are attached either way, each bind replacing the
        // old ones with the current position.
        if(this.items != null && this.items.size()>0){
            // getPicResource is used as a drawable resource id.
            holder.picture.setImageResource(this.items.get(position).getPicResource());
            holder.title.setText(items.get(position).getItemName());
        }
        holder.root.setOnFocusChangeListener(QuickTransferFocusListener.create(this,holder, position));
        holder.root.setOnClickListener(ItemClickListener.create(this, position));
    }

    void onItemFocusChanged(ItemHolder holder, int position, View view, boolean hasFocus){
        if (hasFocus) {
            // Only the frame changes; the picture and title keep their look in both states.
            BackgroundUtil.setBackground((View) holder.focusFrame, R.mipmap.icon_focus_item_quick_transfer);
        } else {
            BackgroundUtil.setBackground(holder.focusFrame, null);
        }
        if (itemListener != null) {
            // The root's parent is passed as the parent and the root as the view, like onItemClicked,
            // which passes the clicked view's parent.
            itemListener.onItemFocusedWithAnimation(sourceType, position, (View) holder.root.getParent(), holder.root, hasFocus);
        }
    }

    void onItemClicked(int position,View view){
        if (itemListener != null) {
            // view is the tile root, so its parent is the RecyclerView holding the tiles.
            itemListener.onItemFocused(sourceType,position, (View)view.getParent(),view);
        }
    }


    class ItemHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout root;
        private View focusFrame;
        private ImageView picture;
        private TextView title;

        public ItemHolder(View itemView) {
            super(itemView);
            this.root = (RelativeLayout) itemView;
            this.root.setFocusable(true);
            // Lets children draw past the root's bounds.
            this.root.setClipChildren(false);
            // Dark grey fill that stays under the frame whether or not the tile has focus.
            this.root.setBackgroundColor(0xff4d4d4d);
            initViews(root);
        }

        private void initViews(RelativeLayout viewGroup) {
            RelativeLayout.LayoutParams layoutParams;
            //选上边框
            focusFrame = new View(context);
            // Added first, so the picture and title are drawn over the frame.
            viewGroup.addView(focusFrame);
            RelativeLayoutHelper.setLayoutRules(focusFrame,-20,-20,-20,-20, 570,376);
            //条目图片
            picture = new ImageView(context);
            picture.setId(R.id.quick_transfer_item_pic) ;
            layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(183), ScreenUtil.scaleHeight(134));
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Centred horizontally, 60 scaled units below the top.
            layoutParams.setMargins(0, ScreenUtil.scaleHeight(60), 0, 0);
            picture.setLayoutParams(layoutParams);
            viewGroup.addView(picture);
            //条目标题
            title = new TextView(context);
            title.setTextSize(ScreenUtil.scaleFont(32));
            title.setTextColor(Color.WHITE);
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The 28 bottom margin is in raw pixels; with ALIGN_PARENT_BOTTOM it sets the gap
            // under the title.
            layoutParams.setMargins(0, 0, 0, 28);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            title.setLayoutParams(layoutParams);
            viewGroup.addView(title);
        }
    }
}
