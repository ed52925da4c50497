/*
 * Runs the applet end to end: each test starts it through Visor.main, takes the newest frame and
 * its first component as the applet, and waits for the canvas to report a positive uD. Buttons are
 * pressed by dispatching ActionEvents on the event thread, and the tests then watch the particle
 * count, the histogram, the image pixels and keyboard focus. The helpers poll instead of blocking.
 * Each test leaves one frame open, and cierra disposes of it afterwards.
 */
package branofen;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

// El applet arrancado como lo arranca Visor, con sus botones pulsados de verdad (necesita un display: xvfb-run)
public class BranofenAppletTest {

	Frame marco;
	BranofenApplet applet;

	void arranca(String... args) throws Exception {
		Visor.main(args);
		Frame[] marcos=Frame.getFrames();
		// This relies on the frame that Visor.main just created being the last one in the array
		// from getFrames.
		marco=marcos[marcos.length-1];
		applet=(BranofenApplet)marco.getComponent(0);
		espera(() -> applet.canvas.uD>0);	// pintado: setNuevo necesita uD
	}

	@After
	public void cierra() {
		marco.dispose();
	}

	static void espera(BooleanSupplier condicion) throws Exception {
		// The condition is retried up to 600 times at 50 ms each, about 30 s, before the final
		// assert fails the test.
		for (int i=0; i<600 && !condicion.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(condicion.getAsBoolean());
	}

	static void pulsa(Button b) throws Exception {
		// With invokeAndWait the handler runs to completion on the event thread before pulsa
		// returns, so the asserts that follow see its effects.
		EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
	}

	int particulas() throws Exception {
		int []n=new int[1];
		// The count is read on the event thread, and the one-element array carries the value out
		// because a lambda cannot assign a local variable.
		EventQueue.invokeAndWait(() -> n[0]=applet.canvas.nParticulas);
		return n[0];
	}

	/**
	 * The first sleep lets any step already in flight finish; after that the count must not change
	 * over the next 300 ms.
	 */
	void cuentaQuieta() throws Exception {
		Thread.sleep(200);
		int n=particulas();
		Thread.sleep(300);
		assertEquals(n, particulas());
	}

	void cuentaSube() throws Exception {
		int n=particulas();
		// The count must grow by more than five particles, so a single late step is not enough to
		// pass.
		espera(() -> applet.canvas.nParticulas>n+5);
	}

	@Test
	public void arrancaConSuDisposicion() throws Exception {
		arranca();
		assertEquals(new Dimension(700, 450), applet.getSize());
		assertEquals("2.0", applet.tAnchura.getText());
		assertTrue(applet.btnEmpieza.isEnabled());
		assertFalse(applet.btnPausa.isEnabled());
		assertFalse(applet.btnPaso.isEnabled());
	}

	@Test
	public void empiezaLeeLaRazonYLlenaElHistograma() throws Exception {
		arranca();
		applet.tAnchura.setText("3");
		pulsa(applet.btnEmpieza);
		assertEquals(3.0, applet.canvas.apertura, 0);
		assertTrue(applet.btnPausa.isEnabled() && applet.btnPaso.isEnabled());
		cuentaSube();
		pulsa(applet.btnPausa);
		cuentaQuieta();
		int suma=0;
		for (int c : applet.canvas.contador) suma+=c;
		// Once paused, the histogram bins must add up to the particle count, so every launched
		// particle has landed in exactly one bin.
		assertEquals(particulas(), suma);
	}

	@Test
	public void pausaParaYContinuaSigue() throws Exception {
		arranca();
		pulsa(applet.btnEmpieza);
		cuentaSube();
		pulsa(applet.btnPausa);
		assertEquals("Continua", applet.btnPausa.getLabel());
		cuentaQuieta();
		pulsa(applet.btnPausa);
		assertEquals("  Pausa  ", applet.btnPausa.getLabel());
		cuentaSube();
	}

	@Test
	public void pasoLanzaUnaSolaParticulaYQuedaEnPausa() throws Exception {
		arranca();
		pulsa(applet.btnEmpieza);
		pulsa(applet.btnPausa);
		cuentaQuieta();
		int n=particulas();
		pulsa(applet.btnPaso);
		// One Paso press should add exactly one particle, because Hilo clears msg to 0 after a
		// single repaint.
		Thread.sleep(300);
		assertEquals(n+1, particulas());
		cuentaQuieta();
		assertEquals("Continua", applet.btnPausa.getLabel());
	}

	boolean hayRojo() {
		BufferedImage imagen=(BufferedImage)applet.canvas.imag;
		// A null image ends the loop at once, so the method returns false until the canvas has an
		// image.
		for (int x=0; imagen!=null && x<imagen.getWidth(); x++)
			for (int y=0; y<imagen.getHeight(); y++)
				if (imagen.getRGB(x, y)==Color.red.getRGB()) return true;
		return false;
	}

	@Test
	public void laCorridaTerminaSolaConLaCurvaRoja() throws Exception {
		// In a 200x200 applet with width 4, the run has to draw red by itself and then stop
		// counting.
		arranca("200", "200");
		applet.tAnchura.setText("4");
		pulsa(applet.btnEmpieza);
		espera(this::hayRojo);
		cuentaQuieta();
	}

	void enfoca(Component c) throws Exception {
		c.requestFocus();
		// Focus changes arrive asynchronously, so the pause gives ValidaDouble time to react.
		Thread.sleep(300);
	}

	Component foco() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
	}

	@Test
	public void elCampoRecuperaElFocoSiNoSeLeeComoDouble() throws Exception {
		arranca();
		// Neither "abc" nor the empty text parses as a double, so the field has to take focus
		// back.
		for (String texto : new String[] {"abc", ""}) {
			applet.tAnchura.setText(texto);
			enfoca(applet.tAnchura);
			assertSame(applet.tAnchura, foco());
			enfoca(applet.btnEmpieza);
			assertSame(applet.tAnchura, foco());
		}
		applet.tAnchura.setText("3.5");
		enfoca(applet.btnEmpieza);
		assertSame(applet.btnEmpieza, foco());
		assertEquals("3.5", applet.tAnchura.getText());
	}
}
