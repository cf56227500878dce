/*
 * Lists employees and deletes them as a sale process with a single UIGate. The first gate shows
 * the employee table. act_del detaches the chosen employee from every class it leads and every
 * timetable slot it teaches, then removes the entry and sets a transition back to the list.
 */
package school.process;

import data.events.VetoException;
import data.ooimpl.CatalogImpl;

import java.util.Iterator;

import sale.Gate;
import sale.SaleProcess;
import sale.Shop;
import sale.Transition;
import sale.UIGate;

import school.gui.MenuSchool;
import school.gui.TableFS2;
import school.main.CatalogItemEmployee;
import school.main.SchoolUser;
import school.main.ShopSchool;
import school.main.TimeTable;

import users.User;

public class ProcessEditEmployee extends SaleProcess {
	
	private UIGate uig_mainWindow = new UIGate(null,null);
	private String cat;
	private CatalogImpl sel_cat;
	private String sel_key;
	
	public SchoolUser activeUser = ((SchoolUser)Shop.getTheShop().getCurrentSalesPoint().getCurrentUser(Shop.getTheShop().getCurrentSalesPoint().getCurrentProcess()));
	
	public ProcessEditEmployee() {

		super(ShopSchool.c_catalogemployee);

	}

	@Override
	protected Gate getInitialGate() {

		cat = ShopSchool.c_catalogemployee;

		TableFS2 list = new TableFS2("Liste der Personal", cat);
		 
		uig_mainWindow.setFormSheet(list);

		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());
		
		return uig_mainWindow;

	}
	
	private Gate listGate() {

		TableFS2 list = new TableFS2("", cat);

		uig_mainWindow.setFormSheet(list);

		return uig_mainWindow;

	}	

	public void act_del(String key, String catalog) {

		sel_cat = (CatalogImpl)Shop.getTheShop().getCatalog(catalog);
		this.sel_key = key;

		
		CatalogItemEmployee empl = null;
		
		try
		{
			empl = (CatalogItemEmployee)(ShopSchool.getCatalogEmployee()).get(sel_key, null, false);
		}
		catch(VetoException e)
		{
			//do nothing
		}
		
		
			if (catalog.equals(ShopSchool.c_catalogemployee)) {

			if (sel_cat.contains(sel_key, null)) {

				try {
					
					// unregister teacher (Klassenleiter, Lehrer im Stundenplan)
					
					Iterator itClass = ShopSchool.getClassCatalog().iterator(null,false);
					
					
					
					while(itClass.hasNext()) {
						
						school.main.Class a_class = (school.main.Class)itClass.next();
						
						// This matches by reference, so only the instance held in the employee
						// catalog counts; a matching class keeps its other data and just loses its
						// teacher.
						if(a_class.getClassTeacher() == empl) // wenn klassLehrer == so wird es gelöscht
						{
							a_class.setClassTeacher(null);
						}
						
						
					}
					
					Iterator itTT = ShopSchool.getCatalogTimeTable().iterator(null,false);
					
					while(itTT.hasNext()) {
						
						TimeTable actualP = (TimeTable)itTT.next();						
					
						// Walks the full 5-by-7 grid that ProcessEditClass creates for each class.
						for(int j=0;j<5;j++)
						{								
							for(int i=0;i<7;i++)
							{	
								// Empty slots hold null, so getSubjectTeacher throws there; the
								// catch skips that slot and the loop goes on.
								try {
								 
									if(actualP.getPlan()[j][i].getSubjectTeacher() == empl) // wenn Lehrer == so wird es gelöscht
									{
										actualP.setPlanLesson(j,i,null); // sets to null
									}
								 
								} 
								catch(NullPointerException e) 
								{
								 
								}

							}
						}
						
					}
					
					// Removal comes last, after every reference to the employee is cleared; if it
					// is vetoed, the entry stays but those references are already gone.
					sel_cat.remove(sel_key, null);
				}

				catch (VetoException ve) {
					// do nothing
				}
			}
		}
		uig_mainWindow.setNextTransition(new Transition(){
			public Gate perform( SaleProcess process, User user ){
				return listGate();}
		});
	}
	
}
