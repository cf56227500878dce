package school.main;

import data.ooimpl.CatalogItemImpl;

public class TimeTable extends CatalogItemImpl{
	
	
	protected String timeTableID;
	private CatalogItemLesson[][] plan;
	
	public TimeTable(String timeTableID,CatalogItemLesson [][] plan){
		super(timeTableID);
		this.timeTableID = timeTableID;
		this.plan = plan;
	}
	public String getTimeTableID() {
		return timeTableID;
	}
	public void setTimeTableID(String timeTableID) {
		this.timeTableID = timeTableID;
	}
	public CatalogItemLesson[][] getPlan() {
		return plan;
	}
	public void setPlan(CatalogItemLesson[][] plan) {
		this.plan = plan;
	}
	/**
	 * Diese Methode bekommt X und Y uebergeben und gibt einen Punkt von x und y in 2d-Array plan zurueck.
	 * @param x Werte 0 bis 4 koennen uebergeben werden.
	 * @param y Werte 0 bis 6 koennen uebergeben werden.
	 */
	public CatalogItemLesson getPlanLesson(Integer x,Integer y) {
		return plan[x][y];
	}
	public void setPlanLesson(Integer x,Integer y,CatalogItemLesson s) {
		plan[x][y] = s;
	}
	/**
	 * gibt fuer die uebergebenen Werte von x (Tag) und y (Stunde),
	 * Wochentag und Stunde als String zurueck.
	 * @param x
	 * @param y
	 * @return Wochentag.String + Stunde.String
	 */
	public String getTimeAndDay(Integer x,Integer y) {
		Integer y1 = y+1;	
		String str = "Stunde ";
		if(x==0) return "Montag " + y1.toString() + "."+str;
		if(x==1) return "Dienstag " + y1.toString() + "."+str;
		if(x==2) return "Mittwoch " + y1.toString() + "."+str;
		if(x==3) return "Donnerstag " + y1.toString() + "."+str;
		if(x==4) return "Freitag " + y1.toString() + "."+str;
		return "";
	}
	protected CatalogItemImpl getShallowClone() {
		return new TimeTable(getTimeTableID(),getPlan());
	}
	public boolean isEditable() {
		return true;
	}
	
}
