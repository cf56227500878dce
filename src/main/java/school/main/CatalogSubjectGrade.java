package school.main;

import data.ooimpl.CatalogImpl;

/**
 * Ein Katalog, in dem alle Noten eines bestimmten Fachs aufgelistet werden
 * 
 *
 */
public class CatalogSubjectGrade extends CatalogImpl {
	
	
	/**
	 * Ein Konstruktor, mit dem man einen neuen Katalog erstellen kann
	 * @param subjectgrade
	 */
	public CatalogSubjectGrade(String subjectgrade){
		super(subjectgrade);
	}
	
	public boolean isEditable() {
		return true;
	}
}
