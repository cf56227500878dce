/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package users;

import java.io.Serializable;
import java.util.LinkedHashMap;

/** Die Benutzer, unter ihrem Namen. */
public class UserManager implements Serializable {
	private static UserManager globalUM = new UserManager();

	private final LinkedHashMap<String, User> users = new LinkedHashMap<String, User>();

	public static UserManager getGlobalUM() {
		return globalUM;
	}

	/** Setzt die globale Benutzerverwaltung, etwa nach dem Laden eines gespeicherten Stands. */
	public static void setGlobalUM(UserManager um) {
		globalUM = um;
	}

	public void addUser(User user) {
		if (users.containsKey(user.getName())) {
			throw new DuplicateUserException(user.getName());
		}
		users.put(user.getName(), user);
	}

	public void deleteUser(String name) {
		users.remove(name);
	}

	/** @return den Benutzer oder null, wenn keiner so heisst */
	public User getUser(String name) {
		return users.get(name);
	}
}
