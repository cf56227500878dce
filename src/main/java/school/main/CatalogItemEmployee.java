/*
 * Holds one employee's personal data, position, subject array, password and ill flag as a catalog
 * item named by the last name. Every construction registers a new SchoolUser with the global
 * UserManager, and that includes instances created by getShallowClone. setData and setDataIll
 * overwrite the fields and then write the garbled password into the UserManager entry found under
 * "last, first". The getHeadData/getData/getShowData methods supply table rows in matching column
 * order, and the Ill variants add a sixth "Krank" column.
 */
package school.main;

import data.ooimpl.CatalogItemImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import users.User;
import users.UserManager;

/**
 * 
 * information about employees.
 * Every employee is adding to UserManager as school user so employees can login in the system
 * 
 */
public class CatalogItemEmployee extends CatalogItemImpl {

	private String employeeLastname;
	private String employeeFirstname;
	private Integer employeeID;
	private String employeeAdress;
	/**
	 * CatalogEmployeeFilter keeps only items whose value equals "Klassenlehrer" or "Fachlehrer".
	 */
	protected String employeePosition;	//class teacher or subject teacher
	/**
	 * getShowData reads indexes 0 and 1; a null at index 1 means a single subject.
	 */
	protected Subject [] subject;
	protected String password;
	private Boolean ill;	//employee is ill or not

	/**
	 * constructor; subject is array that holds two subjects of employee
	 */
	public CatalogItemEmployee(Integer employeeID, String employeeLastname,
			String employeeFirstname, String employeeAdress, String position, Subject [] subject, String password, Boolean ill) {
		// The catalog item name is the last name alone, not the full name.
		super(employeeLastname);		
		this.employeeLastname = employeeLastname;
		this.employeeFirstname = employeeFirstname;
		this.employeeID = employeeID;
		this.employeeAdress = employeeAdress;
		this.employeePosition = position;
		this.subject = subject;
		this.password = password;
		this.ill = ill;
		
		// Must come after the password assignment, since the new SchoolUser is built from the
		// password field.
		addEmployeeToUserManager(this);
	}

	//set data to UserManager that user can login in the system
	public void addEmployeeToUserManager(CatalogItemEmployee empl){		
		UserManager.getGlobalUM().addUser(new SchoolUser(empl,password));
	}
	
	public void editPasswortInUserManager(){
		// Built from the current fields, so after setData changes the names, the lookup uses the
		// new names.
		String id = this.getEmployeeLastname() + ", " + this.getEmployeeFirstname();
		// Copies the password into a char array for garblePassWD; a null password throws
		// NullPointerException here.
		char[] ch_pw = new char [password.length()];
		for (int i =0 ; i < password.length(); i++)
			ch_pw[i] = password.charAt(i);
		UserManager.getGlobalUM().getUser(id).setPassWd(User.garblePassWD(ch_pw));
		
	}
	
	public String getEmployeeFirstname() {
		return employeeFirstname;
	}


	public void setEmployeeFirstname(String employeeFirstname) {
		this.employeeFirstname = employeeFirstname;
	}


	public String getEmployeeLastname() {
		return employeeLastname;
	}


	public void setEmployeeLastname(String employeeLastname) {
		this.employeeLastname = employeeLastname;
	}


	public Integer getEmployeeID() {
		return employeeID;
	}


	public void setEmployeeID(Integer employeeID) {
		this.employeeID = employeeID;
	}


	public String getEmployeeAdress() {
		return employeeAdress;
	}


	public void setEmployeeAdress(String employeeAdress) {
		this.employeeAdress = employeeAdress;
	}

	public String getPassword() {
			return password;
	}
	public void setPassword(String password) {
			this.password = password;
	}
	public String getEmployeePosition() {
		return employeePosition;
	}
	public void setEmployeePosition(String employeePosition) {
		this.employeePosition = employeePosition;
	}
	public Subject [] getEmployeeSub() {
		return subject;
	}
	public void setEmployeeSub(Subject [] subject) {
		this.subject = subject;
	}
	
	/**
	 * The Integer index is unboxed, so a null index or one outside the array throws.
	 */
	public Subject getEmployeeSubAt(Integer i) {
		return subject[i];
	}
	public void setEmployeeSubAt(Subject sub, Integer i) {
		this.subject[i] = sub;
	}
	
	public Boolean getEmployeeIll() {
		return ill;
	}


