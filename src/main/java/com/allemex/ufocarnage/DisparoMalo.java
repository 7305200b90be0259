/*
 * Enemy shot aimed at the ship's height when it is created. Each update moves it 5 px left and 2
 * px toward that height. It is off screen once y leaves 0 to maxY or x goes below 0. Each shot
 * plays a sound, and the static mediaPlayer holds only the latest shot's player.
 */
package com.allemex.ufocarnage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;

public class DisparoMalo {
    public float x;
    public float y;
    public static MediaPlayer mediaPlayer;
    int posicionNave;

    Bitmap disparo;
    private float velocidadX;
    private float velocidadY;

    private Juego juego;

    public DisparoMalo(Juego j, float x, float y) {
        disparo = BitmapFactory.decodeResource(j.getResources(), R.drawable.disparomalo);
        this.juego = j;
        this.x = x - disparo.getWidth();
        this.y = y - disparo.getHeight();
        this.velocidadX = 5;
        this.velocidadY = 2;
        // The ship's y is captured once, so later ship moves do not steer the shot.
        this.posicionNave = juego.yNave;

        sonido();
    }

    public void sonido(){
        mediaPlayer = MediaPlayer.create(juego.getContext(), R.raw.disparo_enemigo);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Each player releases itself when playback ends.
                mp.release();
            }
        });
        mediaPlayer.start();
    }

    public void actualizarCoordenadas() {
        //Se resta la velocidad porque el disparo avanza hacia la izquierda
        this.x -= velocidadX;
        // Example: with y 300 and target 200, y becomes 298, then 296, and so on. Near the target
        // it swings back and forth within 2 px.
        if(y > posicionNave)
            this.y -= velocidadY;
        else
            this.y += velocidadY;
    }

    public void onDraw(Canvas c){
        c.drawBitmap(disparo, this.x, y, null);
    }

    public boolean fueraPantalla() {
        return this.y < 0 || this.y > juego.maxY  || this.x < 0;
    }

    public int alto(){
        return disparo.getHeight();
    }
    public int ancho(){
        return disparo.getWidth();
    }

}
