/*
 * Runs one level of a side-scrolling shooter on a SurfaceView: actualizar() advances the game by
 * one update and renderizar(Canvas) draws the result, while onTouch moves the ship through an
 * on-screen joystick and fires through a button. surfaceChanged starts a BucleJuego thread given
 * this view, and surfaceDestroyed stops and joins it before fin() frees bitmaps and audio. Play
 * moves through phases kept in shared counters: enemies spawn until 150 are destroyed, then the
 * boss and a ring are launched with their own music. The ring falls after 20 hits and the boss
 * after 50, which sets victoria, while contact between the ship and an enemy, a shot, the ring or
 * the boss sets derrota. Both end states make renderizar draw an end screen whose return button
 * onTouch hit-tests to open PantallaInicial.
 */
package com.allemex.ufocarnage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.View;

import com.allemex.ufocarnage.util.Animaciones;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

public class Juego extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener{

    /**
     * Game thread built in surfaceChanged; renderizar calls its fin() once an end screen is drawn,
     * and surfaceDestroyed calls fin() and then joins it.
     */
    public BucleJuego bucleJuego;

    private FondoAsync fondoAsync;
    private RenderFondoAsync renderFondoAsync;
    private SonidoDisparoJefe sonidoDisparoJefe;
    /**
     * While true, actualizar returns at once and every counter and list stays frozen; renderizar
     * does not read this flag.
     */
    private boolean pausado = false;

    private Bitmap fondoBoton;

    //Variables de disparo, enemigos y disparo enemigo
    private boolean nuevoDisparo=false,
                    nuevoEnemigo=true,
                    disparoEnemigo=true;

    /**
     * Set by actualizar when the ship is hit (derrota) or the boss takes its last hit (victoria);
     * either one makes renderizar draw an end screen with a return button and call
     * bucleJuego.fin().
     */
    public boolean victoria = false,
            derrota=false;

    /**
     * Cooldown for player shots: at 0 a pending shot is fired and the counter is reset to
     * MAX_FRAMES_DISPARO, then it drops by one each unpaused update. Example: a shot on update 1
     * leaves the counter at 39, it reaches 0 after update 40, and the next shot can leave on
     * update 41.
     */
    private int framesNuevoDisparo  = 0;
    private final int MAX_FRAMES_DISPARO = 40;

    /**
     * Same countdown pattern for boss volleys, but it only advances during the boss phase, giving
     * one volley every 300 of those updates.
     */
    private int framesDisparoJefe = 0;
    private final int MAX_FRAMES_DISPARO_JEFE = 300;
    private boolean disparoJefe = true;

    /**
     * Counts down to the next round of enemy shots; it starts at 0, so the enemy spawned on the
     * very first update fires on that same update, and after that every 200 updates.
     */
    public   int framesDisparoEnemigo = 0;
    public final int MAX_FRAMES_DISPARO_ENEMIGO = 200;

    /**
     * Enemy spawn interval and its countdown: the first enemy appears on the first update and
     * another every 150 updates, for as long as fewer than enemigosJefe enemies have been
     * destroyed.
     */
    private   int   MAX_FRAMES_ENEMIGO  = 150,
                    framesNuevoEnemigo  = 0;

    /**
     * Each counter counts upward toward its matching limit. The enemy, ring and boss
     * phases end once a counter reaches its limit; several hits in one frame may carry it past.
     */
    private   int    enemigosEliminados  = 0,
                    enemigosJefe = 150,
                    impactosAnillo = 0,
                    disparosEliminarAnillo = 20,
                    impactosJefe = 0,
                    disparosEliminarJefe = 50,
                    puntos = 0;

    /**
     * Active touches as Toque entries; onTouch edits the list under synchronized(this) and hands
     * it to control.compruebaSoltado after a pointer leaves or is cancelled.
     */
    private ArrayList<Toque> toques = new ArrayList<>();  //ArrayList para controlar los toques en pantalla

    private ArrayList<Disparo> disparos = new ArrayList<>();
    private ArrayList<DisparoMalo> disparosMalo = new ArrayList<>();
    private ArrayList<Enemigo> lista_Enemigos = new ArrayList<>();
    private ArrayList<Explosion> lista_Explosiones = new ArrayList<>();
    private ArrayList<DisparoJefe> lista_Disparos_Jefe = new ArrayList<>();

    /**
     * Drawable ids of the five enemy colours; crearEnemigo picks one at random for each spawn.
     */
    private int[] enemigos = {R.drawable.enemigo_color1,
                              R.drawable.enemigo_color2,
                              R.drawable.enemigo_color3,
                              R.drawable.enemigo_color4,
                              R.drawable.enemigo_color5
                              };

    private Activity activity;

    private SurfaceHolder holder;

    SharedPreferences preferencias;
    SharedPreferences.Editor editor;

    private boolean musica;

    /**
     * Screen size in pixels from the default display, used to scale the backgrounds, place the
     * controls and keep the ship on screen.
     */
    public int maxX;
    public int maxY;
    /**
     * fondo is drawn at coordenadaX and at coordenadaXImgSig, one screen width apart, so two
     * copies tile the view while cargaFondo moves them left.
     */
    private int coordenadaX; // Coordenadas de la imagen del fondo
    private int xImgDespues;
    private int coordenadaXImgSig;
    private int coordenadaXestrellas; // Coordenadas del fondo de estrellas
    private int xImgSiguienteEstrellas;

    private Bitmap fondo; //Imagen del fondo
    private Bitmap nave; //imagen de la nave
    private Bitmap estrellas; //fondo de estrellas
    public  Bitmap anilloBitmap;

    private Bitmap spriteNave; //animacion de la nave


    private Bitmap spriteJefe; //animacion del jefe
    private Bitmap spriteExplosion; //animacion de la explosion
    private Bitmap spriteEnemigo; //animacion del enemigo

    /**
     * Ship position written by the joystick in onTouch; renderizar clamps it to the screen and
     * copies it into animacionNave, whose position is what the collision tests read.
     */
    public int yNave;
    public int xNave;
    Animaciones animacionNave;

    private MusicaJuego musicaJuego;
    private MusicaJefe musicaJefe;

    private MediaPlayer mpDisparoJefe;

