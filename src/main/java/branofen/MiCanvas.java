package branofen;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas  extends Canvas {

	BranofenApplet parent;

	int wAncho;
	int wAlto;
	int cAlto, cAncho;
	
	double apertura=2.0;
	Branofen branofen;
	int nParticulas;
	int contador [];	// El histograma de las posiciones de las particulas  
	int nDetectores;	// Número de deflectores (debe ser par)
	
	int orgX, orgY, orgXP;
	int uD, uC, uApertura;	// Fraccion de carácter para dibujar. ojo! basado en la altura
	// uD es la unidad en el eje vertical para los detectores (d indica que es diferente de apertura)
	
	Image imag;
	Graphics gBuffer;
	Dimension dim;

	public MiCanvas(BranofenApplet p) {
		super();
		parent=p;
		this.setBackground(Color.white);
	}
	
	/**
	 * Needs wAlto and uD from an earlier origen call; while uD is still 0 the division throws.
	 */
	void setNuevo(double apertura) {
		
		this.apertura=apertura;
		nParticulas=0;
		
		nDetectores=wAlto/uD;
		
		// The cap keeps N/2 below Branofen.INFINITO so its tables get built; 46 gives N/2=23.
		if ( (nDetectores/2+1)>=Branofen.INFINITO) nDetectores=2*Branofen.INFINITO-2;
		
		
		// Puts the outermost detector at 30 degrees; 20 detectors give d≈17.32.
		double d=nDetectores/(2*Math.tan(30*(Math.PI/180)));
		branofen=new Branofen(nDetectores, d, apertura);
		// Branofen redondea a un número par de contadores
		nDetectores=branofen.N;
		
		// Indices 0..N are detectors and N+1 takes sorteo's overflow, hence N+2 slots.
		contador=new int [nDetectores+2];
		for (int i=0; i<nDetectores+2; i++) contador [i]=0;
		
		this.repaint();
	}
	void origen(Graphics g) {
		wAncho=this.getSize().width;
		wAlto=this.getSize().height;
		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");
		
		orgX=10*cAncho;
		orgY=wAlto/2;
		orgXP=wAncho-2*cAncho;

		uApertura=2*cAlto;		
		// uD is one detector's height; uApertura is one unit of the 1-4 scale.
		uD=cAlto/2;			//Caracter de la distancia entre deflectores
		uC=cAncho/2;		//Caracter del contador de particulas
	}
	void disposicion(Graphics g) {

		g.setColor(Color.black);
		g.drawLine(orgX+4*cAncho,orgY,orgXP,orgY);
		g.drawString("I",orgX+4*cAncho,orgY);
		g.fillRect(orgXP,0,wAncho-orgXP,wAlto);	
		g.setColor(Color.white);
		g.drawString("x",orgXP+cAncho,cAlto);

		g.setColor(Color.black);
		g.fillRect(orgX,0,cAncho,wAlto);
		g.setColor(Color.white);
		g.fillRect(orgX, orgY-(int)(apertura/2*uApertura), cAncho, (int)(apertura*uApertura));

		g.setColor(Color.black);
		for (int j=1; j<5; j++) {
			g.drawLine(orgX-cAncho, orgY-j*uApertura, orgX,orgY-j*uApertura);
			g.drawString(String.valueOf(j),orgX-2*cAncho, orgY-j*uApertura+cAlto/2);
		}
	}
	
	void mover(Graphics g) {
		
		nParticulas++;
		int nDetect=branofen.sorteo();

		g.setColor(Color.yellow);
		// Detector N/2 sits on orgY, and higher indices are drawn higher.
		g.fillOval(orgXP+cAncho/2, orgY-uD/2-(nDetect-branofen.N/2)*uD, 3*cAncho/2, uD);

		
		contador[nDetect]++;

		g.setColor(Color.blue);
		for (int i=0; i<nDetectores+2; i++) {
			g.fillRect(orgXP-contador[i]*uC,orgY-uD/2-(i-branofen.N/2)*uD, 
					contador[i]*uC, uD);
		}
		g.setColor(Color.black);
		g.drawString("incidentes", cAncho, orgY);
		g.drawString(String.valueOf(nParticulas), cAncho, orgY+cAlto);

		// Stops once the central bar would reach the slit area, then overlays the expected curve.
		if (contador[branofen.N/2] > (orgXP-orgX-4*cAncho)/uC) {
			fIntensidad(g);
			parent.hilo.putMsg(0);
		}
	}
	
	
	void fIntensidad(Graphics g) {
		// f(0)=1, so A is the curve's peak; dx gives 300 steps per side.
		double A=nParticulas/branofen.area;

		double dx=branofen.N/600.0;
		double xg, xp=0.0;
		double yg, yp=A;
		
		g.setColor(Color.red);
		
		for (xg =0.0; xg< branofen.N/2; xg=xg+dx) {
			yg=A*branofen.f(xg);
			g.drawLine(orgXP-(int)(yp*uC), orgY-(int)(xp*uD), orgXP-(int)(yg*uC), orgY-(int)(xg*uD)  );
			g.drawLine(orgXP-(int)(yp*uC), orgY+(int)(xp*uD), orgXP-(int)(yg*uC), orgY+(int)(xg*uD)  );
			xp=xg;
			yp=yg;
		}
												 		
	}

	// Graficos con DoubleBuffering
	public void paint(Graphics g) {
		origen(g);
		disposicion(g);
	}
	public void update(Graphics g) {

		Dimension d= this.getSize();
		// The buffer is rebuilt only on first use or resize. Each update draws one more particle,
		// so every repaint advances the run.
		if (gBuffer==null || d.width!=dim.width || d.height!=dim.height) {
			dim=d;
			imag=this.createImage(d.width,d.height);
			gBuffer=imag.getGraphics();
			}

		gBuffer.setColor(this.getBackground());
		gBuffer.fillRect(0,0,d.width, d.height);
		gBuffer.setColor(Color.black);
		this.disposicion(gBuffer);
		this.mover(gBuffer);
		g.drawImage(imag,0,0,null);
	}
	
}
