/*
 * Loops the boss music: the constructor loads the track, reproducir starts it, and finalizar frees
 * the player, after which reproducir and sonando must not be called.
 */
package com.allemex.ufocarnage;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicaJefe {
	private MediaPlayer mediaPlayer;
	private Context context;
	private int fuente;
	
	public MusicaJefe(Context context, int fuente) {
		this.context = context;
		this.fuente = fuente;
		
		mediaPlayer = MediaPlayer.create(context, R.raw.musicajefe);
	}
	
	public void reproducir() {
		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Restarting on completion makes the track repeat until finalizar.
				mp.start(); }});
				
		}
	
	public void finalizar() {
		mediaPlayer.reset();
		mediaPlayer.release();
	}
	
	public boolean sonando() {
		return mediaPlayer.isPlaying();
	}
}
