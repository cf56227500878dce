package school.process;

import data.events.VetoException;

import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

import sale.Gate;
import sale.SaleProcess;
import sale.Shop;
import sale.Transition;
import sale.UIGate;

import school.gui.FormSheetEditTimeTable;
import school.gui.FormSheetTimeTable;
import school.gui.MenuSchool;
import school.gui.ShowTimeTableCC;
import school.gui.TeachersTimeTableFS;
import school.main.CatalogItemEmployee;
import school.main.CatalogItemLesson;
import school.main.Room;
import school.main.SchoolUser;
import school.main.ShopSchool;
import school.main.Subject;
import school.main.TimeTable;

import users.User;

/**
 * Diese Klasse ist für die Anzeige und Bearbeitung der Stundenpläne zuständig.
 */
public class ProcessViewTimeTable extends SaleProcess
{
	// Das Hauptfenster der Verkaufsanwendung
	private UIGate uig_mainWindow = new UIGate(null,null);

	// Schlüssel des angezeigten Stundenplans (Name der Klasse)
	private String timeTableID;

	// Tag (0-4) und Stunde (0-6) der bearbeiteten Unterrichtsstunde
	private Integer col;
	private Integer row;

	//Der aktuelle Benutzer
	private SchoolUser activeUser = ((SchoolUser)Shop.getTheShop().
			getCurrentSalesPoint().getCurrentUser(Shop.getTheShop().
					getCurrentSalesPoint().getCurrentProcess()));

	/**
	 * Konstruktor der Klasse.
	 * @param timeTableID Der Schlüssel des anzuzeigenden Stundenplans.
	 */
	public ProcessViewTimeTable(String timeTableID)
	{
		super(ShopSchool.c_catalogtimetable);
		this.timeTableID = timeTableID;
	}

	/**
	 * Gibt den InitialGate dieses SaleProcess zurück, welches in der PhasePlant 
	 * dann auf dem SalesPoint gesetzt wird. Er zeigt den Stundenplan an.
	 * @return uig_mainWindow Ein GateElement.
	 */
	protected Gate getInitialGate()
	{
		FormSheetTimeTable plan = new FormSheetTimeTable("Stundenplan", timeTableID);
		// Only users whose rights value is 2 or lower get the ShowTimeTableCC content creator.
		// Others get the plan without it.
		if (activeUser.getRights() <= 2) {
			plan.addContentCreator(new ShowTimeTableCC());
		}

		uig_mainWindow.setFormSheet(plan);

		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());

