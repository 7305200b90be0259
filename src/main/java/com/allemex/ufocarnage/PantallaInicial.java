package com.allemex.ufocarnage;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PantallaInicial extends Activity {

	RelativeLayout relativeLayout;
	private boolean repMusica;
	private Button botonInicio;
	private Button info;
	private ImageButton musica;
	private ImageView nave;
	private ImageView jefe;
	private ImageView enemigo;
	private ImageView fondo;
	private ImageButton fondoMusica;
	private MediaPlayer mediaPlayer;
	private MediaPlayer mediaPlayerDisparo;
	private AnimatorSet animatorSetNave;
	
	AnimationDrawable animacionNaveD, animacionJefeD, animacionEnemigoD;
	SharedPreferences preferencias;
	
	private Typeface typeface;

	SharedPreferences.Editor editor;

	static int maxX;
	static int maxY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pantalla_inicial);

		//Obtener las dimensiones del dispositivo para usar posteriormente
		calcularPantalla(); 

		
		
		//Obtener guardados en las preferencias
		relativeLayout = (RelativeLayout) findViewById(R.id.relative);
		preferencias = getSharedPreferences("prefs", MODE_PRIVATE);
		editor = preferencias.edit();
		// The stored music setting defaults to true on first launch.
		repMusica = preferencias.getBoolean("Musica", true);

		//Obtener imagen de fondo escalada	
		fondo = (ImageView) findViewById(R.id.fondo);
		Bitmap bmFondo =        BitmapFactory.decodeResource(getResources(), R.drawable.fondoestrellas);
		// The background is stretched to the exact screen size, ignoring its aspect ratio.
		Bitmap bmFondoEscalado = Bitmap.createScaledBitmap(bmFondo, maxX, maxY, false);
		
		Drawable fondoDr = new BitmapDrawable(bmFondoEscalado);
		relativeLayout.setBackground(fondoDr);

		//Obtener fuente
		typeface = Typeface.createFromAsset(getAssets(), "fuente.ttf");
		
		//Poner pantalla completa (ocultar barras del sistema)
		hideSystemUI(relativeLayout);
		
		//Obtener botones de la pantalla y aplicarles la fuente
		botonInicio = (Button) findViewById(R.id.botonInicio);
		botonInicio.setTypeface(typeface);

		info = (Button) findViewById(R.id.info);
		info.setTypeface(typeface);
		
		musica = (ImageButton) findViewById(R.id.botonSonido2);
		fondoMusica = (ImageButton)findViewById(R.id.fondoBotonSonido);


	}
	
	@Override
	public void onResume() {
		super.onResume();
		hideSystemUI(relativeLayout); //Poner pantalla completa (volver a llamar al método tras el onPause)
		mediaPlayerDisparo = MediaPlayer.create(getApplicationContext(), R.raw.disparo_nave);
		// A new set is created on every resume because onPause cancels the previous one.
		animatorSetNave = new AnimatorSet(); //Animador para conjunto de animaciones
		
		if (repMusica) { 
			musicaIntro(); //Sí se debe reproducir llamar a este método
		}
		animacion();  //Llamar al método con toda la parafernalia de la animación

	}

	public void musicaIntro() { 
		//Método con las propiedades para reproducir la música de entrada al juego

		mediaPlayer = MediaPlayer.create(this, R.raw.musica_intro);
		mediaPlayer.setVolume(0.75f, 0.75f);

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.start(); }});

		mediaPlayer.start();
	}


	public void animacion() {

		//Vincular disparo con la vista en el layout
		final ImageView disparo = (ImageView) findViewById(R.id.disparo);
		disparo.setBackgroundResource(R.drawable.disparo);//Añadir como fondo la imagen
		disparo.setVisibility(View.INVISIBLE);

		//Vincular las imágenes con las vistas en el layout
		nave =  (ImageView) findViewById(R.id.nave);
		jefe =  (ImageView) findViewById(R.id.jefe);
		enemigo = (ImageView) findViewById(R.id.enemigo);

		//Añadir las imágenes en cada ImageView
		nave.setBackgroundResource(R.drawable.animacion_nave);

		//Animación alfa de los botones (usando animaciones en xml)
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.animacion_boton_inicio);
		botonInicio.startAnimation(anim);
		
		Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.animacion_boton_info);
		info.startAnimation(anim2);
		
		anim = AnimationUtils.loadAnimation(this, R.anim.anim_boton_sonido);
		musica.startAnimation(anim);
		fondoMusica.startAnimation(anim);

		//Iniciar animación del jefe
		jefe.setBackgroundResource(R.drawable.animacion_jefe);
		anim = AnimationUtils.loadAnimation(this, R.anim.jefe);
		jefe.startAnimation(anim);
		
		//Iniciar animación del enemigo
		enemigo.setBackgroundResource(R.drawable.animacion_enemigo);
		
		// The enemy slides up from half a screen height below its layout position to that position
		// over 2 seconds.
		TranslateAnimation animacionEnemigo = new TranslateAnimation(0,0,  maxY/2, 0);
		animacionEnemigo.setDuration(2000); //2 segundos
		enemigo.startAnimation(animacionEnemigo);


		//Lista con las animaciones de la nave
		List<Animator> animacionesNave = new ArrayList<Animator>();

		// The ship moves from 500 px left to 200 px right of its layout position, and 200 px down,
		// both over the same 2 seconds.
		ObjectAnimator naveX = ObjectAnimator.ofFloat(nave, View.TRANSLATION_X, -500, 200 );
		ObjectAnimator naveY = ObjectAnimator.ofFloat(nave, View.TRANSLATION_Y, 0, 200);

		naveX.setDuration(2000);
		naveY.setDuration(2000);

		animacionesNave.add(naveX);
		animacionesNave.add(naveY);
		
		animatorSetNave.playTogether(animacionesNave); //Trasladar la nave a la vez en ambos ejes
		animatorSetNave.start();

		// Everything below starts only once the ship's entrance ends. Until then the start, info
		// and music buttons have no click listeners.
		animatorSetNave.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {				

				// A new shot sound player is created for each shot and releases itself when the
				// sound finishes, or at once when the entrance was cut short. The one that onResume
				// created is released first.
				mediaPlayerDisparo.release();
				mediaPlayerDisparo = MediaPlayer.create
						(getApplicationContext(), R.raw.disparo_nave);

				// The shot starts at the ship's right edge, vertically centred on it, and travels
				// to 200 px past the right side of the screen.
				final float posX = nave.getX() + nave.getWidth();
				
				ObjectAnimator disparoX = 
						ObjectAnimator.ofFloat(disparo, View.TRANSLATION_X, 
								posX, maxX + 200);
				disparoX.setDuration(2000);

				final float posY = nave.getY() + nave.getHeight()/2;

				Log.i("NaveX", Float.toString(posX));
				Log.i("NaveY", Float.toString(posY));

				mediaPlayerDisparo.setOnCompletionListener
				(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mediaPlayerDisparo.reset();
						mediaPlayerDisparo.release();
					}
				});

				if (naveX.getAnimatedFraction() == 1) {
					mediaPlayerDisparo.start();
				} else {
					mediaPlayerDisparo.release();
				}

				disparo.setX(posX);
				disparo.setY(posY);
				disparo.setVisibility(View.VISIBLE);
				disparoX.start();

				//Clickar en elboton y cambiar de pantalla
				botonInicio.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), 
								com.allemex.ufocarnage.ActividadJuego.class);
						startActivity(intent);
					}
				});

				//Si se pulsa el botón de Información entramos en Información
				info.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), 
								com.allemex.ufocarnage.Info.class);
						startActivity(intent);
					}
				});
				
				//Si la música del juego está activada mostrar icono de 
				//sonido activado
				if (!preferencias.getBoolean("Musica", true)) { 
					musica.setBackgroundResource(R.drawable.botonsilenciooscuro);
				} else {
					musica.setBackground(
							getResources().getDrawable(R.drawable.botonmusicaoscuro));
				}

				//Método con las propiedades para habilitar o no la música
				musica.setOnClickListener(new View.OnClickListener() {
					// i is only counted and never read.
					int i = 0;
					@Override
					public void onClick(View v) {
						final ImageButton b = (ImageButton) v;

						//Se cambia el fondo del botón, la música y el 
						//valor de la variable en preferencias
						//Sí sonido apagar música y cambiar el icono por 
						//el de volumen desactivado
						if (preferencias.getBoolean("Musica", true)) { 

							b.setBackgroundResource(
									R.drawable.botonsilenciooscuro);
							editor.putBoolean("Musica", false);
							// The intro player is released here, and turning music back on creates
							// a new one through musicaIntro.
							mediaPlayer.reset();
							mediaPlayer.release();
							editor.apply();
							i++;

							//Sino encender música y cambiar el icono por el 
							//de volume activado
						} else { 

							b.setBackground(
									getResources().getDrawable(
											R.drawable.botonmusicaoscuro));
							editor.putBoolean("Musica", true);
							musicaIntro();
							editor.apply();
							i++;
						}
					}
				});
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}

	//Método para calcular las dimensiones de la pantalla del dispositivo
	public void calcularPantalla() { 

		Display mdisp = getWindowManager().getDefaultDisplay();
		Point mdispSize = new Point();
		mdisp.getSize(mdispSize);
		maxX = mdispSize.x;
		maxY = mdispSize.y;
		Log.i("X", Integer.toString(maxX));
		Log.i("Y", Integer.toString(maxY));
	}

	//Liberar el MediaPlayer y finalizar actividad (onPause y onDestroy)
	@Override
	public void onPause() {
		super.onPause();
		// mediaPlayer stays null when music was off at resume.
		if (mediaPlayer != null) { //Si no hay música no es necesario parar un 
									//MediaPlayer nulo
			mediaPlayer.release();} 
		animatorSetNave.cancel();
		// The activity finishes whenever it is paused, so returning to it starts from onCreate
		// again.
		finish(); //Finalizar la actividad
		System.gc(); //Sugerir la recolección de basura
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
		System.gc();
	}
	
	//Oculta la barra del sistema (en pantallas >11)
	private void hideSystemUI(final View v) {
		// The immersive flags are reapplied whenever the system bars become visible, so the bars
		// hide again after the user reveals them.
		if(Build.VERSION.SDK_INT>11){
		v.setSystemUiVisibility(
		
		View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
		| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		| View.SYSTEM_UI_FLAG_LAYOUT_STABLE // content size unchanged
		| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
		| View.SYSTEM_UI_FLAG_FULLSCREEN // Hide status bar
		|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // Hide navigation bar
		
		v.setOnSystemUiVisibilityChangeListener(
		         new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				hideSystemUI(v);//Volvemos a llamar y ocultamos otra vez la barra de navegación cada vez que muestre
			}
		});}
		// Only API levels 12 to 15 hide the action bar here.
		if(Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 16) {
		getActionBar().hide(); //Ocultar la barra de acción en las versiones superiores API 11
		}
		
		//Ventana a pantalla completa
			getWindow().setFlags(WindowManager.LayoutParams
				.FLAG_FULLSCREEN, 
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
	}
}
