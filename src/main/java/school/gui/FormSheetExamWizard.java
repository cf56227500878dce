/*
 * Builds a two-page exam wizard on a sale-framework FormSheet. The no-argument constructor shows a
 * page for choosing class, subject, exam type, weight, "set" flag and comment, and its "Weiter"
 * button starts a ProcessAddExam with those choices and student index 0. The seven-argument
 * constructor takes the same choices plus a student index, looks that student up in the class
 * catalog and shows a grading page for that one student. Its buttons either store a grade and run
 * ProcessAddExam again with the next index, or return to ProcessSchool after the last student. The
 * choices travel between pages only as constructor arguments, which are kept in the set* fields.
 */
package school.gui;

import data.events.VetoException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;
import sale.Shop;

import school.main.CatalogItemGrade;
import school.main.CatalogItemStudent;
import school.main.Class;
import school.main.SchoolUser;
import school.main.ShopSchool;
import school.main.TimeTable;
import school.process.ProcessAddExam;
import school.process.ProcessSchool;

public class FormSheetExamWizard extends FormSheet {

	
	private JTextField fieldSpare = new JTextField();
	private JTextField fieldComment = new JTextField();
	/**
	 * Used on both pages: it lists class names on the first page and the grades "1" to "6" on the
	 * second, where getGrade parses its selection.
	 */
	private JComboBox boxClass = new JComboBox();
	private JComboBox boxSubject = new JComboBox();
	private JComboBox boxWeight = new JComboBox();
	private JComboBox boxType = new JComboBox();
	private JComboBox boxSet = new JComboBox();
	/**
	 * Enabled only while the type is "Klassenarbeit"; if it is ticked when "Weiter" is pressed,
	 * the chosen weight is also written onto existing class-test grades.
	 */
	JCheckBox checkForAll = new JCheckBox("", false);
	
	protected String selectedclass;
	/**
	 * These fields hold the first-page choices passed into the seven-argument constructor; on the
	 * second page the getters read them instead of the widgets, except for the grade and the
	 * comment.
	 */
	protected String setSubject;
	protected String setClass;
	protected String setComment;
	protected String setType;
	protected boolean setGradeSet;
	protected Integer setQuantifier;
	
	
	
	/**
	 * Evaluated once, when the form is created, from the user of the current sales point's current
	 * process; the cast throws if that user is not a SchoolUser. Both the class and subject lists
	 * are filtered by this user.
	 */
	public SchoolUser activeUser = (SchoolUser)Shop.getTheShop().getCurrentSalesPoint().getCurrentUser(Shop.getTheShop().getCurrentSalesPoint().getCurrentProcess());
	public CatalogItemStudent studsel;
	
	protected CatalogItemStudent stud;
	/**
	 * Zero-based position of the current student in the class's key set.
	 */
	protected Integer studcount;
	
	public String subj;
	
	
	
// Konstruktor für FormSheetExamWizard
	
	public FormSheetExamWizard() {
		super("*** Prüfung hinzufügen ***", null);
	firstWindow(); 
	}
	
	/**
	 * The index picks the student by position in the array made from the class catalog's key set,
	 * so the order of students follows that set's iteration order. If the lookup is vetoed, stud
	 * stays unset.
	 */
	public FormSheetExamWizard(String subject, String selclass, Integer quant, boolean set, String typ, String comment, Integer scount) {
		super("*** Noten verteilen ***", null);
		this.setSetClass(selclass);
		this.setSetSubject(subject);
		this.setSetQuantifier(quant);
		this.setStudCount(scount);
		this.setSetGradeSet(set);
		this.setSetComment(comment);
		this.setSetType(typ);
		
		Class a_class = new Class("", null, null);
		
		try { 
			a_class = (Class) ShopSchool.getClassCatalog().get(this.getSetClass(), null, true);
			
			// Example: scount 2 takes the third key of the class and loads that student entry.
			String studi = a_class.keySet(null).toArray()[this.getStudCount()].toString();
			this.setStud((CatalogItemStudent) a_class.get(studi,null, true));
			
		} catch (VetoException e) {
		}
		// Registered after stud is set, because the content creator reads getStud() when it builds
		// the labels.
		secondWindow(); 
	}
	
	
	
	
	// Hier sind die beiden Seiten definiert. Zunaechst erfolgt die Eintragung von Fach und Klasse, die Daten werden spaeter in den Pruefungswizard uebergeben.
	// Spaeter werden die Noten verteilt.

// Hier erfolgt die Rueckgabe von Fach und Klasse
	
