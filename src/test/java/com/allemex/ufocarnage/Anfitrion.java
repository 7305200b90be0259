/*
 * Prepares Robolectric for the app's audio and its entry point. prepararSonidos reads the length
 * of every raw audio resource and registers it with ShadowMediaPlayer under that resource's
 * android.resource URI. lanzar builds and sets up the activity named by the package's launch
 * intent. Callers register the clips before launching, as Arranque does, so the info is in place
 * when the activity creates its players.
 */
package com.allemex.ufocarnage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * The host's part under Robolectric: tells its MediaPlayer how long each clip lasts, and starts
 * the activity that the manifest's launcher intent names.
 */
public class Anfitrion {

    /** Returns the info that each clip was given. */
    public static List<ShadowMediaPlayer.MediaInfo> prepararSonidos(Context context) throws Exception {
        List<ShadowMediaPlayer.MediaInfo> clips = new ArrayList<>();
        // R.raw's public static int fields are the raw resource ids, so reflection walks each one
        // and getInt(null) reads the static value.
        for (Field f : R.raw.class.getFields()) {
            int id = f.getInt(null);
            // Java Sound parses the resource's header; a resource it cannot read as audio throws
            // and ends the whole method.
            try (AudioInputStream audio = AudioSystem.getAudioInputStream(
                    new BufferedInputStream(context.getResources().openRawResource(id)))) {
                AudioFormat formato = audio.getFormat();
                // Milliseconds are frames times 1000 over frames per second; for example, 88200
                // frames at 44100 Hz give 2000. The cast truncates any fraction.
                int duracion = (int) (1000 * audio.getFrameLength() / formato.getFrameRate());
                // The second argument is the preparation delay, here 0.
                ShadowMediaPlayer.MediaInfo clip = new ShadowMediaPlayer.MediaInfo(duracion, 0);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                        "android.resource://" + context.getPackageName() + "/" + id), clip);
                clips.add(clip);
            }
        }
        return clips;
    }

    @SuppressWarnings("unchecked")
    public static Activity lanzar(Context context) throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> clase =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(clase, intent).setup().get();
    }
}
