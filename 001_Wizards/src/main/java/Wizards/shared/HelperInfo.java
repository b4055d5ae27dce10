/*
 * Holds an image string and a tooltip string. Both are set once in the constructor and then only
 * read back.
 */
package Wizards.shared;

public class HelperInfo
{
  private String image;
  private String tooltip;

  public HelperInfo(String image, String tooltip)
  {
    this.image = image;
    this.tooltip = tooltip;
  }

  public String getImage()
  {
    return image;
  }

  public String getTooltip()
  {
    return tooltip;
  }
}