    private Jefe jefe;
    private Anillo anillo;

    /**
     * Fire button; its pulsado flag is set from touches and read at the start of each actualizar.
     */
    private Control control;
    private Bitmap controlBm;

    private Control controlJoystick;
    public Bitmap joystickBm;
    private Bitmap joystickRed;
    private int xBoton,yBoton;

    private Typeface typeface;

    private VelocityTracker velocidadGesto; //Para el joystick

    /**
     * Spawn point passed to each new Enemigo by crearEnemigo; this class only reads these fields.
     */
    public float xEnemigo, yEnemigo;
    /**
     * Last joystick velocities in pixels per 250 ms, reset to 0 on ACTION_UP.
     */
    float velocidadX, velocidadY; //Usadas para el joystick

    /**
     * Loads every bitmap and sound up front and places the ship, boss, ring and both controls from
     * the screen size and dimension resources; no game thread exists yet, surfaceChanged starts
     * one.
     */
    public Juego(Activity context){
        super(context);

        activity=context;

        holder = getHolder();
        holder.addCallback(this);
        setOnTouchListener(this);

        // The "Musica" preference, true when absent, decides whether either music track is played,
        // here and again when the boss phase begins.
        preferencias = activity.getSharedPreferences("prefs",Activity.MODE_PRIVATE);
        editor=preferencias.edit();

        musica = preferencias.getBoolean("Musica", true); //true por defecto

        Display mdisp = context.getWindowManager().getDefaultDisplay();
        Point mdispSize = new Point();
        mdisp.getSize(mdispSize);

        maxX = mdispSize.x;
        maxY = mdispSize.y;


        // The two copies of each background start one screen width apart (-1 and maxX-1 for
        // fondo), so their edges meet on screen; the star copies start at 0 and maxX-1 and overlap
        // by one pixel until cargaFondo first wraps them.
        coordenadaX=-1; //Inicializacion de los fondos
        coordenadaXImgSig=maxX-1;
        coordenadaXestrellas=0;
        xImgSiguienteEstrellas=maxX-1;

        fondo = BitmapFactory.decodeResource(getResources(), R.drawable.fondoestrellas);
        fondo = Bitmap.createScaledBitmap(fondo, maxX, maxY, false);

        estrellas = BitmapFactory.decodeResource(getResources(), R.drawable.estrellas);
        estrellas = Bitmap.createScaledBitmap(estrellas, maxX, maxY, false);

        anilloBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.anillo);

        spriteNave = BitmapFactory.decodeResource(getResources(),R.drawable.sprite_nave);
        spriteJefe = BitmapFactory.decodeResource(getResources(),R.drawable.sprite_jefe);
        spriteExplosion = BitmapFactory.decodeResource(getResources(),R.drawable.explosion);

        // The sprite sheet holds four frames stacked vertically, so one frame is height/4 tall and
        // the ship is centred on that. Example: maxY 1080 and a 400 px sheet give a 100 px frame
        // and yNave = 540 - 50 = 490.
        yNave = maxY/2 - spriteNave.getHeight()/4/2;
        xNave = 0;

        animacionNave = new Animaciones(this, spriteNave, xNave, yNave, 4); //porque el sprite tiene 4 frames

        musicaJuego = new MusicaJuego(R.raw.afterburner, getContext());

        if (musica) {
            musicaJuego.reproducir();
        }

        musicaJefe = new MusicaJefe(getContext(),R.raw.musicajefe);

        mpDisparoJefe = MediaPlayer.create(getContext(),R.raw.disparo_jefe);

        // The boss starts right of the screen edge by the posicion_inicial_jefe offset, at y 0;
        // jefe.update() is only called from the boss phase of actualizar.
        jefe = new Jefe(this, spriteJefe, (maxX+getResources().getDimensionPixelOffset(R.dimen.posicion_inicial_jefe)),
                0);

        // The ring is placed one boss width left of the boss and aparicion_anillo pixels lower,
        // and it is launched on the same update as the boss.
        anillo = new Anillo(this,anilloBitmap,jefe.xJefe-jefe.anchoEnemigo(),
                jefe.yJefe+getResources().getDimensionPixelOffset(R.dimen.aparicion_anillo));

        // The fire button sits at five sixths of the width and three quarters of the height; on a
        // 1920x1080 screen that is (1600, 810).
        control = new Control(getContext(), maxX-(maxX/6), maxY-(maxY/4));

        controlBm = BitmapFactory.decodeResource(getResources(),R.drawable.control_disparo);




        control.cargar(R.drawable.control_disparo);

        // The joystick sits at x = maxX/20 and about half the height plus the joystick dimension;
        // onTouch rebuilds this same rectangle from the same expression, so both must change
        // together.
        controlJoystick = new Control(getContext(),maxX/20,(maxY
                +getResources().getDimension(R.dimen.joystick)- maxY/2));
        joystickBm = BitmapFactory.decodeResource(getResources(),R.drawable.joystick);
        //Escalamos la imagen a vez y media para que sea mas visible en la pantalla.
        joystickRed = Bitmap.createScaledBitmap(joystickBm,
                joystickBm.getWidth()+joystickBm.getWidth()/2,
                joystickBm.getWidth()+joystickBm.getWidth()/2,
                true);
        controlJoystick.cargar(joystickRed);

        typeface = Typeface.createFromAsset(getContext().getAssets(), "fuente.ttf");

        fondoBoton = BitmapFactory.decodeResource(getResources(),R.drawable.botoninicio2);

        fondoBoton = Bitmap.createScaledBitmap(fondoBoton, getResources().getDimensionPixelOffset(R.dimen.ancho_boton),
                getResources().getDimensionPixelOffset(R.dimen.alto_boton),false);

