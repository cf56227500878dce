/*
 * Filter over a class catalog whose match accepts every item, so the filtered view shows the whole
 * catalog.
 */
package school.main;

import data.CatalogItem;
import data.filters.CatalogFilter;

import java.util.ArrayList;

/**
 * Filterklasse fuer Klassen, die derzeit
 * alle Klassen durchlaesst
 *
 */
public class FilterTeachesClassPetersVersuch extends CatalogFilter{
	
	private CatalogItemEmployee cTeacher;
	ArrayList<String> v;
	
	
	
	public FilterTeachesClassPetersVersuch(
			CatalogClass originalCatalog) {
		super(originalCatalog);
	}

	protected boolean match(CatalogItem catalogitem) {
		
				
		
		return true;
	}
	
}
