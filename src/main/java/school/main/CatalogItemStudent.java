package school.main;

import data.ooimpl.CatalogItemImpl;

import java.util.Calendar;
import java.util.Iterator;

/**
 * Klasse, mit der alle wichtigen
 * Daten eines Schuelers abgespeichert werden können
 * 
 *
 */

public class CatalogItemStudent extends CatalogItemImpl {

	private String studentLastname;
	private String studentFirstname;
	private String studentAdress;
	private Integer studentID;
	private boolean vulnerabel;

	private CatalogItemAbsense absense;
	private Calendar studentBirthDate;
	private CatalogGradeInformation catalogGradeInformation;

	/**
	 * Ein Konstruktor, mit dem man einen Schüler erstellen 
	 * und alle wichtigen Daten hinterlegen kann
	 * 
	 * @param studentID
	 * @param studentLastname
	 * @param studentFirstname
	 * @param studentAdress
	 * @param vulnerabel
	 * @param absense
	 * @param studentBirthDate
	 */
	public CatalogItemStudent(Integer studentID, String studentLastname, String studentFirstname, String studentAdress,
			boolean vulnerabel, CatalogItemAbsense absense, Calendar studentBirthDate) {

		// The catalog key is the ID as text, so a null ID throws here. setStudentID later changes
		// only the field, not this key.
		super(studentID.toString());

		this.studentLastname = studentLastname;
		this.studentFirstname = studentFirstname;
		this.studentAdress = studentAdress;
		this.studentID = studentID;
		this.vulnerabel = vulnerabel;

		this.absense = absense;

		this.studentBirthDate = studentBirthDate;
		
		// Each student gets a separate, initially empty grade catalog. Subject catalogs inside it
		// are created on demand by addGrade.
		catalogGradeInformation = new CatalogGradeInformation("noten");
	}
	/**
	 * Eine Methode, um sich die Informatioen zu holen, welche Noten ein Schueler hat
	 * 
	 * @return
	 */
	public CatalogGradeInformation getCatalogGradeInformation() {
		return catalogGradeInformation;
	}
	/**
	 * Eine Methode, um eine Note eines Schuelers in einem Fach hinzuzufügen
	 * 
	 * @param subject
	 * @param grade
	 * @param typ
	 * @param quantifier
	 * @param set
	 * @param comment
	 */
	public void addGrade(String subject, Integer grade, String typ, Integer quantifier, boolean set, String comment) {
		// A subject's catalog is created on its first grade, so the lookup below always finds it.
		if(!catalogGradeInformation.contains(subject, null)) {
			catalogGradeInformation.add(new CatalogSubjectGrade(subject), null);
		}
		
		catalogGradeInformation.getCatalogSubjectGrade(subject).add(new CatalogItemGrade(grade,typ,quantifier,set,comment),null);
	}
	
	/**
	 * Same as the overload above, but also passes id_count on to the grade item.
	 */
	public void addGrade(String subject, Integer grade, String typ, Integer quantifier, boolean set, String comment, int id_count) {
		if(!catalogGradeInformation.contains(subject, null)) {
			catalogGradeInformation.add(new CatalogSubjectGrade(subject), null);
		}
		
		catalogGradeInformation.getCatalogSubjectGrade(subject).add(new CatalogItemGrade(grade,typ,quantifier,set,comment,id_count),null);
	}
	/**
	 * Eine Methode, um die Note in einem bestimmten Fach auszurechnen. 
	 * Dabei wird die Summe aller Noten in einem Fach zusammen addiert. 
	 * Die jeweiligen Noten werden dabei nachdem Anzahlfaktor 
	 * gewichter (d.h. wenn bei einer 2 der Anzahlfaktor 2 ist, 
	 * wird die 2 noch einmal gezählt)
	 * 
	 * @param subject
	 * @return
	 */
	public double getGradeCut(String subject){
		//Holt sich den Katalog, worin die Noten stehen
		CatalogSubjectGrade cat = this.getCatalogGradeInformation().getCatalogSubjectGrade(subject);
		
		// The subject must already hold a grade catalog, otherwise cat is null here.
		Iterator iter = cat.iterator(null, true);
		int gradecount = 0;
		double sum = 0;
		
		while(iter.hasNext()) {
			CatalogItemGrade gradeItem = (CatalogItemGrade)iter.next();
			// Only grades flagged as set count. A grade is added once per unit of its quantifier.
			// For example, a 2 with quantifier 2 and a 3 with quantifier 1 give (2+2+3)/3.
			if(gradeItem.getGradeSet()) {
				for(int i = 0; i < gradeItem.getQuantifier(); i ++) {
					gradecount ++;
					sum += gradeItem.getGrade();
				}
				
			}
		
		}
		// This rounds to two decimals: 2.333 becomes 233, and the return gives 2.33. With no set
		// grades, 0.0/0 is NaN and Math.round gives 0, so the result is 0.0.
		sum = Math.round((sum/gradecount)*100);
		return sum/100;
	}
	/**
	 * Eine Methode, welche den Durchschnitt über alle Noten ermittelt und diesen zurückliefert
	 * 
	 * @return
	 */
	public String getSumGradeCut() {
		CatalogGradeInformation cat = this.getCatalogGradeInformation();
		int gradecount = 0;
		double sum = 0;
		String alert = "";
		
		// Each subject key of this student is visited once, in the order returned by toArray.
		for(int i = 0; i< cat.keySet(null).size(); i++) {
			String subs = cat.keySet(null).toArray()[i].toString();
			// A subject averaging above 4.5 is listed by its first three characters. For example,
			// "Mathe" at 4.67 adds " (Mat/4.67)".
			if(getGradeCut(subs) > 4.5){
				alert += " ("+subs.substring(0,Math.min(3, subs.length()))+"/"+this.getGradeCut(subs)+")";
			}
				
			// Every subject weighs the same here, however many grades it has.
			sum += this.getGradeCut(subs);
			gradecount ++;
		}
		
		// With no subjects this is 0/0, which is NaN; rounding gives 0, so the result is "0.0"
		// with no alerts. Otherwise a result looks like "2.5 (Mat/4.67)".
		sum = Math.round((sum/gradecount)*100);

        sum = sum/100;
        
        return sum+alert;
	}
	
