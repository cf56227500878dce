/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

import users.User;

/** Uebergang zum naechsten Gate; liefert es zurueck. */
public interface Transition {
	Gate perform(SaleProcess p, User u);
}
