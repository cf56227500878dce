/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package data;

/** Datenkorb; das Programm uebergibt stets null, Aenderungen gelten sofort. */
public interface DataBasket {
}
