/*
 * Fetches the hot software lists with an encrypted JSON request, splits each of the three lists
 * into pages of four apps tagged with their list type and page number, and sets each app's state
 * from the installed package's versionCode before handing the result to a weakly held viewer.
 * Clicks on an app or on a whole page become Intents to DownloadService, each carrying an ApkInfo
 * built from the app's id, type and download URL, or launch the installed app. onDownloadError
 * sends a remove request built from the app id alone.
 */
package com.dalsaria.haqu.ui.hotsoftware;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.provider.db.model.ApkInfo;
import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.download.DownloadService;
import com.dalsaria.haqu.provider.net.http.model.HotSoftwareAdapterData;
import com.dalsaria.haqu.provider.net.http.model.HotSoftwareBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the hot software lists split into pages, marks the apps already installed (107) or with a
 * newer version (108), and turns clicks into download, pause, resume or open requests.
 */
class HotSoftwarePresenter {
    /**
     * Apps per page; toPages opens a new page at every index divisible by it, so 10 apps give
     * pages of 4, 4 and 2.
     */
    static final int PAGE_SIZE = 4;
    /**
     * Held weakly so a pending request does not keep the screen alive; every callback checks for
     * null and drops the result when the view is gone.
     */
    private final WeakReference<HotSoftwareContract.IHotSoftwareViewer> viewRef;

    public HotSoftwarePresenter(HotSoftwareContract.IHotSoftwareViewer view) {
        viewRef = new WeakReference<>(view);
    }

    public void loadHotSoftware() {
        // The bean is turned into paged adapter data inside the chain, so the viewer only ever
        // receives finished pages.
        RequestBuilder.create("http://api.example/v3/hqtv/software")
                .asJson()
                .setEncrypted()
                .setTag(this)
                .setParser(new BeanParser(HotSoftwareBean.class))
                .toObservable(HotSoftwareBean.class)
                .map(this::toAdapterData)
                .compose(ApiTransformers.altSecondTransformer())
                .subscribe(new CallbackObserver<HotSoftwareAdapterData>() {
                    // Nothing is kept from the subscription; results that arrive for a vanished
                    // view are dropped by the null checks instead.
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNextValue(HotSoftwareAdapterData data) {
                        HotSoftwareContract.IHotSoftwareViewer view = viewRef.get();
                        if (view != null) {
                            view.showHotSoftware(data);
                        }
                    }

                    @Override
                    public void handleApiError(ApiException apiException) {
                        HotSoftwareContract.IHotSoftwareViewer view = viewRef.get();
                        if (view != null) {
                            view.onLoadFailed(apiException.getMessage());
                        }
                        // The base handling runs after the view is told, so whatever
                        // CallbackObserver does with the error still happens.
                        super.handleApiError(apiException);
                    }
                });
    }

    /**
     * Builds the three paged lists in a fixed order, giving lists a, b and c the type 0, 1 and 2
     * that later goes into each download request's ApkInfo.
     */
    HotSoftwareAdapterData toAdapterData(HotSoftwareBean bean) {
        HotSoftwareAdapterData data = new HotSoftwareAdapterData();
        data.setSoftwareListA(toPages(bean.getLista(), 0));
        data.setSoftwareListB(toPages(bean.getListb(), 1));
        data.setSoftwareListC(toPages(bean.getListc(), 2));
        return data;
    }

