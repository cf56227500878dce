/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.JComponent;

/**
 * Ein Formular: Ueberschrift, Inhalt und eine Reihe von Knoepfen.
 * Neu hat es die Knoepfe OK (-2) und Abbrechen (-1).
 */
public class FormSheet {
	private final String caption;
	private JComponent component;
	private final LinkedHashMap<Integer, FormButton> buttons = new LinkedHashMap<Integer, FormButton>();
	private final List<FormSheetContentCreator> pendingCreators = new ArrayList<FormSheetContentCreator>();
	private boolean created;
	private boolean creating;
	/** Das Gate, auf dem das FormSheet steht. */
	UIGate gate;

	public FormSheet(String caption, JComponent component) {
		this.caption = caption;
		this.component = component;
		addButton("OK", -2, null);
		addButton("Abbrechen", -1, null);
	}

	public void addContentCreator(FormSheetContentCreator creator) {
		pendingCreators.add(creator);
		if (created) {
			createContent();
			changed();
		}
	}

	/** Laesst die noch nicht gelaufenen ContentCreator laufen, in der Reihenfolge des Hinzufuegens. */
	void createContent() {
		creating = true;
		try {
			while (!pendingCreators.isEmpty()) {
				pendingCreators.remove(0).createFormSheetContent(this);
			}
		} finally {
			creating = false;
			created = true;
		}
	}

	public void setComponent(JComponent component) {
		this.component = component;
		changed();
	}

	public void addButton(String caption, int id, Action action) {
		addButton(new FormButton(caption, id, action));
	}

	public void addButton(FormButton button) {
		buttons.put(button.id, button);
		changed();
	}

	public void removeButton(int id) {
		buttons.remove(id);
		changed();
	}

	public void removeAllButtons() {
		buttons.clear();
		changed();
	}

	public FormButton getButton(int id) {
		return buttons.get(id);
	}

	/** @return der Prozess, dessen Gate dieses FormSheet zeigt */
	public SaleProcess getProcess() {
		return gate == null ? null : gate.process;
	}

	/** Wird nach jeder Aktion aufgerufen, damit das FormSheet geaenderte Daten zeigt. */
	protected void dataChanged() {
	}

	String getCaption() {
		return caption;
	}

	JComponent getComponent() {
		return component;
	}

	List<FormButton> getButtons() {
		return new ArrayList<FormButton>(buttons.values());
	}

	private void changed() {
		if (gate != null && !creating) {
			gate.refresh();
		}
	}

	/** Ein Knopf des FormSheets. */
	public static class FormButton {
		private String caption;
		private final int id;
		private Action action;

		public FormButton(String caption, int id, Action action) {
			this.caption = caption;
			this.id = id;
			this.action = action;
		}

		public void setCaption(String caption) {
			this.caption = caption;
		}

		public void setAction(Action action) {
			this.action = action;
		}

		String getCaption() {
			return caption;
		}

		Action getAction() {
			return action;
		}
	}
}
