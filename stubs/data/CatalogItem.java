/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package data;

/** Ein Eintrag eines Katalogs; sein Name ist sein Schluessel. */
public interface CatalogItem {
	String getName();
}
