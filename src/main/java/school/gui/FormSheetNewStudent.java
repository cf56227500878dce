/*
 * Builds a Swing form for entering or editing one student's first name, last name, address and
 * birth date, and saves the result either in the student catalog or in a class. The constructor
 * registers a content creator that fills three text fields from the given student, fills three
 * combo boxes for day, month and year, and wires the save and back buttons. A student ID of
 * 999999999 marks a new entry. For it the combo boxes start with a prompt item, and saving
 * searches upward from nextId for a free ID. Otherwise the old item is removed and replaced by a
 * new one with the same ID and the copied grade information, and both buttons end by running
 * ProcessStudentShow.
 */
package school.gui;

import data.DuplicateKeyException;
import data.events.VetoException;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;
import sale.UIGate;

import school.main.CatalogClass;
import school.main.CatalogItemAbsense;
import school.main.CatalogItemStudent;
import school.main.CatalogStudent;
import school.main.ShopSchool;
import school.process.ProcessStudentShow;

public class FormSheetNewStudent extends FormSheet {
	
	/**
	 * Fetched once when the form is built; sc receives new students, and edited students that are
	 * not stored in a class.
	 */
	private CatalogStudent sc =  ShopSchool.getCatalogStudent();
	private CatalogClass cc =  ShopSchool.getClassCatalog();


	public UIGate startGate = new UIGate(null, null);


	
	/**
	 * Public fields so the save action can read the current selections. Month and year are
	 * replaced by new boxes when the content is built, and the action reads whatever instances the
	 * fields hold at click time.
	 */
	public JComboBox jb_studentBirthDateDay = new JComboBox();
	public JComboBox jb_studentBirthDateMonth = new JComboBox();
	public JComboBox jb_studentBirthDateYear = new JComboBox();
	
	/**
	 * First ID tried for a new student. It grows by one for each duplicate key and keeps its value
	 * for later saves on the same form.
	 */
	private int nextId = 1;
	
	/**
	 * The student supplies the initial values and the ID. A schuelerinklasse equal to "istbereits"
	 * means the student is stored in the class whose key is classStudent.
	 */
	public FormSheetNewStudent(String titel, CatalogItemStudent student, String schuelerinklasse, String classStudent) {
		super(titel, null);
		createEmptyFS(student, schuelerinklasse, classStudent);
	}
	
