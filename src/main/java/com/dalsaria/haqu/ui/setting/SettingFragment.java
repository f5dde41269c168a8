/*
 * Shows the settings screen as a list of SettingBean rows and reacts to row clicks, picking the
 * action by the row's title text. Rows come from SettingPresenter through showSettings, on first
 * load and again on every resume. The fragment keeps that list and edits row values in place
 * before handing it back to the adapter. A decode mode choice is only held in decodeMode, then
 * applied to PlayerManager and saved to AppConfig when the fragment stops being visible. An update
 * check goes from the presenter to showUpdate and back to presenter.downloadUpdate, and failures
 * arrive in showError.
 */
package com.dalsaria.haqu.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.SettingBean;
import com.dalsaria.haqu.provider.net.http.model.UpdateBean;
import com.dalsaria.haqu.ui.fragment.HomeFragment;
import com.dalsaria.haqu.ui.setting.adapter.SettingAdapter;
import com.dalsaria.haqu.ui.setting.dialog.AboutDialog;
import com.dalsaria.haqu.util.CharSequenceUtils;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.data.apps.DeviceInfo;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.hqplayer.PlayerManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置界面
 */

public class SettingFragment extends HomeFragment implements SettingContract.SettingView {

    private View rootView;
    private SettingAdapter adapter;
    private SettingPresenter presenter;
    /**
     * Rows last delivered by showSettings; onItemFocused reads and edits this same list, so it
     * must be set before any row is clicked.
     */
    private List<SettingBean> settings;
    /**
     * Decode mode chosen on this screen but not yet applied; it stays empty until the decode row
     * is toggled, and while empty setUserVisibleHint changes nothing.
     */
    private String decodeMode = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating, creating the presenter and starting the load happen only the first time;
        // later calls return the same view tree with the same presenter and adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_setting, container, false);
            presenter = new SettingPresenter(this);
            initView();
            loadData();
        }
        return rootView;
    }

    public void initView() {
        HQVerticalRecyclerView recyclerView = rootView.findViewById(R.id.fragment_setting_rv);
        // The adapter starts with an empty list, and real rows arrive through showSettings when
        // the presenter's load finishes; the fragment itself is the click listener.
        adapter = new SettingAdapter(getContext(), new ArrayList<SettingBean>(), this);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        presenter.loadSettings();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A choice is applied only while the screen is being hidden and only if it differs from
        // the mode stored under PLAYER_MODEL, whose default here is "软解".
        if (!CharSequenceUtils.isEmpty(decodeMode)) {
            String mode = AppConfig.getString(AppConfig.SettingKey.PLAYER_MODEL, "软解");
            //切换解码方式
            if (!isVisibleToUser && !mode.equals(decodeMode)) {
                // Example: the stored mode is "软解" and the decode row is toggled once, so
                // decodeMode is "硬解"; on hiding, setDecodeMode(178) runs and "硬解" is saved. If the
                // row is toggled twice, decodeMode is back to "软解", which matches the stored mode,
                // so nothing runs.
                switch (decodeMode) {
                    case "软解":
                        PlayerManager.getInstance().setDecodeMode(981);
                        PlayerManager.getInstance().setDecodeOption(358);
                        break;
                    case "硬解":
                        PlayerManager.getInstance().setDecodeMode(178);
                        break;
                }
                // After saving, the stored mode equals decodeMode, so later hides skip the switch
                // until the row is toggled again.
                AppConfig.putString(AppConfig.SettingKey.PLAYER_MODEL, decodeMode);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the rows on every resume so that values such as the cache size are refreshed;
        // this is in addition to the load started in onCreateView.
        presenter.loadSettings();
    }

    /**
     * Called by SettingAdapter when a row is clicked. position indexes the settings list, and the
     * row's title selects the action, so a title not matched below does nothing.
     */
    @Override
    public void onItemFocused(int position, int subPosition, View itemView, View view) {
        switch (settings.get(position).getTitle()) {
            case "解码模式":
                // Flips the shown value between the two modes and records it in decodeMode; the
                // player is left alone until setUserVisibleHint sees the screen hidden.
                if ("软解".equals(settings.get(position).getValue())) {
                    decodeMode = "硬解";
                    settings.get(position).setValue("硬解");
                } else {
                    decodeMode = "软解";
                    settings.get(position).setValue("软解");
                }
                adapter.replaceItems(settings);

                break;
            case "意见反馈":
                ToastUtils.showToast(getContext(), "敬请期待");
                MobclickAgent.onEvent(getContext(), "shezhi_yijianfankui");
                break;
            case "检查新版本":
                // The loaded row's isUpdate flag decides whether a check starts; a successful
                // check reaches showUpdate, which starts the download.
                if (settings.get(position).isUpdate()) {
                    ToastUtils.showToast(getContext(), "正在后台下载最新版本...");
                    presenter.checkUpdate();
                } else {
                    ToastUtils.showToast(getContext(), "已是最新版本");
                }
                MobclickAgent.onEvent(getContext(), "shezhi_jianchaxinbanben");
                break;
            case "清除缓存":
                // If the cache already reads "0MB", the method returns early, so there is no clear
                // call and no analytics event.
                if ("0MB".equals(settings.get(position).getValue())) {
                    ToastUtils.showToast(getContext(), "没有缓存可清");
                    return;
                }
                presenter.clearCache(getContext());
                // The row is set to "0MB" at once, without waiting for the repository or reading
                // the cache size again.
                settings.get(position).setValue("0MB");
                adapter.replaceItems(settings);
                MobclickAgent.onEvent(getContext(), "shezhi_qingchuhuancun");
                break;
            case "关于我们":
                // The dialog's update button starts the same update check as the update row.
                new AboutDialog.Builder(getContext())
                        .withDefaults()
                        .setVersion(DeviceInfo.getVersionName(getContext()))
                        .setOnClickListener((dialog, which) -> presenter.checkUpdate())
                        .create()
                        .show();

                MobclickAgent.onEvent(getContext(), "shezhi_guanyuwomen");
                break;
        }
    }

    @Override
    public void showUpdate(UpdateBean updateBean) {
        // A null result starts nothing; otherwise the presenter downloads from the bean's app URL.
        if (updateBean != null) {
            presenter.downloadUpdate(getContext(), updateBean.getAppurl());
        }
    }

    @Override
    public void showError(String message) {
        // getContext returns null once the fragment is detached, so the toast then uses the
        // application instance; the user sees a fixed text, and message is only logged.
        Context context = getContext();
        ToastUtils.showToast(context == null ? HaquApplication.getInstance() : context, "网络异常,下载失败");
        Log.e("kqm", message);
    }

    @Override
    public void showSettings(List<SettingBean> settings) {
        // The list is kept by reference, so later in-place edits in onItemFocused change the same
        // objects the adapter received.
        this.settings = settings;
        adapter.replaceItems(settings);
    }
}
