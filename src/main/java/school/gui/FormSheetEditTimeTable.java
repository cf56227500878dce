/*
 * Shows a form for editing one cell of a timetable, choosing teacher, subject and room for the
 * lesson at column colX, row rowY of the plan timeTableID. The constructor fills the combo boxes
 * from the employee and room catalogs, adds listeners that warn when the chosen teacher or room
 * already sits in the same cell of another timetable, and preselects the existing lesson's values.
 * It then registers a content creator that lays out the controls and the three buttons. Saving
 * runs testData, which marks missing choices red or else fills the shared newLesson map that goes
 * to the ProcessViewTimeTable's act_savePlan.
 */
package school.gui;

import data.events.VetoException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;

import school.main.CatalogEmployee;
import school.main.CatalogEmployeeFilter;
import school.main.CatalogItemEmployee;
import school.main.CatalogItemLesson;
import school.main.Room;
import school.main.RoomCatalog;
import school.main.ShopSchool;
import school.main.Subject;
import school.main.TimeTable;
import school.process.ProcessViewTimeTable;

@SuppressWarnings("serial")
public class FormSheetEditTimeTable extends FormSheet {
	private CatalogItemLesson lesson; //gespeicherte Lesson, Daten in Felder anzeigen
	/**
	 * Holds the keys "id", "subject", "teacher" and "room" for act_savePlan; the map is reused, so
	 * each save or free-lesson click overwrites the previous entries.
	 */
	private Map newLesson = new HashMap();
	private String timeTableID;
	/**
	 * Cell position of the edited lesson; both listeners look up the lesson at this same position
	 * in every timetable.
	 */
	private Integer colX, rowY;

	private RoomCatalog roomCat = ShopSchool.getCatalogRoom();
	private CatalogEmployee empCat = ShopSchool.getCatalogEmployee();
	private CatalogEmployeeFilter ecf = new CatalogEmployeeFilter(empCat);

	/**
	 * Set to the lesson catalog size plus one just before each save, e.g. 12 stored lessons give
	 * id 13.
	 */
	private Integer free_id;
	
	private JLabel jl_subject = new JLabel("Fach auswählen:");
	private JLabel jl_teacher = new JLabel("Fachlehrer auswählen:");
	private JLabel jl_room = new JLabel("Raum auswählen:");
	private JLabel jl_info = new JLabel("");		

	private JComboBox jc_subject = new JComboBox();
	private JComboBox jc_teacher = new JComboBox();
	private JComboBox jc_room = new JComboBox();


	public FormSheetEditTimeTable(String titel, CatalogItemLesson lesson, String timeTableID, Integer col, Integer row) {
		super(titel, null);
		this.lesson = lesson;
		this.timeTableID = timeTableID;
		this.colX = col;
		this.rowY = row;
		this.buildFS(lesson);
		this.createFS();
	}


