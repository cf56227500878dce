/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package data.filters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import data.Catalog;
import data.CatalogItem;
import data.DataBasket;
import data.events.VetoException;

/** Lebende Sicht auf einen Katalog: nur die Eintraege, auf die match zutrifft. */
public abstract class CatalogFilter implements Catalog {
	private final Catalog source;

	public CatalogFilter(Catalog source) {
		this.source = source;
	}

	protected abstract boolean match(CatalogItem item);

	private List<CatalogItem> matching() {
		List<CatalogItem> result = new ArrayList<CatalogItem>();
		for (Iterator it = source.iterator(null, false); it.hasNext();) {
			CatalogItem item = (CatalogItem) it.next();
			if (match(item)) {
				result.add(item);
			}
		}
		return result;
	}

	public String getName() {
		return source.getName();
	}

	public void add(CatalogItem item, DataBasket db) {
		source.add(item, db);
	}

	public CatalogItem get(String key, DataBasket db, boolean forEdit) throws VetoException {
		CatalogItem item = source.get(key, db, forEdit);
		if (!match(item)) {
			throw new VetoException("Vom Filter ausgeschlossen: " + key);
		}
		return item;
	}

	public boolean contains(String key, DataBasket db) {
		try {
			get(key, db, false);
			return true;
		} catch (VetoException e) {
			return false;
		}
	}

	public CatalogItem remove(String key, DataBasket db) throws VetoException {
		return source.remove(get(key, db, true), db);
	}

	public CatalogItem remove(CatalogItem item, DataBasket db) throws VetoException {
		return remove(item.getName(), db);
	}

	/** Die gespeicherten Schluessel der passenden Eintraege, in der Reihenfolge der Quelle. */
	public Set keySet(DataBasket db) {
		Set<String> keys = new LinkedHashSet<String>();
		for (Object key : source.keySet(db)) {
			if (contains((String) key, db)) {
				keys.add((String) key);
			}
		}
		return keys;
	}

	public Iterator iterator(DataBasket db, boolean forEdit) {
		return matching().iterator();
	}

	public int size(DataBasket db) {
		return matching().size();
	}
}