        Log.d("", "Enemigos Jefe: "+ enemigosJefe);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    /**
     * A new BucleJuego is created and started on a surface change only when no loop is running.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (bucleJuego == null || !bucleJuego.isAlive()) {
            getHolder().addCallback(this);

            bucleJuego = new BucleJuego(getHolder(), this);

            setFocusable(true);

            bucleJuego.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // join() can be interrupted, so the stop-and-join is retried until the thread has ended;
        // only then does fin() recycle the bitmaps renderizar draws.
        boolean retry = true;

        while(retry){
            try{
                bucleJuego.fin();
                bucleJuego.join();
                retry = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        fin();
    }
    /**
     * Advances the game by one update in a fixed order: scroll, player fire and shot movement,
     * spawning, enemy movement and fire, collisions that end the game, ring and boss hits, enemy
     * kills, the boss phase, boss shots, ship-enemy crashes and explosions. Every cooldown here
     * counts updates, not time. Removals go through the iterators' remove so the lists can be
     * changed while they are walked.
     */
    public void actualizar(){
        if(!pausado) {

            cargaFondo();

            if (!derrota) {

                // Holding the fire button marks a shot as pending; it is only fired when
                // framesNuevoDisparo reaches 0, so a tap between windows still fires once, up to
                // 40 updates later.
                if (control.pulsado) {
                    nuevoDisparo = true;
                }
                if (framesNuevoDisparo == 0) {
                    if (nuevoDisparo) {
                        crearDisparos();
                        nuevoDisparo = false;
                    }
                    framesNuevoDisparo = MAX_FRAMES_DISPARO;
                }
                framesNuevoDisparo--;

                // Boss shots only move while the game is not lost; the ones that left the screen
                // are culled further down.
                Iterator<DisparoJefe> itDisparo = lista_Disparos_Jefe.iterator();
                while (itDisparo.hasNext()) {
                    DisparoJefe d = itDisparo.next();
                    d.actualizarCoordenadas();
                }

                //Actualizamos las coordenadas del disparo y lo borramos de la memoria si ya salio de la pantalla
                //Para eliminar de la memoria usamos un iterador porque si no pite

                Iterator<Disparo> it_disparos = disparos.iterator();
                while (it_disparos.hasNext()) {
                    Disparo d = it_disparos.next();
                    d.actualizarCoordenadas();
                    if (d.fueraPantalla()) {
                        it_disparos.remove();
                    }
                }
            }else {
                // After a loss every list of shots, enemies and explosions is emptied on each
                // update.
                disparosMalo.clear();
                lista_Explosiones.clear();
                lista_Enemigos.clear();
                disparos.clear();
                lista_Disparos_Jefe.clear();
            }
            // After a victory the ship is moved to x = -200, past the left edge, and leftover
            // shots and explosions are removed on each update.
            if(victoria){
                lista_Explosiones.clear();
                lista_Disparos_Jefe.clear();
                xNave = -200;
                disparos.clear();
            }
            //Creacion del enemigo
            if (enemigosEliminados < enemigosJefe) {
                if (framesNuevoEnemigo == 0) {
                    if (nuevoEnemigo) {
                        crearEnemigo();
                        nuevoEnemigo = false;
                    }
                    framesNuevoEnemigo = MAX_FRAMES_ENEMIGO;
                }
                framesNuevoEnemigo--;
                // nuevoEnemigo is set again on every update, so the flag never holds back a spawn;
                // only the countdown sets the pace.
                nuevoEnemigo = true;
            }else {
                nuevoEnemigo = false;
            }

            Iterator<Enemigo> itEnemigo = lista_Enemigos.iterator();
            while (itEnemigo.hasNext()) {
                Enemigo e = itEnemigo.next();
                e.update();
            }

            //Actualizamos los disparos enemigos
            if (framesDisparoEnemigo == 0) {
                // When the countdown hits 0, each enemy on the list fires one DisparoMalo from one
                // enemy width left of its x, so three live enemies give three shots in that round.
                if (disparoEnemigo) {
                    itEnemigo = lista_Enemigos.iterator();
                    while (itEnemigo.hasNext()) {
                        Enemigo e = itEnemigo.next();
                        crearDisparosEnemigos(e.xEnemigo - e.anchoEnemigo(), e.yEnemigo);
                    }
                    disparoEnemigo = false;
                }
                framesDisparoEnemigo = MAX_FRAMES_DISPARO_ENEMIGO;

            }
            framesDisparoEnemigo--;
            disparoEnemigo=true;

            Iterator<DisparoMalo> it_disparos = disparosMalo.iterator();
            while (it_disparos.hasNext()) {
                DisparoMalo d = it_disparos.next();
                d.actualizarCoordenadas();
                if (d.fueraPantalla()) {
                    it_disparos.remove();
                }
            }

            //Si la nave choca con el anillo
            if (colisionAnillo()) {
                // A crash into the ring or the boss clears the explosions and ends the game
                // without adding an explosion of its own.
                lista_Explosiones.clear();
                derrota = true;
            }

            //Si colisiona con el jefe
            if (colisionJefe()) {
                lista_Explosiones.clear();
                derrota = true;
            }

            //Eliminamos los disparos enemigos cuando colisionan con la nave
            it_disparos = disparosMalo.iterator();
            while (it_disparos.hasNext()) {
                DisparoMalo d = it_disparos.next();
                // An enemy shot inside the ship's rectangle adds an explosion 40 px up and left of
                // the ship, is removed and ends the game.
                if (colisionDisparoEnemigo(d)) {
                    lista_Explosiones.add(new Explosion(this, xNave - 40, yNave - 40, spriteExplosion));
                    try {
                        it_disparos.remove();
                    }catch (Exception e){}

                    derrota = true;
                }
            }

            //Eliminamos el anillo si le disparamos disparosEliminarAnillo veces

            if (impactosAnillo < disparosEliminarAnillo) {
                // Each player shot that hits the ring is removed and scores 20, so all 20 hits are
                // worth 400 points; several hits in one update all count because every shot is
                // checked.
                Iterator<Disparo> itDisparo = disparos.iterator();
                while(itDisparo.hasNext()) {
                    Disparo d = itDisparo.next();
                    if(disparoAnillo(d)){
                        lista_Explosiones.add(new Explosion(this,d.x-40,d.y-40,spriteExplosion));
                        try {
                            itDisparo.remove();
                        } catch (Exception e){}

                        impactosAnillo++;
                        puntos+=20;
                    }
                }

            }else{
                // Once destroyed, the ring is put back beyond the right edge and above the top on
                // every update, so any move made by anillo.update() later in the same update is
                // undone on the next one.
                anillo.xAnillo = maxX+500;
                anillo.yAnillo = -500;
            }

            //Eliminamos el jefe si le disparamos disparosEliminarJefe veces
            if (impactosJefe < disparosEliminarJefe) {
                // Boss hits score 100 each, 5000 for the 50 needed; this check is not tied to the
                // boss phase, it runs on every update while the boss has hits left.
                Iterator<Disparo> itDisparo = disparos.iterator();
                while (itDisparo.hasNext()) {
                    Disparo d = itDisparo.next();
                    if (disparoJefe(d)) {
                        lista_Explosiones.add(new Explosion(this, d.x - 40, d.y - 40, spriteExplosion));
                        try {
                            itDisparo.remove();
                        } catch (Exception e){}

                        puntos += 100;
                        impactosJefe++;
                    }
                }
            } else {
                {
                    // Reaching the hit limit ends the game as a win: boss shots are dropped, the
                    // ship and boss are moved off-screen and victoria is set, and this repeats on
                    // every later update.
                    lista_Disparos_Jefe.clear();
                    animacionNave.x = -200;
                    jefe.xJefe = maxX + 500;
                    victoria = true;
                }
            }

            //Eliminamos el enemigo tras ser alcanzado por un rayo
            if (enemigosEliminados < enemigosJefe) {
                // Each enemy is tested against each shot; on a hit both are removed, 50 points are
                // added and the inner loop stops, so one enemy takes at most one shot and the
                // other shots stay for the next enemies. Destroying all 150 enemies scores 7500.
                Iterator<Enemigo> itEnemigos = lista_Enemigos.iterator();
                while (itEnemigos.hasNext()) {
                    Enemigo e = itEnemigos.next();
                    Iterator<Disparo> itDisparos = disparos.iterator();
                    while (itDisparos.hasNext()) {
                        Disparo d = itDisparos.next();
                        if (colision(e, d)) {
                            lista_Explosiones.add(new Explosion(this, e.xEnemigo - 40, e.yEnemigo - 40, spriteExplosion));
                            try {
                                itEnemigos.remove();
                                itDisparos.remove();
                            } catch (Exception e1){}

                            enemigosEliminados++;
                            puntos += 50;
                            break; //El enemigo ya no esta, el resto de disparos sigue
                        }
                    }
                }
            } else { //si se han matado a todos los enemigos elimina al enemigo, lanza al jefe y al anillo

                // Boss phase: any enemy still listed is dropped on each update while the ring and
                // boss are moved.
                lista_Enemigos.clear();

                anillo.update(); //Lanzamos el Anillo
                jefe.update();  //Lanzamos al jefe

                // musicaJuego is finished once and then set to null so later updates skip it; the
                // boss track starts when music is enabled and it is not already playing.
                if(musicaJuego!= null) {
                    musicaJuego.finalizar();

                }
                musicaJuego = null; //Matamos el ojeto para que la musica no repita

                if(musica && !musicaJefe.sonando()) {
                    musicaJefe.reproducir(); //damos play a la musica del jefe
                }

                // A volley happens when the boss countdown hits 0 and the boss still lives: a new
                // SonidoDisparoJefe plays and ten shots are created at the boss x, from yJefe -
                // 200 in steps of 80, that is offsets -200, -120, -40, 40 and so on up to 520. It
                // also clears nuevoDisparo, dropping a pending player shot.
                if(framesDisparoJefe == 0 ){

                    if(impactosJefe < disparosEliminarJefe) { //cuando el jefe esta vivo comienza a disparar
                        if (disparoJefe) {
                            sonidoDisparoJefe = new SonidoDisparoJefe(getContext(),R.raw.disparo_jefe);
                            sonidoDisparoJefe.reproducir();
                            int yDisparo = -200;
                            for (int i = 0; i < 10; i++) {
                                Log.d("", "yDisparo: " + yDisparo);
                                crearDisparosJefe(jefe.xJefe, jefe.yJefe + yDisparo);
                                yDisparo += 80;
                            }
                            nuevoDisparo = false;
                        }
                        framesDisparoJefe = MAX_FRAMES_DISPARO_JEFE;

                    }else{
                        lista_Disparos_Jefe.clear();
                    }
                }
                framesDisparoJefe--;
            }

            // Boss shots that left the screen are removed before the hit test below.
            Iterator<DisparoJefe> it_disparos1 = lista_Disparos_Jefe.iterator();
            while (it_disparos1.hasNext()) {
                DisparoJefe d = it_disparos1.next();
                if (d.fueraPantalla()) {
                    it_disparos1.remove();
                }
            }

            //Eliminamos los disparos del jefe cuando colisionan con la nave
            Iterator<DisparoJefe> itDisparo = lista_Disparos_Jefe.iterator();
            // A boss shot inside the ship's rectangle ends the game; unlike the other hits it
            // clears explosions instead of adding one, and it makes the view non-focusable.
            while(itDisparo.hasNext()) {
                DisparoJefe e = itDisparo.next();
                if (colisionDisparoJefe(e)) {
                    lista_Explosiones.clear();
                    try {
                        itDisparo.remove();
                    }catch (Exception e1){}

                    setFocusable(false);
                    derrota = true;
                }
            }

            //Añade una explosion cuando la nave choca con un enemigo
            itEnemigo = lista_Enemigos.iterator();
            // An enemy touching the ship is removed, leaves an explosion at the ship and ends the
            // game.
            while (itEnemigo.hasNext()) {
                Enemigo e = itEnemigo.next();
                if (colisionNave(e)) {
                    lista_Explosiones.add(new Explosion(this, xNave-40, yNave-40, spriteExplosion));
                    try {
                        itEnemigo.remove();
                    }catch (Exception e1){}

                    derrota = true;
                }
            }

            //Eliminamos la explosion si ya a pasado tiempo
            Iterator<Explosion> itExplosion = lista_Explosiones.iterator();
            // Each explosion advances its animation and is dropped once terminada() reports it
            // finished.
            while (itExplosion.hasNext()) {
                Explosion e = itExplosion.next();
                e.update();
                if (e.terminada()) {
                    itExplosion.remove();
                }
            }

            // The ship animation steps last, after every test has read its position for this
            // update.
            animacionNave.update();
        }
    }