	public void firstWindow () {
	addContentCreator(new FormSheetContentCreator() {
		   public void createFormSheetContent(final FormSheet fs) {


			JPanel form = new JPanel();
			JPanel jp_caption = new JPanel();
			JPanel jp_text = new JPanel();
			
			jp_caption.setLayout(new GridLayout(10,1,5,5));
			jp_text.setLayout(new GridLayout(10,1,5,5));
			
			jp_text.setPreferredSize(new Dimension(150,250));
			jp_caption.setPreferredSize(new Dimension(100,250));
			
			
		
			JLabel lblClass = new JLabel("Klasse:");
			JLabel lblSubject = new JLabel("Fach:");
			JLabel lblType = new JLabel("Typ:");
			JLabel lblWeight = new JLabel("Gewicht:");
			JLabel lblSet = new JLabel("Gesetzt:");
			JLabel lblComment = new JLabel("Bemerkung:");
			JLabel lblTakeOver = new JLabel("Übernehmen?");
			checkForAll.setText("Ja, für alle");
			checkForAll.setToolTipText("Soll das Gewicht für alle vorherigen Klassenarbeiten übernommen werden?");
			checkForAll.setEnabled(false);
			checkForAll.setSelected(true);
			
			boxSet.addItem("Ja");
			boxSet.addItem("Nein");
			
			boxType.addItem("Test");
			boxType.addItem("Klassenarbeit");
			
			boxWeight.addItem("1");
			boxWeight.addItem("2");
			boxWeight.addItem("3");
			boxWeight.addItem("4");
			boxWeight.setEnabled(false);
				
			
			boxClass.setBackground(Color.white);
			fieldSpare.setBackground(Color.white);
			boxSubject.setBackground(Color.white);
			boxSet.setBackground(Color.white);
			boxType.setBackground(Color.white);
			boxWeight.setBackground(Color.white);
			
			TimeTable tTable = new TimeTable(null, null);
			
			int itemcount;
			int isIn;
		
		// Each timetable key is treated as a class name and is also used as the timetable's
		// catalog key.
		int size = ShopSchool.getCatalogTimeTable().keySet(null).size();
			
		// Hier werden alle Klassen in der Auswahlliste eingetragen, in denen der Benutzer unterrichtet
			for(int i = 0; i < size; i++) {
				String cla = ShopSchool.getCatalogTimeTable().keySet(null).toArray()[i].toString();
				
				try {
					tTable = (TimeTable)ShopSchool.getCatalogTimeTable().get(cla, null, true);
				} catch (VetoException e1) {
				}

				// Reset once per class, not once per slot, so after the class has been found in
				// the list it stays 1 for all its remaining slots.
				isIn = 0;
				
				// A plan has 5 days of 7 hours. An empty slot makes the chained getters throw
				// NullPointerException; the catch skips that slot.
				for(int day = 0; day < 5; day++) {
					for(int hour = 0; hour < 7; hour++) {

						try {
							String subject = tTable.getPlan()[day][hour].getSubject().getSubjectName();
							for(itemcount = 0; itemcount < (boxClass.getItemCount()); itemcount++) {
								if (boxClass.getItemAt(itemcount).toString().equals(cla)) {
									isIn = 1;
									
								}
							}
							// A class is added when any slot's subject matches one of the user's
							// first two employee subjects, whoever teaches that slot.
							// setSubjectBox instead checks the slot's teacher.
							if (isIn == 0 &&(activeUser.getEmployee().getEmployeeSub()[0].getSubjectName().equals(subject) || activeUser.getEmployee().getEmployeeSub()[1].getSubjectName().equals(subject))) {
								boxClass.addItem(tTable.getName());
							}
						} catch (NullPointerException e) {
						}
					}
				}
		}
		
		
		// Hier werden alle Faecher in der Auswahlliste eingetragen, die der Benutzer in der ausgewaehlten Klassen unterrichtet	
		setSubjectBox();
		
		// Refills the subject list each time a different class is chosen.
		boxClass.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	setSubjectBox();
	            }});
		
		// "Test" forces the weight back to index 0 ("1") and locks both the weight box and the
		// checkbox; "Klassenarbeit" unlocks both.
		boxType.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	String gtyp = boxType.getSelectedItem().toString();
		   			if (gtyp == "Test") {
		   				boxWeight.setSelectedIndex(0);
		   				boxWeight.setEnabled(false);
		   				checkForAll.setEnabled(false);
		   			}
		   			if (gtyp == "Klassenarbeit" ) {
		   				boxWeight.setEnabled(true);
		   				checkForAll.setEnabled(true);
		   			}
	            }});
			
		jp_caption.add(lblClass);
		jp_text.add(boxClass);
		jp_caption.add(lblSubject);
		jp_text.add(boxSubject);
		jp_caption.add(lblType);
		jp_text.add(boxType);
		jp_caption.add(lblWeight);
		jp_text.add(boxWeight);
		jp_caption.add(lblTakeOver);
		jp_text.add(checkForAll);
		jp_caption.add(lblSet);
		jp_text.add(boxSet);
		jp_caption.add(lblComment);
		jp_text.add(fieldComment);
		
		
		
		form.add(jp_caption);
		form.add(jp_text);
		
	    fs.setComponent(form);
	    
		// Buttons
		fs.removeAllButtons();
		// n gives the buttons their consecutive ids, 1 and 2, in the order they are added.
		int n=1;
		fs.addButton(new FormButton("Weiter", n++, new Action() {
			@Override
			public void doAction(SaleProcess p, SalesPoint sp) {
			
			
			String gtyp = boxType.getSelectedItem().toString();
			
			// Runs before the process starts. Example: picking "Klassenarbeit", weight 3 and
			// keeping the box ticked sets every existing class-test grade of this subject in this
			// class to weight 3.
			if (gtyp == "Klassenarbeit" && getCheckBox()) {
				editGradeQuantifier(getTheClass(), getSubject(), getQuantifier());}
			
			// Grading starts at student index 0. Each later page is reached through a new
			// ProcessAddExam carrying the same choices.
			sp.runProcess(
				new ProcessAddExam(getSubject(),
				getTheClass(),
				getQuantifier(),
				getSet(),
				getType(),
				getComment(), 
				0));
			}
		}));
		
		fs.addButton(new FormButton("Zurück", n++, new Action() {
			@Override
			public void doAction(SaleProcess p, SalesPoint sp) {

				sp.runProcess(
					new ProcessSchool());
			}
		}));
	   
		
	   }
	});
	
	}
	
	
	/**
	 * Walks every student of the class. For students with a grade catalog for the subject, it sets
	 * the weight of each grade whose type is "Klassenarbeit"; tests keep their weight. If the
	 * class lookup is vetoed, it iterates the empty placeholder class instead.
	 */
	private void editGradeQuantifier (String cla, String subj, int quant) {
		
		Class a_class = new Class("", null, null);
		
		try { 
			a_class = (Class) ShopSchool.getClassCatalog().get(cla, null, true);
		} catch (VetoException e) {
		}
		
	
		Iterator iter = a_class.iterator(null, true);
		
		while( iter.hasNext()) {
			
			CatalogItemStudent student = (CatalogItemStudent) iter.next();
			
			if (student.getCatalogGradeInformation().contains(subj, null)) {
				Iterator gradecatiter = student.getCatalogGradeInformation().getCatalogSubjectGrade(subj).iterator(null, true);
				while( gradecatiter.hasNext()) {
					CatalogItemGrade grade = (CatalogItemGrade) gradecatiter.next();
					// The constant goes first, so a grade with a null type is skipped instead of
					// throwing.
					if ("Klassenarbeit".equals(grade.getType())) {
						grade.setQuantifier(quant);
					}
					
					
				}
				
				
			}
		}
	}
	
	
	
	/**
	 * Builds the grading page for the single student in stud.
	 */
	public void secondWindow () {
		addContentCreator(new FormSheetContentCreator() {
			   public void createFormSheetContent(final FormSheet fs) {


				JPanel form = new JPanel();
				JPanel jp_caption = new JPanel();
				JPanel jp_text = new JPanel();
				
				jp_caption.setLayout(new GridLayout(10,1,5,5));
				jp_text.setLayout(new GridLayout(10,1,5,5));
				
				jp_text.setPreferredSize(new Dimension(150,250));
				jp_caption.setPreferredSize(new Dimension(100,250));
				
				fieldSpare.setBackground(Color.white);
				
				boxClass.setBackground(Color.white);
				// The grade choices 1 to 6 are added to boxClass, which is then shown under
				// "Note:".
				boxClass.addItem("1");
				boxClass.addItem("2");
				boxClass.addItem("3");
				boxClass.addItem("4");
				boxClass.addItem("5");
				boxClass.addItem("6");
				
				JLabel lblStudentId = new JLabel("Schüler ID:");
				JLabel lblStudentIdValue = new JLabel(String.valueOf(getStud().getStudentID()));
				JLabel lblStudentName = new JLabel("Schüler Name:");
				JLabel lblStudentNameValue = new JLabel(getStud().getStudentLastname() + ", " 
				+ getStud().getStudentFirstname());
				JLabel lblGrade = new JLabel("Note:");
				JLabel lblComment = new JLabel("Bemerkung:");
				// Pre-filled with the comment from the first page. Edits here reach only this
				// student's grade, because getSetComment, not the field, is passed to the next
				// page.
				fieldComment.setText(getSetComment());
				
				jp_caption.add(lblStudentId);
				jp_text.add(lblStudentIdValue);
				jp_caption.add(lblStudentName);
				jp_text.add(lblStudentNameValue);
				jp_caption.add(lblGrade);
				jp_text.add(boxClass);
				jp_caption.add(lblComment);
				jp_text.add(fieldComment);
				
				
				
				form.add(jp_caption);
				form.add(jp_text);
				
			    fs.setComponent(form);
			    
			// Buttons
				fs.removeAllButtons();
				
				int n=1;
				// Moves on without writing a grade for this student.
				fs.addButton(new FormButton("Schüler überspringen", n++, new Action() {
					@Override
					public void doAction(SaleProcess p, SalesPoint sp) {
						Class a_class = new Class("", null, null);
						
						try { 
							a_class = (Class) ShopSchool.getClassCatalog().get(getSetClass(), null, true);
							// The two conditions are complementary, so exactly one process runs.
							// Example: a class of 25 and index 24 gives 24 + 1 == 25, which
							// returns to ProcessSchool; index 10 moves on to index 11.
							if (a_class.size(null) == getStudCount() + 1) {
							sp.runProcess(
								new ProcessSchool());
							}
							if (a_class.size(null) != getStudCount() + 1) {
								sp.runProcess(
									new ProcessAddExam(getSetSubject(),
									getSetClass(),
									getSetQuantifier(),
									getSetGradeSet(),
									getSetType(),
									getSetComment(), 
									getStudCount() + 1));
								}
							
						} catch (VetoException e) {
						}
						
							
					}
				}));
				
				fs.addButton(new FormButton("Speichern & Weiter", n++, new Action() {
					@Override
					public void doAction(SaleProcess p, SalesPoint sp) {
						
						// The grade and comment come from this page's widgets; subject, type,
						// weight and set flag come from the values carried over.
						stud.addGrade(getSetSubject(),getGrade(),getSetType(),
							getSetQuantifier(),getSetGradeSet(),getComment());
						
						
						Class a_class = new Class("", null, null);
						
						try { 
							a_class = (Class) ShopSchool.getClassCatalog().get(getSetClass(), null, true);
							if (a_class.size(null) == getStudCount() + 1) {
							sp.runProcess(
								new ProcessSchool());
							}
							if (a_class.size(null) != getStudCount() + 1) {
								sp.runProcess(
									new ProcessAddExam(getSetSubject(),
									getSetClass(),
									getSetQuantifier(),
									getSetGradeSet(),
									getSetType(),
									getSetComment(), 
									getStudCount() + 1));
								}
							
						} catch (VetoException e) {
						}
						
					}
				}));
				
				// Leaves the wizard without storing a grade for the current student.
				fs.addButton(new FormButton("Zurück", n++, new Action() {
					@Override
					public void doAction(SaleProcess p, SalesPoint sp) {

						sp.runProcess(
							new ProcessSchool());
					}
				}));
			   
			
			   }
			});
	}
	
	
	
	
	
	
	// Diese Methode erstellt individuelle Auswahllisten in Fenster 1 basierend auf den ausgewaehlten Klassen
	
	protected void setSubjectBox () {
		
		
		// The selected class name doubles as the key into the timetable catalog.
		String cla = boxClass.getSelectedItem().toString();
		
	
		boxSubject.removeAllItems();
		
		TimeTable tTable = new TimeTable(cla, null);
		
		try {
			tTable = (TimeTable)ShopSchool.getCatalogTimeTable().get(cla, null, true);
		} catch (VetoException e1) {
		} 
		
		int itemcount;
		int isIn;
		
		// Uses the same 5 by 7 scan as the class list. Slots with no subject or teacher are
		// skipped through the NullPointerException catch.
		for(int day = 0; day < 5; day++) {
			for(int hour = 0; hour < 7; hour++) {

				try {
					String subject = tTable.getPlan()[day][hour].getSubject().getSubjectName();
					isIn = 0;
					for(itemcount = 0; itemcount < (boxSubject.getItemCount()); itemcount++) {
						
						if (boxSubject.getItemAt(itemcount).toString().equals(subject)) {
							isIn = 1;
						}
					}
					// The teacher is compared by reference, so only slots whose teacher is the
					// same Employee object as the active user's add their subject.
					if (isIn == 0 && tTable.getPlan()[day][hour].getSubjectTeacher() == activeUser.getEmployee()) {
						boxSubject.addItem(tTable.getPlan()[day][hour].getSubject().getSubjectName());
					}
					
				} catch (NullPointerException e) {
				}
				
			}
		}
		
	}
	
	
	
	
	// Setter und Getter fuer FormSheetExamWizard
	
