/*
 * Holds one process-wide instance, created eagerly when the class loads. Its move interval stays
 * at 0 until setMoveInterval writes it.
 */
package com.dalsaria.palaemon.focus;

/**
 * Focus settings shared by a process: the focus frame's move interval in ms,
 * which zenith's focus delegate sets when it creates its frame view.
 */
public class FocusSettings {

    private static final FocusSettings INSTANCE = new FocusSettings();

    private int moveInterval;

    public static FocusSettings getInstance() {
        return INSTANCE;
    }

    public void setMoveInterval(int moveInterval) {
        this.moveInterval = moveInterval;
    }
}
