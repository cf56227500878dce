/*
 * Shows the teacher-to-class filter form for one employee. The constructor calls getListGate,
 * which puts a FormSheetFilterTeachertoClass and the school menu into the gate field, and
 * getInitialGate only returns that gate.
 */
package school.process;

import sale.Gate;
import sale.SaleProcess;
import sale.UIGate;

import school.gui.FormSheetFilterTeachertoClass;
import school.gui.MenuSchool;
import school.main.CatalogItemEmployee;

public class ProcessFilterTeachertoClass extends SaleProcess {
	private UIGate uig_mainWindow = new UIGate(null,null);
	private String cat;
	private String caption;
	public CatalogItemEmployee current_employee = null;
	
	
	public ProcessFilterTeachertoClass(CatalogItemEmployee current_employee) 
	{
		// Passes "zurueck" to the SaleProcess constructor, where the other processes pass a
		// catalog name.
		super("zurueck");		
		getListGate(current_employee);
	}
	
	protected Gate getListGate(CatalogItemEmployee current_employee)
	{		
		 
		
		FormSheetFilterTeachertoClass filterFS = new FormSheetFilterTeachertoClass(current_employee);
			
			uig_mainWindow.setFormSheet(filterFS);
			
		
		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());
		
		return uig_mainWindow;
		
	}
	@Override
	protected Gate getInitialGate()
	{		
		
		
		return uig_mainWindow;
		
	}
}
