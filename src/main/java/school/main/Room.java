package school.main;

import data.ooimpl.CatalogItemImpl;

import java.util.ArrayList;

/**
* Klasse, die einen Raum darstellt
*/
public class Room extends CatalogItemImpl {
	private String roomID;
	/**
	*Constructor fuer einen Raum
	*@param roomID
	*/
	public Room(String roomID){
		// The catalog key is the room ID. setRoomID changes only the field, not this key.
		super(roomID);
		this.roomID = roomID;
	}
	/**
	*Gibt die RoomID zurueck
	*@return
	*/
	public String getRoomID() {
		return roomID;
	}
	/**
	*Schreibt eine RaumID
	*@param roomID
	*/
	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}
	/**
	*Gibt den Header der Tabelle aus
	*@return
	*/
	public static ArrayList getHeadData() {

		ArrayList header = new ArrayList();
		
		header.add("Raumbezeichnung");
		
		
		return header;
	}
	/**
	*Gibt den Wert der Tabellenspalte i zurueck
	*@param i
	*@return
	*/
	public Object getShowData(int i) {
		// Column 0 matches the single header of getHeadData; any other column gives null.
		switch(i) {
			case 0 : return roomID;
			default : return null;
		}
	}
	
	protected CatalogItemImpl getShallowClone() {
		// A new room with the same ID, which is the only state a room has.
		return new Room(getRoomID());
	}
	
}
