/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

import java.util.function.Consumer;

import javax.swing.JComponent;

/** Gemeinsame Grundlage der Menue-Elemente. */
public abstract class MenuSheetObject {
	private String caption;

	public MenuSheetObject(String caption) {
		this.caption = caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	String getCaption() {
		return caption;
	}

	/** Baut das Swing-Element; gewaehlte Aktionen gehen an runner. */
	abstract JComponent toSwing(Consumer<Action> runner);
}
