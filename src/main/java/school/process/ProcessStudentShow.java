/*
 * Builds a student list window whose table and buttons are all set up in the constructor, so
 * getInitialGate only hands back the prepared gate. The list shows either the students of one
 * class or the whole student catalog, chosen by classToShow. The current user's rights level
 * decides which buttons are added: level 3 gets add, edit and delete, levels up to 3 get grades,
 * and everyone gets absence details and back. Each button starts another SaleProcess on the
 * SalesPoint and passes on studentinclass and classToShow so that the next screen can return to
 * the same list.
 */
package school.process;

import data.CatalogItem;
import data.events.VetoException;
import data.ooimpl.CatalogImpl;
import data.stdforms.SingleTableFormSheet;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.swing.JOptionPane;

import sale.Action;
import sale.Gate;
import sale.SaleProcess;
import sale.SalesPoint;
import sale.UIGate;

import school.gui.MenuSchool;
import school.gui.TEDStudent;
import school.main.CatalogAbsense;
import school.main.CatalogItemAbsense;
import school.main.CatalogItemStudent;
import school.main.SchoolUser;
import school.main.ShopSchool;

/**
 * Diese Klasse gehört zur SaleProcess und stellt dem Benutzer ein Fenster zur 
 * Verfügung, indem alle Schüler angezeigt werden und er einen auswählen muss.
 */
public class ProcessStudentShow extends SaleProcess
{
    //Der aktuelle Schüler
    CatalogItemStudent student;
    // Das Hauptfenster der Verkaufsanwendung
    private UIGate neuGate = new UIGate(null,null);
    
    /**
     * Catalog shown in the table and the one students are deleted from: either a class object used
     * as a catalog or the full student catalog.
     */
    private CatalogImpl sc;//Schülerliste
    /**
     * Fetched once when the object is created, so deletions below act on the same absence catalog
     * the shop returns at that moment.
     */
    private CatalogAbsense ab = ShopSchool.getCatalogAbsense();//Abwesenheitsliste
    private SingleTableFormSheet stfs;
    
    /**
     * Both strings are only passed on to the started processes and checked by the back button; the
     * value "istbereits" marks a list opened from a class.
     */
    private String studentinclass;
    private String classToShow;
    
