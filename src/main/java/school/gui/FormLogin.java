package school.gui;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;

import school.process.ProcessSchool;

import users.User;
import users.UserManager;

/**
 * Anmeldeformular der Schulverwaltung. Es wird angezeigt, solange auf dem
 * Verkaufspunkt kein Prozess laeuft.
 */
public class FormLogin extends FormSheet {
	// GUI-Objekte
	private JLabel jl_name = new JLabel("Benutzername:");
	private JLabel jl_password = new JLabel("Passwort:");
	private JTextField jt_name = new JTextField();
	private JPasswordField jt_password = new JPasswordField();

	public FormLogin() {
		super("Login", null);
		createLoginFS();
	}

	/**
	 * Erstellt den Grundaufbau der Form
	 */
	private void createLoginFS() {
		addContentCreator(new FormSheetContentCreator() {
			public void createFormSheetContent(FormSheet fs) {
				// Button Anmelden belegen, Abbrechen wird nicht gebraucht
				fs.getButton(-2).setCaption("Anmelden");
				fs.getButton(-2).setAction(new Action() {
					public void doAction(SaleProcess p, SalesPoint sp) {
						login(sp);
					}
				});
				fs.removeButton(-1);

				JPanel form = new JPanel();
				JPanel mainPanel = new JPanel();
				mainPanel.setPreferredSize(new Dimension(260, 50));
				mainPanel.setLayout(new GridLayout(2, 2, 10, 5));

				mainPanel.add(jl_name);
				mainPanel.add(jt_name);
				mainPanel.add(jl_password);
				mainPanel.add(jt_password);
				form.add(mainPanel);

				fs.setComponent(form);
			}
		});
	}

	/**
	 * Wird aufgerufen, wenn der Button 'Anmelden' gedrueckt wird.
	 * Prueft Benutzername und Passwort, meldet den Benutzer am
	 * Verkaufspunkt an und startet die Schulverwaltung.
	 * @param sp der Verkaufspunkt, an dem sich der Benutzer anmeldet
	 */
	private void login(SalesPoint sp) {
		// der Benutzer wird erst beim Anmelden gesucht
		User user = UserManager.getGlobalUM().getUser(jt_name.getText().trim());
		if (user != null && user.isPassWd(User.garblePassWD(jt_password.getPassword()))) {
			sp.attach(user);
			sp.runProcess(new ProcessSchool());
		} else {
			JOptionPane.showMessageDialog(null, "Benutzername oder Passwort falsch!");
		}
	}

}
