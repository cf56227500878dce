/*
 * Tests viewing and editing the timetable (Job 16) through the GUI, and a teacher's view of his
 * own plan. Column 1 of the table is Monday and its 7 rows are the hours. A filled cell is the
 * HTML text built by cell, and a free slot is the empty string. The tests share the program
 * started as Hartmann, Jonas and run in @Order sequence, the last one logging in as Lindner.
 */
package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static school.GuiDriver.*;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Job 16: Stundenplan > anzeigen, bearbeiten und der Plan des Lehrers. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TimeTableTest {
	@BeforeAll
	static void startProgram() {
		startAs("Hartmann, Jonas");
	}

	/**
	 * Must match the shown text exactly, including the space after the last <BR>. For example,
	 * Kunst, Berger, Uwe and Raum 209 give <HTML><center>Kunst<BR>Berger, Uwe<BR> Raum
	 * 209</center></HTML>.
	 */
	static String cell(String subject, String teacher, String room) {
		return "<HTML><center>" + subject + "<BR>" + teacher + "<BR> " + room + "</center></HTML>";
	}

	/**
	 * Each call reopens the plan view, so a test starts with no class chosen, as the second test
	 * expects even though the first one chose 5c.
	 */
	private static JFrame timeTable() {
		JFrame frame = salesPointFrame();
		menu(frame, "Stundenplan", "anzeigen");
		return frame;
	}

	/**
	 * With both flags false, changeSelection replaces any earlier selection with this single cell
	 * instead of toggling or extending it.
	 */
	private static void selectCell(JTable table, int row, int col) {
		onEdt(() -> {
			table.changeSelection(row, col, false, false);
			return null;
		});
	}

	@Test
	@Order(1)
	void opensEmptyAndShowsAClass() {
		JFrame frame = timeTable();
		// Before a class is chosen, all 7 Monday slots are empty and the combo box shows its
		// placeholder.
		assertEquals(List.of("", "", "", "", "", "", ""), column(table(frame), 1));
		assertEquals("<<Klasse wählen>>", combo(frame, 0).getSelectedItem());
		choose(combo(frame, 0), "5c");
		// Class 5c has lessons in Monday hours 1 to 5 and the last two hours free.
		assertEquals(List.of(cell("Kunst", "Berger, Uwe", "Raum 209"), cell("Mathematik", "Lindner, Jonas", "Raum 001"),
				cell("Physik", "Lindner, Jonas", "Raum 002"), cell("Physik", "Lindner, Jonas", "Raum 002"),
				cell("Physik", "Lindner, Jonas", "Raum 002"), "", ""), column(table(frame), 1));
	}

	@Test
	@Order(2)
	void editNeedsAClassAndACell() {
		JFrame frame = timeTable();
		// Row 2 is selected without a class, so Bearbeiten must ask for a class. After 5c is
		// chosen, clearing the selection makes it ask for a cell instead.
		selectCell(table(frame), 2, 1);
		assertEquals("Bitte wählen Sie zuerst eine Klasse aus der Combobox!",
				clickMaybeDialog(() -> click(frame, "Bearbeiten")));
		choose(combo(frame, 0), "5c");
		onEdt(() -> {
			table(frame).clearSelection();
			return null;
		});
		assertEquals("Bitte wählen Sie zuerst einen Eintrag(eine Zelle)!",
				clickMaybeDialog(() -> click(frame, "Bearbeiten")));
	}

	@Test
	@Order(3)
	void lessonIsSavedAndFreed() {
		JFrame frame = timeTable();
		choose(combo(frame, 0), "5c");
		// Row 5, a free hour of 5c, gets Keller, Englisch and Raum 105. Choosing the teacher or
		// the room may bring up a dialog, which clickMaybeDialog handles.
		selectCell(table(frame), 5, 1);
		click(frame, "Bearbeiten");
		clickMaybeDialog(() -> choose(combo(frame, 0), "Keller"));
		choose(combo(frame, 1), "Englisch");
		clickMaybeDialog(() -> choose(combo(frame, 2), "Raum 105"));
		assertEquals("Stundenplan gespeichert.", clickMaybeDialog(() -> click(frame, "Speichern")));
		assertEquals(cell("Englisch", "Keller, Tim", "Raum 105"), column(table(frame), 1).get(5));

		// Freeing row 0, the Kunst lesson, must leave the cell empty.
		selectCell(table(frame), 0, 1);
		click(frame, "Bearbeiten");
		assertEquals("Stundenplan gespeichert.", clickMaybeDialog(() -> click(frame, "Freie Stunde Setzen")));
		assertEquals("", column(table(frame), 1).get(0));
	}

	@Test
	@Order(4)
	void teacherSeesHisOwnPlan() {
		menu(shopFrame(), "Programm", "Login");
		login("Lindner, Jonas", "");
		JFrame frame = timeTable();
		// A teacher gets no Bearbeiten button. His own plan names the class in each cell: Monday
		// hours 1 to 5 are 6b, then 5c four times.
		assertTrue(!texts(frame).contains("Bearbeiten"));
		click(frame, "Mein Stundenplan Anzeigen");
		List<String> monday = column(table(frame), 1);
		List<String> classes = List.of("6b", "5c", "5c", "5c", "5c");
		for (int hour = 0; hour < 5; hour++) {
			assertTrue(monday.get(hour).contains("<BR>Klasse: " + classes.get(hour) + "<BR>"), monday.get(hour));
		}
		// The timetable catalog's keys must come out in exactly this order.
		assertEquals(List.of("5c", "6b", "7a", "empty"),
				List.copyOf(school.main.ShopSchool.getCatalogTimeTable().keySet(null)));
	}
}