		return uig_mainWindow;
	}

	/**
	 * Zeigt das Formular zum Bearbeiten einer Unterrichtsstunde an.
	 * @return uig_mainWindow Ein GateElement.
	 */
	protected Gate editTimeTableGate()
	{
		CatalogItemLesson lesson = null;
		try {
			// col and row are null until act_editTimeTable has set them. If get is vetoed, lesson
			// stays null and the form is built with null.
			lesson = ((TimeTable)ShopSchool.getCatalogTimeTable().get(timeTableID, null, true)).getPlanLesson(col, row);
		} catch (VetoException ve) {}

		uig_mainWindow.setFormSheet(new FormSheetEditTimeTable("Stundenplan bearbeiten", lesson, timeTableID, col, row));

		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());

		return uig_mainWindow;
	}

	/**
	 * Bestätigungsbild: zeigt den gespeicherten Stundenplan wieder an.
	 * @return uig_mainWindow Ein GateElement.
	 */
	protected Gate getConformationGate()
	{
		// Called for its side effect of resetting the form and menu on uig_mainWindow. The modal
		// dialog blocks until closed, so the gate is returned afterwards.
		getInitialGate();

		JOptionPane.showMessageDialog(null, "Stundenplan gespeichert.");

		return uig_mainWindow;
	}

	/**
	 * Zeigt den Stundenplan des angemeldeten Lehrers an. Jede seiner Stunden
	 * steht mit dem Namen der Klasse, in der er sie hält.
	 * @return uig_mainWindow Ein GateElement.
	 */
	protected Gate teachersPlanGate()
	{
		CatalogItemEmployee teacher = activeUser.getEmployee();
		// 5 days by 7 hours, the same ranges as col and row. Cells where the teacher has no lesson
		// stay null.
		CatalogItemLesson[][] plan = new CatalogItemLesson[5][7];
		String[][] className = new String[5][7];

		// die Stunden des Lehrers aus allen Stundenplänen der Klassen heraussuchen
		Iterator itTT = ShopSchool.getCatalogTimeTable().iterator(null, false);
		while (itTT.hasNext()) {
			TimeTable actualP = (TimeTable) itTT.next();
			for (int day = 0; day < 5; day++) {
				for (int hour = 0; hour < 7; hour++) {
					CatalogItemLesson lesson = actualP.getPlanLesson(day, hour);
					// Compared by identity, so only the same employee object matches. If two
					// classes give him a lesson in the same slot, the class iterated last wins.
					if (lesson != null && lesson.getSubjectTeacher() == teacher) {
						plan[day][hour] = lesson;
						className[day][hour] = actualP.getTimeTableID();
					}
				}
			}
		}

		// das Formular liest den Plan beim Erzeugen aus dem Katalog,
		// danach wird er wieder entfernt, da der Katalog nur Klassenpläne enthält
		String key = teacher.getEmployeeLastname() + ", " + teacher.getEmployeeFirstname();
		ShopSchool.getCatalogTimeTable().add(new TimeTable(key, plan), null);
		TeachersTimeTableFS teachersPlan = new TeachersTimeTableFS("Mein Stundenplan", key, className);
		try {
			ShopSchool.getCatalogTimeTable().remove(key, null);
		} catch (VetoException ve) {}

		uig_mainWindow.setFormSheet(teachersPlan);

		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());

		return uig_mainWindow;
	}

	/**
	 * Zeigt den Stundenplan einer anderen Klasse an. Wird aus der Klassenauswahl
	 * (ActionListener) aufgerufen, nicht aus einer Action, deshalb wird das
	 * Formular direkt gesetzt.
	 * @param id Der Schlüssel des Stundenplans.
	 */
	public void act_changeTimeTable(String id)
	{
		this.timeTableID = id;

		// The returned gate is ignored. No transition is set, because the form sheet is replaced
		// directly on the shown gate.
		getInitialGate();
	}

	/**
	 * Aktion, die ausgeführt wird, wenn eine Stunde bearbeitet werden soll.
	 * @param id Der Schlüssel des Stundenplans.
	 * @param col Der Tag (0-4).
	 * @param row Die Stunde (0-6).
	 */
	public void act_editTimeTable(String id, Integer col, Integer row)
	{
		this.timeTableID = id;
		this.col = col;
		this.row = row;

		// The gate is built only when the transition runs, so timeTableID, col and row must be set
		// before this call.
		uig_mainWindow.setNextTransition(
			new Transition()
			{
				public Gate perform(SaleProcess process, User user)
				{
					return editTimeTableGate();
				}
			}
		);
	}

	/**
	 * Speichert die bearbeitete Stunde im Stundenplan ab.
	 * @param data Die Daten der Stunde ("id", "subject", "teacher", "room").
	 */
	public void act_savePlan(Map data)
	{
		// A map holding only "id" gives a lesson with null subject, teacher and room, which is a
		// free hour. "id" must be an Integer.
		CatalogItemLesson lesson = new CatalogItemLesson((Integer)data.get("id"), (Subject)data.get("subject"),
				(CatalogItemEmployee)data.get("teacher"), (Room)data.get("room"));
		ShopSchool.getLessonCatalog().add(lesson, null);

		try {
			((TimeTable)ShopSchool.getCatalogTimeTable().get(timeTableID, null, true)).setPlanLesson(col, row, lesson);
		} catch (VetoException ve) {}

		uig_mainWindow.setNextTransition(
			new Transition()
			{
				public Gate perform(SaleProcess process, User user)
				{
					return getConformationGate();
				}
			}
		);
	}

	/**
	 * Aktion, die ausgeführt wird, wenn ein Lehrer seinen Stundenplan ansehen will.
	 */
	public void act_showTeachersPlan()
	{
		uig_mainWindow.setNextTransition(
			new Transition()
			{
				public Gate perform(SaleProcess process, User user)
				{
					return teachersPlanGate();
				}
			}
		);
	}
}
