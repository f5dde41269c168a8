package com.dalsaria.palaemon.d;

/**
 * Focus settings shared by a process (short name d.f): the focus frame's move interval in ms,
 * which zenith's focus delegate sets when it creates its frame view.
 */
public class f {

    private static final f INSTANCE = new f();

    private int moveInterval;

    public static f a() {
        return INSTANCE;
    }

    public void a(int moveInterval) {
        this.moveInterval = moveInterval;
    }
}
