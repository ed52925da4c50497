package branofen;

// Hilo que mueve la simulación: cada repaint del canvas lanza una partícula.
// Mensajes: 0 = pausa, 1 = un paso (y luego pausa), 2 = en marcha.
public class Hilo extends Thread {

	BranofenApplet parent;
	int msg=0;	// empieza parado

	public Hilo(BranofenApplet p) {
		parent=p;
	}

	// Llamado desde el hilo de eventos mientras el bucle corre
	synchronized void putMsg(int msg) {
		this.msg=msg;
		notify();
	}

	public void run() {
		try {
			while (true) {
				synchronized (this) {
					while (msg==0) wait();
					if (msg==1) msg=0;	// un solo paso, después espera
				}
				parent.canvas.repaint();
				sleep(30);
			}
		}
		catch (InterruptedException e) {
		}
	}
}
