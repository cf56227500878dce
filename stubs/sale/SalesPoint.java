/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import users.User;

/** Ein Arbeitsplatz mit eigenem Fenster, auf dem ein Prozess nach dem anderen laeuft. */
public class SalesPoint {
	private final String name;
	private Rectangle bounds = new Rectangle(100, 100, 640, 480);
	private JFrame frame;
	private User user;
	private SaleProcess process;
	private UIGate shownGate;

	public SalesPoint(String name) {
		this.name = name;
	}

	public void setSalesPointFrameBounds(Rectangle bounds) {
		this.bounds = bounds;
		if (frame != null) {
			frame.setBounds(bounds);
		}
	}

	/** Das FormSheet, das gezeigt wird, solange kein Prozess laeuft. */
	public FormSheet getDefaultFormSheet() {
		return new FormSheet(name, null);
	}

	/** Meldet einen Benutzer an diesem SalesPoint an. */
	public void attach(User user) {
		this.user = user;
	}

	public User getCurrentUser(SaleProcess p) {
		return user;
	}

	public SaleProcess getCurrentProcess() {
		return process;
	}

	/** Beendet den laufenden Prozess und startet p. */
	public void runProcess(SaleProcess p) {
		Shop.getTheShop().setCurrentSalesPoint(this);
		process = p;
		showGate(p.getInitialGate());
	}

	void open() {
		frame = new JFrame(name);
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowActivated(WindowEvent e) {
				Shop.getTheShop().setCurrentSalesPoint(SalesPoint.this);
			}

			public void windowClosing(WindowEvent e) {
				Shop.getTheShop().removeSalesPoint(SalesPoint.this);
			}
		});
		frame.setBounds(bounds);
		showGate(null);
		frame.setVisible(true);
	}

	void close() {
		process = null;
		if (frame != null) {
			frame.dispose();
			frame = null;
		}
	}

	/** Zeigt das Gate; null ist das Stop-Gate, nach dem das Standard-FormSheet erscheint. */
	private void showGate(Gate gate) {
		if (gate == null) {
			process = null;
			gate = new UIGate(getDefaultFormSheet(), null);
		}
		display((UIGate) gate);
	}

	void display(UIGate gate) {
		if (frame == null) {
			return;
		}
		if (shownGate != null && shownGate != gate) {
			shownGate.shownOn = null;
		}
		shownGate = gate;
		gate.shownOn = this;
		gate.process = process;
		JPanel content = new JPanel(new BorderLayout());
		FormSheet fs = gate.getFormSheet();
		if (fs != null) {
			fs.createContent();
			if (fs.getCaption() != null) {
				JLabel caption = new JLabel(fs.getCaption());
				caption.setFont(caption.getFont().deriveFont(Font.BOLD));
				content.add(caption, BorderLayout.NORTH);
			}
			if (fs.getComponent() != null) {
				content.add(fs.getComponent(), BorderLayout.CENTER);
			}
			JPanel buttonBar = new JPanel(new FlowLayout());
			for (FormSheet.FormButton button : fs.getButtons()) {
				JButton jb = new JButton(button.getCaption());
				jb.addActionListener(e -> perform(button.getAction()));
				buttonBar.add(jb);
			}
			content.add(buttonBar, BorderLayout.SOUTH);
		}
		frame.setContentPane(content);
		MenuSheet ms = gate.getMenuSheet();
		frame.setJMenuBar(ms == null ? null : ms.toMenuBar(this::perform));
		frame.revalidate();
		frame.repaint();
	}

	/** Fuehrt die Aktion aus und danach den Uebergang, den sie auf dem gezeigten Gate gesetzt hat. */
	void perform(Action action) {
		if (action == null) {
			return;
		}
		Shop.getTheShop().setCurrentSalesPoint(this);
		SaleProcess p = process;
		try {
			action.doAction(p, this);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (frame == null || process != p || shownGate == null) {
			return;
		}
		try {
			Transition t = shownGate.takeNextTransition();
			if (t != null) {
				showGate(t.perform(p, user));
			} else if (shownGate.getFormSheet() != null) {
				shownGate.getFormSheet().dataChanged();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
