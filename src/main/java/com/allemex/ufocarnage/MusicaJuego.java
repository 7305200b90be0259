package com.allemex.ufocarnage;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Music of the match: plays the given clip in a loop until finalizar.
 */
public class MusicaJuego {
	private MediaPlayer mediaPlayer;

	public MusicaJuego(int fuente, Context context) {
		// MediaPlayer.create returns a player that is already prepared, so reproducir can start it
		// directly; if create fails it returns null.
		mediaPlayer = MediaPlayer.create(context, fuente);
	}

	public void reproducir() {
		mediaPlayer.setLooping(true);
		mediaPlayer.start();
	}

	/**
	 * After release this instance cannot play again.
	 */
	public void finalizar() {
		mediaPlayer.reset();
		mediaPlayer.release();
	}
}
