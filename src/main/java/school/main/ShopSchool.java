/*
 * Sets up the school administration's main shop window and registers its catalogs under fixed
 * string keys. The constructor creates one catalog per key and adds it to the shop. The static
 * getters later fetch catalogs from the current shop by those same keys and cast them to the
 * expected type. The shop menu is rebuilt from the framework's default menu: its load and save
 * entries are reused under German captions, next to a login entry and an exit entry.
 */
package school.main;

import java.awt.Rectangle;
import java.util.Iterator;

import sale.Action;
import sale.MenuSheet;
import sale.MenuSheetItem;
import sale.MenuSheetSeparator;
import sale.SaleProcess;
import sale.SalesPoint;
import sale.Shop;

/**
* Klasse der Schulverwaltung
*/
public class ShopSchool extends Shop {
	
	public Integer id_count = 1; 
	
	//Such String
	
	public static final String c_catalogclass = "c_catalogclass";
	public static final String c_cataloglesson = "c_cataloglesson";
	public static final String c_catalogroom = "c_catalogroom";
	public static final String c_catalogsubject = "c_catalogsubject";
	public static final String c_cataloggrade = "c_cataloggrade";
	public static final String c_catalogsubjectgrade = "c_catalogsubjectgrade";
	public static final String c_catalogemployee = "c_catalogemployee";
	public static final String c_catalogtimetable = "c_catalogtimetable";
	public static final String c_catalogvplan = "c_catalogvplan";
	/**
	 * Lookups match the exact string value, so this key's capital letter must stay as it is
	 * wherever the catalog is fetched.
	 */
	public static final String c_catalogstudent = "c_catalogStudent";
	public static final String c_catalogabsense = "c_catalogAbsense";
	
	/**
	*Konstruktor der Schulverwaltung
	*Legt den Titel fest, setzt die Koordinaten
	*Und legt alle wichtigen Kataloge an
	*/
	public ShopSchool() {
		setShopFrameTitle("Schulverwaltung");
		setShopFrameBounds(new Rectangle(100, 100, 300, 100));
		
		//Anmelden der Kataloge
		
		addCatalog(new CatalogClass(c_catalogclass));
		// Each catalog class created here must match the cast in its getter below; if you change
		// one without the other, the getter throws a ClassCastException.
		addCatalog(new CatalogSubject(c_catalogsubject));
		addCatalog(new RoomCatalog(c_catalogroom));
		addCatalog(new CatalogLesson(c_cataloglesson));	
		addCatalog(new CatalogEmployee(c_catalogemployee));
		addCatalog(new CatalogTimeTable(c_catalogtimetable));
		addCatalog(new CatalogStudent(c_catalogstudent));
		addCatalog(new CatalogAbsense(c_catalogabsense));
			
	}
	/**
	* Beenden des Shops
	*/
	public void quit() {
		// The JVM is ended only when shutdown reports success; otherwise the shop keeps running.
		if (shutdown(false)) 
			System.exit(0);
	} 
	/**
	*Menue Sheet
	*@return ms_bar
	*/
  	protected MenuSheet createShopMenuSheet() {
 		// This depends on the default menu layout: in its first submenu, the third and fourth
 		// entries are taken as load and save. If that order changes, the wrong items get renamed,
 		// or the casts or next() calls fail.
 		MenuSheet ms_standard = super.createShopMenuSheet();
 		Iterator it = ms_standard.iterator();
 		MenuSheet ms_start = (MenuSheet)it.next();
 		it = ms_start.iterator();
 		it.next();
 		it.next();
 		MenuSheetItem ms_load = (MenuSheetItem)it.next();
 		ms_load.setCaption("Laden");
 		MenuSheetItem ms_save = (MenuSheetItem)it.next();
		ms_save.setCaption("Speichern");
		MenuSheet ms_bar = new MenuSheet("egal");
		MenuSheet ms_program = new MenuSheet("Programm"); 
		//Einloggen
 		MenuSheetItem ms_main_login = new MenuSheetItem("Login", new Action() { 
 			public void doAction(SaleProcess p , SalesPoint sp ) throws Throwable { 
 				// Each click adds another SalesPointSchool, whose default form sheet is the login
 				// form, so several login windows can be open at the same time.
 				getTheShop().addSalesPoint(new SalesPointSchool());
 			} 
 		}); 
 		
 		//Quit
 		MenuSheetItem ms_main_exit = new MenuSheetItem("Beenden", new Action() { 
 			public void doAction(SaleProcess p , SalesPoint sp ) { 
 				getTheShop().quit();
 			} 
 		});
 		//Zusammensetzen
		ms_program.add(ms_main_login);
		ms_program.add(new MenuSheetSeparator());
		ms_program.add(ms_load);
		ms_program.add(ms_save); 
		ms_program.add(new MenuSheetSeparator());
		ms_program.add(ms_main_exit); 
		ms_bar.add(ms_program);
		return ms_bar;
	}  
	/**Getter für verschiedene Kataloge
	@return
	*/
	public static CatalogStudent getCatalogStudent(){
		// Each getter looks up its key on whatever shop getTheShop returns and casts the result,
		// so it works only after this shop's constructor has registered the catalogs.
		return (CatalogStudent) Shop.getTheShop().getCatalog(c_catalogstudent);
	}
	public static CatalogAbsense getCatalogAbsense(){
		return (CatalogAbsense) Shop.getTheShop().getCatalog(c_catalogabsense);
	}
	public static CatalogClass getClassCatalog() {
		return (CatalogClass) Shop.getTheShop().getCatalog(c_catalogclass);
	}
	
	public static CatalogLesson getLessonCatalog(){
		return (CatalogLesson) Shop.getTheShop().getCatalog(c_cataloglesson);
		
	}
	
	public static CatalogClass getCatalogGradeInformation() {
		return (CatalogClass) Shop.getTheShop().getCatalog(c_cataloggrade);
	}
	
	public static CatalogEmployee getCatalogEmployee() {
		return (CatalogEmployee) Shop.getTheShop().getCatalog(c_catalogemployee);
	}
	public static CatalogTimeTable getCatalogTimeTable() {
		return (CatalogTimeTable) Shop.getTheShop().getCatalog(c_catalogtimetable); 
	}
	
	public static CatalogSubject getCatalogSubject(){
		return (CatalogSubject) Shop.getTheShop().getCatalog(c_catalogsubject);
	}
	
	public static RoomCatalog getCatalogRoom(){
		return (RoomCatalog) Shop.getTheShop().getCatalog(c_catalogroom);
	}

	
}
