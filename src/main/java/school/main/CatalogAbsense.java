package school.main;

import data.ooimpl.CatalogImpl;

/**
 * 
 * catalog that holds the absense information 
 * 
 */
public class CatalogAbsense extends CatalogImpl {

	/**
	 * @param name name of the catalog
	 */
	public CatalogAbsense(String name) {
		super(name);
	}
}
