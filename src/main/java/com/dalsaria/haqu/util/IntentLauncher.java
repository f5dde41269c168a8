/*
 * Starts the two detail screens with their arguments packed as intent extras: a program id for
 * SpecialActivity, and a video id, a video list and a start position for SmallVideoActivity.
 */
package com.dalsaria.haqu.util;

import android.content.Context;
import android.content.Intent;

import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.ui.smallvidedetail.SmallVideoActivity;
import com.dalsaria.haqu.ui.special.SpecialActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 启动意图
 */

public class IntentLauncher {

    public static void startSpecialActivity(Context context, String programId) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("extra_video_id", programId);
        context.startActivity(intent);
    }

    public static void startSmallVideoActivity(Context context, String videoId, List<VideoItemBean> videoList, int position) {
        Intent intent = new Intent(context, SmallVideoActivity.class);
        intent.putExtra("intent_video_id", videoId);
        // List is not Serializable as a type, so the cast selects the Serializable overload of
        // putExtra. It throws ClassCastException at run time unless the list's class implements
        // Serializable, as ArrayList does, and the elements are serialized along with it.
        intent.putExtra("intent_video_list", (Serializable) videoList);
        intent.putExtra("intent_video_position", position);
        context.startActivity(intent);
    }
}
