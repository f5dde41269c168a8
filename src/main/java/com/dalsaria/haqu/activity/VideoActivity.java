/*
 * Plays a list of videos full screen, taking the list and the starting index from intent extras
 * and closing if they are missing or out of range. playItem plays one entry, and playNext moves on
 * when playback ends or when an entry has no playable URL, closing the activity after the last
 * entry. The menu key opens a list dialog; picking an entry there replaces the current playback.
 * ActivityHandler hides the dialog a fixed time after getCurrentIndex or resetHideTimer schedules
 * it. D-pad keys seek and pause or resume, and plays, clicks, shows and focus changes are
 * reported.
 */
package com.dalsaria.haqu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.b.ApiClient;
import com.dalsaria.haqu.c.ReportEvent;
import com.dalsaria.haqu.c.VideoItem;
import com.dalsaria.haqu.e.VideoListDialog;
import com.dalsaria.haqu.i.LayoutUtil;
import com.dalsaria.haqu.i.PlayUrlUtil;
import com.dalsaria.haqu.widget.FullscreenVideoView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoActivity extends BaseActivity implements
		VideoListDialog.OnDialogItemListener,
		FullscreenVideoView.OnFullscreenVideoViewListener {

	private FullscreenVideoView player;
	private List<VideoItem> playList;
	private int currentIndex;
	private VideoListDialog dialog;
	private RelativeLayout contentLayout;
	private ImageView closeIcon;
	private ActivityHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while this window is visible, so long playback does not let the
		// screen time out.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_video);

		handler = new ActivityHandler(this);

		player = (FullscreenVideoView) findViewById(R.id.activity_video_fullscreen_video_view);
		player.setOnFullscreenVideoViewListener(this);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);

		closeIcon = new ImageView(this);
		contentLayout.addView(closeIcon);

		LayoutUtil.setLayoutWithRules(closeIcon, 10, 0, 0, 5, 368, 66, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
		closeIcon.setImageResource(R.mipmap.ic_menu_message);

		// Removes the hint icon after 5000 ms. Running it through the handler lets onDestroy
		// cancel it, and setting closeIcon to null stops the menu key from removing it a second
		// time.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (contentLayout != null) {
					contentLayout.removeView(closeIcon);
					closeIcon = null;
				}
			}
		}, 5000);

		playList = (List<VideoItem>) getIntent().getSerializableExtra("extra_video_item_list");
		currentIndex = getIntent().getIntExtra("extra_position", 0);
		if (playList != null && currentIndex >= 0 && currentIndex < playList.size()) {
			VideoItem currentItem = playList.get(currentIndex);
			// The title of the following entry, or an empty string when the current entry is last.
			String next = (currentIndex + 1 < playList.size()) ? playList.get(currentIndex + 1).title : "";
			player.setTitles(currentItem.title, next);

			playItem(currentItem);
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			// Seeking started here keeps going until onKeyUp calls stopSeek for the same
			// direction.
			case KeyEvent.KEYCODE_DPAD_LEFT:
				player.seekBackward();
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				player.seekForward();
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// 播放中则暂停，已暂停则继续
				if (player.isInState(12288)) {
					player.pausePlayback();
				} else if (player.isInState(16384)) {
					player.resumePlayback();
				}
				break;
			case KeyEvent.KEYCODE_MENU:
				if (closeIcon != null && contentLayout != null) {
					contentLayout.removeView(closeIcon);
					closeIcon = null;
				}
				// The dialog is created once and reused, so its listener and highlighted position
				// carry over between openings.
				if (dialog == null) {
					dialog = new VideoListDialog(this, playList);
					dialog.setOnDialogItemListener(this);
				}
				// Drops any pending hide message so a dialog just reopened is not dismissed by an
				// old timer.
				handler.removeMessages(ActivityHandler.OPERATION_HIDE_PLAY_LIST);
				dialog.show();
				break;
		}
		// Every key, including the ones handled above, still goes to the base class.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {

			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				player.stopSeek();
				break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (player.isInState(16384)) {
			player.resumePlayback();
		}
	}

	@Override
	protected void onPause() {
		player.pausePlayback();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Clears the delayed icon removal and any pending hide message first, so neither runs
		// after the player is released.
		handler.removeCallbacksAndMessages(null);
		player.releasePlayback();
		super.onDestroy();
	}

	@Override
	public void onPlaybackStarted() {

	}

	@Override
	public void onPlaybackPaused() {

	}

	@Override
	public void onPlaybackEnded() {
		playNext();
	}

	private void playNext() {
		currentIndex++;
		// With a 3-item list, when index 2 ends, currentIndex becomes 3 and the activity finishes.
		if (currentIndex < playList.size()) {
			VideoItem currentItem = playList.get(currentIndex);
			String next = (currentIndex + 1 < playList.size()) ? playList.get(currentIndex + 1).title : "";
			player.setTitles(currentItem.title, next);
			// The previous playback is released before the next URL is played.
			player.releasePlayback();
			playItem(currentItem);

			if (dialog != null) {
				dialog.setCurrentPosition(currentIndex);
			}
		} else {
			finish();
		}
	}

	@Override
	public void onDialogItemClick(int position, View item) {
		VideoItem currentItem = playList.get(position);
		String next = (position + 1 < playList.size()) ? playList.get(position + 1).title : "";
		player.setTitles(currentItem.title, next);
		player.releasePlayback();
		// currentIndex is set before playItem, so if the chosen entry has no playable URL,
		// playNext moves on from the chosen entry.
		currentIndex = position;
		playItem(currentItem);

		ReportEvent reportEvent = new ReportEvent(
				ApiClient.EventType.click.name(),
				ApiClient.EventType.play.name(),
				currentItem.sid,
				currentItem.id,
				ApiClient.EventType.videolist.name());
		report(reportEvent);
		// 汇报
		MobclickAgent.onEvent(this, "zuoceshipin");
	}

	/**
	 * Static, and holds the activity only weakly, so pending delayed messages do not keep a
	 * finished activity in memory.
	 */
	private static final class ActivityHandler extends Handler {
		private static final int OPERATION_HIDE_PLAY_LIST = 0x31;
		private WeakReference<VideoActivity> activityRef;

		ActivityHandler(VideoActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			VideoActivity activity = activityRef.get();
			if (activity != null) {
				// Every message dismisses the dialog, whatever its code.
				activity.dialog.dismiss();
			}
		}
	}

	private void playItem(VideoItem currentItem) {
		String url = PlayUrlUtil.parse(currentItem.getSource());
		if (TextUtils.isEmpty(url)) {
			// An entry with no playable URL is skipped; a run of such entries is skipped one after
			// another, and the activity closes when none remain.
			playNext();
		} else {
			player.play(url);
			ReportEvent reportEvent = new ReportEvent(
					ApiClient.EventType.bofang.name(),
					ApiClient.EventType.play.name(),
					currentItem.sid,
					currentItem.id,
					ApiClient.EventType.videolist.name());
			report(reportEvent);
			// 汇报
			MobclickAgent.onEvent(this, "bofang");
		}
	}

	@Override
	public void onDialogItemShown(int position, View item) {
		// Only positions inside the list are reported.
		if (playList != null && playList.size() > position) {
			VideoItem videoItem = playList.get(position);
			ReportEvent reportEvent = new ReportEvent(
					ApiClient.EventType.show.name(),
					"play",
					videoItem.sid, videoItem.id,
					ApiClient.EventType.videolist.name());
			report(reportEvent);
			// 汇报
			MobclickAgent.onEvent(this, "zuoce");
		}
	}

	@Override
	public void onDialogItemFocus(int position, View item, boolean hasFocus) {
		// Only gaining focus is reported.
		if (hasFocus && playList != null && playList.size() > position) {
			VideoItem videoItem = playList.get(position);
			ReportEvent reportEvent = new ReportEvent(
					ApiClient.EventType.focus.name(),
					ApiClient.EventType.play.name(),
					videoItem.sid,
					videoItem.id,
					ApiClient.EventType.videolist.name());
			report(reportEvent);
		}
	}

	@Override
	public int getCurrentIndex() {
		// Besides returning the index, schedules the dialog to hide 5000 ms later.
		handler.sendEmptyMessageDelayed(ActivityHandler.OPERATION_HIDE_PLAY_LIST, 5000);
		return currentIndex;
	}

	@Override
	public void resetHideTimer() {
		// Removes before sending so that only one hide is pending and the countdown restarts from
		// now.
		handler.removeMessages(ActivityHandler.OPERATION_HIDE_PLAY_LIST);
		handler.sendEmptyMessageDelayed(ActivityHandler.OPERATION_HIDE_PLAY_LIST, 5000);
	}
}
