package school.main;

import data.ooimpl.CatalogImpl;

/**
* Klasse, in diesem Katalog wird der Stundenplan abgespeichert
* Auszudruecken ist in diesem Katalog nur der Stundenplan
*/
public class CatalogTimeTable extends CatalogImpl {
	/**
	*Der Katalog wird generiert
	*@param c_catalog
	*/
	public CatalogTimeTable(String c_catalog) {
		super(c_catalog);
	}
}
