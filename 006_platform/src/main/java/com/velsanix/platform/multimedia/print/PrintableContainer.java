package com.velsanix.platform.multimedia.print;

import java.awt.LayoutManager;

/**
 * Interface for printable containers.
 * 
 */
public interface PrintableContainer
{
    /**
     * Provide information about printable object. All printables can use a
     * the layout object passed in to figure out column/row information using
     * the constraints for all visible components. Any component not added to
     * a container can just pass in a null and not have to worry about the
     * row/column information.
     *
     * @param layout the layout manager, null if not having one.
     * @return instance of a printable object's information
     */
    public PrintableContainerInfo getPrintableContainerInfo(LayoutManager layout);
}
