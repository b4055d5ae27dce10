package com.velsanix.platform.translation;

import com.velsanix.platform.property.StationPreference;

/**
 * Because of the complexity in handling translation labels that can either
 * be stored in HashMaps or local disk files we need to have one common
 * code location which will both access the labels held in HashMaps
 * and the labels held in local disk files.
 *
 * Although mark-up placed in VXML files using $() is also considered to be
 * just label data, the form of $() is currently allowed as an expandable
 * short-hand version of translated messages and not an actual label.
 */
public class Translation
{
    /**
     * Translation table to store labels.
     */
    private static Labels labels = null;
    
    /**
     * Translation table to store messages.
     */
    private static Messages messages = null;
         
    /**
     * This must match the suffix appended by LabelCache.getValue(String).
     */
    private static final String PROMPT_SEPARATOR = ":prompt_separator";
    /**
     * Values containing further tags are expanded at most this many levels deep. Deeper tags stay
     * as written.
     */
    private static final int MAX_DEPTH = 3;
    
    /**
     * The constructor is private because all state and methods are static.
     */
    private Translation() {
    }
    
    /**
     * Load translation tables with labels and messages data.
     */
    public static void loadTable() {
        // Files are read only the first time. Later calls reuse the loaded tables.
        if (labels == null) {
            labels = new Labels();
        }

        if (messages == null) {
            messages = new Messages();
        }
    }

    /**
     * Reload translation tables with labels and messages data.
     */
    public static void reloadTable() {
        // The files are always re-read into the shared static tables, so existing entries are
        // replaced only by matching ids. The unresolved sets are kept.
        labels = new Labels();
        messages = new Messages();
    }
    
    /**
     * This method strips a modifier from a label.
     * @param label The label text (already stripped prefix and postfix brackets).
     * @return The label text without the modifier.
     */
    public static String stripLabelModifier(String label) {
        String returnLabel = label;
        int index = -1;
        // Everything from the first ':' on is dropped. For example, "name:c2" becomes "name".
        if ((index = returnLabel.indexOf(':')) > -1) {
            returnLabel = returnLabel.substring(0, index);
        }
        return returnLabel;
    }
    
    /**
     * This method strips the outer most label syntax from a string and
     * returns just the label id.
     * @param label The label text in the form $(), $<> or $[].
     * @return The label ID or null if the id could not be extracted.
     */
    public static String parseLabelID(String label) {
        String theID = null;
        
        // The label must be at least two characters long because charAt(1) is read. For example,
        // "$<name:c>" gives "name:c" and "$()" gives "".
        int size = label.length();
        if (size > 0){
            if ((label.charAt(0) == '$') && (
                   ((label.charAt(1) == '(') && 
                   (label.charAt(size-1) == ')')) ||
                   ((label.charAt(1) == '<') && 
                   (label.charAt(size-1) == '>')) ||
                   ((label.charAt(1) == '[') && 
                   (label.charAt(size-1) == ']')) )) {
                theID = label.substring(2, size-1);
            }
        }
     
        return theID;
    }
    
    /**
     * This method check whether there are potentially labels in a string
     * @param buff The string to test.
     * @return true if labels are expected.
     */
    private static boolean containLabels(String buff) {
        // Only the first '$' is examined, and only $< and $[ count. For example, "cost $5 $<x>"
        // gives false, and a $( in a value never triggers nested expansion.
        boolean retVal = false;
        
        if (buff != null && buff.length() > 0) {
            int index = 0;
            // Check for $[] or $<> only if necessary
            if ((index = buff.indexOf('$')) >= 0) {
                if (buff.length() > (index + 1)) {
                    if (buff.charAt(index+1) == '<') {
                        retVal = (buff.substring(index+1).indexOf('>') > 0);
                    } else if (buff.charAt(index+1) == '[') {
                        retVal = (buff.substring(index+1).indexOf(']') > 0);
                    }
                }
            }
        }
        
        return retVal;
    }
    