	private void buildFS(CatalogItemLesson data) {

		// The placeholder must stay at index 0, because testData treats index 0 as nothing chosen.
		jc_teacher.addItem("<<Lehrer auswählen>>");

		// Only last names are listed, and the listener and testData look the teacher up again by
		// that name as catalog key.
		Iterator itTeacher = this.ecf.iterator(null, false);
		while (itTeacher.hasNext()) {

			jc_teacher.addItem(((CatalogItemEmployee) itTeacher.next())
					.getEmployeeLastname());
		}

		//Damit immer erst der Lehrer ausgewählt werden muss
		this.jc_subject.setVisible(false);

		jc_teacher.addItemListener(new ItemListener() {

			// Counts events; a change of selection fires a deselect then a select event, so the
			// check runs only on even counts, i.e. on the newly selected name.
			int i = 0;

			public void itemStateChanged(ItemEvent ie) {

				//sichtbar machen 
				jc_subject.setVisible(true);

				i++;
				String name = (String) ie.getItem();
				CatalogItemEmployee teacher = null;

				// If the lookup throws VetoException, teacher stays null, and the subject list
				// below ends up holding only its placeholder.
				try {

					//passenden Lehrer zu Name holen
					teacher = (CatalogItemEmployee) ShopSchool.getCatalogEmployee().get(
							name, null, true);


					//Ggf. Doppelbelegung zur angefragten Zeit
					Iterator itTT = ShopSchool.getCatalogTimeTable().iterator(null, true);

					while (itTT.hasNext()) {
						TimeTable actualP = (TimeTable) itTT.next();

						try {

							//nur bei jedem zweiten Ereignis prüfen (Ab- und Auswahl kommen paarweise)
							if (i % 2 == 0) {

								try {
									// Teachers are compared by reference; a cell without a lesson
									// or teacher throws and is skipped, and this timetable itself
									// is excluded by its id.
									if (actualP.getPlanLesson(colX, rowY)
											.getSubjectTeacher() == teacher
											&& !Objects.equals(actualP.getTimeTableID(), timeTableID)
											&& teacher != null)

										//Fachlehrer unterrichtet schon ein anderes Fach
										JOptionPane.showMessageDialog(null,
												"Der Lehrer unterrichtet zu dieser Zeit schon ein anderes Fach!");

								} catch (NullPointerException e) {
									continue;
								}

							} else
								continue;

						} catch (NoSuchElementException e) {

							continue;
						}
					}

				} catch (VetoException e) {
					//Fachlehrer nicht gefunden
				}

				// Rebuilds the subject list from the teacher's subjects at positions 0 and 1; if
				// either lookup gives null, the items added before it remain.
				try {
					jc_subject.removeAllItems();
					jc_subject.addItem("<<Fach auswählen>>");

					jc_subject.addItem(teacher.getEmployeeSubAt(0).getSubjectName());
					jc_subject.addItem(teacher.getEmployeeSubAt(1).getSubjectName());

				} catch (NullPointerException e) {
					//Lehrer hat keine Fächer
				}
			}

		});

		jc_room.addItem("<<Raum auswählen>>");

		Iterator itRoom = this.roomCat.iterator(null, false);
		while (itRoom.hasNext())
			jc_room.addItem(((Room) itRoom.next()).getRoomID());
		
		// Uses the same deselect/select pairing as the teacher listener, counted by j.
		jc_room.addItemListener(new ItemListener(){

			int j = 0;
			
			public void itemStateChanged(ItemEvent ie) {
				
				j++;
				String name = (String) ie.getItem();
				Room room = null;
				
				try{
					
					room = (Room) ShopSchool.getCatalogRoom().get(name, null, false);
					
					Iterator itTT = ShopSchool.getCatalogTimeTable().iterator(null, false);
					
					while(itTT.hasNext()){
						
						TimeTable actualP = (TimeTable) itTT.next();
						
						try{
						
							if(j % 2 == 0){
							
								try{
									// Same clash check as for teachers, but against the room of
									// the lesson in the same cell.
									if (actualP.getPlanLesson(colX, rowY)
										.getRoom() == room
										&& !Objects.equals(actualP.getTimeTableID(), timeTableID)
										&& room != null)   

									//Raumdoppelbelegung
									JOptionPane.showMessageDialog(null,
									"Der Raum ist zu dieser Zeit schon belegt!");
									
								}catch(NullPointerException e){
									//keine Stunde oder Raum in dieser Stunde
								}
							
							}else
								continue;
							
						}catch(NoSuchElementException e){
							//keine Stunde
							continue;
						}
					}
					
				}catch(VetoException e){
					//kein Raum mit diesem Namen in Katalog
				}
			}
		});
		
		// A free lesson has no teacher or subject, or throws, so the combo boxes keep their
		// placeholders.
		try {
			if (lesson.getSubjectTeacher() != null
					&& lesson.getSubject() != null)
				this.initData(lesson);

		} catch (NullPointerException e) {
			//CatalogItem lesson kann nicht ausgelesen werden, weil es eine
			//freie Stunde ist 
		}
	}

	private void initData(CatalogItemLesson data) {

		// Must come before the subject is set: selecting the teacher fires the teacher listener,
		// which refills jc_subject with that teacher's subjects, so the next line can find the
		// subject name.
		this.jc_teacher.setSelectedItem(
				data.getSubjectTeacher().getEmployeeLastname());

		this.jc_subject.setSelectedItem(data.getSubject().getSubjectName());

		// The room is optional on a stored lesson, unlike teacher and subject.
		if (data.getRoom() != null)
			this.jc_room.setSelectedItem(data.getRoom().getRoomID());
	}

