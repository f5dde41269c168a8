/*
 * Holds the view passed to it only through a weak reference, so the presenter does not keep that
 * view reachable.
 */
package com.dalsaria.haqu.ui.remotepush.viewer.withoutrecord;

import com.dalsaria.haqu.ui.remotepush.base.presenter.RemotePushBasePresenter;
import com.dalsaria.mvparchitecture.base.ViewMarker;

import java.lang.ref.WeakReference;

public class RemotePushWithoutRecordsPresenter extends RemotePushBasePresenter {
  private WeakReference<RemotePushWithoutRecordsViewer> viewerRef;
    public RemotePushWithoutRecordsPresenter(ViewMarker viewMarker) {
        // The marker must be a RemotePushWithoutRecordsViewer; any other type fails this cast with
        // ClassCastException.
        viewerRef = new WeakReference<RemotePushWithoutRecordsViewer>((RemotePushWithoutRecordsViewer) viewMarker);
    }

}
