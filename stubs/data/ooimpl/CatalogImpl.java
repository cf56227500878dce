/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package data.ooimpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import data.Catalog;
import data.CatalogItem;
import data.DataBasket;
import data.DuplicateKeyException;
import data.events.VetoException;

/** Katalog, der seine Eintraege selbst haelt; er kann selbst Eintrag eines Katalogs sein. */
public class CatalogImpl extends CatalogItemImpl implements Catalog {
	private final LinkedHashMap<String, CatalogItem> items = new LinkedHashMap<String, CatalogItem>();

	public CatalogImpl(String name) {
		super(name);
	}

	public void add(CatalogItem item, DataBasket db) {
		if (items.containsKey(item.getName())) {
			throw new DuplicateKeyException(item.getName());
		}
		items.put(item.getName(), item);
	}

	/** Liefert den gespeicherten Eintrag selbst, nie eine Kopie. */
	public CatalogItem get(String key, DataBasket db, boolean forEdit) throws VetoException {
		if (key == null || !items.containsKey(key)) {
			throw new VetoException("Nicht im Katalog " + getName() + ": " + key);
		}
		return items.get(key);
	}

	public boolean contains(String key, DataBasket db) {
		return items.containsKey(key);
	}

	public CatalogItem remove(String key, DataBasket db) throws VetoException {
		return items.remove(key);
	}

	public CatalogItem remove(CatalogItem item, DataBasket db) throws VetoException {
		return remove(item.getName(), db);
	}

	public Set keySet(DataBasket db) {
		return items.keySet();
	}

	public Iterator iterator(DataBasket db, boolean forEdit) {
		return new ArrayList<CatalogItem>(items.values()).iterator();
	}

	public int size(DataBasket db) {
		return items.size();
	}

	public boolean isEditable() {
		return true;
	}

	protected CatalogItemImpl getShallowClone() {
		CatalogImpl clone = new CatalogImpl(getName());
		clone.items.putAll(items);
		return clone;
	}
}
