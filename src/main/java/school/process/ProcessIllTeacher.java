package school.process;

import javax.swing.JOptionPane;

import sale.Gate;
import sale.SaleProcess;
import sale.Shop;
import sale.Transition;
import sale.UIGate;

import school.gui.MenuSchool;
import school.gui.SetTeacherIllFS;
import school.gui.SubTimeTableCC;
import school.gui.SubTimeTableFS;
import school.gui.TableEmployeeIll;
import school.main.SchoolUser;
import school.main.ShopSchool;

import users.User;

/**
 * Diese Klasse ist für die Verwaltung kranker Lehrer zuständig.
 */
public class ProcessIllTeacher extends SaleProcess
{
    // Das Hauptfenster der Verkaufsanwendung
    private UIGate uig_mainWindow = new UIGate(null,null);

    // Titel des angezeigten Formulars
    private String caption;

    //variable des ausgewählten Leherrs
    private String tName;

    //Der aktuelle Benutzer
    public SchoolUser activeUser =  ((SchoolUser)Shop.getTheShop().
                          getCurrentSalesPoint().getCurrentUser(Shop.getTheShop().
                                            getCurrentSalesPoint().getCurrentProcess()));

    /**
     * Konstruktor der Klasse.
     * @param caption Der Name des aktuellen Prozesses.
     */
    public ProcessIllTeacher(final String caption)
    {
        // The process is named after the catalog ShopSchool.c_catalogvplan; the caption only
        // titles the forms shown later.
        super(ShopSchool.c_catalogvplan);
        this.caption = caption;
    }
    
    /**
     * Gibt den InitialGate dieses SaleProcess zurück, welches in der PhasePlant 
     * dann auf dem SalesPoint gesetzt wird.
     * @return uig_mainWindow Ein GateElement.
     */
    protected Gate getInitialGate()
    {
        TableEmployeeIll list = new TableEmployeeIll("kranken Lehrer ausw\u00e4hlen", ShopSchool.c_catalogemployee);
        // Only users with rights 2 or lower get the SubTimeTableCC content creator; everyone else
        // sees the plain teacher table.
        if (activeUser.getRights() <= 2) {
            list.addContentCreator(new SubTimeTableCC());
        }
        
        uig_mainWindow.setFormSheet(list);
        
        uig_mainWindow.setMenuSheet((new MenuSchool (  ) ).SetSchoolMenu (  ) );
        
        return uig_mainWindow;
    }    
    
    /**
     * Bestätigungsbild.
     * @return uig_mainWindow Ein GateElement.
     */    
    protected Gate getConformationGate()
    {
        uig_mainWindow.setMenuSheet( (new MenuSchool (  ) ).SetSchoolMenu (  ) );
        
        // The dialog is modal, so the gate is returned only after it is closed. The form sheet is
        // left as it was; only the menu is reset.
        JOptionPane.showMessageDialog(null,"Vertretungsplan gespeichert");
        
        return uig_mainWindow;
    }   
    
    /**
    * Setzt einen Lehrer krank.
    * @return uig_mainWindow Ein GateElement.
    */    
    protected Gate setIllGate()
    {
        uig_mainWindow.setFormSheet(new SetTeacherIllFS(caption,tName));

        uig_mainWindow.setMenuSheet((new MenuSchool (  ) ).SetSchoolMenu (  ) );
        
        return uig_mainWindow;
    }      

    /**
    * Zeigt den aktuellen Vertretungsplan an.
    * @return uig_mainWindow Ein GateElement.
    */
    protected Gate showSubPlanGate()
    {
        uig_mainWindow.setFormSheet(new SubTimeTableFS(caption));

        uig_mainWindow.setMenuSheet((new MenuSchool (  ) ).SetSchoolMenu (  ) );
        
        return uig_mainWindow;
    }
    
    /**
    * Krankschreiben ...
    */      
    public void act_setIll(final String caption, final String key)
    {
        // Both values are kept in fields because setIllGate reads them later, when the transition
        // is performed, not now.
        this.caption = caption;
        this.tName = key;

        // The form changes only when the framework performs this transition; until then the
        // teacher list stays on screen.
        uig_mainWindow.setNextTransition(
            new Transition()
            {
                public Gate perform(SaleProcess process, User user)
                {
                    return setIllGate();
                }
            }
        );
    }

    /**
    * Aktion die Ausgeführt wird, wenn der Vertretunsplan herausgegeben werden soll.
    */
    public void act_showSubPlan()
    {
        // Overwrites any caption set earlier, so the substitution plan form always gets this
        // title.
        caption = "Vertretungsplan";

        uig_mainWindow.setNextTransition(
            new Transition()
            {
                public Gate perform(SaleProcess process, User user)
                {
                    return showSubPlanGate();
                }
            }
        );
    }
}