protected void setSetSubject (String subj) {
	this.setSubject = subj;
	}
protected String getSetSubject () {
	return this.setSubject;
	}

protected void setSetClass (String cla) {
	this.setClass = cla;
	}
protected String getSetClass () {
	return this.setClass;
	}

protected void setSetType (String typ) {
	this.setType = typ;
	}
protected String getSetType () {
	return this.setType;
	}

protected void setSetComment (String comment) {
	this.setComment = comment;
	}
protected String getSetComment () {
	return this.setComment;
	}

protected void setSetGradeSet (boolean set) {
	this.setGradeSet = set;
	}
protected boolean getSetGradeSet () {
	return this.setGradeSet;
	}

protected void setSetQuantifier (Integer quant) {
	this.setQuantifier = quant;
	}
protected Integer getSetQuantifier () {
	return this.setQuantifier;
	}

public CatalogItemStudent getStud () {
		return this.stud;
}

public void setStud (CatalogItemStudent student) {
	this.stud = student;
}

public Integer getStudCount () {
	return this.studcount;
}

public void setStudCount (Integer count) {
		this.studcount = count;
}
	
/**
 * Parses the selected weight text, "1" to "4", into an Integer.
 */
protected Integer getQuantifier () {
		return Integer.valueOf(this.boxWeight.getSelectedItem().toString());
	}
	
protected String getType () {
		return this.boxType.getSelectedItem().toString();
	}
	
/**
 * Only the item "Ja" yields true; "Nein" yields false.
 */
protected boolean getSet () {
		String selection = boxSet.getSelectedItem().toString();

		if (selection == "Ja") {
			return true;
		} else {
			return false;
		}
	}

protected String getTheClass () {
	return boxClass.getSelectedItem().toString();
}

protected boolean getCheckBox () {
	return checkForAll.isSelected();
}

protected String getSubject () {
	return boxSubject.getSelectedItem().toString();
}

/**
 * Meaningful only on the second page, where boxClass holds the grades "1" to "6".
 */
protected Integer getGrade () {
	return Integer.valueOf(boxClass.getSelectedItem().toString());
}

protected String getComment () {
			
	return fieldComment.getText();
}

	
	
	
}
