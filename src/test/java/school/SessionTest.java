/*
 * Runs the session jobs on a single program start, in @Order sequence. They cover the shop frame
 * and login frame, refused and accepted logins with their role menus, and logout. They also cover
 * saving and loading through the file chooser, and exiting. Each test continues from the windows
 * the previous one left open, so running one alone or reordering them breaks the expected frame
 * counts, menus and student lists.
 */
package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static school.GuiDriver.*;

import java.io.File;
import java.nio.file.Path;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1-5: Start, Anmeldung, Abmelden und neues Loginfenster, Speichern/Laden, Beenden. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SessionTest {
	@BeforeAll
	static void startProgram() {
		start();
	}

	@Test
	@Order(1)
	void startShowsShopAndLoginWindow() {
		// Two visible frames titled Schulverwaltung are expected: the shop frame with its Programm
		// menu and one login frame.
		assertEquals(2, frames("Schulverwaltung").size());
		assertTrue(texts(salesPointFrame()).contains("Benutzername:"));
	}

	@Test
	@Order(2)
	void wrongPasswordIsRefusedThenRolesGetTheirMenus() {
		// login returns the text of any dialog closed during the click, so a refusal yields its
		// message and a success yields null.
		assertEquals("Benutzername oder Passwort falsch!", login("Hartmann, Jonas", "falsch"));
		assertTrue(texts(salesPointFrame()).contains("Benutzername:"));
		assertEquals(null, login("Hartmann, Jonas", ""));
		JFrame frame = salesPointFrame();
		assertTrue(texts(frame).contains("Willkommen in der Leitungspersonal - Verwaltung"));
		assertEquals(List.of("Beenden", "Schüler (ohne Klasse)", "Klassen", "Stundenplan", "Vertretungsplan",
				"Personal", "Filter"), menus(frame));
	}

	@Test
	@Order(3)
	void teacherGetsTeacherMenus() {
		// A new login window is opened from the shop frame; any dialog would be closed unanswered.
		clickMaybeDialog(() -> menu(shopFrame(), "Programm", "Login"));
		login("Lindner, Jonas", "");
		assertEquals(List.of("Beenden", "Klassen", "Stundenplan", "Prüfung", "Vertretungsplan"),
				menus(salesPointFrame()));
	}

	@Test
	@Order(4)
	void logoutOnlyFromStartScreenThenNewLoginWindow() {
		JFrame frame = salesPointFrame();
		menu(frame, "Klassen", "anzeigen");
		// Logout is refused while a work screen is open, and the dialog text is returned.
		assertEquals("Beenden Sie Bitte zuerst Ihren Arbeitsschritt!",
				clickMaybeDialog(() -> menu(frame, "Beenden", "Logout")));
		click(frame, "Zurück");
		menu(frame, "Beenden", "Logout");
		// Logging out closes Lindner's window, leaving the earlier Hartmann window as the only
		// one; Login then adds a fresh one.
		assertEquals(1, salesPointFrames().size());
		menu(shopFrame(), "Programm", "Login");
		assertEquals(2, salesPointFrames().size());
		assertTrue(texts(salesPointFrame()).contains("Benutzername:"));
	}

	@Test
	@Order(5)
	void loadBringsBackTheSavedState(@TempDir Path dir) {
		login("Hartmann, Jonas", "");
		JFrame frame = salesPointFrame();
		File file = dir.resolve("stand.ser").toFile();
		// chooseFile starts a helper thread that polls up to 60 times every 50 ms, about three
		// seconds, for a file chooser and approves the temp file, while the menu action runs on
		// the EDT.
		chooseFile(() -> menu(shopFrame(), "Programm", "Speichern"), file);
		menu(frame, "Schüler (ohne Klasse)", "anzeigen");
		selectRow(table(frame), 0, "Roth");
		click(frame, "Schüler löschen");
		assertFalse(column(table(frame), 0).contains("Roth"));

		chooseFile(() -> menu(shopFrame(), "Programm", "Laden"), file);
		click(frame, "Zurück");
		menu(frame, "Schüler (ohne Klasse)", "anzeigen");
		// After loading, Roth is back at the front of the list, undoing the deletion made after
		// saving.
		assertEquals(List.of("Roth", "Maier", "Rosenstolz", "Schmidt", "Kössler"), column(table(frame), 0));
		click(frame, "Zurück");
		menu(frame, "Beenden", "Logout");
		menu(shopFrame(), "Programm", "Login");
		login("Keller, Tim", "");
		assertTrue(texts(salesPointFrame()).contains("Willkommen in der Fachlehrer - Verwaltung"));
	}

	@Test
	@Order(6)
	@SuppressWarnings("removal")
	void beendenClosesTheProgram() {
		AtomicInteger status = new AtomicInteger(-1);
		// This security manager turns System.exit into a SecurityException and records the code,
		// so the JVM keeps running for the assertions; every other permission check passes.
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int code) {
				status.set(code);
				throw new SecurityException("exit");
			}

			public void checkPermission(Permission perm) {
			}
		});
		try {
			menu(shopFrame(), "Programm", "Beenden");
		} finally {
			// Removed in finally so that later code does not run under it.
			System.setSecurityManager(null);
		}
		// The value stays -1 when exit is never requested, so 0 proves an exit with status 0.
		assertEquals(0, status.get());
		assertTrue(frames("Schulverwaltung").isEmpty());
	}
}
