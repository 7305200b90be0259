/*
 * Game loop thread. Each pass calls juego.reanudar, locks the holder's canvas, then updates and
 * renders one frame while synchronized on the holder. It then sleeps out the rest of the frame
 * budget. When a frame runs long, it runs extra updates without drawing to catch up, at most 15
 * per pass. The loop repeats until fin clears enEjecucion.
 */
package com.allemex.ufocarnage;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class BucleJuego extends Thread {
    private static final int MAX_FPS = 60;
    private static final int MAX_FR_SALTADOS = 15;
    /**
     * Integer division gives 1000 / 60 = 16 ms per frame.
     */
    private static final int TIEMPO_FRAME = 1000 / MAX_FPS;
    boolean pausa=false;
    boolean isPaused;
    private SurfaceHolder holder;
    private Juego juego;
    private boolean enEjecucion = true;

    public BucleJuego(SurfaceHolder holder, Juego juego) {
        super();
        this.holder = holder;
        this.juego = juego;
    }
    @Override
    public void run() {
        Canvas canvas;
        while (enEjecucion) {
            canvas = null;
            try {
                juego.reanudar();
                canvas = holder.lockCanvas();
                synchronized (holder) {
                    long comienzo = System.currentTimeMillis();
                    int framesASaltar = 0;

                    juego.actualizar();
                    juego.renderizar(canvas);

                    long diferencia = System.currentTimeMillis() - comienzo;
                    int tiempoDormir = (int) (TIEMPO_FRAME - diferencia);

                    if (tiempoDormir > 0) {
                        try {
                            Thread.sleep(tiempoDormir);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Example: a frame that took 40 ms leaves tiempoDormir at -24. One update
                    // brings it to -8, a second brings it to 8, and the loop stops after two
                    // skipped draws.
                    while (tiempoDormir < 0 && framesASaltar < MAX_FR_SALTADOS) {
                        juego.actualizar();
                        tiempoDormir += TIEMPO_FRAME;
                        framesASaltar++;
                    }
                }
            } catch(NullPointerException e){
                // Estamos parados
            } finally {
                // The canvas is posted only when lockCanvas returned one, and this happens even
                // after an exception.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
    protected void setPause() {
        synchronized (this) {
            isPaused = true;
        }
    }

    protected void setResume() {
        synchronized (this) {
            isPaused = false;
            // notifyAll wakes any thread waiting on this object's monitor after the flag is
            // cleared.
            notifyAll();
        }
    }
    public void fin(){
        // The current pass finishes before the while condition is checked again and the thread
        // exits.
        enEjecucion = false;
    }
}
