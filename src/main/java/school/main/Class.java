package school.main;

import data.events.VetoException;
import data.ooimpl.CatalogImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Klasse, mit der die Klassen dargestellt werden.
 * Die dargestellten Informationen über die Klasse sind der Klassennamen, die Anzahl der
 * Schüler in der Klasse, der Klassenleiter und der Stundenplan.
 *
 */
public class Class extends CatalogImpl {
	
	private String classname;
	private Integer sumAllStudentsinClass;
	private CatalogItemEmployee classTeacher;
	private String classTimeTable;
	
	/**
	 * Der Konstruktor der Klasse. Hiermit werden Klassen erstellt
	 * Er übergibt den Namen der Klasse, die Anzahl der Schüler in der Klasse
	 * und der Klassenleiter.
	 * 
	 * @param classname
	 * @param sumAllStudentsinClass
	 * @param classTeacher
	 */
	public Class(String classname, Integer sumAllStudentsinClass, CatalogItemEmployee classTeacher){
		// The catalog key is the class name. setData changes only the field, not this key.
		super(classname);
		this.classname = classname;
		this.sumAllStudentsinClass = sumAllStudentsinClass;
		this.classTeacher = classTeacher;
		// The timetable is looked up by the name given here. setData does not update it.
		classTimeTable = classname;
	}
	/**
	 * Getter. Gibt den übergebenen Klassennamen zurück
	 * @return
	 */
	public String getClassname() {
		return classname;
	}
	/**
	 * Setter des Klassennamen, ohne Wirkung
	 */
	public void setCalssname(){
		
	}
	/**
	 * Getter. Gibt den übergebenen Klassenleiter zurück
	 * @return
	 */
	public CatalogItemEmployee getClassTeacher() {
		return classTeacher;
	}
	/**
	 * Setter des Klassenleiters
	 * @param classTeacher
	 */
	public void setClassTeacher(CatalogItemEmployee classTeacher) {
		this.classTeacher = classTeacher;
	}
	/**
	 * Getter. Zählt alle eingetragenen Schüler in dieser Klasse und gibt Anzahl zurück
	 * @return
	 */
	public int getSumAllStudentsinClass() {
		// This empty placeholder is what gets counted when the catalog lookup is vetoed, giving 0.
		Class a_class = new Class("", null, null);
		try {
			a_class = (Class)ShopSchool.getClassCatalog().get(classname, null, true);
		} catch (VetoException e) {
		}
		// The count comes from the catalog entry stored under classname, and it overwrites the
		// value given to the constructor or to setData.
		sumAllStudentsinClass = a_class.size(null);
		return sumAllStudentsinClass;
	}
	/**
	 * diese Methode passt alle Informationen über die erstellte Klasse 
	 * zusammen.
	 * 
	 * @return data
	 */
	public Map getData() {
		
		HashMap data = new HashMap();

		data.put("klassbezeichnung",classname);
		// The count is recomputed on every call instead of using the stored field.
		data.put("anzahl",getSumAllStudentsinClass());
		data.put("klassenleiter",classTeacher);
				
		return data;
	}
	/**
	 * Setzt die Informationen der Klasse neu
	 * 
	 * @param classname
	 * @param sumAllStudentsinClass
	 * @param classTeacher
	 */
	public void setData (String classname, Integer sumAllStudentsinClass, CatalogItemEmployee classTeacher){
		this.classname = classname;
		this.sumAllStudentsinClass = sumAllStudentsinClass;
		this.classTeacher = classTeacher;
	}
	/**
	 * Getter. Der Stundenplan wird aus den Katalog "Stundenplan" gezogen und übergeben
	 * 
	 * @return
	 */
	public TimeTable getClassTimeTable(){
		try {
			// Returns null when the lookup is vetoed.
			TimeTable tTable = (TimeTable)ShopSchool.getCatalogTimeTable().get(classTimeTable, null, true);
			return tTable;
		} catch (VetoException e) {
			return null;
			}
		}

/**
 * Hier werden die Bezeichnungen der Tabelle mit Hilfer eines ArrayLists gesetzt
 * @return
 */
	public static ArrayList getHeadData() {

		ArrayList header = new ArrayList();

		header.add("Klassenbezeichnung");
		header.add("Anzahl der Schüler in der Klasse");
		header.add("Klassenleiter");

		return header;
	}
	/**
	 * Hier werden die passenden Daten in die Tabelle gesetzt
	 * @return
	 */
	public Object getShowData(int i) {
		switch(i) {
			case 0 : return classname;
			case 1 : return getSumAllStudentsinClass();
			// Without a class teacher the NullPointerException is swallowed and the cell shows an
			// empty string.
			case 2 : try{
						 return classTeacher.getEmployeeLastname()+", "+classTeacher.getEmployeeFirstname();
					}catch(NullPointerException npe) {

				}return "";
			// Only columns 0 to 2 exist, matching the three headers of getHeadData.
			default : return null;
		}
		}

	public boolean isEditable() {
		return true;
	}
}
