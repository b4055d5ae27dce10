package com.velsanix.platform.screen;

import com.velsanix.platform.dataspace.DataList;

/**
 *  Glossary window that has a datalist entry
 */
public abstract class EntryGlossaryScreen extends BasicGlossaryScreen {
    /**
     *  The DataList entry which may be set through constrictor or created and instantiated within
     *  glossaries that need to work with a DataList entry
     */
    protected DataList entry;


    /**
     *  Constructor -- set the DataList entry for this glossary
     *
     *@param  entry  the DataList entry to be set
     */
    public EntryGlossaryScreen( DataList entry ) {
        // Stored as given, with no null check; subclasses may also create and assign their own
        // entry later.
        this.entry = entry;
    }

}
