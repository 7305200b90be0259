/*
 * Player shot. It appears with its bottom-right corner at the given point, plays its sound at
 * quarter volume, and moves 20 px right per actualizarCoordenadas. fueraPantalla turns true once
 * it is more than 50 px past maxX, so the caller can drop it.
 */
package com.allemex.ufocarnage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;

public class Disparo {
    private MediaPlayer mediaPlayer;
    public int x;
    public int y;

    Bitmap disparo;
    private float velocidadX;

    private Juego juego;

    public Disparo(Juego j, int x, int y) {
        disparo = BitmapFactory.decodeResource(j.getResources(), R.drawable.disparo);
        this.juego = j;
        // Subtracting the bitmap size places the given point at the shot's bottom-right corner.
        this.x = x - disparo.getWidth();
        this.y = y - disparo.getHeight();
        this.velocidadX = 20;
        sonido();
    }
    public int altoDisparo(){
        return disparo.getHeight();
    }
    public int anchoDisparo(){
        return disparo.getWidth();
    }

    public void sonido(){
        // A new player is made for each shot, and its completion listener resets and releases it.
        mediaPlayer = MediaPlayer.create(juego.getContext(), R.raw.disparo_nave);
        mediaPlayer.setVolume(0.25f, 0.25f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
                fin();
            }
        });
    }

    public void actualizarCoordenadas() {
        this.x += velocidadX;
    }

    public void onDraw(Canvas c){
        c.drawBitmap(disparo, this.x, y, null);
    }

    public boolean fueraPantalla() {
        // Example: with maxX 1000, the shot counts as gone at x 1051.
        return this.x > juego.maxX + 50;
    }
    private void fin(){
        Runtime basura = Runtime.getRuntime();
        basura.gc();
        basura.freeMemory();
    }
}
