/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package users;

/** Ein Benutzer dieses Namens ist schon angemeldet. */
public class DuplicateUserException extends RuntimeException {
	public DuplicateUserException(String name) {
		super("Benutzer existiert bereits: " + name);
	}
}
