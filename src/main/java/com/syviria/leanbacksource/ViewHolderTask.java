package com.syviria.leanbacksource;

import android.support.v7.widget.RecyclerView;

/**
 * Interface for tasks to be run on ViewHolders.
 *
 * <p><em>FOR FRAMEWORK AUTHORS ONLY</em></p>
 *
 * @hide
 */
public interface ViewHolderTask {
    /**
     * Work applied to one ViewHolder, passed in as a plain RecyclerView holder.
     */
    public void run(RecyclerView.ViewHolder holder);
}
