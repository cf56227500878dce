package school.main;

import data.CatalogItem;
import data.filters.CatalogFilter;

/**
 * filtering the class catalog to contain only the classes with the user as class teacher
 */
public class CatalogClassFilter extends CatalogFilter {
	/** class teacher to compare with*/
	private CatalogItemEmployee cTeacher;
	
	/**
	 * @param originalCatalog the class catalog
	 * @param cTeacher class teacher to filter
	 */
	public CatalogClassFilter(CatalogClass originalCatalog, CatalogItemEmployee cTeacher) {
		super(originalCatalog);
		this.cTeacher = cTeacher;
	}
	
	/**
	 * compares the given teacher and the class teacher of the class
	 */
	@Override
	protected boolean match(CatalogItem catalogItem) {
		if(((Class)catalogItem).getClassTeacher() == cTeacher)
			return true;
		return false;
	}
}
