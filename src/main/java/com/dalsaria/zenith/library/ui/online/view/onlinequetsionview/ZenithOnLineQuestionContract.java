package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineQuestionVM;

/**
 * Contract pairing the question presenter with its viewer; the presenter reports results only
 * through the viewer methods declared here.
 */
public interface ZenithOnLineQuestionContract {
    interface IOnLineQuestionPresenter extends Presenter {
        /**
         * 请求一场直播 问题消息 / 互动消息
         * @param questionId 互动消息id
         */
        void requestQuestionInfo(int questionId);

        /**
         * 请求保存显示过的直播 问题消息 / 互动消息
         * @param currentShowedAnswer 显示过的答案
         */
        void requestShowedQuestionSave(String currentShowedAnswer);

        /**
         * 请求提交一场直播中的 问题消息 / 互动消息 答案
         */
        void requestQuestionDoAnswer(int answer, String tag);
    }

    /**
     * Viewer callbacks arrive on the main thread, since the presenter observes results there
     * before calling them.
     */
    interface IOnLineQuestionViewer extends com.dalsaria.mvparchitecture.c.Viewer {
        /**
         * 请求一场直播 问题消息 / 互动消息 成功
         */
        void onRequestQuestionInfo(ZenithOnLineQuestionVM vm);
        /**
         * 提交答案成功
         */
        void onRequestDoAnswer(String msg);
    }
}
