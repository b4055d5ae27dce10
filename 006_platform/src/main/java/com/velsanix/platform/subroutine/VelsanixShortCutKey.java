package com.velsanix.platform.subroutine;

import com.velsanix.platform.graphics.MenuBar;
import com.velsanix.platform.translation.Translation;

import javax.swing.KeyStroke;
import java.awt.event.KeyEvent;

/**
 * Hands out one-letter hot keys for the buttons of one panel. Letters already given are remembered
 * so no two buttons share one, and the translated fixed keys are held back for their own actions.
 */
public class VelsanixShortCutKey {

		
	// These external static strings let the application refer to us.
	public static final String SHORTCUT_KEY_COPY   = "$<shortcut_key_copy>";
	public static final String SHORTCUT_KEY_SAVE   = "$<shortcut_key_save>";
	public static final String SHORTCUT_KEY_OK     = "$<shortcut_key_ok>";
    public static final String SHORTCUT_KEY_ADD    = "$<shortcut_key_add>";
	public static final String SHORTCUT_KEY_CREATE = "$<shortcut_key_create>";
    public static final String SHORTCUT_KEY_MODIFY = "$<shortcut_key_modify>";
    public static final String SHORTCUT_KEY_MOVE   = "$<shortcut_key_move>";
    public static final String SHORTCUT_KEY_REMOVE = "$<shortcut_key_remove>";
    public static final String SHORTCUT_KEY_CANCEL = "$<shortcut_key_cancel>";
    public static final String SHORTCUT_KEY_CLOSE  = "$<shortcut_key_close>";
    public static final String SHORTCUT_KEY_PRINT  = "$<shortcut_key_print>";
    public static final String SHORTCUT_KEY_YES    = "$<shortcut_key_yes>";
    public static final String SHORTCUT_KEY_NO     = "$<shortcut_key_no>";

    // Predefined buzzword handled by VelsanixShortCutKey.
    public static final int NEXT_STEP_ACTION_COPY   = 10001;
    public static final int NEXT_STEP_ACTION_SAVE   = 10002;
    public static final int NEXT_STEP_ACTION_OK     = 10003;
    public static final int NEXT_STEP_ACTION_ADD    = 10004;
    public static final int NEXT_STEP_ACTION_CREATE = 10013;
    public static final int NEXT_STEP_ACTION_MODIFY = 10005;
    public static final int NEXT_STEP_ACTION_MOVE   = 10006;
    public static final int NEXT_STEP_ACTION_REMOVE = 10007;
    public static final int NEXT_STEP_ACTION_CANCEL = 10008;
    public static final int NEXT_STEP_ACTION_CLOSE  = 10009;
    public static final int NEXT_STEP_ACTION_PRINT  = 10010;
    public static final int NEXT_STEP_ACTION_YES    = 10011;
    public static final int NEXT_STEP_ACTION_NO     = 10012;

    /**
     * Size of usedShortcut. addShortcutUsed records while count+1 < 26, so at most 25 keys are
     * remembered per panel.
     */
    public final static int MAX_NEXT_STEP_BUTTON = 26;

    // Assume fixed set of pre-defined hotkey for certain function as follow.
    private static String[] reservedShortcut = null;
	/**
	 * Filled once, at class load. The reserved letters follow the translation active at that
	 * moment, and only membership matters, not index.
	 */
	static
	{
		reservedShortcut = new String[13];
	    reservedShortcut[0] = Translation.translate(SHORTCUT_KEY_COPY);
	    reservedShortcut[1] = Translation.translate(SHORTCUT_KEY_SAVE);
	    reservedShortcut[2] = Translation.translate(SHORTCUT_KEY_OK);
	    reservedShortcut[3] = Translation.translate(SHORTCUT_KEY_ADD);
	    reservedShortcut[4] = Translation.translate(SHORTCUT_KEY_MODIFY);
	    reservedShortcut[5] = Translation.translate(SHORTCUT_KEY_MOVE);
	    reservedShortcut[6] = Translation.translate(SHORTCUT_KEY_REMOVE);
	    reservedShortcut[7] = Translation.translate(SHORTCUT_KEY_CANCEL);
	    reservedShortcut[8] = Translation.translate(SHORTCUT_KEY_CLOSE);
	    reservedShortcut[9] = Translation.translate(SHORTCUT_KEY_PRINT);
	    reservedShortcut[10] = Translation.translate(SHORTCUT_KEY_YES);
	    reservedShortcut[11] = Translation.translate(SHORTCUT_KEY_NO);
	    reservedShortcut[12] = Translation.translate(SHORTCUT_KEY_CREATE);
	}

    // After process certain panel, assume 26 letter keys are legal.
    private String[] usedShortcut = null;
    private int usedShortcutCount = 0;

    public VelsanixShortCutKey()
    {
    	init();
    }
    
