package com.velsanix.platform.translation;

import com.velsanix.platform.communication.Request;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.ScanToken;

import java.io.InterruptedIOException;

/**
 * Store the translation of labels held in system service to cache. Provide get translation functions for
 * labels in VXML files.
 * 
 * Labels are VXML elements that are bracketed by $(), $<> or $[].
 * We wish to avoid unnecessary syscall to label service to get unavailable translation values.
 * Also we wish to read cached translation data from local disk files while some original files in
 * which labels have been replicated to are not loaded in system service yet at some time.
 * In order to achieve the objective, we need to record unresolved labels so that we don't issue the syscall again to
 * get the existent values.
 * 
 * This class can retrieve the specific translation for labels
 */
public class Labels
{
    /**
     * Translation for a specific language.
     */
    private static TranslationTable table=null;
    
    
    /**
     * Number of symbols for Zn command.
     */
    private static final int MAX_SYMBOLS = 100;
    
    /**
     * Symbols to be requested.
     */
    private static  String [] labelList = new String [MAX_SYMBOLS];
    
    /**
     * Number of symbols that need to be requested.
     */    
    private static int labelsize = 0;
    
    /**
     * Unresolved record for labels.
     */
    private static Unresolved unresolved = null;
    
    /**
     * The unresolved set is static and is created only by the first instance. Later instances,
     * including reloads, keep the ids already marked.
     */
    public Labels() 
    {   
        LabelFile labelFile;    

        if (unresolved == null) 
        {
            unresolved = new Unresolved();
        }    
        
        // Deliv is loaded before Custom, so a Custom label replaces a Deliv label with the same
        // id.
        labelFile = new LabelFile("Deliv");
        labelFile = new LabelFile("Custom");
    }

    /**
     * Add the specified LabelCache.
     * @param cached LabelCache to add. 
     * @return void
     */
    public static void add(LabelCache cached) 
    {
        // The table is static and created lazily, so every Labels instance and every reload adds
        // into the same caches.
        if (table == null) 
        {
            table = new TranslationTable();
        }
        // create() picks the Cache for the current language and adds a new one if absent.
        table.create().put(cached);
    }

    /**
     * Find a LabelCache entry by a label id.
     * @param id The label id.
     * @return LabelCache The LabelCache.
     */
    public LabelCache find(String id)
    {
        LabelCache cached = null;

        if (table != null)
        {
            // Only the current language's Cache is searched. The result is null when there is no
            // table, no Cache or no entry.
            Cache cache = table.find(StationPreference.getLanguage());
            if (cache != null)
            {
                cached = (LabelCache) cache.get(id);
            }
        }
        return cached;
    }
    
    /**
     * Add a label id to the queue which will be translated via Zn command.
     * @param id The label id.
     * @return True when success, False when failure.
     */
    public boolean addLabels(String id) 
    {
        // At most MAX_SYMBOLS ids are queued. Beyond that the id is not queued, and false is
        // returned.
        if (labelsize < MAX_SYMBOLS) 
        {
            labelList[labelsize] = id;
            labelsize++;
        } 
        else 
        {
            return false;
        }
        return true;
    }
    
    /**
     * Create "Zn" transaction structure.
     * @param void 
     * @return The Request structure.
     */
    public Request makeRequest() 
    {
        Request request = null;
        StringBuffer sb = new StringBuffer();
            
        // If there aren't any labels to request, don't do a transaction
        if (labelsize > 0) 
        {
            // null is returned when nothing is queued, so callers skip the transaction. The queue
            // is not cleared here.
            request = new Request();
            request.addCommand("Zn");
            request.node(new SimpleData("MQ", StationPreference.getLanguage()));
            request.node(new SimpleData("MP", "N"));
            // MO carries the count and ML the ids joined by commas. For example, ids "a" and "b"
            // give MO "2" and ML "a,b".
            request.node(new SimpleData("MO",new Integer(labelsize).toString()));
            
            for (int i = 0; i < labelsize; i++) 
            {
                if (sb.length() > 0) 
                {
                    sb.append(",");
                }
                sb.append(labelList[i]);
            }
            request.node(new SimpleData("ML",sb.toString()));
            request.finishRequest();
        }
        return request;
    }
    
    /**
     * Parse a string which is the return value of "Zn" transaction,
     * separated by '|', into LabelCache which hold a mapping between
     * a label id and the translation value. 
     * @param message The "Zn" transaction return message.
     * @return void
     */
    private void parse(String message) 
    {
        // The reply is read as repeated groups of id, datacode, value separated by '|'.
        String rawID = new String();
        String datacode = new String();
        String value = new String();
        LabelCache cache = null;
        ScanToken scanner = new ScanToken(message,"|");

        while (scanner.more()) 
        {
            rawID = scanner.getString();
            if (scanner.more()) 
            {
                datacode = scanner.getString();
            }
            if (scanner.more()) 
            {
                value = scanner.getString();
            }
            if ((rawID != null) && (datacode != null) && (value != null)) 
            {
                cache = new LabelCache(rawID,datacode,value);
                if (cache != null) 
                {
                    add(cache);
                }
            }
        }
    }
    
    /**
     * Get the translation value for a label id by querying the system service.
     * @param id The label id.
     * @return The translation value of label id.
     */
    public LabelCache resolveByTransaction(String id) 
    {        
        Request request = null;
        StackSpace stack = null;
        SimpleData msg;
        LabelCache cache = null;
        
        stack = new StackSpace(null);
        
        // The table is checked again before any request is sent.
        cache = find(id);
        if (cache == null) 
        {
            // Offline, the id is not marked unresolved, so it is requested again once online.
            if (WorkstationSettings.getOffLine() == false) 
            {
                // The return value is ignored. The queue is emptied after each call, so normally
                // only this id is sent.
                addLabels(id);
                request = makeRequest();
                if (request != null) 
                {
                    try 
                    {
                        if (Session.sendAndReceive(stack, request) != null) 
                        {
                            msg = stack.finddata("MM");
                            // A missing or empty MM reply marks the id unresolved. A non-empty
                            // reply without this id leaves it unmarked, so it is requested again
                            // next time.
                            if ((msg != null) && (msg.getData() != null) && (msg.getData().length() > 0)) 
                            {
                                parse(msg.getData());
                                // parse stores results in the table rather than returning them, so
                                // the id is looked up again.
                                cache = find(id);
                            } 
                            else 
                            {
                                unresolved.add(id);
                            }    
                        }
                    } 
                    catch (InterruptedIOException e) 
                    {
                            
                    }
                }
            } 
            // Reset the labelList array here just in case anything
            // happened on the way out of resolve()
            labelsize = 0;
        }
        // The result is null when the id was not found by any route.
        return cache;
    }
    
    

    /**
     * Get the translation value for a label id by any available methods.
     * @param id The label id.
     * @return The translation value of label id.
     */
    public LabelCache resolve(String id) 
    {
        // Ids in the unresolved set return null without a table lookup or request.
        LabelCache cache = null;
        
        // If this id is known unresolvable, do not attempt to query
        // the service for it.
        if (unresolved.contains(id) == false) 
        {
            // The local table is tried first. A request is sent only on a miss.
            cache = find(id);
            if (cache == null) 
            {
                cache = resolveByTransaction(id);
            }
        }
        return cache;
    }
    
    
    /**
     * Nothing is printed before the first Labels instance has created the set.
     */
    public void outputUnresolved() {
        if (unresolved != null) {
            unresolved.output();
        }
    }
    
}
