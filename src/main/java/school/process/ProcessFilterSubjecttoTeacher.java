/*
 * Shows the subject-to-teacher filter form for one subject. The constructor calls getListGate,
 * which puts a FormSheetFilterSubjectToTeacher and the school menu into the gate field, and
 * getInitialGate only returns that prepared gate.
 */
package school.process;

import sale.Gate;
import sale.SaleProcess;
import sale.UIGate;

import school.gui.FormSheetFilterSubjectToTeacher;
import school.gui.MenuSchool;
import school.main.Subject;

public class ProcessFilterSubjecttoTeacher extends SaleProcess {
	/**
	 * Field initializers run before the constructor body, so this gate exists when getListGate
	 * fills it.
	 */
	private UIGate uig_mainWindow = new UIGate(null,null);
	public Subject current_subject;
	
	
	public ProcessFilterSubjecttoTeacher(Subject current_subject) 
	{
		super("super");		
		getListGate(current_subject);
	}
	
	protected Gate getListGate(Subject current_subject)
	{		
		 
		
		FormSheetFilterSubjectToTeacher filterFS = new FormSheetFilterSubjectToTeacher(current_subject);
			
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