    /**
     * Konstruktor der Klasse
     */
    public ProcessStudentShow(String classToShow1, String studentinclass1)
    {
        super("ProcessStudentShowbla");
        classToShow = classToShow1;
        studentinclass = studentinclass1;

        // A non-empty class name loads that class from the class catalog; otherwise every student
        // is listed.
        if(classToShow != "")
        {
            school.main.Class a_class = new school.main.Class("",null,null);
            
            try{
                // The flag true is the same one ProcessRoom marks as lock when fetching an item; a
                // VetoException leaves sc without this class.
                a_class = (school.main.Class)ShopSchool.getClassCatalog().get(classToShow,null,true);
                sc = a_class;
            }catch(VetoException ve){}

        }
        else
        {
            sc = ShopSchool.getCatalogStudent();
        }
        // The sheet is built over sc and tied to neuGate, so the table reflects that catalog and
        // its buttons act through this gate.
        stfs = SingleTableFormSheet.create("***** Schuelerliste *****", sc, neuGate, new TEDStudent());
        neuGate.setMenuSheet((new MenuSchool (  ) ).SetSchoolMenu (  ) );
        // Removes the sheet's buttons with ids -2 and -1 before the process's own buttons are
        // added.
        stfs.removeButton(-2);
        stfs.removeButton(-1);
        // SalesPoint wird gesetzt
        SalesPoint sp = ShopSchool.getTheShop().getCurrentSalesPoint();
        //Nutzer der auf dem Salespoint angemeldet ist
        SchoolUser activeUser = (SchoolUser) sp.
              getCurrentUser(sp.getCurrentProcess());

        // Benutzer mit Rechtestufe 3 dürfen einen Schüler hinzufügen
        if (activeUser.getRights()== 3 && studentinclass != "istbereits")
        {
          // Only offered for rights level 3 and when the list was not opened from a class.
          stfs.addButton("Sch\u00fcler hinzuf\u00fcgen", 58, new Action()
          {
            public void doAction (final SaleProcess process, final SalesPoint point)
            {
              // A new student object with default values is handed to the edit form, which is then
              // used for creating rather than editing.
              CatalogItemStudent studentSelected =  new CatalogItemStudent (999999999,
                    "","",
                    "",
                    false,
                    new CatalogItemAbsense("0", 999999999, "", 0, new GregorianCalendar()),
                    new GregorianCalendar(2006,11,11));

              //Starte neue SaleProcess ProcessStudentNew
              point.runProcess(new ProcessStudentNew(studentSelected,studentinclass, classToShow));
            }
          }
          );
        }
        // Benutzer mit Rechtestufe 3 dürfen einen Schüler editieren
        if (activeUser.getRights()== 3)
        {
          stfs.addButton("Sch\u00fcler editieren",
                         554458,
                         new Action()
          {
            public void doAction (final SaleProcess process, final SalesPoint point)throws Throwable
            {
                // getSelectedRecord gives null when no row is selected, which leads to the message
                // instead of starting the form.
                CatalogItem s = (CatalogItem) stfs.getSelectedRecord();
                // erkennt ob ein Schüler ausgewählt wurde
                if(s!=null)
                {
                    // der ausgewählte Schüler wird bearbeitet
                    CatalogItemStudent studentSelected =
                      (CatalogItemStudent) stfs.getSelectedRecord();
                    //starte den ProcessStudentNew
                    point.runProcess(new ProcessStudentNew(studentSelected,studentinclass, classToShow));
                }
                else
                {
                    // Benutzer wird darüber informiert das er einen Schüler auswählen muss
                    JOptionPane.showMessageDialog(null,
                      "Bitte w\u00e4hlen Sie zuerst einen Eintrag!");
                }
            }
          }
          );
        }
        // Added for every rights level, so any user can open a student's absences.
        stfs.addButton("Details \u00fcber Abwesenheit anzeigen",12345, new Action()
        {
          public void doAction (final SaleProcess p, final SalesPoint sp)
              throws Throwable
          {
            CatalogItemStudent studentSelected =
                    (CatalogItemStudent) stfs.getSelectedRecord();

            if (studentSelected != null)
            {
              sp.runProcess(new ProcessStudentShowAbsense(studentSelected, studentinclass, classToShow));
            }
            else
            {
                JOptionPane.showMessageDialog(null,
                      "Bitte w\u00e4hlen Sie zuerst einen Eintrag!");
            }

          }
        }
        );

        // Benutzer mit Rechtestufe 3 dürfen Schüler löschen
        if (activeUser.getRights()== 3)
        {
          stfs.addButton("Sch\u00fcler l\u00f6schen", 400, new Action()
          {
            public void doAction (final SaleProcess process, final SalesPoint point)
                throws Throwable
            {
              try
              {
                CatalogItem s = (CatalogItem) stfs.getSelectedRecord();
                // erkennt ob ein schüler ausgewählt wurde
                if(s!=null)
                {
                  // die Abwesenheiten des Schülers und danach der Schüler selbst werden gelöscht
                  Iterator it = ShopSchool.getCatalogAbsense().iterator(null,false);
                  // Matching absences are collected first and removed afterwards, so the absence
                  // catalog is not changed while its iterator is still in use.
                  ArrayList<CatalogItemAbsense> v = new ArrayList<CatalogItemAbsense>();
                  while(it.hasNext())
                  {
                      CatalogItemAbsense abs = (CatalogItemAbsense) it.next();

                      // The student's int id is compared with the absence's boxed id through
                      // intValue, so equal numbers match regardless of object identity.
                      if(((CatalogItemStudent)s).getStudentID() == abs.getStudentID().intValue() )
                          {
                              v.add(abs);
                          }
                  }
                  for (int i = 0 ; i < v.size(); i++)
                  {
                       CatalogItemAbsense abs = v.get(i);
                       // A VetoException on any removal jumps to the catch below, leaving the
                       // remaining absences and the student itself in place.
                       ab.remove(abs, null);
                  }
                  // Removes the student from sc, which is the class catalog when a class is shown
                  // and otherwise the full student catalog.
                  sc.remove(s, null);
                }
                else
                {
                  JOptionPane.showMessageDialog(null,
                      "Bitte w\u00e4hlen Sie zuerst einen Eintrag!");
                }
              }
              catch (VetoException e)
              {
                e.printStackTrace();
              }
            }
          }
          );
        }

        // Noten sind für Benutzer mit Rechtestufe bis 3 sichtbar
        if (activeUser.getRights()<= 3)
        {
            // Rights levels up to 3 see this button; the handling inside differs between level 3
            // and lower levels.
            stfs.addButton("Noten", 450,new Action()
            {
              public void doAction(final SaleProcess process, final SalesPoint point)throws Throwable
              {
                CatalogItemStudent studentSelected = (CatalogItemStudent)stfs.getSelectedRecord();
                if(studentSelected != null)
                {
                  try
                  {
                      // wirft eine Exception, wenn der Schüler noch keine Noten hat
                      studentSelected.getCatalogGradeInformation().keySet(null).toArray()[0].toString();
                      // Reached only when the grade catalog has at least one key, so the grades
                      // process always opens with existing entries.
                      point.runProcess(new ProcessStudentShowGrades(studentSelected));
                  }
                  catch (ArrayIndexOutOfBoundsException ve)
                  {
                      //fehlermeldung falls der Schüler keine noten hat

                      // Benutzer mit Rechtestufe 3 erhalten nur einen Hinweis
                      if (activeUser.getRights() == 3)
                      {
                          JOptionPane.showMessageDialog(null,
                            "Der Sch\u00fcler hat noch keine Noten!");
                      }
                      // alle anderen können ihm eine Note eintragen
                      else
                      {
                          // Lower rights levels are asked whether to enter a first grade;
                          // answering yes starts the grades process in its "add" mode.
                          String lastname = studentSelected.getStudentLastname();
                          String firstname = studentSelected.getStudentFirstname();
                          int answer = JOptionPane.showConfirmDialog(null, lastname + ", " + firstname +" hat noch keine Noten. M\u00f6chten Sie ihm eine eintragen?","Note eintragen?",JOptionPane.YES_NO_OPTION);

                          if(answer == JOptionPane.YES_OPTION)
                          {
                              point.runProcess(new ProcessStudentShowGrades("add", studentSelected));
                          }
                      }

                  }
                }
                else
                {
                 JOptionPane.showMessageDialog(null,
                     "Bitte w\u00e4hlen Sie zuerst einen Sch\u00fcler!");
                }
              }
            }
          );
        }

        stfs.addButton("Zur\u00fcck", 500, new Action()
        {
          public void doAction (final SaleProcess process, final SalesPoint point)
          {
            // A list opened from a class returns to class editing; any other list returns to the
            // start screen.
            if(studentinclass == "istbereits")
            {
              point.runProcess(new ProcessEditClass());
            }
            else
            {
              point.runProcess(new ProcessSchool());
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
        // The gate was handed to SingleTableFormSheet.create and given its menu in the
        // constructor, so nothing is built here.
        return neuGate;
    }
}
