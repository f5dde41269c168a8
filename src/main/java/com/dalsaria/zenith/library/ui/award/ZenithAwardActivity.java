/*
 * Shows the user's balance and cash-out history, loading both through ZenithAwardPresenter. The
 * screen reloads both whenever a ZenithUpdateUserInfoEvent is posted on RxBus2. That bus
 * subscription is registered in onCreate and removed in onDestroy, which also disposes its
 * observer.
 */
package com.dalsaria.zenith.library.ui.award;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBusSubscription;
import com.dalsaria.zenith.library.ui.award.view.ZenithCashLogView;
import com.dalsaria.zenith.library.ui.award.view.ZenithUserAwardInfoView;
import com.dalsaria.zenith.library.ui.award.vm.ZenithCashLogItemVM;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;

import java.util.List;

/**
 * The user's reward: the balance with the cash-out and support buttons, and the cash-out history.
 */
public class ZenithAwardActivity extends ZenithBaseActivity implements ZenithAwardContract.IZenithAwardViewer {

    public static void startZenithAwardActivity(Context context) {
        context.startActivity(new Intent(context, ZenithAwardActivity.class));
    }

    /**
     * Package-private so the generated injector can set it. It is null until
     * getViewerComponent().inject runs.
     */
    ZenithAwardPresenter presenter;

    private ZenithUserAwardInfoView userAwardInfoView;
    private ZenithCashLogView cashLogView;
    private RxBusSubscription<ZenithUpdateUserInfoEvent> updateUserInfoSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_award);
        // Injection precedes bind, the event handler and the first requests, because all of them
        // use presenter.
        getViewerComponent().inject(this);
        presenter.bind(this);

        userAwardInfoView = findViewById(R.id.activity_award_user_info_view);
        cashLogView = findViewById(R.id.activity_award_cash_log_view);

        // A cash-out changes the balance and the history.
        updateUserInfoSubscription = RxBus2.get().register(ZenithUpdateUserInfoEvent.class);
        // Events may be posted from any thread. observeOn moves the handler to the main thread
        // before it calls the presenter, which in turn updates views.
        updateUserInfoSubscription.observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(updateUserInfoSubscription.new RestrictedSubscriber<ZenithUpdateUserInfoEvent>() {
                    @Override
                    public void onNextCompat(ZenithUpdateUserInfoEvent event) {
                        presenter.requestCurrentUser();
                        presenter.requestCashLog();
                    }
                });

        // The first load. Later reloads only come from the event above.
        presenter.requestCurrentUser();
        presenter.requestCashLog();
    }

    @Override
    public void onRequestCurrentUser(ZenithUser user) {
        userAwardInfoView.setUser(user);
    }

    /**
     * The same reply fills both views: the info view takes the QR code URL from cashLogInfo, and
     * the list takes the mapped items.
     */
    @Override
    public void onRequestCashLog(ZenithCashLogInfo cashLogInfo, List<ZenithCashLogItemVM> cashLogItems) {
        userAwardInfoView.setQrCodeUrl(cashLogInfo);
        cashLogView.setCashLogItems(cashLogItems);
    }

    @Override
    protected void onDestroy() {
        // Unregistering disposes the observer collected by the RestrictedSubscriber, so no event
        // reaches this destroyed Activity.
        RxBus2.get().unregister(ZenithUpdateUserInfoEvent.class, updateUserInfoSubscription);
        super.onDestroy();
    }
}
