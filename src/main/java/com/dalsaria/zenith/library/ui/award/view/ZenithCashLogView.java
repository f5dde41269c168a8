/*
 * Shows a user's cash log as a vertical list, or an empty-state panel when there are no entries.
 * init inflates the layout and wraps a single inner CashLogSeizeAdapter in a SeizeRecyclerAdapter
 * set on the recycler view. setCashLogItems switches visibility between the empty panel and the
 * title plus list, hands the list to that adapter and asks it to redraw. Each row holder reads its
 * entry back from the adapter's list by position and swaps its background and text colours as it
 * gains or loses focus.
 */
package com.dalsaria.zenith.library.ui.award.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.palaemon.ZenithPalaemonHelper;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithVerticalRecyclerView;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.dalsaria.zenith.library.ui.award.vm.ZenithCashLogItemVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.SeizeItem;
import com.wangjie.seizerecyclerview.SeizeInfo;

import java.util.List;

public class ZenithCashLogView extends XZenithRelativeLayout {
  private XZenithRelativeLayout recordNoneRoot;
  private XZenithTextView recordTitleTv;
  private XZenithVerticalRecyclerView recordRv;
  /**
   * Kept as a field so setCashLogItems feeds the same adapter that init registered.
   */
  private CashLogSeizeAdapter cashLogSeizeAdapter;

  public ZenithCashLogView(Context context) {
    super(context);
    init();
  }

  public ZenithCashLogView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ZenithCashLogView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.zenith_view_award_money_record, this);

    recordNoneRoot = (XZenithRelativeLayout) findViewById(R.id.view_zenith_award_record_none_root);
    recordTitleTv = (XZenithTextView) findViewById(R.id.view_zenith_award_record_title_tv);
    recordRv = (XZenithVerticalRecyclerView) findViewById(R.id.view_zenith_award_record_rv);

    SeizeRecyclerAdapter seizeRecyclerAdapter = new SeizeRecyclerAdapter();
    cashLogSeizeAdapter = new CashLogSeizeAdapter();
    // The composite adapter holds only this one item adapter, so every row in the list comes from
    // it.
    seizeRecyclerAdapter.addAdapters(new SeizeItem[]{cashLogSeizeAdapter});
    recordRv.setAdapter(seizeRecyclerAdapter);
  }

  public void setCashLogItems(List<ZenithCashLogItemVM> cashLogItems) {

    if (CollectionUtil.isEmpty(cashLogItems)) {
      recordNoneRoot.setVisibility(VISIBLE);
      recordTitleTv.setVisibility(GONE);
      recordRv.setVisibility(GONE);
    } else {
      recordNoneRoot.setVisibility(GONE);
      recordTitleTv.setVisibility(VISIBLE);
      recordRv.setVisibility(VISIBLE);
    }

    // The list is passed on even when empty, so the row count follows it and old rows are cleared;
    // the adapter keeps the caller's list object itself, so later changes to that list show up at
    // the next redraw.
    cashLogSeizeAdapter.setLogData(cashLogItems);
    cashLogSeizeAdapter.notifyDataSetChanged();
  }

  private class CashLogSeizeAdapter extends SeizeAdapter {
    /**
     * Null until setLogData is first called; getSourceItemCount reports 0 in that state.
     */
    private List<ZenithCashLogItemVM> cashLogItems;

    public void setLogData(List<ZenithCashLogItemVM> cashLogItems) {
      this.cashLogItems = cashLogItems;
    }

    /**
     * Appends into the list last given to setLogData, so that list must be non-null and mutable,
     * and the caller's list changes too; no redraw is requested here.
     */
    public void addList(List<ZenithCashLogItemVM> cashLogItems) {
      this.cashLogItems.addAll(cashLogItems);
    }

    public List<ZenithCashLogItemVM> getLogData() {
      return cashLogItems;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
      // viewType is ignored because every row uses the same cash log item layout.
      return new CashLogSeizeViewHolder(this, parent);
    }

    @Override
    public Object getItem(int position) {
      return cashLogItems.get(position);
    }

    @Override
    public int getSourceItemCount() {
      return cashLogItems != null ? cashLogItems.size() : 0;
    }

  }

  private class CashLogSeizeViewHolder extends SeizeViewHolder implements
      View.OnFocusChangeListener {
    /**
     * The holder keeps its adapter so that binding can read the current list by position.
     */
    private CashLogSeizeAdapter cashLogSeizeAdapter;
    private XZenithTextView timeTv;
    private XZenithTextView moneyTv;
    private XZenithTextView statusTv;

    public CashLogSeizeViewHolder(CashLogSeizeAdapter cashLogSeizeAdapter, ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.zenith_item_cash_log, parent, false));
      this.cashLogSeizeAdapter = cashLogSeizeAdapter;
      timeTv = (XZenithTextView) itemView.findViewById(R.id.item_cash_log_time_tv);
      moneyTv = (XZenithTextView) itemView.findViewById(R.id.item_cash_log_money_tv);
      statusTv = (XZenithTextView) itemView.findViewById(R.id.item_cash_log_status_tv);
      ((XZenithRelativeLayout) itemView).setOnFocusBgRes(ZenithPalaemonHelper.FOCUSED_ROUND.get());
      itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizeInfo itemInfo) {
      // Reads the row by itemInfo.getPosition() from the adapter's live list, so that list must not shrink
      // between the count query and binding.
      ZenithCashLogItemVM logItemVM = cashLogSeizeAdapter.getLogData().get(itemInfo.getPosition());
      if (logItemVM != null) {
        timeTv.setText(logItemVM.getCallTimeStr());
        // The model's money value is appended to a yuan sign as it converts to text, with no
        // formatting, so a value of 12.5 shows as ¥12.5.
        moneyTv.setText("¥" + logItemVM.getModel().getMoney());
        statusTv.setText(logItemVM.getStatusStr());
      }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      // Focused rows get the ranking focus background, white text and a selected status view;
      // unfocused rows drop the background and return to gray 0xFF666666 text.
      if (hasFocus) {
        ZenithResUtil
            .setDrawable(itemView,
                ZenithResUtil.getDrawable(R.drawable.shape_ranking_item_focus_bg));
        timeTv.setTextColor(ZenithResUtil.getColor(R.color.white));
        moneyTv.setTextColor(ZenithResUtil.getColor(R.color.white));
        statusTv.setTextColor(ZenithResUtil.getColor(R.color.white));
        statusTv.setSelected(true);
      } else {
        ZenithResUtil.setDrawable(itemView, null);
        timeTv.setTextColor(0xFF666666);
        moneyTv.setTextColor(0xFF666666);
        statusTv.setTextColor(0xFF666666);
        statusTv.setSelected(false);
      }
    }
  }
}
