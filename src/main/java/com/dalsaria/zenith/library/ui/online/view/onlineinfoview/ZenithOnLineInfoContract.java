/*
 * Pairs a presenter interface, whose request methods start loads, with a viewer interface, whose
 * onRequest callbacks receive the results. The presenter in this package answers each request
 * through the viewer callback of the matching name.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import android.support.annotation.NonNull;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;

import java.util.List;

public interface ZenithOnLineInfoContract {
    interface IOnLineInfoPresenter extends Presenter {
        /**
         * 请求线上弹幕
         *
         * @param intervalTime 多少毫秒后再次请求
         */
        void requestOnLineBarrage(long intervalTime);

        /**
         * 请求团队成员
         *
         * @param intervalTime 多少毫秒后再次请求
         */
        void requestTeamMember(long intervalTime);

        /**
         * 请求当前时间
         */
        void requestTeamMemberNowTime(boolean isRequestTeamMember);

        /**
         * Fetches the current user through the user interactor, and a non-null user reaches
         * onRequestLocalUserInfo.
         */
        void requestLocalUserInfo();

        /**
         * 自己评论过的源
         */
        void requestSelfCommentData();
    }

    interface IOnLineInfoViewer extends com.dalsaria.mvparchitecture.c.Viewer {
        void onRequestOnLineBarrage(@NonNull ZenithOnlineBarrageInfo onlineBarrageInfo);

        void onRequestTeamMember(@NonNull List<ZenithOnlineTeamMemberVM> onlineTeamMemberVMList);

        /**
         * Called once for each team-member result, before onRequestTeamMember gets the list from
         * that same result. totalCount is the size of the member list, and aliveCount counts the
         * members that report alive.
         */
        void onRequestTeamMemberAliveInfo(int aliveCount, int totalCount, long nowTime);

        void onRequestTeamMemberNowTime(long nowTime);

        void onRequestLocalUserInfo(@NonNull ZenithUser user);

        void onRequestSelfCommentData(List<ZenithOnlineSelfComment> commentList);
    }
}
