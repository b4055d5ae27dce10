package com.velsanix.platform.translation;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Unresolved records ids
 * that didn't have translation value after requesting to  system service.
 */
public class Unresolved extends HashSet
{
    private String language;
    
    public Unresolved() {
        super();
        // The language is only recorded. Ids are not kept per language, so an id marked under one
        // language is still skipped after the language changes.
        this.language = StationPreference.getLanguage();
    }

    /**
     * Get the language that was active when this record was created.
     * @return The language.
     */
    public String getLanguage() {
        return language;
    }
    
    
    /**
     * Output contents to debugging output.
     */
    public void output() {
        Iterator iter = this.iterator();
        if (iter.hasNext()) {
            // The header is printed only when the set is non-empty. The same header is used for
            // message ids too.
            Subroutine.printDebug("*** Unresolved labels ***");

            while (iter.hasNext()) {
                Subroutine.printDebug(iter.next().toString());
            }
        }
    }
}