    /**
     * Draws one frame in layers: the two scrolling backgrounds, the score, then either an end
     * screen (lost or won) or the playfield with controls, ship, shots, enemies, boss and
     * explosions. The end-screen branches also store the return button's rectangle for onTouch and
     * call bucleJuego.fin(). A new Paint is built on every call.
     */
    public void renderizar(Canvas c){

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setColor(Color.CYAN);

        // Each background is drawn twice, at its current x and one screen width further right, so
        // as the pair moves left the second copy fills the gap the first one leaves.
        c.drawBitmap(fondo, coordenadaX, 0, null);
        c.drawBitmap(estrellas, coordenadaXestrellas, 0, null);

        c.drawBitmap(fondo, coordenadaXImgSig, 0, null);
        c.drawBitmap(estrellas, xImgSiguienteEstrellas, 0, null);

        int tamanoTexto = getResources().getDimensionPixelSize(R.dimen.texto_puntos);
        int colocacion = getResources().getDimensionPixelOffset(R.dimen.colocacion_textoX);


        p.setTextSize(tamanoTexto);
        p.setTypeface(typeface);

        String texto = getResources().getString(R.string.puntos);

        c.drawText(texto + puntos,
                maxX-colocacion,
                getResources().getDimensionPixelOffset(R.dimen.colocacion_textoY),
                p);

        if (derrota) {

            p.setColor(Color.RED);
            p.setTextSize(getResources().getDimensionPixelOffset(R.dimen.textoPerdido));
            p.setTypeface(typeface);


            String textoHas = getResources().getString(R.string.has);
            String textoPerdido = getResources().getString(R.string.perdido);

            // ascent is negative, so subtracting descent + ascent moves the baseline below the
            // middle. Example: maxY 1080, ascent -80 and descent 20 give 540 - (-60) = 600.
            float yTexto = (maxY / 2) - ((p.descent() + p.ascent()));
            float xTexto = p.measureText(textoHas);


            // When the default language is Galician ("gl") only the second line is drawn;
            // otherwise textoHas goes one text size above textoPerdido.
            if(!"gl".equals(Locale.getDefault().getLanguage()))
                c.drawText(textoHas, (maxX-xTexto)/2, yTexto-getResources().getDimensionPixelOffset(R.dimen.textoPerdido), p);

            xTexto=p.measureText(textoPerdido);
            c.drawText(textoPerdido,
                    (maxX - xTexto) / 2,
                    yTexto,
                    p);


            // xBoton and yBoton must match where fondoBoton is drawn just below, because onTouch
            // uses them to hit-test the return button, centred horizontally at three quarters of
            // the height.
            xBoton = (maxX / 2) - (fondoBoton.getWidth() / 2);
            yBoton = maxY - (maxY / 4);

            c.drawBitmap(fondoBoton,   maxX/2 - (fondoBoton.getWidth()/2), maxY-(maxY/4), null);

            String volver = getResources().getString(R.string.texto_boton_volver);

            p.setTextSize(getResources().getDimensionPixelSize(R.dimen.txtBotonVolver));

            xTexto = p.measureText(volver);

            p.setColor(Color.BLACK);

            c.drawText(volver,
                    (maxX - xTexto) / 2,
                    maxY-(maxY/4) + (fondoBoton.getHeight()/2) +
                            getResources().getDimensionPixelOffset(R.dimen.coloc_texto_boton_y),
                    p);


            // Tells the game loop to finish once the loss screen has been drawn.
            bucleJuego.fin();
        }

        if(victoria){

            p.setColor(Color.CYAN);
            p.setTextSize(getResources().getDimensionPixelOffset(R.dimen.textoPerdido));
            p.setTypeface(typeface);


            String textoVictoria = getResources().getString(R.string.victoria);

            float yTexto = (maxY / 2) - ((p.descent() + p.ascent()));
            float xTexto = p.measureText(textoVictoria);

            c.drawText(textoVictoria,
                    (maxX - xTexto) / 2,
                    yTexto,
                    p);


            xBoton = (maxX / 2) - (fondoBoton.getWidth() / 2);
            yBoton = maxY - (maxY / 4);

            jefe.onDraw(c,null);
            // These are set to null, so the playfield block below is skipped after a victoria.
            animacionNave = null;
            // The fire button is pushed beyond the right edge before it is drawn, so it no longer
            // shows on the win screen.
            control.x = maxX+500;
            control.onDraw(c);

            controlJoystick = null;

            disparos.clear();
            lista_Explosiones.clear();

            c.drawBitmap(fondoBoton,   maxX/2 - (fondoBoton.getWidth()/2), maxY-(maxY/4), null);

            String volver = getResources().getString(R.string.texto_boton_volver);

            p.setTextSize(getResources().getDimensionPixelSize(R.dimen.txtBotonVolver));

            xTexto = p.measureText(volver);

            p.setColor(Color.BLACK);

            c.drawText(volver,
                    (maxX - xTexto) / 2,
                    maxY-(maxY/4) + (fondoBoton.getHeight()/2) +
                            getResources().getDimensionPixelOffset(R.dimen.coloc_texto_boton_y),
                    p);


            // Tells the game loop to finish once the win screen has been drawn.
            bucleJuego.fin();
        }

        // Playfield branch, drawn only while the game is still running.
        if (!derrota && !victoria) {

            control.onDraw(c);
            controlJoystick.onDraw(c);

            // The x and y limits use the width of the whole sheet and one quarter of its height,
            // which is the height of a single frame. Past a far limit, xNave or yNave is put back
            // at that limit, where animacionNave is drawn. When xNave or yNave is negative, it is
            // reset to 0 and animacionNave keeps its previous position for this frame.
            if(xNave>maxX-spriteNave.getWidth()){

                xNave = maxX-spriteNave.getWidth();
                animacionNave.x=maxX-spriteNave.getWidth();

            }else if(xNave < 0){
                xNave = 0;
            }else{
                animacionNave.x = xNave;
            }

            if(yNave>maxY-spriteNave.getHeight()/4){

                yNave = maxY-spriteNave.getHeight()/4;
                animacionNave.y=maxY-spriteNave.getHeight()/4;

            }else if(yNave < 0){
                yNave = 0;
            }else{
                animacionNave.y = yNave;
            }

            // Draw order sets the overlap: ship first, then boss shots, enemies, boss and ring,
            // player shots, enemy shots and explosions on top.
            animacionNave.onDraw(c,null);
            for (DisparoJefe d : lista_Disparos_Jefe) {
                d.onDraw(c);
            }

            for (Enemigo e : lista_Enemigos) {
                e.onDraw(c,null);
            }

            // Boss and ring appear only once enemigosJefe enemies are destroyed, the same test
            // that switches actualizar into the boss phase.
            if(enemigosEliminados >= enemigosJefe) {
                jefe.onDraw(c,null);
                anillo.onDraw(c,null);
            }

            for (Disparo d : disparos) {
                d.onDraw(c);
            }

            for (DisparoMalo d : disparosMalo) {
                d.onDraw(c);
            }

            if (!derrota || victoria) {
                for (Explosion ex : lista_Explosiones) {
                    ex.crearExplosion(c);
                }
            }
        }
    }
    //Aqui comprobaremos si hubo colision entre el enemigo y el disparo
    public boolean colision(Enemigo e, Disparo d){
        // Compares the two positions as points and reports a hit when they are closer than the
        // larger width horizontally and the larger height vertically. Example: enemy 100x80 at
        // (500,300), shot 30x10 at (430,350): differences 70 and 50 are below 100 and 80, so it
        // hits.
        boolean impacto = false;

        int ale = e.altoEnemigo();
        int ald = d.altoDisparo();
        int anchoE = e.anchoEnemigo();
        int anchoD = d.anchoDisparo();


        int altoMayor = (ale > ald) ? ale:ald;


        int anchoMayor = (anchoE > anchoD) ? anchoE:anchoD;

        float diferenciaX = Math.abs(e.xEnemigo - d.x);
        float diferenciaY = Math.abs(e.yEnemigo - d.y);

        if(diferenciaX<anchoMayor && diferenciaY < altoMayor) {
            impacto = true;
        }
        return impacto;
    }

