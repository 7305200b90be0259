/*
 * Clip lengths are registered before the launch so the activity's players find them. The screen is
 * then captured by drawing the decor view onto a Canvas backed by a bitmap of the same size.
 */
package com.allemex.ufocarnage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program under Robolectric, its host here: launches the launcher activity, lets its
 * entrance run out and writes what the screen shows to target/pantalla.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        Anfitrion.prepararSonidos(RuntimeEnvironment.getApplication());
        Activity actividad = Anfitrion.lanzar(RuntimeEnvironment.getApplication());
        // Advances Robolectric's fake clock by three seconds, running the tasks and animations due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View pantalla = actividad.getWindow().getDecorView();
        Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(imagen));
        try (FileOutputStream salida = new FileOutputStream("target/pantalla.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect; the relative path
            // resolves against the test run's working directory.
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Pantalla de " + actividad.getClass().getSimpleName() + " en target/pantalla.png");
    }
}
