/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package data.stdforms.twotableformsheet;

import data.Catalog;
import data.CatalogItem;
import data.events.VetoException;

/** Verschiebt einen Eintrag von einem Katalog in einen anderen. */
public class CCStrategy {
	public CCStrategy() {
	}

	/** Fuegt den Eintrag im Ziel hinzu und nimmt ihn aus der Quelle; ohne Eintrag geschieht nichts. */
	public void move(Catalog source, Catalog dest, CatalogItem item) {
		if (item == null) {
			return;
		}
		try {
			dest.add(item, null);
			source.remove(item, null);
		} catch (VetoException e) {
			e.printStackTrace();
		}
	}
}
