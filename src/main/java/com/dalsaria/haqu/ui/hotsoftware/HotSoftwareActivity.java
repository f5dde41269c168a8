/*
 * Screen showing three rows of software (types 0, 1, 2), each showing one page of entries at a
 * time. Rows cycle through their pages on request. The presenter loads data and calls back into
 * showHotSoftware or onLoadFailed. Download events from RxBus are matched to the entry with the
 * same id. Its progress and state are copied onto that bean on a background scheduler. The adapter
 * row is then refreshed on the main thread, but only when the bean's page is the one shown. Event
 * registration happens in onCreate and is undone in onDestroy.
 */
package com.dalsaria.haqu.ui.hotsoftware;

import io.reactivex.Flowable;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.event.ApkEvent;
import com.dalsaria.haqu.provider.db.model.ApkInfo;
import com.dalsaria.haqu.provider.net.http.model.HotSoftwareAdapterData;
import com.dalsaria.haqu.provider.net.http.model.HotSoftwareBean;
import com.dalsaria.haqu.rx.bus.RxBus;
import com.dalsaria.haqu.rx.model.EventValue;
import com.dalsaria.haqu.rx.scheduler.provider.SchedulerProvider;
import com.dalsaria.haqu.ui.base.activity.BaseActivity;
import com.dalsaria.haqu.ui.hotsoftware.adapter.HotSoftwareAdapter;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import android.support.v4.util.ObjectsCompat;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.utils.search.SearchUtils;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.xfunc.utils.ObservableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HotSoftwareActivity extends BaseActivity implements HotSoftwareContract.IHotSoftwareViewer, HotSoftwareContract.OnItemActionListener {
    private static final String TAG = HotSoftwareActivity.class.getSimpleName();
    private RelativeLayout rootLayout;
    private HotSoftwarePresenter presenter;
    /**
     * Kept so unbindEvents can unregister the same Flowable it received from RxBus.
     */
    private Flowable<ApkEvent> eventSubject;
    private HotSoftwareAdapter adapter;
    /**
     * Null until the presenter delivers data; the event pipeline drops events while it is null.
     */
    private HotSoftwareAdapterData adapterData;

    /**
     * For each row, the index of the shown page; its partner field below is the last valid index
     * (page count minus one). Indices survive a retry because loadData does not reset them.
     */
    private int pageIndexA = 0;
    private int maxPageA;
    private int pageIndexB = 0;
    private int maxPageB;
    private int pageIndexC = 0;
    private int maxPageC;
    /**
     * One page per row in order A, B, C, so a list index equals the row type and the adapter
     * position.
     */
    private List<List<HotSoftwareBean.SoftwareBean>> displayLists;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_software);

        //Init-Presenter
        presenter = new HotSoftwarePresenter(this);
        //DownLoad-Observable
        bindEvents();

        setOnRetryListener(this);

        // Must run before loadData, because showLoading needs rootLayout and showHotSoftware needs
        // the adapter.
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no further event reaches a destroyed activity.
        unbindEvents();
        super.onDestroy();
    }

    private void bindEvents() {
        eventSubject = RxBus.get().register(ApkEvent.class);
        // Lookup and bean mutation run on the background scheduler, and events with no matching
        // entry are filtered out as null. Only the UI work moves to the main thread.
        eventSubject
                .observeOn(SchedulerProvider.background())
                .filter(this::hasAdapterData)
                .map(this::createPageEvent)
                .filter((EventValue eventValue) -> eventValue != null)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new io.reactivex.subscribers.DisposableSubscriber() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast; the map step above produces EventValue objects whose
                        // value is a SoftwareBean.
                        EventValue<Integer, HotSoftwareBean.SoftwareBean> eventValue = (EventValue<Integer, HotSoftwareBean.SoftwareBean>) o;
                        boolean isCorrectPage = false;
                        HotSoftwareBean.SoftwareBean value = eventValue.value;
                        // 104: download failed
                        if (value.getState() == 104) {
                            presenter.onDownloadError(value.getAppid());
                            // The failure toast and presenter callback fire even when the bean's
                            // page is not on screen.
                            ToastUtils.showToast(HotSoftwareActivity.this, "下载出现异常,请确保有充足的空间下载");
                        }
                        // Chooses whether to refresh. Example: a bean with type 1 and page 2 while
                        // pageIndexB is 0 updates the bean only; the row redraws once the user
                        // cycles to page 2.
                        switch (value.getType()) {
                            case 0:
                                isCorrectPage = value.page == pageIndexA;
                                break;
                            case 1:
                                isCorrectPage = value.page == pageIndexB;
                                break;
                            case 2:
                                isCorrectPage = value.page == pageIndexC;
                                break;
                        }

                        if (isCorrectPage) {
                            // The payload lets the adapter do a partial rebind of the row instead
                            // of a full one.
                            adapter.notifyItemChanged(value.getType(), "refreshSingleItem");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError the subscription ends, so later download events no longer
                        // update this screen.
                        Log.e(TAG, "更新UI错误" + e.getMessage());
                    }
                });
    }

    /**
     * The event itself is ignored; only whether data has arrived matters.
     */
    boolean hasAdapterData(ApkEvent apkEvent) {
        return adapterData != null;
    }

    /**
     * Looks up the current page of the event's row and finds the bean whose appid, parsed as a
     * Long, equals the event's id. The ApkInfo progress and status are copied onto the found bean,
     * so the adapter later reads the new values from the same object. getTypeList returns null for
     * an unknown type or id.
     */
    EventValue createPageEvent(ApkEvent apkEvent) {
        return ObservableUtils.peek(
                SearchUtils
                        .find(
                                Long.valueOf(apkEvent.getApkInfo().getId()),
                                adapterData.getTypeList(apkEvent.getApkInfo().getType(), apkEvent.getApkInfo().getId()),
                                (id, bean) -> ObjectsCompat.equals(id, Long.valueOf(bean.getAppid()))
                        ),
                (EventValue eventValue) -> ObservableUtils.accept(eventValue, (EventValue target) -> {
                    ApkInfo info = apkEvent.getApkInfo();
                    HotSoftwareBean.SoftwareBean value = (HotSoftwareBean.SoftwareBean) target.value;
                    ObservableUtils.accept(info.getProgress(), value::setProgress);
                    ObservableUtils.accept(info.getStatus(), value::setState);
                })
        );
    }

    private void unbindEvents() {
        ObservableUtils.accept(eventSubject, subject -> RxBus.get().unregister(ApkEvent.class, subject));
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.activity_hot_software_rl_parent);
        BackgroundUtil.setBackground(rootLayout, R.mipmap.bg_hot_software_activity);

        DBHorizontalRecyclerView recyclerView = (DBHorizontalRecyclerView) findViewById(R.id.activity_hot_software_hrv);
        recyclerView.addItemDecoration(itemDecoration);
        // Starts with an empty list so the RecyclerView can be attached before data arrives.
        adapter = new HotSoftwareAdapter(this, new ArrayList<List<HotSoftwareBean.SoftwareBean>>(), this);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        showLoading(rootLayout);
        presenter.loadHotSoftware();
    }

    /**
     * Adds 90 scaled width units on both the left and right of every item; nothing is added until
     * an adapter is set.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getAdapter() == null) {
                return;
            }

            outRect.left = ScreenUtil.scaleWidth(90);
            outRect.right = ScreenUtil.scaleWidth(90);
        }
    };

    @Override
    public void showHotSoftware(HotSoftwareAdapterData data) {
        this.adapterData = data;
        // maxPage is the size minus one, e.g. three pages give 2. An empty category gives -1, and
        // the get on the following lines then throws IndexOutOfBoundsException.
        maxPageA = adapterData.getSoftwareListA().size() - 1;
        maxPageB = adapterData.getSoftwareListB().size() - 1;
        maxPageC = adapterData.getSoftwareListC().size() - 1;
        // A fresh list on each load replaces whatever the adapter held before.
        displayLists = new ArrayList<>();
        displayLists.add(data.getSoftwareListA().get(pageIndexA));
        displayLists.add(data.getSoftwareListB().get(pageIndexB));
        displayLists.add(data.getSoftwareListC().get(pageIndexC));
        adapter.setList(displayLists);
        adapter.notifyDataSetChanged();
        if (rootLayout != null) {
            hideLoading(rootLayout);
        }
    }

    @Override
    public void onLoadFailed(String error) {
        // Shows the error view with a 500 millisecond argument; onRetry later restarts the load.
        showErrorView(500, TimeUnit.MILLISECONDS, rootLayout);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onRetry() {
        loadData();
    }

    /**
     * Advances only the chosen row, swaps its entry in displayLists and rebinds that position with
     * the "refreshPage" payload. This needs showHotSoftware to have run first, since displayLists
     * and adapterData are null before that.
     */
    @Override
    public void onPageChange(int pageType) {
        switch (pageType) {
            case 0:
                pageIndexA = nextPage(pageIndexA, maxPageA);
                displayLists.set(pageType, adapterData.getSoftwareListA().get(pageIndexA));
                break;
            case 1:
                pageIndexB = nextPage(pageIndexB, maxPageB);
                displayLists.set(pageType, adapterData.getSoftwareListB().get(pageIndexB));
                break;
            case 2:
                pageIndexC = nextPage(pageIndexC, maxPageC);
                displayLists.set(pageType, adapterData.getSoftwareListC().get(pageIndexC));
                break;
        }
        adapter.notifyItemChanged(pageType, "refreshPage");
    }

    /**
     * Wraps to the first page after the last. Example with maxPage 2: 0→1, 1→2, 2→0. With maxPage
     * 0 it stays at 0.
     */
    private int nextPage(int pageIndex, int maxPage) {
        pageIndex++;
        if (pageIndex > maxPage) {
            pageIndex = 0;
        }
        return pageIndex;
    }

    /**
     * position is the row; empty or missing rows are ignored, and the whole page is handed to the
     * presenter.
     */
    @Override
    public void onListClick(int position) {
        if (adapter != null) {
            List<List<HotSoftwareBean.SoftwareBean>> list = adapter.getList();
            if (!CollectionUtil.isEmpty(list)) {
                List<HotSoftwareBean.SoftwareBean> softwareBeans = list.get(position);
                if (!CollectionUtil.isEmpty(softwareBeans)) {
                    presenter.handleListClick(softwareBeans, this);
                }
            }
        }
    }

    /**
     * position selects the row and pos the entry within its shown page. A pos past the page's end
     * throws IndexOutOfBoundsException.
     */
    @Override
    public void onItemClick(int position, int pos) {
        if (adapter != null) {
            List<List<HotSoftwareBean.SoftwareBean>> list = adapter.getList();
            if (!CollectionUtil.isEmpty(list)) {
                List<HotSoftwareBean.SoftwareBean> softwareBeans = list.get(position);
                if (!CollectionUtil.isEmpty(softwareBeans)) {
                    HotSoftwareBean.SoftwareBean softwareBean = softwareBeans.get(pos);
                    if (softwareBean != null) {
                        presenter.handleItemClick(softwareBean, this);
                    }
                }
            }
        }
    }
}
