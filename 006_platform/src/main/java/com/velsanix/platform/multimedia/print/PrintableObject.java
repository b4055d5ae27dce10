package com.velsanix.platform.multimedia.print;

import java.awt.LayoutManager;

/**
 * Interface for printable objects.
 * 
 */
public interface PrintableObject
{

    /**
     * Provide information about printable object. This is the value returned for
     * all printables in the JComboBox, JTable, JTextArea and Legend class. The
     * constraints for all of the above objects known, since they only have one
     * visible column for each row
     *
     * @return instance of a printable object's information
     */
    public PrintableObjectInfo getPrintableObjectInfo(LayoutManager layout);
}
