/*
 * Builds the applet's interface: a drawing canvas in the centre and, along the bottom, a
 * slit-width/wavelength field with Start, Pause and Step buttons, all three sharing one Accion
 * listener. The button handlers pass the new width to the canvas and send numeric messages (0, 1
 * or 2) to the Hilo thread. bPausa records whether the pause button currently offers "Pausa"
 * (true) or "Continua" (false).
 */
package branofen;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class BranofenApplet extends Applet {

MiCanvas canvas;
Hilo hilo;

boolean bPausa=true;

//Construct the applet
public BranofenApplet() {
}
//Initialize the applet
public void init() {
	try  {
	  jbInit();
	}
	catch(Exception e)  {
	  e.printStackTrace();
	}
}
//Component initialization
public void jbInit() throws Exception {
	// parseInt throws NumberFormatException if WIDTH or HEIGHT is missing or not numeric; init
	// only prints the trace, so the rest of the setup is skipped.
	int ancho = Integer.parseInt(this.
			getParameter("WIDTH"));
	int alto = Integer.parseInt(this.
			getParameter("HEIGHT"));
	
	this.setSize(new Dimension(ancho, alto));
	
	hilo = new Hilo(this);
	canvas = new MiCanvas(this);
	Panel1.setBackground(Color.lightGray);
	Panel3.setBackground(Color.gray);

	Panel1.setLayout(borderLayout1);
	Panel3.setLayout(flowLayout2);
	Panel2.setLayout(flowLayout1);
	this.setLayout(borderLayout2);

	labelControl1.setText("Anchura de la rendija / longitud  de onda (1-4)");
	tAnchura.setColumns(4);
	tAnchura.setText("2.0");
	ValidaDouble valDouble = new ValidaDouble();
	tAnchura.addFocusListener(valDouble);
	Accion accion = new Accion(this);
	btnEmpieza.addActionListener(accion);
	btnPaso.addActionListener(accion);
	btnPausa.addActionListener(accion);

	btnEmpieza.setLabel("Empieza");
	btnPausa.setLabel("  Pausa  ");
	btnPaso.setLabel("Paso");
	this.add(Panel1, BorderLayout.SOUTH);
	this.add(canvas, BorderLayout.CENTER);
	Panel1.add(Panel2, BorderLayout.CENTER);
	Panel2.add(labelControl1, null);
	Panel2.add(tAnchura, null);
	Panel1.add(Panel3, BorderLayout.EAST);
	Panel3.add(btnEmpieza, null);
	Panel3.add(btnPausa, null);
	Panel3.add(btnPaso, null);
	
	// These two buttons are enabled only in btnEmpieza_actionPerformed.
	btnPausa.setEnabled(false);
	btnPaso.setEnabled(false);

	
	hilo.start();
	
	}
	
boolean isStandalone = false;
Panel Panel1 = new Panel();
Panel Panel2 = new Panel();
Panel Panel3 = new Panel();
FlowLayout flowLayout1 = new FlowLayout();
FlowLayout flowLayout2 = new FlowLayout();
BorderLayout borderLayout1 = new BorderLayout();
BorderLayout borderLayout2 = new BorderLayout();
Label labelControl1 = new Label();
TextField tAnchura = new TextField();
Button btnEmpieza = new Button();
Button btnPausa = new Button();
Button btnPaso = new Button();
void btnEmpieza_actionPerformed(ActionEvent e) {
	btnPausa.setEnabled(true);
	btnPaso.setEnabled(true);
	btnPausa.setLabel("  Pausa  ");
	bPausa=true;
	// Non-numeric text makes Double.valueOf throw; setNuevo runs before message 2 is sent.
	double anchura=Double.valueOf(tAnchura.getText()).doubleValue();
	canvas.setNuevo(anchura);
	hilo.putMsg(2);	
}
void btnPausa_actionPerformed(ActionEvent e) {
	// Each press toggles between sending 0 and sending 2, flipping the label to match.
	if (bPausa) {
		hilo.putMsg(0);
		btnPausa.setLabel("Continua");
		bPausa=false;
	}
	else {
		btnPausa.setLabel("  Pausa  ");
		hilo.putMsg(2);
		bPausa=true;
	}

	}
void btnPaso_actionPerformed(ActionEvent e) {
	// After a step the label reads "Continua", so the next pause press takes the else branch and
	// sends 2.
	hilo. putMsg(1);
	btnPausa.setLabel("Continua");
	bPausa=false;
	}
//Get Applet information
public String getAppletInfo() {
	return "(C) Autor Ejemplo. Universidad Ejemplo";
}
}
