package school.main;

import data.ooimpl.CatalogItemImpl;

/**
*Klasse, die eine Unterrichtsstunde mit Lehrer,Fach, Kurs und Raum repraesentiert	
*/
public class CatalogItemLesson extends CatalogItemImpl {
	private Integer lessonID;
	private Subject subject;
	private CatalogItemEmployee subjectTeacher;
	private Room classRoom;
	
	public CatalogItemLesson(Integer lessonID, Subject subject, CatalogItemEmployee subjectTeacher, Room classRoom){
		super(lessonID.toString());
		this.subject = subject;
		this.lessonID = lessonID;
		this.subjectTeacher = subjectTeacher;
		this.classRoom = classRoom;
	}
	/**
	*Gibt das Fach zurueck
	*@return
	*/
	public Subject getSubject() {
		return subject;
	}
	/**
	*Setzt das Fach
	*@param subject
	*/
	public void setSubject(Subject subject) {
		this.subject = subject;
	}
	/**
	*Gibt die LessonID zurueck
	*@return
	*/
	public Integer getLessonID() {
		return lessonID;
	}
	/**
	*Setzt die LessonID
	*@param lessonID
	*/
	public void setLessonID(Integer lessonID) {
		this.lessonID = lessonID;
	}
	/**
	*Gibt den dazugehoerigen Lehrer zurueck
	*@return
	*/
	public CatalogItemEmployee getSubjectTeacher() {
		return subjectTeacher;
	}
	/**
	*Setzt den dazugehoerigen Lehrer
	*@param subjectTeacher
	*/
	public void setSubjectTeacher(CatalogItemEmployee subjectTeacher) {
		this.subjectTeacher = subjectTeacher;
	}
	/**
	*Gibt den Raum zurueck
	*@return
	*/
	public Room getRoom() {
		return classRoom;
	}
	/**
	*Setzt den Raum
	*@param room
	*/
	public void setRoom(Room room) {
		this.classRoom = room;
	}
	protected CatalogItemImpl getShallowClone() {
		return new CatalogItemLesson(getLessonID(),getSubject(),getSubjectTeacher(),getRoom());
	}
	
	
}
