/*
 * Fetches news categories and content lists from NewsRepository and hands them to
 * NewsContract.NewsView. The view is held by weak reference, so every callback first checks it is
 * still reachable and drops the result otherwise. Contents pass through two stages: loadContents
 * keeps only non-empty responses, then filterContents removes items from one excluded site before
 * calling onContentsLoaded.
 */
package com.dalsaria.haqu.ui.news;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.haqu.provider.api.NewsRepository;
import com.dalsaria.haqu.provider.net.http.model.NewsCateBean;
import com.dalsaria.haqu.provider.net.http.model.NewsContentBean;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.rx.observer.CallbackSingleObserver;

import java.lang.ref.WeakReference;
import java.util.List;

class NewsPresenter {

	/**
	 * A weak reference does not keep the view reachable, so results that arrive after it is gone
	 * are dropped.
	 */
	private final WeakReference<NewsContract.NewsView> viewRef;
	private final NewsRepository repository;

	NewsPresenter(NewsContract.NewsView view) {
		this.viewRef = new WeakReference<>(view);
		this.repository = new NewsRepository();
	}

	public void loadCates() {
		// Null responses, null data and empty category lists are filtered out, so onNextValue only
		// ever gets a non-empty list, and an empty response reaches neither onCatesLoaded nor
		// onError.
		repository.fetchNewsCategories()
		          .filter(single -> single != null && single.getData() != null && single.getData().size() > 0)
		          .map(NewsCateBean::getData)
		          .compose(ApiTransformers.altSecondTransformer())
		          .subscribe(new CallbackObserver<List<NewsCateBean.CateBean>>() {

			          @Override
			          public void doOnSubscribe(Disposable disposable) {
			          }

			          @Override
			          public void onNextValue(List<NewsCateBean.CateBean> cateBeen) {
				          NewsContract.NewsView view = viewRef.get();
				          if (view != null) {
					          view.onCatesLoaded(cateBeen);
				          }
			          }

			          @Override
			          public void handleApiError(ApiException e) {
				          NewsContract.NewsView view = viewRef.get();
				          if (view != null) {
					          view.onError(e.getMessage());
				          }
				          // The view is told first, then the base handling runs.
				          super.handleApiError(e);
			          }
		          });
	}

	public void loadContents(String newsId, int page) {
		// As with categories, an empty response never reaches the view. Errors from this chain are
		// reported through the throwable's message.
		repository.fetchNewsContent(newsId, page)
		          .filter(single -> single != null && single.getData() != null && single.getData()
		                                                                             .size() > 0)
		          .map(NewsContentBean::getData)
		          .compose(ApiTransformers.altSecondTransformer())
		          .subscribe(this::filterContents, throwable -> {
			          NewsContract.NewsView view = viewRef.get();
			          if (view != null) {
				          view.onError(throwable.getMessage());
			          }
		          });
	}

	/**
	 * toList emits even for an empty stream. If every item comes from the excluded site, for
	 * example 3 of 3, the view receives an empty list and shows its empty tips.
	 */
	void filterContents(List<NewsContentBean.DataBean> items) {
		Observable.<List<NewsContentBean.DataBean>>just(items)
		        .compose(ApiTransformers.altDefaultTransformer())
		        .flatMapIterable(list -> list)
		        .filter(bean -> !"sohu".equals(bean.getSite()))
		        .toList()
		        .compose(ApiTransformers.singleSecondTransformer())
		        .subscribe(new CallbackSingleObserver<List<NewsContentBean.DataBean>>() {

			        @Override
			        public void doOnSubscribe(Disposable disposable) {
			        }

			        @Override
			        public void onSuccessValue(List<NewsContentBean.DataBean> dataBeen) {
				        NewsContract.NewsView view = viewRef.get();
				        if (view != null) {
					        view.onContentsLoaded(dataBeen);
				        }
			        }

			        @Override
			        public void handleApiError(ApiException e) {
				        NewsContract.NewsView view = viewRef.get();
				        if (view != null) {
					        view.onError(e.getMessage());
				        }
				        super.handleApiError(e);
			        }
		        });
	}

	/**
	 * Applies the same site test as the filter in filterContents: it returns true unless the
	 * item's site equals the excluded value.
	 */
	static boolean isValidContent(NewsContentBean.DataBean bean) {
		return !"sohu".equals(bean.getSite());
	}
}
