/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package data.events;

/** Ein Zugriff wurde abgelehnt, etwa weil der Schluessel nicht im Katalog steht. */
public class VetoException extends Exception {
	public VetoException(String message) {
		super(message);
	}
}
