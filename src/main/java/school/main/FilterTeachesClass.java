/*
 * Filter over a class catalog that captures the current school user when built, walks the
 * timetable catalog on each match and then accepts the item.
 */
package school.main;

import data.CatalogItem;
import data.filters.CatalogFilter;

import java.util.Iterator;

import sale.Shop;

public class FilterTeachesClass extends CatalogFilter {

/**
 * Resolved once when the filter is created, so a current sales point with a user must exist at
 * that moment.
 */
public SchoolUser activeUser = (SchoolUser) Shop.getTheShop()
			.getCurrentSalesPoint().getCurrentUser(
					Shop.getTheShop().getCurrentSalesPoint()
							.getCurrentProcess());


	public FilterTeachesClass(CatalogClass originalCatalog) {
		super(originalCatalog);
	}

	protected boolean match(CatalogItem catalogItem) {
		activeUser.getEmployee();
		
		Iterator itTT = ShopSchool.getCatalogTimeTable().iterator(null,false);
		
		CatalogItemLesson[][] plan = new CatalogItemLesson[5][7];
		while (itTT.hasNext()) {
			// Each timetable entry is cast to TimeTable, so any other element type throws.
			TimeTable table = (TimeTable) itTT.next();
		
			
		}
				
		return true;

	}

}
