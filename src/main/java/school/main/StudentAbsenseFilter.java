package school.main;

import data.CatalogItem;
import data.filters.CatalogFilter;

/**
 * Diese Klasse filtert alle Absenzen
 * und spuckt nur die eines vorher
 * gewaehlten Studenten zurueck
 *
 */
public class StudentAbsenseFilter extends CatalogFilter{

	private int filter;
	
	public StudentAbsenseFilter(CatalogAbsense source, int filter) {
		super(source);
		this.filter = filter;
	}

	public boolean match(CatalogItem ci) {
		if(((CatalogItemAbsense)ci).getStudentID().intValue() == filter){
			return true;
		}
		else {
			return false;
		}
	}
}