	private void createFS() {

		this.addContentCreator(new FormSheetContentCreator() {

			public void createFormSheetContent(FormSheet fs) {
				// Clears the buttons first, so running the creator again does not add them twice.
				fs.removeAllButtons();

				int n = 1;
				fs.addButton(new FormButton("Speichern", n++,
						new Action() {
							public void doAction(SaleProcess p, SalesPoint sp) {

								// When a field is missing, testData has already marked it red and
								// the form stays open without saving.
								if (testData()) {
									((ProcessViewTimeTable) p)
											.act_savePlan(newLesson);
								}
							}
						}));
				
				fs.addButton(new FormButton("Freie Stunde Setzen", n++,
						new Action() {
							public void doAction(SaleProcess p, SalesPoint sp) {

								free_id = ShopSchool.getLessonCatalog().size(null) + 1;
								
								newLesson.put("id", free_id);
								newLesson.put("subject", null);
								newLesson.put("teacher", null);
								newLesson.put("room", null);

								((ProcessViewTimeTable) p).act_savePlan(newLesson);

							}
						}));

				fs.addButton(new FormButton("Zurück", n++,
						new Action() {
							public void doAction(SaleProcess p, SalesPoint sp) {

								// Restarts the timetable view for the same plan, dropping the
								// unsaved choices.
								sp.runProcess(new ProcessViewTimeTable(timeTableID));
							}
						}));

				JPanel form = new JPanel();

				JPanel container = new JPanel();
				container.setPreferredSize(new Dimension(350, 350));
				// The empty labels pad the first row and the cell left of jl_info, keeping labels
				// and controls in pairs.
				container.setLayout(new java.awt.GridLayout(7, 2, 20, 20));

				container.add(new JLabel(""));
				container.add(new JLabel(""));

				container.add(jl_teacher);
				container.add(jc_teacher);

				container.add(jl_subject);
				container.add(jc_subject);

				container.add(jl_room);
				container.add(jc_room);

				container.add(new JLabel(""));
				container.add(jl_info);

				form.add(container);

				fs.setComponent(form);
			}
		});
	}

	/**
	 * All three boxes are checked even after a failure, so every missing field turns red and fixed
	 * ones go back to black.
	 */
	private boolean testData() {

		boolean error = false;

		if (this.jc_subject.getSelectedIndex() == 0) {

			error = true;
			this.jl_subject.setForeground(Color.red);

		} else
			this.jl_subject.setForeground(Color.black);

		if (this.jc_teacher.getSelectedIndex() == 0) {

			error = true;
			this.jl_teacher.setForeground(Color.red);

		} else
			this.jl_teacher.setForeground(Color.black);

		
		if (this.jc_room.getSelectedIndex() == 0) {

			error = true;
			this.jl_room.setForeground(Color.red);

		} else
			this.jl_room.setForeground(Color.black);
		
		
		//alle Tests bestanden
		if (!error) {

			try {
				// Each choice is looked up again by its displayed text in the matching catalog.
				Subject sub = (Subject) ShopSchool.getCatalogSubject().get(
						(String) this.jc_subject.getSelectedItem(), null, false);

				CatalogItemEmployee teacher = (CatalogItemEmployee) ShopSchool
						.getCatalogEmployee().get(
								(String) this.jc_teacher.getSelectedItem(),
								null, false);

				Room r = (Room) ShopSchool.getCatalogRoom().get(
						(String) this.jc_room.getSelectedItem(), null, false);

				free_id = ShopSchool.getLessonCatalog().size(null) + 1;
				
				this.newLesson.put("id", this.free_id);
				this.newLesson.put("subject", sub);
				this.newLesson.put("teacher", teacher);
				this.newLesson.put("room", r);


			} catch (VetoException e) {
				//leeres Feld sollte nicht auftreten
			}
			
			return true;
		} else
			//ein Feld nicht korrekt ausgefuellt
			return false;
	}

}
