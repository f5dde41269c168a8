// A small replacement of SeizeRecyclerView (com.wangjie.seizerecyclerview), which no registry serves:
// where a bound row stands in its part's source list (header rows not counted).
package com.wangjie.seizerecyclerview;

public class SeizeInfo {

    private final int position;

    public SeizeInfo(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
