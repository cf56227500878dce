/*
 * Builds the application's main menu for the logged-in user and picks submenus by that user's
 * rights value. SetSchoolMenu reads the current user into act_user once and then calls the Set...
 * methods in a fixed order. Some of these return a new submenu, while SetPupilMenu,
 * SetPupilEditMenu and SetClassMenu fill the field menus menu_pupil and menu_class. Each menu item
 * wraps an Action that starts a process on the sales point; the exam item first scans all
 * timetables for the teacher's subjects. Several Set... methods and item actions read act_user, so
 * they depend on SetSchoolMenu having set it.
 */
package school.gui;

import data.events.VetoException;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import sale.Action;
import sale.MenuSheet;
import sale.MenuSheetItem;
import sale.MenuSheetSeparator;
import sale.SaleProcess;
import sale.SalesPoint;
import sale.Shop;

import school.main.CatalogItemAbsense;
import school.main.CatalogItemEmployee;
import school.main.CatalogItemStudent;
import school.main.SchoolUser;
import school.main.ShopSchool;
import school.main.Subject;
import school.main.TimeTable;
import school.process.ProcessAddExam;
import school.process.ProcessEditClass;
import school.process.ProcessEditEmployee;
import school.process.ProcessEmployeeNew;
import school.process.ProcessFachNeu;
import school.process.ProcessFilterSubjecttoClass;
import school.process.ProcessFilterSubjecttoTeacher;
import school.process.ProcessFilterTeachertoClass;
import school.process.ProcessIllTeacher;
import school.process.ProcessRoom;
import school.process.ProcessSchool;
import school.process.ProcessStudentNew;
import school.process.ProcessStudentShow;
import school.process.ProcessViewTimeTable;

/**
 * Standardmenu der Anwendung, wobei die einzelnen Menus verschieden
 * Menuinhalte für die jeweiligen Benutzer anzeigen, ohne dass diese
 * gehinder sind.
 */
