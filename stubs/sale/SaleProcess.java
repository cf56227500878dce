/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

import data.DataBasket;

/** Ein Arbeitsablauf auf einem SalesPoint, der mit seinem ersten Gate beginnt. */
public abstract class SaleProcess {
	private final String name;

	public SaleProcess(String name) {
		this.name = name;
	}

	protected abstract Gate getInitialGate();

	/** Aenderungen gelten sofort in den Katalogen; es gibt keinen eigenen Datenkorb. */
	public DataBasket getBasket() {
		return null;
	}
}
