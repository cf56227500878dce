/*
 * Walks the class list screen and all its buttons, first under a login that may create, change and
 * delete classes. The tests share one program and run in order: 8a is created in the second test,
 * filled in the fifth, deleted and created again in the sixth, and the last two log in anew
 * through the shop frame's Programm menu. Helpers open the list fresh from the menu, type into the
 * first text field on the event thread and check that a class has an empty timetable.
 */
package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static school.GuiDriver.*;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Job 15: Klassen > anzeigen mit allen Knoepfen. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClassesTest {
	@BeforeAll
	static void startProgram() {
		startAs("Hartmann, Jonas");
	}

	private static JFrame classList() {
		// Opening the list through the menu each time rebuilds it, so the rows always show the
		// current catalog.
		JFrame frame = salesPointFrame();
		menu(frame, "Klassen", "anzeigen");
		return frame;
	}

	private static void type(JFrame frame, String text) {
		// The text is set on the Swing event thread; the null is returned only because onEdt
		// expects a value.
		onEdt(() -> {
			all(frame, JTextField.class).get(0).setText(text);
			return null;
		});
	}

	private static void newClass(JFrame frame, String name, String teacher) {
		click(classList(), "Neue Klasse Erstellen");
		type(frame, name);
		choose(combo(frame, 0), teacher);
	}

	private static void assertEmptyTimetable(String name) {
		JFrame frame = salesPointFrame();
		menu(frame, "Stundenplan", "anzeigen");
		choose(combo(frame, 0), name);
		// Columns 1 to 5 are the weekdays, and each must show seven empty hours.
		for (int day = 1; day <= 5; day++) {
			assertEquals(List.of("", "", "", "", "", "", ""), column(table(frame), day));
		}
	}

	private static void onRow(JFrame frame, String className, String button) {
		selectRow(table(frame), 0, className);
		click(frame, button);
	}

	@Test
	@Order(1)
	void listsTheDemoClasses() {
		JTable table = table(classList());
		assertEquals(List.of("5c", "6b", "7a"), column(table, 0));
		assertEquals(List.of("11", "6", "9"), column(table, 1));
		assertEquals(List.of("Lindner, Jonas", "Lindner, Jonas", "Wagner, Lars"), column(table, 2));
	}

	@Test
	@Order(2)
	void newClassIsCheckedSavedAndListed() {
		JFrame frame = classList();
		click(frame, "Neue Klasse Erstellen");
		// Missing fields open no dialog; instead both messages appear as texts on the form.
		assertEquals(null, clickMaybeDialog(() -> click(frame, "Speichern")));
		assertTrue(texts(frame).containsAll(List.of("Bitte Klassenbezeichnung angeben!", "Bitte Klassenleiter auswählen!")));

		type(frame, "8a");
		assertEquals(null, clickMaybeDialog(() -> click(frame, "Speichern")));
		assertTrue(texts(frame).contains("Bitte Klassenleiter auswählen!"));

		choose(combo(frame, 0), "Berger");
		// With a name and a teacher chosen, saving is confirmed and 8a is listed fourth, with its
		// teacher shown as last name, first name.
		assertEquals("Klasse gespeichert.", clickMaybeDialog(() -> click(frame, "Speichern")));
		JTable table = table(frame);
		assertEquals(List.of("5c", "6b", "7a", "8a"), column(table, 0));
		assertEquals("Berger, Uwe", column(table, 2).get(3));
		assertEmptyTimetable("8a");

		newClass(frame, "5c", "Berger");
		// Reusing the name 5c is refused with a dialog.
		assertEquals("Klasse mit dieser Bezeichnung existiert bereits!", clickMaybeDialog(() -> click(frame, "Speichern")));
	}

	@Test
	@Order(3)
	void classTeacherIsChanged() {
		JFrame frame = classList();
		onRow(frame, "7a", "Klassenleiter Wechseln");
		choose(combo(frame, 0), "Berger");
		assertEquals("Klasse gespeichert.", clickMaybeDialog(() -> click(frame, "Speichern")));
		assertEquals("Berger, Uwe", column(table(classList()), 2).get(2));
	}

	@Test
	@Order(4)
	void studentsOfAClassAreListed() {
		JFrame frame = classList();
		onRow(frame, "5c", "Schüler Auflisten");
		assertEquals(11, column(table(frame), 0).size());
		assertTrue(column(table(frame), 0).contains("Kawelke"));
	}

	@Test
	@Order(5)
	void studentsMoveIntoAndOutOfAClass() {
		JFrame frame = classList();
		onRow(frame, "8a", "Schüler Hinzufügen");
		List<JTable> tables = all(frame, JTable.class);
		// The left table lists students without a class and the right table the class members; the
		// two arrow buttons move the selected row across.
		assertEquals(List.of("Roth", "Maier", "Rosenstolz", "Schmidt", "Kössler"), column(tables.get(0), 0));
		assertEquals(List.of(), column(tables.get(1), 0));
		for (String name : List.of("Roth", "Maier")) {
			selectRow(tables.get(0), 0, name);
			click(frame, ">>");
		}
		assertEquals(List.of("Roth", "Maier"), column(tables.get(1), 0));
		selectRow(tables.get(1), 0, "Maier");
		click(frame, "<<");
		assertEquals(List.of("Roth"), column(tables.get(1), 0));
		// A student sent back is appended at the end of the left list.
		assertEquals(List.of("Rosenstolz", "Schmidt", "Kössler", "Maier"), column(tables.get(0), 0));
		selectRow(tables.get(0), 0, "Maier");
		click(frame, ">>");

		click(frame, "Zurück");
		// Back in the class list, the 8a row (index 3) counts 2 students.
		assertEquals("2", column(table(frame), 1).get(3));
		menu(frame, "Schüler (ohne Klasse)", "anzeigen");
		assertEquals(List.of("Rosenstolz", "Schmidt", "Kössler"), column(table(frame), 0));
	}

	@Test
	@Order(6)
	void deletedClassGivesBackItsStudents() {
		JFrame frame = classList();
		onRow(frame, "8a", "Löschen");
		assertEquals(List.of("5c", "6b", "7a"), column(table(frame), 0));
		menu(frame, "Schüler (ohne Klasse)", "anzeigen");
		// Deleting 8a hands its students back, appended after those that were already free.
		assertEquals(List.of("Rosenstolz", "Schmidt", "Kössler", "Roth", "Maier"), column(table(frame), 0));

		newClass(frame, "8a", "Berger");
		assertEquals("Klasse gespeichert.", clickMaybeDialog(() -> click(frame, "Speichern")));
		assertEmptyTimetable("8a");
	}

	@Test
	@Order(7)
	void teacherSeesHisClassesWithTwoButtons() {
		menu(shopFrame(), "Programm", "Login");
		login("Lindner, Jonas", "");
		JFrame frame = classList();
		assertEquals(List.of("5c", "6b", "7a"), column(table(frame), 0));
		// A plain class teacher sees the same classes but only two buttons; buttons without text
		// are filtered out.
		assertEquals(List.of("Schüler Auflisten", "Zurück"), onEdt(() -> {
			return all(frame.getContentPane(), JButton.class).stream().map(JButton::getText)
					.filter(t -> !t.isEmpty()).toList();
		}));
	}

	@Test
	@Order(8)
	void firstClassIsCreatedInAnEmptyList() {
		menu(shopFrame(), "Programm", "Login");
		login("Hartmann, Jonas", "");
		JFrame frame = classList();
		// Deleting all four classes leaves the list empty, and creating a class still works from
		// there.
		for (String name : List.of("5c", "6b", "7a", "8a")) {
			onRow(frame, name, "Löschen");
		}
		newClass(frame, "9a", "Berger");
		assertEquals("Klasse gespeichert.", clickMaybeDialog(() -> click(frame, "Speichern")));
		assertEquals(List.of("9a"), column(table(frame), 0));
	}
}
