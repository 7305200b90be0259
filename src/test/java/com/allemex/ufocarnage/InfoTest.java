/*
 * Tests the Info screen by saving the "Musica" preference and then building the activity under
 * Robolectric. The tests check the text view's colour, typeface and scrolling, whether the boss
 * music plays, loops and stops on pause, and where the back button leads.
 */
package com.allemex.ufocarnage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    private Sonidos sonidos;

    @Before
    public void preparar() throws Exception {
        sonidos = new Sonidos();
    }

    private ActivityController<Info> abrir(boolean musica) {
        // commit writes synchronously, so the preference is stored before the activity is built on
        // the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("Musica", musica).commit();
        return Robolectric.buildActivity(Info.class).setup();
    }

    @Test
    public void elTextoSubeSoloEnCianYConLaFuente() {
        Info info = abrir(true).get();
        TextView scroll = info.findViewById(R.id.scroll);
        // 0xff00ffff is opaque cyan in ARGB.
        assertEquals(0xff00ffff, scroll.getCurrentTextColor());
        assertNotEquals(Typeface.DEFAULT, scroll.getTypeface());

        int antes = scroll.getScrollY();
        // At ScrollingTextView's 20 ms per pixel, two seconds of fake time allow about 100
        // one-pixel steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(scroll.getScrollY() > antes);
        // Once the text has left the top, it comes in again from below.
        scroll.scrollTo(0, scroll.getLineCount() * scroll.getLineHeight() + 1);
        // One pixel past lineCount × lineHeight meets ScrollingTextView's wrap condition, and 100
        // ms covers several 20 ms ticks, so the view jumps to minus its height.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(scroll.getScrollY() < 0);
    }

    @Test
    public void laMusicaSeRepiteMientrasSeMuestra() {
        ActivityController<Info> c = abrir(true);
        assertTrue(sonidos.suena(R.raw.musicajefe));
        // The clip lasts one second: it plays on after several.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(sonidos.suena(R.raw.musicajefe));

        c.pause();
        // Pausing is expected both to stop the music and to finish the activity.
        assertFalse(sonidos.suena(R.raw.musicajefe));
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void sinMusicaCalla() {
        abrir(false);
        assertFalse(sonidos.suena(R.raw.musicajefe));
    }

    @Test
    public void volverAbreLaPantallaInicialYCierraInfo() {
        Info info = abrir(true).get();
        info.findViewById(R.id.botonVolver).performClick();
        // The shadow records each intent passed to startActivity; this takes the next one
        // recorded.
        Intent i = shadowOf(info).getNextStartedActivity();
        assertEquals(PantallaInicial.class.getName(), i.getComponent().getClassName());
        assertTrue(info.isFinishing());
    }
}
