/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

/** Was ein Knopf oder Menuepunkt tut. */
public interface Action {
	void doAction(SaleProcess p, SalesPoint sp) throws Throwable;
}
