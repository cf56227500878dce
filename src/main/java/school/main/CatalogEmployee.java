package school.main;

import data.ooimpl.CatalogImpl;

/**
 * CatalogEmployee class representing the catalog of employees
 * 
 */
public class CatalogEmployee extends CatalogImpl {
	
	/**
	 * constructor
	 * @param name the name of the catalog      
	 */
	public CatalogEmployee(String name) {
		super(name);
	}
}
