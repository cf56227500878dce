package school.main;

import data.ooimpl.CatalogItemImpl;

/**
* Klasse, die ein Unterrichtsfach darstellt.
* Schluessel im Katalog ist der Name des Fachs.
*/
public class Subject extends CatalogItemImpl {
	private String subjectID;
	private String subjectName;
	/**
	*Constructor fuer ein Fach
	*@param subjectID
	*@param subjectName
	*/
	public Subject(String subjectID, String subjectName){
		super(subjectName);
		this.subjectID = subjectID;
		this.subjectName = subjectName;
	}
	/**
	*Gibt den Namen des Fachs zurueck
	*@return
	*/
	public String getSubjectName() {
		return subjectName;
	}
	/**
	*Schreibt den Namen des Fachs
	*@param subjectName
	*/
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	
	protected CatalogItemImpl getShallowClone() {
		return new Subject(subjectID, getSubjectName());
	}
	
}
