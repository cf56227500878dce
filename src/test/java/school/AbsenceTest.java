/*
 * Drives the running school GUI through GuiDriver to check a class student's absences, logging in
 * once as a class teacher before any test runs. Both tests share one frame and run in a fixed
 * order, so each one starts by opening the class list from the menu rather than relying on the
 * screen left behind. The checks read table columns as text and compare absence dates, day counts
 * and the student list's total of missed days.
 */
package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static school.GuiDriver.*;

import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Job 12: Abwesenheiten eines Klassenschuelers (Klassenlehrer ueber Klassen > anzeigen). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AbsenceTest {
	static JFrame frame;

	@BeforeAll
	static void startAndLogin() {
		frame = startAs("Lindner, Jonas");
	}

	@Test
	@Order(1)
	void addEditDeleteAbsenceAndFehltageFollow() {
		menu(frame, "Klassen", "anzeigen");
		selectRow(table(frame), 0, "5c");
		click(frame, "Schüler Auflisten");
		// Column 4 of the student list holds the missed days; this student starts at 5, from a
		// single absence on 2.4.2006.
		assertEquals("5", fehltageOfBerger());
		selectRow(table(frame), 0, "Berger");
		click(frame, "Details über Abwesenheit anzeigen");
		assertEquals(List.of("2.4.2006"), column(table(frame), 2));

		click(frame, "Neue Abwesenheit hinzufügen");
		// Saving an empty form must show the fill-all-fields dialog, and so must a second try with
		// only date and day count chosen, because the status combo at index 4 is still unset.
		assertEquals("Bitte füllen Sie alle Felder aus!", clickMaybeDialog(() -> click(frame, "Speichern")));
		choose(combo(frame, 0), "10");
		choose(combo(frame, 1), "03");
		choose(combo(frame, 2), "2006");
		choose(combo(frame, 3), "2");
		assertEquals("Bitte füllen Sie alle Felder aus!", clickMaybeDialog(() -> click(frame, "Speichern")));
		choose(combo(frame, 4), "entschuldigt");
		click(frame, "Speichern");
		assertEquals(List.of("2.4.2006", "10.3.2006"), column(table(frame), 2));
		// A two-day absence raises the total from 5 to 7, so the list sums the day counts of all
		// absences.
		assertEquals("7", fehltageOfBerger());

		selectRow(table(frame), 2, "10.3.2006");
		click(frame, "Abwesenheit editieren");
		choose(combo(frame, 3), "3");
		click(frame, "Speichern");
		assertEquals(List.of("5", "3"), column(table(frame), 1));
		// Changing the new entry from 2 to 3 days replaces its count instead of adding to it:
		// column 1 reads 5 and 3, and the total goes from 7 to 8.
		assertEquals("8", fehltageOfBerger());

		selectRow(table(frame), 2, "10.3.2006");
		click(frame, "Abwesenheit löschen");
		assertEquals(List.of("2.4.2006"), column(table(frame), 2));
		assertEquals("5", fehltageOfBerger());
	}

	@Test
	@Order(2)
	void absenceMonthIsStoredAndShownAsChosen() {
		menu(frame, "Klassen", "anzeigen");
		selectRow(table(frame), 0, "5c");
		click(frame, "Schüler Auflisten");
		selectRow(table(frame), 0, "Kawelke");
		click(frame, "Details über Abwesenheit anzeigen");
		click(frame, "Neue Abwesenheit hinzufügen");
		choose(combo(frame, 0), "31");
		choose(combo(frame, 1), "12");
		choose(combo(frame, 2), "2006");
		choose(combo(frame, 3), "1");
		choose(combo(frame, 4), "unentschuldigt");
		click(frame, "Speichern");
		assertEquals(List.of("2.4.2006", "31.12.2006"), column(table(frame), 2));
		selectRow(table(frame), 2, "31.12.2006");
		click(frame, "Abwesenheit editieren");
		// The month combo must show 12 when the entry is reopened, which proves the month is
		// stored as chosen.
		assertEquals("12", combo(frame, 1).getSelectedItem());
		click(frame, "Speichern");
		assertEquals(List.of("2.4.2006", "31.12.2006"), column(table(frame), 2));
	}

	/** Geht ueber Zurueck zur Schuelerliste der 5c, liest Bergers Fehltage und kehrt zurueck. */
	private static String fehltageOfBerger() {
		// The absence screen is recognised by its heading, so the helper works from either screen
		// and returns the user to the one it started on.
		boolean inAbsences = texts(frame).contains("***** Abwesenheit des Schülers *****");
		if (inAbsences) {
			click(frame, "Zurück");
		}
		// The row is found by name in column 0 and the same index is read in column 4, so row
		// order does not matter.
		String days = column(table(frame), 4).get(column(table(frame), 0).indexOf("Berger"));
		if (inAbsences) {
			selectRow(table(frame), 0, "Berger");
			click(frame, "Details über Abwesenheit anzeigen");
		}
		return days;
	}
}
