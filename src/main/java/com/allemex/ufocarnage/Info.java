/*
 * Information screen with a scrolling text and a back button in the asset font, shown fullscreen.
 * It loops the boss music while the Musica preference is true. The player is created in onResume
 * and reset and released in onPause. onPause also finishes the activity through fin, so leaving
 * this screen ends it.
 */
package com.allemex.ufocarnage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

public class Info extends ActionBarActivity{

    private Button botonVolver;
    private ScrollingTextView scroll;
    private RelativeLayout relativeLayout;
    private SharedPreferences preferencias;
    private boolean musica;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        relativeLayout = (RelativeLayout) findViewById(R.id.fondo_info);
        hideSystemUI(relativeLayout);

        scroll = (ScrollingTextView) findViewById(R.id.scroll);
        Typeface letra = Typeface.createFromAsset(getAssets(), "fuente.ttf");
        scroll.setTypeface(letra);
        // 0xff00ffff is opaque cyan in ARGB.
        scroll.setTextColor(0xff00ffff);

        preferencias = getSharedPreferences("prefs",MODE_PRIVATE);
        // The preference is read once here and defaults to true when it is not stored.
        musica = preferencias.getBoolean("Musica",true);

        botonVolver = (Button) findViewById(R.id.botonVolver);
        botonVolver.setTypeface(letra);
        botonVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(getApplicationContext(),PantallaInicial.class);
                startActivity(i);
                // Finishing keeps Info off the back stack after returning to PantallaInicial.
                finish();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUI(relativeLayout);
        // A player is created on every resume, even with music off, so onPause always has one to
        // release.
        mediaPlayer = MediaPlayer.create(this, R.raw.musicajefe);
        if(musica) {
            mediaPlayer.start();
            // Restarting on completion makes the track loop.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
        }
    }
    @Override
    protected void onPause(){
        super.onPause();
        // onPause resets the player before releasing it, so music stops as soon as the screen
        // loses focus.
        mediaPlayer.reset();
        mediaPlayer.release();
        fin();
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        mediaPlayer.release();
        fin();
    }
    private void hideSystemUI(final View v) {
        if (Build.VERSION.SDK_INT > 11) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            v.setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // Note that system bars will only be "visible" if none of the
                            // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
                            hideSystemUI(v);
                        }
                    });
        }
        // Here the action bar is hidden only on API 12 to 15.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 16)
            getActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    public void fin(){
        Runtime basura = Runtime.getRuntime();
        // The activity is finished first, and then garbage collection is requested.
        finish();
        basura.gc();
        basura.freeMemory();
    }
}
