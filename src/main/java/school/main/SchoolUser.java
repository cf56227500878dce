package school.main;

import users.User;

/**
* Benutzer der Schulverwaltung, dessen Rechte
* sich nach der Position des Angestellten richten
* @see User
*/
public class SchoolUser extends User {
	private int rights;
	private CatalogItemEmployee emp;
	/**
	*Erzeugt einen Benutzer aus Angestelltem und Passwort
	*@param empl
	*@param pwd
	*/
	public SchoolUser(CatalogItemEmployee empl, String pwd) {
		super(empl.getEmployeeLastname()+", "+empl.getEmployeeFirstname());
		if ("Fachlehrer".equals(empl.getEmployeePosition())){
			rights = 1;
		}
		else if ("Klassenlehrer".equals(empl.getEmployeePosition())) {
			rights = 2;						
		}
		else if ("Leitungspersonal".equals(empl.getEmployeePosition())) {
			rights = 3;						
		}
		setPassWd(garblePassWD(wandlePW(pwd)));
		emp = empl;
	}
	/**
	*Wandelt das Passwort in ein char-Array um
	*@param pw String
	*@return
	*/
	private char[] wandlePW(String pw) {
		char[] ch_pw = new char[pw.length()];
		for (int i = 0; i < pw.length();i++) {
			ch_pw[i] = pw.charAt(i);
		}
		return ch_pw;
	}
	/**
	*Rueckgabe des Rangwertes
	*@return
	*/
	public int getRights(){
		return rights;
	}
	/**
	*Rueckgabe des Benutzertypen
	*@return
	*/
	public String getType() {
		if (rights == 1){
			return "Fachlehrer";
		}
		else if (rights == 2){
			return "Klassenlehrer";
		}
		else if (rights == 3){		
			return "Leitungspersonal";
		}
		else {
			return "Untypischer Benutzer";			
		}		
	}
	/**
	*Rueckgabe des Angestellten
	*@return
	*/
	public CatalogItemEmployee getEmployee(){
		return emp;
	}
}
