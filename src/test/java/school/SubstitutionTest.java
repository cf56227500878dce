/*
 * Checks the substitution plan (Job 17) through the GUI: marking a teacher ill lists the lessons
 * that fall out, and marking him well again clears the plan. A teacher may view the list but not
 * change it. The tests share a frame opened as Hartmann, Jonas and run in @Order sequence. The
 * first test leaves Lindner well again, which the second relies on when it expects an empty plan.
 */
package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static school.GuiDriver.*;

import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import school.main.CatalogItemEmployee;
import school.main.ShopSchool;

/** Job 17: Vertretungsplan. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SubstitutionTest {
	private static JFrame frame;

	@BeforeAll
	static void startProgram() {
		frame = startAs("Hartmann, Jonas");
	}

	/**
	 * Opens the list view through the menu and returns its table; column 1 holds the last names
	 * that setIll searches for.
	 */
	private static JTable illList(JFrame f) {
		menu(f, "Vertretungsplan", "Anschauen");
		return table(f);
	}

	/**
	 * Selects the teacher's row by last name, opens the ill/well form, sets its first check box
	 * and saves. The first test then expects column 5 of that row to read ja.
	 */
	private static void setIll(String lastName, boolean ill) {
		selectRow(illList(frame), 1, lastName);
		click(frame, "Lehrer krank/gesund melden");
		onEdt(() -> {
			all(frame, JCheckBox.class).get(0).setSelected(ill);
			return null;
		});
		click(frame, "Speichern");
	}

	/** Die Zeilen des Vertretungsplans, die eine ausfallende Stunde nennen. */
	private static List<String> planLines(JFrame f) {
		// Only lines starting with "Klasse: " name a lesson that falls out, so other text in the
		// pane is dropped; an empty list means no teacher is ill.
		click(f, "Vertretungsplan anzeigen");
		String text = onEdt(() -> all(f, JTextPane.class).get(0).getText());
		return Arrays.stream(text.split("\n")).filter(l -> l.startsWith("Klasse: ")).collect(Collectors.toList());
	}

	@Test
	@Order(1)
	void job17MarkLindnerIllAndWell() {
		setIll("Lindner", true);
		JTable list = table(frame);
		assertEquals("ja", column(list, 5).get(column(list, 1).indexOf("Lindner")));
		List<String> lines = planLines(frame);
		// With only Lindner ill, 11 lessons fall out, among them the second Monday hour of 5c.
		assertEquals(11, lines.size());
		assertTrue(lines.contains("Klasse: 5c, Montag 2.Stunde   -  Lindner, Jonas, Mathematik"));
		setIll("Lindner", false);
		assertEquals(List.of(), planLines(frame));
	}

	@Test
	@Order(2)
	void job17TeacherSeesPlanButCannotMarkIll() {
		menu(shopFrame(), "Programm", "Login");
		// Lindner logs in with an empty password, for which no message is expected. In his window
		// he sees the 7 rows of the list but no button to report illness.
		assertNull(login("Lindner, Jonas", ""));
		JFrame lindner = salesPointFrame();
		illList(lindner);
		assertEquals(7, table(lindner).getRowCount());
		assertFalse(texts(lindner).contains("Lehrer krank/gesund melden"));
		assertEquals(List.of(), planLines(lindner));
		// Closes Lindner's window on the event thread; the next test keeps working with the first
		// frame.
		onEdt(() -> {
			lindner.dispatchEvent(new WindowEvent(lindner, WindowEvent.WINDOW_CLOSING));
			return null;
		});
	}

	@Test
	@Order(3)
	void planListsOnlyTheLessonsOfIllTeachers() throws Exception {
		// Sets two teachers ill directly on the employee catalog, bypassing the form. The reopened
		// plan must then list 17 lessons, each naming one of them.
		for (String name : List.of("Keller", "Berger")) {
			((CatalogItemEmployee) ShopSchool.getCatalogEmployee().get(name, null, false)).setEmployeeIll(true);
		}
		illList(frame);
		List<String> lines = planLines(frame);
		assertEquals(17, lines.size());
		for (String line : lines) {
			assertTrue(line.contains("Keller, Tim") || line.contains("Berger, Uwe"), line);
		}
	}
}
