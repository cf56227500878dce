/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package data;

import java.util.Iterator;
import java.util.Set;

import data.events.VetoException;

/** Ein Katalog: Eintraege unter ihrem Namen, in der Reihenfolge des Hinzufuegens. */
public interface Catalog extends CatalogItem {
	void add(CatalogItem item, DataBasket db);

	CatalogItem get(String key, DataBasket db, boolean forEdit) throws VetoException;

	boolean contains(String key, DataBasket db);

	CatalogItem remove(String key, DataBasket db) throws VetoException;

	CatalogItem remove(CatalogItem item, DataBasket db) throws VetoException;

	Set keySet(DataBasket db);

	Iterator iterator(DataBasket db, boolean forEdit);

	int size(DataBasket db);
}
