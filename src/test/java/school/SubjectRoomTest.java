/*
 * Drives the running school program through its Swing window to check creating subjects and rooms
 * (Jobs 8-9), refusing duplicate names and deleting rooms. All five tests share one frame, opened
 * once as Hartmann, Jonas, and run in @Order sequence because each relies on the catalog state
 * left by the ones before. For example, 18 subjects plus Astrologie gives 19, and 30 rooms plus
 * Raum 300 minus Raum 100 gives 30 again. Later tests also read the ShopSchool catalogs directly
 * to check what the GUI saved.
 */
package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static school.GuiDriver.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import school.main.CatalogItemLesson;
import school.main.ShopSchool;
import school.main.TimeTable;

/** Jobs 8-9: neues Fach und Klassenraum Verwaltung. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SubjectRoomTest {
	private static JFrame frame;

	@BeforeAll
	static void startProgram() {
		frame = startAs("Hartmann, Jonas");
	}

	/**
	 * Types the name into the first text component of the current form on the event thread, then
	 * presses Speichern. The tests compare the returned value with the expected message text, and
	 * with null where a blank name must give no such message but a hint in the form.
	 */
	private static String enter(String name) {
		onEdt(() -> {
			all(frame, JTextComponent.class).get(0).setText(name);
			return null;
		});
		return clickMaybeDialog(() -> click(frame, "Speichern"), "OK");
	}

	private static void newRoomForm() {
		menu(frame, "Stundenplan", "Klassenraum Verwaltung");
		click(frame, "Neuen Klassenraum Erstellen");
	}

	@Test
	@Order(1)
	void job8NewSubject() {
		menu(frame, "Personal", "neues Fach");
		// A name of only a space counts as empty, so nothing is saved and the count stays at 18.
		assertNull(enter(" "));
		assertTrue(texts(frame).contains("Bitte Fach eingeben"));
		assertEquals(18, ShopSchool.getCatalogSubject().size(null));
		assertEquals("Fach gespeichert.", enter("Astrologie"));
		menu(frame, "Personal", "hinzufügen");
		// Choosing the Fachlehrer role shows a second combo box whose last entry must be the new
		// subject, so a saved subject is appended at the end.
		choose(combo(frame, 0), "Fachlehrer");
		JComboBox fach1 = combo(frame, 1);
		assertEquals("Astrologie", onEdt(() -> fach1.getItemAt(fach1.getItemCount() - 1)));
	}

	@Test
	@Order(2)
	void job9NewRoomAndDelete() {
		newRoomForm();
		assertNull(enter(""));
		assertTrue(texts(frame).contains("Bitte Raumbezeichnung eingeben"));
		assertEquals("Raum gespeichert.", enter("Raum 300"));
		// 30 rooms were present before, so the new one makes 31 and, being appended, sits at index
		// 30.
		assertEquals(31, table(frame).getRowCount());
		assertEquals("Raum 300", column(table(frame), 0).get(30));
		// Deleting Raum 100 takes the count back to 30, which the duplicate test relies on.
		selectRow(table(frame), 0, "Raum 100");
		click(frame, "Löschen");
		assertFalse(column(table(frame), 0).contains("Raum 100"));
		assertEquals(30, table(frame).getRowCount());
		menu(frame, "Stundenplan", "anzeigen");
		choose(combo(frame, 0), "5c");
		JTable plan = table(frame);
		List<String> deutsch = new ArrayList<String>();
		// Collects every cell of the 5c plan that names Deutsch; there must be at least one, and
		// none may still mention a room after Raum 100 was deleted.
		for (int col = 0; col < plan.getColumnCount(); col++) {
			column(plan, col).stream().filter(c -> c.contains("Deutsch")).forEach(deutsch::add);
		}
		assertFalse(deutsch.isEmpty());
		deutsch.forEach(cell -> assertFalse(cell.contains("Raum"), cell));
	}

	@Test
	@Order(3)
	void duplicateSubjectAndRoomNamesAreRefused() {
		menu(frame, "Personal", "neues Fach");
		// Mathematik already exists, so the count stays at 19: 18 at start plus Astrologie.
		assertEquals("Solche Fach existiert", enter("Mathematik"));
		assertEquals(19, ShopSchool.getCatalogSubject().size(null));
		newRoomForm();
		assertEquals("Raum mit dieser Bezeichnung existiert bereits!", enter("Raum 001"));
		assertEquals(30, ShopSchool.getCatalogRoom().size(null));
	}

	@Test
	@Order(4)
	void deletingARoomClearsItFromLessons() {
		// Walks every lesson slot of every timetable, skipping empty slots. No lesson may still
		// refer to Raum 100, and every Deutsch lesson must have no room; deutsch counts them so
		// the check fails if there are none.
		int deutsch = 0;
		Iterator it = ShopSchool.getCatalogTimeTable().iterator(null, false);
		while (it.hasNext()) {
			for (CatalogItemLesson[] day : ((TimeTable) it.next()).getPlan()) {
				for (CatalogItemLesson lesson : day) {
					if (lesson != null && lesson.getRoom() != null) {
						assertFalse(lesson.getRoom().getRoomID().equals("Raum 100"));
					}
					if (lesson != null && lesson.getSubject() != null
							&& lesson.getSubject().getSubjectName().equals("Deutsch")) {
						assertNull(lesson.getRoom());
						deutsch++;
					}
				}
			}
		}
		assertTrue(deutsch > 0);
	}

	@Test
	@Order(5)
	void firstRoomIsCreatedInAnEmptyList() {
		menu(frame, "Stundenplan", "Klassenraum Verwaltung");
		// The loop ends only when the table is empty, so each Löschen click must remove a row.
		while (table(frame).getRowCount() > 0) {
			click(frame, "Löschen");
		}
		newRoomForm();
		assertEquals("Raum gespeichert.", enter("Raum 001"));
		assertEquals(List.of("Raum 001"), column(table(frame), 0));
	}
}
