/*
 * Runs an absence-entry dialog as a sale process. The constructor only stores the absence, the
 * student and the two class strings. The first gate builds a FormSheetNewAbsense from them and
 * places it, with the school menu, in the one UIGate that the process returns.
 */
package school.process;

import sale.Gate;
import sale.SaleProcess;
import sale.UIGate;

import school.gui.FormSheetNewAbsense;
import school.gui.MenuSchool;
import school.main.CatalogItemAbsense;
import school.main.CatalogItemStudent;
import school.main.ShopSchool;

public class ProcessAbsenseNew extends SaleProcess {
	
	private UIGate uig_mainWindow = new UIGate(null,null);
	private String cat;
	
	private CatalogItemAbsense absense;
	private CatalogItemStudent student;
	private String inClass;
	private String classToShow;
	
	
	public ProcessAbsenseNew(CatalogItemAbsense absense, CatalogItemStudent student, String inClass, String classToShow) 
	{
		super(ShopSchool.c_catalogstudent);
		
		this.absense = absense;
		this.student = student;
		this.inClass = inClass;
		this.classToShow = classToShow;
		
	}
	
	@Override
	protected Gate getInitialGate()
	{		
		 
			// The form gets the stored objects exactly as the constructor received them, and none
			// of them is checked here.
			FormSheetNewAbsense absenseFS = new FormSheetNewAbsense(this.cat,this.absense,this.student,this.inClass,this.classToShow);
			
			uig_mainWindow.setFormSheet(absenseFS);
			uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());
			
			return uig_mainWindow;
		
	}

}