public class MenuSchool
   extends MenuSheet
{
	/**
	 * Instanz des eingeloggten Benutzers - herausfinden, ob Lehrer oder Sekretärin/Direktor
	 */
	public SchoolUser act_user = null;
	/**
	 * Filled by SetPupilMenu and SetPupilEditMenu, and added to the main menu only for rights 3.
	 */
	protected MenuSheet menu_pupil = new MenuSheet("Schüler (ohne Klasse)");
	/**
	 * Filled by SetClassMenu and added to the main menu for every user.
	 */
	protected MenuSheet menu_class = new MenuSheet("Klassen");
	/**
	 * A single separator instance, used in both the personnel menu and the pupil menu.
	 */
	protected MenuSheetSeparator breakline = new MenuSheetSeparator();
    
	public MenuSchool() {
		// Only passes the caption to MenuSheet; the content comes from SetSchoolMenu.
		super("Exit");
	}
    
    
	/**
	 * Erstellt das komplette Menü, wobei nur einige Untermenus
	 * je nach Benutzerrolle angezeigt werden.
	 */
	public MenuSheet SetSchoolMenu() {
		SalesPoint sp = Shop.getTheShop().getCurrentSalesPoint();
		MenuSheet menu = new MenuSheet("mainmenu");
		// act_user must be set before the rights checks below and before any item action that
		// reads it.
		act_user = (SchoolUser)sp.getCurrentUser(sp.getCurrentProcess());
		menu.add( SetStandardMenu());
		if(act_user.getRights() == 3) SetPersonalMenu();
		// The view entry is added before the edit entries, so it comes first in the pupil menu.
		SetPupilMenu();
		// Only users with rights 3 get the pupil submenu attached; for everyone else menu_pupil is
		// filled but never added.
		if(act_user.getRights() == 3) {
			SetPupilEditMenu();
			menu.add(menu_pupil);
		}
		SetClassMenu();
		menu.add(menu_class);
		menu.add( SetTimetableMenu());
		// Users with rights 2 and below get the exam menu; users with rights 3 do not.
		if(act_user.getRights() <= 2 ) menu.add( SetExamMenu());
		menu.add( SetVacMenu());
		if(act_user.getRights() == 3) menu.add(SetPersonalMenu());
		if(act_user.getRights() == 3) menu.add(SetFilterMenu());
		return menu;
	}
    
	/**
	 * Menü zum Abmelden.
	 */
	protected MenuSheet SetStandardMenu() {
		MenuSheet menu = new MenuSheet("Beenden");
		MenuSheetItem logout = new MenuSheetItem("Logout",
		new Action() {
			public void doAction(SaleProcess p, SalesPoint sp) {
				// The cast succeeds only when the current process is a ProcessSchool. Any other
				// running process throws ClassCastException, and the user sees a message asking
				// them to finish that step first.
				try {
					((ProcessSchool) p).act_exit(2);
				} catch(ClassCastException ve) {
					JOptionPane.showMessageDialog(null , "Beenden Sie Bitte zuerst Ihren Arbeitsschritt!");
				}
			}
		});
		menu.add(logout);
		return menu;
	}
    
	/**
	 * Menü zur Personalverwaltung.
	 */
	protected MenuSheet SetPersonalMenu() {
		MenuSheet personal = new MenuSheet("Personal");
		MenuSheetItem n = new MenuSheetItem("hinzufügen",
		new Action() {
			public void doAction(SaleProcess p, SalesPoint sp) {
				sp.runProcess( new ProcessEmployeeNew(null) );
			}
		});
		MenuSheetItem m = new MenuSheetItem("anzeigen",
		new Action() {
			public void doAction(SaleProcess p, SalesPoint sp) {
				sp.runProcess( new ProcessEditEmployee());
			}
		});
		MenuSheetItem f = new MenuSheetItem("neues Fach",
		new Action() {
			public void doAction(SaleProcess p, SalesPoint sp) {
				sp.runProcess( new ProcessFachNeu(null) );
			}
		});
		// Order in the submenu: view, add, separator, new subject.
		personal.add(m);
		personal.add(n);
		personal.add(breakline);
		personal.add(f);
		return personal;
	}
    
	/**
	 * Schüler hinzufügen.
	 */
	protected void SetPupilEditMenu() {
		MenuSheetItem p_add = new MenuSheetItem("hinzufügen",
		new Action(){
			public void doAction(SaleProcess p, SalesPoint sp){
				// The new-pupil process starts from a fresh CatalogItemStudent with empty text
				// fields and a preset absence record; its other two arguments are empty strings.
				CatalogItemStudent studentSelected = new CatalogItemStudent(999999999,"","",
						"",false,new CatalogItemAbsense("0",1,"entschuldigt",0,
						new GregorianCalendar(2006, Calendar.DECEMBER, 11)),
						new GregorianCalendar(2006, Calendar.DECEMBER, 11));
				sp.runProcess( new ProcessStudentNew(studentSelected,"","") );
			}
		});
        
		menu_pupil.add(breakline);
		menu_pupil.add(p_add);
	}
    
	/**
	 * Schüler anzeigen.
	 */
	protected void SetPupilMenu() {
		MenuSheetItem p_view = new MenuSheetItem("anzeigen",
		new Action(){
			public void doAction(SaleProcess p, SalesPoint sp){
				sp.runProcess( new ProcessStudentShow("",""));
			}
		});
		menu_pupil.add(p_view);
	}
    
	/**
	 * Klassen anzeigen.
	 */
	protected void SetClassMenu() {
		MenuSheetItem c_view = new MenuSheetItem("anzeigen",
		new Action(){
			public void doAction(SaleProcess p, SalesPoint sp){
				sp.runProcess( new ProcessEditClass() );
			}
		});
        
		menu_class.add(c_view);
	}
    
	/**
	 * Stundenplan anzeigen.
	 *  - die Klassenraumverwaltung nur für Sekretariat/Direktor
	 */
	protected MenuSheet SetTimetableMenu() {
		MenuSheet menu = new MenuSheet("Stundenplan");
		MenuSheetItem t_view = new MenuSheetItem("anzeigen",
		new Action(){
			public void doAction(SaleProcess p, SalesPoint sp){
				// Opens the timetable view with the ID "empty" rather than a class key.
				sp.runProcess( new ProcessViewTimeTable("empty") );
			}
		});
        
		MenuSheetItem r_view = new MenuSheetItem("Klassenraum Verwaltung",
		new Action(){
			public void doAction(SaleProcess p, SalesPoint sp){
				sp.runProcess( new ProcessRoom("empty") );
			}
		});
        
		menu.add(t_view);
		// Room management is added only for rights 3; the view item is there for every user.
		if(act_user.getRights() == 3) { menu.add(r_view); }
		return menu;
	}
    
	/**
	 * Prüfungen eintragen, nur für Benutzer ohne Verwaltungsrechte.
	 */
	protected MenuSheet SetExamMenu() {
		MenuSheet menu = new MenuSheet("Prüfung");
		MenuSheetItem e_view = new MenuSheetItem("eintragen",
        new Action(){
			public void doAction(SaleProcess p, SalesPoint sp){
                //Stundenpläne heraussuchen, in denen ein Fach dieses Lehrers vorkommt:
                TimeTable tTable = new TimeTable(null,null);
                // The key count is taken once, and each pass rebuilds the key array and picks key
                // i.
                int size = ShopSchool.getCatalogTimeTable().keySet(null).size();
                boolean hasClass = false;
                for(int i =0;i<size;i++) {
                    String cla = ShopSchool.getCatalogTimeTable().keySet(null).toArray()[i].toString();
                    try {
                        // Loads the timetable stored under key i; a VetoException is ignored.
                        tTable = (TimeTable)ShopSchool.getCatalogTimeTable().get(cla,null,true);
                    } catch(VetoException we){}

                    //prüfen, ob ein Fach des Lehrers in diesem Stundenplan vorkommt
                    for(int day = 0;day<5;day++)  {
                        for(int hour = 0;hour<7;hour++) {
                            try {
                                String subject = tTable.getPlan()[day][hour].getSubject().getSubjectName();
                                // Example: a teacher with the subjects Math and Physics gets
                                // hasClass true if any slot in any timetable has either name. A
                                // null slot, a null subject or a null entry in the teacher's
                                // subject array throws NullPointerException, which skips that
                                // slot.
                                if( subject.equals(act_user.getEmployee().getEmployeeSub()[0].getSubjectName()) ||
                                    subject.equals(act_user.getEmployee().getEmployeeSub()[1].getSubjectName()))
                                    hasClass = true;
                            }catch (NullPointerException npe) {}

                        }
                    }
                }
                // With no match anywhere, only a message is shown and ProcessAddExam is not
                // started.
                if(hasClass == false) {
                    JOptionPane.showMessageDialog(null , "Sie unterrichten keine Klasse und können deshalb keine Prüfung eintragen!");
                } else if (hasClass == true) sp.runProcess( new ProcessAddExam());
			}
		});
        
		menu.add(e_view);
		return menu;
	}
    
	/**
	 * Vertretung anzeigen - für jeden sichtbar
	 */
	protected MenuSheet SetVacMenu() {
		MenuSheet menu = new MenuSheet("Vertretungsplan");
		MenuSheetItem v_add = new MenuSheetItem("Anschauen",
		new Action(){
			public void doAction(SaleProcess p, SalesPoint sp){
				sp.runProcess( new ProcessIllTeacher(""));
			}
		});
		menu.add(v_add);
        
		return menu;
	}
    
	protected MenuSheet SetGradeMenu() {
		MenuSheet menu = new MenuSheet("Prüfung1");
		MenuSheetItem grade_create = new MenuSheetItem("eintragen",
		new Action(){
			public void doAction(SaleProcess p, SalesPoint sp){}
		});
		MenuSheetItem grade_edit = new MenuSheetItem("anzeigen",
		new Action(){
			public void doAction(SaleProcess p, SalesPoint sp){}
		});
        
		menu.add(grade_create);
		menu.add(grade_edit);
		return menu;
	}
    
	/**
	 * Filter in das Haupmenü mit aufnehmen.
	 */
	protected MenuSheet SetFilterMenu() {
		MenuSheet menu = new MenuSheet("Filter");
		//liste der Klassen, die von einem Lehrer mindestens 1x in der Woche unterrichtet werden
		//Voraussetzung ist, dass man eingeloggt ist
		MenuSheetItem k_view = new MenuSheetItem("Klassen nach Lehrer auflisten",
		new Action(){
			public void doAction(SaleProcess p, SalesPoint sp){
				// The teacher is read from act_user when the item is chosen, so it is the employee
				// record of the user logged in at that time.
				CatalogItemEmployee teacher = act_user.getEmployee();
				sp.runProcess( new ProcessFilterTeachertoClass(teacher) );
			}
		});

		//liste der Fächer, die von einem Lehrer unterrichtet werden
		Subject subject = new Subject("99999", "Deutsch");
		// The subject passed to the filter process is built once when the menu is created and
		// captured by the action, so every run of this item uses the same subject.
		MenuSheetItem f_view = new MenuSheetItem("Fächern nach Lehrer auflisten",
		new Action(){
			public void doAction(SaleProcess p, SalesPoint sp){
				sp.runProcess( new ProcessFilterSubjecttoTeacher(subject) );
			}
		});
    
		//Fächer nach Klasse auflisten
		String schoolclass = "5c";
		// Likewise, the class name "5c" is fixed when the menu is built and captured by the
		// action.
		MenuSheetItem fk_view = new MenuSheetItem("Fächer nach Klassen auflisten",
		new Action(){
			public void doAction(SaleProcess p, SalesPoint sp){
				sp.runProcess( new ProcessFilterSubjecttoClass(schoolclass) );
			}
		});

		menu.add(k_view);
		menu.add(f_view);
		menu.add(fk_view);

		return menu;
	}
}
