/*
 * Binds a fixed set of key combinations on a Swing component so that each one produces a special
 * character, such as an accent mark, a ligature half, a letter like a thorn or a subscript or
 * superscript sign. Two static tables share the same string names: one maps each name to a
 * KeyStroke, the other maps it to a Character. initializeKeyboardMappingForComponent builds both
 * tables on its first call. For every keystroke name, it then puts the keystroke in the
 * component's window-wide input map and puts a KeyboardAction holding the matching character in
 * its action map, with the name as the link between them.
 */
package com.velsanix.platform.property;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Static helper with no instances; its two tables are built lazily once and then shared by every
 * component the mapping is installed on.
 */
public class DiacriticsKeyboardMapping {

    /**
     * Name-to-KeyStroke table, null until loadKeyboardMapping first runs; its key set alone
     * decides which names the binding loop attaches to a component.
     */
    private static HashMap keyboardMappings = null;
    /**
     * Name-to-Character table built next to keyboardMappings; names must match exactly, because
     * the binding loop fetches the character with the same key it used to fetch the keystroke.
     */
    private static HashMap characterMappings = null;

    /**
     * Private so that the class is used only through its static method.
     */
    private DiacriticsKeyboardMapping() {
    }

    /**
     * Builds each table only if it is still null, checking each separately, so any call after the
     * first leaves the existing map objects in place and every later component reuses them.
     */
    private static void loadKeyboardMapping() {
        // Most marks and letters use Ctrl+Alt plus one key. Many uppercase forms add Shift to the
        // lowercase key: lowercase_ae is Ctrl+Alt+5 and uppercase_ae is Ctrl+Alt+Shift+5. Some
        // pairs use different keys, for example lowercase_oe on 6 and uppercase_oe on 7.
        if (keyboardMappings == null) {
            keyboardMappings = new HashMap();
            // getKeyStroke(int, int) gives a key-pressed stroke; the modifiers are the InputEvent
            // mask constants OR-ed together, and a stroke matches only when exactly those
            // modifiers are held.
            keyboardMappings.put("acute", KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("lowercase_ae", KeyStroke.getKeyStroke(KeyEvent.VK_5, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("uppercase_ae", KeyStroke.getKeyStroke(KeyEvent.VK_5, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("alif", KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("ayn", KeyStroke.getKeyStroke(KeyEvent.VK_0, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("breve", KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("british_pound", KeyStroke.getKeyStroke(KeyEvent.VK_9, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("candrabindu", KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("cedilla", KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("circle_above_letter", KeyStroke.getKeyStroke(KeyEvent.VK_J, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("circle_below_letter", KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("lowercase_d_with_crossbar", KeyStroke.getKeyStroke(KeyEvent.VK_3, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("uppercase_d_with_crossbar", KeyStroke.getKeyStroke(KeyEvent.VK_3, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("dot_below_letter", KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("dot_in_center_of_line", KeyStroke.getKeyStroke(KeyEvent.VK_9, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("double_acute", KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("double_dot_below_letter", KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("double_tilde_left_half", KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("double_tilde_right_half", KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("double_underscore", KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("lowercase_eth", KeyStroke.getKeyStroke(KeyEvent.VK_SEMICOLON, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("uppercase_eth", KeyStroke.getKeyStroke(KeyEvent.VK_3, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("hacek", KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("high_comma_centered", KeyStroke.getKeyStroke(KeyEvent.VK_6, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("high_comma_off_center", KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("inverted_cedilla", KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("lowercase_l_with_slash", KeyStroke.getKeyStroke(KeyEvent.VK_1, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("uppercase_l_with_slash", KeyStroke.getKeyStroke(KeyEvent.VK_1, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("left_hook", KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("ligature_left_half", KeyStroke.getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("ligature_right_half", KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("macron", KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("miagkii_znak", KeyStroke.getKeyStroke(KeyEvent.VK_QUOTEDBL, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("musical_flat", KeyStroke.getKeyStroke(KeyEvent.VK_0, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("lowercase_o_with_hook", KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("uppercase_o_with_hook", KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("lowercase_o_with_slash", KeyStroke.getKeyStroke(KeyEvent.VK_2, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("uppercase_o_with_slash", KeyStroke.getKeyStroke(KeyEvent.VK_QUOTEDBL, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("lowercase_oe", KeyStroke.getKeyStroke(KeyEvent.VK_6, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("uppercase_oe", KeyStroke.getKeyStroke(KeyEvent.VK_7, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("plus_minus", KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("pseudo_question_mark", KeyStroke.getKeyStroke(KeyEvent.VK_2, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("right_hook", KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("script_l", KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            // Subscripts use Alt without Ctrl: Alt+0 through Alt+9 give the digits, and Alt with
            // the open bracket, close bracket, minus or plus key gives the parenthesis and sign
            // forms.
            keyboardMappings.put("subscript_0", KeyStroke.getKeyStroke(KeyEvent.VK_0, KeyEvent.ALT_MASK));
            keyboardMappings.put("subscript_1", KeyStroke.getKeyStroke(KeyEvent.VK_1, KeyEvent.ALT_MASK));
            keyboardMappings.put("subscript_2", KeyStroke.getKeyStroke(KeyEvent.VK_2, KeyEvent.ALT_MASK));
            keyboardMappings.put("subscript_3", KeyStroke.getKeyStroke(KeyEvent.VK_3, KeyEvent.ALT_MASK));
            keyboardMappings.put("subscript_4", KeyStroke.getKeyStroke(KeyEvent.VK_4, KeyEvent.ALT_MASK));
            keyboardMappings.put("subscript_5", KeyStroke.getKeyStroke(KeyEvent.VK_5, KeyEvent.ALT_MASK));
            keyboardMappings.put("subscript_6", KeyStroke.getKeyStroke(KeyEvent.VK_6, KeyEvent.ALT_MASK));
            keyboardMappings.put("subscript_7", KeyStroke.getKeyStroke(KeyEvent.VK_7, KeyEvent.ALT_MASK));
            keyboardMappings.put("subscript_8", KeyStroke.getKeyStroke(KeyEvent.VK_8, KeyEvent.ALT_MASK));
            keyboardMappings.put("subscript_9", KeyStroke.getKeyStroke(KeyEvent.VK_9, KeyEvent.ALT_MASK));
            keyboardMappings.put("subscript_left_parenthesis", KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, KeyEvent.ALT_MASK));
            keyboardMappings.put("subscript_minus", KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, KeyEvent.ALT_MASK));
            keyboardMappings.put("subscript_plus", KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, KeyEvent.ALT_MASK));
            keyboardMappings.put("subscript_right_parenthesis", KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, KeyEvent.ALT_MASK));
            keyboardMappings.put("superior_dot", KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            // Superscripts reuse the subscript keys with Shift added, so subscript_2 is Alt+2 and
            // superscript_2 is Alt+Shift+2.
            keyboardMappings.put("superscript_0", KeyStroke.getKeyStroke(KeyEvent.VK_0, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("superscript_1", KeyStroke.getKeyStroke(KeyEvent.VK_1, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("superscript_2", KeyStroke.getKeyStroke(KeyEvent.VK_2, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("superscript_3", KeyStroke.getKeyStroke(KeyEvent.VK_3, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("superscript_4", KeyStroke.getKeyStroke(KeyEvent.VK_4, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("superscript_5", KeyStroke.getKeyStroke(KeyEvent.VK_5, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("superscript_6", KeyStroke.getKeyStroke(KeyEvent.VK_6, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("superscript_7", KeyStroke.getKeyStroke(KeyEvent.VK_7, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("superscript_8", KeyStroke.getKeyStroke(KeyEvent.VK_8, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("superscript_9", KeyStroke.getKeyStroke(KeyEvent.VK_9, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("superscript_left_parenthesis", KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("superscript_minus", KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("superscript_plus", KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("superscript_right_parenthesis", KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            // Thorn follows the lowercase/uppercase rule on key 4, and the Shift-less Ctrl+Alt
            // forms of 4 and 8 are taken by lowercase_thorn and turkish_i_without_dot.
            keyboardMappings.put("lowercase_thorn", KeyStroke.getKeyStroke(KeyEvent.VK_4, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("uppercase_thorn", KeyStroke.getKeyStroke(KeyEvent.VK_4, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK));
            keyboardMappings.put("turkish_i_without_dot", KeyStroke.getKeyStroke(KeyEvent.VK_8, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("tverdyi_znak", KeyStroke.getKeyStroke(KeyEvent.VK_7, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("lowercase_u_with_hook", KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("uppercase_u_with_hook", KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("umlaut", KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            keyboardMappings.put("upadhmaniya", KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));
            // Unlike every entry above, these three use Shift alone or no modifier, so Shift+6,
            // the back-quote key and the underscore key match them when pressed with no Ctrl or
            // Alt.
            keyboardMappings.put("non_spacing_circumflex", KeyStroke.getKeyStroke(KeyEvent.VK_6, KeyEvent.SHIFT_MASK));
            // A modifier value of 0 means the stroke matches only when no modifier key is held;
            // Shift plus back-quote is a different KeyStroke and does not match.
            keyboardMappings.put("non_spacing_grave", KeyStroke.getKeyStroke(KeyEvent.VK_BACK_QUOTE, 0));
            keyboardMappings.put("non_spacing_underscore", KeyStroke.getKeyStroke(KeyEvent.VK_UNDERSCORE, 0));
        }

        // Every name that has a keystroke above also has an entry here, which the binding loop
        // depends on when it casts the lookup result. Each value is a single Character, so each
        // binding supplies exactly one char.
        if (characterMappings == null) {
            characterMappings = new HashMap();
            characterMappings.put("acute", new Character('\u0301'));
            characterMappings.put("lowercase_ae", new Character('\u00e6'));
            characterMappings.put("uppercase_ae", new Character('\u00c6'));
            characterMappings.put("alif", new Character('\u02be'));
            characterMappings.put("ayn", new Character('\u02bb'));
            characterMappings.put("breve", new Character('\u0306'));
            characterMappings.put("british_pound", new Character('\u00a3'));
            characterMappings.put("candrabindu", new Character('\u0310'));
            characterMappings.put("cedilla", new Character('\u0327'));
            characterMappings.put("circle_above_letter", new Character('\u030a'));
            characterMappings.put("circle_below_letter", new Character('\u0325'));
            characterMappings.put("non_spacing_circumflex", new Character('\u0302'));
            characterMappings.put("lowercase_d_with_crossbar", new Character('\u0111'));
            characterMappings.put("uppercase_d_with_crossbar", new Character('\u00d0'));
            characterMappings.put("dot_below_letter", new Character('\u0323'));
            characterMappings.put("dot_in_center_of_line", new Character('\u00b7'));
            characterMappings.put("double_acute", new Character('\u030b'));
            characterMappings.put("double_dot_below_letter", new Character('\u0324'));
            // The two double-tilde halves are consecutive values with the left half first; the
            // ligature halves further down follow the same pattern.
            characterMappings.put("double_tilde_left_half", new Character('\ufe22'));
            characterMappings.put("double_tilde_right_half", new Character('\ufe23'));
            characterMappings.put("double_underscore", new Character('\u0333'));
            characterMappings.put("lowercase_eth", new  Character('\u00f0'));
            characterMappings.put("uppercase_eth", new  Character('\u00d0'));
            characterMappings.put("non_spacing_grave", new  Character('\u0300'));
            characterMappings.put("hacek", new Character('\u030c'));
            characterMappings.put("high_comma_centered", new Character('\u0313'));
            characterMappings.put("high_comma_off_center", new Character('\u0343'));
            characterMappings.put("inverted_cedilla", new Character('\u031c'));
            characterMappings.put("lowercase_l_with_slash", new Character('\u0142'));
            characterMappings.put("uppercase_l_with_slash", new Character('\u0141'));
            characterMappings.put("left_hook", new Character('\u0326'));
            characterMappings.put("ligature_left_half", new Character('\ufe20'));
            characterMappings.put("ligature_right_half", new Character('\ufe21'));
            characterMappings.put("macron", new Character('\u0304'));
            characterMappings.put("miagkii_znak", new Character('\u02b9'));
            characterMappings.put("musical_flat", new Character('\u266d'));
            characterMappings.put("lowercase_o_with_hook", new Character('\u01a1'));
            characterMappings.put("uppercase_o_with_hook", new Character('\u01a0'));
            characterMappings.put("lowercase_o_with_slash", new Character('\u00f8'));
            characterMappings.put("uppercase_o_with_slash", new Character('\u00d8'));
            characterMappings.put("lowercase_oe", new Character('\u0153'));
            characterMappings.put("uppercase_oe", new Character('\u0152'));
            characterMappings.put("plus_minus", new Character('\u00b1'));
            characterMappings.put("pseudo_question_mark", new Character('\u0309'));
            characterMappings.put("right_hook", new Character('\u0328'));
            characterMappings.put("script_l", new Character('\u2113'));
            characterMappings.put("subscript_0", new Character('\u2080'));
            characterMappings.put("subscript_1", new Character('\u2081'));
            characterMappings.put("subscript_2", new Character('\u2082'));
            characterMappings.put("subscript_3", new Character('\u2083'));
            characterMappings.put("subscript_4", new Character('\u2084'));
            characterMappings.put("subscript_5", new Character('\u2085'));
            characterMappings.put("subscript_6", new Character('\u2086'));
            characterMappings.put("subscript_7", new Character('\u2087'));
            characterMappings.put("subscript_8", new Character('\u2088'));
            characterMappings.put("subscript_9", new Character('\u2089'));
            characterMappings.put("subscript_left_parenthesis", new Character('\u208d'));
            characterMappings.put("subscript_minus", new Character('\u208b'));
            characterMappings.put("subscript_plus", new Character('\u208a'));
            characterMappings.put("subscript_right_parenthesis", new Character('\u208e'));
            characterMappings.put("superior_dot", new Character('\u0307'));
            characterMappings.put("superscript_0", new Character('\u2070'));
            characterMappings.put("superscript_1", new Character('\u00b9'));
            characterMappings.put("superscript_2", new Character('\u00b2'));
            characterMappings.put("superscript_3", new Character('\u00b3'));
            characterMappings.put("superscript_4", new Character('\u2074'));
            characterMappings.put("superscript_5", new Character('\u2075'));
            characterMappings.put("superscript_6", new Character('\u2076'));
            characterMappings.put("superscript_7", new Character('\u2077'));
            characterMappings.put("superscript_8", new Character('\u2078'));
            characterMappings.put("superscript_9", new Character('\u2079'));
            characterMappings.put("superscript_left_parenthesis", new Character('\u207d'));
            characterMappings.put("superscript_minus", new Character('\u207b'));
            characterMappings.put("superscript_plus", new Character('\u207a'));
            characterMappings.put("superscript_right_parenthesis", new Character('\u207e'));
            characterMappings.put("lowercase_thorn", new Character('\u00fe'));
            characterMappings.put("uppercase_thorn", new Character('\u00de'));
            // Entries here only take effect through names that keyboardMappings also holds,
            // because the loop walks the keystroke table's keys, not this table's.
            characterMappings.put("non_spacing_tilde", new Character('\u0303'));
            characterMappings.put("turkish_i_without_dot", new Character('\u0131'));
            characterMappings.put("tverdyi_znak", new Character('\u02ba'));
            characterMappings.put("lowercase_u_with_hook", new Character('\u01b0'));
            characterMappings.put("uppercase_u_with_hook", new Character('\u01af'));
            characterMappings.put("umlaut", new Character('\u0308'));
            characterMappings.put("non_spacing_underscore", new Character('\u0332'));
            characterMappings.put("upadhmaniya", new Character('\u032e'));
        }
    }

    /**
     * Installs every binding on jc; jc must be non-null because its maps are fetched right away.
     * It may be called for many components: each gets its own action objects but uses the same
     * shared tables. Calling it again on the same component replaces the earlier entries instead
     * of adding more.
     */
    public static void initializeKeyboardMappingForComponent(JComponent jc) {
        // The tables must exist before the loop reads them, so loading comes first on every call;
        // after the first call it does nothing.
        loadKeyboardMapping();
        ActionMap aMap = jc.getActionMap();
        // With WHEN_IN_FOCUSED_WINDOW, a keystroke triggers its action whenever any component in
        // jc's window has focus, not only when jc itself is focused.
        InputMap iMap = jc.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        // HashMap iteration order is unspecified, so the order in which names are bound is
        // arbitrary.
        for (Iterator i = keyboardMappings.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            KeyStroke keyStroke = (KeyStroke) keyboardMappings.get(key);
            // Clears any binding that this input map, and the action map below, already hold for
            // this keystroke or name. remove works only on this map and leaves any parent map
            // untouched.
            iMap.remove(keyStroke);
            aMap.remove(key);
            // The name string is the action key in the input map and the key in the action map,
            // which is how a key press reaches its action. For example, Ctrl+Alt+Shift+5 maps to
            // "uppercase_ae", which maps to the KeyboardAction holding that name's character.
            iMap.put(keyStroke, key);
            // The cast cannot receive null, because each keystroke name also has a character
            // entry. KeyboardAction is given the component and that character.
            aMap.put(key, new KeyboardAction(jc, (Character) characterMappings.get(key)));
        }
    }

}
