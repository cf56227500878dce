/*
 * Checks the rules for the class filter, duplicate class names, moving students, free hours and a
 * teacher's own timetable. Some checks go through the GUI, others call the catalogs and process
 * methods directly. The program is started once as a class teacher, and the tests run in order
 * over shared state: class 9z is created in the first test, filled and deleted in the third, and
 * the fifth edits the 5c plan.
 */
package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static school.GuiDriver.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import data.CatalogItem;
import data.stdforms.twotableformsheet.CCStrategy;
import school.main.CatalogItemEmployee;
import school.main.CatalogItemLesson;
import school.main.Class;
import school.main.ShopSchool;
import school.main.Subject;
import school.main.TimeTable;
import school.process.ProcessEditClass;
import school.process.ProcessViewTimeTable;

/** Die Regeln unter Jobs 15 und 16: Klassenfilter, Klassennamen, Schueler, freie Stunde, Lehrerplan. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClassTimeTableRulesTest {
	@BeforeAll
	static void startProgram() {
		startAs("Lindner, Jonas");
	}

	/**
	 * Reads the timetable stored under the class name straight from the timetable catalog.
	 */
	private static TimeTable plan(String name) throws Exception {
		return (TimeTable) ShopSchool.getCatalogTimeTable().get(name, null, false);
	}

	@Test
	@Order(1)
	void teacherSeesTheClassesWhoseTimetableHasOneOfHisSubjects() throws Exception {
		ShopSchool.getClassCatalog().add(new Class("9z", 0, null), null);
		ShopSchool.getCatalogTimeTable().add(new TimeTable("9z", new CatalogItemLesson[5][7]), null);
		JFrame frame = salesPointFrame();
		menu(frame, "Klassen", "anzeigen");
		// 9z has an empty plan, so none of its lessons has one of the teacher's subjects and it is
		// left out of the list.
		assertEquals(List.of("5c", "6b", "7a"), column(table(frame), 0));

		// Physik ist sein Fach, auch wenn ein anderer sie gibt
		plan("9z").setPlanLesson(4, 6, new CatalogItemLesson(99,
				(Subject) ShopSchool.getCatalogSubject().get("Physik", null, false),
				(CatalogItemEmployee) ShopSchool.getCatalogEmployee().get("Keller", null, false), null));
		// Opening the list again rebuilds it; the lesson now set in the last slot (day 4, hour 6)
		// is enough for 9z to appear as the fourth row.
		menu(frame, "Klassen", "anzeigen");
		assertEquals(List.of("5c", "6b", "7a", "9z"), column(table(frame), 0));
	}

	@Test
	@Order(2)
	void duplicateClassNameIsRefused() throws Exception {
		CatalogItem before = ShopSchool.getClassCatalog().get("5c", null, false);
		TimeTable planBefore = plan("5c");
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("klassbezeichnung", "5c");
		data.put("anzahl", 0);
		data.put("klassenleiter", ShopSchool.getCatalogEmployee().get("Berger", null, false));
		// The process is built on the event thread. Saving a new class under an existing name must
		// show the duplicate dialog and leave the catalog entry, its class teacher and its
		// timetable as the very same objects.
		ProcessEditClass process = onEdt(ProcessEditClass::new);
		assertEquals("Klasse mit dieser Bezeichnung existiert bereits!",
				clickMaybeDialog(() -> process.act_saveClass(data, false)));
		assertSame(before, ShopSchool.getClassCatalog().get("5c", null, false));
		assertEquals("Lindner", ((Class) before).getClassTeacher().getEmployeeLastname());
		assertSame(planBefore, plan("5c"));
	}

	@Test
	@Order(3)
	void studentsMoveBetweenTheCatalogsBothWaysAndBackWithTheClass() throws Exception {
		Class nine = (Class) ShopSchool.getClassCatalog().get("9z", null, false);
		CatalogItem roth = ShopSchool.getCatalogStudent().get("1", null, false);
		// Moves the students with keys 1 and 2 from the catalog of students without a class into
		// 9z; the first one is kept so the test can later check that the same object comes back.
		new CCStrategy().move(ShopSchool.getCatalogStudent(), nine, roth);
		new CCStrategy().move(ShopSchool.getCatalogStudent(), nine, ShopSchool.getCatalogStudent().get("2", null, false));
		assertEquals(List.of("1", "2"), List.copyOf(nine.keySet(null)));
		assertEquals(List.of("3", "4", "5"), List.copyOf(ShopSchool.getCatalogStudent().keySet(null)));
		assertEquals(2, nine.getSumAllStudentsinClass());

		// Moving back works too: key 1 leaves the class and is the identical object in the free
		// catalog again.
		new CCStrategy().move(nine, ShopSchool.getCatalogStudent(), roth);
		assertEquals(List.of("2"), List.copyOf(nine.keySet(null)));
		assertSame(roth, ShopSchool.getCatalogStudent().get("1", null, false));

		// Deleting 9z hands back its remaining student, key 2, after key 1, which had already
		// returned. The class and its timetable disappear, leaving the three demo plans and the
		// one named empty.
		onEdt(ProcessEditClass::new).act_del("9z", "c_catalogclass");
		assertEquals(List.of("3", "4", "5", "1", "2"), List.copyOf(ShopSchool.getCatalogStudent().keySet(null)));
		assertEquals(List.of("5c", "6b", "7a"), List.copyOf(ShopSchool.getClassCatalog().keySet(null)));
		assertEquals(List.of("5c", "6b", "7a", "empty"), List.copyOf(ShopSchool.getCatalogTimeTable().keySet(null)));
	}

	@Test
	@Order(4)
	void teachersPlanHoldsExactlyHisLessonsWithTheirClass() throws Exception {
		// Builds the expected teacher plan from the three class timetables: for each day and hour,
		// the cell text of that teacher's lesson with class and room, or an empty string. Reading
		// table columns 1 to 5 in turn gives the same day-then-hour order.
		List<String> expected = new ArrayList<String>();
		for (int day = 0; day < 5; day++) {
			for (int hour = 0; hour < 7; hour++) {
				String cell = "";
				for (String c : List.of("5c", "6b", "7a")) {
					CatalogItemLesson l = plan(c).getPlanLesson(day, hour);
					if (l.getSubjectTeacher() != null && l.getSubjectTeacher().getEmployeeLastname().equals("Lindner")) {
						cell = "<HTML><center>" + l.getSubject().getSubjectName() + "<BR>Klasse: " + c + "<BR> "
								+ l.getRoom().getRoomID() + "</center></HTML>";
					}
				}
				expected.add(cell);
			}
		}
		JFrame frame = salesPointFrame();
		menu(frame, "Stundenplan", "anzeigen");
		click(frame, "Mein Stundenplan Anzeigen");
		List<String> shown = new ArrayList<String>();
		for (int col = 1; col <= 5; col++) {
			shown.addAll(column(table(frame), col));
		}
		assertEquals(expected, shown);
		// Eleven cells are filled. The unchanged key list shows that the teacher plan added to the
		// catalog while the form was built was removed again.
		assertEquals(11, shown.stream().filter(c -> !c.isEmpty()).count());
		assertEquals(List.of("5c", "6b", "7a", "empty"), List.copyOf(ShopSchool.getCatalogTimeTable().keySet(null)));
	}

	@Test
	@Order(5)
	void freeHourReplacesOnlyThatCell() throws Exception {
		// Keeps the lesson that sits at day 0, hour 1 of 5c, to check afterwards that editing
		// leaves this object alone.
		CatalogItemLesson math = plan("5c").getPlanLesson(0, 1);
		int lessons = ShopSchool.getLessonCatalog().size(null);
		ProcessViewTimeTable process = onEdt(() -> new ProcessViewTimeTable("5c"));
		process.act_editTimeTable("5c", 0, 1);
		Map<String, Object> free = new HashMap<String, Object>();
		// A map holding only an id saves a free hour, so subject, teacher and room come out null.
		// The id is one past the current lesson count, so the new lesson gets a key of its own.
		free.put("id", lessons + 1);
		process.act_savePlan(free);

		CatalogItemLesson set = plan("5c").getPlanLesson(0, 1);
		assertSame(set, ShopSchool.getLessonCatalog().get("" + (lessons + 1), null, false));
		assertNull(set.getSubject());
		assertNull(set.getSubjectTeacher());
		assertNull(set.getRoom());
		// The same lesson object still fills day 0, hour 0 of 6b, so the save replaced only the 5c
		// cell and did not change the shared lesson.
		assertSame(math, plan("6b").getPlanLesson(0, 0));
		assertEquals("Mathematik", math.getSubject().getSubjectName());
	}
}
