package Wizards.workflows.Catwfs;

/**
 * Defaults properties for the Title Review wizard
 */
public class TitleReviewDefaultProperties extends BibliographicDefaultProperties
{
    /**
     * These are wizards.properties key names, not field keys. The empty addCustomControls override
     * below adds no further controls.
     */
    public static final String CATALOGING_LIBRARY = "PROP_TITLEREVIEW_CATLIB_D";
    public static final String REVIEWSTATUS = "PROP_TITLEREVIEW_RVST_D";

    public TitleReviewDefaultProperties()
    {
        super(128);
    }

   /**
     * Adds no custom controls
     */
    protected void addCustomControls()
   {
   }
}
