package school.process;

import sale.Gate;
import sale.SaleProcess;
import sale.UIGate;

import school.gui.FormSheetNewStudent;
import school.gui.MenuSchool;
import school.main.CatalogItemStudent;
import school.main.ShopSchool;

/**
 * Diese Klasse zeigt das Formular zum Anlegen oder Bearbeiten eines Schülers an.
 */
public class ProcessStudentNew extends SaleProcess
{
    // Das Hauptfenster der Verkaufsanwendung
    private UIGate uig_mainWindow = new UIGate(null,null);

    //Katalogname (wird nicht gesetzt)
    private String cat;
    //Das aktuell ausgewählte Item
    private CatalogItemStudent sel_key;
    //Klasse auf die man zugreifen will
    private String schuelerinklasse;
    /**
     * Class name passed on to the form. It is empty when the list came from all students.
     */
    private String classStudent;

    /**
     * Konstruktor der Klasse.
     */
    public ProcessStudentNew(CatalogItemStudent student, String schuelerinklasse, String classToShow)
    {
        // The process is named after the student catalog, not after a caption.
        super(ShopSchool.c_catalogstudent);
        //CatalogItemStudent welches die Student-Daten enthällt. 
        //Dieses CatalogItemStudent wird in den folgenden Methoden benutzt
        sel_key = student;
        //hat variablen um zu wissen, ob man auf einem Formular zurück geht
        schuelerinklasse = schuelerinklasse;
        classStudent = classToShow;
    }
    
    /**
     *  Gibt den InitialGate dieses SaleProcess zurück, welches in der PhasePlant
     *  dann auf dem SalesPoint gesetzt wird.
     * @return uig_mainWindow Ein GateElement.
     */
    protected Gate getInitialGate()
    {
        // sel_key wird dem Konstruktor des FormSheetNewStudent übergeben
        FormSheetNewStudent studentFS = new FormSheetNewStudent(cat,sel_key, schuelerinklasse, classStudent);
        // A new form sheet is built each time this gate is requested, always for the student
        // passed to the constructor.
        uig_mainWindow.setFormSheet(studentFS);      
        uig_mainWindow.setMenuSheet((new MenuSchool (  ) ).SetSchoolMenu (  ) );      

        return uig_mainWindow;
    }

}
