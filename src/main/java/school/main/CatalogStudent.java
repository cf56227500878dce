/*
 * Student catalog: a CatalogImpl subclass that only passes its name upward.
 */
package school.main;

import data.ooimpl.CatalogImpl;

public class CatalogStudent extends CatalogImpl {
	
	public CatalogStudent(String name){
		super(name);
	}
	
}
