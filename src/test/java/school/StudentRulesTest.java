/*
 * Checks the rules behind the student screens, partly on model objects and partly through the
 * windows, logged in as Hartmann, Jonas. It covers weighted averages, absence-day sums, removing a
 * student's absences, the first free ID for a new student, and keeping grades when a class student
 * is edited. The ShopSchool catalogs are read and changed in place. Earlier tests therefore shape
 * later expectations, such as the ID order after Schmidt is removed.
 */
package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static school.GuiDriver.*;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import data.events.VetoException;
import data.ooimpl.CatalogImpl;
import school.main.CatalogItemAbsense;
import school.main.CatalogItemStudent;
import school.main.Class;
import school.main.ShopSchool;

/** Die Regeln hinter den Schueler-Jobs: Durchschnitt, Fehltage, freie ID, Noten beim Editieren, Loeschen. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StudentRulesTest {
	static JFrame frame;

	@BeforeAll
	static void startAndLogin() {
		frame = startAs("Hartmann, Jonas");
	}

	@Test
	@Order(1)
	void weightedAverageLeavesOutUnsetGradesAndFlagsSubjectsAbove45() {
		// Built standalone and never added to a catalog, so only its own grade arithmetic is
		// tested.
		CatalogItemStudent s = new CatalogItemStudent(77, "Test", "Tina", "Weg 1", false, null, new GregorianCalendar());
		s.addGrade("Mathematik", 1, "Klassenarbeit", 2, true, "", 1);
		s.addGrade("Mathematik", 6, "Test", 1, false, "nicht gesetzt", 2);
		s.addGrade("Mathematik", 4, "Test", 1, true, "", 3);
		s.addGrade("Sport", 5, "Test", 1, true, "", 4);
		// Mathematik: grade 1 with weight 2 and grade 4 with weight 1 give (2+4)/3 = 2.0; the
		// grade 6 with the false flag is left out.
		assertEquals(2.0, s.getGradeCut("Mathematik"));
		// The overall value (2.0 + 5.0) / 2 = 3.5, and Sport is named with its 5.0 because it lies
		// above 4.5.
		assertEquals("3.5 (Spo/5.0)", s.getSumGradeCut());
	}

	@Test
	@Order(2)
	void absenceDaysSumCountsAllAbsencesOfThatStudentOnly() {
		CatalogItemStudent roth = student("1");
		// Student 1 starts at 8 days; adding 3 days for student 1 and 7 for student 2 raises the
		// sum only by 3, to 11.
		assertEquals(8, roth.getAbsense().getAbsensedaysSum(roth));
		ShopSchool.getCatalogAbsense().add(new CatalogItemAbsense("90", 1, "entschuldigt", 3, new GregorianCalendar()), null);
		ShopSchool.getCatalogAbsense().add(new CatalogItemAbsense("91", 2, "entschuldigt", 7, new GregorianCalendar()), null);
		assertEquals(11, roth.getAbsense().getAbsensedaysSum(roth));
	}

	@Test
	@Order(3)
	void deletingAStudentRemovesHisAbsencesOnly() {
		menu(frame, "Schüler (ohne Klasse)", "anzeigen");
		int before = ShopSchool.getCatalogAbsense().size(null);
		selectRow(table(frame), 0, "Schmidt");
		click(frame, "Schüler löschen");
		// No absence of student 4 may remain, and exactly five entries disappear from the catalog.
		assertEquals(List.of(), absenceStudents(4));
		assertEquals(before - 5, ShopSchool.getCatalogAbsense().size(null));
	}

	@Test
	@Order(4)
	void newStudentGetsTheFirstFreeId() {
		addStudent("Erste");
		addStudent("Zweite");
		// Schmidt's ID 4 was freed, so Erste takes 4 and Zweite gets 6; the key set is listed in
		// the order 1, 2, 3, 5, 4, 6.
		assertEquals(List.of("1", "2", "3", "5", "4", "6"), new ArrayList<Object>(ShopSchool.getCatalogStudent().keySet(null)));
		assertEquals("Erste", student("4").getStudentLastname());
		// A new student starts with 0 absence days in column 4.
		assertEquals("0", column(table(frame), 4).get(column(table(frame), 0).indexOf("Erste")));
	}

	@Test
	@Order(5)
	void editingAClassStudentKeepsHisGrades() {
		CatalogItemStudent berger = classStudent("15");
		// Grade added directly to the class catalog object under key 99 before the edit round
		// trip.
		berger.addGrade("Mathematik", 3, "Test", 1, true, "", 99);
		menu(frame, "Klassen", "anzeigen");
		selectRow(table(frame), 0, "5c");
		click(frame, "Schüler Auflisten");
		selectRow(table(frame), 0, "Berger");
		click(frame, "Schüler editieren");
		click(frame, "Speichern");
		assertEquals("3.0", column(table(frame), 3).get(column(table(frame), 0).indexOf("Berger")));
		// Editing and saving without changes must keep the same grade information.
		assertEquals(berger.getCatalogGradeInformation(), classStudent("15").getCatalogGradeInformation());
	}

	/**
	 * The first three text fields are first name, last name and address; the three combo boxes set
	 * day, month and year.
	 */
	private static void addStudent(String lastname) {
		menu(frame, "Schüler (ohne Klasse)", "hinzufügen");
		List<JTextComponent> fields = all(frame, JTextComponent.class);
		onEdt(() -> {
			fields.get(0).setText("Vorname");
			fields.get(1).setText(lastname);
			fields.get(2).setText("Weg 3");
			return null;
		});
		choose(combo(frame, 0), "01");
		choose(combo(frame, 1), "01");
		choose(combo(frame, 2), "2001");
		click(frame, "Speichern");
	}

	/**
	 * Collects the keys of all absences whose student ID equals id.
	 */
	private static List<String> absenceStudents(int id) {
		List<String> keys = new ArrayList<String>();
		for (Object key : ShopSchool.getCatalogAbsense().keySet(null)) {
			if (((CatalogItemAbsense) get(ShopSchool.getCatalogAbsense(), key)).getStudentID() == id) {
				keys.add((String) key);
			}
		}
		return keys;
	}

	private static CatalogItemStudent student(String id) {
		return (CatalogItemStudent) get(ShopSchool.getCatalogStudent(), id);
	}

	private static CatalogItemStudent classStudent(String id) {
		return (CatalogItemStudent) get((Class) get(ShopSchool.getClassCatalog(), "5c"), id);
	}

	/**
	 * Wraps VetoException in an AssertionError so that the helpers and tests need no throws
	 * clause.
	 */
	private static Object get(CatalogImpl catalog, Object key) {
		try {
			return catalog.get((String) key, null, false);
		} catch (VetoException e) {
			throw new AssertionError(e);
		}
	}
}
