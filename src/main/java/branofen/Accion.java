package branofen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Pasa el evento de cada botón a su manejador en el applet
public class Accion implements ActionListener {

	BranofenApplet parent;

	public Accion(BranofenApplet p) {
		parent=p;
	}

	public void actionPerformed(ActionEvent e) {
		Object fuente=e.getSource();
		if (fuente==parent.btnEmpieza) parent.btnEmpieza_actionPerformed(e);
		else if (fuente==parent.btnPausa) parent.btnPausa_actionPerformed(e);
		else if (fuente==parent.btnPaso) parent.btnPaso_actionPerformed(e);
	}
}
