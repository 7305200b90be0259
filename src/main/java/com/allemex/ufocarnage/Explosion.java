/*
 * Explosion effect. It plays a sound on creation and passes frame drawing to Animaciones with 17
 * images. Each update advances estado and the animation, and terminada becomes true once estado
 * exceeds 17. Because estado starts at -1, that happens after the 19th update.
 */
package com.allemex.ufocarnage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;

import com.allemex.ufocarnage.util.Animaciones;

public class Explosion {
    private float x=0,y=0;
    private final int numImagenes = 17;
    private Juego juego;
    private Bitmap bitmap;
    private Animaciones animacion;
    private int estado = -1;
    private MediaPlayer mediaPlayer;

    public Explosion(Juego juego, float x, float y, Bitmap bitmap) {
        this.juego = juego;
        this.x = x;
        this.y = y;
        this.bitmap = bitmap;

        animacion = new Animaciones(juego, bitmap, x, y, numImagenes);
        sonido();
    }
    public void update(){
        actualizarEstado();
        animacion.updateExplosion();
    }

    public void crearExplosion(Canvas c){
        animacion.onDrawExplosion(c, null);
    }

    public void actualizarEstado(){
        estado++;
    }
    private void sonido(){
        mediaPlayer = MediaPlayer.create(juego.getContext(), R.raw.sonido_explosion);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The listener resets and releases the field player, not the mp argument.
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
    }
    public boolean terminada(){
        return estado > numImagenes;
    }
}
