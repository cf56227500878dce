/*
 * Creates or edits an employee record as a sale process. The first gate looks up the employee
 * whose key was given to the constructor and opens the employee form with it. The form later calls
 * act_employeeToPersonal with its field map and a changed flag. That call either updates the
 * stored entry or adds a new one, then shows a confirmation dialog.
 */
package school.process;

import data.CatalogItem;
import data.DuplicateKeyException;
import data.events.VetoException;

import java.util.Map;

import javax.swing.JOptionPane;

import sale.Gate;
import sale.SaleProcess;
import sale.UIGate;

import school.gui.FormSheetNewEmployee;
import school.gui.MenuSchool;
import school.main.CatalogEmployee;
import school.main.CatalogItemEmployee;
import school.main.ShopSchool;
import school.main.Subject;

public class ProcessEmployeeNew extends SaleProcess {
	
	private UIGate uig_mainWindow = new UIGate(null,null);
	private String employee;
	/**
	 * The next ID tried for a new employee; it lasts for the life of this process and only grows.
	 */
	private int nextId = 1;
	private CatalogItemEmployee currentEmployee;
	
	public ProcessEmployeeNew(String emp) 
	{
		super(ShopSchool.c_catalogemployee);
		
		employee = emp;
	}

	@Override
	protected Gate getInitialGate() 
	{
		
		CatalogItemEmployee empl = null;
		
		try
		{
			// A veto leaves empl null, and the form is then built with null.
			empl = (CatalogItemEmployee)(ShopSchool.getCatalogEmployee()).get(employee, null, true);
		}
		catch(VetoException e)
		{
			//do nothing
		}		
		
		uig_mainWindow.setFormSheet(new FormSheetNewEmployee("Employeedaten eingeben",empl));		
		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());
		
		return uig_mainWindow;

	}
	
	protected Gate getConformationGate()
	{	
		
		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());
		JOptionPane.showMessageDialog(null, "Mitarbeiter gespeichert!");
		
		return uig_mainWindow;
		
	}
	
	public void act_employeeToPersonal(Map data, boolean changed)
	{		
		
		CatalogEmployee e_catalog = ShopSchool.getCatalogEmployee();
		
		if(changed)
		{
			try {
			
				 CatalogItemEmployee el = (CatalogItemEmployee)e_catalog.get((String)data.get("Name"), null, true);
				
				 // The ID and the illness flag are kept from the stored entry; only the form
				 // fields are replaced.
				 el.setDataIll(el.getEmployeeID(),(String)data.get("Name"), (String)data.get("Vorname"), (String)data.get("Adress"), (String)data.get("Position"),(Subject[])data.get("Lehrfach"),(String)data.get("Passwort"),el.getEmployeeIll());
				
				getConformationGate();
			 
			}
			catch(VetoException v)
			{
				
			}
			
		}
		
		else // nur wenn neu
		{
		
			CatalogItemEmployee el = new CatalogItemEmployee((Integer)data.get("ID"),(String)data.get("Name"), (String)data.get("Vorname"), (String)data.get("Adress"), (String)data.get("Position"),(Subject[])data.get("Lehrfach"),(String)data.get("Passwort"),(Boolean)data.get("ill"));
			
			try
			{
			
				// When the form gave no ID, toString throws, and the NullPointerException catch
				// below skips both branches.
				if(!e_catalog.contains(el.getEmployeeID().toString(), null))
				{	
					// next free ID
					while(true)
					{
						try
						{
							// Tries IDs upward from nextId until add accepts one: with IDs 1 and 2
							// taken, 1 and 2 raise DuplicateKeyException, 3 is stored, and nextId
							// stays 3 for the next call.
							CatalogItem newEmployee = new CatalogItemEmployee(nextId,(String)data.get("Name"), (String)data.get("Vorname"), (String)data.get("Adress"), (String)data.get("Position"),(Subject[])data.get("Lehrfach"),(String)data.get("Passwort"),(Boolean)data.get("ill"));
							 
							ShopSchool.getCatalogEmployee().add(newEmployee, null);
							break;
						}
						catch(DuplicateKeyException e)
						{
							nextId = nextId + 1;
						}
					}
					
					
				}
				else
				{
					Integer removeid = el.getEmployeeID();
					
					try
					{
						ShopSchool.getCatalogEmployee().remove(removeid.toString(), null); // löscht alter password und setzt einen neuen
					}
					catch(VetoException e)
					{
						e.printStackTrace();
					}
					
					
					// The replacement keeps the removed entry's ID, so the employee's key does not
					// change.
					CatalogItem newEmployee = new CatalogItemEmployee(removeid,(String)data.get("Name"), (String)data.get("Vorname"), (String)data.get("Adress"), (String)data.get("Position"),(Subject[])data.get("Lehrfach"),(String)data.get("Passwort"),(Boolean)data.get("ill"));
					
					ShopSchool.getCatalogEmployee().add(newEmployee, null);
				}
								
			}
			
			catch(NullPointerException e)
			{
				
			}
			
			// el is added after whichever branch ran, including when the ID check threw.
			e_catalog.add(el, null);
			getConformationGate();
			
		}

	}
}