    //Aqui comprobaremos si hubo colision entre el enemigo y la nave
    public boolean colisionNave(Enemigo e){
        // Same test as colision, but the sizes come from the ship's animation frame and its point
        // is the animation position shifted by the ancho_nave and alto_nave dimensions.
        boolean impacto = false;

        int ale = e.altoEnemigo();
        int altonave = animacionNave.alto;
        int anchoE = e.anchoEnemigo();
        int anchoNave = animacionNave.ancho;

        int altoMayor = (ale > altonave) ? ale:altonave;

        int anchoMayor = (anchoE > anchoNave) ? anchoE:anchoNave;

        float diferenciaX = Math.abs(e.xEnemigo - (animacionNave.getX()+getResources().getDimensionPixelOffset(R.dimen.ancho_nave)));
        float diferenciaY = Math.abs(e.yEnemigo - (animacionNave.getY()+getResources().getDimensionPixelOffset(R.dimen.alto_nave)));

        if(diferenciaX<anchoMayor && diferenciaY < altoMayor) {
            impacto = true;
        }
        return impacto;
    }

    //Aqui comprobaremos si hubo colision entre la nave y el disparo del enemigo
    public boolean colisionDisparoEnemigo(DisparoMalo d){
        // A hit only when the shot's point lies strictly inside the ship's current animation
        // rectangle; a shot exactly on an edge misses.
        boolean impacto = false;
        if (d.x > animacionNave.getX() &&
                d.x < animacionNave.getX() + animacionNave.ancho &&
                d.y > animacionNave.getY() &&
                d.y < animacionNave.getY() + animacionNave.alto)
        {
            impacto=true;
        }
        return impacto;
    }

