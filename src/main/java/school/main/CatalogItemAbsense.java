/*
 * Holds one absence record (id, student ID, an excused flag kept as a string, a day count and a
 * Calendar period) as a catalog item. getAbsensedaysSum ignores this record's own fields and
 * totals the days across the whole absence catalog reached through ShopSchool.
 */
package school.main;

import data.ooimpl.CatalogItemImpl;

import java.util.Calendar;
import java.util.Iterator;

public class CatalogItemAbsense extends CatalogItemImpl {

	private String id;
	private Integer studentID;
	private String excused;
	private Integer absensedays;
	private Calendar period;
	
	public CatalogItemAbsense(String id, Integer studentID, String excused, Integer absensedays, Calendar period) {
		super(id);
		this.id = id;
		this.studentID = studentID;
		this.excused = excused;
		this.absensedays = absensedays;
		this.period = period;
	}
	
	//compute actual number of absense days for a specific student
	public int getAbsensedaysSum(CatalogItemStudent s){
		Iterator it = ShopSchool.getCatalogAbsense().iterator(null, false);
		int absensedayssum = 0;
		while (it.hasNext()){
			CatalogItemAbsense abs = (CatalogItemAbsense)it.next();
			// The ID is compared as an int, so a record with a null studentID throws here. For
			// example, records of 2 and 3 days for student 7 give 5.
			if (s.getStudentID()==abs.getStudentID().intValue())
				absensedayssum = absensedayssum + abs.getAbsensedays().intValue();	
		}
		return absensedayssum;
	}
	
	public Integer getAbsensedays() {
		return absensedays;
	}

	public void setAbsensedays(Integer absensedays) {
		this.absensedays = absensedays;
	}

	public String isExcused() {
		return excused;
	}

	public void setExcused(String excused) {
		this.excused = excused;
	}

	public Calendar getPeriod() {
		return period;
	}

	public void setPeriod(Calendar period) {
		this.period = period;
	}

	public String getId() {
		return id;
	}

	/**
	 * Only this field changes; the id given to the superclass constructor stays as it was.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the studentID
	 */
	public Integer getStudentID() {
		return studentID;
	}

	/**
	 * @param studentID the studentID to set
	 */
	public void setStudentID(Integer studentID) {
		this.studentID = studentID;
	}
	
	@Override
	protected CatalogItemImpl getShallowClone() {
		// The copy shares the same Calendar object, so changing its fields affects both items.
		return new CatalogItemAbsense(this.getId(), this.getStudentID(), this.isExcused(), this.getAbsensedays(), this.getPeriod());
	}

}
