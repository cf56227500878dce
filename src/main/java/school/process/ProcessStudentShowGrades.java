package school.process;

import data.events.VetoException;
import data.ooimpl.CatalogImpl;

import java.util.Iterator;

import sale.Gate;
import sale.SaleProcess;
import sale.Shop;
import sale.Transition;
import sale.UIGate;

import school.gui.FormSheetGrades;
import school.gui.MenuSchool;
import school.main.CatalogItemEmployee;
import school.main.CatalogItemLesson;
import school.main.CatalogItemStudent;
import school.main.SchoolUser;
import school.main.ShopSchool;
import school.main.TimeTable;

import users.User;

/**
 * Diese Klasse zeigt die Noten eines Schülers in einem Fach an.
 * Lehrer können dort Noten hinzufügen und löschen.
 */
public class ProcessStudentShowGrades extends SaleProcess
{
	private UIGate uig_mainWindow = new UIGate(null,null);

	// der Schüler, dessen Noten angezeigt werden
	private CatalogItemStudent student;

	// das angezeigte Fach ("1" steht für das erste Fach des Schülers)
	private String subject;

	/**
	 * Zeigt die Noten des Schülers im ersten Fach an.
	 * @param studentSelected Der ausgewählte Schüler.
	 */
	public ProcessStudentShowGrades(CatalogItemStudent studentSelected)
	{
		super("ProcessStudentShowGrade");

		student = studentSelected;
		subject = "1";
		gradesGate();
	}

	/**
	 * Zeigt die Noten des Schülers im angegebenen Fach an.
	 * @param studentSelected Der ausgewählte Schüler.
	 * @param subject Das Fach.
	 */
	public ProcessStudentShowGrades(CatalogItemStudent studentSelected, String subject)
	{
		super("ProcessStudentShowGrade");

		student = studentSelected;
		this.subject = subject;
		gradesGate();
	}

	/**
	 * Im Modus "add" bekommt ein Schüler ohne Noten zuerst eine Note im Fach
	 * des Lehrers, die danach in der Tabelle bearbeitet wird.
	 * @param mode "add"
	 * @param studentSelected Der ausgewählte Schüler.
	 */
	public ProcessStudentShowGrades(String mode, CatalogItemStudent studentSelected)
	{
		super("ProcessStudentShowGrade");

		student = studentSelected;
		subject = "1";
		if (mode.equals("add")) {
			subject = teachersSubject();
			newGrade();
		}
		gradesGate();
	}

	@Override
	protected Gate getInitialGate()
	{
		return uig_mainWindow;
	}

	/**
	 * Zeigt die Notenliste des Schülers im gemerkten Fach an.
	 * @return uig_mainWindow Ein GateElement.
	 */
	protected Gate gradesGate()
	{
		FormSheetGrades grades = new FormSheetGrades(student, subject);
		// "1" wird vom Formular durch das erste Fach ersetzt
		subject = grades.subj;

		uig_mainWindow.setFormSheet(grades);

		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());

		return uig_mainWindow;
	}

	/**
	 * Löscht eine Note und zeigt die Noten dieses Fachs wieder an.
	 * @param key Der Schlüssel der Note.
	 * @param subjectGrades Der Notenkatalog des Fachs.
	 * @param studentSelected Der Schüler.
	 */
	public void delGradeItem(String key, CatalogImpl subjectGrades, CatalogItemStudent studentSelected)
	{
		try {
			subjectGrades.remove(key, null);
		} catch (VetoException ve) {}

		student = studentSelected;
		subject = subjectGrades.getName();

		uig_mainWindow.setNextTransition(new Transition() {
			public Gate perform(SaleProcess process, User user) {
				return gradesGate();
			}
		});
	}

	/**
	 * Fügt dem angezeigten Fach eine neue Note hinzu und zeigt die Liste
	 * wieder an, wo die Note bearbeitet werden kann.
	 * @param studentSelected Der Schüler.
	 */
	public void addGradeItem(CatalogItemStudent studentSelected)
	{
		student = studentSelected;
		newGrade();

		uig_mainWindow.setNextTransition(new Transition() {
			public Gate perform(SaleProcess process, User user) {
				return gradesGate();
			}
		});
	}

	/**
	 * Legt im gemerkten Fach eine neue, noch nicht gesetzte Note an.
	 * Der Zähler id_count macht den Schlüssel eindeutig.
	 */
	private void newGrade()
	{
		ShopSchool shop = (ShopSchool) Shop.getTheShop();
		student.addGrade(subject, 1, "Test", 1, false, "", shop.id_count++);
	}

	/**
	 * Sucht das Fach, das der angemeldete Lehrer in der Klasse des Schülers
	 * unterrichtet, sonst sein erstes Fach.
	 * @return Der Name des Fachs.
	 */
	private String teachersSubject()
	{
		CatalogItemEmployee teacher = ((SchoolUser) Shop.getTheShop().getCurrentSalesPoint().getCurrentUser(
				Shop.getTheShop().getCurrentSalesPoint().getCurrentProcess())).getEmployee();

		Iterator classiter = ShopSchool.getClassCatalog().iterator(null, false);
		while (classiter.hasNext()) {
			school.main.Class classe = (school.main.Class) classiter.next();
			if (classe.contains(student.getName(), null)) {
				try {
					TimeTable actualP = (TimeTable) ShopSchool.getCatalogTimeTable().get(classe.getName(), null, false);
					for (int day = 0; day < 5; day++) {
						for (int hour = 0; hour < 7; hour++) {
							CatalogItemLesson lesson = actualP.getPlanLesson(day, hour);
							if (lesson != null && lesson.getSubjectTeacher() == teacher) {
								return lesson.getSubject().getSubjectName();
							}
						}
					}
				} catch (VetoException ve) {}
			}
		}
		return teacher.getEmployeeSubAt(0).getSubjectName();
	}
}
