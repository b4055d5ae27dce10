package com.velsanix.platform.translation;

import com.velsanix.platform.communication.Request;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.InterruptedIOException;

/**
 * Store the translation of messages in to cache. Provide get translation functions for
 * messages in VXML files.
 * 
 * Messages are VXML elements that are bracketed by $().
 * We wish to avoid unnecessary syscall to message service to get unavailable translation values.
 * Also we wish to read cached translation data from local disk files while some original files in
 * which messages have been replicated to are not loaded in system service yet at some time.
 * In order to achieve the objective, we need to record unresolved messages so that we don't issue the syscall again to
 * get the existent values.
 * 
 * This class can retrieve the specific translation for messages 
 */
public class Messages 
{
    /**
     * Translation for a specific language.
     */
    private static TranslationTable table = null;

    /**
     * Number of messages for Zo command.
     */
    private static final int MAX_SYMBOLS = 100;
    
    /**
     * Symbols to be requested.
     */
    private static String [] messageList = new String[MAX_SYMBOLS];

    /**
     * Number of messages that need to be requested.
     */    
    private static int messagesize = 0;
    
    /**
     * Unresolved record for messages.
     */
    private static Unresolved unresolved = null;
    
    /**
     * The static unresolved set is created once and survives reloads.
     */
    public Messages() {
        MessageFile messFile;

        if(unresolved == null) {
            unresolved = new Unresolved();
        }         
        
        // Custom is loaded after Deliv, so Custom messages replace Deliv messages with the same
        // id.
        messFile = new MessageFile("Deliv");
        messFile = new MessageFile("Custom");
    }

    /**
     * Add MessageCache.
     * @param cached MassageCache to add. 
     * @return void
     */
    public static void add(MessageCache cached) {

        // The table is static and created lazily, so all instances and reloads share it.
        if (table == null) {
            table = new TranslationTable();
        }

        // Entries go into the current language's Cache, replacing any with the same id.
        table.create().put(cached);
    }

    /**
     * Find a MessageCache entry by message ids.
     * @param id The message id.
     * @return MessageCache The MessageCache.
     */
    public MessageCache find(String id) {
        // A non-numeric id throws NumberFormatException here. resolve catches and logs it.
        return this.find(new Integer(id).intValue());
    }

    /**
     * Find a MessageCache entry by message ids.
     * @param id The message id.
     * @return MessageCache The MessageCache.
     */
    public MessageCache find(int id) {
        // Only the current language's Cache is searched. The result is null when anything is
        // missing.
        MessageCache message = null;
        if (table != null) {
            Cache cache = table.find(StationPreference.getLanguage());
            if (cache != null) {
                message = cache.get(id);
                if (message != null) {
                    return message;
                }
             }
        }
        return null;
    }
    
    
    /**
     * Add a message id to the queue which will be translated via Zo command.
     * @param id The message id.
     * return boolean True when success, False when failure.
     */
    public boolean addMessages(String id) {
        // At most MAX_SYMBOLS ids are queued. The extra id is not queued.
        if (messagesize < MAX_SYMBOLS) {
            messageList[messagesize] = id;
            messagesize++;
        } else {
            return false;
        }
        return true;
    }
    
    /**
     * Create "Zo" transaction structure.
     * @param void 
     * @return The Request structure.
     */
    public Request makeRequest() {
        Request request = null;
        int i = 0;
        StringBuffer sb = new StringBuffer();
        
        // If there aren't any messages to request, don't do a transaction
        if (messagesize > 0) {
            // null is returned when nothing is queued. The queue is not cleared here.
            request = new Request();
            request.addCommand("Zo");
            request.node(new SimpleData("MQ", StationPreference.getLanguage()));
            request.node(new SimpleData("MP", "N"));
            request.node(new SimpleData("MO",new Integer(messagesize).toString()));
            for (i=0;i < messagesize;i++) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                // Each id is re-parsed as an integer, so "007" is sent as "7" and a non-numeric id
                // throws.
                sb.append(new Integer(messageList[i]).toString());
            }
            request.node(new SimpleData("ML",sb.toString()));
            request.finishRequest();
        }
        return request;
    }
    
    /**
     * Parse a string which is the return value of "Zo" transaction,
     * separated by '|', into MessageCache which hold a mapping between
     * a message id and the translation value. 
     * @param message The "Zo" transaction return message.
     * @return void
     */
    private void parse(String message) {
        // The reply is read as repeated pairs of id and value separated by '|'.
        Integer rawID = null;
        String value = new String();
        MessageCache cache = null;
        ScanToken scanner = new ScanToken(message,"|");
        while (scanner.more()) {
            rawID = scanner.getInteger();
            if (scanner.more()) {
                value = scanner.getString();
            }
            if (rawID != null && value != null) {
                cache = null;                
                try {
                    // The MessageCache constructor declares Exception, so a failure is logged and
                    // the pair is skipped.
                    cache = new MessageCache(rawID.intValue(), value);                    
                } catch (Exception e) {
                    Subroutine.printException(e);
                }

                if (cache != null) {
                    add(cache);
                }
            }
        }
    }

    /**
     * Get the translation value for a message id by querying the system service.
     * @param id The message id.
     * @return The translation value of message id.
     */
    public MessageCache resolveByTransaction(String id) {
        // An id the service answered without a translation is marked unresolved. An offline miss
        // is not, so it is requested again once online.
        Request request = null;
        StackSpace stack = null;
        SimpleData msg;
        MessageCache cache = null;
        stack = new StackSpace(null);
        
        cache = find(id);
        if (cache == null) {
            if (WorkstationSettings.getOffLine() == false) {
                addMessages(id);
                request = makeRequest();
                if (request != null) {
                    try {
                        if (Session.sendAndReceive(stack, request) != null) {
                            msg = stack.finddata("MM");
                            // Any MM node is parsed, even an empty one.
                            if (msg != null) {
                                parse(msg.getData());
                                cache = find(id);
                            }
                            // If we couldn't resolve it, put it on the unresolved list
                            // so as not to try again
                            if (cache == null) {
                                unresolved.add(id);
                            }
                        }
                    } catch (InterruptedIOException e) {
                        
                    }
                }
            }
            // Reset the messageList array here just in case anything
            // happened on the way out of resolve()
            messagesize = 0;
        }
        return cache;
    }

    /**
     * Get the translation value for a message id by any available methods.
     * @param id The message id.
     * @return The translation value of message id.
     */
    public MessageCache resolve(String id) {
        // Ids in the unresolved set return null without a lookup.
        MessageCache cache = null;
        
        // If this id is known unresolvable, do not attempt to query
        // the service for it.
        
        if (!unresolved.contains(id)) {
            // Exceptions from non-numeric ids are logged, and null is returned. The id is not
            // marked unresolved.
            try {
                cache = find(id);
                if (cache == null) {
                    cache = resolveByTransaction(id);
                }
            } catch (Exception e) {
                Subroutine.printException(e);
            }
        }

        return cache;
    }

    /**
     * This is static, unlike Labels.outputUnresolved.
     */
    public static void outputUnresolved() {
        if (unresolved != null) {
            unresolved.output();
        }
    }

}
