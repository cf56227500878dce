/*
 * Subject catalog: a CatalogImpl subclass that only passes its name upward.
 */
package school.main;

import data.ooimpl.CatalogImpl;

public class CatalogSubject extends CatalogImpl {
	
	public CatalogSubject(String c_catalogsubject){
		super(c_catalogsubject);
	}
	
}
