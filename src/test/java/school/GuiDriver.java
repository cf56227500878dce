package school;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import school.main.Main;

/**
 * Bedient die echten Fenster der Schulverwaltung fuer die Tests: startet das Programm wie Main,
 * meldet ueber FormLogin an, drueckt Knoepfe und Menuepunkte nach ihrer Beschriftung und
 * schliesst modale Dialoge aus einem Hilfsthread.
 */
public final class GuiDriver {
	private GuiDriver() {
	}

	/** Startet das Programm wie Main (einmal je JVM). */
	public static void start() {
		onEdt(() -> {
			Main.main(new String[0]);
			return null;
		});
	}

	/** Startet das Programm und meldet den Benutzer mit leerem Passwort an; liefert sein Fenster. */
	public static JFrame startAs(String name) {
		start();
		// Any dialog text here means the login failed.
		String dialog = login(name, "");
		if (dialog != null) {
			throw new AssertionError(dialog);
		}
		return salesPointFrame();
	}

	/** Meldet am aktuellen SalesPoint an; liefert den Text eines Dialogs oder null. */
	public static String login(String name, String password) {
		JFrame frame = salesPointFrame();
		List<JTextComponent> fields = all(frame, JTextComponent.class);
		onEdt(() -> {
			fields.get(0).setText(name);
			fields.get(1).setText(password);
			return null;
		});
		return clickMaybeDialog(() -> click(frame, "Anmelden"));
	}

	/** Das Fenster des zuletzt geoeffneten SalesPoints. */
	public static JFrame salesPointFrame() {
		List<JFrame> points = salesPointFrames();
		if (points.isEmpty()) {
			throw new AssertionError("kein SalesPoint-Fenster");
		}
		// Relies on the newest sales point window being last in the Frame.getFrames order.
		return points.get(points.size() - 1);
	}

	/** Die offenen SalesPoint-Fenster (alle Rahmen "Schulverwaltung" ausser dem Ladenfenster). */
	public static List<JFrame> salesPointFrames() {
		List<JFrame> points = frames("Schulverwaltung");
		// Only the shop window has a "Programm" menu.
		points.removeIf(f -> onEdt(() -> menus(f).contains("Programm")));
		return points;
	}

	/** Das Ladenfenster mit dem Menue "Programm". */
	public static JFrame shopFrame() {
		List<JFrame> shop = frames("Schulverwaltung");
		shop.removeAll(salesPointFrames());
		return shop.get(0);
	}

	/** Alle sichtbaren Rahmen mit diesem Titel. */
	public static List<JFrame> frames(String title) {
		return onEdt(() -> {
			List<JFrame> result = new ArrayList<JFrame>();
			for (Frame f : Frame.getFrames()) {
				if (f.isDisplayable() && f.isVisible() && f.getTitle().equals(title)) {
					result.add((JFrame) f);
				}
			}
			return result;
		});
	}

	/** Drueckt den Knopf mit dieser Beschriftung im Fenster (ohne Dialog). */
	public static void click(Container root, String caption) {
		AbstractButton button = onEdt(() -> {
			for (AbstractButton b : all(root, AbstractButton.class)) {
				// Only showing buttons count, so a hidden button with the same caption in an
				// earlier form is skipped.
				if (caption.equals(b.getText()) && b.isShowing()) {
					return b;
				}
			}
			throw new AssertionError("kein Knopf " + caption + " in " + texts(root));
		});
		onEdt(() -> {
			button.doClick(0);
			return null;
		});
	}

	/** Waehlt einen Menuepunkt der Menueleiste. */
	public static void menu(JFrame frame, String menu, String item) {
		onEdt(() -> menuItem(frame, menu, item)).doClick(0);
	}

