/*
 * Walks a class teacher's grade workflow for one student of class 5c through the real windows,
 * logged in as Lindner, Jonas. The first test accepts the no-grades prompt, then edits two grade
 * rows through the cell editor and deletes one. It checks the shown average after each change and
 * in the student list. The second test relies on the first having left the student list open with
 * one grade.
 */
package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static school.GuiDriver.*;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Job 13 (Lehrer): Noten eines Klassenschuelers eintragen, in der Tabelle bearbeiten, loeschen. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GradesTest {
	static JFrame frame;

	@BeforeAll
	static void startAndLogin() {
		frame = startAs("Lindner, Jonas");
	}

	@Test
	@Order(1)
	void teacherEntersEditsAndDeletesGrades() {
		menu(frame, "Klassen", "anzeigen");
		selectRow(table(frame), 0, "5c");
		click(frame, "Schüler Auflisten");
		selectRow(table(frame), 0, "Mustermann");
		// The Yes caption is read from the look and feel, so the prompt is answered in whatever
		// language its buttons use.
		String yes = UIManager.getString("OptionPane.yesButtonText");
		assertEquals("Mustermann, Max hat noch keine Noten. Möchten Sie ihm eine eintragen?",
				clickMaybeDialog(() -> click(frame, "Noten"), yes));
		assertEquals("Mathematik", combo(frame, 0).getSelectedItem());
		assertEquals(List.of("1"), column(table(frame), 1));

		click(frame, "Note hinzufügen");
		assertEquals(2, table(frame).getRowCount());
		edit(0, 1, "2");
		edit(0, 3, "Ja");
		edit(1, 1, "4");
		edit(1, 3, "ja");
		assertEquals(List.of("2", "4"), column(table(frame), 1));
		// With grades 2 and 4 the shown average is expected to be 3.0; the text list serves as the
		// failure message.
		assertTrue(texts(frame).contains("3.0"), texts(frame).toString());

		// Selecting the second row, grade 4, directly on the EDT makes Note löschen remove that
		// one.
		onEdt(() -> {
			table(frame).setRowSelectionInterval(1, 1);
			return null;
		});
		click(frame, "Note löschen");
		assertEquals(List.of("2"), column(table(frame), 1));
		assertTrue(texts(frame).contains("2.0"), texts(frame).toString());
		click(frame, "Zurück");
		// Column 3 of Mustermann's row in the student list must carry the remaining average.
		assertEquals("2.0", column(table(frame), 3).get(column(table(frame), 0).indexOf("Mustermann")));
	}

	@Test
	@Order(2)
	void twoGradesAddedAtOnceGetDistinctKeys() {
		selectRow(table(frame), 0, "Mustermann");
		click(frame, "Noten");
		// Both clicks run inside one EDT task, so no other event is handled between them; two new
		// rows with grade 1 must follow.
		onEdt(() -> {
			click(frame, "Note hinzufügen");
			click(frame, "Note hinzufügen");
			return null;
		});
		assertEquals(List.of("2", "1", "1"), column(table(frame), 1));
	}

	/** Traegt einen Wert ueber den Zelleditor in eine Zelle ein. */
	private static void edit(int row, int col, String value) {
		// editCellAt opens the editor, its component is cast to a text field, and stopCellEditing
		// commits the text to the model, all on the EDT.
		JTable table = table(frame);
		onEdt(() -> {
			assertTrue(table.editCellAt(row, col));
			((JTextComponent) table.getEditorComponent()).setText(value);
			table.getCellEditor().stopCellEditing();
			return null;
		});
	}
}
