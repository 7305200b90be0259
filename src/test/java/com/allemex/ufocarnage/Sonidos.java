package com.allemex.ufocarnage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the players that the app creates, to ask which clip each one plays and in what state.
 */
class Sonidos {
    private final List<ShadowMediaPlayer> creados = new ArrayList<>();

    Sonidos() throws Exception {
        Anfitrion.prepararSonidos(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.setCreateListener((mp, sombra) -> creados.add(sombra));
    }

    List<ShadowMediaPlayer> de(int clip) {
        List<ShadowMediaPlayer> lista = new ArrayList<>();
        for (ShadowMediaPlayer s : creados)
            if (s.getSourceResId() == clip)
                lista.add(s);
        return lista;
    }

    boolean suena(int clip) {
        return de(clip).stream().anyMatch(s -> s.getState() == State.STARTED);
    }

    /** Players of the clip that were started at some time: playing, or done and released. */
    long iniciados(int clip) {
        return de(clip).stream().filter(s -> s.getState() == State.STARTED || s.getState() == State.END).count();
    }
}