	public static JMenuItem menuItem(JFrame frame, String menu, String item) {
		return onEdt(() -> {
			JMenuBar bar = frame.getJMenuBar();
			for (int i = 0; i < bar.getMenuCount(); i++) {
				JMenu m = bar.getMenu(i);
				if (m.getText().equals(menu)) {
					for (Component c : m.getMenuComponents()) {
						if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(item)) {
							return (JMenuItem) c;
						}
					}
				}
			}
			throw new AssertionError("kein Menuepunkt " + menu + " > " + item);
		});
	}

	/** Die Beschriftungen der Menues der Menueleiste. */
	public static List<String> menus(JFrame frame) {
		return onEdt(() -> {
			List<String> names = new ArrayList<String>();
			JMenuBar bar = frame.getJMenuBar();
			for (int i = 0; bar != null && i < bar.getMenuCount(); i++) {
				names.add(bar.getMenu(i).getText());
			}
			return names;
		});
	}

	/**
	 * Fuehrt die Bedienung aus; erscheint ein Dialog, wird er mit der Antwort (z.B. "OK", "Ja")
	 * geschlossen und sein Text geliefert, sonst null.
	 */
	public static String clickMaybeDialog(Runnable action, String... answers) {
		AtomicReference<String> message = new AtomicReference<String>();
		AtomicBoolean done = new AtomicBoolean();
		// The action runs later on the event thread. A modal dialog it opens blocks there while
		// this thread polls for it.
		SwingUtilities.invokeLater(() -> {
			try {
				action.run();
			} finally {
				done.set(true);
			}
		});
		int answer = 0;
		// Gives up after 20 s and returns whatever dialog text was collected by then.
		long end = System.currentTimeMillis() + 20000;
		while (!done.get() && System.currentTimeMillis() < end) {
			JDialog dialog = onEdt(GuiDriver::openDialog);
			if (dialog != null) {
				JOptionPane pane = all(dialog, JOptionPane.class).get(0);
				// Texts of several dialogs are joined with "\n".
				message.set(message.get() == null ? "" + pane.getMessage() : message.get() + "\n" + pane.getMessage());
				// Answers are used in order. Once they run out, each further dialog is disposed
				// without a button.
				String caption = answer < answers.length ? answers[answer++] : null;
				onEdt(() -> {
					if (caption == null) {
						dialog.dispose();
					} else {
						click(dialog, caption);
					}
					return null;
				});
			}
			pause(20);
		}
		// An empty task that waits until events queued by the action have been handled.
		onEdt(() -> null);
		return message.get();
	}

	private static JDialog openDialog() {
		for (Window w : Window.getWindows()) {
			// Only dialogs containing a JOptionPane count, so file choosers are ignored.
			if (w instanceof JDialog && w.isShowing() && !all((JDialog) w, JOptionPane.class).isEmpty()) {
				return (JDialog) w;
			}
		}
		return null;
	}

	/** Bedient den Dateidialog von Laden/Speichern mit dieser Datei. */
	public static void chooseFile(Runnable action, File file) {
		Thread chooser = new Thread(() -> {
			// Polls for at most 60 × 50 ms = 3 s.
			for (int i = 0; i < 60; i++) {
				pause(50);
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing() && !all((JDialog) w, JFileChooser.class).isEmpty()) {
						JFileChooser fc = all((JDialog) w, JFileChooser.class).get(0);
						onEdt(() -> {
							fc.setSelectedFile(file);
							fc.approveSelection();
							return null;
						});
						return;
					}
				}
			}
		});
		// Must be started first, because the action blocks in the modal chooser until
		// approveSelection is called.
		chooser.start();
		onEdt(() -> {
			action.run();
			return null;
		});
	}

	/** Die erste Tabelle im Fenster. */
	public static JTable table(Container root) {
		return onEdt(() -> all(root, JTable.class).get(0));
	}

	/** Die Werte einer Spalte der Tabelle. */
	public static List<String> column(JTable table, int col) {
		return onEdt(() -> {
			List<String> values = new ArrayList<String>();
			for (int row = 0; row < table.getRowCount(); row++) {
				// Empty cells come back as "null".
				values.add(String.valueOf(table.getValueAt(row, col)));
			}
			return values;
		});
	}

	/** Waehlt die Zeile, deren Spalte col den Wert value zeigt. */
	public static void selectRow(JTable table, int col, String value) {
		onEdt(() -> {
			// The first row with this value is chosen.
			int row = column(table, col).indexOf(value);
			if (row < 0) {
				throw new AssertionError(value + " nicht in " + column(table, col));
			}
			table.setRowSelectionInterval(row, row);
			return null;
		});
	}

	/** Die Texte aller Beschriftungen, Textfelder und Knoepfe im Fenster. */
	public static List<String> texts(Container root) {
		return onEdt(() -> {
			List<String> texts = new ArrayList<String>();
			for (Component c : all(root, Component.class)) {
				if (c instanceof JLabel && c.isShowing()) {
					texts.add(((JLabel) c).getText());
				} else if (c instanceof JTextComponent && c.isShowing()) {
					texts.add(((JTextComponent) c).getText());
				} else if (c instanceof AbstractButton && c.isShowing()) {
					texts.add(((AbstractButton) c).getText());
				}
			}
			return texts;
		});
	}

	/** Die n-te Auswahlliste im Fenster. */
	public static JComboBox combo(Container root, int n) {
		return onEdt(() -> all(root, JComboBox.class).get(n));
	}

	/** Waehlt einen Eintrag der Auswahlliste (loest deren Listener aus). */
	public static void choose(JComboBox box, Object item) {
		onEdt(() -> {
			box.setSelectedItem(item);
			return null;
		});
	}

	/** Alle Komponenten dieser Art unter root, in Baumreihenfolge. */
	public static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T> void collect(Container parent, Class<T> type, List<T> found) {
		// A JMenu keeps its items in its popup, so getComponents would not find them.
		for (Component c : parent instanceof JMenu ? ((JMenu) parent).getMenuComponents()
				: parent.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				collect((Container) c, type, found);
			}
		}
	}

	/** Fuehrt den Aufruf im Event-Dispatch-Thread aus und liefert sein Ergebnis. */
	public static <T> T onEdt(Callable<T> call) {
		// invokeAndWait cannot be called from the event thread, so the call runs directly here.
		if (SwingUtilities.isEventDispatchThread()) {
			try {
				return call.call();
			} catch (RuntimeException | Error e) {
				throw e;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(call.call());
				} catch (Throwable t) {
					failure.set(t);
				}
			});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// Errors, including AssertionError, and checked exceptions are wrapped in a new
		// AssertionError.
		if (failure.get() instanceof RuntimeException) {
			throw (RuntimeException) failure.get();
		}
		if (failure.get() != null) {
			throw new AssertionError(failure.get());
		}
		return result.get();
	}

	public static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
