/*
 * Builds a form sheet that edits one absence record of a student, or creates a new one, and writes
 * the result into the shared absence catalog from ShopSchool. The constructor only stores
 * references and makes the combo boxes. The content creator fills the boxes, lays out captions
 * beside them and installs two buttons. Speichern checks that no prompt entry is still selected,
 * turns the chosen day, month and year into a GregorianCalendar, and either adds a new item under
 * a free numeric id or replaces the existing item under its own id. Both buttons then run
 * ProcessStudentShowAbsense for the same student.
 */
package school.gui;

import data.CatalogItem;
import data.DuplicateKeyException;
import data.events.VetoException;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import sale.Action;
import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.SaleProcess;
import sale.SalesPoint;
import sale.UIGate;

import school.main.CatalogAbsense;
import school.main.CatalogItemAbsense;
import school.main.CatalogItemStudent;
import school.main.ShopSchool;
import school.process.ProcessStudentShowAbsense;

public class FormSheetNewAbsense extends FormSheet{
		 /**
		  * Catalog fetched once in the constructor; the save action adds items to it and removes
		  * items from it.
		  */
		 private CatalogAbsense sc;
		 public UIGate startGate=new UIGate(null, null);
		 public JComboBox jb_studentAbsenseDateDay;
		 public JComboBox jb_studentAbsenseDateMonth;
		 public JComboBox jb_studentAbsenseDateYear;
		 public JComboBox jb_absensedays;
		 private JTextField text;
		 public JComboBox jb_absenseExcused;
		 /**
		  * Next numeric id to try when a new absence is added; it only grows. Because it is kept
		  * between clicks, a later save in the same sheet starts from the last id that worked
		  * instead of from 1.
		  */
		 private int nextId=1;
		
