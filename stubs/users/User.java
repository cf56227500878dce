/* Stand-in for the SalesPoint framework, written from the calls of the Schulverwaltung program. */
package users;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/** Ein Benutzer mit Namen und verschluesseltem Passwort. */
public class User implements Serializable {
	private final String name;
	private String passWd;

	public User(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPassWd(String garbledPassWd) {
		passWd = garbledPassWd;
	}

	/** Vergleicht ein verschluesseltes Passwort mit dem gespeicherten. */
	public boolean isPassWd(String garbledPassWd) {
		return garbledPassWd != null && garbledPassWd.equals(passWd);
	}

	/** Verschluesselt ein Passwort (SHA-256, hexadezimal). */
	public static String garblePassWD(char[] passWd) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256")
					.digest(new String(passWd).getBytes(StandardCharsets.UTF_8));
			return HexFormat.of().formatHex(hash);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
