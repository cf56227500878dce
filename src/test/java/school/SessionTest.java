package school;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static school.GuiDriver.*;

import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Jobs 1-2: Start und Anmeldung. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SessionTest {
	@BeforeAll
	static void startProgram() {
		start();
	}

	@Test
	@Order(1)
	void startShowsShopAndLoginWindow() {
		assertEquals(2, frames("Schulverwaltung").size());
		assertTrue(texts(salesPointFrame()).contains("Benutzername:"));
	}

	@Test
	@Order(2)
	void wrongPasswordIsRefusedThenRolesGetTheirMenus() {
		assertEquals("Benutzername oder Passwort falsch!", login("Hartmann, Jonas", "falsch"));
		assertTrue(texts(salesPointFrame()).contains("Benutzername:"));
		assertEquals(null, login("Hartmann, Jonas", ""));
		JFrame frame = salesPointFrame();
		assertTrue(texts(frame).contains("Willkommen in der Leitungspersonal - Verwaltung"));
		assertEquals(List.of("Beenden", "Schüler (ohne Klasse)", "Klassen", "Stundenplan", "Vertretungsplan",
				"Personal", "Filter"), menus(frame));
	}
}
