/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import data.Catalog;
import users.User;
import users.UserManager;

/** Der Laden: ein kleines Fenster mit dem Ladenmenue, die Kataloge und die SalesPoints. */
public class Shop {
	private static Shop theShop;

	private String frameTitle = "Shop";
	private Rectangle frameBounds = new Rectangle(0, 0, 300, 100);
	private JFrame frame;
	private LinkedHashMap<String, Catalog> catalogs = new LinkedHashMap<String, Catalog>();
	private final List<SalesPoint> salesPoints = new ArrayList<SalesPoint>();
	private SalesPoint currentSalesPoint;

	public static Shop getTheShop() {
		return theShop;
	}

	public static void setTheShop(Shop shop) {
		theShop = shop;
	}

	public void setShopFrameTitle(String title) {
		frameTitle = title;
	}

	public void setShopFrameBounds(Rectangle bounds) {
		frameBounds = bounds;
	}

	public void addCatalog(Catalog catalog) {
		catalogs.put(catalog.getName(), catalog);
	}

	/** @return den Katalog dieses Namens oder null */
	public Catalog getCatalog(String name) {
		return catalogs.get(name);
	}

	/** Oeffnet das Ladenfenster mit dem Menue aus createShopMenuSheet(). */
	public void start() {
		frame = new JFrame(frameTitle);
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				quit();
			}
		});
		frame.setBounds(frameBounds);
		frame.setJMenuBar(createShopMenuSheet().toMenuBar(action -> {
			try {
				action.doAction(null, null);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}));
		frame.setVisible(true);
	}

	/** Oeffnet das Fenster des SalesPoints und macht ihn zum aktuellen. */
	public void addSalesPoint(SalesPoint sp) {
		salesPoints.add(sp);
		currentSalesPoint = sp;
		sp.open();
	}

	/** Schliesst das Fenster des SalesPoints und beendet seinen Prozess. */
	public void removeSalesPoint(SalesPoint sp) {
		salesPoints.remove(sp);
		sp.close();
		if (currentSalesPoint == sp) {
			currentSalesPoint = salesPoints.isEmpty() ? null : salesPoints.get(salesPoints.size() - 1);
		}
	}

	public SalesPoint getCurrentSalesPoint() {
		return currentSalesPoint;
	}

	void setCurrentSalesPoint(SalesPoint sp) {
		currentSalesPoint = sp;
	}

	/**
	 * Schliesst alle Fenster.
	 * @param persistify ob vorher der Stand gespeichert werden soll
	 * @return true, wenn heruntergefahren wurde
	 */
	protected boolean shutdown(boolean persistify) {
		if (persistify) {
			save();
		}
		for (SalesPoint sp : new ArrayList<SalesPoint>(salesPoints)) {
			removeSalesPoint(sp);
		}
		if (frame != null) {
			frame.dispose();
		}
		return true;
	}

	public void quit() {
		if (shutdown(false)) {
			System.exit(0);
		}
	}

	/** Das Ladenmenue: Beenden, Trennlinie, Laden und Speichern des Stands. */
	protected MenuSheet createShopMenuSheet() {
		MenuSheet shopMenu = new MenuSheet("Shop");
		shopMenu.add(new MenuSheetItem("Quit", (p, sp) -> quit()));
		shopMenu.add(new MenuSheetSeparator());
		shopMenu.add(new MenuSheetItem("Load", (p, sp) -> load()));
		shopMenu.add(new MenuSheetItem("Save", (p, sp) -> save()));
		MenuSheet root = new MenuSheet("Shop menu");
		root.add(shopMenu);
		return root;
	}

	/** Schreibt die Kataloge und die Benutzer in eine Datei, die der Benutzer waehlt. */
	private void save() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(chooser.getSelectedFile()))) {
			out.writeObject(catalogs);
			out.writeObject(UserManager.getGlobalUM());
		} catch (IOException e) {
			JOptionPane.showMessageDialog(frame, "Speichern fehlgeschlagen: " + e.getMessage());
		}
	}

	/**
	 * Liest eine gespeicherte Datei und setzt ihre Kataloge und Benutzer an die Stelle der jetzigen;
	 * angemeldete Benutzer werden durch die geladenen gleichen Namens ersetzt.
	 */
	private void load() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			LinkedHashMap<String, Catalog> loaded = (LinkedHashMap<String, Catalog>) in.readObject();
			UserManager.setGlobalUM((UserManager) in.readObject());
			catalogs = loaded;
			// angemeldete Benutzer durch ihre geladenen Gegenstuecke ersetzen
			for (SalesPoint sp : salesPoints) {
				User loadedUser = sp.getCurrentUser(null) == null ? null
						: UserManager.getGlobalUM().getUser(sp.getCurrentUser(null).getName());
				if (loadedUser != null) {
					sp.attach(loadedUser);
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			JOptionPane.showMessageDialog(frame, "Laden fehlgeschlagen: " + e.getMessage());
		}
	}
}
