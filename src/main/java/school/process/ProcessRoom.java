package school.process;

import data.events.VetoException;
import data.ooimpl.CatalogImpl;

import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

import sale.Gate;
import sale.SaleProcess;
import sale.Shop;
import sale.Transition;
import sale.UIGate;

import school.gui.MenuSchool;
import school.gui.NewRoomFS;
import school.gui.TableRoom;
import school.main.Room;
import school.main.ShopSchool;
import school.main.TimeTable;

import users.User;

/**
 * Diese Klasse ist für die Verwaltung von Räumen zuständig.
 */
public class ProcessRoom extends SaleProcess
{
    // Das Hauptfenster der Verkaufsanwendung
    private UIGate uig_mainWindow = new UIGate(null,null);

    // Titel des angezeigten Formulars
    private String caption;

    /**
     * Konstruktor der Klasse.
     * @param caption Der Name des aktuellen Prozesses.
     */
    public ProcessRoom(final String caption)
    {
        // Unlike the other processes, this one is named after the caption it receives.
        super(caption);
        this.caption = caption;
    }

    /**
     * Gibt den InitialGate dieses SaleProcess zurück, welches in der PhasePlant
     * dann auf dem SalesPoint gesetzt wird.
     * @return uig_mainWindow Ein GateElement.
     */
    protected Gate getInitialGate()
    {
        TableRoom list = new TableRoom("Liste mit Klassen", ShopSchool.c_catalogroom);

        uig_mainWindow.setFormSheet(list);

        uig_mainWindow.setMenuSheet((new MenuSchool (  ) ).SetSchoolMenu (  ) );

        return uig_mainWindow;
    }

    /**
     * Zeigt das NewRoom-Formular an.
     * @return uig_mainWindow Ein GateElement.
     */
    protected Gate newRoomGate(final String caption, final Room data)
    {
        uig_mainWindow.setFormSheet(new NewRoomFS(caption,data));

        uig_mainWindow.setMenuSheet((new MenuSchool ( ) ).SetSchoolMenu (  ) );

        return uig_mainWindow;
    }

    /**
     * Bestätigungsbild.
     * @return uig_mainWindow Ein GateElement.
     */
    protected Gate getConformationGate()
    {
        // NewRoomFS with null opens an empty form, so a further room can be entered after saving.
        uig_mainWindow.setFormSheet(new NewRoomFS(caption,null));

        uig_mainWindow.setMenuSheet((new MenuSchool (  ) ).SetSchoolMenu (  ) );

        javax.swing.JOptionPane.showMessageDialog(null,"Raum gespeichert.");

        return uig_mainWindow;
    }

    /**
     * Löscht dem ausgewählten Raum.
     */
     public void act_del(String key, String cat)
    {
        // cat names the catalog the key is removed from, while the room object itself is always
        // looked up in the room catalog.
        CatalogImpl sel_cat=(CatalogImpl) Shop.getTheShop().getCatalog(cat);
        String sel_key=key;
        Room a_room=null;

        //SelectedRoom
        try
        {
            // The room is fetched before removal because the timetable loop below compares lessons
            // against this reference. On a veto a_room stays null.
            a_room=(Room)(ShopSchool.getCatalogRoom().get(sel_key, null, false));
        }
        catch(VetoException ve){}
        
        //check whether the selected key exists in the catalog
        if(sel_cat.contains(sel_key,null))
        {
            //selected catalog item
            try
            {
                // Removal only happens if the key exists. A missing key leaves the catalog
                // unchanged, but the timetables are still processed.
                sel_cat.remove(sel_key,null);
            }
            catch (VetoException e) // hier gibt es keinen ungültigen Schlüssel mehr
            {
            }
        }
        
        // der Raum wird von der TimeTable auch gelöscht
        Iterator itTT = ShopSchool.getCatalogTimeTable().iterator(null,false);
        TimeTable actualP;
        while (itTT.hasNext()){
            actualP = (TimeTable)itTT.next();
            // Each timetable is read as a 5 by 7 grid indexed [j][i], so all 35 slots are checked.
            for(int j=0;j<5;j++)
            {
                for(int i=0;i<7;i++)
                {
                    try{
                    // The comparison is by reference. A slot with no lesson throws
                    // NullPointerException, which is caught per slot so the loops go on.
                    if (actualP.getPlan()[j][i].getRoom() == a_room)
                    {
                        (actualP.getPlanLesson(j,i)).setRoom(null);
                    }
                    }catch(NullPointerException npe){}
                }
            }
        }
        // After deleting, the room list is rebuilt from the catalog and shown again.
        uig_mainWindow.setNextTransition(
        new Transition()
        {
            public Gate perform(SaleProcess process,User user)
            {
                    return getInitialGate();
            }
        }
        );
    }

  /**
   * Legt ein neues Raum an.
   */
  /* sel_key: Schlüssel des aktuell ausgewählten Items */
    public void act_newRoom(String title, final String key)
  {
    caption = title;
    // This is a final local so the anonymous transition can still read it when it is performed
    // later.
    final String sel_key=key;

     uig_mainWindow.setNextTransition(
      new Transition() {
        public Gate perform(SaleProcess process, User user) {

            Room a_room=null;
            try{
                // The room is fetched and locked only when the transition runs. On a veto the form
                // opens without data, as for a new room.
                a_room = ((Room)ShopSchool.getCatalogRoom().get(sel_key,null,true/*lock*/));
                return newRoomGate(caption,a_room);
            }
            catch(VetoException ve){
                return newRoomGate(caption,null);
            }
        } // perform
      } // Transition
    ); // setNextTransition
  }
    /**
   * Speichert die Raum-Infos ab.
   */
  /* data: im Formular gehaltene Daten, changed: wurde überhaupt etwas geändert */
  public void act_saveRoom(Map data, Boolean changed)
  {
      // changed is unboxed here, so a null value throws NullPointerException.
      if(changed)
      {
          try{
            Room a_room= (Room) (ShopSchool.getCatalogRoom().get((String)data.get("ID"),null,true/*lock*/));

            a_room.setRoomID((String)data.get("ID"));
            // Both gates are called only for their side effects: the confirmation dialog, then the
            // reset of form and menu. Their return values are dropped.
            getConformationGate  (  );
            getInitialGate  (  );
          }
          catch(VetoException e)
          {
          }
      }
      else
      {
          Room a_room= new Room ((String)data.get("ID"));
          // Duplicate IDs are rejected. The room is added only if no entry with this ID exists;
          // otherwise only the message appears and nothing is stored.
          if(!(ShopSchool.getCatalogRoom().contains(a_room.getRoomID(),null)))
          {
            ShopSchool.getCatalogRoom().add(a_room,null);
            getConformationGate  (  );
            getInitialGate  (  );
          }
          else
          {
              JOptionPane.showMessageDialog(null, "Raum mit dieser Bezeichnung existiert bereits!");
          }
      }

  }
}
