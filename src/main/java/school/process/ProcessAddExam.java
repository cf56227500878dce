/*
 * Runs a sale process whose only gate shows an exam wizard form sheet. The sheet is either blank
 * or prefilled from the constructor arguments.
 */
package school.process;

import sale.Gate;
import sale.SaleProcess;
import sale.UIGate;

import school.gui.FormSheetExamWizard;

public class ProcessAddExam extends SaleProcess
{
	private UIGate uig_mainWindow = new UIGate(null,null);
	
	
	public ProcessAddExam() 
	{
		super("ProcessStudentShowGrade");
		
		uig_mainWindow.setFormSheet(new FormSheetExamWizard());
	}
	
	/**
	 * Hands the given field values to the wizard so it opens already filled in.
	 */
	public ProcessAddExam(String subject, String selclass, Integer quant, boolean set, String typ, String comment, Integer count) 
	{
		super("ProcessStudentShowGrade");
		
		
		uig_mainWindow.setFormSheet(new FormSheetExamWizard(subject,selclass,quant,set,typ,comment,count));
	}
	
	@Override
	protected Gate getInitialGate()
	{		
		
		return uig_mainWindow;
		
	}

}
