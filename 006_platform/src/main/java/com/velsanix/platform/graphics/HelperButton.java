/*
 * Toolbar button for helper actions or glossary entries that loads its normal and rollover icons
 * from the Images/Helpers area. In web deployment it finds them as class-loader resources, and
 * otherwise as files under the installed directory. The normal icon tries names with suffix 1 and
 * then without, gif before jpg, and falls back to a placeholder; the rollover icon uses suffix 2
 * when available and otherwise repeats the normal icon. The button reports no tool and is never a
 * group.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Graphics;

public class HelperButton extends ToolBarButton
{
   /**
    * Possible values of type; this class only stores them and returns them through getHelperType.
    */
   public static final int HELPER_TYPE_ACTION = 1;
   public static final int HELPER_TYPE_GLOSSARY = 2;
   private int type;
   private int id;
   private String image;
   public static final String HELPER_IMAGE = "Images/Helpers";

   public HelperButton(int type, int id, String image)
   {
      // No ToolInfo is given, and getTool always returns null.
      super(image, (ToolInfo)null);

      this.type = type;
      this.id = id;
      this.image = image;

      // The normal icon comes from the first existing file among image1.gif, image1.jpg, image.gif
      // and image.jpg.
      setIcon(Subroutine.loadImage(this, getImageFile(this, image)));
      setRolloverIcon(Subroutine.loadImage(this, getRolloverImageFile(this, image)));

      setUI(new com.velsanix.platform.graphics.HighLightButtonUI());
      setRequestFocusEnabled(false);

      if (!StationPreference.isVelsanixClassicLookAndFeel())
      {
         setBackground(ColorPropertyFile.get("wizardscreen.background"));
      }
      // The component name is set only when an image name is given.
      if (image != null)
         setName(image);
   }

   public String getImageFilename()
   {
      return image;
   }

   public boolean isGroup()
   {
      return(false);
   }

   public ToolInfo getTool()
   {
      return(null);
   }

   public int getHelperType()
   {
      return(type);
   }

   public int getHelperId()
   {
      return(id);
   }

   /**
    * These overrides have empty bodies, so the inherited sizing and text and group drawing do
    * nothing for this button.
    */
   protected void setButtonSize()
   {
   }

   protected void drawButtonText(Graphics g)
   {
   }

   protected void drawGroupButton(Graphics g)
   {

   }

   /**
    * Web deployment checks only for the 2 variant as a resource, and a null class loader means no
    * rollover. Installed mode needs both variants, e.g. for name "print" and ".gif" both
    * print1.gif and print2.gif must exist.
    */
   public static boolean canRolloverImageIcon( Object caller,
                                              String directory, String name,
                                              String extension)
   {
      if (WorkstationSettings.getWebDeployment())
      {
         ClassLoader cl = caller.getClass().getClassLoader();
         if ( cl != null )
         {
            if (cl.getResource(directory + "/" + name + "2" + extension) != null)
               return(true);
         }
      }
      else
      {
         if (FileLib.fileExistsUnderInstalledDirectory(directory, name + "1" +
               extension))
         {
            // if there is a 1 we need a 2...
            if (FileLib.fileExistsUnderInstalledDirectory(directory, name + "2" +
               extension))
               return(true);
         }
      }
      return(false);
   }

   /**
    * Returns a resource path in web deployment and an installed path otherwise. With a null class
    * loader in web mode the result is null.
    */
   private static String getImageFile( Object caller, String image )
   {
      String file = null;

      if (WorkstationSettings.getWebDeployment())
      {
         ClassLoader cl = caller.getClass().getClassLoader();
         if ( cl != null )
         {
            // The first existing name wins, in order image1.gif, image1.jpg, image.gif, image.jpg,
            // then a placeholder file.
            file = HELPER_IMAGE + "/" + image + "1" + ".gif";
            if (cl.getResource(file) == null)
            {
               file = HELPER_IMAGE + "/" + image + "1" + ".jpg";
               if (cl.getResource(file) == null)
               {
                  file = HELPER_IMAGE + "/" + image + ".gif";
                  if (cl.getResource(file) == null)
                  {
                     file = HELPER_IMAGE + "/" + image + ".jpg";
                     if (cl.getResource(file) == null)
                     {
                        file = HELPER_IMAGE + "/" + "0dummy" + ".jpg";
                     }
                  }
               }
            }
         }
      }
      else
      {
         // Same order under the installed directory, with a placeholder of its own when none
         // exists.
         if (FileLib.fileExistsUnderInstalledDirectory(HELPER_IMAGE, image + "1" + ".gif"))
            file = FileLib.makeInstalledPath(HELPER_IMAGE, image + "1" + ".gif");
         else if (FileLib.fileExistsUnderInstalledDirectory(HELPER_IMAGE, image + "1" + ".jpg"))
            file = FileLib.makeInstalledPath(HELPER_IMAGE, image + "1" + ".jpg");
         else if (FileLib.fileExistsUnderInstalledDirectory(HELPER_IMAGE, image + ".gif"))
            file = FileLib.makeInstalledPath(HELPER_IMAGE, image + ".gif");
         else if (FileLib.fileExistsUnderInstalledDirectory(HELPER_IMAGE, image + ".jpg"))
            file = FileLib.makeInstalledPath(HELPER_IMAGE, image + ".jpg");
         else
            file = FileLib.makeInstalledPath(HELPER_IMAGE, "1" + "dummy" + ".jpg");
      }
      return(file);
   }

   /**
    * The rollover prefers image2.gif, then image2.jpg, each only when canRolloverImageIcon accepts
    * it; otherwise the normal icon path is reused, so hovering shows no change.
    */
   private static String getRolloverImageFile( Object caller, String image )
   {
      String file;

      if (WorkstationSettings.getWebDeployment())
      {
         if (caller.getClass().getClassLoader() != null)
         {
            if (canRolloverImageIcon(caller, HELPER_IMAGE, image, ".gif"))
               file = HELPER_IMAGE + "/" + image + "2" + ".gif";
            else if (canRolloverImageIcon(caller, HELPER_IMAGE, image, ".jpg"))
               file = HELPER_IMAGE + "/" + image + "2" + ".jpg";
            else
               file = getImageFile(caller, image);
         }
         else
            file = getImageFile(caller, image);
      }
      else
      {
         if (canRolloverImageIcon(caller, HELPER_IMAGE, image, ".gif"))
            file = FileLib.makeInstalledPath(HELPER_IMAGE, image + "2" + ".gif");
         else if (canRolloverImageIcon(caller, HELPER_IMAGE, image, ".jpg"))
            file = FileLib.makeInstalledPath(HELPER_IMAGE, image + "2" + ".jpg");
         else
            file = getImageFile(caller, image);
      }
      return(file);
   }

   /**
    * After a desktop change the themed background is applied again, except in the classic look.
    */
   public void changeDesktop()
   {
      super.changeDesktop();
      if (!StationPreference.isVelsanixClassicLookAndFeel())
      {
         setBackground(ColorPropertyFile.get("wizardscreen.background"));
      }
   }
}
