/*
 * Exercises the match view Juego in place inside ActividadJuego. empezar saves the music
 * preference, builds the activity and swaps in a loop that draws on lienzo, whose drawText calls
 * are logged to textos. Most tests step the game on the test thread with actualizar and
 * renderizar, read and set private fields by reflection and send synthetic MotionEvents.
 * superficie and destruirSuperficie instead start and stop the real loop thread through the
 * surface callbacks.
 */
package com.allemex.ufocarnage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The match as ActividadJuego creates it. Robolectric's surface hands out no canvas, so frames are
 * drawn here on a bitmap's canvas, and the loop that the end screens stop runs on that canvas.
 */
@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

    private Sonidos sonidos;
    private ActivityController<ActividadJuego> actividad;
    private Juego juego;
    /**
     * Every string drawn on lienzo since empezar, in order. It is never cleared, so tests check
     * membership rather than position.
     */
    private final List<String> textos = new ArrayList<>();
    private Canvas lienzo;

    @Before
    public void preparar() throws Exception {
        sonidos = new Sonidos();
    }

    private void empezar(boolean musica) {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("Musica", musica).commit();
        actividad = Robolectric.buildActivity(ActividadJuego.class).setup();
        // Takes the first child of the content frame as the game view, so ActividadJuego is
        // expected to set a Juego as its content.
        juego = (Juego) ((ViewGroup) actividad.get().findViewById(android.R.id.content)).getChildAt(0);
        // Sized to the game's maxX × maxY field; the override logs each string before the real
        // drawText draws it.
        lienzo = new Canvas(Bitmap.createBitmap(juego.maxX, juego.maxY, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String texto, float x, float y, Paint p) {
                textos.add(texto);
                super.drawText(texto, x, y, p);
            }
        };
        // Every lockCanvas in this loop returns lienzo, so frames the loop draws land in the same
        // logged bitmap as those the tests render by hand.
        juego.bucleJuego = new BucleJuego(new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return lienzo;
            }
        }, juego);
    }

    private void frames(int n) {
        for (int i = 0; i < n; i++) {
            juego.actualizar();
            juego.renderizar(lienzo);
        }
    }

    private void actualizar(int n) {
        for (int i = 0; i < n; i++)
            juego.actualizar();
    }

    @SuppressWarnings("unchecked")
    private <T> T campo(String nombre) throws Exception {
        Field f = Juego.class.getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(juego);
    }

    private void poner(String nombre, int valor) throws Exception {
        Field f = Juego.class.getDeclaredField(nombre);
        f.setAccessible(true);
        // setInt suits only int fields; any other type throws IllegalArgumentException.
        f.setInt(juego, valor);
    }

    private void tocar(int accion, long tiempo, float x, float y) {
        // Single pointer with id 0 and down time 0; tiempo sets only the event time.
        juego.dispatchTouchEvent(MotionEvent.obtain(0, tiempo, accion, x, y, 0));
    }

    /** A touch event for several fingers, each given as id, x, y; indice is the finger that acts. */
    private void dedos(int accion, int indice, int... dedos) {
        // Each finger takes three ints; trailing values that do not make a full triple are dropped
        // by the integer division.
        int n = dedos.length / 3;
        MotionEvent.PointerProperties[] propiedades = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coordenadas = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            propiedades[i] = new MotionEvent.PointerProperties();
            propiedades[i].id = dedos[3 * i];
            coordenadas[i] = new MotionEvent.PointerCoords();
            coordenadas[i].x = dedos[3 * i + 1];
            coordenadas[i].y = dedos[3 * i + 2];
        }
        // The acting finger's index goes into the action's pointer-index bits. For example,
        // ACTION_POINTER_DOWN (5) with indice 2 gives 5 | 2 << 8 = 0x205. The trailing arguments
        // set precision 1 and leave the rest at 0.
        juego.dispatchTouchEvent(MotionEvent.obtain(0, 0, accion | indice << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                n, propiedades, coordenadas, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Creates the surface as the host does and waits for the loop's first update. */
    private SurfaceHolder superficie() throws Exception {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(juego).getFakeSurfaceHolder();
        // Calls surfaceCreated on each callback that Juego registered with the fake holder, as the
        // platform does when the surface appears.
        for (SurfaceHolder.Callback c : holder.getCallbacks())
            c.surfaceCreated(holder);
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, juego.maxX, juego.maxY);
        // The loop runs on its own thread, so this polls wall-clock time for up to 10 s. If the
        // field is still null then, the method returns anyway and the caller's checks see the
        // null.
        long limite = System.currentTimeMillis() + 10000;
        // The first update brings in the first enemy, whose bitmap fin releases.
        while (campo("spriteEnemigo") == null && System.currentTimeMillis() < limite)
            Thread.sleep(1);
        return holder;
    }

    private void destruirSuperficie(SurfaceHolder holder) {
        for (SurfaceHolder.Callback c : shadowOf(juego).getFakeSurfaceHolder().getCallbacks())
            c.surfaceDestroyed(holder);
    }

    /** Puts the shot that the ship fires now where it meets (x, y) on the next update. */
    private void disparoA(float x, float y) throws Exception {
        juego.crearDisparos();
        List<Disparo> disparos = campo("disparos");
        Disparo d = disparos.get(disparos.size() - 1);
        // Minus 20 puts the right edge of the 20 px wide shot at x.
        d.x = (int) x - 20;
        d.y = (int) y;
    }

    private void faseDelJefe() throws Exception {
        // A kill count of 150 lets the following update switch to the boss phase, the same switch
        // the 150th kill brings in trasLos150EnemigosLlegaElJefeConSuMusicaYSusRafagas.
        poner("enemigosEliminados", 150);
        juego.actualizar();
    }

    @Test
    public void laPartidaEmpiezaConSuBucleYSuMusica() throws Exception {
        empezar(true);
        assertTrue(sonidos.suena(R.raw.afterburner));
        assertTrue(juego.isShown());
        assertNotEquals(0, actividad.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SurfaceHolder holder = superficie();
        BucleJuego bucle = juego.bucleJuego;
        // Creating the surface started the loop thread, and the first enemy shows that an update
        // ran on it.
        assertTrue(bucle.isAlive());
        assertNotNull(campo("spriteEnemigo"));
        // A later change of the surface keeps the running loop.
        ((ShadowSurfaceView.FakeSurfaceHolder) holder).emitSurfaceChanged(PixelFormat.RGBA_8888, juego.maxX, juego.maxY);
        // A second surfaceChanged must leave the same loop object in place.
        assertSame(bucle, juego.bucleJuego);
        destruirSuperficie(holder);
        // isAlive is read right after the callback returns, so the destroy callback must not
        // return before the thread stops.
        assertFalse(bucle.isAlive());
    }

    @Test
    public void sinMusicaNiLaPartidaNiElJefeSuenan() throws Exception {
        empezar(false);
        // The extra update is the one in which the boss music would begin, as in the test of the
        // 150th kill.
        faseDelJefe();
        juego.actualizar();
        assertFalse(sonidos.suena(R.raw.afterburner));
        assertFalse(sonidos.suena(R.raw.musicajefe));
    }

    @Test
    public void losFondosAvanzanAVelocidadesDistintasYSeVenLosPuntos() throws Exception {
        empezar(true);
        frames(10);
        assertEquals(-11, (int) campo("coordenadaX"));
        assertEquals(-20, (int) campo("coordenadaXestrellas"));
        assertTrue(textos.contains("Puntos: 0"));
    }

    @Test
    public void elJoystickMueveLaNave() {
        empezar(true);
        int x = juego.xNave, y = juego.yNave;
        // (80, 288) is inside the joystick. A 30 px drag to the right moves the ship 10 px to the
        // right and leaves y alone.
        tocar(MotionEvent.ACTION_DOWN, 0, 80, 288);
        tocar(MotionEvent.ACTION_MOVE, 50, 110, 288);
        assertEquals(x + 10, juego.xNave);
        assertEquals(y, juego.yNave);
        tocar(MotionEvent.ACTION_UP, 60, 110, 288);
        // A new gesture after the lift drags 40 px down and adds 10 px to y, keeping the earlier x
        // step.
        tocar(MotionEvent.ACTION_DOWN, 100, 80, 260);
        tocar(MotionEvent.ACTION_MOVE, 150, 80, 300);
        assertEquals(x + 10, juego.xNave);
        assertEquals(y + 10, juego.yNave);
        // Beside the joystick a gesture moves nothing.
        tocar(MotionEvent.ACTION_MOVE, 200, 300, 100);
        assertEquals(x + 10, juego.xNave);
        assertEquals(y + 10, juego.yNave);
    }

    @Test
    public void laNaveNoSaleDeLaPantalla() {
        empezar(true);
        // Far past both edges; one frame clamps both the drawn position and the ship's coordinates
        // to the field size minus the 48 px ship.
        juego.xNave = 5000;
        juego.yNave = 5000;
        frames(1);
        assertEquals(juego.maxX - 48, (int) juego.animacionNave.x);
        assertEquals(juego.maxY - 48, (int) juego.animacionNave.y);
        assertEquals(juego.maxX - 48, juego.xNave);
        assertEquals(juego.maxY - 48, juego.yNave);
        juego.xNave = -30;
        juego.yNave = -30;
        frames(1);
        assertEquals(0, juego.xNave);
        assertEquals(0, juego.yNave);
    }

    @Test
    public void alFondoLaNaveDisparaDesdeDondeSeVeYSubeEnSeguida() throws Exception {
        empezar(true);
        // Drags down in the joystick's box, a frame after each, push the ship past the bottom edge.
        for (int i = 0; i < 30; i++) {
            // Times step by 100 per gesture, so each down, move and up forms a gesture of its own.
            tocar(MotionEvent.ACTION_DOWN, i * 100, 80, 260);
            tocar(MotionEvent.ACTION_MOVE, i * 100 + 50, 80, 300);
            tocar(MotionEvent.ACTION_UP, i * 100 + 60, 80, 300);
            // Only renderizar runs here, and it alone brings the drawn ship to the bottom position
            // checked below.
            juego.renderizar(lienzo);
        }
        assertEquals(juego.maxY - 48, (int) juego.animacionNave.y);
        juego.crearDisparos();
        // The shot's bottom edge lies at the middle of the drawn ship.
        Disparo d = ((List<Disparo>) campo("disparos")).get(0);
        assertEquals(juego.maxY - 48 + 24, d.y + d.altoDisparo());
        // From the bottom, one upward drag lifts the drawn ship 10 px at the next render: maxY -
        // 48 becomes maxY - 58.
        tocar(MotionEvent.ACTION_DOWN, 5000, 80, 300);
        tocar(MotionEvent.ACTION_MOVE, 5050, 80, 260);
        juego.renderizar(lienzo);
        assertEquals(juego.maxY - 58, (int) juego.animacionNave.y);
    }

    @Test
    public void elBotonDeFuegoDisparaCada40FramesHastaQueSeSuelta() throws Exception {
        empezar(true);
        // With the ship at the top, no enemy shot reaches it in these frames.
        juego.yNave = 0;
        tocar(MotionEvent.ACTION_DOWN, 0, 574, 310);
        // Three shots in 81 frames at a 40-frame spacing put the first within the first two
        // frames, for example at frames 1, 41 and 81.
        frames(81);
        assertEquals(3, sonidos.iniciados(R.raw.disparo_nave));
        tocar(MotionEvent.ACTION_UP, 100, 574, 310);
        frames(80);
        assertEquals(3, sonidos.iniciados(R.raw.disparo_nave));
        // Shots are dropped once past the right edge.
        assertTrue(((List<?>) campo("disparos")).isEmpty());
    }

    @Test
    public void conVariosDedosElBotonDeFuegoSigueAlDedoQueLoPulsa() throws Exception {
        empezar(true);
        Control fuego = campo("control");
        int down = MotionEvent.ACTION_DOWN, pDown = MotionEvent.ACTION_POINTER_DOWN, pUp = MotionEvent.ACTION_POINTER_UP;
        // Joystick first, then fire, then a third finger that taps elsewhere.
        dedos(down, 0, 0, 80, 288);
        // Finger 1 goes down on the fire button while finger 0 holds the joystick.
        dedos(pDown, 1, 0, 80, 288, 1, 574, 310);
        dedos(pDown, 2, 0, 80, 288, 1, 574, 310, 2, 300, 100);
        dedos(pUp, 2, 0, 80, 288, 1, 574, 310, 2, 300, 100);
        assertTrue(fuego.pulsado);
        dedos(pUp, 1, 0, 80, 288, 1, 574, 310);
        assertFalse(fuego.pulsado);
        tocar(MotionEvent.ACTION_UP, 0, 80, 288);

        // Fire first: its lift takes only its own touch, so fingers that come later still fit.
        dedos(down, 0, 0, 574, 310);
        dedos(pDown, 1, 0, 574, 310, 1, 80, 288);
        dedos(pDown, 2, 0, 574, 310, 1, 80, 288, 2, 300, 100);
        // The fire finger, at index 0, lifts while two others stay down.
        dedos(pUp, 0, 0, 574, 310, 1, 80, 288, 2, 300, 100);
        assertFalse(fuego.pulsado);
        // Finger 0 comes back onto the button, and a fourth finger follows while it is held.
        dedos(pDown, 0, 0, 574, 310, 1, 80, 288, 2, 300, 100);
        dedos(pDown, 3, 0, 574, 310, 1, 80, 288, 2, 300, 100, 3, 200, 100);
        assertTrue(fuego.pulsado);
    }

    @Test
    public void lasOleadasLleganDisparanYCaenConUnDisparo() throws Exception {
        empezar(true);
        List<Enemigo> enemigos = campo("lista_Enemigos");
        juego.yNave = 0;
        // The first update brings one enemy, and 150 updates later a second has arrived. After 50
        // more, three enemy shot sounds have played.
        actualizar(1);
        assertEquals(1, enemigos.size());
        actualizar(150);
        assertEquals(2, enemigos.size());
        actualizar(50);
        assertEquals(3, sonidos.de(R.raw.disparo_enemigo).size());

        Enemigo e = enemigos.get(0);
        // The enemy sits at (300, 170) and the shot is aimed at (300, 174), four pixels below its
        // top, so the next update counts a hit.
        e.xEnemigo = 300;
        e.yEnemigo = 170;
        disparoA(300, 174);
        juego.actualizar();
        assertFalse(enemigos.contains(e));
        assertEquals(1, sonidos.iniciados(R.raw.sonido_explosion));
        juego.renderizar(lienzo);
        assertTrue(textos.contains("Puntos: 50"));
    }

    @Test
    public void trasLos150EnemigosLlegaElJefeConSuMusicaYSusRafagas() throws Exception {
        empezar(true);
        List<Enemigo> enemigos = campo("lista_Enemigos");
        juego.actualizar();
        poner("enemigosEliminados", 149);
        Enemigo e = enemigos.get(0);
        e.xEnemigo = 300;
        e.yEnemigo = 170;
        // In one frame two shots meet the 150th enemy and one more meets another enemy.
        Enemigo otro = new Enemigo(juego, BitmapFactory.decodeResource(juego.getResources(), R.drawable.enemigo_color2), 0, 0);
        otro.xEnemigo = 100;
        otro.yEnemigo = 300;
        enemigos.add(otro);
        disparoA(300, 174);
        disparoA(300, 174);
        disparoA(100, 304);
        juego.actualizar();
        // Two kills at 50 points each; the second shot on the same enemy adds nothing.
        assertEquals(100, (int) campo("puntos"));
        // The match music still plays in the frame of the 150th kill; the switch comes one update
        // later.
        assertTrue(sonidos.suena(R.raw.afterburner));

        juego.actualizar();
        assertFalse(sonidos.suena(R.raw.afterburner));
        assertTrue(sonidos.suena(R.raw.musicajefe));
        // The first boss update fires a volley of 10 shots with one sound.
        assertEquals(10, ((List<?>) campo("lista_Disparos_Jefe")).size());
        assertEquals(1, sonidos.iniciados(R.raw.disparo_jefe));
        // The next volley comes 300 frames later; the ship waits between the shots' heights.
        juego.animacionNave.y = 60;
        // 299 further updates bring no volley; the 300th does.
        actualizar(299);
        assertEquals(1, sonidos.iniciados(R.raw.disparo_jefe));
        juego.actualizar();
        assertEquals(2, sonidos.iniciados(R.raw.disparo_jefe));
        assertFalse(juego.derrota);

        Jefe jefe = campo("jefe");
        Anillo anillo = campo("anillo");
        int xJefe = jefe.xJefe, xAnillo = anillo.xAnillo;
        assertTrue(xJefe > juego.maxX && xAnillo > juego.maxX);
        frames(10);
        // Ten frames of the boss phase leave no ordinary enemies, and boss and ring have moved
        // left.
        assertTrue(enemigos.isEmpty());
        assertTrue(jefe.xJefe < xJefe && anillo.xAnillo < xAnillo);
    }

    @Test
    public void elAnilloCaeA20ImpactosYElJefeA50ConLaVictoria() throws Exception {
        empezar(true);
        faseDelJefe();
        Jefe jefe = campo("jefe");
        Anillo anillo = campo("anillo");
        jefe.xJefe = 400;
        jefe.yJefe = 100;
        anillo.xAnillo = 300;
        anillo.yAnillo = 200;
        // The last hit on each comes with a second shot in the same frame.
        for (int i = 0; i < 20; i++) {
            juego.actualizar();
            // The ring stays where it was placed, so each shot aimed from its position still meets
            // it.
            assertEquals(300, anillo.xAnillo);
            // Each shot is resolved by the next iteration's update. After the loop, 19 hits are
            // counted and the 20th shot is still waiting.
            disparoA(anillo.xAnillo + 5, anillo.yAnillo + 5);
        }
        // A second shot joins the waiting 20th, and the update below resolves both.
        disparoA(anillo.xAnillo + 5, anillo.yAnillo + 5);
        juego.actualizar();
        juego.actualizar();
        // Two updates later the ring sits at maxX + 500, out of play.
        assertEquals(juego.maxX + 500, anillo.xAnillo);

        for (int i = 0; i < 50; i++) {
            // Here each shot is placed before its update, so the 50 iterations resolve 50 hits,
            // the last one alongside an extra shot.
            disparoA(jefe.xJefe + 38, jefe.yJefe + 38);
            if (i == 49)
                disparoA(jefe.xJefe + 38, jefe.yJefe + 38);
            juego.actualizar();
        }
        // Updates alone do not set victoria. Running the loop on the test thread does; the loop
        // returns after drawing the end screen on lienzo.
        assertFalse(juego.victoria);
        juego.bucleJuego.run();
        assertTrue(juego.victoria);
        assertFalse(juego.derrota);
        assertTrue(textos.containsAll(List.of("¡Victoria!", "Volver", "Puntos: 5520")));
        // Later frames draw the same end screen.
        juego.renderizar(lienzo);
    }

    @Test
    public void unDisparoEnemigoQueAlcanzaLaNaveTerminaLaPartida() {
        empezar(true);
        juego.actualizar();
        // An enemy shot at (-8, 190) overlaps the ship at the left edge, so the loop's run ends
        // the match.
        juego.crearDisparosEnemigos(-8, 190);
        juego.bucleJuego.run();
        assertTrue(juego.derrota);
        assertTrue(textos.containsAll(List.of("Has", "perdido", "Puntos: 0", "Volver")));
    }

    @Test
    public void loQueTocaLaNaveLaDerriba() throws Exception {
        empezar(true);
        frames(1);
        // The ship is drawn at (0, 156) and measures 48 x 48.
        Enemigo e = ((List<Enemigo>) campo("lista_Enemigos")).get(0);
        // At x = 40 the enemy overlaps the ship, which spans x 0 to 47; at x = 50 it no longer
        // does.
        e.xEnemigo = 40;
        e.yEnemigo = 150;
        assertTrue(juego.colisionNave(e));
        e.xEnemigo = 50;
        assertFalse(juego.colisionNave(e));

        // The same two x values decide whether the boss shot at y = 190 hits.
        DisparoJefe d = new DisparoJefe(juego, 40, 190);
        assertTrue(juego.colisionDisparoJefe(d));
        d.x = 50;
        assertFalse(juego.colisionDisparoJefe(d));

        Jefe jefe = campo("jefe");
        Anillo anillo = campo("anillo");
        assertFalse(juego.colisionJefe() || juego.colisionAnillo());
        jefe.xJefe = anillo.xAnillo = 20;
        jefe.yJefe = anillo.yAnillo = 170;
        assertTrue(juego.colisionJefe() && juego.colisionAnillo());
    }

    @Test
    public void lasCajasDelJefeYDelAnilloCubrenLoDibujadoYNoAlcanzanMientrasEsperan() throws Exception {
        empezar(true);
        Disparo d = new Disparo(juego, 0, 0);
        d.x = juego.maxX + 50;
        // While boss and ring wait beyond the right edge, a shot at maxX + 50 meets neither at any
        // height from -20 to maxY.
        for (d.y = -20; d.y < juego.maxY; d.y += 10)
            assertFalse(juego.disparoJefe(d) || juego.disparoAnillo(d));

        // A 20 x 6 shot that touches a corner of the drawn 96 x 96 boss, or of the 180 x 120 ring
        // drawn 150 px left of and 100 px above its position.
        Jefe jefe = campo("jefe");
        Anillo anillo = campo("anillo");
        jefe.xJefe = anillo.xAnillo = 300;
        jefe.yJefe = anillo.yAnillo = 150;
        // A 20 x 6 shot at (281, 145) reaches (300, 150), the boss's top-left pixel, with its own
        // last pixel. (395, 245) is the boss's last pixel, at 300 + 95 and 150 + 95.
        int[][] jefeEsquinas = {{300 - 19, 150 - 5}, {300 + 95, 150 + 95}};
        for (int[] p : jefeEsquinas) {
            d.x = p[0];
            d.y = p[1];
            assertTrue(juego.disparoJefe(d));
        }
        // The ring's box runs from (150, 50) to (329, 169): its position minus 150 and 100, size
        // 180 x 120.
        int[][] anilloEsquinas = {{150 - 19, 50 - 5}, {150 + 179, 50 + 119}};
        for (int[] p : anilloEsquinas) {
            d.x = p[0];
            d.y = p[1];
            assertTrue(juego.disparoAnillo(d));
        }
    }

    @Test
    public void elBotonDelFinalVuelveAlInicioSoloDentroDeSuCaja() {
        empezar(true);
        juego.actualizar();
        // Same loss setup as above, so the end screen and its button are shown.
        juego.crearDisparosEnemigos(-8, 190);
        juego.bucleJuego.run();
        // The button is 160 x 48 at (240, 270).
        tocar(MotionEvent.ACTION_DOWN, 0, 240, 294);
        tocar(MotionEvent.ACTION_DOWN, 0, 320, 318);
        assertNull(shadowOf(actividad.get()).getNextStartedActivity());
        tocar(MotionEvent.ACTION_DOWN, 0, 241, 317);
        Intent i = shadowOf(actividad.get()).getNextStartedActivity();
        assertEquals(PantallaInicial.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void alSalirSeCierraSeParaElBucleYSeLiberaTodo() throws Exception {
        empezar(true);
        SurfaceHolder holder = superficie();
        BucleJuego bucle = juego.bucleJuego;
        actividad.pause();
        assertTrue(actividad.get().isFinishing());
        // After the surface goes, the loop thread is gone, the background bitmap is recycled and
        // both music players are in END.
        destruirSuperficie(holder);
        assertFalse(bucle.isAlive());
        assertTrue(((Bitmap) campo("fondo")).isRecycled());
        assertEquals(State.END, sonidos.de(R.raw.afterburner).get(0).getState());
        // get(0) succeeds without a boss phase, so the boss music player already exists from the
        // start of the match.
        assertEquals(State.END, sonidos.de(R.raw.musicajefe).get(0).getState());
    }

    @Test
    public void elBotonSePulsaDentroDeSuCajaYSeSueltaSinToquesEnElla() {
        empezar(true);
        // An 80 x 80 button at (100, 200).
        Control c = new Control(juego.getContext(), 100, 200);
        c.cargar(R.drawable.control_disparo);
        // x = 100 is the button's left edge and does not count; x = 101 does.
        c.comprobarPulsado(100, 240);
        assertFalse(c.pulsado);
        c.comprobarPulsado(101, 240);
        assertTrue(c.pulsado);

        ArrayList<Toque> toques = new ArrayList<>();
        toques.add(new Toque(0, 140, 240));
        // A touch still inside the box keeps the button pressed; with only a touch outside, it is
        // released.
        c.compruebaSoltado(toques);
        assertTrue(c.pulsado);
        toques.set(0, new Toque(0, 20, 240));
        c.compruebaSoltado(toques);
        assertFalse(c.pulsado);
    }

    @Test
    public void losDisparosSalenPorSusBordes() {
        empezar(true);
        Disparo d = new Disparo(juego, 0, 0);
        d.x = juego.maxX + 50;
        assertFalse(d.fueraPantalla());
        d.actualizarCoordenadas();
        assertTrue(d.fueraPantalla());

        DisparoMalo m = new DisparoMalo(juego, 100, 100);
        assertFalse(m.fueraPantalla());
        m.y = juego.maxY + 1;
        assertTrue(m.fueraPantalla());
        m.y = -1;
        assertTrue(m.fueraPantalla());
        m.y = 100;
        m.x = -1;
        assertTrue(m.fueraPantalla());

        DisparoJefe j = new DisparoJefe(juego, 10, 100);
        assertFalse(j.fueraPantalla());
        j.actualizarCoordenadas();
        assertTrue(j.fueraPantalla());
    }

    @Test
    public void laExplosionSuenaYTerminaTrasSusFotogramas() {
        empezar(true);
        Explosion e = new Explosion(juego, 0, 0,
                BitmapFactory.decodeResource(juego.getResources(), R.drawable.explosion));
        assertTrue(sonidos.suena(R.raw.sonido_explosion));
        for (int i = 0; i < 18; i++)
            e.update();
        assertFalse(e.terminada());
        e.update();
        assertTrue(e.terminada());
    }

    @Test
    public void losEnemigosEntranYRecorrenLaMitadDerecha() {
        empezar(true);
        Enemigo e = new Enemigo(juego, BitmapFactory.decodeResource(juego.getResources(), R.drawable.enemigo_color1), 0, 0);
        assertTrue(e.xEnemigo >= juego.maxX && (e.yEnemigo < 0 || e.yEnemigo >= juego.maxY));
        for (int i = 0; i < 300; i++) {
            e.onDraw(lienzo, null);
            // After the first 100 draws, the enemy stays within 5 px of the right half and of the
            // band 48 px from the top and bottom.
            if (i > 100) {
                assertTrue(e.xEnemigo >= juego.maxX / 2 - 5 && e.xEnemigo <= juego.maxX + 5);
                assertTrue(e.yEnemigo >= 48 - 5 && e.yEnemigo <= juego.maxY - 48 + 5);
            }
        }
    }

    @Test
    public void laMusicaSeRepiteHastaFinalizarYLaRafagaSuenaUnaVez() {
        MusicaJuego musica = new MusicaJuego(R.raw.afterburner, RuntimeEnvironment.getApplication());
        musica.reproducir();
        // After 3.5 s of fake time the looping player still plays, and finalizar then leaves it in
        // END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(sonidos.suena(R.raw.afterburner));
        musica.finalizar();
        assertEquals(State.END, sonidos.de(R.raw.afterburner).get(0).getState());

        new SonidoDisparoJefe(RuntimeEnvironment.getApplication(), R.raw.disparo_jefe).reproducir();
        assertTrue(sonidos.suena(R.raw.disparo_jefe));
        // One second of fake time lets the volley clip complete, and its completion listener
        // releases the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(State.END, sonidos.de(R.raw.disparo_jefe).get(0).getState());
    }
}
