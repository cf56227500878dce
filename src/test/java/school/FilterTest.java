/*
 * Drives the three Filter screens of the running program, logged in as Hartmann, Jonas, and checks
 * which class, teacher and subject labels each screen shows. The tests share one frame and run in
 * their @Order sequence. The first test checks what each screen shows before anything is picked.
 * The later ones open a screen and pick an entry in its first combo box. Results come from
 * intersecting every visible text with a fixed list of possible answers, so the assertions compare
 * screen order.
 */
package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static school.GuiDriver.*;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Job 18: die drei Filter. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FilterTest {
	/**
	 * Candidate labels for shown(), which keeps only texts from the given list, so unrelated
	 * labels, fields and buttons drop out.
	 */
	private static final List<String> CLASSES = List.of("5c", "6b", "7a");
	private static final List<String> TEACHERS = List.of("Jonas Lindner", "Jonas Hartmann", "Tim Keller",
			"Frank Vogel", "Lars Wagner", "Uwe Berger", "Dieter Roth - Leitungspersonal");
	private static final List<String> SUBJECTS = List.of("Mathematik", "Physik", "Deutsch", "Englisch",
			"Französisch", "Sport", "Musik", "Geschichte", "Sozialkunde", "Kunst");
	private static JFrame frame;

	@BeforeAll
	static void startProgram() {
		frame = startAs("Hartmann, Jonas");
	}

	/** Die angezeigten Beschriftungen, die zu den moeglichen Ergebnissen gehoeren. */
	private static List<String> shown(List<String> possible) {
		// texts() walks the component tree in order over showing labels, text fields and buttons,
		// so the result keeps screen order and repeats a label shown twice.
		return texts(frame).stream().filter(possible::contains).collect(Collectors.toList());
	}

	/**
	 * Setting the first combo box on the EDT fires its listeners before the labels are read, so
	 * the matching screen must already be open.
	 */
	private static List<String> pick(String item, List<String> possible) {
		choose(combo(frame, 0), item);
		return shown(possible);
	}

	@Test
	@Order(1)
	void job18FiltersOpenOnTheirDefaults() {
		menu(frame, "Filter", "Klassen nach Lehrer auflisten");
		// Before any teacher is picked, no class label is expected.
		assertEquals(List.of(), shown(CLASSES));
		menu(frame, "Filter", "Fächern nach Lehrer auflisten");
		assertEquals(List.of("Tim Keller"), shown(TEACHERS));
		menu(frame, "Filter", "Fächer nach Klassen auflisten");
		assertEquals(List.of("Kunst", "Mathematik", "Physik", "Deutsch", "Englisch", "Sport", "Sozialkunde",
				"Geschichte"), shown(SUBJECTS));
	}

	@Test
	@Order(2)
	void classesOfATeacher() {
		menu(frame, "Filter", "Klassen nach Lehrer auflisten");
		assertEquals(CLASSES, pick("Lindner", CLASSES));
		// Picking this entry is expected to leave no class label at all.
		assertEquals(List.of(), pick("Roth - Leitungspersonal", CLASSES));
	}

	@Test
	@Order(3)
	void teachersOfASubject() {
		menu(frame, "Filter", "Fächern nach Lehrer auflisten");
		assertEquals(List.of("Jonas Lindner"), pick("Physik", TEACHERS));
		// A subject no listed teacher shows yields an empty list.
		assertEquals(List.of(), pick("Chemie", TEACHERS));
	}

	@Test
	@Order(4)
	void subjectsOfAClass() {
		menu(frame, "Filter", "Fächer nach Klassen auflisten");
		assertEquals(List.of("Französisch", "Englisch", "Kunst", "Mathematik", "Musik", "Deutsch"),
				pick("7a", SUBJECTS));
	}
}
