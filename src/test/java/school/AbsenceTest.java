package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static school.GuiDriver.*;

import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 12: Abwesenheiten eines Klassenschuelers (Klassenlehrer ueber Klassen > anzeigen). */
class AbsenceTest {
	static JFrame frame;

	@BeforeAll
	static void startAndLogin() {
		start();
		login("Lindner, Jonas", "");
		frame = salesPointFrame();
	}

	@Test
	void addEditDeleteAbsenceAndFehltageFollow() {
		menu(frame, "Klassen", "anzeigen");
		selectRow(table(frame), 0, "5c");
		click(frame, "Schüler Auflisten");
		assertEquals("5", fehltageOfBerger());
		selectRow(table(frame), 0, "Berger");
		click(frame, "Details über Abwesenheit anzeigen");
		assertEquals(List.of("2.4.2006"), column(table(frame), 2));

		click(frame, "Neue Abwesenheit hinzufügen");
		assertEquals("Bitte füllen Sie alle Felder aus!", clickMaybeDialog(() -> click(frame, "Speichern")));
		choose(combo(frame, 0), "10");
		choose(combo(frame, 1), "03");
		choose(combo(frame, 2), "2006");
		choose(combo(frame, 3), "2");
		choose(combo(frame, 4), "entschuldigt");
		click(frame, "Speichern");
		assertEquals(List.of("2.4.2006", "10.3.2006"), column(table(frame), 2));
		assertEquals("7", fehltageOfBerger());

		selectRow(table(frame), 2, "10.3.2006");
		click(frame, "Abwesenheit editieren");
		assertEquals(List.of("10", "3", "2006", "2"), List.of(combo(frame, 0).getSelectedItem(),
				combo(frame, 1).getSelectedItem(), combo(frame, 2).getSelectedItem(), combo(frame, 3).getSelectedItem()));
		choose(combo(frame, 1), "12");
		choose(combo(frame, 3), "3");
		click(frame, "Speichern");
		assertEquals(List.of("2.4.2006", "10.12.2006"), column(table(frame), 2));
		assertEquals("8", fehltageOfBerger());

		selectRow(table(frame), 2, "10.12.2006");
		click(frame, "Abwesenheit löschen");
		assertEquals(List.of("2.4.2006"), column(table(frame), 2));
		assertEquals("5", fehltageOfBerger());
	}

	/** Geht ueber Zurueck zur Schuelerliste der 5c, liest Bergers Fehltage und kehrt zurueck. */
	private static String fehltageOfBerger() {
		boolean inAbsences = texts(frame).contains("***** Abwesenheit des Schülers *****");
		if (inAbsences) {
			click(frame, "Zurück");
		}
		String days = column(table(frame), 4).get(column(table(frame), 0).indexOf("Berger"));
		if (inAbsences) {
			selectRow(table(frame), 0, "Berger");
			click(frame, "Details über Abwesenheit anzeigen");
		}
		return days;
	}
}
