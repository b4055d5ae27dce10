/*
 * Converts a compact int code for function keys F1 to F12 into Swing key strokes and display text.
 * It also binds or unbinds named actions for such keys on a component. In the code, the low four
 * bits hold the key number (1 to 12), and bits 0x10, 0x20 and 0x40 flag Alt, Ctrl and Shift.
 * getKeyCode builds a code from a key name and flags, getKeyStroke turns it into a KeyStroke, and
 * getKeyStrokeString renders it as text. Bindings are placed in the component's
 * WHEN_IN_FOCUSED_WINDOW input map together with its action map, keyed by the action name.
 */
package com.velsanix.platform.subroutine;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class FunctionKeyMapping {

	/**
	 * Key numbers stored in the low nibble of a code; getKeyStroke relies on F1 being 1 so that
	 * subtracting one gives an offset from VK_F1.
	 */
	public static final int FUNCTION_KEY_NONE = 0;
	public static final int FUNCTION_KEY_F1 = 1;
	public static final int FUNCTION_KEY_F2 = 2;
	public static final int FUNCTION_KEY_F3 = 3;
	public static final int FUNCTION_KEY_F4 = 4;
	public static final int FUNCTION_KEY_F5 = 5;
	public static final int FUNCTION_KEY_F6 = 6;
	public static final int FUNCTION_KEY_F7 = 7;
	public static final int FUNCTION_KEY_F8 = 8;
	public static final int FUNCTION_KEY_F9 = 9;
	public static final int FUNCTION_KEY_F10 = 10;
	public static final int FUNCTION_KEY_F11 = 11;
	public static final int FUNCTION_KEY_F12 = 12;

	public static final int MASK_KEY_NONE = 0x0f;
	/**
	 * Modifier bits sit above the key nibble, so they can be OR-ed onto a key number without
	 * changing it.
	 */
	public static final int MASK_KEY_ALT = 0x10;
	public static final int MASK_KEY_CTRL = 0x20;
	public static final int MASK_KEY_SHIFT = 0x40;

	public static boolean isMaskAlt(int key) {
		if ((key & MASK_KEY_ALT) == MASK_KEY_ALT) {
			return true;
		}
		return false;
	}

	public static boolean isMaskControl(int key) {
		if ((key & MASK_KEY_CTRL) == MASK_KEY_CTRL) {
			return true;
		}
		return false;
	}

	public static boolean isMaskShift(int key) {
		if ((key & MASK_KEY_SHIFT) == MASK_KEY_SHIFT) {
			return true;
		}
		return false;
	}

	/**
	 * Worked example: 0x35 has the Alt and Ctrl bits and key 5, so the mask is ALT_MASK|CTRL_MASK
	 * and the key code is VK_F1 + (5 - 1), which is VK_F5.
	 */
	public static KeyStroke getKeyStroke(int key) {

		int mask = 0;

		if (isMaskAlt(key)) {
			mask |= KeyEvent.ALT_MASK;
		}

		if (isMaskControl(key)) {
			mask |= KeyEvent.CTRL_MASK;
		}

		if (isMaskShift(key)) {
			mask |= KeyEvent.SHIFT_MASK;
		}

		int keycode = (key & 0x0f) - 1;

		return KeyStroke.getKeyStroke((KeyEvent.VK_F1 + keycode), mask);
	}

	/**
	 * Any earlier binding for the same key stroke and the same action name is removed first. The
	 * WHEN_IN_FOCUSED_WINDOW map makes the key fire whenever the component's window has focus, not
	 * only when the component itself does.
	 */
	public static void mapFunctionKey(JComponent component, KeyStroke xKeyStroke, String functionName, Action functionAction) {

		removeFunctionKey(component, xKeyStroke, functionName);

		InputMap xInputMap = component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		xInputMap.put(xKeyStroke, functionName);

		component.getActionMap().put(functionName, functionAction);
		xKeyStroke = null;
		xInputMap = null;
	}

	/**
	 * Removes the key stroke from the input map and the named action from the action map, and the
	 * two are not checked against each other.
	 */
	public static void removeFunctionKey(JComponent component, KeyStroke xKeyStroke, String functionName) {

		InputMap inputMap = null;
		inputMap = component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

		if (inputMap != null) {
			inputMap.remove(xKeyStroke);
		}

		component.getActionMap().remove(functionName);

		xKeyStroke = null;
		inputMap = null;
	}

	/**
	 * Finds the action name through the key's existing binding, so the caller does not need to
	 * know it. A binding named "ContextHelp" is left in place in both maps.
	 */
	public static void removeFunctionKey(JComponent component, KeyStroke xKeyStroke) {

		InputMap inputMap = component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap xActionMap = component.getActionMap();

		if (inputMap != null && xActionMap != null) {
			Object binding = inputMap.get(xKeyStroke);
			if (binding != null) {
				String functionKey = binding.toString();
				// the context help binding is kept
				if (!Clib.strEqual(functionKey, "ContextHelp")) {
					inputMap.remove(xKeyStroke);
					xActionMap.remove(functionKey);
				}
			}
		}

		xKeyStroke = null;
		inputMap = null;
		xActionMap = null;
	}

	/**
	 * Each of F1 to F12 is cleared with four modifier combinations: none, Alt, Shift, and
	 * Alt+Shift. Key strokes that include Ctrl are not among them.
	 */
	public static void clearFunctionKey(JComponent component) {

		for (int i = 1; i <= 12; ++i) {

			int keycode = KeyEvent.VK_F1 + (i - 1);

			removeFunctionKey(component, KeyStroke.getKeyStroke(keycode, 0));
			removeFunctionKey(component, KeyStroke.getKeyStroke(keycode, InputEvent.ALT_MASK));
			removeFunctionKey(component, KeyStroke.getKeyStroke(keycode, InputEvent.SHIFT_MASK));
			removeFunctionKey(component, KeyStroke.getKeyStroke(keycode, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK));
		}
	}

	/**
	 * The key name comes first, then the modifiers in the fixed order Alt, Ctrl, Shift; for
	 * example, 0x35 gives "F5+Alt+Ctrl".
	 */
	public static String getKeyStrokeString(int functionKey) {

		StringBuffer sb = new StringBuffer();
		int count = 0;

		sb.append(getKeyString(functionKey));

		String xAltKey = "+Alt";
		String xCtrlKey = "+Ctrl";
		String xShiftKey = "+Shift";

		if (isMaskAlt(functionKey)) {
			sb.append(xAltKey);
			++count;
		}

		if (isMaskControl(functionKey)) {
			sb.append(xCtrlKey);
			++count;
		}

		if (isMaskShift(functionKey)) {
			sb.append(xShiftKey);
			++count;
		}

		return sb.toString();
	}


	/**
	 * Modifier bits are added only when the name matched; an unknown name or a null name returns 0
	 * even if flags are set. For example, ("F5", true, false, true) gives 5 | 0x10 | 0x20, which
	 * is 0x35.
	 */
	public static int getKeyCode(String keyName, boolean isAlt, boolean isShift, boolean isCtrl) {

		int keyCode = 0;

		if (Clib.strEqual(keyName, "F1")) {
			keyCode = FUNCTION_KEY_F1;
		} else if (Clib.strEqual(keyName, "F2")) {
			keyCode = FUNCTION_KEY_F2;
		} else if (Clib.strEqual(keyName, "F3")) {
			keyCode = FUNCTION_KEY_F3;
		} else if (Clib.strEqual(keyName, "F4")) {
			keyCode = FUNCTION_KEY_F4;
		} else if (Clib.strEqual(keyName, "F5")) {
			keyCode = FUNCTION_KEY_F5;
		} else if (Clib.strEqual(keyName, "F6")) {
			keyCode = FUNCTION_KEY_F6;
		} else if (Clib.strEqual(keyName, "F7")) {
			keyCode = FUNCTION_KEY_F7;
		} else if (Clib.strEqual(keyName, "F8")) {
			keyCode = FUNCTION_KEY_F8;
		} else if (Clib.strEqual(keyName, "F9")) {
			keyCode = FUNCTION_KEY_F9;
		} else if (Clib.strEqual(keyName, "F10")) {
			keyCode = FUNCTION_KEY_F10;
		} else if (Clib.strEqual(keyName, "F11")) {
			keyCode = FUNCTION_KEY_F11;
		} else if (Clib.strEqual(keyName, "F12")) {
			keyCode = FUNCTION_KEY_F12;
		}

		if (keyCode > 0) {
			if (isAlt) {
				keyCode |= MASK_KEY_ALT;
			}
			if (isShift) {
				keyCode |= MASK_KEY_SHIFT;
			}
			if (isCtrl) {
				keyCode |= MASK_KEY_CTRL;
			}
		}

		return keyCode;
	}

	/**
	 * Only the low nibble is examined, so modifiers are ignored. A nibble of 0 or 13 to 15 yields
	 * "NONE".
	 */
	public static String getKeyString(int functionKey) {
		String keyText = "NONE";
		switch (functionKey & 0x0f) {
		case FUNCTION_KEY_F1:
			keyText = "F1";
			break;
		case FUNCTION_KEY_F2:
			keyText = "F2";
			break;
		case FUNCTION_KEY_F3:
			keyText = "F3";
			break;
		case FUNCTION_KEY_F4:
			keyText = "F4";
			break;
		case FUNCTION_KEY_F5:
			keyText = "F5";
			break;
		case FUNCTION_KEY_F6:
			keyText = "F6";
			break;
		case FUNCTION_KEY_F7:
			keyText = "F7";
			break;
		case FUNCTION_KEY_F8:
			keyText = "F8";
			break;
		case FUNCTION_KEY_F9:
			keyText = "F9";
			break;
		case FUNCTION_KEY_F10:
			keyText = "F10";
			break;
		case FUNCTION_KEY_F11:
			keyText = "F11";
			break;
		case FUNCTION_KEY_F12:
			keyText = "F12";
			break;
		}
		return keyText;
	}

	/**
	 * Removes the modifier bits; for example, 0x35 gives 5.
	 */
	public static int getFunctionKeyCode(int functionKey) {
		return (functionKey & 0x0f);
	}

}
