package school.process;

import sale.Gate;
import sale.SaleProcess;
import sale.UIGate;

import school.gui.FormSheetNewAbsense;
import school.gui.MenuSchool;
import school.main.CatalogItemAbsense;
import school.main.CatalogItemStudent;

public class ProcessAbsenseNew extends SaleProcess {
	
	private UIGate uig_mainWindow = new UIGate(null,null);
	private String cat;
	
	private CatalogItemAbsense absense1;
	private CatalogItemStudent student1;
	private String inClass1;
	private String classToShow1;
	
	
	public ProcessAbsenseNew(CatalogItemAbsense absense, CatalogItemStudent student, String inClass, String classToShow) 
	{
		super("c_catalogStudent");
		
		this.absense1 = absense;
		this.student1 = student;
		this.inClass1 = inClass;
		this.classToShow1 = classToShow;
		
	}
	
	@Override
	protected Gate getInitialGate()
	{		
		 
			FormSheetNewAbsense absenseFS = new FormSheetNewAbsense(this.cat,this.absense1,this.student1,this.inClass1,this.classToShow1);
			
			uig_mainWindow.setFormSheet(absenseFS);
			uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());
			
			return uig_mainWindow;
		
	}

}
