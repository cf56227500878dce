package school.process;

import data.CatalogItem;
import data.events.VetoException;
import data.stdforms.SingleTableFormSheet;

import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import sale.Action;
import sale.Gate;
import sale.SaleProcess;
import sale.SalesPoint;
import sale.UIGate;

import school.gui.MenuSchool;
import school.gui.TEDStudentAbsense;
import school.main.CatalogAbsense;
import school.main.CatalogItemAbsense;
import school.main.CatalogItemStudent;
import school.main.SchoolUser;
import school.main.ShopSchool;
import school.main.StudentAbsenseFilter;

/**
 * Diese Klasse gehört zur Klasse ProcessStudentShow und führt den aktuellen 
 * Benutzer auf ein Fenster zur Anzeige der Abwesenheitsliste eines bestimmten
 * Schülers. Es besteht die Möglichkeit die Abwesenheiten zu editieren.
 */
public class ProcessStudentShowAbsense extends SaleProcess
{ 
    // Das Hauptfenster der Verkaufsanwendung
    private UIGate neuGate = new UIGate(null,null);
    private CatalogItemStudent currentStudent;
    /**
     * The absence filter below is built over this catalog, so it is the one that entries are read
     * from and removed through.
     */
    private CatalogAbsense ab = ShopSchool.getCatalogAbsense();//Abwesenheitsliste
    
    private String classToShow;
    private String inClass;
    
    /**
     * Konstruktor der Klasse.
     */
    public ProcessStudentShowAbsense(CatalogItemStudent studentSelected, String inClass, String classToShow)
    {
        // This fixed name is only the process name and is never shown as a title.
        super("ProcessStudentShowAbsensebla");
        currentStudent = studentSelected;

        this.inClass = inClass;
        this.classToShow = classToShow;

        // SalesPoint wird gesetzt
        SalesPoint sp = ShopSchool.getTheShop().getCurrentSalesPoint();
        // User welche auf dem SalesPoint angemeldet ist.
        SchoolUser activeUser = (SchoolUser) sp.
                getCurrentUser(sp.getCurrentProcess());

        //Abwesenheitsfilter
        final StudentAbsenseFilter cf = new StudentAbsenseFilter(ab,currentStudent.getStudentID());
        // Formular für die Anzeige der Abwesenheiten
        final SingleTableFormSheet stfs = SingleTableFormSheet.create("***** Abwesenheit des Sch\u00fclers *****", cf, 
                        neuGate, 
                        new TEDStudentAbsense());

        // Removes the buttons with ids -2 and -1, so only the buttons added below remain.
        neuGate.setMenuSheet((new MenuSchool (  ) ).SetSchoolMenu (  ) );
        stfs.removeButton(-2);
        stfs.removeButton(-1);
        
        // Benutzern mit Rechtestufe unter 3 wird das Editieren 
        //der Absenstabelle ermöglicht. 
        if (activeUser.getRights()< 3)
        {
            stfs.addButton("Abwesenheit editieren",
                 58,
                 new Action()
            {
              public void doAction (final SaleProcess process, final SalesPoint point)
              {
                // Nothing happens without a selection except the message below.
                CatalogItem s = (CatalogItem) stfs.getSelectedRecord();
                // wenn ein Eintrag ausgewählt wurde, wird dieser editiert
                if(s!=null)
                {
                    // Den den gerade ausgewählten Eintrag
                    CatalogItemAbsense absenseSelected = (CatalogItemAbsense)stfs.getSelectedRecord();

                    //Starte  ProcessAbsenseNew
                    point.runProcess(new ProcessAbsenseNew(absenseSelected, currentStudent, inClass, classToShow));
                }
                else
                {
                    // Benutzer wird darüber informiert das er zuerst einen Eintrag auswählen muss 
                    JOptionPane.showMessageDialog(null,
                        "Bitte w\u00e4hlen Sie zuerst einen Eintrag!");
                }

              }
            }
        );
        }
        // Abwesenheiten hinzufügen dürfen nur Benutzer mit Rechtestufe unter 3
        if (activeUser.getRights()< 3)
        {
          stfs.addButton("Neue Abwesenheit hinzuf\u00fcgen",
              258,
              new Action()
          {
            public void doAction (final SaleProcess process, final SalesPoint point)
            {
              CatalogItemAbsense absenseSelected;


              // A new absence for the current student, with ID "999999999", state "entschuldigt",
              // 0 and today's date as defaults for the form.
              absenseSelected = new CatalogItemAbsense("999999999",currentStudent.getStudentID(),"entschuldigt", 0, new GregorianCalendar());


              //Start ProcessAbsenseNew
              point.runProcess(new ProcessAbsenseNew(absenseSelected, currentStudent, inClass, classToShow));

            }
          }
        );
        }

        if (activeUser.getRights()< 3)
        {
          stfs.addButton("Abwesenheit l\u00f6schen",
               15811,
               new Action()
          {
            public void doAction (final SaleProcess process, final SalesPoint point)
            {
              CatalogItem s = (CatalogItem) stfs.getSelectedRecord();
              if(s!=null)
              {
                  try
                  {
                    // Removal goes through the filter cf, which only holds the absences of this
                    // student's ID.
                    cf.remove(s, null);
                  }
                  catch (VetoException e)
                  {
                    // On a veto the entry stays and the user gets no message.
                    e.printStackTrace();
                  }
              }
              else
              {
                  JOptionPane.showMessageDialog(null,
                      "Bitte w\u00e4hlen Sie zuerst einen Eintrag!");
              }
            }
         }
        );
        }

        stfs.addButton("Zur\u00fcck",158223344,
        new Action()
        {
          public void doAction (final SaleProcess process, final SalesPoint point)
          {
            // The "istbereits" flag is passed back unchanged so the student list again offers its
            // class-specific return path.
            if(inClass == "istbereits")
            {
              point.runProcess(new ProcessStudentShow(classToShow, inClass));
            }
            else
            {
              // Without the flag, the list returns to all students with an empty class name.
              point.runProcess(new ProcessStudentShow("",""));
            }
          }
        }
        );
    }
    
    /**
     *  Gibt den InitialGate dieses SaleProcess zurück, welches in der PhasePlant
     *  dann auf dem SalesPoint gesetzt wird.
     * @return neuGate Ein GateElement.
     */
    protected Gate getInitialGate()
    {
        return neuGate;
    }
}
