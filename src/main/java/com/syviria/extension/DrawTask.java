/*
 * Moves an AbsFloatableView's frame from a start rectangle to a target on a pool thread, owning
 * its own copies of the arrays. Each pass moves every edge by its increment, rounding up for
 * positive and down for negative increments so an edge always moves at least one pixel, and snaps
 * an edge to its target once within one increment. After each pass it pushes the bounds through
 * notifyPosition and sleeps 12 ms.
 */
package com.syviria.extension;

@SuppressWarnings("all")
final class DrawTask implements Runnable{

    private int[] curPos;
    private double[] mutes;
    private int[] dstPos;
    private AbsFloatableView view;

    public DrawTask(AbsFloatableView view,int[] curPos, double[] mutes, int[] dstPos) {
        this.view = view;
        this.curPos = curPos;
        this.mutes = mutes;
        this.dstPos = dstPos;
    }

    @Override
    public void run() {
        // With a zero increment the snap test (0 <= 0) ends that edge at once, so the loop always
        // ends; it ends early once a later move has its own task.
        while (view.drawTask == this && !(curPos[0] == dstPos[0]&& curPos[1] == dstPos[1]
                && curPos[2] == dstPos[2]&& curPos[3] == dstPos[3])) {
            // Example: 0 to 180 with increment 10 reaches 170 in 17 steps, then snaps to 180; 0 to
            // 5 with increment 0.28 rounds up to 1 per step and ends after five steps.
            if (Math.abs(dstPos[0] - curPos[0]) <= Math.abs((mutes[0]))) {
                curPos[0] = dstPos[0];
            } else {
                if (mutes[0] >= 0)
                    curPos[0] = (int) Math.ceil(curPos[0] + mutes[0]);
                else {
                    curPos[0] = (int) Math.floor(curPos[0] + mutes[0]);
                }
            }
            if (Math.abs(dstPos[1] - curPos[1]) <= Math.abs((mutes[1]))) {
                curPos[1] = dstPos[1];
            } else {
                if (mutes[1] >= 0)
                    curPos[1] = (int) Math.ceil(curPos[1] + mutes[1]);
                else {
                    curPos[1] = (int) Math.floor(curPos[1] + mutes[1]);
                }
            }

            if (Math.abs(dstPos[2] - curPos[2]) <= Math.abs((mutes[2]))) {
                curPos[2] = dstPos[2];
            } else {
                if (mutes[2] >= 0)
                    curPos[2] = (int) Math.ceil(curPos[2] + mutes[2]);
                else {

                    curPos[2] = (int) Math.floor(curPos[2] + mutes[2]);
                }
            }
            if (Math.abs(dstPos[3] - curPos[3]) <= Math.abs((mutes[3]))) {
                curPos[3] = dstPos[3];
            } else {
                if (mutes[3] >= 0)
                    curPos[3] = (int) Math.ceil(curPos[3] + mutes[3]);
                else {

                    curPos[3] = (int) Math.floor(curPos[3] + mutes[3]);
                }
            }
            //通知view刷新
            view.notifyPosition(curPos[0], curPos[1], curPos[2], curPos[3]);

            try {
                // About 12 ms per step, so an 18-step move takes roughly 216 ms; an interrupt only
                // cuts one sleep short.
                Thread.sleep(12);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
