package Screens.workflows.Catwfs;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.screen.BasicScreen;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * The special characters and diacritics the keyboard lacks: a button types its character where
 * the user is editing in the record editor.
 */
public class InsertDiacriticsScreen extends BasicScreen implements ActionListener
{
    /** Combining diacritics (shown on a dotted circle) and special letters of cataloguing. */
    private static final String CHARACTERS =
        "\u0300\u0301\u0302\u0303\u0304\u0306\u0307\u0308\u0309\u030a\u030b\u030c\u0310\u0313\u0315\u0323\u0324\u0325"
        + "\u0326\u0327\u0328\u032e\u0332\u0333\u00c6\u00e6\u00d8\u00f8\u0152\u0153\u0141\u0142\u0110\u0111\u00de\u00fe"
        + "\u00df\u0131\u02bb\u02bc\u00a3\u00a9\u00ae\u00b0\u00b1\u266d\u266f\u00bf\u00a1\u2113";

    private final CatalogEditor m_editor;

    public InsertDiacriticsScreen(CatalogEditor editor)
    {
        m_editor = editor;
    }

    protected void drawScreen()
    {
        JPanel table = new JPanel(new GridLayout(0, 12, 2, 2));
        for (int i = 0; i < CHARACTERS.length(); i++)
        {
            char c = CHARACTERS.charAt(i);
            JButton button = new JButton(Character.getType(c) == Character.NON_SPACING_MARK ? "\u25cc" + c : String.valueOf(c));
            button.setActionCommand(String.valueOf(c));
            button.setFocusable(false);
            button.addActionListener(this);
            table.add(button);
        }
        ComponentUnit unit = createComponent(table);
        addComponent(unit);
    }

    public void actionPerformed(ActionEvent e)
    {
        Component target = m_editor == null ? null : m_editor.getFocusedComponent();
        if (target instanceof JTextComponent)
        {
            ((JTextComponent) target).replaceSelection(e.getActionCommand());
            target.requestFocus();
        }
    }
}
