/*
 * Turns a string of indicator characters into a verify list of "+value|" items, giving a space its
 * own display label.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

public class DefaultIndicator extends BuildVerifyList {
    protected String indicators;

    /**
     * constructor
     */
    public DefaultIndicator(String indicators) {
        this.indicators = indicators;
    }

    /**
     * @return built verify string
     */
    public Object buildVerifyList() {
        // The value "*" yields a space item followed by the digits 0 to 9. Otherwise each
        // character becomes one item in input order, so "A " gives "+A|+$<space:u>; |" and an
        // empty string gives an empty list.
        StringBuffer buf = new StringBuffer();
        if (Clib.strEqual(indicators, "*")) {
            buf.append("+");
            buf.append("$<space:u>");
            buf.append("; |");
            for (int j = 0; j < 10; j++) {
                buf.append("+");
                buf.append(j);
                buf.append("|");
            }
        } else {
            for (int i = 0; i < this.indicators.length(); i++) {
                buf.append("+");
                if (this.indicators.charAt(i) == ' ') {
                    buf.append("$<space:u>");
                    buf.append(";");
                    buf.append(this.indicators.charAt(i));
                } else
                    buf.append(this.indicators.charAt(i));
                buf.append("|");
            }
        }

        return (buf.toString());
    }
}
