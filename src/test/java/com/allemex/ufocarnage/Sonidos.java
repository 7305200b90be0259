package com.allemex.ufocarnage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the players that the app creates, to ask which clip each one plays and in what state.
 */
class Sonidos {
    private final List<ShadowMediaPlayer> creados = new ArrayList<>();
    private final Set<ShadowMediaPlayer> empezados = new HashSet<>();

    Sonidos() throws Exception {
        // Every player created from now on is recorded, so build this before the app makes its
        // players.
        ShadowMediaPlayer.setCreateListener((mp, sombra) -> creados.add(sombra));
        // An event 1 ms into each clip marks the players that played it, once the looper runs.
        for (ShadowMediaPlayer.MediaInfo clip : Anfitrion.prepararSonidos(RuntimeEnvironment.getApplication()))
            clip.scheduleEventAtOffset(1, (mp, sombra) -> empezados.add(sombra));
    }

    /**
     * Players in creation order; empty when no player used this resource id.
     */
    List<ShadowMediaPlayer> de(int clip) {
        List<ShadowMediaPlayer> lista = new ArrayList<>();
        for (ShadowMediaPlayer s : creados)
            if (s.getSourceResId() == clip)
                lista.add(s);
        return lista;
    }

    boolean suena(int clip) {
        // Only the current state counts, so a clip already finished or released gives false.
        return de(clip).stream().anyMatch(s -> s.getState() == State.STARTED);
    }

    /** Players of the clip that were started at some time: playing, or played and released since. */
    long iniciados(int clip) {
        return de(clip).stream().filter(s -> s.getState() == State.STARTED || empezados.contains(s)).count();
    }
}
