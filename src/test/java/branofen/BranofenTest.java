/*
 * Checks the numerics of Branofen and MiCanvas.setNuevo directly, with no display needed.
 */
package branofen;

import static org.junit.Assert.*;

import org.junit.Test;

public class BranofenTest {

	@Test
	public void simpsonIntegraExactaUnaConstante() {
		Branofen b=new Branofen(10, 5.0, 0.0);	// r=0: f vale 1 en todo x
		assertEquals(1.0, b.f(3.0), 0);
		assertEquals(2.5, b.integral(1.0, 3.5, 20), 1e-12);
	}

	@Test
	public void tablaAcumuladaSimetricaYMenorQueUno() {
		Branofen b=new Branofen(19, 16.0, 2.0);	// impar: se redondea a 20
		assertEquals(20, b.N);
		for (int i=1; i<=b.N; i++) assertTrue(b.prob[i]>b.prob[i-1]);
		// The last increment equals prob[0], so both ends of the table carry the same mass.
		assertEquals(b.prob[0], b.prob[b.N]-b.prob[b.N-1], 1e-12);
		for (int i=1; i<b.N/2; i++)
			assertEquals(b.prob[i]-b.prob[i-1], b.prob[b.N-i]-b.prob[b.N-i-1], 1e-12);
		assertTrue(b.prob[b.N]<1);
	}

	@Test
	public void setNuevoConCuarentaYSieteFilasConstruyeLaTabla() {
		MiCanvas canvas=new MiCanvas(null);
		canvas.uD=7;
		canvas.wAlto=47*7;
		canvas.setNuevo(2.0);
		// With wAlto/uD = 47, the table is expected to have N = 46.
		assertEquals(46, canvas.branofen.N);
		boolean centro=false;
		// In 1000 draws, the middle value 23 = N/2 must come up at least once.
		for (int i=0; i<1000; i++) centro|= canvas.branofen.sorteo()==23;
		assertTrue(centro);
	}
}