	    /**
	     * currentAbsense supplies the values shown first and the id that decides between create
	     * and replace; currentStudent, inClass and classToShow are only passed on to the process
	     * started afterwards.
	     */
	    public FormSheetNewAbsense(String titel,final CatalogItemAbsense currentAbsense, final CatalogItemStudent currentStudent,final String inClass,final String classToShow) {
	        super(titel, null);
	        sc=ShopSchool.getCatalogAbsense();
	    	text=new JTextField();
	    	jb_absensedays=new JComboBox();
	        jb_absenseExcused=new JComboBox();
	        jb_studentAbsenseDateDay=new JComboBox(); //Form to enter the details of the calendar
			jb_studentAbsenseDateMonth=new JComboBox();
			jb_studentAbsenseDateYear=new JComboBox();
	        // The creator runs when the sheet's content is built, and the button actions run
	        // later, so they read the combo box fields as they are at click time.
	        addContentCreator(new FormSheetContentCreator() {
	            @Override
	            public void createFormSheetContent(FormSheet fs) {
	                JPanel panel = new JPanel();
	                JPanel jp_caption = new JPanel();
	                JPanel jp_text = new JPanel();
	                JPanel jp_DropDown =new JPanel();
	                
	                // Ten rows of one column with 5 pixel gaps; five rows are filled, so captions
	                // and boxes line up row by row in the two panels.
	                jp_caption.setLayout(new GridLayout(10,1,5,5));
	                jp_text.setLayout(new GridLayout(10,1,5,5));
	                //Layout settings for size & dimension
	                jp_text.setPreferredSize(new Dimension(300,250));
	                jp_caption.setPreferredSize(new Dimension(200,250));
	                jp_DropDown.setPreferredSize(new Dimension(50,20));
	                
	                //All labels which are used
	                JLabel studentAbsenseDateDay=new JLabel("Fehlzeit Tag:"); //Form to enter the details of the calendar
	        		JLabel studentAbsenseDateMonth=new JLabel("Fehlzeit Monat:");
	        		JLabel studentAbsenseDateYear=new JLabel("Fehlzeit Jahr:");
	        		// Calendar.DATE is the day of the month, so 5 March gives "5". The first entry
	        		// is then unpadded, unlike the "01" to "31" entries below.
	        		Integer date=currentAbsense.getPeriod().get(Calendar.DATE);
	        		String date2=date.toString();
	        		// Calendar.MONTH counts from 0, so March is 2 and adding 1 shows "3". The save
	        		// action subtracts 1 again before it builds the calendar.
	        		Integer month=currentAbsense.getPeriod().get(Calendar.MONTH)+1;
	        		String month2=month.toString();
	        		Integer year=currentAbsense.getPeriod().get(Calendar.YEAR);
	        		String year2=year.toString();
	        		JLabel absensedays= new JLabel("Anzahl der Tage:");
	        		JLabel absenseExcused= new JLabel("Entschuldigt:");
	        		String state2=currentAbsense.isExcused();
	        		String removeid=currentAbsense.getId();
					// With this id each box starts with a prompt entry that the save action
					// rejects; otherwise each box starts with the stored value, so saving without
					// changes keeps it.
					if (removeid=="999999999")
					{
						jb_studentAbsenseDateDay.addItem("<<Bitte Tag auswählen>>");
					}
					else
					{
						jb_studentAbsenseDateDay.addItem(date2);
					}
					jb_studentAbsenseDateDay.addItem("01");
					jb_studentAbsenseDateDay.addItem("02");
					jb_studentAbsenseDateDay.addItem("03");
					jb_studentAbsenseDateDay.addItem("04");
					jb_studentAbsenseDateDay.addItem("05");
					jb_studentAbsenseDateDay.addItem("06");
					jb_studentAbsenseDateDay.addItem("07");
					jb_studentAbsenseDateDay.addItem("08");
					jb_studentAbsenseDateDay.addItem("09");
					jb_studentAbsenseDateDay.addItem("10");
					jb_studentAbsenseDateDay.addItem("11");
					jb_studentAbsenseDateDay.addItem("12");
					jb_studentAbsenseDateDay.addItem("13");
					jb_studentAbsenseDateDay.addItem("14");
					jb_studentAbsenseDateDay.addItem("15");
					jb_studentAbsenseDateDay.addItem("16");
					jb_studentAbsenseDateDay.addItem("17");
					jb_studentAbsenseDateDay.addItem("18");
					jb_studentAbsenseDateDay.addItem("19");
					jb_studentAbsenseDateDay.addItem("20");
					jb_studentAbsenseDateDay.addItem("21");
					jb_studentAbsenseDateDay.addItem("22");
					jb_studentAbsenseDateDay.addItem("23");
					jb_studentAbsenseDateDay.addItem("24");
					jb_studentAbsenseDateDay.addItem("25");
					jb_studentAbsenseDateDay.addItem("26");
					jb_studentAbsenseDateDay.addItem("27");
					jb_studentAbsenseDateDay.addItem("28");
					jb_studentAbsenseDateDay.addItem("29");
					jb_studentAbsenseDateDay.addItem("30");
					jb_studentAbsenseDateDay.addItem("31");
					
					// A fresh box is assigned to the field here, and the save action reads the
					// field, so it reads this box and not the one made in the constructor.
					jb_studentAbsenseDateMonth=new JComboBox();
					if (removeid=="999999999")
					{
						jb_studentAbsenseDateMonth.addItem("<<Bitte Monat auswählen>>");
					}
					else
					{
						jb_studentAbsenseDateMonth.addItem(month2);
					}
					jb_studentAbsenseDateMonth.addItem("01");
					jb_studentAbsenseDateMonth.addItem("02");
					jb_studentAbsenseDateMonth.addItem("03");
					jb_studentAbsenseDateMonth.addItem("04");
					jb_studentAbsenseDateMonth.addItem("05");
					jb_studentAbsenseDateMonth.addItem("06");
					jb_studentAbsenseDateMonth.addItem("07");
					jb_studentAbsenseDateMonth.addItem("08");
					jb_studentAbsenseDateMonth.addItem("09");
					jb_studentAbsenseDateMonth.addItem("10");
					jb_studentAbsenseDateMonth.addItem("11");
					jb_studentAbsenseDateMonth.addItem("12");
					
					jb_studentAbsenseDateYear=new JComboBox();
					if (removeid=="999999999")
					{
						jb_studentAbsenseDateYear.addItem("<<Bitte Jahr auswählen>>");
					}
					else
					{
						jb_studentAbsenseDateYear.addItem(year2);
					}
					// Only these twelve years can be picked, plus the stored year shown first.
					jb_studentAbsenseDateYear.addItem("2005");
					jb_studentAbsenseDateYear.addItem("2006");
					jb_studentAbsenseDateYear.addItem("2007");
					jb_studentAbsenseDateYear.addItem("2008");
					jb_studentAbsenseDateYear.addItem("2009");
					jb_studentAbsenseDateYear.addItem("2010");
					jb_studentAbsenseDateYear.addItem("2011");
					jb_studentAbsenseDateYear.addItem("2012");
					jb_studentAbsenseDateYear.addItem("2013");
					jb_studentAbsenseDateYear.addItem("2014");
					jb_studentAbsenseDateYear.addItem("2015");
					jb_studentAbsenseDateYear.addItem("2016");
					
					if (removeid=="999999999")
					{
						jb_absenseExcused.addItem("Bitte Status auswählen.");
					}
					else
					{
						jb_absenseExcused.addItem(state2);
					}
					jb_absenseExcused.addItem("unentschuldigt");
					jb_absenseExcused.addItem("entschuldigt");
					
					// The stored number of days is converted to text so that it matches the String
					// entries, which the save action parses back with Integer.valueOf.
					Integer absensedaysstate1=currentAbsense.getAbsensedays();
	        		String absensedaysstate=absensedaysstate1.toString();
				
					if (removeid=="999999999")
					{
						jb_absensedays.addItem("Bitte Anzahl der Tage auswählen.");
					}
					else
					{
						jb_absensedays.addItem(absensedaysstate);
					}
					// Choices run from 1 to 28; a larger stored value can still appear as the
					// first entry.
					jb_absensedays.addItem("1");
					jb_absensedays.addItem("2");
					jb_absensedays.addItem("3");
					jb_absensedays.addItem("4");
					jb_absensedays.addItem("5");
					jb_absensedays.addItem("6");
					jb_absensedays.addItem("7");
					jb_absensedays.addItem("8");
					jb_absensedays.addItem("9");
					jb_absensedays.addItem("10");
					jb_absensedays.addItem("11");
					jb_absensedays.addItem("12");
					jb_absensedays.addItem("13");
					jb_absensedays.addItem("14");
					jb_absensedays.addItem("15");
					jb_absensedays.addItem("16");
					jb_absensedays.addItem("17");
					jb_absensedays.addItem("18");
					jb_absensedays.addItem("19");
					jb_absensedays.addItem("20");
					jb_absensedays.addItem("21");
					jb_absensedays.addItem("22");
					jb_absensedays.addItem("23");
					jb_absensedays.addItem("24");
					jb_absensedays.addItem("25");
					jb_absensedays.addItem("26");
					jb_absensedays.addItem("27");
					jb_absensedays.addItem("28");
					
					
	                // create UI
					jp_caption.add(studentAbsenseDateDay); //Form to enter the details of the calendar
					jp_caption.add(studentAbsenseDateMonth);
					jp_caption.add(studentAbsenseDateYear);
				
					jp_text.add(jb_studentAbsenseDateDay);
					jp_text.add(jb_studentAbsenseDateMonth);
					jp_text.add(jb_studentAbsenseDateYear);
					
					jp_caption.add(absensedays);
					jp_text.add(jb_absensedays);
					jp_caption.add(absenseExcused);
					jp_text.add(jb_absenseExcused);
					
					
	                panel.add(jp_caption);
	                panel.add(jp_text);
	                panel.add(jp_DropDown);
	                // The panel replaces the sheet's component, and removing the default buttons
	                // leaves only the two buttons added below.
	                fs.setComponent(panel);
	                fs.removeAllButtons();
	                fs.addButton(new FormButton("Speichern", 232321, new Action(){
	    	        	public void doAction(final SaleProcess p, final SalesPoint sp) 
	    	        	{
	    	        		// The flag holds "fehler" once any box still shows its prompt; in that
	    	        		// case a dialog is shown and nothing is parsed or saved.
	    	        		String error="richtig";
							if (jb_studentAbsenseDateDay.getSelectedItem()=="<<Bitte Tag auswählen>>"
									|| jb_studentAbsenseDateMonth.getSelectedItem()=="<<Bitte Monat auswählen>>"
									|| jb_studentAbsenseDateYear.getSelectedItem()=="<<Bitte Jahr auswählen>>"
									|| jb_absensedays.getSelectedItem()=="Bitte Anzahl der Tage auswählen."
									|| jb_absenseExcused.getSelectedItem()=="Bitte Status auswählen.")
							{JOptionPane.showMessageDialog(null,"Bitte füllen Sie alle Felder aus!"); error="fehler";}
							
							if (error!="fehler")
							{
						
							// This point is reached only when no prompt is selected, so every
							// selected item is a numeric String such as "07" or "3", and parseInt
							// accepts both.
							int studentAbsenseDateDay2=Integer.parseInt((String) jb_studentAbsenseDateDay.getSelectedItem()); //convert text to int
							int studentAbsenseDateMonth2=Integer.parseInt((String) jb_studentAbsenseDateMonth.getSelectedItem());
							int studentAbsenseDateYear2=Integer.parseInt((String) jb_studentAbsenseDateYear.getSelectedItem());
						    // GregorianCalendar takes a month from 0, so month 3 becomes 2, which
						    // is March. With the default lenient calendar, day 31 in a 30-day
						    // month rolls over into the next month.
						    GregorianCalendar gc = new GregorianCalendar(studentAbsenseDateYear2,studentAbsenseDateMonth2-1,studentAbsenseDateDay2);	
							
		
							String removeid=currentAbsense.getId();
							// The id is read again here; it picks either a new item under a
							// generated id or a replacement under the same id.
							if (removeid=="999999999")
							{
								// try increasing ids until a free key is found
								while (true )
								{
									try
									{
										// Tries ids as decimal strings; if "1" and "2" already
										// exist, adding fails twice with DuplicateKeyException,
										// nextId reaches 3 and the item is stored under "3".
										String id=Integer.toString(nextId);
			        				
										CatalogItem newAbsense=new CatalogItemAbsense(id,currentAbsense.getStudentID(),(String) jb_absenseExcused.getSelectedItem(),Integer.valueOf((String) jb_absensedays.getSelectedItem()).intValue(),gc);
										// The break runs only after add returns without a
										// duplicate, so the loop ends once a free id is found.
										sc.add(newAbsense, null);
										break;
									}
									catch(DuplicateKeyException e)
									{	nextId++;}
								}
							}
							else
							{
								// The old item is removed before the new one is added under the
								// same id. A VetoException is only printed, and the add below
								// still runs.
								try {
									sc.remove(removeid,null);
								} catch (VetoException e) {
									e.printStackTrace();
								}
								
								// The new item keeps the student id of the old one and takes
								// status, day count and date from the boxes.
								CatalogItem newAbsense=new CatalogItemAbsense(removeid,currentAbsense.getStudentID(),(String) jb_absenseExcused.getSelectedItem(),Integer.valueOf((String) jb_absensedays.getSelectedItem()).intValue(),gc);
								sc.add(newAbsense, null);
							}
		    		 	
							// Only with inClass equal to "istbereits" are the class values passed
							// on; any other value starts the process with empty strings for both.
							if (inClass=="istbereits")
							{
								sp.runProcess(new ProcessStudentShowAbsense(currentStudent,inClass,classToShow));
							}
							else
							{
								sp.runProcess(new ProcessStudentShowAbsense(currentStudent,"",""));	
							}
							}
						}
	                }));
	                // Leaves without saving and passes inClass and classToShow on unchanged,
	                // unlike the save path above.
	                fs.addButton(new FormButton("Zurück",
	                        1, new Action() {
	                            public void doAction(final SaleProcess p, final SalesPoint sp) {
	        	                	sp.runProcess(new ProcessStudentShowAbsense(currentStudent,inClass,classToShow));
	                            }
	                        })
	                        );
	            }
	        });
	    }
		
		   
}
