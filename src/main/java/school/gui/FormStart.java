/*
 * Builds a start form that shows which user is logged in and greets them with a large centred
 * welcome line naming their type. The user is looked up from the shop's current sales point and
 * process when the form is created.
 */
package school.gui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import sale.FormSheet;
import sale.FormSheetContentCreator;
import sale.Shop;

import school.main.SchoolUser;

public class FormStart extends FormSheet {
    
    /**
     * Resolved once, as the form is constructed, so later user changes at the sales point do not
     * update it.
     */
    public SchoolUser act_user = (SchoolUser)Shop.getTheShop().getCurrentSalesPoint().getCurrentUser(Shop.getTheShop().getCurrentSalesPoint().getCurrentProcess());
    
    public FormStart(final String caption) {
        super ("Eingeloggt als: "+caption,null);
        addContentCreator(new FormSheetContentCreator() {
            public void createFormSheetContent(FormSheet fs) {
                JPanel statistikPanel = new JPanel(new BorderLayout());
                fs.setComponent(statistikPanel);
                // The sheet is left with no buttons.
                fs.removeAllButtons();
                
                JLabel text = new JLabel("Willkommen in der "+act_user.getType()+" - Verwaltung",SwingConstants.CENTER);
                text.setFont(new Font("Helvetica",Font.BOLD,24));
                statistikPanel.add(text);
                
            }
        });
        
    }

}
