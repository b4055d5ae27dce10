package com.velsanix.platform.translation;

import com.velsanix.platform.property.StationPreference;

import java.util.ArrayList;

/**
 * The TranslationTable holds translation data accumulated from translations
 * generated when used in different languages.  The TranslationTable is
 * used to hold the translations in order to reduce communication
 * whenever the language for the station is changed back and forth
 * between two languages in use at the station.
 *
 * A TranslationTable is an ArrayList of language-specific caches (Cache).
 *
 * @see Cache
 */
public class TranslationTable extends ArrayList
{

	
	
    /**
     * Find a Cache object for a given language.
     * @param language The language to check.
     * @return The Cache for the language if there is one, null if not in the table.
     */
    public Cache find(String language) {
        // This is a linear search by language, which returns the first match. It uses the String
        // overload of Cache.equals.
        Cache cache = null;
        int size = this.size();
        int i;
        for (i = 0; i < size; i++) {
            cache = (Cache) this.get(i);
            if (cache.equals(language)) {
                return cache;
            }
        }
        return null;
    }

    /**
     * Add a new translation cache if needed for the current language
     * and return.
     * @return Cache The new Cache.
     */
    public Cache create() {
        // The lookup uses the current station language, which is the same value a new Cache
        // records for itself.
        String language =  StationPreference.getLanguage();
        Cache cache=find(language);
        if (cache == null) {
            // A Cache for a language is added only once, so repeated calls reuse it.
            cache = new Cache();
            this.add(cache);
        }
        return cache;
    }
    
    /**
     * Remove any old data from the previously active language.
     * @param language The language to remove.
     * @return void
     */
    public void purge(String language) {
        // Nothing happens if the language has no Cache.
        Cache cache = find(language);
        if (cache != null) {
            this.remove(cache);
        }
    }
}
