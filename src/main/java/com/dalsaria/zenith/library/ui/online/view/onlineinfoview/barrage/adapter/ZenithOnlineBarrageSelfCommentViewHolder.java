/*
 * Shows one self-comment barrage row. The holder inflates its own layout and finds the text view
 * once. On each bind it looks up the view model at the bound position in the shared seizeAdapter,
 * joins the sender's nickname and speech with two spaces, and colors the nickname gold.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrage;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.dalsaria.zenith.library.util.ZenithTextUtil;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.SeizeInfo;

public class ZenithOnlineBarrageSelfCommentViewHolder extends SeizeViewHolder {

    private final com.wangjie.seizerecyclerview.a.c<ZenithOnlineBarrageVM> seizeAdapter;

    private final XZenithTextView contentTv;

    public ZenithOnlineBarrageSelfCommentViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.a.c<ZenithOnlineBarrageVM> seizeAdapter) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // attachment to the recycler.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_online_self_coment_barrage, parent, false));
        this.seizeAdapter = seizeAdapter;

        contentTv = (XZenithTextView) itemView.findViewById(R.id.item_online_selft_coment_barrage_content_tv);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizeInfo position) {
        // The item is fetched from seizeAdapter by index rather than taken from the holder
        // argument. If it is null, the text view keeps whatever text it last showed.
        ZenithOnlineBarrageVM item = seizeAdapter.getItem(position.getPosition());
        if (item != null) {
            ZenithOnlineBarrage model = item.getModel();

            String name = model.getNickName();

            // A null nickname becomes empty, so the line then starts with two spaces. For example,
            // "Ann" and "hi" give "Ann  hi".
            String content = (name == null ? "" : name)
                    + "  " + model.getSpeak();

            // The gold span runs from index 0 to the nickname length, which is 3 for "Ann", so
            // only the name is colored. With no nickname the span is empty.
            contentTv.setText(ZenithTextUtil.getSpannableString(
                    content, 0, name == null ? 0 : name.length(), ZenithResUtil.getColor(R.color.online_barrage_name_gold_color)));
        }

    }

}
