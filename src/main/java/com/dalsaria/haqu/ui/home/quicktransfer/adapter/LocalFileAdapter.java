/*
 * Shows UploadFile entries as focusable grid tiles built in code, each with a thumbnail, a focus
 * frame and a one-line name. createHolder builds each tile's root and FileHolder adds the child
 * views. bindHolder fills the name and image, then attaches a LocalFileFocusListener and a
 * LocalFileClickListener that call back into onItemFocusChanged and onItemClicked. Those restyle
 * the tile and report to the ItemFocusListener given at construction, which may be null.
 */
package com.dalsaria.haqu.ui.home.quicktransfer.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.ui.remotepush.entity.UploadFile;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;

import java.util.List;

public class LocalFileAdapter extends BaseRecyclerAdapter<UploadFile, RecyclerView.ViewHolder> {

    /**
     * May be null; focus changes then only restyle the tile and clicks do nothing.
     */
    private final ItemFocusListener itemListener;

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FileHolder) holder, position);
    }

    public LocalFileAdapter(Context context, List<UploadFile> items, ItemFocusListener listener) {
        super(context, items);
        this.itemListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only swaps the list reference; no notify call is made here, so the grid redraws only when
     * something else refreshes it.
     */
    public void setItems(List<UploadFile> items) {
        this.items = items;
    }

    protected FileHolder createHolder(ViewGroup parent, int viewType) {
        RelativeLayout root = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams;
        // Each tile is 300 by 260 design units, scaled to the screen, with 30-unit margins on
        // every side.
        layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(300), ScreenUtil.scaleHeight(260));
        layoutParams.setMargins(ScreenUtil.scaleWidth(30), ScreenUtil.scaleHeight(30), ScreenUtil.scaleWidth(30), ScreenUtil.scaleHeight(30));
        root.setLayoutParams(layoutParams);
        return new FileHolder(root);
    }

    protected void bindHolder(final LocalFileAdapter.FileHolder holder, final int position) {
        UploadFile uploadFile = items.get(position);
        if (uploadFile != null) {
            holder.nameText.setText(uploadFile.getName());
            // Type 0 loads from the entry's icon, types 1 and 2 from its file path with progress
            // and a 300 by 180 size matching the thumbnail, and any other type from progress
            // alone.
            switch (uploadFile.getFileType()) {
                case 0:
                    ImageLoader.load(context, holder.thumbnail, uploadFile.getIcon(), R.mipmap.icon_kuaichuan_default);
                    break;
                case 1:
                case 2:
                    ImageLoader.load(context, holder.thumbnail, uploadFile.getFilePath(), R.mipmap.icon_kuaichuan_default, uploadFile.getProgress(), 300, 180);
                    break;
                default:
                    ImageLoader.load(context, holder.thumbnail, uploadFile.getProgress(), 0);
                    break;
            }
        }
        // A null entry skips the text and image but still gets listeners; each bind replaces the
        // previous listeners so the captured position matches the current one.
        holder.root.setOnFocusChangeListener(LocalFileFocusListener.create(this, holder, position));
        holder.root.setOnClickListener(LocalFileClickListener.create(this, position));
    }

    void onItemFocusChanged(FileHolder holder, int position, View view, boolean hasFocus) {
        if (hasFocus) {
            BackgroundUtil.setBackground((View) holder.focusFrame, R.mipmap.icon_focus_local_file);
            // A marquee with repeat limit -1 scrolls forever; setSelected(true) is what lets a
            // TextView marquee actually run.
            holder.nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.nameText.setMarqueeRepeatLimit(-1);
            holder.nameText.setTextColor(Color.WHITE);
            holder.nameText.setSelected(true);
        } else {
            // Losing focus clears the frame and goes back to the grey, end-ellipsized text that
            // initViews sets.
            BackgroundUtil.setBackground(holder.focusFrame, null);
            holder.nameText.setTextColor(0xff999999);
            holder.nameText.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (itemListener != null) {
            // The position goes in both index arguments, and view is the tile root, so its parent
            // is the RecyclerView.
            itemListener.onItemFocusedWithAnimation(position, position, (View) view.getParent(), (View) view, hasFocus);
        }
    }

    void onItemClicked(int position, View view) {
        if (itemListener != null) {
            // Clicks report the same way but through onItemFocused, without the focus flag.
            itemListener.onItemFocused(position, position, (View) view.getParent(), (View) view);
        }
    }

    class FileHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout root;
        private ImageView thumbnail;
        private TextView nameText;
        private View focusFrame;

        public FileHolder(View itemView) {
            super(itemView);
            this.root = (RelativeLayout) itemView;
            this.root.setFocusable(true);
            // Lets child views draw past the root's bounds.
            this.root.setClipChildren(false);
            initViews(root);
        }

        private void initViews(RelativeLayout viewGroup) {
            RelativeLayout.LayoutParams layoutParams;
            //缩略显示图
            thumbnail = new ImageView(context);
            // The id lets nameText be placed BELOW the thumbnail.
            thumbnail.setId(R.id.activity_local_file_item_tv);
            thumbnail.setBackgroundResource(R.mipmap.icon_kuaichuan_default);
            layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(300), ScreenUtil.scaleHeight(180));
            thumbnail.setLayoutParams(layoutParams);
            viewGroup.addView(thumbnail);
            //选上边框
            focusFrame = new View(context);
            // Added after the thumbnail so it is drawn on top of it.
            viewGroup.addView(focusFrame);
            RelativeLayoutHelper.setLayoutRules(focusFrame,-18, -19, -18, -7,416,220);
            //名称
            nameText = new TextView(context);
            nameText.setTextSize(ScreenUtil.scaleFont(30));
            nameText.setTextColor(0xff999999);
            nameText.setSingleLine(true);
            nameText.setEllipsize(TextUtils.TruncateAt.END);
            nameText.setGravity(Gravity.CENTER_HORIZONTAL);
            layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(300), RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ScreenUtil.scaleHeight(26), 0, 0);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.activity_local_file_item_tv);
            nameText.setLayoutParams(layoutParams);
            viewGroup.addView(nameText);
        }
    }
}
