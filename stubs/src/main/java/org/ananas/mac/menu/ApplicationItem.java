/* Stand-in for org.ananas.mac.menu.ApplicationItem, of a macOS menu library no registry serves.
 * Only the members VelsanixFrame uses. Outside macOS there is no application menu: registering
 * puts the item at the end of the given menu, where its listeners get its actions. */
package org.ananas.mac.menu;

import java.awt.event.ActionListener;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ApplicationItem {
    private final JMenuItem item = new JMenuItem();

    public void register(String text, JMenu menu) {
        item.setText(text);
        if (menu != null)
            menu.add(item);
    }

    public void addActionListener(ActionListener listener) {
        item.addActionListener(listener);
    }
}
