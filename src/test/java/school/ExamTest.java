package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static school.GuiDriver.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 14: Pruefung > eintragen fuer die 5c; die Noten erscheinen im Durchschnitt der Schueler. */
class ExamTest {
	static JFrame frame;

	@BeforeAll
	static void startAndLogin() {
		frame = startAs("Lindner, Jonas");
	}

	@Test
	void examGradesShowAsEachStudentsAverage() {
		menu(frame, "Prüfung", "eintragen");
		assertTrue(texts(frame).contains("*** Prüfung hinzufügen ***"));
		choose(combo(frame, 0), "5c");
		choose(combo(frame, 1), "Mathematik");
		choose(combo(frame, 2), "Klassenarbeit");
		choose(combo(frame, 3), "2");
		click(frame, "Weiter");
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < 11; i++) {
			assertTrue(texts(frame).contains("*** Noten verteilen ***"));
			String grade = "" + (i % 4 + 1);
			choose(combo(frame, 0), grade);
			expected.add(grade + ".0");
			click(frame, "Speichern & Weiter");
		}
		assertTrue(texts(frame).contains("Willkommen in der Klassenlehrer - Verwaltung"));
		menu(frame, "Klassen", "anzeigen");
		selectRow(table(frame), 0, "5c");
		click(frame, "Schüler Auflisten");
		assertEquals(expected, column(table(frame), 3));
	}
}
