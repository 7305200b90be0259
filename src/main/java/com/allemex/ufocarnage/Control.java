/*
 * On-screen button with a position, a bitmap and a pulsado flag driven by touch coordinates.
 * cargar must be called before onDraw or either hit test, because they read imagen's size.
 * comprobarPulsado can only set the flag, while compruebaSoltado recomputes it from the current
 * touches.
 */
package com.allemex.ufocarnage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.ArrayList;

public class Control {

    public float x,y;
    public boolean pulsado = false;
    private Bitmap imagen;
    private Context c;

    public Control(Context c,float x, float y){
        this.x = x;
        this.y = y;
        this.c = c;
    }

    public void cargar(int recurso){
        imagen = BitmapFactory.decodeResource(c.getResources(), recurso);
    }
    public void cargar(Bitmap bitmap){
        imagen = bitmap;
    }

    public void onDraw(Canvas c){
        c.drawBitmap(imagen,x,y,null);
    }

    public void comprobarPulsado(int xPuls, int yPuls){
        // Bounds are strict, so a touch exactly on an edge misses. Example: with x 100 and width
        // 50, only x values 101 to 149 count.
        if (xPuls > x && xPuls < x+imagen.getWidth()){
            if(yPuls > y && yPuls < y+imagen.getHeight()){
                pulsado = true;
            }
        }
    }

    /**
     * pulsado stays set while any touch in the list is on the button. An empty touch list leaves
     * pulsado unchanged.
     */
    public void compruebaSoltado(ArrayList<Toque> toques){
        boolean aux = false;
        for(Toque t: toques){
            if (t.x > x && t.x < x+imagen.getWidth()){
                if(t.y > y && t.y < y+imagen.getHeight()){
                    aux = true;
                }
            }
            pulsado = aux;
        }
    }
}
