/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JSeparator;

/** Trennlinie im Menue; dieselbe darf in mehreren Menues stehen. */
public class MenuSheetSeparator extends MenuSheetObject {
	public MenuSheetSeparator() {
		super(null);
	}

	JComponent toSwing(Consumer<Action> runner) {
		return new JSeparator();
	}
}