    /********************************************************
	* Method to init.
	********************************************************/
    public void init()
    {
    	// Starts a fresh panel. Keys given before are forgotten, but the reserved letters stay
    	// reserved.
    	usedShortcut = new String[MAX_NEXT_STEP_BUTTON];
		usedShortcutCount = 0;
    }

    /********************************************************
	* Method to see if the given key belong to reserved mostly buzzword.
	*
	* @param  keyName
	* @return yes/no
	********************************************************/
    public static boolean isReservedShortcut (String keyName)
    {
        boolean isReserved = false;

        int i;
        // Matches ignoring case, so "C" is reserved when the copy key translates to "c". keyName
        // must not be null.
        for (i=0; i<reservedShortcut.length && !isReserved; i++) {
        	if (keyName.equals (reservedShortcut[i])) {
        		isReserved = true;
        		break;
        	}
        	else if (keyName.toUpperCase().equals (reservedShortcut[i].toUpperCase())) {
        		isReserved = true;
        		break;
        	}
        }

        return isReserved;
    }

    /********************************************************
	* Method to see if the given key has been used.
	*
	* @param  keyName
	* @return yes/no
	********************************************************/
    public boolean isShortcutUsed (String keyName)
    {
        boolean isUsed = false;

        int i;
        // Only the first usedShortcutCount slots are filled; the slots past it are null and would
        // throw on toUpperCase.
        for (i=0; i<MAX_NEXT_STEP_BUTTON && i<usedShortcutCount && !isUsed; i++) {
        	if (keyName.equals (usedShortcut[i])) {
        		isUsed = true;
        		break;
        	}
        	else if (keyName.toUpperCase().equals (usedShortcut[i].toUpperCase())) {
        		isUsed = true;
        		break;
        	}
        }
        return isUsed;
    }

    /********************************************************
	* Method to remember the key has been used.
	*
	* @param  keyName
	* @return none
	********************************************************/
    private void addShortcutUsed (String keyName)
    {
    	// Once 25 keys are held, further keys are dropped without notice; null keys are never
    	// stored.
    	if (usedShortcutCount+1 < MAX_NEXT_STEP_BUTTON) {
    		if (keyName != null) {
		    	usedShortcut[usedShortcutCount] = keyName;
		    	usedShortcutCount += 1;
    		}
    	}
	}

    /********************************************************
	* Method to find out a key from given string
	*
	* @param buttonString
	* @return hotkey
	********************************************************/
    public String findShortcutKey (String buttonString)
    {
    	return findShortcutKey(buttonString, false);
    }

    /********************************************************
	* Method to find out a key from given string
	*
	* @param buttonString
	* @param shallChkMenubar
	* @return hotkey
	********************************************************/
    public String findShortcutKey (String buttonString, boolean shallChkMenubar)
    {
        String keyName = null;

        // Check for each letter, if characters are undesired as follow.
    	String translatedString = Translation.translate (buttonString);
    	int l;

		for (l=0; l<translatedString.length(); l++) {
			String charToken = translatedString.substring(l, l+1);
	        if (charToken.equals("$") || charToken.equals("<") || charToken.equals(">") ||
	        	charToken.equals(" ") || charToken.equals("_")) {
	            continue;
	        }

	        // Only lowercase ASCII letters qualify.
	        if ('a' <= charToken.charAt(0) && charToken.charAt(0) <= 'z') {
				if (shallChkMenubar) {
					if (!isShortcutUsedInMenubar(charToken) && !isShortcutUsed(charToken) && !isReservedShortcut(charToken)) {
						keyName = charToken;
						break;
					}
				}
				else {
					if (!isShortcutUsed(charToken) && !isReservedShortcut(charToken)) {
						keyName = charToken;
						break;
					}
				}
			}
		}

        return keyName;
    }

    /********************************************************
	* Static method to see if the given character belongs to given buzzword. If it does, it will
	* be understandble that the given character will be a candidate to be hot key as the buzzword has some how to do with the calling procedure.
	*
	* @param  buttonString
	* @param keyName
	* @return yes/no
	********************************************************/
    public static boolean shortcutBelongToName (String buttonString, String keyName)
    {
        boolean shallReturn = false;

        // Check for each letter, if characters are undesired as follow.
        String translatedString = Translation.translate (buttonString);
        int l;

		for (l=0; l<translatedString.length(); l++) {
			String chrToken = translatedString.substring(l, l+1);
            if (chrToken.equals(keyName)) {
                shallReturn = true;
                break;
            }
            else if (chrToken.toUpperCase().equals(keyName.toUpperCase())) {
                shallReturn = true;
                break;
            }
        }

        return shallReturn;
    }

    /********************************************************
	* Static method to convert the given character to key code.
	*
	* @param  keyName
	* @return key code
	********************************************************/
    public static int convertShortcutKeyCode (String keyName)
    {
        int keyCode = 0;

        // Null or empty keyName gives 0.
        if (keyName != null && keyName.length()>0) {
            keyCode = KeyEvent.getExtendedKeyCodeForChar (keyName.charAt(0));
        }

        return keyCode;
    }

