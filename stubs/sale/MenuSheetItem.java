/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/** Ein Menuepunkt mit seiner Aktion. */
public class MenuSheetItem extends MenuSheetObject {
	private final Action action;

	public MenuSheetItem(String caption, Action action) {
		super(caption);
		this.action = action;
	}

	JComponent toSwing(Consumer<Action> runner) {
		JMenuItem item = new JMenuItem(getCaption());
		item.addActionListener(e -> runner.accept(action));
		return item;
	}
}