    //Aqui comprobaremos si hubo colision entre la nave y el disparo del jefe
    public boolean colisionDisparoJefe(DisparoJefe d){
        // Same strict point-in-rectangle test as colisionDisparoEnemigo, applied to a boss shot.
        boolean impacto = false;
        if (d.x > animacionNave.getX() &&
                d.x < animacionNave.getX() + animacionNave.ancho &&
                d.y > animacionNave.getY() &&
                d.y < animacionNave.getY() + animacionNave.alto)
        {
            impacto=true;
        }
        return impacto;
    }

    //Comprobamos si la nave choca con el anillo
    public boolean colisionAnillo(){
        // Only the ring's x,y point is tested against the ship's rectangle, so overlap with the
        // rest of the ring bitmap does not count.
        boolean impacto = false;
        if (anillo.xAnillo > animacionNave.getX() &&
                anillo.xAnillo < animacionNave.getX() + animacionNave.ancho &&
                anillo.yAnillo > animacionNave.getY() &&
                anillo.yAnillo < animacionNave.getY() + animacionNave.alto)
        {
            impacto=true;
        }
        return impacto;
    }

    //Comprobamos si la nave choca con el jefe
    public boolean colisionJefe(){
        // Only the boss's x,y point is tested against the ship's rectangle, as with the ring.
        boolean impacto = false;
        if (jefe.xJefe > animacionNave.getX() &&
                jefe.xJefe < animacionNave.getX() + animacionNave.ancho &&
                jefe.yJefe > animacionNave.getY() &&
                jefe.yJefe < animacionNave.getY() + animacionNave.alto)
        {
            impacto=true;
        }
        return impacto;
    }

    /**
     * Box test like colision, but the boss box is shrunk by alto_jefe on both axes and its point
     * is shifted by ancho_jefe and alto_jefe; if the shrunk size falls below the shot's size, the
     * shot's size is used instead.
     */
    public boolean disparoJefe(Disparo d){

        boolean disparado;

        int aljfe = jefe.altoEnemigo()-getResources().getDimensionPixelOffset(R.dimen.alto_jefe);
        int aldisp = d.altoDisparo();
        int anchojfe = jefe.anchoEnemigo() - getResources().getDimensionPixelOffset(R.dimen.alto_jefe);
        int anchodisp = d.anchoDisparo();

        int altoMayor = (aljfe > aldisp) ? aljfe:aldisp;

        int anchoMayor = (anchojfe > anchodisp) ? anchojfe:anchodisp;

        float diferenciaX = Math.abs(jefe.xJefe +getResources().getDimensionPixelOffset(R.dimen.ancho_jefe) - d.x);
        float diferenciaY = Math.abs(jefe.yJefe +getResources().getDimensionPixelOffset(R.dimen.alto_jefe) - d.y);

        if(diferenciaX<anchoMayor && diferenciaY < altoMayor) {
            disparado = true;
        } else {
            disparado = false;
        }


        return disparado;
    }

