package school.process;

import sale.Gate;
import sale.SaleProcess;
import sale.UIGate;

import school.gui.FormSheetFilterSubjectToTeacher;
import school.gui.MenuSchool;
import school.main.Subject;

public class ProcessFilterSubjecttoTeacher extends SaleProcess {
	private UIGate uig_mainWindow = new UIGate(null,null);
	public Subject current_subject;
	
	
	public ProcessFilterSubjecttoTeacher(Subject current_subject) 
	{
		super("super");		
		Subject current_subject1 = current_subject;
		getListGate(current_subject1);
	}
	
	protected Gate getListGate(Subject current_subject1)
	{		
		 
		
		FormSheetFilterSubjectToTeacher absenseFS = new FormSheetFilterSubjectToTeacher(current_subject1);
			
			uig_mainWindow.setFormSheet(absenseFS);
			
		
		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());
		
		return uig_mainWindow;
		
	}
	@Override
	protected Gate getInitialGate()
	{		
		
		
		return uig_mainWindow;
		
	}
}
