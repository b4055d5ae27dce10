/* Stand-in for org.ananas.mac.menu.ApplicationItemFactory, of a macOS menu library no registry
 * serves. Only the member VelsanixFrame uses. */
package org.ananas.mac.menu;

public class ApplicationItemFactory {
    public static ApplicationItem createQuitItem() {
        return new ApplicationItem();
    }
}