    /**
     * Same pattern for the ring: its height is reduced by alto_anillo and its width by
     * alto_anillo2, and its point is shifted by alto_anillo on both axes.
     */
    public boolean disparoAnillo(Disparo d){

        boolean disparado;

        int alAnillo = anillo.altoAnillo()-getResources().getDimensionPixelOffset(R.dimen.alto_anillo);
        int aldisp = d.altoDisparo();

        int anchoAnillo = anillo.anchoAnillo() - getResources().getDimensionPixelOffset(R.dimen.alto_anillo2);
        int anchodisp = d.anchoDisparo();

        int altoMayor = (alAnillo > aldisp) ? alAnillo:aldisp;

        int anchoMayor = (anchoAnillo > anchodisp) ? anchoAnillo:anchodisp;

        float diferenciaX = Math.abs(anillo.xAnillo +getResources().getDimensionPixelOffset(R.dimen.alto_anillo) - d.x);
        float diferenciaY = Math.abs(anillo.yAnillo +getResources().getDimensionPixelOffset(R.dimen.alto_anillo) - d.y);


        if(diferenciaX<anchoMayor && diferenciaY < altoMayor) {
            disparado = true;
        } else {
            disparado = false;
        }

        return disparado;
    }

    /**
     * New shots start at the ship's right edge, level with the middle of one frame (sheet height /
     * 8); with a 400 px sheet that is yNave + 50.
     */
    public void crearDisparos(){
        disparos.add(new Disparo(this, xNave+spriteNave.getWidth() , yNave + spriteNave.getHeight()/4/2));
    }

    /**
     * The x passed by actualizar is one enemy width left of the enemy, and the width of
     * spriteEnemigo, the bitmap of the last spawned enemy, is added back. spriteEnemigo is set
     * whenever an enemy exists, since only crearEnemigo adds enemies.
     */
    public void crearDisparosEnemigos(float x, float y){
        disparosMalo.add(new DisparoMalo(this, (spriteEnemigo.getWidth()) + x, y));
    }

    public void crearDisparosJefe(float x, float y){
        lista_Disparos_Jefe.add(new DisparoJefe(this,x,y));
    }

    /**
     * Decodes a fresh bitmap for every enemy and keeps the latest one in spriteEnemigo, which
     * crearDisparosEnemigos measures and fin() recycles.
     */
    private void crearEnemigo() {

        Random generadorEnemigo = new Random();
        // Picks one of the enemy colours at random.
        spriteEnemigo = BitmapFactory.decodeResource(getResources(), enemigos[generadorEnemigo.nextInt(enemigos.length)]);

        // The enemy spawns at xEnemigo and yEnemigo truncated to int.
        lista_Enemigos.add(new Enemigo(this, spriteEnemigo, (int) xEnemigo, (int) yEnemigo));

    }

    /**
     * Scrolls fondo 1 px and the stars 2 px to the left per update, giving two depths of parallax;
     * when a first copy has moved more than one width left, both copies jump back. Example with
     * maxX 1080, counting from 0: fondo wraps after 1081 updates, when it reaches -1081, the stars
     * after 541 updates.
     */
    public void cargaFondo() {
        coordenadaX--;
        coordenadaXImgSig--;
        coordenadaXestrellas-=2;
        xImgSiguienteEstrellas-=2;
        xImgDespues-=2;

        if(coordenadaX < -maxX){
            coordenadaX=0;
            coordenadaXImgSig=maxX;
        }
        if(coordenadaXestrellas < -maxX){
            coordenadaXestrellas=0;
            xImgSiguienteEstrellas=maxX;
        }
    }

