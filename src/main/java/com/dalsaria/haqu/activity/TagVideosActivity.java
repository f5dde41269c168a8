/*
 * Shows a paged, four-column grid of the videos for one tag, taken from the "id" intent extra,
 * with the "name" extra as a title bar above it. readIntent starts the first request, and showPage
 * fills the adapter from each response. Pages load one at a time: moving the selection near the
 * end of the list requests page pageIndex, and isLoading together with pageCount stops overlapping
 * or out-of-range requests. Unhandled D-pad keys are routed to handleKeyNavigation, which fixes
 * focus over a short last row and plays edge animations. Item clicks and focus changes are
 * reported, and a click opens the player with the whole list.
 */
package com.dalsaria.haqu.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.a.VideoAdapter;
import com.dalsaria.haqu.provider.net.http.api.HaquApi;
import com.dalsaria.haqu.analyze.AnalyzeBean;
import com.dalsaria.haqu.bean.HomeIndexBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.listener.HomeItemListener;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.IntentLauncher;
import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.dalsaria.www.okhttp.manager.OkHttpClientManager;
import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.leanback.VerticalGridView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TagVideosActivity extends BaseActivity implements HomeItemListener {

	private RelativeLayout rootLayout;
	private VerticalGridView gridView;
	private VideoAdapter adapter;
	private TextView titleView;

	private String videoId;

	/**
	 * 自定义控制子元素之间的偏移量
	 */
	private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			int childAdapterPosition = parent.getChildAdapterPosition(view);
			RecyclerView.Adapter adapter = parent.getAdapter();
			if (adapter == null) {
				return;
			}

			if (childAdapterPosition == (adapter.getItemCount() - 1)) {
				outRect.bottom = ScreenUtil.scaleMin(60);
			}
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = new RelativeLayout(this);
		// Turned off so that a focused item scaled to 1.1 in onItemFocusChange can draw past its
		// parent's bounds.
		rootLayout.setClipChildren(false);
		rootLayout.setBackgroundColor(getResources().getColor(R.color.theme_bg));
		setContentView(rootLayout, new ViewGroup.LayoutParams(-1, -1));
		// initViews must run before readIntent, which sets the title text and starts a load into
		// the adapter.
		initViews();
		readIntent();
	}

	private void initViews() {
		gridView = new VerticalGridView(this);
		gridView.setClipChildren(false);
		// The value 4 is also hard-coded in the paging threshold and in handleKeyNavigation, so
		// all three must change together.
		gridView.setNumColumns(4);
		gridView.setColumnWidth(ScreenUtil.scaleMin(430));
		gridView.addItemDecoration(itemDecoration);
		adapter = new VideoAdapter(this, new ArrayList<VideoItemBean>(), this);
		gridView.setAdapter(adapter);

		gridView.setOnUnhandledKeyListener(new BaseGridView.OnUnhandledKeyListener() {
			@Override
			public boolean onUnhandledKey(KeyEvent event) {
				handleKeyNavigation(gridView, event);
				// Returning false leaves the key unconsumed, so normal dispatch still goes on
				// after the animation or the focus jump.
				return false;
			}
		});
		gridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
			@Override
			public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
				if (parent.getAdapter() == null) {
					return;
				}

				// 选中项接近列表末尾时加载下一页
				int size = parent.getAdapter().getItemCount();
				// Fires only while the selection is in positions [size-8, size-4); with 20 items,
				// that is 12 to 15, the second-to-last row when rows are full.
				if (position + 4 >= size - 4 && position + 4 < size) {
					loadPage(pageIndex, false);
				}
				super.onChildViewHolderSelected(parent, child, position, subposition);
			}
		});
		rootLayout.addView(gridView);
		RelativeLayoutHelper.setLayoutRules(gridView, 0, 120, 0, 0, 1720, -1, new int[]{RelativeLayout.CENTER_HORIZONTAL});

		titleView = new TextView(this);
		titleView.setTextColor(Color.WHITE);
		titleView.setGravity(Gravity.BOTTOM);
		titleView.setTextSize(ScreenUtil.scaleFont(36));
		titleView.setPadding(ScreenUtil.scaleMin(110), 0, 0, ScreenUtil.scaleMin(15));
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setBackgroundColor(getResources().getColor(R.color.theme_bg));
		// Added after the grid so it draws above it, and its opaque background hides items that
		// scroll up under the title area.
		rootLayout.addView(titleView);
		RelativeLayoutHelper.setLayoutRules(titleView, 0, 0, 0, 0, RelativeLayout.LayoutParams.MATCH_PARENT, 100);
	}

	/**
	 * pageIndex is the next page to request; pageCount starts at 1 so the first request passes the
	 * page <= pageCount guard before any response has set the real count.
	 */
	private int pageIndex = 1;
	private int pageCount = 1;

	private void readIntent() {
		videoId = getIntent().getStringExtra("id");
		if (videoId == null) {
			// Without a tag id there is nothing to request, so the activity closes and returns
			// before any load starts.
			finish();
			return;
		}
		String name = getIntent().getStringExtra("name");
		if (name != null) {
			titleView.setText(name);
		}
		loadPage(pageIndex, false);
	}

	/**
	 * 加载指定页的视频并显示
	 *
	 * @param page 要加载的页
	 */
	private void loadPage(final int page, final boolean refresh) {
		// Skips the request while a load is in progress or once page is beyond the count reported
		// by the last successful response.
		if (!isLoading && page <= pageCount) {
			showLoading();
			HaquApi.requestTagVideos(this, new ResultCallback() {
				@Override
				public void onSuccess(Object data) {
					onVideoList((HomeIndexBean) data);
				}

				@Override
				public void onError(Call request, Exception ex) {
					onLoadError();
				}

				public void onVideoList(HomeIndexBean data) {
					showPage(data, page, refresh);
				}

				@Override
				public void onResponse(String jsonString) {

				}
			}, videoId, page);
		}
	}

	private void onLoadError() {
		// Cancels every request tagged with this activity before clearing the loading state and
		// offering a retry.
		OkHttpClientManager.cancelTag(this);
		finishLoading();
		showRetryDialog();
	}

	@Override
	protected void retryLoading() {
		super.retryLoading();
		// Retries pageIndex, which was not advanced by the failed attempt, so the same page is
		// requested again.
		loadPage(pageIndex, false);
	}

	/**
	 * 显示加载到的视频列表
	 *
	 * @param data     接口返回的数据
	 * @param page     显示的是第几页
	 * @param newQuery 未使用
	 */
	private void showPage(HomeIndexBean data, int page, boolean newQuery) {
		// Only a successful, non-empty result changes pageCount, the adapter or pageIndex;
		// otherwise a short toast is shown and the next trigger asks for the same page again.
		if (data != null && data.result && data.items != null && data.items.size() > 0) {
			pageCount = data.pageNum;
			if (adapter != null) {
				if (page == 1) {
					// Page 1 replaces the adapter with a fresh one instead of appending, so old
					// items are dropped, and pageIndex is reset so the increment below leaves it
					// at 2.
					adapter = new VideoAdapter(TagVideosActivity.this, new ArrayList<VideoItemBean>(), this);
					gridView.setAdapter(adapter);
					adapter.addItems(data.items);
					pageIndex = 1;
				} else {
					adapter.addItems(data.items);
				}
			}
			pageIndex++;
			finishLoading();
		} else {
			finishLoading();
			Toast.makeText(this, "\u6682\u65e0\u6570\u636e", Toast.LENGTH_SHORT).show();
		}
	}

	private void finishLoading() {
		hideLoading();
		isLoading = false;
	}

	/**
	 * 处理 gridView 未消费的按键：最后一行不满时把焦点移到最后一项，到达上下边缘时播放动画
	 *
	 * @param grid  grid item gridView
	 * @param event 按键事件(分发之后)
	 */
	private void handleKeyNavigation(VerticalGridView grid, KeyEvent event) {
		// Repeats are ignored, so holding a key down acts only on its first press.
		if (event.getRepeatCount() != 0 || grid.getAdapter() == null) {
			return;
		}

		int selectedPos = grid.getSelectedPosition();
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {

			// 计算倒数第二行中下方没有项目的位置
			int count = grid.getAdapter().getItemCount();
			// Counts the items in the last row; 0 means that row is full.
			int mod = count % 4;
			int[] lastPos = new int[3];
			switch (mod) {
				case 1:
					// With count 10 (mod 2), lastPos becomes {7, 6}: the cells in the row above
					// that have no item under them; mod 1 fills three entries, mod 3 one.
					lastPos[0] = count - 2;
					lastPos[1] = count - 3;
					lastPos[2] = count - 4;
					break;
				case 2:
					lastPos[0] = count - 3;
					lastPos[1] = count - 4;
					break;
				case 3:
					lastPos[0] = count - 4;
					break;
				default:
					break;
			}

			// 如果落在区域内，跳到最后一个项目上
			if (mod != 0) {
				// Checks only the 4 - mod entries filled above, and moves the selection to the
				// last item when one of them is selected.
				for (int i = 0; i < 4 - mod; i++) {
					if (lastPos[i] == selectedPos) {
						grid.setSelectedPositionSmooth(count - 1);
						break;
					}
				}
			}

			// 已在最后一行时播放边缘动画
			if (selectedPos >= count - (mod <= 0 ? 4 : mod)) {
				AnimationUtils.slideView(grid, false, true);
			}
		} else if (selectedPos < 4 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
			AnimationUtils.slideView(grid, false, false);
		}
	}

	@Override
	public void onItemClick(int viewType, int section, View view, View parent) {
		List<VideoItemBean> playList = adapter.getItems();

		// section is used as the index into the adapter's items, and out-of-range values are
		// ignored.
		if (section < playList.size()) {
			VideoItemBean item = playList.get(section);

			AnalyzeBean reportEvent = new AnalyzeBean(
					HaquApi.TrackAction.click.name(),
					HaquApi.TrackAction.tag_video_page.name(),
					videoId,
					item.sid,
					item.id,
					HaquApi.TrackAction.videolist.name());
			report(reportEvent);

			// Hands over the full list and the clicked index so the player can move on through the
			// list from that item.
			IntentLauncher.startSmallVideoActivity(this, item.id, playList, section);
		}
	}

	@Override
	public void onItemFocusChange(int viewType, int section, View view, View parent, boolean hasFocus) {
		if (hasFocus) {
			// 汇报
			if (adapter.getItems().size() > section) {
				VideoItemBean item = adapter.getItems().get(section);
				AnalyzeBean reportEvent = new AnalyzeBean(
						HaquApi.TrackAction.click.name(),
						HaquApi.TrackAction.tag_video_page.name(),
						videoId, item.sid, item.id,
						HaquApi.TrackAction.videolist.name());
				report(reportEvent);
			}
			// Scales the item's parent view up on focus, and back down to 1 when focus is lost.
			AnimationUtils.scaleView(parent, 1f, 1.1f, 100);
		} else {
			AnimationUtils.scaleView(parent, 1.1f, 1f, 100);
		}
	}
}
