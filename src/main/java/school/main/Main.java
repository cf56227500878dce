/*
 * Starts the school application and then loads fixed sample data into its catalogs. main creates a
 * ShopSchool, registers and starts it, adds one SalesPointSchool, and then calls init and
 * initStudent in that order. init builds rooms, subjects, employees, three classes with their
 * students, eleven lessons and four day-by-hour timetables, and stores them through ShopSchool's
 * static catalog getters. initStudent adds five further students and their absence records to the
 * student catalog. It then walks that catalog and gives each student found there the same twelve
 * grades with running numbers.
 */
package school.main;

import data.CatalogItem;

import java.util.GregorianCalendar;
import java.util.Iterator;

import sale.Shop;

/**
 * Has only static members and fields, so all of its work runs from main without a Main instance.
 */
public class Main {
        /**
         * The shop is passed to Shop.setTheShop before start is called on it, and the sales point
         * is added only after start. Sample data is loaded last, after the shop exists and runs.
         * initStudent uses none of the local objects that init creates. The two methods share only
         * the catalogs they add to, and both add to the absence catalog.
         */
        public static void main(String[] args) {
        ShopSchool shop = new ShopSchool();
        Shop.setTheShop(shop);
        shop.start();
        shop.addSalesPoint(new SalesPointSchool());
        // init must complete before initStudent only in call order. Neither method reads data the
        // other one writes, apart from adding to the same absence catalog.
        init();
        initStudent();
    }
    
    // Stundenplaene: 5 Tage mit je 7 Stunden
    private static CatalogItemLesson[][] planEmpty=new CatalogItemLesson[5][7];		
        
    /**
     * Timetable for class 5c, indexed as [day 0..4][hour 0..6]. init first sets every cell to the
     * shared empty lesson and then overwrites chosen cells. Any cell it does not overwrite keeps
     * that empty lesson rather than null.
     */
    private static CatalogItemLesson[][] plan1=new CatalogItemLesson[5][7];		
    
    /**
     * Timetable for class 6b, built the same way as plan1: filled with the empty lesson first,
     * then chosen cells are overwritten.
     */
    private static CatalogItemLesson[][] plan2=new CatalogItemLesson[5][7];		
    
    /**
     * Timetable for class 7a, built the same way as plan1 and plan2.
     */
    private static CatalogItemLesson[][] plan3 = new CatalogItemLesson[5][7];		

