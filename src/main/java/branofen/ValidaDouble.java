package branofen;

import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// Al perder el foco, el texto del campo debe leerse como un double (como en btnEmpieza_actionPerformed);
// si no, pita y devuelve el foco al campo con el texto seleccionado para que se corrija.
public class ValidaDouble extends FocusAdapter {

	public void focusLost(FocusEvent e) {
		TextField campo=(TextField)e.getSource();
		try {
			Double.valueOf(campo.getText());
		}
		catch (NumberFormatException ex) {
			Toolkit.getDefaultToolkit().beep();
			campo.selectAll();
			campo.requestFocus();
		}
	}
}
