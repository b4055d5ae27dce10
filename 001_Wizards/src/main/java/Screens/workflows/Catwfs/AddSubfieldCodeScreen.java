package Screens.workflows.Catwfs;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * Subfield code buttons (a-z, 0-9): a button inserts the subfield delimiter ("|", as the record
 * editor shows it) and its code at the caret of the text the user was editing in the main window.
 */
public class AddSubfieldCodeScreen extends BasicScreen implements ActionListener
{
    private static final String CODES = "abcdefghijklmnopqrstuvwxyz0123456789";

    protected void drawScreen()
    {
        JPanel codes = new JPanel(new GridLayout(4, 9, 2, 2));
        for (int i = 0; i < CODES.length(); i++)
        {
            JButton button = new JButton(CODES.substring(i, i + 1));
            button.setFocusable(false);
            button.addActionListener(this);
            codes.add(button);
        }
        ComponentUnit unit = createComponent(codes);
        addComponent(unit);
    }

    public void actionPerformed(ActionEvent e)
    {
        Window main = Subroutine.getApplicationFrame().getApplicationFrame();
        Component target = main == null ? null : main.getMostRecentFocusOwner();
        if (target instanceof JTextComponent)
        {
            ((JTextComponent) target).replaceSelection("|" + ((JButton) e.getSource()).getText());
            main.toFront();
            target.requestFocus();
        }
    }
}
