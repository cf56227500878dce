/*
 * Builds the grade sheet for one student and one subject, shown as an editable table of that
 * subject's grade items with a subject selector, the student's name and the grade average. The
 * constructor picks the subject catalog and registers a content creator. When the sheet is built,
 * that creator finds the student's class, checks the class timetable to see whether the active
 * user teaches the subject there, and uses that result to decide cell editability and which
 * buttons appear. Edits, subject changes and buttons start new sale processes that rebuild the
 * view.
 */
package school.gui;

import data.events.VetoException;
import data.ooimpl.CatalogImpl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;
import sale.Shop;

import school.main.CatalogGradeInformation;
import school.main.CatalogItemGrade;
import school.main.CatalogItemStudent;
import school.main.SchoolUser;
import school.main.ShopSchool;
import school.main.TimeTable;
import school.process.ProcessStudentShow;
import school.process.ProcessStudentShowGrades;

public class FormSheetGrades extends FormSheet {
	
	/**
	 * Grade items of the chosen subject; every table row, edit, deletion and selection resolves
	 * through this catalog's key order.
	 */
	private CatalogImpl show_catalog;
	private JTable table = null;
	/**
	 * Resolved once at construction from the current sales point and its current process.
	 */
	public SchoolUser activeUser = (SchoolUser) (Shop.getTheShop().getCurrentSalesPoint().getCurrentUser(Shop.getTheShop().getCurrentSalesPoint().getCurrentProcess()));
	public ArrayList<String> head = new ArrayList<String>(Arrays.asList(new String[]{"Datum", "Note", "Gewicht", "Gesetzt", "Bemerkung"}));
	public CatalogItemStudent studsel;
	public String subj;
	protected JComboBox jb_subject = new JComboBox();
	private String cla = new String();
	private String clasearch = new String();
	/**
	 * Set to "ja" only when the timetable scan finds the active user teaching subj in the
	 * student's class; otherwise it stays null and the table is read-only.
	 */
	private String employeeisteacherfromclass;
	
	public FormSheetGrades(CatalogItemStudent studentSelected, String subject) {
		super("*** Notenliste ***", null);
		studsel = studentSelected;
		// When the caller passes the "1" literal, the first subject key of the student's grade
		// information replaces it.
		if(subject == "1"){
			subject = (studentSelected.getCatalogGradeInformation().keySet(null).toArray())[0].toString();
		}
		subj = subject;
		show_catalog = studentSelected.getCatalogGradeInformation().getCatalogSubjectGrade(subject);
		createTable();
	}
	
