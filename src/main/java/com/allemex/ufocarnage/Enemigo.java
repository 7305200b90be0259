/*
 * Enemy sprite whose bitmap holds 6 frames stacked vertically. update cycles img_Actual through 1
 * to 5. Each onDraw moves it 5 px on both axes. x comes in from the right edge and stays in the
 * right half. y enters from above or below and then bounces between one frame height from the top
 * and one from the bottom.
 */
package com.allemex.ufocarnage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class Enemigo {

    public final int MAX_FRAMES_DISPARO_ENEMIGO =10;

    public int xEnemigo;
    public int yEnemigo;
    private int numImagenes=6;
    public int img_Actual=1;
    private Bitmap bitmap;
    private Juego juego;
    private int velocidadEnemigo=5;
    private int velocidadEnemigoX=5;

    private int alto;
    private int ancho;
    private Rect rect;
    private int dirPrevia=0;
    private int dirPreviaX=0;

    public Enemigo(Juego juego, Bitmap bitmap, int x, int y) {
        this.bitmap = bitmap;
        this.juego = juego;
        this.xEnemigo = x;
        this.yEnemigo = y;
        // alto is one frame's height. Example: a 600 px sheet gives 100 px frames.
        this.alto = bitmap.getHeight() / numImagenes;
        this.ancho = bitmap.getWidth();

        aparicionEnemigo();
    }
    public void update(){
        if(img_Actual<numImagenes-1)
            img_Actual++;
        else
            img_Actual=1;
    }
    /**
     * Beyond maxX it moves left, at or left of half the width it moves right, and in between
     * direccionX decides.
     */
    public int direccionXEnemigo(){
        if(xEnemigo > this.juego.maxX)
            xEnemigo -= velocidadEnemigoX;
        else if(xEnemigo <= this.juego.maxX/2)
            xEnemigo += velocidadEnemigoX;
        else if(xEnemigo >= this.juego.maxX/2 && xEnemigo <=juego.maxX){
            if(direccionX(xEnemigo))
                xEnemigo += velocidadEnemigoX;
            else
                xEnemigo -= velocidadEnemigoX;
        }
        return xEnemigo;
    }
    public int direccionYEnemigo(){
        // An enemy spawned below maxY falls into this branch and climbs 5 px per draw until it is
        // inside.
        if(yEnemigo >= juego.maxY-altoEnemigo()){
            yEnemigo -= velocidadEnemigo;
        }else if(yEnemigo <= altoEnemigo()){
            yEnemigo += velocidadEnemigo;
        }else if(yEnemigo >= altoEnemigo() || yEnemigo <=juego.maxY-altoEnemigo()){
            if(direccionY(yEnemigo))
                yEnemigo -= velocidadEnemigo;
            else
                yEnemigo += velocidadEnemigo;
        }
        return yEnemigo;
    }
    /**
     * Up when y decreased and down when it increased. On a tie it goes down under 100, up above
     * maxY-100, and up otherwise.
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
            else if(dir > juego.maxY-100)
                hacia_arriba= true;
        }
        return hacia_arriba;
    }
    /**
     * Right when x increased and left when it decreased. On a tie it goes right below half the
     * width, left past maxX-100, and right otherwise.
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
            if(dir < juego.maxX/2)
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
        return bitmap.getHeight() / numImagenes;
    }
    public void aparicionEnemigo(){
        Random r = new Random();
        // i is 0 to 4, so values 3 and 4 (2 in 5) spawn below the screen at maxY to maxY+99. The
        // other 3 in 5 spawn above it at -200 to -101. x always starts at maxX to maxX+99.
        int i = r.nextInt(5);
        Random entrada = new Random();
        this.xEnemigo = entrada.nextInt(100) + juego.maxX;
        if (i > 2)
            this.yEnemigo =entrada.nextInt(100)+juego.maxY;
        else
            this.yEnemigo = entrada.nextInt(100)-200;
    }
    public void onDraw(Canvas canvas, Paint p) {
        // Movement happens in onDraw, so speed is tied to the number of draws.
        int x=direccionXEnemigo();
        int y=direccionYEnemigo();
        // Example: with alto 100 and img_Actual 3, the source rows are 300 to 400.
        int posicionSprite = img_Actual * alto;
        Rect origen = new Rect(0, posicionSprite, ancho, alto + posicionSprite);
        Rect dst = new Rect(x, y, ancho + x, alto + y);
        canvas.drawBitmap(bitmap, origen, dst, p);
    }
}