	public void setCatalogGradeInformation(CatalogGradeInformation catalogGradeInformation) {
		this.catalogGradeInformation = catalogGradeInformation;
	}
	/**
	 * Eine Methode, um sich die Abwesenheits-Information zurückzugeben
	 * 
	 * @return
	 */
	public CatalogItemAbsense getAbsense() {
		return absense;
	}
	/**
	 * Eine Methode, um die "Fehlzeit" eines Schuelers zu setzen
	 * 
	 * @param absense
	 */
	public void setAbsense(CatalogItemAbsense absense) {
		this.absense = absense;
	}
	/**
	 * Ein Getter fuer das Geburtsdatum eines Schuelers
	 * @return
	 */
	public Calendar getStudentBirthDate() {
		return studentBirthDate;
	}
	/**
	 * Ein Setter fuer das Geburtsdatum des Schuelers
	 * @param studentBirthDate
	 */
	public void setStudentBirthDate(Calendar studentBirthDate) {
		this.studentBirthDate = studentBirthDate;
	}
	/**
	 * Ein Getter fuer den Vornamen des Schülers
	 * @return
	 */
	public String getStudentFirstname() {
		return studentFirstname;
	}
	/**
	 * Ein Setter für den Vornamen des Schuelers
	 * @param studentFirstname
	 */
	public void setStudentFirstname(String studentFirstname) {
		this.studentFirstname = studentFirstname;
	}
	/**
	 * Ein Getter fuer die StudentenID
	 * @return
	 */
	public int getStudentID() {
		return studentID;
	}
	/**
	 * Ein Setter, um die StudentenID zu setzen
	 * @param studentID
	 */
	public void setStudentID(int studentID) {
		this.studentID = studentID;
	}
	/**
	 * Ein Getter für den Nachnamen des Schuelers
	 * @return
	 */
	public String getStudentLastname() {
		return studentLastname;
	}
	/**
	 * Ein Setter für den Nachnamen des Schuelers
	 * @param studentLastname
	 */
	public void setStudentLastname(String studentLastname) {
		this.studentLastname = studentLastname;
	}
	/**
	 * Ein Getter fuer ein Marker, welcher ausdrueckt, ob ein Schueler "vulnerabel" (d.h. gefährdet) ist. 
	 * @return
	 */
	public boolean isVulnerabel() {
		return vulnerabel;
	}
	/**
	 * Ein Setter für den Marker ob der Schueler "vulnerabel" ist
	 * @param vulnerabel
	 */
	public void setVulnerabel(boolean vulnerabel) {
		this.vulnerabel = vulnerabel;
	}
	/**
	 * Ein Getter fuer eine String, welcher die Anschrift vom Schueler enthaelt
	 * @return
	 */
	public String getStudentAdress() {
		return studentAdress;
	}
	/**
	 * Ein Setter fuer den String, welcher die Anschrift enthaelt
	 * @param studentAdress
	 */
	public void setStudentAdress(String studentAdress) {
		this.studentAdress = studentAdress;
	}
	protected CatalogItemImpl getShallowClone() {
		// The clone shares absence, birth date and grade information with this object rather than
		// copying them.
		CatalogItemStudent clone = new CatalogItemStudent(getStudentID(), getStudentLastname(), getStudentFirstname(),getStudentAdress(), isVulnerabel(),getAbsense(),getStudentBirthDate());
		// This replaces the empty grade catalog the constructor created, so grades added through
		// either object show up in both.
		clone.setCatalogGradeInformation(getCatalogGradeInformation());
		return clone;
	}

}
