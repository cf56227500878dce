/*
 * Manages school classes as a sale process that keeps one UIGate and swaps its form sheet. The
 * first gate lists the class catalog. The act_ methods, called from the GUI, store a key in
 * sel_key and set a transition that reads that field later, when it opens the student-assignment
 * tables, a class's student list or the class form. Deleting a class moves its students back to
 * the student catalog and drops its timetable. Saving either updates an existing class or adds a
 * new one together with an empty timetable under the same designation.
 */
package school.process;

import data.events.VetoException;
import data.ooimpl.CatalogImpl;
import data.stdforms.SingleTableFormSheet;
import data.stdforms.TwoTableFormSheet;
import data.stdforms.twotableformsheet.CCStrategy;

import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

import sale.Gate;
import sale.SaleProcess;
import sale.Shop;
import sale.Transition;
import sale.UIGate;

import school.gui.AddToClassCC;
import school.gui.MenuSchool;
import school.gui.NewClassFS;
import school.gui.ShowClassesListCC;
import school.gui.TEDStudent;
import school.gui.TableFS;
import school.main.CatalogClass;
import school.main.CatalogItemEmployee;
import school.main.CatalogItemLesson;
import school.main.CatalogItemStudent;
import school.main.SchoolUser;
import school.main.ShopSchool;
import school.main.TimeTable;

import users.User;

public class ProcessEditClass extends SaleProcess {
	
	private UIGate uig_mainWindow = new UIGate(null,null);
	private String cat;
	private CatalogImpl sel_cat;
	private String sel_key;
	private CatalogClass c_catalog = ShopSchool.getClassCatalog();
	private String caption;
	private SingleTableFormSheet stfs;
	
	/**
	 * Looked up once, when the process object is built, from the sales point's current process;
	 * its rights level decides in getInitialGate whether the extra list content is added.
	 */
	public SchoolUser activeUser = ((SchoolUser)Shop.getTheShop().getCurrentSalesPoint().getCurrentUser(Shop.getTheShop().getCurrentSalesPoint().getCurrentProcess()));
	
	
	public ProcessEditClass() {

		super(ShopSchool.c_catalogclass);

	}

	@Override
	protected Gate getInitialGate() {

		cat = ShopSchool.c_catalogclass;

		TableFS list = new TableFS("Liste mit Klassen", cat);

		// Only users with rights 2 or lower get ShowClassesListCC added; a user with rights 3, for
		// example, sees the bare table.
		if(activeUser.getRights()<=2)
		{
		
			list.addContentCreator(new ShowClassesListCC());
		}
		 
		uig_mainWindow.setFormSheet(list);

		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());
		