    /**
     * The processing of the string is a loop where the loop terminates when
     * all possible translation points have been processed. In the case of
     * translation by HashMap, we have already cached all the strings and so
     * we can immediately return the label string once we have matched it to
     * one of our local cache variables. In the case for labels held
     * in local files, we take any of the string up to the first instance of $
     * and output it to the buffer. Then we scan to find the
     * next closing delimiters > or ). In the case of the resolution failure
     * we only advance the current position one character and restart scanning
     * for the next prefix ($<, $( or $[), but in the case of resolved string
     * we advance the current position to past the postfix (>, ) or ]) and
     * reset the current position to the beginning. In the case of the label,
     * if the leading or trailing bracket does not match, we proceed to two
     * characters start the search again.
     * @param label The label text in the form $(), $<> or $[].
     * @param depth The depth of recursion
     * @return The label text in translated form.
     */
    private static String resolve(String label, int depth) {
        MessageCache cache;
        LabelCache labelCache;
        int index = -1;
        int size = label.length();
        String labelID;
        String modifier = new String();
        boolean foundModifier = false;
        
        if (size > 0) {
            if (label.charAt(0) == '$') {
                // A $() tag is a message, so its id must be numeric.
                if (label.charAt(1) == '(' && label.charAt(size-1) == ')') {
                    // do the message processing
                    if ((labelID = parseLabelID(label)) != null) {
                        cache = messages.resolve(labelID);
                        if (cache != null) {
                            // TODO At this point, make sure we  have already stripped
                            // any state saving information from this label value
                            if (containLabels(cache.getValue()) && (depth < MAX_DEPTH)) {
                                // The expanded text is written back into the cached entry. Later
                                // lookups then return it directly without another nested pass.
                                cache.setValue(translate(cache.getValue(), (depth+1)));
                            }
                            return cache.getValue();
                        } else {
                            // null tells translate to keep the original tag.
                            return null;
                        }
                    }
                // this is a translation label
                } else if ((label.charAt(1) == '<' && label.charAt(size-1) == '>') ||
                    (label.charAt(1) == '[' && label.charAt(size-1) == ']')) {
                        
                    if ((labelID = parseLabelID(label)) != null) {
                        // The modifier is whatever follows the first ':'. For example, "name:c2"
                        // has modifier "c2".
                        index = labelID.indexOf(':');
                    }
                    if (index > -1) {
                        // Check for a modifier
                        // Also, strip the label of a modifier
                        modifier = labelID.substring(index+1);
                        labelID = stripLabelModifier(labelID);
                        foundModifier = true;
                    }                   
                    // Nested expansion runs before the modifiers, so modifiers act on the expanded
                    // text.
                    labelCache = labels.resolve(labelID);
                    if (labelCache != null) {
                        if (containLabels(labelCache.getValue()) && (depth < MAX_DEPTH)) {
                            labelCache.setValue(translate(labelCache.getValue(), (depth+1)));
                        }
                        if (foundModifier) {
                            // Up to this point, the var modifier contains the
                            // uninterpreted prompt modifier contents
                            modifier = labelCache.getValue(modifier);
                            // Is there a prompt modifier list in the processed buffer?
                            index = modifier.indexOf(PROMPT_SEPARATOR);
                            // After the modifiers are applied, the text may end with
                            // ":prompt_separatorN".
                            if (index > -1) {
                                // Try to find the translation of the separator
                                LabelCache modCache = labels.resolve(modifier.substring(index+1));
                                // substring(index+1) drops the leading ':'. For example,
                                // "Name:prompt_separator3" gives index 4 and separator id
                                // "prompt_separator3".
                                if (modCache != null) {
                                    // That cache now becomes the separator translation
                                    if (StationPreference.getLeftToRight()) {
                                        // In left-to-right layout the separator follows the text.
                                        // Otherwise it precedes it.
                                        return (modifier.substring(0,index) + modCache.getValue());
                                    } else {
                                        return (modCache.getValue() + modifier.substring(0,index));
                                    }
                                }
                            }
                            // If the separator label does not resolve, the text keeps its
                            // ":prompt_separatorN" suffix.
                            return modifier;
                        } else {
                            return labelCache.getValue();
                        }
                    }
                } 
            }
        }
        // null is returned for text that is not a well-formed $(), $<> or $[] tag.
        return null;
            
    }
    
