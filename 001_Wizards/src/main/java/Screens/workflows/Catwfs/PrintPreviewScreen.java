package Screens.workflows.Catwfs;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.printframework.PFPreviewPanel;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * The print preview of a prepared label document (spine labels, user labels): the platform's
 * preview panel, whose toolbar pages, zooms and prints the document.
 */
public class PrintPreviewScreen extends BasicScreen
{
    private PFDocument m_document;

    public void setDocument(PFDocument document)
    {
        m_document = document;
    }

    protected void drawScreen()
    {
        PFPreviewPanel preview = new PFPreviewPanel(m_document, Subroutine.getApplicationFrame().getApplicationFrame());
        preview.init();
        ComponentUnit unit = createComponent(preview);
        setExpandableComponent(unit);
        addComponent(unit);
    }
}