	private void createTable() {
		addContentCreator(new FormSheetContentCreator() {
			
			@Override
			public void createFormSheetContent(FormSheet fs) {
				
				
				// Finds the class whose members include the student; if several match, the last
				// one wins, and its name is the timetable key below.
				Iterator studentsearch =  ShopSchool.getClassCatalog().iterator(null,true);
				while(studentsearch.hasNext()){
					school.main.Class classe = (school.main.Class) studentsearch.next();
					if(classe.contains(studsel.getName(),null )){
						 	clasearch = classe.getName();
						}
					}					
				TimeTable actualP = null;
				try {
					actualP = (TimeTable) ShopSchool.getCatalogTimeTable().get(clasearch, null, true);
				} catch (VetoException e1) {
					e1.printStackTrace();
				}
					// the active user may edit grades if he teaches this subject in the student's class
					for (int day = 0; day < 5; day++) {
						for (int hour = 0; hour < 7; hour++) {
							try {
							if(actualP.getPlan()[day][hour].getSubject().getSubjectName().equals(subj) && actualP.getPlan()[day][hour].getSubjectTeacher() == activeUser.getEmployee()){
								 employeeisteacherfromclass = "ja";
								 day = 5;
								 hour = 7;
								}
							} catch(NullPointerException e){
								
								}
							
								
							}
					}
					
				TableModel t_model = new AbstractTableModel() {
					public String getColumnName(int col) {
						return (String)head.toArray()[col];
					}
					
					public int getColumnCount() {
						return head.size();
					}
					
					public int getRowCount() {
						return show_catalog.size(null);
					}
					
					public Object getValueAt(int row, int col) {
						// Row n shows the n-th key of the catalog key set, so row order follows
						// the key set's iteration order, also used by choosenEntry.
						String key = (String) (show_catalog.keySet(null)).toArray()[row];
						return getTableData(key, col);
					}
					
					// Date is never editable, and a test's weight cell (shown as "Test (1)") is
					// fixed. Every other cell is editable only for a teacher of this subject in
					// the class.
					public boolean isCellEditable(int rowIndex, int columnIndex){
						if(columnIndex == 0){return false;}
						if(columnIndex == 2){if(getValueAt(rowIndex,columnIndex) == "Test (1)"){return false;}}
						
						if(employeeisteacherfromclass == "ja"){
						return true;
						}
						else{return false;}
						}
						
					public void setValueAt(Object aValue, int rowIndex, int columnIndex){
							
								String gradeitem = (show_catalog.keySet(null)).toArray()[rowIndex].toString();
								try {
									CatalogItemGrade gradeToEdit = (CatalogItemGrade) show_catalog.get(gradeitem, null, true);
									// Out-of-range or non-numeric values are dropped silently:
									// grades must be 1 to 6 and weights 1 to 4, so typing "7" as a
									// grade leaves the old grade in place.
									String wert = aValue.toString();
										if(columnIndex == 0) 
											gradeToEdit.setDate((GregorianCalendar) aValue);
										try{
											if(columnIndex == 1)
												if((Integer.valueOf(aValue.toString()).intValue() <= 6) && (Integer.valueOf(aValue.toString()).intValue() >= 1) )
													gradeToEdit.setGrade(Integer.valueOf(aValue.toString()));
										} catch(NumberFormatException e){}
										try{
											if(columnIndex == 2)
												if((Integer.valueOf(aValue.toString()).intValue() <= 4) && (Integer.valueOf(aValue.toString()).intValue() >= 1) )
													gradeToEdit.setQuantifier(Integer.valueOf(aValue.toString()));
										} catch(NumberFormatException ve){gradeToEdit.setQuantifier(gradeToEdit.getQuantifier());}
										// Only "ja" or "nein", in any case, change the set flag;
										// other text keeps the current value.
										if(columnIndex == 3){
											if(wert.equalsIgnoreCase("ja"))
												gradeToEdit.setGradeSet(true);
											else if (wert.equalsIgnoreCase("nein"))
												gradeToEdit.setGradeSet(false);
											else
												gradeToEdit.setGradeSet(gradeToEdit.getGradeSet());}
										if(columnIndex == 4)
											gradeToEdit.setReason((String)aValue);
										// Any edit reruns the grade process for the selected
										// subject, which rebuilds the sheet so the average label
										// picks up the new values.
										String subject = jb_subject.getSelectedItem().toString();
										ShopSchool.getTheShop().getCurrentSalesPoint().runProcess(new ProcessStudentShowGrades(studsel,subject));
									
								} catch (VetoException e) {
								}
						}
					
				};
				
				table = new JTable(t_model);
				table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				// Preselects the first row so a delete has a selection; delete itself checks the
				// row count, since an empty table has no row to select.
				table.changeSelection(0, 0, false, true);
				table.setAutoscrolls(true);
				JScrollPane jsc_t = new JScrollPane(table);
				jsc_t.setPreferredSize(new Dimension(800,460));
				jsc_t.setAutoscrolls(true);
				final JPanel jp_tabelle = new JPanel();
				JPanel jp_tabup = new JPanel();
				jb_subject.setSize(new Dimension(100,20));
				jb_subject.setPreferredSize(new Dimension(100,20));
				jb_subject.setBackground(Color.white);
				
				CatalogGradeInformation catalogs = studsel.getCatalogGradeInformation();
				for(int i = 0; i < catalogs.size(null); i++) {
					jb_subject.addItem((catalogs.keySet(null).toArray())[i]);
				}
				
				int count = 0;
				// The loop has no bound, so subj must be one of the subject keys added above, or
				// getItemAt runs past the list.
				while(!jb_subject.getItemAt(count).toString().equals(subj)) {
					count++;
				}
				jb_subject.setSelectedItem(jb_subject.getItemAt(count));
				
					// Added after the initial selection is set, so choosing the starting subject
					// does not start a process.
					jb_subject.addActionListener(new ActionListener() {

						public void actionPerformed(ActionEvent e) {
							String subject = ((JComboBox) e.getSource()).getSelectedItem().toString();
							ShopSchool.getTheShop().getCurrentSalesPoint().runProcess(new ProcessStudentShowGrades(studsel,subject));
						}
					});
				
				
				JLabel jl1 = new JLabel("Schüler:");
				JLabel jl1b = new JLabel(studsel.getStudentLastname() + ", " + studsel.getStudentFirstname());
				JLabel jl2 = new JLabel("Fach:");
				JLabel jl3 = new JLabel("Durchschnitt:");
				// Computed once while building; it only changes when the sheet is rebuilt.
				JLabel jl3b = new JLabel(studsel.getGradeCut(jb_subject.getSelectedItem().toString()) + "");
				jp_tabup.setLayout(new GridLayout(1,3,40,20));
				JPanel jp_1 = new JPanel();
				jp_1.setPreferredSize(new Dimension(220,0));
				JPanel jp_2 = new JPanel();
				JPanel jp_3 = new JPanel();
				
				jp_1.setBorder(new EtchedBorder());
				jp_2.setBorder(new EtchedBorder());
				jp_3.setBorder(new EtchedBorder());
				
	
				jp_1.add(jl1);
				jp_1.add(jl1b);
				
				jp_2.add(jl3);
				jp_2.add(jl3b);
				
				jp_3.add(jl2);
				jp_3.add(jb_subject);
				
				jp_tabup.add(jp_1);
				jp_tabup.add(jp_3);
				jp_tabup.add(jp_2);
				
				jp_tabelle.add(jp_tabup);
				jp_tabelle.add(jsc_t);
				
				fs.setComponent(jp_tabelle);
				
				fs.removeAllButtons();
				// Button ids are handed out in order. For example, a teacher of the class with
				// rights 2 gets delete=1, add=2, back=3, while rights of 3 or more give only
				// back=1.
				int n = 1;
				if(employeeisteacherfromclass == "ja" && activeUser.getRights() < 3){
				fs.addButton(new FormSheet.FormButton("Note löschen", n++, new Action() {
					public void doAction(SaleProcess p, SalesPoint sp) {
						if(table.getRowCount() > 0){
					    	((ProcessStudentShowGrades) p).delGradeItem(choosenEntry(), show_catalog, studsel); //loescht gewaehlten Eintrag
					    }
						
					}
					
				}));
				}
			// Adding is allowed for any user with rights below 3, even one who does not teach this
			// subject in the class.
			if(activeUser.getRights() < 3){
				fs.addButton(new FormSheet.FormButton("Note hinzufügen", n++, new Action() {
					public void doAction(SaleProcess p, SalesPoint sp) {
						((ProcessStudentShowGrades) p).addGradeItem(studsel);
						
					}
					
				}));}	
			
			// Repeats the class search so the back button can return to the student's class list.
			Iterator classiter =  ShopSchool.getClassCatalog().iterator(null,true);
			// "55555" marks a student that belongs to no class
			cla = "55555";
			while(classiter.hasNext()){
				school.main.Class classe = (school.main.Class) classiter.next();
				if(classe.contains(studsel.getName(),null )){
					 	cla = classe.getName();
					}
				}
			// A student with no class returns to the list opened with an empty class name.
			fs.addButton(new FormSheet.FormButton("Zurück", n++, new Action() {
				public void doAction(SaleProcess p, SalesPoint sp) {
					if(cla == "55555"){
						cla = "";
						sp.runProcess(new ProcessStudentShow("", ""));
						
					}else{
					sp.runProcess(new ProcessStudentShow(cla, ""));} //set value to Klassenliste view
				}
				
			}));
			}
			});
		}

		/**
		 * Maps a grade item to the five column values in the order of head. For a test, the weight
		 * column shows "Test (1)" instead of the quantifier, and the set flag is shown as "Ja" or
		 * "Nein".
		 */
		public Object getShowData(Object object, int nIdx) {
			CatalogItemGrade g = (CatalogItemGrade) object;
			switch(nIdx) {
				case 0:	return g.getDate();
				case 1:	return g.getGrade();
				case 2: if ("Test".equals(g.getType())) {return "Test (1)";} else {return g.getQuantifier();}
				case 3:	if(g.getGradeSet()){return "Ja";} else if(!g.getGradeSet()){return "Nein";}
				case 4:	return g.getReason();
				default: return null;
			}
		}
		
		/**
		 * Looks up the grade by key and formats the column; a veto on lookup shows an empty cell.
		 */
		private Object getTableData(String key, int col) {
			try {
				Object object = show_catalog.get(key,null,false);
				return getShowData(object, col);
			} catch (VetoException ve) {
				return null;
			}
		}
		
		/**
		 * Turns the selected row into its catalog key using the same key order as the table model.
		 */
		private String choosenEntry() {
			return (String) show_catalog.keySet(null).toArray()[table.getSelectedRow()];
		}
		
		
	}
