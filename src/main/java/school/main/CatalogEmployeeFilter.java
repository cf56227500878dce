package school.main;

import data.CatalogItem;
import data.filters.CatalogFilter;

/**
 *
 * filtering the employee catalog to contain only the class and subject teachers
 * 
 */

public class CatalogEmployeeFilter extends CatalogFilter {
	
	/**
	 * constructor
	 * @param originalCatalog the employee catalog
	 */
	public CatalogEmployeeFilter(CatalogEmployee originalCatalog) {
		super(originalCatalog);
	}
	
	/**
	 * makes a string compare to match the catalog items
	 */
	@Override
	protected boolean match(CatalogItem catalogItem) {
		if(!"Klassenlehrer".equals(((CatalogItemEmployee)catalogItem).getEmployeePosition()) &&
				!"Fachlehrer".equals(((CatalogItemEmployee)catalogItem).getEmployeePosition())){
				return false;
			}
		return true;
	}

}
