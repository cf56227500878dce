/*
 * Adjusts a form sheet's content by removing its button with id 2.
 */
package school.gui;

import sale.FormSheet;
import sale.FormSheetContentCreator;

public class SubTimeTableCC extends FormSheetContentCreator {
    protected void createFormSheetContent (FormSheet fs) {
        fs.removeButton(2);
    }

}
