/*
 * Tests the start screen under Robolectric. The launcher opens it, and its entrance plays the
 * intro music and animations; only then are the shot shown and sounded and the buttons enabled.
 * Leaving early cancels that shot. The music button flips the saved "Musica" preference, the
 * button's icon and the intro music together. entrar idles three seconds of fake time, so tests
 * that click buttons start after the entrance.
 */
package com.allemex.ufocarnage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PantallaInicialTest {

    private Sonidos sonidos;
    private Context app;

    @Before
    public void preparar() throws Exception {
        sonidos = new Sonidos();
        app = RuntimeEnvironment.getApplication();
    }

    private PantallaInicial entrar() {
        PantallaInicial p = Robolectric.buildActivity(PantallaInicial.class).setup().get();
        // Three seconds of fake time let the entrance's animations and delayed tasks finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return p;
    }

    private boolean musicaGuardada() {
        // Defaults to true when nothing is stored, the state that enElPrimerArranque starts from.
        return app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("Musica", true);
    }

    private void guardarMusica(boolean valor) {
        // commit writes synchronously, so the value is stored before the activity is built.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("Musica", valor).commit();
    }

    private int icono(PantallaInicial p) {
        // Reads which drawable resource the button's background was created from.
        return shadowOf(p.findViewById(R.id.botonSonido2).getBackground()).getCreatedFromResId();
    }

    @Test
    public void elLanzadorAbreLaPantallaInicial() throws Exception {
        // Resolves the activity through the manifest's launch intent rather than by class.
        Activity a = Anfitrion.lanzar(app);
        assertTrue(a instanceof PantallaInicial);
        assertEquals(View.VISIBLE, a.findViewById(R.id.botonInicio).getVisibility());
        assertTrue(a.findViewById(R.id.relative).isShown());
    }

    // Robolectric's idle runs the running animators out, so the entrance is checked before any
    // idle, on an activity that is resumed but not yet drawn.
    @Test
    public void laEntradaSuenaAnimaYDespuesActivaLosBotones() {
        PantallaInicial p = Robolectric.buildActivity(PantallaInicial.class).create().start().resume().get();
        assertTrue(sonidos.suena(R.raw.musica_intro));
        assertNotNull(p.findViewById(R.id.botonInicio).getAnimation());
        assertNotNull(p.findViewById(R.id.jefe).getAnimation());
        // The shot stays invisible until the entrance ends.
        assertEquals(View.INVISIBLE, p.findViewById(R.id.disparo).getVisibility());
        // Before the ship's entrance ends, a click does nothing.
        p.findViewById(R.id.botonInicio).performClick();
        assertNull(shadowOf(p).getNextStartedActivity());

        // Running the looper to idle ends the entrance: the shot appears, its sound starts once,
        // and the three buttons get click listeners.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, p.findViewById(R.id.disparo).getVisibility());
        assertEquals(1, sonidos.iniciados(R.raw.disparo_nave));
        assertTrue(p.findViewById(R.id.botonInicio).hasOnClickListeners());
        assertTrue(p.findViewById(R.id.info).hasOnClickListeners());
        assertTrue(p.findViewById(R.id.botonSonido2).hasOnClickListeners());
    }

    @Test
    public void salirAntesDeQueAcabeLaEntradaNoDispara() {
        // Pausing before the entrance ends must keep the later shot from firing, even after three
        // seconds of fake time.
        Robolectric.buildActivity(PantallaInicial.class).create().start().resume().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, sonidos.iniciados(R.raw.disparo_nave));
    }

    @Test
    public void sinMusicaLaEntradaCalla() {
        guardarMusica(false);
        PantallaInicial p = entrar();
        // With music off, no intro player is made at all, not merely a silent one.
        assertTrue(sonidos.de(R.raw.musica_intro).isEmpty());
        assertEquals(R.drawable.botonsilenciooscuro, icono(p));
    }

    /** Clicks the button once the entrance is over and returns the activity it opened. */
    private String abreAlPulsar(int boton) {
        PantallaInicial p = entrar();
        p.findViewById(boton).performClick();
        Intent i = shadowOf(p).getNextStartedActivity();
        // Returns the class name of the started activity for the caller to compare.
        return i.getComponent().getClassName();
    }

    @Test
    public void elBotonDeInicioAbreLaPartida() {
        assertEquals(ActividadJuego.class.getName(), abreAlPulsar(R.id.botonInicio));
    }

    @Test
    public void elBotonDeInfoAbreLaInformacion() {
        assertEquals(Info.class.getName(), abreAlPulsar(R.id.info));
    }

    @Test
    public void elBotonDeMusicaCambiaElAjusteElIconoYLaMusica() {
        guardarMusica(false);
        PantallaInicial p = entrar();
        View boton = p.findViewById(R.id.botonSonido2);

        // From off, one click turns the setting, icon and music on; the second click turns all
        // three off.
        boton.performClick();
        assertTrue(musicaGuardada());
        assertEquals(R.drawable.botonmusicaoscuro, icono(p));
        assertTrue(sonidos.suena(R.raw.musica_intro));

        boton.performClick();
        assertFalse(musicaGuardada());
        assertEquals(R.drawable.botonsilenciooscuro, icono(p));
        assertFalse(sonidos.suena(R.raw.musica_intro));
    }

    @Test
    public void enElPrimerArranqueElIconoYElBotonSiguenALaMusica() {
        PantallaInicial p = entrar();
        assertTrue(sonidos.suena(R.raw.musica_intro));
        assertEquals(R.drawable.botonmusicaoscuro, icono(p));

        p.findViewById(R.id.botonSonido2).performClick();
        assertFalse(musicaGuardada());
        assertEquals(R.drawable.botonsilenciooscuro, icono(p));
        assertFalse(sonidos.suena(R.raw.musica_intro));
        // Muting stops the single intro player made at the entrance; no further player is created.
        assertEquals(1, sonidos.de(R.raw.musica_intro).size());
    }
}
