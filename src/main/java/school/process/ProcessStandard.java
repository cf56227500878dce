package school.process;

import java.awt.Rectangle;

import sale.Gate;
import sale.GateChangeTransition;
import sale.SaleProcess;
import sale.SalesPoint;
import sale.Transition;
import sale.UIGate;

import school.main.ShopSchool;

/**
 * Diese Klasse bildet die Standard Benutzeroberfläche der Software.
 */
public class ProcessStandard extends SaleProcess
{
    // Das Hauptfenster der Verkaufsanwendung
    private UIGate uig_mainWindow = new UIGate(null,null);

    /** 
     * Standardkonstruktor
     */
    public ProcessStandard()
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
        return uig_mainWindow;
    }
    
    /**
    * Diese Methode bietet zwei Möglichkeiten:
    * <ol>
    * <li>Ist i = 1, dann wird in den <code>StopGate</code>
    * <code>UIGate</code> gewechselt.</li>
    * <li>Ist i = 2, dann wird die Schulverwaltung-Applikation geschlossen.</li>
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