    /**
     * Handles multi-touch: a down event records the pointer, may press the fire control and, after
     * the game ends, opens PantallaInicial when it lands on the return button. Moves inside the
     * joystick rectangle step xNave and yNave by 10 px, and up, pointer-up and cancel events drop
     * touches and may release the fire control. Returns true for every event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Joystick rectangle built from the same expressions as controlJoystick's position in the
        // constructor, using the scaled joystick bitmap's size.
        int xMinJoystick = maxX/20;
        int xMaxJoystick = (maxX/20)+joystickRed.getWidth();

        int yMinJoystick = (int)(maxY + getResources().getDimension(R.dimen.joystick)- maxY/2);
        int yMaxJoystick = yMinJoystick+joystickRed.getHeight();

        // Get the index of the pointer associated with the action.
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        int x = (int)MotionEventCompat.getX(event, index);
        int y = (int)MotionEventCompat.getY(event, index);


        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:// Primer toque o toques posteriores en pantalla

                Log.i("Toque", "PointerDown");

                // Initialize the velocity tracker
                if (velocidadGesto == null) {
                    // Obtenemos una instancia del objeto VelocityTracker.
                    velocidadGesto = VelocityTracker.obtain();
                } else {
                    // Reiniciamos el VelocityTracker.
                    velocidadGesto.clear();
                }
                // Agregamos una linea del movimiento al VelocityTracker.
                velocidadGesto.addMovement(event);

                //TODO COMPROBAR SI LA X E Y PUEDEN IR EN EL ARRAY. ESTO FUNCIONA PERO NO ESTOY SEGURO

                synchronized (this) {
                    toques.add(index,
                            new Toque(pointerId, x, y));
                }

                // control.comprobarPulsado decides from x,y whether this touch presses the fire
                // button; actualizar reads control.pulsado on its next update.
                control.comprobarPulsado(x,y);

                // Si la partida ha terminado, el boton vuelve a la pantalla inicial
                if (derrota || victoria) {
                    // xBoton and yBoton are written while renderizar draws an end screen, so this
                    // test uses the rectangle of the last drawn button.
                    if (x > xBoton && x < xBoton + fondoBoton.getWidth() && y > yBoton && y < yBoton + fondoBoton.getHeight()) {
                        Intent intent = new Intent(getContext(), PantallaInicial.class);
                        getContext().startActivity(intent);
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:
                // Move events outside the joystick rectangle are ignored, even for a finger that
                // started inside it.
                if (x >= xMinJoystick && x <= xMaxJoystick && y >= yMinJoystick && y <= yMaxJoystick) {

                    Log.d("X: ", Integer.toString(x));
                    //Movemos el jugador segun se mueva el dedo por la pantalla
                    velocidadGesto.addMovement(event);
                    // Velocities are per 250 ms; past 15 px per 250 ms (60 px/s) on an axis the
                    // ship steps 10 px that way, each axis on its own. Example: a finger moving
                    // right at 100 px/s gives 25, so 10 is added to xNave.
                    velocidadGesto.computeCurrentVelocity(250);
                    velocidadX = VelocityTrackerCompat.getXVelocity(velocidadGesto, pointerId);
                    velocidadY = VelocityTrackerCompat.getYVelocity(velocidadGesto, pointerId);

                    int velocidad = 10;
                    float xPegado = event.getX();
                    // Besides the velocity, exact-boundary positions add fixed steps: an x equal
                    // to the right edge or below the left edge adds 10 to xNave, y on the bottom
                    // edge adds 10 and y on the top edge subtracts 10.
                    if (xPegado == xMaxJoystick) {
                        xNave += velocidad;
                    }
                    if (xPegado < xMinJoystick) {
                        xNave += velocidad;
                    }
                    if (y == yMaxJoystick) {
                        yNave += velocidad;
                    }
                    if (y == yMinJoystick) {
                        yNave -= velocidad;
                    }
                    if (velocidadX > 15) {
                        xNave += velocidad;
                    }
                    if (velocidadX < -15) {
                        xNave -= velocidad;
                    }
                    if (velocidadY > 15) {
                        yNave += velocidad;
                    }
                    if (velocidadY < -15) {
                        yNave -= velocidad;
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                // When the last finger leaves, the fire control is released if the point lies
                // right of and below its origin, every stored touch is forgotten and the joystick
                // velocity is reset.
                synchronized (this) {
                    for (int i = 0; i < toques.size(); i++) {
                        //comprobamos si la dimensión del toque coincide con la del icono.
                        if (event.getX() > control.x && event.getX() < event.getX() + controlBm.getWidth()) {
                            if (event.getY() > control.y && event.getY() < event.getY() + controlBm.getHeight()) {
                                control.pulsado = false;
                            }
                        }
                    }
                    toques.clear();
                    Log.i("", "UP");
                }

                velocidadX = 0;
                velocidadY = 0;

                break;

            case MotionEvent.ACTION_CANCEL:
                synchronized (this) {
                    // A cancelled gesture removes the touch at the action index, passes the rest
                    // to Control, and recycles the velocity tracker, which the next ACTION_DOWN
                    // obtains again.
                    toques.remove(index);
                }

                control.compruebaSoltado(toques);
                velocidadGesto.recycle();
                velocidadGesto = null;

                break;

            case MotionEvent.ACTION_POINTER_UP: //ALGUNO QUITA EL DEDO
                //Eliminamos el toque del array toques
                synchronized (this) {
                    try {
                        // The touch at the action index is removed at most once, when the lifted
                        // point lies right of and below the fire control's origin; an exception
                        // such as a stale index is only printed.
                        for (int i = 0; i < toques.size(); i++) {
                            //comprobamos si la dimensión del toque coincide con la del icono.
                            if (x > control.x && x < x + controlBm.getWidth()) {
                                if (y > control.y && y < y + controlBm.getHeight()) {
                                    toques.remove(event.getActionIndex());
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                control.compruebaSoltado(toques);

                break;
        }
        return true;
    }

    /**
     * Frees the large bitmaps and the boss-shot MediaPlayer and stops both music tracks; it must
     * run only after the game loop has stopped, because a recycled bitmap can no longer be drawn,
     * which is why surfaceDestroyed calls it right after the join.
     */
    public void fin(){
        Runtime basura = Runtime.getRuntime();

        fondo.recycle();
        spriteJefe.recycle();
        spriteNave.recycle();
        spriteEnemigo.recycle();
        spriteExplosion.recycle();
        mpDisparoJefe.reset();
        mpDisparoJefe.release();

        if(musicaJuego != null) {
            musicaJuego.finalizar();
        }

        if(musicaJefe != null) {
          musicaJefe.finalizar();

        }

        // gc() is only a request to the runtime, and the value returned by freeMemory() is
        // discarded.
        basura.gc();
        basura.freeMemory();

    }

    /**
     * pausar and reanudar only flip pausado, which actualizar checks at its start.
     */
    public void pausar(){
        pausado = true;
    }
    public void reanudar(){
        pausado = false;
    }

    /**
     * Decodes both background images and scales them to the screen on an AsyncTask worker thread,
     * replacing fondo and estrellas.
     */
    private class FondoAsync extends AsyncTask <Void,Void,Void> {
        @Override
        protected Void doInBackground(Void... params) {
            fondo = BitmapFactory.decodeResource(getResources(), R.drawable.fondoestrellas);
            fondo = Bitmap.createScaledBitmap(fondo, maxX, maxY, false);

            estrellas = BitmapFactory.decodeResource(getResources(), R.drawable.estrellas);
            estrellas = Bitmap.createScaledBitmap(estrellas, maxX, maxY, false);
            return null;
        }
    }

    /**
     * Draws fondo twice and estrellas three times, including a copy at xImgDespues, onto the
     * Canvas passed as its first parameter from an AsyncTask worker thread.
     */
    private class RenderFondoAsync extends AsyncTask<Canvas,Void,Void> {
        @Override
        protected Void doInBackground(Canvas... params) {
            Canvas canvas = params[0];
            canvas.drawBitmap(fondo, coordenadaX, 0, null);
            canvas.drawBitmap(estrellas, coordenadaXestrellas, 0, null);

            canvas.drawBitmap(estrellas, xImgDespues, 0, null);
            canvas.drawBitmap(fondo, coordenadaXImgSig, 0, null);
            canvas.drawBitmap(estrellas, xImgSiguienteEstrellas, 0, null);
            return null;
        }

    }
}
