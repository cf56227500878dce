/*
 * Shows the subject-to-class filter form for one class. The constructor calls getListGate, which
 * puts a FormSheetFilterSubjectToClass and the school menu into the gate field, and getInitialGate
 * just returns that prepared gate.
 */
package school.process;

import sale.Gate;
import sale.SaleProcess;
import sale.UIGate;

import school.gui.FormSheetFilterSubjectToClass;
import school.gui.MenuSchool;
import school.main.Subject;

public class ProcessFilterSubjecttoClass extends SaleProcess {
	/**
	 * Field initializers run before the constructor body, so this gate exists when getListGate
	 * fills it.
	 */
	private UIGate uig_mainWindow = new UIGate(null,null);
	public Subject current_subject;
	
	
	public ProcessFilterSubjecttoClass(String schoolclass) 
	{
		super("super");		
		getListGate(schoolclass);
	}
	
	protected Gate getListGate(String schoolclass)
	{		
		 
		
			FormSheetFilterSubjectToClass filterFS = new FormSheetFilterSubjectToClass(schoolclass);
			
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
