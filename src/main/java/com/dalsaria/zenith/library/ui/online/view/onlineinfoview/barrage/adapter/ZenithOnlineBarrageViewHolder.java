/*
 * Renders one normal barrage row. It inflates the row layout and caches its text view. Each bind
 * then reads the view model at the bound position from the shared seizeAdapter, builds "nickname,
 * two spaces, speech", and colors the nickname gold.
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

public class ZenithOnlineBarrageViewHolder extends SeizeViewHolder {

    private final com.wangjie.seizerecyclerview.a.c<ZenithOnlineBarrageVM> seizeAdapter;

    private final XZenithTextView contentTv;

    public ZenithOnlineBarrageViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.a.c<ZenithOnlineBarrageVM> seizeAdapter) {
        // The layout is inflated against the parent with attachToRoot false, so the recycler stays
        // in charge of adding the view.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_online_barrage, parent, false));
        this.seizeAdapter = seizeAdapter;

        contentTv = (XZenithTextView) itemView.findViewById(R.id.item_online_barrage_content_tv);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizeInfo position) {
        // The holder argument is ignored and the item is read by position. A null result skips the
        // bind and leaves the previous text in place.
        ZenithOnlineBarrageVM item = seizeAdapter.getItem(position.getPosition());
        if (item != null) {
            ZenithOnlineBarrage model = item.getModel();

            String name = model.getNickName();

            // A missing nickname is replaced by an empty string, so "" plus "hello" yields "
            // hello".
            String content = (name == null ? "" : name)
                    + "  " + model.getSpeak();

            // The colored range is 0 to the name's length. "Bob" colors indexes 0 to 3, and a null
            // name gives the range 0 to 0, so nothing is colored.
            contentTv.setText(ZenithTextUtil.getSpannableString(
                    content, 0, name == null ? 0 : name.length(), ZenithResUtil.getColor(R.color.online_barrage_name_gold_color)));
        }

    }

}
