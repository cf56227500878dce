/*
 * Drives the list of students without a class as Hartmann, Jonas. It checks the table of averages
 * and absence days, the absence details and the grade view per subject. It also edits, deletes and
 * adds students, from the list and from the menu. Tests share one frame in @Order sequence and
 * each leaves the list screen open for the next, so the row orders expected later reflect earlier
 * edits and deletions.
 */
package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static school.GuiDriver.*;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Jobs 10-11 und 13 (Leitung): Schueler (ohne Klasse) anzeigen, hinzufuegen, editieren, loeschen, Noten. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StudentsTest {
	static JFrame frame;

	@BeforeAll
	static void startAndLogin() {
		frame = startAs("Hartmann, Jonas");
	}

	@Test
	@Order(1)
	void listShowsAverageAndAbsenceDaysAndAbsenceDetails() {
		menu(frame, "Schüler (ohne Klasse)", "anzeigen");
		JTable table = table(frame);
		assertEquals(List.of("Roth", "Maier", "Rosenstolz", "Schmidt", "Kössler"), column(table, 0));
		// Column 3 holds each student's average and column 4 the absence-day sum.
		assertEquals(List.of("1.26", "1.26", "1.26", "1.26", "1.26"), column(table, 3));
		assertEquals(List.of("8", "40", "20", "100", "20"), column(table, 4));
		// Editing with no row selected only shows a prompt.
		assertEquals("Bitte wählen Sie zuerst einen Eintrag!", clickMaybeDialog(() -> click(frame, "Schüler editieren")));
		selectRow(table, 0, "Roth");
		click(frame, "Details über Abwesenheit anzeigen");
		JTable absences = table(frame);
		// Roth's three absences sum to 2 + 1 + 5 = 8 days, matching the list.
		assertEquals(List.of("2", "1", "5"), column(absences, 1));
		assertEquals(List.of("22.5.2004", "23.8.2003", "1.2.2001"), column(absences, 2));
		click(frame, "Zurück");
		// Back on the list, all five students are still shown.
		assertEquals(5, table(frame).getRowCount());
	}

	@Test
	@Order(2)
	void gradesShowPerSubjectWithAverage() {
		selectRow(table(frame), 0, "Roth");
		click(frame, "Noten");
		assertTrue(texts(frame).contains("*** Notenliste ***"));
		// The grade view opens on Deutsch.
		assertEquals("Deutsch", combo(frame, 0).getSelectedItem());
		assertEquals(List.of("1", "2", "3", "1"), column(table(frame), 1));
		// The shown 1.29 differs from the plain mean 1.75 of these four grades, so the average is
		// weighted.
		assertTrue(texts(frame).contains("1.29"), texts(frame).toString());
		choose(combo(frame, 0), "Englisch");
		assertEquals(List.of("1", "2"), column(table(frame), 1));
		// For Englisch, grades 1 and 2 give 1.5.
		assertTrue(texts(frame).contains("1.5"));
		click(frame, "Zurück");
	}

	@Test
	@Order(3)
	void editKeepsGradesAndShowsNewAddress() {
		selectRow(table(frame), 0, "Roth");
		click(frame, "Schüler editieren");
		// The third text field is the address.
		JTextComponent address = all(frame, JTextComponent.class).get(2);
		onEdt(() -> {
			address.setText("Neue Str. 1");
			return null;
		});
		click(frame, "Speichern");
		JTable table = table(frame);
		int row = column(table, 0).indexOf("Roth");
		assertEquals("Neue Str. 1", column(table, 2).get(row));
		// The unchanged average shows that the edit kept Roth's grades.
		assertEquals("1.26", column(table, 3).get(row));
	}

	@Test
	@Order(4)
	void deleteRemovesStudent() {
		selectRow(table(frame), 0, "Maier");
		click(frame, "Schüler löschen");
		// Roth now comes last, after the edit in the previous test.
		assertEquals(List.of("Rosenstolz", "Schmidt", "Kössler", "Roth"), column(table(frame), 0));
	}

	@Test
	@Order(5)
	void addFromList() {
		click(frame, "Schüler hinzufügen");
		// An empty form is refused with a prompt.
		assertEquals("Bitte füllen Sie alle Felder aus!", clickMaybeDialog(() -> click(frame, "Speichern")));
		fillAndSave("Neu");
		JTable table = table(frame);
		int row = column(table, 0).indexOf("Neu");
		assertEquals("0.0", column(table, 3).get(row));
		assertEquals("0", column(table, 4).get(row));
		// The combo picks 05, 06 and 2000 show up as 5.6.2000, so day comes before month.
		assertEquals("5.6.2000", column(table, 5).get(row));
		selectRow(table, 0, "Neu");
		// A student without grades gets a notice instead of the grade view.
		assertEquals("Der Schüler hat noch keine Noten!", clickMaybeDialog(() -> click(frame, "Noten")));
	}

	@Test
	@Order(6)
	void addFromMenu() {
		menu(frame, "Schüler (ohne Klasse)", "hinzufügen");
		assertEquals("Bitte füllen Sie alle Felder aus!", clickMaybeDialog(() -> click(frame, "Speichern")));
		fillAndSave("Menue");
		// The menu form saves into the same list, so Menue is appended after Neu.
		assertEquals(List.of("Rosenstolz", "Schmidt", "Kössler", "Roth", "Neu", "Menue"), column(table(frame), 0));
	}

	/**
	 * Fills first name, last name and address by field index, then day, month and year through the
	 * combo boxes, and saves.
	 */
	private static void fillAndSave(String lastname) {
		List<JTextComponent> fields = all(frame, JTextComponent.class);
		onEdt(() -> {
			fields.get(0).setText("Anna");
			fields.get(1).setText(lastname);
			fields.get(2).setText("Weg 2");
			return null;
		});
		choose(combo(frame, 0), "05");
		choose(combo(frame, 1), "06");
		choose(combo(frame, 2), "2000");
		click(frame, "Speichern");
	}
}