     /**
      * Builds the master data in dependency order so that every object exists before another one
      * refers to it. Rooms and subjects come first. Employees follow, holding arrays of those
      * subjects. Classes come next, naming a class teacher. Lessons then combine a subject, a
      * teacher and a room, and timetables hold those lessons. Moving a block above the objects it
      * uses would not compile, because the locals would not yet be declared.
      */
     private static void init() {

        // Rooms
        Room r001 = new Room("Raum 001");
        // Thirty rooms are created: 001 to 009, 100 to 109, 200 to 209, plus the gym. That gives 9
        // + 10 + 10 + 1 = 30.
        Room r002 = new Room("Raum 002");
        Room r003 = new Room("Raum 003");
        Room r004 = new Room("Raum 004");
        Room r005 = new Room("Raum 005");
        Room r006 = new Room("Raum 006");
        Room r007 = new Room("Raum 007");
        Room r008 = new Room("Raum 008");
        Room r009 = new Room("Raum 009");
        Room r100 = new Room("Raum 100");
        Room r101 = new Room("Raum 101");
        Room r102 = new Room("Raum 102");
        Room r103 = new Room("Raum 103");
        Room r104 = new Room("Raum 104");
        Room r105 = new Room("Raum 105");
        Room r106 = new Room("Raum 106");
        Room r107 = new Room("Raum 107");
        Room r108 = new Room("Raum 108");
        Room r109 = new Room("Raum 109");
        Room r200 = new Room("Raum 200");
        Room r201 = new Room("Raum 201");
        Room r202 = new Room("Raum 202");
        Room r203 = new Room("Raum 203");
        Room r204 = new Room("Raum 204");
        Room r205 = new Room("Raum 205");
        Room r206 = new Room("Raum 206");
        Room r207 = new Room("Raum 207");
        Room r208 = new Room("Raum 208");
        Room r209 = new Room("Raum 209");

        // The gym is kept apart from the numbered rooms. In this method only the sport lesson uses
        // it.
        Room rSport = new Room("Turnhalle");


        // Every room goes into the room catalog, including the ones no lesson uses. The lessons
        // below use only 001, 002, 100, 105, 200, 202, 203, 204, 209 and the gym.
        ShopSchool.getCatalogRoom().add(r001, null);
        ShopSchool.getCatalogRoom().add(r002, null);
        ShopSchool.getCatalogRoom().add(r003, null);
        ShopSchool.getCatalogRoom().add(r004, null);
        ShopSchool.getCatalogRoom().add(r005, null);
        ShopSchool.getCatalogRoom().add(r006, null);
        ShopSchool.getCatalogRoom().add(r007, null);
        ShopSchool.getCatalogRoom().add(r008, null);
        ShopSchool.getCatalogRoom().add(r009, null);
        ShopSchool.getCatalogRoom().add(r100, null);
        ShopSchool.getCatalogRoom().add(r101, null);
        ShopSchool.getCatalogRoom().add(r102, null);
        ShopSchool.getCatalogRoom().add(r103, null);
        ShopSchool.getCatalogRoom().add(r104, null);
        ShopSchool.getCatalogRoom().add(r105, null);
        ShopSchool.getCatalogRoom().add(r106, null);
        ShopSchool.getCatalogRoom().add(r107, null);
        ShopSchool.getCatalogRoom().add(r108, null);
        ShopSchool.getCatalogRoom().add(r109, null);
        ShopSchool.getCatalogRoom().add(r200, null);
        ShopSchool.getCatalogRoom().add(r201, null);
        ShopSchool.getCatalogRoom().add(r202, null);
        ShopSchool.getCatalogRoom().add(r203, null);
        ShopSchool.getCatalogRoom().add(r204, null);
        ShopSchool.getCatalogRoom().add(r205, null);
        ShopSchool.getCatalogRoom().add(r206, null);
        ShopSchool.getCatalogRoom().add(r207, null);
        ShopSchool.getCatalogRoom().add(r208, null);
        ShopSchool.getCatalogRoom().add(r209, null);

        ShopSchool.getCatalogRoom().add(rSport, null);

        //Subjects
        Subject matheSub = new Subject("01", "Mathematik");
        // Each subject gets a two-digit code string and a display name, and is added to the
        // subject catalog right after it is created. The codes run from "01" to "18" without gaps.
        // The grade strings in initStudent match five of these display names exactly.
        ShopSchool.getCatalogSubject().add(matheSub, null);
        Subject physikSub = new Subject("02", "Physik");
        ShopSchool.getCatalogSubject().add(physikSub, null);
        Subject deutschSub = new Subject("03", "Deutsch");
        ShopSchool.getCatalogSubject().add(deutschSub, null);
        Subject englischSub = new Subject("04", "Englisch");
        ShopSchool.getCatalogSubject().add(englischSub, null);
        Subject frenchSub = new Subject("05", "Französisch");
        ShopSchool.getCatalogSubject().add(frenchSub, null);
        Subject sportSub = new Subject("06", "Sport");
        ShopSchool.getCatalogSubject().add(sportSub, null);
        Subject musikSub = new Subject("07", "Musik");
        ShopSchool.getCatalogSubject().add(musikSub, null);
        Subject historySub = new Subject("08", "Geschichte");
        ShopSchool.getCatalogSubject().add(historySub, null);
        Subject soziSub = new Subject("09", "Sozialkunde");
        ShopSchool.getCatalogSubject().add(soziSub, null);
        Subject artsSub = new Subject("10", "Kunst");
        ShopSchool.getCatalogSubject().add(artsSub, null);
        Subject chemSub = new Subject("11", "Chemie");
        ShopSchool.getCatalogSubject().add(chemSub, null);
        Subject werkSub = new Subject("12", "Werken");
        ShopSchool.getCatalogSubject().add(werkSub, null);
        Subject bioSub = new Subject("13", "Biologie");
        ShopSchool.getCatalogSubject().add(bioSub, null);
        Subject russSub = new Subject("14", "Russisch");
        ShopSchool.getCatalogSubject().add(russSub, null);
        Subject geoSub = new Subject("15", "Geographie");
        ShopSchool.getCatalogSubject().add(geoSub, null);
        Subject astroSub = new Subject("16", "Astronomie");
        ShopSchool.getCatalogSubject().add(astroSub, null);
        Subject infoSub = new Subject("17", "Informatik");
        ShopSchool.getCatalogSubject().add(infoSub, null);
        Subject latSub = new Subject("18", "Latein");
        ShopSchool.getCatalogSubject().add(latSub, null);



        // Employee
        Subject[] pdSubs = new Subject[2];
        // Each two-element array holds the subjects of one teacher. The five arrays do not
        // overlap, and together they cover exactly codes 01 to 10. Those are also the only
        // subjects any lesson below uses; subjects 11 to 18 are catalogued but unused here.
        pdSubs[0] = matheSub;
        pdSubs[1] = physikSub;

        Subject[] sbSubs = new Subject[2];
        sbSubs[0] = deutschSub;
        sbSubs[1] = englischSub;


        Subject[] hkSubs = new Subject[2];
        hkSubs[0] = frenchSub;
        hkSubs[1] = sportSub;


        Subject[] chSubs = new Subject[2];
        chSubs[0] = musikSub;
        chSubs[1] = historySub;

        Subject[] rsSubs = new Subject[2];
        rsSubs[0] = soziSub;
        rsSubs[1] = artsSub;



        // The constructor arguments are a numeric id, two name strings, a street, a role string,
        // the subject array, an empty string and false. Each employee is added to the employee
        // catalog immediately after construction.
        CatalogItemEmployee pd = new CatalogItemEmployee(1546,
                "Lindner", "Jonas", "Zellescherweg", "Klassenlehrer", pdSubs, "",false);
        ShopSchool.getCatalogEmployee().add(pd, null);

        // This employee and the last one are created with the role Leitungspersonal and pass null
        // instead of a subject array. Code that reads an employee's subjects therefore sees null
        // for these two.
        CatalogItemEmployee pc = new CatalogItemEmployee(7894,
                "Hartmann", "Jonas", "Rohanstrasse", "Leitungspersonal", null, "",false);
        ShopSchool.getCatalogEmployee().add(pc, null);

        CatalogItemEmployee sb = new CatalogItemEmployee(3857,
                "Keller", "Tim", "Katzstrasse", "Fachlehrer", sbSubs, "",false);
        ShopSchool.getCatalogEmployee().add(sb, null);

        CatalogItemEmployee hk = new CatalogItemEmployee(5908,
                "Vogel", "Frank", "Katzstrasse", "Fachlehrer", hkSubs, "",false);
        ShopSchool.getCatalogEmployee().add(hk, null);

        CatalogItemEmployee ch = new CatalogItemEmployee(2890,
                "Wagner", "Lars", "Schandauerstrasse", "Klassenlehrer", chSubs, "",false);
        ShopSchool.getCatalogEmployee().add(ch, null);

        CatalogItemEmployee rs = new CatalogItemEmployee(2903,
                "Berger", "Uwe", "Schandauerstrasse", "Klassenlehrer", rsSubs, "",false);
        ShopSchool.getCatalogEmployee().add(rs, null);
        
        CatalogItemEmployee ps = new CatalogItemEmployee(9234,
                "Roth - Leitungspersonal", "Dieter", "Baumstrasse", "Leitungspersonal", null, "",false);
        ShopSchool.getCatalogEmployee().add(ps, null);

        // Students
        //class for students

        CatalogClass class_cat=ShopSchool.getClassCatalog();
        // Class here is the type from this package, not java.lang.Class. A type declared in the
        // same package shadows the on-demand java.lang import, and java.lang.Class has no public
        // constructor. Each class gets a name, null as its second argument and a class teacher.
        // Classes 5c and 6b share the same teacher.
        Class c1 = new Class("5c", null, pd);

        // Each student takes a number, two name strings, an address, false, an absence record and
        // a birth date. GregorianCalendar months are zero-based, so a month argument of 10 means
        // November. The literal 03 has a leading zero, which makes it an octal int literal; for
        // digits 0 to 7 it equals the decimal value, here 3.
        CatalogItem Student1 = new CatalogItemStudent(11, "Hartmann",
                "Jonas", "Herbertstr. 40, 01256 Dresden", false, new CatalogItemAbsense("11", 11, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1983, 10, 30));
        CatalogItem Student2 = new CatalogItemStudent(12, "Mustermann",
                "Max", "Musterstr. 40, 01234 Dresden", false, new CatalogItemAbsense("12", 12, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1984, 1, 1));
        CatalogItem Student3 = new CatalogItemStudent(13, "Müller",
                "Michael", "Badstr. 40, 01354 Radeberg", false, new CatalogItemAbsense("13", 13, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1983, 7, 29));
        CatalogItem Student4 = new CatalogItemStudent(14, "Meyer",
                "Martin", "Mühsamstr. 40, 01123 Dresden", false, new CatalogItemAbsense("14", 14, "entschuldigt", 5, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1983, 5, 31));
        // Absence records held in variables are added to the absence catalog further down. The
        // records created inline inside a student constructor are not added to that catalog in
        // this method.
        CatalogItemAbsense ks = new CatalogItemAbsense("15", 15, "entschuldigt", 5, new GregorianCalendar(2006, 03, 02));
        CatalogItem Student5 = new CatalogItemStudent(15, "Berger",
                "Karl", "Motellerstr. 40, 01435 Dresden", false, ks,
                new GregorianCalendar(1984, 1, 12));


        // Numbers 31 to 36 join 11 to 15 in class 5c. That gives the class eleven students, 5 + 6.
        CatalogItem Student21 = new CatalogItemStudent(31, "Schiller",
                "Friedrich", "Julius-Otto-Str. 40, 01246 Dresden", false, new CatalogItemAbsense("31", 31, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1984, 4, 14));
        CatalogItem Student22 = new CatalogItemStudent(32, "Alippi",
                "Daniel", "Wasaplatz 40, 01231 Dresden", false, new CatalogItemAbsense("32", 32, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1984, 4, 24));
        CatalogItem Student23 = new CatalogItemStudent(33, "Yannick",
                "Maik", "Leipzigerstr. 40, 01657 Pirna", false, new CatalogItemAbsense("33", 33, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1983, 11, 19));
        CatalogItemAbsense kp = new CatalogItemAbsense("34", 34, "entschuldigt", 4, new GregorianCalendar(2006, 03, 02));
        CatalogItem Student24 = new CatalogItemStudent(34, "Kawelke",
                "Peter", "Nürnbergerstr. 40, 01268 Dresden", false, kp,
                new GregorianCalendar(1984, 3, 17));
        CatalogItem Student25 = new CatalogItemStudent(35, "Schmid",
                "Martin", "Hauptstr. 40, 01266 Dresden", false, new CatalogItemAbsense("35", 35, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1983, 11, 7));
        CatalogItem Student26 = new CatalogItemStudent(36, "Siegel",
                "Siegfried", "Schillerstr. 40, 01856 Dresden", false, new CatalogItemAbsense("36", 36, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1983, 11, 16));

        // The students of all three classes are added only to their Class objects here, never to
        // the student catalog. Only the five students created in initStudent go into that catalog.
        ShopSchool.getCatalogAbsense().add(ks, null);
        ShopSchool.getCatalogAbsense().add(kp, null);
        c1.add(Student1, null);
        c1.add(Student2, null);
        c1.add(Student3, null);
        c1.add(Student4, null);
        c1.add(Student5, null);
        c1.add(Student21, null);
        c1.add(Student22, null);
        c1.add(Student23, null);
        c1.add(Student24, null);
        c1.add(Student25, null);
        c1.add(Student26, null);
        // The class enters the class catalog only after all eleven of its students have been added
        // to it.
        class_cat.add(c1, null);

        // Class 6b gets the same class teacher as 5c. Its six students are numbered 16 to 21.
        Class c2 = new Class("6b", null, pd);
        CatalogItem Student6 = new CatalogItemStudent(16, "Berger",
                "Markus", "Herbertstr. 40, 01256 Dresden", false, new CatalogItemAbsense("16", 16, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1989, 6, 5));
        // This record is added to the absence catalog first and then passed to student 17. That is
        // the reverse of the order used for the two records of class 5c.
        CatalogItemAbsense nw = new CatalogItemAbsense("17", 17, "entschuldigt", 20, new GregorianCalendar(2006, 03, 02));
        ShopSchool.getCatalogAbsense().add(nw, null);
        CatalogItem Student7 = new CatalogItemStudent(17, "Weber",
                "Nadine", "Allaunstr. 12, 01219 Dresden", false, nw,
                new GregorianCalendar(1988, 10, 5));
        CatalogItem Student8 = new CatalogItemStudent(18, "Schröder",
                "Susann", "Teplitzerstr. 4, 01066 Dresden", false, new CatalogItemAbsense("18", 18, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1989, 2, 14));
        CatalogItem Student9 = new CatalogItemStudent(19, "Merkel",
                "Angela", "Hildebrandstr. 8, 01155 Dresden", false, new CatalogItemAbsense("19", 19, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1988, 11, 5));
        CatalogItem Student10 = new CatalogItemStudent(20, "Stoiber",
                "Edmund", "Zellescher Weg 41b, 01221 Dresden", false, new CatalogItemAbsense("20", 201, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1989, 3, 3));
        CatalogItem Student11 = new CatalogItemStudent(21, "Waalkes",
                "Otto", "Lockwitzerstr. 45, 01456 Dresden", false, new CatalogItemAbsense("21", 21, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1989, 4, 24));

        c2.add(Student6, null);
        c2.add(Student7, null);
        c2.add(Student8, null);
        c2.add(Student9, null);
        c2.add(Student10, null);
        c2.add(Student11, null);
        class_cat.add(c2, null);

        // Class 7a has its own class teacher. Its nine students are numbered 22 to 30.
        Class c3 = new Class("7a", null, ch);
        CatalogItem Student12 = new CatalogItemStudent(22, "Prinz",
                "Birgit", "Bachweg 4, 01121 Dresden", false, new CatalogItemAbsense("22", 22, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1988, 7, 25));
        CatalogItem Student13 = new CatalogItemStudent(23, "Podolskoi",
                "Lukas", "Prohliser Allee 40, 01574 Dresden", false, new CatalogItemAbsense("23", 23, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1988, 10, 22));
        CatalogItem Student14 = new CatalogItemStudent(24, "Frieder",
                "Arne", "Mainstr. 35, 01254 Dresden", false, new CatalogItemAbsense("24", 24, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1988, 11, 5));
        CatalogItem Student15 = new CatalogItemStudent(25, "Steiger",
                "Bastian", "Sackgasse 1, 01356 Dresden", false, new CatalogItemAbsense("25", 25, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1988, 9, 11));
        CatalogItem Student16 = new CatalogItemStudent(26, "Blum",
                "Marie", "Einbahnstr. 14, 01267 Dresden", false, new CatalogItemAbsense("26", 26, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1988, 7, 12));
        CatalogItem Student17 = new CatalogItemStudent(27, "Beyer",
                "Sandra", "Altmarkt 8, 01196 Dresden", false, new CatalogItemAbsense("27", 27, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1988, 9, 25));
        CatalogItem Student18 = new CatalogItemStudent(28, "Quelle",
                "Aurelie", "Biergasse 5, 01990 Dresden", false, new CatalogItemAbsense("28", 28, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1989, 2, 25));
        CatalogItem Student19 = new CatalogItemStudent(29, "Rumenigge",
                "Robin", "Dürerstraße 12, 01219 Dresden", false, new CatalogItemAbsense("29", 29, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1989, 1, 1));
        CatalogItem Student20 = new CatalogItemStudent(30, "Vogts",
                "Börti", "Planitzerstr. 102, 01243 Dresden", false, new CatalogItemAbsense("30", 30, "entschuldigt", 0, new GregorianCalendar(2006, 03, 02)),
                new GregorianCalendar(1989, 3, 17));

        c3.add(Student12, null);
        c3.add(Student13, null);
        c3.add(Student14, null);
        c3.add(Student15, null);
        c3.add(Student16, null);
        c3.add(Student17, null);
        c3.add(Student18, null);
        c3.add(Student19, null);
        c3.add(Student20, null);
        class_cat.add(c3, null);


        //Lessons
        CatalogItemLesson emptyLesson = new CatalogItemLesson(0, null, null,
                null);
        // Lesson 0 has null subject, teacher and room and stands for a free slot. After the fill
        // loops, every timetable cell holds a lesson object and none is null. Code that reads a
        // slot must therefore handle the null fields of this lesson, not a null cell.
        ShopSchool.getLessonCatalog().add(emptyLesson, null);

        // Lessons 1 to 10 pair each teacher with each of their two subjects and with one room. A
        // lesson's number equals its subject's code: for example, lesson 1 uses subject 01 and
        // lesson 10 uses subject 10.
        CatalogItemLesson math_pd_Lesson = new CatalogItemLesson(1, matheSub, pd,
                r001);
        ShopSchool.getLessonCatalog().add(math_pd_Lesson, null);

        CatalogItemLesson physik_pd_Lesson = new CatalogItemLesson(2, physikSub, pd,
                r002);
        ShopSchool.getLessonCatalog().add(physik_pd_Lesson, null);

        CatalogItemLesson deutsch_sb_Lesson = new CatalogItemLesson(3, deutschSub, sb,
                r100);
        ShopSchool.getLessonCatalog().add(deutsch_sb_Lesson, null);

        CatalogItemLesson englisch_sb_Lesson = new CatalogItemLesson(4, englischSub, sb,
                r105);
        ShopSchool.getLessonCatalog().add(englisch_sb_Lesson, null);

        CatalogItemLesson french_hk_Lesson = new CatalogItemLesson(5, frenchSub, hk,
                r200);
        ShopSchool.getLessonCatalog().add(french_hk_Lesson, null);

        CatalogItemLesson sport_hk_Lesson = new CatalogItemLesson(6, sportSub, hk,
                rSport);
        ShopSchool.getLessonCatalog().add(sport_hk_Lesson, null);

        CatalogItemLesson musik_ch_Lesson = new CatalogItemLesson(7, musikSub, ch,
                r202);
        ShopSchool.getLessonCatalog().add(musik_ch_Lesson, null);

        CatalogItemLesson history_ch_Lesson = new CatalogItemLesson(8, historySub, ch,
                r203);
        ShopSchool.getLessonCatalog().add(history_ch_Lesson, null);

        CatalogItemLesson sachkunde_rs_Lesson = new CatalogItemLesson(9, soziSub, rs,
                r204);
        ShopSchool.getLessonCatalog().add(sachkunde_rs_Lesson, null);

        CatalogItemLesson arts_rs_Lesson = new CatalogItemLesson(10, artsSub, rs,
                r209);
        ShopSchool.getLessonCatalog().add(arts_rs_Lesson, null);


        // j is the day, 0 to 4, and i is the hour, 0 to 6, matching the array shapes. Every free
        // cell in all four plans shares the same emptyLesson object.
        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 7; i++) {
                planEmpty[j][i] = emptyLesson;
            }
        }

        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 7; i++) {
                plan1[j][i] = emptyLesson;
            }
        }

        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 7; i++) {
                plan2[j][i] = emptyLesson;
            }
        }

        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 7; i++) {
                plan3[j][i] = emptyLesson;
            }
        }

        // timetables

        plan1[0][0] = arts_rs_Lesson;
        // The timetable assignments below use only hours 0 to 4, so hours 5 and 6 stay empty on
        // every day of every plan. Cells that are skipped also stay free; for example, plan1 day 1
        // hour 2 is never set.
        plan1[0][1] = math_pd_Lesson;
        plan1[0][2] = physik_pd_Lesson;
        plan1[0][3] = physik_pd_Lesson;
        plan1[0][4] = physik_pd_Lesson;

        plan1[1][0] = deutsch_sb_Lesson;
        plan1[1][1] = deutsch_sb_Lesson;
        plan1[1][3] = englisch_sb_Lesson;
        plan1[1][4] = englisch_sb_Lesson;

        // All three assignments write cell [2][1], and each one replaces the previous one. The
        // cell ends up holding the sport lesson, and hours 0, 2, 3 and 4 of that day stay free.
        plan1[2][1] = french_hk_Lesson;
        plan1[2][1] = french_hk_Lesson;
        plan1[2][1] = sport_hk_Lesson;

        plan1[3][2] = sport_hk_Lesson;
        plan1[3][3] = sport_hk_Lesson;
        plan1[3][4] = sachkunde_rs_Lesson;

        plan1[4][1] = history_ch_Lesson;
        plan1[4][2] = history_ch_Lesson;
        plan1[4][4] = arts_rs_Lesson;

        plan2[0][0] = math_pd_Lesson;
        plan2[0][1] = history_ch_Lesson;
        plan2[0][2] = history_ch_Lesson;
        plan2[0][3] = history_ch_Lesson;
        plan2[0][4] = englisch_sb_Lesson;

        plan2[1][0] = sport_hk_Lesson;
        plan2[1][1] = sport_hk_Lesson;
        plan2[1][3] = french_hk_Lesson;
        plan2[1][4] = french_hk_Lesson;

        plan2[2][1] = musik_ch_Lesson;
        // As in plan1, day 2 has only cell [2][1] written. After the three assignments it holds
        // the physics lesson.
        plan2[2][1] = physik_pd_Lesson;
        plan2[2][1] = physik_pd_Lesson;

        plan2[3][2] = deutsch_sb_Lesson;
        plan2[3][3] = musik_ch_Lesson;
        plan2[3][4] = math_pd_Lesson;

        plan2[4][1] = arts_rs_Lesson;
        plan2[4][2] = math_pd_Lesson;
        plan2[4][4] = deutsch_sb_Lesson;

        plan3[0][0] = french_hk_Lesson;
        plan3[0][1] = french_hk_Lesson;
        plan3[0][2] = englisch_sb_Lesson;
        plan3[0][3] = englisch_sb_Lesson;
        plan3[0][4] = arts_rs_Lesson;

        plan3[1][0] = math_pd_Lesson;
        plan3[1][1] = math_pd_Lesson;
        plan3[1][3] = musik_ch_Lesson;
        plan3[1][4] = musik_ch_Lesson;

        plan3[2][1] = physik_pd_Lesson;
        // Day 2 of plan3 also writes only cell [2][1], and the last assignment leaves the German
        // lesson there.
        plan3[2][1] = musik_ch_Lesson;
        plan3[2][1] = deutsch_sb_Lesson;

        plan3[3][2] = arts_rs_Lesson;
        plan3[3][3] = math_pd_Lesson;
        plan3[3][4] = musik_ch_Lesson;

        plan3[4][1] = french_hk_Lesson;
        plan3[4][2] = englisch_sb_Lesson;
        plan3[4][4] = musik_ch_Lesson;

        // Each timetable gets the same name string as the class whose plan it holds. The fourth
        // one, named empty, wraps planEmpty, whose cells all still hold the empty lesson.
        TimeTable timeTable1 = new TimeTable("5c", plan1);
        TimeTable timeTable2 = new TimeTable("6b", plan2);
        TimeTable timeTable3 = new TimeTable("7a", plan3);
        TimeTable timeTableEmpty=new TimeTable("empty",planEmpty);
        
        
        // All four timetables, including the empty one, go into the timetable catalog.
        ShopSchool.getCatalogTimeTable().add(timeTable1, null);
        ShopSchool.getCatalogTimeTable().add(timeTable2, null);
        ShopSchool.getCatalogTimeTable().add(timeTable3, null);
        ShopSchool.getCatalogTimeTable().add(timeTableEmpty,null);
        
    }


    /**
     * Creates a second, separate group of students, numbered 1 to 5, and adds them directly to the
     * student catalog. It then grades every student it finds by iterating that catalog.
     */
    private static void initStudent() {

        // The first argument is a record id string, running from "1" to "12" in this method. The
        // second is the number of the student that receives the record. The ids added to the
        // absence catalog across both methods ("1" to "12", "15", "17" and "34") are all distinct.
        CatalogItemAbsense schnitzler1 = new CatalogItemAbsense("1", 1, "entschuldigt", 2, new GregorianCalendar(2004, 04, 22));
        CatalogItemAbsense schnitzler2 = new CatalogItemAbsense("2", 1, "entschuldigt", 1, new GregorianCalendar(2003, 07, 23));
        CatalogItemAbsense schnitzler3 = new CatalogItemAbsense("3", 1, "unentschuldigt", 5, new GregorianCalendar(2001, 01, 01));


        CatalogItemAbsense maier1 = new CatalogItemAbsense("4", 2, "entschuldigt", 20, new GregorianCalendar(2006, 03, 02));
        CatalogItemAbsense maier2 = new CatalogItemAbsense("5", 2, "entschuldigt", 20, new GregorianCalendar(2006, 03, 02));

        CatalogItemAbsense rosenstolz1 = new CatalogItemAbsense("6", 3, "unentschuldigt", 20, new GregorianCalendar(2006, 03, 02));

        CatalogItemAbsense schmidt1 = new CatalogItemAbsense("7", 4, " entschuldigt", 20, new GregorianCalendar(2006, 03, 02));
        CatalogItemAbsense schmidt2 = new CatalogItemAbsense("8", 4, "entschuldigt", 20, new GregorianCalendar(2006, 03, 02));
        CatalogItemAbsense schmidt3 = new CatalogItemAbsense("9", 4, "unentschuldigt", 20, new GregorianCalendar(2006, 03, 02));
        CatalogItemAbsense schmidt4 = new CatalogItemAbsense("10", 4, "entschuldigt", 20, new GregorianCalendar(2006, 03, 02));
        CatalogItemAbsense schmidt5 = new CatalogItemAbsense("11", 4, "unentschuldigt", 20, new GregorianCalendar(2006, 03, 02));

        CatalogItemAbsense koessler1 = new CatalogItemAbsense("12", 5, "unentschuldigt", 20, new GregorianCalendar(2006, 03, 02));


        // All twelve records go into the absence catalog. Students 1, 2 and 4 have several
        // records, but each of them passes only its first record to its student constructor.
        ShopSchool.getCatalogAbsense().add(schnitzler1, null);
        ShopSchool.getCatalogAbsense().add(schnitzler2, null);
        ShopSchool.getCatalogAbsense().add(schnitzler3, null);

        ShopSchool.getCatalogAbsense().add(maier1, null);
        ShopSchool.getCatalogAbsense().add(maier2, null);

        ShopSchool.getCatalogAbsense().add(rosenstolz1, null);

        ShopSchool.getCatalogAbsense().add(schmidt1, null);
        ShopSchool.getCatalogAbsense().add(schmidt2, null);
        ShopSchool.getCatalogAbsense().add(schmidt3, null);
        ShopSchool.getCatalogAbsense().add(schmidt4, null);
        ShopSchool.getCatalogAbsense().add(schmidt5, null);

        ShopSchool.getCatalogAbsense().add(koessler1, null);

        // The later students share the variable student, which is reassigned after each add. Each
        // add must therefore come before the next reassignment, or the earlier student would never
        // reach the catalog.
        CatalogItemStudent student1=new CatalogItemStudent(1, "Roth",
                "Dieter", "Herbertstr. 40, 01256 Dresden", false,  schnitzler1,
                new GregorianCalendar(1998, 5, 25));

        ShopSchool.getCatalogStudent().add(student1, null);
        CatalogItemStudent student=new CatalogItemStudent(2, "Maier",
                "Herbert", "Strophenweg. 33, 12335 Dresden", false,  maier1,
                new GregorianCalendar(1995, 10, 13));
        ShopSchool.getCatalogStudent().add(student, null);

        student=new CatalogItemStudent(3, "Rosenstolz",
                "Ludwig", "Tulpenweg. 3, 86433 Dresden", false,  rosenstolz1,
                new GregorianCalendar(1989, 2, 15));
        ShopSchool.getCatalogStudent().add(student, null);

        student=new CatalogItemStudent(4, "Schmidt",
                "Ariane", "Chemnitzerstr. 2333, 21156 Dresden", false,  schmidt1,
                new GregorianCalendar(2002, 11, 26));
        ShopSchool.getCatalogStudent().add(student, null);

        student=new CatalogItemStudent(5, "Kössler",
                "Heike", "Blütenstraße. 4230, 98765 Dresden", false,  koessler1,
                new GregorianCalendar(2006, 7, 13));
        
        ShopSchool.getCatalogStudent().add(student, null);

        // grades

        int count=0;
        // The iterator is raw, so each element is cast to CatalogItemStudent. If the catalog held
        // any other item type, the cast would throw ClassCastException.
        CatalogStudent cs=ShopSchool.getCatalogStudent();
        Iterator i=cs.iterator(null,false);
        while(i.hasNext()) {
            CatalogItemStudent stud=(CatalogItemStudent)i.next();
            // Each student receives the same twelve grades: four in German, and two each in
            // English, Sport, Mathematics and Computer Science. count is declared outside the loop
            // and post-incremented, so the running number continues across students. The first
            // student gets 0 to 11 and the second 12 to 23. With only the five students above in
            // the catalog, the last number is 59.
            stud.addGrade("Deutsch", Integer.valueOf(1), "Test", Integer.valueOf(20), true, "", count++);
            stud.addGrade("Deutsch", Integer.valueOf(2), "Test", Integer.valueOf(20), true, "", count++);
            stud.addGrade("Deutsch", Integer.valueOf(3), "Test", Integer.valueOf(30), false, "Ausnahme", count++);
            stud.addGrade("Deutsch", Integer.valueOf(1), "Test", Integer.valueOf(30), true, "", count++);

            stud.addGrade("Englisch", Integer.valueOf(1), "Test", Integer.valueOf(20), true, "sehr schön", count++);
            stud.addGrade("Englisch", Integer.valueOf(2), "Test", Integer.valueOf(20), true, "", count++);
            stud.addGrade("Sport", Integer.valueOf(3), "Test", Integer.valueOf(30), false, "", count++);
            stud.addGrade("Sport", Integer.valueOf(1), "Test", Integer.valueOf(30), true, "", count++);

            stud.addGrade("Mathematik", Integer.valueOf(1), "Test", Integer.valueOf(20), true, "", count++);
            stud.addGrade("Mathematik", Integer.valueOf(2), "Test", Integer.valueOf(20), true, "", count++);
            stud.addGrade("Informatik", Integer.valueOf(3), "Test", Integer.valueOf(30), false, "Wiederholung", count++);
            stud.addGrade("Informatik", Integer.valueOf(1), "Test", Integer.valueOf(30), true, "", count++);
        }
    }

}
