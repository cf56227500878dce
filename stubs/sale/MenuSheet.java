/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/** Ein Menue; das oberste eines Gates wird zur Menueleiste, seine Untermenues zu deren Menues. */
public class MenuSheet extends MenuSheetObject {
	private final List<MenuSheetObject> children = new ArrayList<MenuSheetObject>();

	public MenuSheet(String caption) {
		super(caption);
	}

	public void add(MenuSheetObject child) {
		children.add(child);
	}

	public Iterator iterator() {
		return children.iterator();
	}

	JComponent toSwing(Consumer<Action> runner) {
		JMenu menu = new JMenu(getCaption());
		for (MenuSheetObject child : children) {
			menu.add(child.toSwing(runner));
		}
		return menu;
	}

	JMenuBar toMenuBar(Consumer<Action> runner) {
		JMenuBar bar = new JMenuBar();
		for (MenuSheetObject child : children) {
			bar.add(child.toSwing(runner));
		}
		return bar;
	}
}
