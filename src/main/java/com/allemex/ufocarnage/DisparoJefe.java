/*
 * Boss shot that moves left 5 px per actualizarCoordenadas, since the constructor overrides the
 * initial 1. onDraw moves it 20 px vertically on each draw. The vertical move bounces between 0
 * and maxY: direccionY compares each new y with the last one stored, so the shot keeps going the
 * way it last moved until it reaches an edge.
 */
package com.allemex.ufocarnage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class DisparoJefe {
    public int x;
    public int y;
    public float velocidadX = 1;
    public float velocidadY = 20;

    private int dirPrevia=0;

    Bitmap disparo;
    private Juego juego;

    public DisparoJefe(Juego j, float x, float y) {
        disparo = BitmapFactory.decodeResource(j.getResources(), R.drawable.disparomalo);
        this.juego = j;
        this.x = (int) (x - disparo.getWidth());
        this.y = (int) (y - disparo.getHeight());
        this.velocidadX = 5;
    }

    public void actualizarCoordenadas() {
        x -= velocidadX;
    }

    /**
     * Returns true (up) when dir dropped below the stored value and false when it rose, storing
     * dir either way. On a tie, values under 100 go down and all others go up.
     */
    public boolean direccionY(int dir){
        boolean hacia_arriba = true;
        if(dir < dirPrevia){
            dirPrevia=dir;
            hacia_arriba=true;
        }
        else if(dir > dirPrevia){
            dirPrevia=dir;
            hacia_arriba=false;
        }
        else{
            if(dir < 100)
                hacia_arriba= false;
            else if(dir > 0)
                hacia_arriba= true;
        }
        return hacia_arriba;
    }
    /**
     * Example: starting at y 200 with dirPrevia 0, y rises to 220, 240 and so on until it reaches
     * maxY. It then steps back to maxY-20, and direccionY keeps it moving up until y reaches 0.
     */
    public int direccionYDisparo(){
        if(y >= juego.maxY){
            y -= velocidadY;
        }else if(y <= 0){
            y += velocidadY;
        }else if(y >= 0 || y <=juego.maxY){
            if(direccionY(y))
                y -= velocidadY;
            else
                y += velocidadY;
        }
        return y;
    }
    public void onDraw(Canvas c){
        // The vertical position changes only here, so it advances once per drawn frame.
        y=direccionYDisparo();
        c.drawBitmap(disparo, x, y, null);
    }

    public boolean fueraPantalla() {
        return x < 0;
    }

    public int alto(){
        return disparo.getHeight();
    }
    public int ancho(){
        return disparo.getWidth();
    }

    private void fin(){
        Runtime basura = Runtime.getRuntime();
        basura.gc();
        basura.freeMemory();
    }
}