    /**
     * This is the public entry way to the translation utility class to perform
     * translation on a regular string to convert any occurrences of the special
     * message variables to their translations. This is also the public entry
     * way that should be used to translation label tags into their current
     * values in a label containing string except when outputing to a system
     * console (in which case, translate() should be used).
     * @param buff The string to analyze.
     * @return the string with its occurrences of the $() variables translated.
     */
    public static String translate(String buff) {
        // Top-level calls start at depth 0, so nested expansion gets the full MAX_DEPTH.
        return translate (buff, 0);
    }
    
    
     /**
     * This is the private function for the assertion of a translation value
     * and for the tallying of the depth of the translation to prevent labels
     * being used in translated messages causing an exponential loop.
     * @param buff The string to analyze.
     * @param depth The depth of recursion
     * @return the string with its occurrences of the $() variables translated.
     */
    private static String translate(String buff, int depth) {
        int index = 0;
        int startPos = 0;
        String returnString;
        StringBuffer buf = new StringBuffer();
        
        // check to see language integrity
        // If the deliverables are not loaded properly
        // it will not translate anything.
        
        if (StationPreference.getLocalization() && labels != null
                && messages != null ) {
            // buf holds finished output and buff holds the unprocessed rest. Translation runs only
            // with localization on and both tables loaded; otherwise buff is returned as is, even
            // null.
            while (buff != null && buff.substring(startPos).length() > 0) {
                if (buff.charAt(startPos) == '$' && buff.length() > startPos+1) {
                    if (buff.charAt(startPos+1) == '(' ||
                            buff.charAt(startPos+1) == '<' ||
                            buff.charAt(startPos+1) == '[') {
                        // The first matching closer after the opener ends the tag. For example,
                        // "$<a$<b>>" takes "$<a$<b>".
                        if (buff.charAt(startPos+1) == '(') {
                            // Find the closing parantheses
                            index = buff.indexOf(')', startPos+1);
                        } else if (buff.charAt(startPos+1) == '[') {
                            // Find the closing square
                            index = buff.indexOf(']', startPos+1);
                        } else {
                            // Find the closing carat
                            index = buff.indexOf('>', startPos+1);
                        }

                        // Without a closer, scanning moves on one character and the text is kept
                        // unchanged.
                        if (index >= 0) {
                            buf.append( buff.substring(0, startPos) );
                            
                            // The text before the tag is copied first, then the tag itself,
                            // including $ and brackets.
                            String labelStr = buff.substring(startPos, index+1);
                            // Resolved text is trimmed before it is appended. For example, "Hi
                            // $<name> there" becomes "Hi " + translation + " there".
                            String resolved = resolve( labelStr, depth);
                                    
                            // If labels are being translated, display the
                            // translated version
                            if (resolved != null) {
                                // TODO Still need to chop off state retention
                                // information since there should not be labels
                                // in Translation, just return the buffer!
                                buf.append( resolved.trim());
                            } else { 
                                // An unresolved tag is kept verbatim in the output.
                                buf.append( labelStr );
                            }
                            
                            // Remove the chunk of the string that we've already handled
                            // from the buffer, reset the start position and go on
                            buff = buff.substring(index+1);
                            // Scanning restarts at the start of the remaining text.
                            startPos = 0;
                        } else {
                            // We didn't find a closing character. Advance one character and restart
                            startPos++;
                        }
                    } else {
                        // We did not find $(, $< or $[. Advance one character and restart
                        startPos++;
                    }
                } else {
                    // Plain characters are not copied one by one. They go out with the next tag or
                    // with the final remainder.
                    startPos++;
                }
            }
            // Clean up any text that is left
            if (buff != null && buff.length() > 0) {
                // Text after the last tag, or text with no tags, is appended here.
                buf.append(buff);
            }
            
            returnString = buf.toString();
        } else {
            // With localization off or tables not loaded, the input is returned untouched,
            // including null.
            returnString = buff;
        }
        
        return returnString;
    }    
    
    public static void outputUnresolved() {
        if (labels != null) {
            labels.outputUnresolved();
        }
        if ( messages != null ) {
            // Messages.outputUnresolved is static and prints the shared message set.
            Messages.outputUnresolved();
        }
    }
}
