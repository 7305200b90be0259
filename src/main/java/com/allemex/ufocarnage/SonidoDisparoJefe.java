package com.allemex.ufocarnage;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Sound of one boss volley. Each volley creates its own player, which releases itself when the
 * clip completes.
 */
public class SonidoDisparoJefe {
    private MediaPlayer mediaPlayer;

    public SonidoDisparoJefe(Context context, int fuente) {
        mediaPlayer = MediaPlayer.create(context, fuente);
    }

    public void reproducir() {
        // The listener releases the player when the clip ends. After that this instance cannot
        // play again, so each volley needs a new one.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
        mediaPlayer.start();
    }
}
