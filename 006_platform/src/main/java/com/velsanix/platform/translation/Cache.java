package com.velsanix.platform.translation;

import com.velsanix.platform.property.StationPreference;

import java.util.HashMap;

/**
 * A Cache holds an optimized translation table for a particular language.
 *
 */
public class Cache extends HashMap
{

    /**
     * This is the language to which the contents of this Cache are translated.
     */   
    private String language;
    
    
    /**
     * A Cache uses the current language setting from StationPreference
     * and can only be accessed as long as the preference matches what was
     * intially set.
     */
    public Cache() {
        // The active language is read here and fixed, so changing StationPreference later leaves
        // this Cache under its original language.
        super();
        this.language = StationPreference.getLanguage();
    }

    /**
     * Get the language of this Cache.
     * @return The language.
     */
    public String getLanguage() {
        return language;
    }
    
    
    /**
     * Add a LabelCache to this translation table for a given language.
     * @param cached LabelCache to hold in this Cache.
     * @return void
     */
    public void put(LabelCache cached) {
        // Labels are keyed by their String id. A later label with the same id replaces the earlier
        // one.
        super.put(cached.getID(), cached);
    }
    
    /**
     * Add a MessageCache to this translation table for a given language.
     * @param cached MessageCache to hold in this Cache.
     * @return void
     */
    public void put(MessageCache cached) {
        super.put(cached.getID(), cached);
    }
   
    
    /**
     * Get a MessageCache from the translation table.
     * @param id The id of the message.
     * @return The MessageCache if it is found, null if not found.
     */
    public MessageCache get(int id) {
        // Boxing the int matches the Integer keys stored by put(MessageCache). A String label key
        // never matches.
        return (MessageCache)super.get(new Integer(id));
    }
    
    /**
     * Is this Cache holding the specified language?
     * @param language The language to check.
     * @return True if yes, false if not.
     */
    public boolean equals(String language) {
        // This overloads equals with a String argument and does not override Object.equals, so
        // HashMap equality is unchanged.
        return this.language.equals(language);
    }
    
    
}
