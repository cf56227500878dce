/*
 * Read-only form sheet listing every timetable lesson whose teacher is marked sick. When its
 * content is created, it walks all timetables in the timetable catalog and checks each plan slot
 * against every employee. It builds one text block from the matches and shows it in a scrolling,
 * non-editable text pane, and its only button returns to ProcessIllTeacher.
 */
package school.gui;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;

import school.main.CatalogItemEmployee;
import school.main.CatalogItemLesson;
import school.main.ShopSchool;
import school.main.TimeTable;
import school.process.ProcessIllTeacher;

public class SubTimeTableFS extends FormSheet {

	// Textfeld vom Stundenplan
	private JTextPane planText = new JTextPane();
	
	private JScrollBar scrollPlan = new JScrollBar();
	
	
	public SubTimeTableFS (String titel) {
		super(titel, null);

		createSubTimeTableFS();
	}

	private void createSubTimeTableFS () {
		addContentCreator(new FormSheetContentCreator () {
			public void createFormSheetContent (FormSheet fs) {

				// All default buttons are dropped, so the single Zurück button added next is the
				// only way out.
				fs.removeAllButtons();
				fs.addButton(new FormSheet.FormButton("Zurück", 1, new Action () {
					public void doAction (SaleProcess p, SalesPoint sp) {
						sp.runProcess(new ProcessIllTeacher("kranken Lehrer auswählen"));
					}
				}));
				
				JPanel form = new JPanel();
				JPanel container = new JPanel();
				container.setPreferredSize(new Dimension(850,500));
				container.setLayout(new GridLayout(1, 1, 20, 20));
				
				planText.setPreferredSize(new Dimension(850, 500));
				planText.setEditable(false);
				
				
				String textP = "Folgende Unterrichtsstunden fallen aus: \n\n";
	        	
				// The list is rebuilt each time the content creator runs, so it reflects the sick
				// flags at that moment.
				Iterator itTT = ShopSchool.getCatalogTimeTable().iterator(null, false);
	        	// alle Stunden aller Stundenpläne durchlaufen und die Stunden kranker Lehrer sammeln
	        	while(itTT.hasNext()) {

	        		TimeTable actualP = (TimeTable) itTT.next();

	        		// The loops cover plan indices j from 0 to 4 and i from 0 to 6, the same pair
	        		// passed to getTimeAndDay for the printed slot.
	        		for(int j = 0; j < 5; j++) {
	        			for(int i = 0; i < 7; i++) {
        					try {
        						Iterator itEmpl = ShopSchool.getCatalogEmployee().iterator(null, false);
        						while (itEmpl.hasNext()) {
        							CatalogItemEmployee actEmployee = (CatalogItemEmployee) itEmpl.next();
        							// Teachers are matched by object identity, not by name, and
        							// each slot re-scans the whole employee catalog. A null entry
        							// in the plan throws the NullPointerException caught below,
        							// which skips only that slot. Each match appends "Klasse: "
        							// with the timetable ID, the time and day, the teacher's last
        							// and first name and the subject name, followed by a blank
        							// line.
        							if(actualP.getPlan()[j][i].getSubjectTeacher() == actEmployee) {	
            							if(actEmployee.getEmployeeIll()) {
                							textP += "Klasse: " + actualP.getTimeTableID() + ", " + 
                							actualP.getTimeAndDay(j, i) + "  -  " + 
                							actualP.getPlanLesson(j, i).getSubjectTeacher().getEmployeeLastname() + ", " 
                							+ actualP.getPlanLesson(j, i).getSubjectTeacher().getEmployeeFirstname() + ", "  
                							+ actualP.getPlanLesson(j, i).getSubject().getSubjectName() + "\n" + "\n"; 
                						}               							
        							}

        						}
        						
        					}catch (NullPointerException npe) {
                            }
	        			}
	        		}
	        	
	        	}
				
				planText.scrollRectToVisible(new Rectangle(0,0,850,500));
				planText.setText(textP);
				
				// Wrapping the pane in a JScrollPane lets a long list scroll inside the fixed 850
				// by 500 container.
				JScrollPane scrollPane = new JScrollPane(planText); 
				
				container.add(scrollPane);

				form.add(container);
				fs.setComponent(form);
			}
		});
	}
	
	
}
