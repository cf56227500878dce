/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

/** Gate, das ein FormSheet und ein MenuSheet zeigt. */
public class UIGate implements Gate {
	private FormSheet formSheet;
	private MenuSheet menuSheet;
	private Transition nextTransition;
	/** Der SalesPoint, der dieses Gate gerade zeigt, und dessen Prozess. */
	SalesPoint shownOn;
	SaleProcess process;

	public UIGate(FormSheet fs, MenuSheet ms) {
		setFormSheet(fs);
		setMenuSheet(ms);
	}

	public void setFormSheet(FormSheet fs) {
		formSheet = fs;
		if (fs != null) {
			fs.gate = this;
		}
		refresh();
	}

	public void setMenuSheet(MenuSheet ms) {
		menuSheet = ms;
		refresh();
	}

	public void setNextTransition(Transition t) {
		nextTransition = t;
	}

	FormSheet getFormSheet() {
		return formSheet;
	}

	MenuSheet getMenuSheet() {
		return menuSheet;
	}

	Transition takeNextTransition() {
		Transition t = nextTransition;
		nextTransition = null;
		return t;
	}

	void refresh() {
		if (shownOn != null) {
			shownOn.display(this);
		}
	}
}
