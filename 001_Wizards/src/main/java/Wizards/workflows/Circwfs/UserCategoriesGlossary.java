/*
 * Shows the user categories glossary screen, drawing it as soon as the glossary starts.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserCategoriesGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

public class UserCategoriesGlossary extends GlossaryObject
{
  protected void startGlossary()
  {
    drawScreen(new UserCategoriesGlossaryScreen());
  }
}