    /**
     * Returns an empty list when apps is null or empty, because the loop condition tests for null
     * on every pass; the beans are changed in place, not copied.
     */
    private List<List<HotSoftwareBean.SoftwareBean>> toPages(List<HotSoftwareBean.SoftwareBean> apps, int type) {
        List<List<HotSoftwareBean.SoftwareBean>> pages = new ArrayList<>();
        PackageManager packageManager = HaquApplication.getInstance().getPackageManager();
        for (int i = 0; apps != null && i < apps.size(); i++) {
            // Opens a new page at indexes 0, 4, 8 and so on, so the last page in the list is
            // always the one being filled.
            if (i % PAGE_SIZE == 0) {
                pages.add(new ArrayList<HotSoftwareBean.SoftwareBean>());
            }
            HotSoftwareBean.SoftwareBean app = apps.get(i);
            app.setType(type);
            // Integer division gives the page number: index 5 lands on page 1.
            app.setPage(i / PAGE_SIZE);
            try {
                // getPackageInfo throws NameNotFoundException for a package that isn't installed,
                // and parseInt throws on a non-numeric appcode; either way the catch leaves the
                // bean's state as it was.
                PackageInfo info = packageManager.getPackageInfo(app.getPackname(), 0);
                // Example: installed versionCode 5 with appcode "7" gives 108; versionCode 7 or
                // higher gives 107.
                app.setState(info.versionCode < Integer.parseInt(app.getAppcode()) ? 108 : 107);
            } catch (Exception e) {
                // Not installed.
            }
            // pages is never empty here, because index 0 always opened a page first.
            pages.get(pages.size() - 1).add(app);
        }
        return pages;
    }

    /**
     * Chooses the action from the bean's state alone; the Context both starts DownloadService and,
     * for 107, resolves and starts the app's launch Intent.
     */
    public void handleItemClick(HotSoftwareBean.SoftwareBean bean, Context context) {
        switch (bean.getState()) {
            case 101:
            case 102:
                sendToDownloadService(context, "com.dalsaria.haqutv.ACTION_PAUSE", "com.dalsaria.haqutv.ACTION_PAUSE_ENTRY", bean);
                break;
            case 103:
                sendToDownloadService(context, "com.dalsaria.haqutv.ACTION_SUBMIT_REPLACE", "ACTION_SUBMIT_REPLACE_PARAM_ENTRY", bean);
                break;
            case 107:
                // getLaunchIntentForPackage returns null for a package without a launcher
                // activity, and then the click does nothing.
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(bean.getPackname());
                if (launch != null) {
                    context.startActivity(launch);
                }
                break;
            default:
                // New, failed, updatable, or downloaded (the download service offers the install again).
                sendToDownloadService(context, "com.dalsaria.haqutv.ACTION_SUBMIT", "ACTION_SUBMIT_PARAM_ENTRY", bean);
                break;
        }
    }

    /** Downloads every app of the page that is neither installed nor on its way. */
    public void handleListClick(List<HotSoftwareBean.SoftwareBean> beans, Context context) {
        for (HotSoftwareBean.SoftwareBean bean : beans) {
            // Only states 0, 104 and 108 are submitted; every other state, including 107 and the
            // states handleItemClick pauses, is skipped.
            if (bean.getState() == 0 || bean.getState() == 104 || bean.getState() == 108) {
                sendToDownloadService(context, "com.dalsaria.haqutv.ACTION_SUBMIT", "ACTION_SUBMIT_PARAM_ENTRY", bean);
            }
        }
    }

    /** Drops the failed download and what it had written. */
    public void onDownloadError(String appid) {
        // The bean is built from the id alone, so the other ApkInfo fields come from its unset
        // values; the application Context is used because the caller supplies none.
        HotSoftwareBean.SoftwareBean bean = new HotSoftwareBean.SoftwareBean();
        bean.setAppid(appid);
        sendToDownloadService(HaquApplication.getInstance(), "com.dalsaria.haqutv.ACTION_REMOVE", "com.dalsaria.haqutv.ACTION_REMOVE_PARAM_ENTRY", bean);
    }

    /**
     * Action and extra key are passed as a pair, since the key under which the ApkInfo is stored
     * differs between actions.
     */
    private void sendToDownloadService(Context context, String action, String entryKey, HotSoftwareBean.SoftwareBean bean) {
        ApkInfo info = new ApkInfo();
        info.setId(bean.getAppid());
        info.setType(bean.getType());
        info.setUrl(bean.getDownurl());
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(action);
        intent.putExtra(entryKey, info);
        // startService delivers each request to the service in call order, creating the service
        // first if it is not running.
        context.startService(intent);
    }
}