    /********************************************************
	* Method to acquire a new hotkey from buzzword.
	*
	* @param  nextAction
	* @param  buttonString
	* @return nextHotKeyString
	********************************************************/
    public String assignShortcutKey (int nextAction, String buttonString)
    {
    	String nextHotKeyString = null;

        // No need to parse in this case, just assume some static words.
        switch (nextAction) {
        	case NEXT_STEP_ACTION_COPY:
        		nextHotKeyString = Translation.translate (SHORTCUT_KEY_COPY);
        		break;

        	case NEXT_STEP_ACTION_SAVE:
        		nextHotKeyString = Translation.translate (SHORTCUT_KEY_SAVE);
        		break;

        	case NEXT_STEP_ACTION_OK:
        		nextHotKeyString = Translation.translate (SHORTCUT_KEY_OK);
        		break;

        	case NEXT_STEP_ACTION_ADD:
        		nextHotKeyString = Translation.translate (SHORTCUT_KEY_ADD);
        		break;

        	case NEXT_STEP_ACTION_CREATE:
        		nextHotKeyString = Translation.translate (SHORTCUT_KEY_CREATE);
        		break;

        	case NEXT_STEP_ACTION_MODIFY:
        		nextHotKeyString = Translation.translate (SHORTCUT_KEY_MODIFY);
        		break;

            case NEXT_STEP_ACTION_MOVE:
                nextHotKeyString = Translation.translate (SHORTCUT_KEY_MOVE);
                break;

            case NEXT_STEP_ACTION_REMOVE:
                nextHotKeyString = Translation.translate (SHORTCUT_KEY_REMOVE);
                break;

            case NEXT_STEP_ACTION_CANCEL:
                nextHotKeyString = Translation.translate (SHORTCUT_KEY_CANCEL);
                break;

            case NEXT_STEP_ACTION_CLOSE:
                nextHotKeyString = Translation.translate (SHORTCUT_KEY_CLOSE);
                break;

            case NEXT_STEP_ACTION_PRINT:
                nextHotKeyString = Translation.translate (SHORTCUT_KEY_PRINT);
                break;

            case NEXT_STEP_ACTION_YES:
                nextHotKeyString = Translation.translate (SHORTCUT_KEY_YES);
                break;

            case NEXT_STEP_ACTION_NO:
                nextHotKeyString = Translation.translate (SHORTCUT_KEY_NO);
                break;

            // No default now
        }

        // Look for a nice character for hot key
        if (nextHotKeyString != null) {
        	// The fixed key is checked only against keys given on this panel, not against menubar
        	// mnemonics or the reserved list.
        	if (isShortcutUsed(nextHotKeyString)) {
                // If it is supposed to be special but has been used, forget it !!
        		nextHotKeyString = findShortcutKey (buttonString, true);
	        }
        }
        else {
        	// No predefined key for this action, take one from the button string.
	        nextHotKeyString = findShortcutKey (buttonString, true);
        }

        // The alphabet fallback applies the same filters, so it can also come back null.
        if (nextHotKeyString == null) {
            // Shall always have a hot key here
            nextHotKeyString = findShortcutKey ("abcdefghijklmnopqrstuvwxyz", true);
        }

        // Remember the one we give to this panel later on
        if (nextHotKeyString != null) {
            addShortcutUsed (nextHotKeyString);
        }

        return nextHotKeyString;
	}


    /********************************************************
	* Method to acquire a new hotkey from the given buzzword.
	*
	* @param  buttonString
	* @return nextHotKeyString - the new hot key from given buzzword.
	********************************************************/
    public String assignShortcutKey (String buttonString)
    {
        String nextHotKeyString = null;

        nextHotKeyString = findShortcutKey (buttonString);
        if (nextHotKeyString == null) {
            // Shall always have a hot key here
            nextHotKeyString = findShortcutKey ("abcdefghijklmnopqrstuvwxyz");
        }

        // Remember the one we give to this panel later on
        if (nextHotKeyString != null) {
            addShortcutUsed (nextHotKeyString);
        }

        return nextHotKeyString;
    }

    /**************************************************************************************
     * <pre>
     * Method to check if a key is used in application frame menubar.
     * </pre>
     *
     * @param keyString
     * @return yes/no
     *************************************************************************************/
    private boolean isShortcutUsedInMenubar (String keyString)
    {
        boolean isUsedInMenubar = false;

        MenuBar appMenubar = Subroutine.findApplicationFrameMenuBar();

        if (appMenubar != null && keyString != null && keyString.length() == 1) {
			for (int i=0; !isUsedInMenubar && i<appMenubar.getMenuCount(); i++) {
	        	isUsedInMenubar = (Character.toLowerCase ((char)appMenubar.getMenu(i).getMnemonic()) == Character.toLowerCase(keyString.charAt(0)));
			}
		}

       return isUsedInMenubar;
    }

}
