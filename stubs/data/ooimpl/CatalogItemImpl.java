/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package data.ooimpl;

import java.io.Serializable;

import data.CatalogItem;

/** Grundklasse der Katalogeintraege; der Name ist der Schluessel. */
public abstract class CatalogItemImpl implements CatalogItem, Serializable {
	private final String name;

	public CatalogItemImpl(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	protected abstract CatalogItemImpl getShallowClone();
}
