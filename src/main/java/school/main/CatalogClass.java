package school.main;

import data.ooimpl.CatalogImpl;

/**
 *
 * CatalogClass class representing the catalog of classes
 * 
 */
public class CatalogClass extends CatalogImpl{

	/**
	 * constructor
	 * @param name name of the catalog
	 */
	public CatalogClass(String name) {
		super(name);
	}
}
