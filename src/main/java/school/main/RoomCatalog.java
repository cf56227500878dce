/*
 * Room catalog: a CatalogImpl subclass that only passes its name upward.
 */
package school.main;

import data.ooimpl.CatalogImpl;

public class RoomCatalog extends CatalogImpl{

	public RoomCatalog(String name) {
		super(name);
	}
	
}
