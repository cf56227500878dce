/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

/** Ein Zustand eines Prozesses, in dem er auf den Benutzer wartet. */
public interface Gate {
}