	public void setEmployeeIll(Boolean ill) {
		this.ill = ill;
	}


	public void setData(Integer employeeID, String employeeLastname,
			String employeeFirstname, String employeeAdress, String position, Subject [] subject, String password) {
		this.employeeID = employeeID;
		this.employeeLastname = employeeLastname;
		this.employeeFirstname = employeeFirstname;
		this.employeeAdress = employeeAdress;	
		this.employeePosition = position;
		this.subject = subject;
		this.password = password;
		// Called after every field is set, so both the user lookup and the stored password use the
		// new values.
		this.editPasswortInUserManager();
	}
	
	public void setDataIll(Integer employeeID, String employeeLastname,
			String employeeFirstname, String employeeAdress, String position, Subject [] subject, String password, Boolean ill) {
		this.employeeID = employeeID;
		this.employeeLastname = employeeLastname;
		this.employeeFirstname = employeeFirstname;
		this.employeeAdress = employeeAdress;	
		this.employeePosition = position;
		this.subject = subject;
		this.password = password;
		this.ill = ill;
		this.editPasswortInUserManager();
	}

	@Override 
	protected CatalogItemImpl getShallowClone() {
		// Goes through the constructor, so it registers another SchoolUser. It passes the same
		// subject array reference, so changes made through setEmployeeSubAt affect both items.
		return new CatalogItemEmployee(this.getEmployeeID(), this.getEmployeeLastname(),
				this.getEmployeeFirstname(), this.getEmployeeAdress(), this.getEmployeePosition(), this.getEmployeeSub(), this.getPassword(), this.getEmployeeIll());
	}
	
	/**
	 * The keys match the entries of getHeadData.
	 */
	public Map getData() {	
		HashMap data = new HashMap<String, Object>();
		data.put("Vorname", employeeFirstname);
		data.put("Nachname", employeeLastname);
		data.put("Adresse", employeeAdress);
		data.put("Position", employeePosition);
		data.put("Lehrfach", subject);		
		return data;
	}
	
	public Map getDataIll() {	
		HashMap data = new HashMap<String, Object>();
		data.put("Vorname", employeeFirstname);
		data.put("Nachname", employeeLastname);
		data.put("Adresse", employeeAdress);
		data.put("Position", employeePosition);
		data.put("Lehrfach", subject);	
		data.put("Krank", ill);
		return data;
	}
	
	public static ArrayList getHeadData() {
		ArrayList header = new ArrayList<String>();
		header.add("Vorname");
		header.add("Nachname");
		header.add("Adresse");
		header.add("Position");
		header.add("Lehrfach");
		return header;
	}
	
	public static ArrayList getHeadDataIll() {
		ArrayList header = new ArrayList<String>();
		header.add("Vorname");
		header.add("Nachname");
		header.add("Adresse");
		header.add("Position");
		header.add("Lehrfach");
		header.add("Krank");
		return header;
	}


	/**
	 * Index order follows getHeadData: 0 first name through 4 subjects. Case 4 gives "A" when
	 * subject[1] is null and "A, B" otherwise. A null array or a null first subject yields "".
	 */
	public Object getShowData(int i) {
		switch (i) {
		case 0:
			return employeeFirstname;
		case 1:
			return employeeLastname;
		case 2:
			return employeeAdress;
		case 3:
			return employeePosition;
		case 4:
			try{
			if (subject[1] == null)
				return subject[0].getSubjectName();
			else 
				return subject[0].getSubjectName() +", "+ subject[1].getSubjectName();
			}catch(NullPointerException npe){}
			return "";
		default:
			return null;
		}
	}
	
	/**
	 * Same as getShowData for indexes 0–4; index 5 maps the ill flag to "ja" or "nein", matching
	 * getHeadDataIll.
	 */
	public Object getShowDataIll(int i) {
		switch (i) {
		case 0:
			return employeeFirstname;
		case 1:
			return employeeLastname;
		case 2:
			return employeeAdress;
		case 3:
			return employeePosition;
		case 4:
			try{
			if (subject[1] == null)
				return subject[0].getSubjectName();
			else 
				return subject[0].getSubjectName() +", "+ subject[1].getSubjectName();
			}catch(NullPointerException npe){}
			return "";
		case 5:
			if (ill)
				return "ja";
			else 
				return "nein";
		default:
			return null;
		}
	}
	
}
