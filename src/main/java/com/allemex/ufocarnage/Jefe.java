package com.allemex.ufocarnage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Jefe {
	private Bitmap bitmap;
	private Juego juego;
	public  int xJefe;
	public  int yJefe;
	private int ancho;
	private int alto;
	private int numImagenes = 6;      //variable para controlar el numero de imágenes del sprite
	public int img_Actual = 1;        //variable para controlar cual de la imágenes estoy mostrando
	private int velocidadJefe = 2;
	private int velocidadJefeX = 2;   //Velocidad en el eje X en la que se traslada el jefe
	private int dirPrevia = 0;        //Variable para controlar la marcha hacia arriba o hacia abajo
	private int dirPreviaX = 0;
	public Anillo anillo;

	public Jefe(Juego juego, Bitmap bitmap, int x, int y) {
		this.bitmap = bitmap;
		this.juego = juego;
		this.xJefe = x; //Posición x
		this.yJefe = y; //Posición y
		// The sprite sheet stacks numImagenes frames vertically, so one frame is the full width
		// and a sixth of the height. For example, a 600 px tall sheet gives 100 px frames.
		alto = bitmap.getHeight() / numImagenes;
		ancho = bitmap.getWidth();

		// This replaces the x passed in, so the boss always starts to the right of the screen
		// edge, offset by aparicion_jefe.
		aparicionJefe();
		// The ring gets the constructor's original x and y, not the off-screen x set just above.
		anillo = new Anillo(juego, juego.anilloBitmap, x, y);
	}

	/**
	 * Advances one frame per call and cycles through frames 1 to numImagenes-1 (1 to 5). Frame 0
	 * is never selected after the wrap.
	 */
	public void update() {
		if (img_Actual < numImagenes - 1)
			img_Actual++;
		else
			img_Actual = 1;
	}
	
	/**
	 * Moves xJefe by velocidadJefeX and returns the new value. From off-screen it moves left until
	 * it reaches maxX. In the right half, direccionX keeps it going the way it last moved.
	 */
	public int direccionXJefe() {
		//Método para controlar en qué dirección se mueve el jefe en el eje X
		if (xJefe > juego.maxX) { 
			//Si la X del jefe es mayor que la máxima X de la pantalla 
			//retrocedemos hacia la izquierda
			xJefe -= velocidadJefeX;
			
		} else if (xJefe <= juego.maxX / 2) {
			//Si la X del jefe es menor que la mitad de la pantalla avanzamos
			//a la derecha
			xJefe += velocidadJefeX;
			
		} else if (xJefe >= juego.maxX / 2 && xJefe <= juego.maxX) {
			//Si la X del jefe está entre la mitad y el máximo de la pantalla
			//Alternamos la dirección del jefe hacia ambos lados
			if (direccionX(xJefe)) { 
				xJefe += velocidadJefeX;
				
			} else { 
				xJefe -= velocidadJefeX;
			}
		}
 
		return xJefe;
	}
	
	/**
	 * Moves yJefe by velocidadJefe between altoEnemigo() from the top and maxY minus
	 * altoEnemigo(). It reverses at those bounds and otherwise follows direccionY.
	 */
	public int direccionYJefe() {
		//Método para controlar en qué dirección se mueve el jefe en el eje Y
		if (yJefe >= juego.maxY - altoEnemigo()) { 
			//Si la Y del jefe es mayor que la máxima Y (restando la altura del 
			//enemigo) de la pantalla retrocedemos hacia arriba
			yJefe -= velocidadJefe;
			
		} else if (yJefe <= altoEnemigo()) { 
			//Si la Y del jefe es menor que la altura del jefe avanzamos hacia 
			//abajo
			yJefe += velocidadJefe;
			
		} else if (yJefe >= altoEnemigo() || 
				yJefe <= juego.maxY - altoEnemigo()) { 
			//Si la Y del jefe está entre la altura del enemigo y la altura 
			//máxima (restando la altura del enemigo) de la pantalla alternamos 
			//la dirección del enemigo hacia arriba y hacia abajo
			if (direccionY(yJefe))
				yJefe -= velocidadJefe;
			else
				yJefe += velocidadJefe;
		}
		return yJefe; 
	}
	
	/**
	 * Returns true (up) when y dropped since the previous call and false when it rose, recording y
	 * in dirPrevia. This is what keeps the boss moving the same way between bounds.
	 */
	public boolean direccionY(int y) {
		//Método para elegir la dirección del jefe en el movimiento vertical
		boolean arriba = true;
		
		if (y < dirPrevia) {// avanzando
			dirPrevia = y;
			arriba = true;
			return arriba;
			
		} else if (y > dirPrevia) { // retrocediendo
			dirPrevia = y;
			arriba = false;
			return arriba;
			
		} else if (y < 100) { // avanzando
			arriba = false;
			return arriba;
			
		} else if (y > 0) { 
			//retrocediendo
			arriba = true;
			return arriba;
		}
		return arriba;
	}

	/**
	 * Returns true (right) when x grew since the previous call and false when it shrank, recording
	 * x in dirPreviaX.
	 */
	public boolean direccionX(int x) {
		//Método para elegir la dirección del jefe en el movimiento horizontal
		boolean derecha = true;

		if (x > dirPreviaX) { // avanzando hacia la derecha
			dirPreviaX = x;
			derecha = true;
			return derecha;
		} else if (x < dirPreviaX) { // retrocediendo
			dirPreviaX = x;
			derecha = false;
			return derecha;
		} else if (x < 0) { 
			//avanzando hacia la derecha
			derecha = true;
			return derecha;
		} else if (x > juego.maxX - 100) { 
			//retrocediendo
			derecha = false;
			return derecha;
		}
		return derecha;
	}
	
	public int anchoEnemigo() {
		return bitmap.getWidth();        //ancho del jefe
	}
	
	public int altoEnemigo() {
		return bitmap.getHeight() / numImagenes;
	}
	
	public void aparicionJefe() {
		xJefe = juego.maxX + juego.getResources().getDimensionPixelOffset
				(R.dimen.aparicion_jefe);
	}
	
	/**
	 * Every draw also moves the boss, so its speed is per drawn frame rather than per unit of
	 * time.
	 */
	public void onDraw(Canvas canvas, Paint p) {
		int x = direccionXJefe();
		int y = direccionYJefe();

		// The offset of the frame's top row. For example, frame 3 with alto 100 reads rows 300 to
		// 400.
		int posicionSprite = img_Actual * alto; //Posición vertical del fotograma actual en el sprite
		Rect origen = new Rect(0, posicionSprite, 
				ancho, alto + posicionSprite);
		Rect dst =    new Rect(x, y, 
				ancho + x, alto + y);
		canvas.drawBitmap(bitmap, origen, dst, p);
	}
}
