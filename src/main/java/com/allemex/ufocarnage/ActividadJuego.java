/*
 * Runs the game view Juego as the activity's whole content in fullscreen immersive mode, and ends
 * the activity as soon as it is paused. hideSystemUI sets the immersive flags on the view and
 * hides the action bar on API 12 to 20. It also sets the window's fullscreen flag.
 */
package com.allemex.ufocarnage;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

public class ActividadJuego extends Activity{


    RelativeLayout rl;
    Button b;
    private Juego juego;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // juego must exist before hideSystemUI runs, because that method calls methods on the
        // view.
        juego = new Juego(this);
        hideSystemUI();
        setContentView(juego);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    private void hideSystemUI() {
        if (Build.VERSION.SDK_INT > 11) {
            juego.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // Each system UI visibility change re-applies the flags, so bars revealed by a swipe
            // are hidden again.
            juego.setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // Note that system bars will only be "visible" if none of the
                            // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
                            hideSystemUI();
                        }
                    });
        }
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 21)
            getActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onPause(){
        super.onPause();
        // Finishing on pause means leaving the game, for example via home or screen off, ends it
        // instead of resuming it later.
        finish();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        System.gc();
        finish();
    }
}