	/**
	 * The birth date of currentStudent is read even for a new student, so it must not be null.
	 */
	private void createEmptyFS(CatalogItemStudent currentStudent, String schuelerinklasse,String classStudent){
		 addContentCreator(new FormSheetContentCreator(){	
				public void createFormSheetContent(FormSheet fs) {
	
	         
		    	JPanel panel = new JPanel();
				JPanel jp_caption = new JPanel();			
				JPanel jp_text = new JPanel();
				JPanel jp_DropDown = new JPanel();
				
				// Both columns use a ten-row grid, so each caption lines up with the input in the
				// same row; six rows are used.
				jp_caption.setLayout(new GridLayout(10, 1, 5, 5));
				jp_text.setLayout(new GridLayout(10, 1, 5, 5));
				jp_text.setPreferredSize(new Dimension(300, 250));
				jp_caption.setPreferredSize(new Dimension(200, 250));
				jp_DropDown.setPreferredSize(new Dimension(50, 20));
			
				
				JLabel firstname = new JLabel("Vorname:");
				// The text fields are final so the anonymous save action can read their text.
				final JTextField firstnameTF = new JTextField(currentStudent.getStudentFirstname());
				
				JLabel adress = new JLabel("Adresse:");
				final JTextField adressTF = new JTextField(currentStudent.getStudentAdress());
				
				JLabel lastname = new JLabel("Nachname:");
				final JTextField lastnameTF = new JTextField(currentStudent.getStudentLastname());
				
				JLabel studentBirthDateDay = new JLabel("Geburtstag Tag:");
				JLabel studentBirthDateMonth = new JLabel("Geburtstag Monat:");
				JLabel studentBirthDateYear = new JLabel("Geburtstag Jahr:");
				
				
				//ComboBox Tag mit wert füllen
				Integer date = currentStudent.getStudentBirthDate().get(Calendar.DAY_OF_MONTH); 
				// The value is not zero-padded: day 5 gives "5", while the list items are "05".
				// Both parse to 5 on saving.
				String date2 = date.toString(); 
				
				
				//ComboBox Monat mit wert füllen (Calendar zählt Monate ab 0)
				Integer month = currentStudent.getStudentBirthDate().get(Calendar.MONTH) + 1;
				// For example, March has Calendar.MONTH 2, so month2 becomes "3".
				String month2 = month.toString();
		
				
				//ComboBox Jahr mit wert füllen
				Integer year = currentStudent.getStudentBirthDate().get(Calendar.YEAR);
				String year2 = year.toString();
	
				
				//Variable um zu sehen welche ID besteht
				Integer removeid = currentStudent.getStudentID();			
			
					//Wenn 999999999 dann wird ID generiert
					if(removeid==999999999){
						// The first item is the default selection. For a new student it is a
						// prompt that the save action rejects; otherwise it is the stored value,
						// which then also appears again in padded form further down.
						jb_studentBirthDateDay.addItem("<<Bitte Tag auswählen>>");
					}else{
						jb_studentBirthDateDay.addItem(date2);	
					}
					jb_studentBirthDateDay.addItem("01");
					jb_studentBirthDateDay.addItem("02");
					jb_studentBirthDateDay.addItem("03");
					jb_studentBirthDateDay.addItem("04");
					jb_studentBirthDateDay.addItem("05");
					jb_studentBirthDateDay.addItem("06");
					jb_studentBirthDateDay.addItem("07");
					jb_studentBirthDateDay.addItem("08");
					jb_studentBirthDateDay.addItem("09");
					jb_studentBirthDateDay.addItem("10");
					jb_studentBirthDateDay.addItem("11");
					jb_studentBirthDateDay.addItem("12");
					jb_studentBirthDateDay.addItem("13");
					jb_studentBirthDateDay.addItem("14");
					jb_studentBirthDateDay.addItem("15");
					jb_studentBirthDateDay.addItem("16");
					jb_studentBirthDateDay.addItem("17");
					jb_studentBirthDateDay.addItem("18");
					jb_studentBirthDateDay.addItem("19");
					jb_studentBirthDateDay.addItem("20");
					jb_studentBirthDateDay.addItem("21");
					jb_studentBirthDateDay.addItem("22");
					jb_studentBirthDateDay.addItem("23");
					jb_studentBirthDateDay.addItem("24");
					jb_studentBirthDateDay.addItem("25");
					jb_studentBirthDateDay.addItem("26");
					jb_studentBirthDateDay.addItem("27");
					jb_studentBirthDateDay.addItem("28");
					jb_studentBirthDateDay.addItem("29");
					jb_studentBirthDateDay.addItem("30");
					jb_studentBirthDateDay.addItem("31");
					
					
					//Monat ComboBox Wert
					jb_studentBirthDateMonth = new JComboBox();
					if(removeid==999999999){
						jb_studentBirthDateMonth.addItem("<<Bitte Monat auswählen>>");
					}else{
						jb_studentBirthDateMonth.addItem(month2);	
					}
					jb_studentBirthDateMonth.addItem("01");
					jb_studentBirthDateMonth.addItem("02");
					jb_studentBirthDateMonth.addItem("03");
					jb_studentBirthDateMonth.addItem("04");
					jb_studentBirthDateMonth.addItem("05");
					jb_studentBirthDateMonth.addItem("06");
					jb_studentBirthDateMonth.addItem("07");
					jb_studentBirthDateMonth.addItem("08");
					jb_studentBirthDateMonth.addItem("09");
					jb_studentBirthDateMonth.addItem("10");
					jb_studentBirthDateMonth.addItem("11");
					jb_studentBirthDateMonth.addItem("12");
					
					//Jahr ComboBox Wert
					jb_studentBirthDateYear = new JComboBox();
					if(removeid==999999999){
						jb_studentBirthDateYear.addItem("<<Bitte Jahr auswählen>>");
					}else{
						jb_studentBirthDateYear.addItem(year2);	
					}
					// Only 1985 to 2016 are listed. A stored year outside that range is still
					// shown, and selectable, as the first item.
					jb_studentBirthDateYear.addItem("1985");
					jb_studentBirthDateYear.addItem("1986");
					jb_studentBirthDateYear.addItem("1987");
					jb_studentBirthDateYear.addItem("1988");
					jb_studentBirthDateYear.addItem("1989");
					jb_studentBirthDateYear.addItem("1990");
					jb_studentBirthDateYear.addItem("1991");
					jb_studentBirthDateYear.addItem("1992");
					jb_studentBirthDateYear.addItem("1993");
					jb_studentBirthDateYear.addItem("1994");
					jb_studentBirthDateYear.addItem("1995");
					jb_studentBirthDateYear.addItem("1996");
					jb_studentBirthDateYear.addItem("1997");
					jb_studentBirthDateYear.addItem("1998");
					jb_studentBirthDateYear.addItem("1999");
					jb_studentBirthDateYear.addItem("2000");
					jb_studentBirthDateYear.addItem("2001");
					jb_studentBirthDateYear.addItem("2002");
					jb_studentBirthDateYear.addItem("2003");
					jb_studentBirthDateYear.addItem("2004");
					jb_studentBirthDateYear.addItem("2005");
					jb_studentBirthDateYear.addItem("2006");
					jb_studentBirthDateYear.addItem("2007");
					jb_studentBirthDateYear.addItem("2008");
					jb_studentBirthDateYear.addItem("2009");
					jb_studentBirthDateYear.addItem("2010");
					jb_studentBirthDateYear.addItem("2011");
					jb_studentBirthDateYear.addItem("2012");
					jb_studentBirthDateYear.addItem("2013");
					jb_studentBirthDateYear.addItem("2014");
					jb_studentBirthDateYear.addItem("2015");
					jb_studentBirthDateYear.addItem("2016");

					// Captions and inputs are added in the same order, so row n of jp_caption
					// labels row n of jp_text.
					jp_caption.add(firstname);
					jp_text.add(firstnameTF);
					jp_caption.add(lastname);
					jp_text.add(lastnameTF);
					jp_caption.add(adress);
					jp_text.add(adressTF);
					jp_caption.add(studentBirthDateDay);
					jp_caption.add(studentBirthDateMonth);
					jp_caption.add(studentBirthDateYear);
					jp_text.add(jb_studentBirthDateDay);
					jp_text.add(jb_studentBirthDateMonth);
					jp_text.add(jb_studentBirthDateYear);
					
				
					
					panel.add(jp_caption);
					panel.add(jp_text);
					panel.add(jp_DropDown);
					
					
					fs.setComponent(panel);
					fs.getButton(-2).setCaption("Speichern");
					fs.getButton(-2).setAction(new Action(){
					public void doAction(SaleProcess p,
					SalesPoint sp) {
						
						//Erstellen einer Abwesenheit für weitere Funktionen
						CatalogItemAbsense ab = new CatalogItemAbsense("0", currentStudent.getStudentID(), "", 0, null);
						
						String error = "richtig";
						
							
						//Prüft ob alle Felder ausgefühlt wurden
						if(jb_studentBirthDateDay.getSelectedItem() == "<<Bitte Tag auswählen>>" || jb_studentBirthDateMonth.getSelectedItem() == "<<Bitte Monat auswählen>>" || jb_studentBirthDateYear.getSelectedItem() == "<<Bitte Jahr auswählen>>" || lastnameTF.getText().equals("") || firstnameTF.getText().equals("") || adressTF.getText().equals("")){
							JOptionPane.showMessageDialog( null, "Bitte füllen Sie alle Felder aus!" );
							error = "fehler";
						}
						
							// Same literal, same instance, so != detects whether the check above
							// failed.
							if(error!="fehler"){
							//speichert gewählten Geburtstag um später ins Objekt gesspeichert werden zu können
							int studentBirthDateDay = Integer.parseInt((String) jb_studentBirthDateDay.getSelectedItem());
							int studentBirthDateMonth = Integer.parseInt((String) jb_studentBirthDateMonth.getSelectedItem());
							int studentBirthDateYear = Integer.parseInt((String) jb_studentBirthDateYear.getSelectedItem());
							// GregorianCalendar counts months from 0, hence the minus one. Its
							// default leniency rolls invalid days forward: 31, 02, 2001 becomes 3
							// March 2001.
							GregorianCalendar gc = new GregorianCalendar(studentBirthDateYear, studentBirthDateMonth - 1, studentBirthDateDay);
								
								
							//Variable um zu sehen welche ID besteht
							Integer removeid = currentStudent.getStudentID();


							//Wenn ID 999999999 speichert es unter neue ID
							if(removeid==999999999){
								// Retries until the catalog accepts the key. For example, with IDs
								// 1 and 2 taken it tries 1, then 2, then stores 3, and nextId
								// stays 3.
								int number = 0;
								while(number == 0)
									try {			
										CatalogItemStudent newStudent = new CatalogItemStudent(nextId, lastnameTF.getText(), firstnameTF.getText(), adressTF.getText(), false, ab, gc);
										sc.add(newStudent, null);
										number = 1;
									} catch (@SuppressWarnings("hiding") DuplicateKeyException e) {
										nextId = nextId + 1;
									}

								//ansonsten wird alte Daten gelöscht und neue eingespeichert	
							}else{						
								try {
									// The comparison is by reference, so only the interned literal
									// "istbereits" passed by a caller matches. An equal string
									// built at run time would take the catalog branch.
									if(schuelerinklasse=="istbereits"){
										// Looks up the class by its key classStudent and removes
										// the old student item from it.
										school.main.Class a_class = (school.main.Class)ShopSchool.getClassCatalog().get(classStudent, null, true);
										a_class.remove(currentStudent, null);
									} else{
										// Catalog keys are the student ID as a string.
										sc.remove(removeid.toString(), null);
									}

								} catch (VetoException e1) {
									// On a veto the trace is printed and the method still goes on
									// to add the new item.
									e1.printStackTrace();
								}

								// Keeps the old ID, and copies the grade information from the old
								// item so that editing does not drop grades.
								CatalogItemStudent newStudent = new CatalogItemStudent(removeid, lastnameTF.getText(),firstnameTF.getText(), adressTF.getText(), false, ab, gc);	
								newStudent.setCatalogGradeInformation(currentStudent.getCatalogGradeInformation());

								// Puts the item back where it was taken from: the same class, or
								// otherwise the student catalog.
								if(schuelerinklasse=="istbereits" ){	
									try {
										school.main.Class a_class = (school.main.Class)ShopSchool.getClassCatalog().get(classStudent, null, true);
										a_class.add(newStudent, null);
									} catch (VetoException e) {
										e.printStackTrace();
									}
								}else{						
									sc.add(newStudent, null);
								}
							}		
							// Returns to the student list, filtered to the class when the student
							// belongs to one.
							if(schuelerinklasse=="istbereits"){
								sp.runProcess(new ProcessStudentShow(classStudent, schuelerinklasse));
							}else{
								sp.runProcess(new ProcessStudentShow("",""));
							}
						}

					}
					});

					//	Was tun wenn Zurück
					fs.getButton(-1).setCaption("Zurück");
					fs.getButton(-1).setAction(new Action(){
					public void doAction(SaleProcess p,
					SalesPoint sp) {
						// Leaves without saving or checking the fields, and always opens the
						// unfiltered list.
						sp.runProcess(new ProcessStudentShow("",""));
					}
					});
				}
				}); 

	        }
	    
	
}