		return uig_mainWindow;

	}
	
	protected Gate TwoTableGate(String catalog) {
		
		// This placeholder is kept when the catalog vetoes the lookup, so the sheet below is built
		// from an empty class named "" rather than from null.
		school.main.Class a_class = new school.main.Class("", null, null);
		
		try
		{
			a_class = (school.main.Class)(ShopSchool.getClassCatalog()).get(catalog, null, true);	
		}
		catch(VetoException e)
		{
			
		}
		
		// The left table shows the student catalog and the right one the chosen class, both
		// rendered by TEDStudent; moves go through the process basket and a CCStrategy, and the
		// sheet is built for uig_mainWindow, which is then returned.
		TwoTableFormSheet ttfs_studentToClass = TwoTableFormSheet.create("Schüler zu Klasse hinfügen/entfernen", ShopSchool.getCatalogStudent(), a_class, this.getBasket(), uig_mainWindow, null,null,new TEDStudent(), new TEDStudent(), new CCStrategy());
		
		ttfs_studentToClass.addContentCreator(new AddToClassCC());
		
		return uig_mainWindow;
	}
	
	private Gate listGate() {

		TableFS list = new TableFS(this.caption, this.cat);

		uig_mainWindow.setFormSheet(list);

		return uig_mainWindow;

	}
	
	private Gate showStudentsInClassGate(String catalog) {
		
		school.main.Class a_class = new school.main.Class("", null, null);
		
		try
		{
			a_class = (school.main.Class)(ShopSchool.getClassCatalog()).get(catalog, null, true);	
		}
		catch(VetoException e)
		{
			
		}

		stfs = SingleTableFormSheet.create("***** Schülerliste *****", a_class,uig_mainWindow,new TEDStudent());

		uig_mainWindow.setFormSheet(stfs);

		return uig_mainWindow;

	}

	protected Gate newClassGate(String title, school.main.Class data) {

		uig_mainWindow.setFormSheet(new NewClassFS(title,data));
		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());

		return uig_mainWindow;

	}

	protected Gate getConformationGate() {

		uig_mainWindow.setFormSheet(new NewClassFS("Neue Klasse Erstellen",null));
		uig_mainWindow.setMenuSheet(new MenuSchool().SetSchoolMenu());
		JOptionPane.showMessageDialog(null, "Klasse gespeichert.");

		return uig_mainWindow;

	}
	
	public void act_studentToClass(String key) {
		this.sel_key = key;

		// The transition reads sel_key when it is performed, not when it is created, so a later
		// act_ call made before then changes which class opens.
		uig_mainWindow.setNextTransition(new Transition(){
			public Gate perform( SaleProcess process, User user ){
				return TwoTableGate(sel_key);}
		});
	}
	
	public void act_showStudentsInClass(String key) {
		this.sel_key = key;

		uig_mainWindow.setNextTransition(new Transition(){
			public Gate perform( SaleProcess process, User user ){
				return showStudentsInClassGate(sel_key);}
		});
	}

	public void act_newClass(String title, String key) {
		this.caption = title;
		this.sel_key = key;

		uig_mainWindow.setNextTransition(new Transition(){
			public Gate perform( SaleProcess process, User user ){

				try
				{		
					// An existing class opens the form filled with its data; on a veto the form is
					// given null data instead.
					school.main.Class a_class = (school.main.Class)c_catalog.get(sel_key, null, true);		
					return newClassGate(caption, a_class);
				}
				catch(VetoException ve)
				{
					return newClassGate(caption,null);
				}
			}
		});
	}	
	

	public void act_del(String key, String catalog) {

		sel_cat = (CatalogImpl)Shop.getTheShop().getCatalog(catalog);
		this.sel_key = key;

		// Only the class catalog is handled; for any other catalog name nothing is removed, but
		// the transition back to the list is still set.
		if (catalog.equals(ShopSchool.c_catalogclass)) {

			if (sel_cat.contains(sel_key, null)) {

				try {
					
					// Schueler zurueck zum AllStudentsCatalog
					
					school.main.Class a_class = new school.main.Class("", null, null);
											
					try {
							a_class = (school.main.Class)(ShopSchool.getClassCatalog()).get(sel_key, null, true);
						}
						catch(VetoException e)
						{
						
					}
					
					// This runs before the removal below, while the class still holds its
					// students; after a vetoed lookup it walks the empty placeholder and moves
					// nobody.
					Iterator it = a_class.iterator(null,false);			
					
					while(it.hasNext())
					{
						ShopSchool.getCatalogStudent().add((CatalogItemStudent)it.next(),null);
						
					}					
					
					sel_cat.remove(sel_key, null); // delete class out of catalog
					ShopSchool.getCatalogTimeTable().remove(sel_key, null); // und ihren Stundenplan
				}

				catch (VetoException ve) {
					// do nothing
				}
			}
		}
		uig_mainWindow.setNextTransition(new Transition(){
			public Gate perform( SaleProcess process, User user ){
				return listGate();}
		});
	}	

	public void act_saveClass(Map data, boolean changed)
	{
				
		if(changed)	
		{
			try {
				// An edit finds the class by the submitted designation and overwrites its count
				// and class teacher in place.
				school.main.Class a_class = (school.main.Class) c_catalog.get((String)data.get("klassbezeichnung"), null, true);	
				
				a_class.setData((String)data.get("klassbezeichnung"), (Integer)data.get("anzahl"), (CatalogItemEmployee)data.get("klassenleiter"));
				// The confirmation gate shows the dialog and a fresh class form, and listGate then
				// replaces that sheet, so the window ends on the class list; the returned gates
				// are unused, and only their effect on uig_mainWindow matters.
				getConformationGate();
				listGate();		
			
			} catch (VetoException e) {

				
				}
			
		}
		else {
			
			
			
		school.main.Class a_class = new school.main.Class((String)data.get("klassbezeichnung"), (Integer)data.get("anzahl"), (CatalogItemEmployee)data.get("klassenleiter"));
		
		// Designations must be unique: a duplicate only shows a message and leaves both catalogs
		// unchanged.
		if(!c_catalog.contains(a_class.getClassname(), null)) 
		{			
		
			c_catalog.add(a_class, null);	
			
			// A new class gets an empty 5-by-7 lesson grid, the same shape the employee deletion
			// walks. It is stored as a TimeTable keyed by the designation, so act_del can remove
			// it with the class key.
			CatalogItemLesson[][] plan = new CatalogItemLesson[5][7];		
					
			TimeTable timeTable = new TimeTable((String)data.get("klassbezeichnung"), plan);    
			ShopSchool.getCatalogTimeTable().add(timeTable, null);
			
			
			getConformationGate();
			listGate();
		}
		else
		{
			JOptionPane.showMessageDialog(null, "Klasse mit dieser Bezeichnung existiert bereits!");
		}
		
		
		}
					
	}	
	
}
