/*
 * Loads the category tags and hands them to a weakly held view. loadTags first asks for the menu
 * tags, drops an empty result, removes the 热门 and 更多 entries and attaches icons. If that yields no
 * list or reports an API error, it resets the client timeout and runs loadHomeTags, which converts
 * HomeTagBean rows, removes 首页 and 更多 and attaches icons. Only a failure of that second load
 * reaches the view, as showMessage, and both chains share applyIcons through their Function
 * wrappers.
 */
package com.dalsaria.haqu.ui.home.category;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.api.MenuRepository;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.www.okhttp.manager.OkHttpClientManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

public class CategoryPresenter {

    private final MenuRepository repository;
    /**
     * Held weakly so a pending request does not keep the view reachable; every delivery checks for
     * null and drops the result if the view has been collected.
     */
    private WeakReference<CategoryContract.CategoryView> viewRef;

    public CategoryPresenter(CategoryContract.CategoryView view) {
        viewRef = new WeakReference<>(view);
        repository = new MenuRepository();
    }

    public void loadTags() {
        // The menu request uses a 1-second timeout so it fails over to the stored tags quickly;
        // every result path sets the timeout back to 20 seconds.
        OkHttpClientManager.getInstance().setOkHttpTimeOut(1, TimeUnit.SECONDS);
        // The filter lets an empty or null list end the stream without a value, which onComplete
        // below treats like a failure; the removal and icon steps then change the surviving list
        // in place.
        repository.fetchMenuTags()
                .filter(NonEmptyListPredicate.getInstance())
                .map(RemoveHotAndMoreFunction.getInstance())
                .map(ApplyIconsFunction.create(this))
                .compose(ApiTransformers.altSecondTransformer())
                .subscribe(new CallbackObserver<List<MenuBean.TagsBean>>() {
                    // Set by the first delivered value so onComplete can tell a filtered-out empty
                    // response from a success.
                    private boolean received;

                    @Override
                    public void onNextValue(List<MenuBean.TagsBean> bean) {
                        received = true;
                        handleTags(bean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // No value means the filter dropped the response, so the 20-second timeout
                        // is restored and loading falls back to loadHomeTags.
                        if (!received) {
                            OkHttpClientManager.getInstance().setOkHttpTimeOut(20, TimeUnit.SECONDS);
                            loadHomeTags();
                        }
                    }

                    @Override
                    public void doOnSubscribe(Disposable disposable) {

                    }

                    public void handleTags(List<MenuBean.TagsBean> tags) {
                        OkHttpClientManager.getInstance().setOkHttpTimeOut(20, TimeUnit.SECONDS);
                        CategoryContract.CategoryView categoryView = viewRef.get();
                        if (categoryView != null) {
                            categoryView.showTags(tags);
                        }
                    }

                    @Override
                    public void handleApiError(ApiException ex) {
                        // The timeout is restored before the fallback starts, so the second
                        // request runs with 20 seconds; this error is not shown to the view and
                        // only goes on to the base handler.
                        OkHttpClientManager.getInstance().setOkHttpTimeOut(20, TimeUnit.SECONDS);
                        loadHomeTags();
                        super.handleApiError(ex);
                    }
                });
    }

    public void loadHomeTags() {
        // This chain has no empty-list filter, so an empty result still reaches showTags, which
        // hides the loading overlay and clears dataPending while showing no tags.
        repository.loadHomeTags()
                .map(ConvertHomeTagsFunction.getInstance())
                .map(RemoveHomeAndMoreFunction.getInstance())
                .map(ApplyIconsForTagsFunction.create(this))
                .compose(ApiTransformers.altSecondTransformer())
                .subscribe(new CallbackObserver<List<MenuBean.TagsBean>>() {
                    @Override
                    public void onNextValue(List<MenuBean.TagsBean> bean) {
                        handleTags(bean);
                    }

                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                    }

                    public void handleTags(List<MenuBean.TagsBean> tags) {
                        CategoryContract.CategoryView categoryView = viewRef.get();
                        if (categoryView != null) {
                            categoryView.showTags(tags);
                        }
                    }

                    @Override
                    public void handleApiError(ApiException ex) {
                        // This is the only path that reports an error to the view.
                        CategoryContract.CategoryView categoryView = viewRef.get();
                        if (categoryView != null) {
                            categoryView.showMessage(ex.getMessage());
                        }
                        super.handleApiError(ex);
                    }
                });
    }

    /**
     * Mutates each bean in place and returns the same list. Ids 21 through 40, and 43, each get an
     * unfocused and a focused icon resource; any other id, including null, leaves the bean's
     * pictures as they were, and an empty list comes back unchanged.
     */
    final List<MenuBean.TagsBean> applyIcons(List<MenuBean.TagsBean> mList) {
        for (int i = 0; i < mList.size(); i++) {
            MenuBean.TagsBean tagBean = mList.get(i);
            String tagId = tagBean.getId();
            if ("21".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_movie_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_movie_focus);
            } else if ("22".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_funny_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_funny_focus);
            } else if ("23".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_car_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_car_focus);
            } else if ("24".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_music_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_music_focus);
            } else if ("25".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_game_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_game_focus);
            } else if ("26".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_pet_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_pet_focus);
            } else if ("27".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_food_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_food_focus);
            } else if ("28".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_king_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_king_focus);
            } else if ("29".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_popular_science_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_popular_science_focus);
            } else if ("30".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_mom_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_mom_focus);
            } else if ("31".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_beauty_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_beauty_focus);
            } else if ("32".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_amusement_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_amusement_focus);
            } else if ("33".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_sport_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_sport_focus);
            } else if ("34".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_house_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_house_focus);
            } else if ("35".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_fashion_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_fashion_focus);
            } else if ("36".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_art_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_art_focus);
            } else if ("37".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_creativity_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_creativity_focus);
            } else if ("38".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_cartoon_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_cartoon_focus);
            } else if ("39".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_fitness_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_fitness_focus);
            } else if ("40".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_shame_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_shame_focus);
            } else if ("43".equals(tagId)) {
                tagBean.setUnFocusPic(R.mipmap.icon_science_unfocus);
                tagBean.setFocusPic(R.mipmap.icon_science_focus);
            }
        }
        // Returning the input list lets this run as a map step in both chains.
        return mList;
    }

}
