package branofen;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

// Stand-in for the applet host (a browser's Java plug-in or an applet viewer), which does not run on this JDK:
// it hands BranofenApplet its WIDTH and HEIGHT, calls init() and start() and shows it in a window.
// Uso: java -cp target/classes branofen.Visor [WIDTH HEIGHT]
public class Visor {

	public static void main(String[] args) {
		final String ancho=args.length>0 ? args[0] : "700";
		final String alto=args.length>1 ? args[1] : "450";
		BranofenApplet applet=new BranofenApplet();
		applet.setStub(new AppletStub() {
			public String getParameter(String nombre) {
				if ("WIDTH".equals(nombre)) return ancho;
				if ("HEIGHT".equals(nombre)) return alto;
				return null;
			}
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int w, int h) { }
		});
		Frame marco=new Frame("Branofen");
		marco.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		marco.add(applet);
		applet.init();
		applet.start();
		applet.setPreferredSize(applet.getSize());
		marco.pack();
		marco.setVisible(true);
	}
}
