/*
 * Lesson catalog: a CatalogImpl subclass that only passes its name upward.
 */
package school.main;

import data.ooimpl.CatalogImpl;

public class CatalogLesson extends CatalogImpl {
	
	public CatalogLesson(String name){
		super(name);
	}
	
}
