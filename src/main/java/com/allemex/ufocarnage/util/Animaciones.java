/*
 * Draws sprite-sheet animations on a Canvas from one bitmap holding numImagenes equal frames.
 * Looping sprites stack frames vertically and advance on every onDraw call. Explosions lay frames
 * side by side, advance only through updateExplosion, and stop drawing once terminado is true;
 * img_Actual is the frame index for both.
 */
package com.allemex.ufocarnage.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.allemex.ufocarnage.Juego;

public class Animaciones {
    private Juego juego;
    private Bitmap bitmap;
    public float x=0;
    public float y=0;
    public int alto;
    public int ancho;
    public int img_Actual = 1;
    private int numImagenes;
    public int anchoExplosion;
    public int altoExplosion;

    public Animaciones(Juego juego, Bitmap bitmap, float x, float y, int numImagenes) {
        this.bitmap = bitmap;
        this.juego = juego;
        this.x = x;
        this.y = y;
        this.numImagenes = numImagenes;
        // A 400-pixel-tall sheet with 4 frames gives alto 100 for vertical frames, while
        // anchoExplosion divides the width instead.
        this.alto = bitmap.getHeight() / numImagenes;
        this.ancho = bitmap.getWidth();
        this.altoExplosion = bitmap.getHeight();
        this.anchoExplosion = bitmap.getWidth() / numImagenes;
    }

    public void update() {
        // Cycles from 1 to numImagenes-1 and wraps to 1, so 4 frames play 1, 2, 3, 1.
        if (this.img_Actual < this.numImagenes - 1)
            img_Actual++;
        else
            img_Actual = 1;
    }

    public void onDraw(Canvas c, Paint p) {
        update();
        // Frame 2 with alto 100 reads source rows 200 to 300.
        int posicionSprite = this.img_Actual * this.alto;
        Rect origen = new Rect(0, posicionSprite, this.ancho
                , posicionSprite + this.alto);
        Rect dst = new Rect((int) this.x, (int) this.y, (int) this.x + this.
                bitmap.getWidth(), (int) this.y + this.alto);
        c.drawBitmap(this.bitmap, origen, dst, p);
    }

    public void onDrawExplosion(Canvas c, Paint p) {
        // Once the index reaches numImagenes, the explosion is over and nothing is drawn.
        if (!terminado()) {
            int posicionSprite = this.img_Actual * this.anchoExplosion;
            Rect src = new Rect(posicionSprite, 0, posicionSprite + this.anchoExplosion
                    , this.bitmap.getHeight());
            Rect dst = new Rect((int) this.x, (int) this.y, (int) this.x + this.
                    anchoExplosion, (int) this.y + this.altoExplosion);
            c.drawBitmap(this.bitmap, src, dst, p);
        }
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void updateExplosion() {
        this.img_Actual++;
    }

    public boolean terminado() {
        if (this.img_Actual >= this.numImagenes)
            return true;
        else
            return false;
    }
}
