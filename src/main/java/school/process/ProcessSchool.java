package school.process;

import java.awt.Rectangle;

import sale.Gate;
import sale.GateChangeTransition;
import sale.SaleProcess;
import sale.SalesPoint;
import sale.Shop;
import sale.Transition;
import sale.UIGate;

import school.gui.FormStart;
import school.gui.MenuSchool;
import school.main.SchoolUser;
import school.main.ShopSchool;

/**
 * Hauptprozess der Schulverwaltung mit dem Einstiegsbildschirm.
 */
public class ProcessSchool extends SaleProcess
{
    // Das Hauptfenster der Verkaufsanwendung
    private UIGate uig_mainWindow = new UIGate(null,null);
    private UIGate initialGate = new UIGate(null, null);
    //Admin Panel
    private UIGate uig_adm = new UIGate(null,null);
    /** Ein Name (wird derzeit nicht gesetzt). */
    private String name;
    public SchoolUser act_user = ((SchoolUser)Shop.getTheShop().getCurrentSalesPoint().
                        getCurrentUser(Shop.getTheShop().getCurrentSalesPoint().
                                            getCurrentProcess()));

    /**
     * Konstruktor der Klasse.
     */
    public ProcessSchool()
    {
        super("Schulverwaltung");
    }

    /**
     *  Gibt den InitialGate dieses SaleProcess zurück, welches in der PhasePlant
     *  dann auf dem SalesPoint gesetzt wird.
     * @return uig_mainWindow Ein GateElement.
     */
    protected Gate getInitialGate()
    {
        //sets position and size of current salespoint
        ShopSchool.getTheShop().getCurrentSalesPoint().setSalesPointFrameBounds
        (new Rectangle ( 90, 50, 900, 600 ));

        // Einstiegsbildschirm für die Schulverwaltung
        uig_mainWindow.setFormSheet(new FormStart(act_user.getType()));

        // zugehöriges Menü für die Anwendung
        uig_mainWindow.setMenuSheet((new MenuSchool (  ) ).SetSchoolMenu (  ) );
        
       return uig_mainWindow;
    }
  
  /**
   * Diese Methode bietet zwei Möglichkeiten:
   * <ol>
   * <li>Ist i = 1, dann wird in den <code>StopGate</code>
   * <code>UIGate</code> gewechselt.</li>
   * <li>Ist i = 2, dann wird das Schulverwaltungssystem geschlossen.</li>
   * </ol>
   * @param i Ein vorgegebener int-Wert.
   */ 
   public void act_exit(int i)
   {
        // Verkleinerung des Salespoints
        ShopSchool.getTheShop().getCurrentSalesPoint().setSalesPointFrameBounds
        (new Rectangle ( 150, 120, 300, 250 ));
        // Wenn der Wert des Parameters 1 ist, dann Abmeldung
        if (i == 1)
        {
        uig_mainWindow.setNextTransition(GateChangeTransition.CHANGE_TO_STOP_GATE );
        }
        // Wenn der Wert des Parameters 2 ist, dann Close
        else if (i == 2)
        {
        uig_mainWindow.setNextTransition ( close (   ) );
        }
  }
  
  /**
  * close () schließt die Schulverwaltung-Applikation an dem aktuellen 
  * SalesPoint
  * @return GateChangeTransition.CHANGE_TO_STOP_GATE
  */
  private Transition close (   )
    {
      SalesPoint sp = ShopSchool.getTheShop(  ).getCurrentSalesPoint (  );
      ShopSchool.getTheShop(  ).removeSalesPoint ( sp );
    
      return GateChangeTransition.CHANGE_TO_STOP_GATE;
    }
    

}
