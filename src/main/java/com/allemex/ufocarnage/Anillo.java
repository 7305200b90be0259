package com.allemex.ufocarnage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Ring sprite drawn as the whole bitmap with no animation frames. Its position advances only when
 * onDraw runs, because update is empty.
 */
public class Anillo {

    public int xAnillo;
    public int yAnillo;
    public int img_Actual=1;
    private Bitmap bitmap;
    private Juego juego;
    private int velocidadAnillo=2;
    private int velocidadAnilloX=2;

    private int alto;
    private int ancho;
    private Rect rect;

    private int dirPrevia=0;
    private int dirPreviaX=0;

    public Anillo(Juego juego, Bitmap bitmap, int x, int y) {
        this.bitmap = bitmap;
        this.juego = juego;
        this.xAnillo = x;
        this.yAnillo = y;

        this.alto = bitmap.getHeight();
        this.ancho = bitmap.getWidth();

        aparicionAnillo();
    }
    public void update(){

    }
    /**
     * Moves one horizontal step and returns the new x. Past maxX it moves left. At or left of half
     * the width it moves right. In between it follows direccionX. With maxX 1000, an x of 1100
     * becomes 1098, so the ring settles in the right half.
     */
    public int direccionXAnillo(){
        if(xAnillo > this.juego.maxX)
            xAnillo -= velocidadAnilloX;
        else if(xAnillo <= this.juego.maxX/2)
            xAnillo += velocidadAnilloX;
        else if(xAnillo >= this.juego.maxX/2 && xAnillo <=juego.maxX){
            if(direccionX(xAnillo))
                xAnillo += velocidadAnilloX;
            else
                xAnillo -= velocidadAnilloX;
        }
        return xAnillo;
    }
    /**
     * Bounces vertically between one bitmap height from the top and one bitmap height above maxY.
     */
    public int direccionYAnillo(){
        if(yAnillo >= juego.maxY-altoAnillo()){
            yAnillo -= velocidadAnillo;
        }else if(yAnillo <= altoAnillo()){
            yAnillo += velocidadAnillo;
        }else if(yAnillo >= altoAnillo() || yAnillo <=juego.maxY-altoAnillo()){
            if(direccionY(yAnillo))
                yAnillo -= velocidadAnillo;
            else
                yAnillo += velocidadAnillo;
        }
        return yAnillo;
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
    public int anchoAnillo(){
        return bitmap.getWidth();
    }
    public int altoAnillo(){
        return bitmap.getHeight();
    }
    /**
     * Starts off the right edge by the aparicion_jefe dimension, so the ring slides in leftwards.
     */
    public void aparicionAnillo(){
            xAnillo = juego.maxX + juego.getResources().getDimensionPixelOffset(R.dimen.aparicion_jefe);
    }
    public void onDraw(Canvas canvas, Paint p) {
        // The sprite is drawn 150 px left of and 100 px above the tracked position.
        int x=direccionXAnillo()-150;
        int y=direccionYAnillo()-100;
        Rect origen = new Rect(0, 0, ancho, alto);
        Rect dst = new Rect(x, y, ancho + x, alto + y);

        canvas.drawBitmap(bitmap, origen, dst, p);
    }
}
