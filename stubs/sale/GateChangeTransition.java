/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package sale;

import users.User;

/** Uebergang zu einem festen Gate. */
public class GateChangeTransition implements Transition {
	/** Beendet den Prozess; der SalesPoint zeigt dann sein Standard-FormSheet. */
	public static final Transition CHANGE_TO_STOP_GATE = new GateChangeTransition(null);

	private final Gate target;

	private GateChangeTransition(Gate target) {
		this.target = target;
	}

	public Gate perform(SaleProcess p, User u) {
		return target;
	}
}
