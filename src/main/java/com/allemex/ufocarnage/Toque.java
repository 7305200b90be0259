package com.allemex.ufocarnage;

/**
 * One finger on the screen: its pointer id and where it went down.
 */
public class Toque {
    /**
     * This is the MotionEvent pointer id, which stays fixed while that finger stays down.
     */
    public int id;
    public int x, y;

    public Toque(int id, int x, int y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }
}
