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
	private int number2 = 1;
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
	
	public void act_employeeToPersonal(Map data1, boolean changed)
	{		
		
		CatalogEmployee e_catalog = ShopSchool.getCatalogEmployee();
		
		if(changed)
		{
			try {
			
				 CatalogItemEmployee el = (CatalogItemEmployee)e_catalog.get((String)data1.get("Name"), null, true);
				
				 el.setDataIll(el.getEmployeeID(),(String)data1.get("Name"), (String)data1.get("Vorname"), (String)data1.get("Adress"), (String)data1.get("Position"),(Subject[])data1.get("Lehrfach"),(String)data1.get("Passwort"),el.getEmployeeIll());
				
				 String pwd = (String)data1.get("Passwort");// get password aus oberen statement
				
				getConformationGate();
			 
			}
			catch(VetoException v)
			{
				
			}
			
		}
		
		else // nur wenn neu
		{
		
			CatalogItemEmployee el = new CatalogItemEmployee((Integer)data1.get("ID"),(String)data1.get("Name"), (String)data1.get("Vorname"), (String)data1.get("Adress"), (String)data1.get("Position"),(Subject[])data1.get("Lehrfach"),(String)data1.get("Passwort"),(Boolean)data1.get("ill"));
			
			try
			{
			
				if(!e_catalog.contains(el.getEmployeeID().toString(), null))
				{	
					// next free ID
					while(true)
					{
						try
						{
							CatalogItem test = new CatalogItemEmployee(number2,(String)data1.get("Name"), (String)data1.get("Vorname"), (String)data1.get("Adress"), (String)data1.get("Position"),(Subject[])data1.get("Lehrfach"),(String)data1.get("Passwort"),(Boolean)data1.get("ill"));
							 
							ShopSchool.getCatalogEmployee().add(test, null);
							break;
						}
						catch(DuplicateKeyException e)
						{
							number2 = number2 + 1;
						}
					}
					
					
				}
				else
				{
					Integer removeid = el.getEmployeeID();
					String removeid2 = removeid.toString();
					
					try
					{
						ShopSchool.getCatalogEmployee().remove(removeid2, null); // löscht alter password und setzt einen neuen
					}
					catch(VetoException e)
					{
						e.printStackTrace();
					}
					
					
					CatalogItem test = new CatalogItemEmployee(removeid,(String)data1.get("Name"), (String)data1.get("Vorname"), (String)data1.get("Adress"), (String)data1.get("Position"),(Subject[])data1.get("Lehrfach"),(String)data1.get("Passwort"),(Boolean)data1.get("ill"));
					
					ShopSchool.getCatalogEmployee().add(test, null);
				}
								
			}
			
			catch(NullPointerException e)
			{
				
			}
			
			e_catalog.add(el, null);
			getConformationGate();
			
		}

	}
}
