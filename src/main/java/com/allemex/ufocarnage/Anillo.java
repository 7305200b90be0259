package com.allemex.ufocarnage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Boss sprite drawn as the whole bitmap with no animation frames. Its position advances only when
 * onDraw runs, because update is empty.
 */
public class Anillo {

    public int xJefe;
    public int yJefe;
    public int img_Actual=1;
    private Bitmap bitmap;
    private Juego juego;
    private int velocidadJefe=2;
    private int velocidadJefeX=2;

    private int alto;
    private int ancho;
    private Rect rect;

    private int dirPrevia=0;
    private int dirPreviaX=0;

    public Anillo(Juego juego, Bitmap bitmap, int x, int y) {
        this.bitmap = bitmap;
        this.juego = juego;
        this.xJefe = x;
        this.yJefe = y;

        this.alto = bitmap.getHeight();
        this.ancho = bitmap.getWidth();

        aparicionJefe();
    }
    public void update(){

    }
    /**
     * Moves one horizontal step and returns the new x. Past maxX it moves left. At or left of half
     * the width it moves right. In between it follows direccionX. With maxX 1000, an x of 1100
     * becomes 1098, so the boss settles in the right half.
     */
    public int direccionXJefe(){
        if(xJefe > this.juego.maxX)
            xJefe -= velocidadJefeX;
        else if(xJefe <= this.juego.maxX/2)
            xJefe += velocidadJefeX;
        else if(xJefe >= this.juego.maxX/2 && xJefe <=juego.maxX){
            if(direccionX(xJefe))
                xJefe += velocidadJefeX;
            else
                xJefe -= velocidadJefeX;
        }
        return xJefe;
    }
    /**
     * Bounces vertically between one bitmap height from the top and one bitmap height above maxY.
     */
    public int direccionYJefe(){
        if(yJefe >= juego.maxY-altoEnemigo()){
            yJefe -= velocidadJefe;
        }else if(yJefe <= altoEnemigo()){
            yJefe += velocidadJefe;
        }else if(yJefe >= altoEnemigo() || yJefe <=juego.maxY-altoEnemigo()){
            if(direccionY(yJefe))
                yJefe -= velocidadJefe;
            else
                yJefe += velocidadJefe;
        }
        return yJefe;
    }
    /**
     * Reports up when the value fell since the last call and down when it rose. When it is
     * unchanged, values under 100 turn down and any other value stays up.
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
     * Reports right when the value grew since the last call. When it is unchanged, it turns left
     * only beyond maxX minus 100.
     */
    public boolean direccionX(int dir){
        boolean hacia_dch= true;
        if(dir > dirPreviaX){
            dirPreviaX=dir;
            hacia_dch= true;
        }
        else if(dir < dirPreviaX){
            dirPreviaX=dir;
            hacia_dch= false;
        }
        else{
            if(dir < 0)
                hacia_dch= true;
            else if(dir > juego.maxX-100)
                hacia_dch=false;
        }
        return hacia_dch;
    }
    public int anchoEnemigo(){
        return bitmap.getWidth();
    }
    public int altoEnemigo(){
        return bitmap.getHeight();
    }
    /**
     * Starts off the right edge by the aparicion_jefe dimension, so the boss slides in leftwards.
     */
    public void aparicionJefe(){
            xJefe = juego.maxX + juego.getResources().getDimensionPixelOffset(R.dimen.aparicion_jefe);
    }
    public void onDraw(Canvas canvas, Paint p) {
        // The sprite is drawn 150 px left of and 100 px above the tracked position.
        int x=direccionXJefe()-150;
        int y=direccionYJefe()-100;
        Rect origen = new Rect(0, 0, ancho, alto);
        Rect dst = new Rect(x, y, ancho + x, alto + y);

        canvas.drawBitmap(bitmap, origen, dst, p);
    }
}
