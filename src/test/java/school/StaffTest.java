/*
 * Exercises the staff screens as Hartmann, Jonas: listing, editing an address, deleting, adding
 * with validation, and checking the catalog state behind the screens through ShopSchool. Helpers
 * open the list, fill text fields by index and save with an OK answer. Another helper tries a
 * login in a separate window and closes it again. Tests depend on their order, because Roth's
 * deletion and Neumann's creation feed the later counts and checks.
 */
package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static school.GuiDriver.*;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import school.main.CatalogItemEmployee;
import school.main.CatalogItemLesson;
import school.main.ShopSchool;
import school.main.TimeTable;

/** Jobs 6-7: Personal anzeigen, bearbeiten, loeschen und hinzufuegen. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StaffTest {
	private static JFrame frame;

	@BeforeAll
	static void startProgram() {
		frame = startAs("Hartmann, Jonas");
	}

	/**
	 * Reopens the Personal list from the menu and returns its first table, whatever screen was
	 * open before.
	 */
	private static JTable staffList() {
		menu(frame, "Personal", "anzeigen");
		return table(frame);
	}

	/**
	 * Index n counts every text component of the frame in tree order.
	 */
	private static void field(int n, String text) {
		onEdt(() -> {
			all(frame, JTextComponent.class).get(n).setText(text);
			return null;
		});
	}

	private static String save() {
		// Answers any dialog with OK and returns its message, or null when no dialog appeared.
		return clickMaybeDialog(() -> click(frame, "Speichern"), "OK");
	}

	private static void edit(String lastName) {
		// Column 1 holds the last names.
		selectRow(staffList(), 1, lastName);
		click(frame, "Bearbeiten");
	}

	/** Meldet sich in einem neuen Fenster an; true, wenn der Startbildschirm erscheint. */
	private static boolean canLogIn(String name, String password) {
		// Uses a fresh login window from the shop frame, so the test frame's current screen is
		// left untouched.
		menu(shopFrame(), "Programm", "Login");
		login(name, password);
		JFrame point = salesPointFrame();
		// Success means any visible text starting with Willkommen.
		boolean in = texts(point).stream().anyMatch(t -> t.startsWith("Willkommen"));
		onEdt(() -> {
			// The window is closed by a WINDOW_CLOSING event sent on the EDT.
			point.dispatchEvent(new WindowEvent(point, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		return in;
	}

	private static CatalogItemEmployee employee(String key) throws Exception {
		// Reads the employee catalog directly; the key used here is the last name.
		return (CatalogItemEmployee) ShopSchool.getCatalogEmployee().get(key, null, false);
	}

	@Test
	@Order(1)
	void job6EditKellersAddress() {
		JTable list = staffList();
		assertEquals(List.of("Lindner", "Hartmann", "Keller", "Vogel", "Wagner", "Berger",
				"Roth - Leitungspersonal"), column(list, 1));
		edit("Keller");
		field(3, "Neue Strasse 1");
		assertEquals("Mitarbeiter gespeichert!", save());
		list = staffList();
		assertEquals("Neue Strasse 1", column(list, 2).get(column(list, 1).indexOf("Keller")));
		// The changed address must not break Keller's login.
		assertTrue(canLogIn("Keller, Tim", ""));
	}

	@Test
	@Order(2)
	void job6DeleteRoth() {
		selectRow(staffList(), 1, "Roth - Leitungspersonal");
		click(frame, "Löschen");
		assertFalse(column(table(frame), 1).contains("Roth - Leitungspersonal"));
		// Seven staff rows minus Roth leave six.
		assertEquals(6, table(frame).getRowCount());
	}

	@Test
	@Order(3)
	void job7AddEmployee() {
		menu(frame, "Personal", "hinzufügen");
		field(1, "Neumann");
		field(2, "geheim");
		field(3, "Parkweg 2");
		choose(combo(frame, 0), "Fachlehrer");
		choose(combo(frame, 1), "Chemie");
		choose(combo(frame, 2), "Latein");
		// Without a first name no dialog appears, the Vorname label turns red and the catalog
		// still holds six employees.
		assertNull(save());
		JLabel vorname = onEdt(() -> all(frame, JLabel.class).stream()
				.filter(l -> "Vorname:".equals(l.getText())).findFirst().get());
		assertEquals(Color.red, vorname.getForeground());
		assertEquals(6, ShopSchool.getCatalogEmployee().size(null));

		field(0, "Eva");
		assertEquals("Mitarbeiter gespeichert!", save());
		JTable list = staffList();
		// The two chosen subjects are shown joined by a comma.
		assertEquals("Chemie, Latein", column(list, 4).get(column(list, 1).indexOf("Neumann")));
		assertTrue(canLogIn("Neumann, Eva", "geheim"));
	}

	@Test
	@Order(4)
	void editKeepsPasswordAndIllFlag() throws Exception {
		// The ill flag is set on the catalog object directly, not through the screen.
		employee("Neumann").setEmployeeIll(true);
		edit("Neumann");
		// Choosing the dashed entry in the third combo box drops the second subject.
		choose(combo(frame, 2), "----------");
		assertEquals("Mitarbeiter gespeichert!", save());
		edit("Neumann");
		field(3, "Parkweg 3");
		assertEquals("Mitarbeiter gespeichert!", save());
		assertEquals("Parkweg 3", employee("Neumann").getEmployeeAdress());
		assertTrue(employee("Neumann").getEmployeeIll());
		assertTrue(canLogIn("Neumann, Eva", "geheim"));
		// An empty password must fail, so the saved password survived both edits.
		assertFalse(canLogIn("Neumann, Eva", ""));
	}

	@Test
	@Order(5)
	void deletingAnEmployeeClearsHimFromClassesAndTimetables() throws Exception {
		// Kept before deletion so that afterwards classes and lessons can be compared by identity.
		CatalogItemEmployee lindner = employee("Lindner");
		selectRow(staffList(), 1, "Lindner");
		click(frame, "Löschen");
		assertFalse(column(table(frame), 1).contains("Lindner"));
		for (String name : List.of("5c", "6b", "7a")) {
			school.main.Class c = (school.main.Class) ShopSchool.getClassCatalog().get(name, null, false);
			assertTrue(c.getClassTeacher() != lindner, name);
			TimeTable t = (TimeTable) ShopSchool.getCatalogTimeTable().get(name, null, false);
			// Every non-null lesson slot of each day must name a teacher other than Lindner.
			for (CatalogItemLesson[] day : t.getPlan()) {
				for (CatalogItemLesson lesson : day) {
					assertTrue(lesson == null || lesson.getSubjectTeacher() != lindner, name);
				}
			}
		}
		// Class 7a's teacher is expected to be Wagner after Lindner's removal.
		assertEquals("Wagner", ((school.main.Class) ShopSchool.getClassCatalog().get("7a", null, false))
				.getClassTeacher().getEmployeeLastname());
	}
}
