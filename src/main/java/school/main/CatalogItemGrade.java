package school.main;

import data.ooimpl.CatalogItemImpl;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
*Klasse, mit der eine Note abgespeichert werden kann
*Es werden alle Informationen der Note abgespeichert
*(Note, Typ der Note, Zeitpunkt der Eingabe, Gewichtung der Note)
*/
public class CatalogItemGrade extends CatalogItemImpl {
	private int grade;
	private String type;
	private int quantifier;
	private boolean gradeSet;
	private String reason;
	private Calendar date;
	
	public CatalogItemGrade(int grade, String type, int quantifier, boolean gradeSet, String reason, int id_count){
		super(""+new Date()+id_count);
		this.grade = grade;
		this.quantifier = quantifier;
		this.gradeSet = gradeSet;
		date = new GregorianCalendar();
		this.reason = reason;
		this.type = type;
	}
	/**
	*Konstruktor fuer eine Note
	*/
	public CatalogItemGrade(int grade, String type, int quantifier, boolean gradeSet, String reason){
		super(""+new Date());
		this.grade = grade;
		this.quantifier = quantifier;
		this.gradeSet = gradeSet;
		date = new GregorianCalendar();
		this.reason = reason;
		this.type = type;
	}
	/**
	*Gibt die Note zurueck
	*@return
	*/
	public int getGrade() {
		return grade;
	}
	/**
	*Speichert eine Note ab
	*@param grade
	*/
	public void setGrade(int grade) {
		this.grade = grade;
	}
	/**
	*Setzt das Datum der Note
	*@param date
	*/
	public void setDate(GregorianCalendar date){
		this.date = date;
	}
	/**
	*Gibt den Quantifier zurueck
	*@return
	*/
	public int getQuantifier() {
		return quantifier;
	}
	/**
	*Speichert ein Quantifier ab
	*@param quantifier
	*/
	public void setQuantifier(int quantifier) {
		this.quantifier = quantifier;
	}
	/**
	*Gibt zurueck, ob die Note gesetzt ist
	*@return
	*/
	public boolean getGradeSet() {
		return gradeSet;
	}
	/**
	*Setzt das Flag, ob eine Note gesetzt ist
	*@param gradeSet
	*/
	public void setGradeSet(boolean gradeSet) {
		this.gradeSet = gradeSet;
	}
	/**
	*Gibt die Begruendung zurueck
	*@return
	*/
	public String getReason(){
		return reason;
	}
	/**
	*Speichert ein uebergebenden String als Beschreibung ab
	*@param reason
	*/
	public void setReason(String reason){
		this.reason = reason;
	}
	/**
	*Gibt den typ einer Note zurueck
	*@return
	*/
	public String getType(){
		return type;
	}
	/**
	*Setzt den Typ der Note (Klausur, Test, Stegreifaufgabe)
	*@param type
	*/
	public void setType(String type){
		this.type = type;
	}
	/**
	*Gibt das Datum zurueck, wann die Note eingetragen wurde
	*@return
	*/
	public String getDate() {
		return date.get(Calendar.YEAR)+"."+(date.get(Calendar.MONTH)+1)+"."+date.get(Calendar.DAY_OF_MONTH);
	}
	protected CatalogItemImpl getShallowClone() {
		return new CatalogItemGrade(getGrade(), getType(), getQuantifier(), getGradeSet(), getReason());
	}


}
