/*
 * Enters an exam for 5c through the GUI and checks that the grades show up in the students'
 * averages. It then checks that a weight chosen after saving and reloading the program state
 * reaches the class tests already stored. Both tests share one logged-in frame and run in order.
 */
package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static school.GuiDriver.*;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Job 14: Pruefung > eintragen fuer die 5c; die Noten erscheinen im Durchschnitt der Schueler. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ExamTest {
	static JFrame frame;

	@BeforeAll
	static void startAndLogin() {
		frame = startAs("Lindner, Jonas");
	}

	@Test
	@Order(1)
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
			// Grades cycle over the eleven students as i % 4 + 1: i = 0 gives 1 and i = 5 gives 2.
			// Each expected average is that grade with .0 appended.
			String grade = "" + (i % 4 + 1);
			choose(combo(frame, 0), grade);
			expected.add(grade + ".0");
			click(frame, "Speichern & Weiter");
		}
		// After the last student, the entry ends on the welcome screen.
		assertTrue(texts(frame).contains("Willkommen in der Klassenlehrer - Verwaltung"));
		menu(frame, "Klassen", "anzeigen");
		selectRow(table(frame), 0, "5c");
		click(frame, "Schüler Auflisten");
		assertEquals(expected, column(table(frame), 3));
	}

	@Test
	@Order(2)
	void newWeightForAllReachesLoadedKlassenarbeiten(@TempDir Path dir) {
		File file = dir.resolve("stand.ser").toFile();
		// The state is saved to a temporary file and loaded back, so the following steps work on
		// the loaded objects.
		chooseFile(() -> menu(shopFrame(), "Programm", "Speichern"), file);
		chooseFile(() -> menu(shopFrame(), "Programm", "Laden"), file);
		menu(frame, "Prüfung", "eintragen");
		choose(combo(frame, 0), "5c");
		choose(combo(frame, 1), "Mathematik");
		choose(combo(frame, 2), "Klassenarbeit");
		choose(combo(frame, 3), "4");
		click(frame, "Weiter");
		// Only weight 4 is chosen before leaving, yet a student's grade list must show 4 in column
		// 2 afterwards.
		click(frame, "Zurück");
		menu(frame, "Klassen", "anzeigen");
		selectRow(table(frame), 0, "5c");
		click(frame, "Schüler Auflisten");
		selectRow(table(frame), 0, "Mustermann");
		click(frame, "Noten");
		assertEquals(List.of("4"), column(table(frame), 2));
	}
}
