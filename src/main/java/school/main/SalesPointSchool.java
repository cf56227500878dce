package school.main;

import java.awt.Rectangle;

import sale.FormSheet;
import sale.SalesPoint;

import school.gui.FormLogin;

/**
* Klasse, die dafuer da ist, ein Loginfenster zu oeffnen
* dies wird zum Start-Verkaufspunkt des Programms
*/
public class SalesPointSchool extends SalesPoint {
	
	/**
	*Legt Namen und Fenstergroesse des Verkaufspunkts fest.
	*/
	public SalesPointSchool(){
		super("Schulverwaltung");
		setSalesPointFrameBounds(new Rectangle(100,100,500,200));
	}
	/**
	*Es wird das Login Fenster aufgemacht.
	*@return
	*/
	public FormSheet getDefaultFormSheet(){
		return new FormLogin();
	}
	
}
