/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package data;

/** Der Schluessel ist im Katalog schon vergeben. */
public class DuplicateKeyException extends RuntimeException {
	public DuplicateKeyException(String key) {
		super("Schluessel bereits vergeben: " + key);
	}
}
