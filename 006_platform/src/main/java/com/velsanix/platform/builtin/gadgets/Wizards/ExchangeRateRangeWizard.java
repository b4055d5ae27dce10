/*
 * Reuses the amount range gadget for exchange rates. Its start state seeds q3 and q5 with "000",
 * lets the inherited parseGadgetData fill the fields and draws an ExchangeRateRangeScreen. The
 * override of parseAmountData splits an amount into whole and fraction fields and pads the
 * fraction to three digits.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.ExchangeRateRangeScreen;
import com.velsanix.platform.subroutine.Clib;

/**
 * Gadget for entering a range of exchange rates.
 */
public class ExchangeRateRangeWizard extends AmountRangeWizard {
  public static final String DECIMAL_POINT_SYMBOL = ".";

  public ExchangeRateRangeWizard() {
    runOffLineMode(true);
  }


  protected GadgetStateObject gadgetStart() {
    return new ExchangeRateRangeStartState();
  }


  protected class ExchangeRateRangeStartState extends AmountRangeWizard.AmountRangeStartState {
    public ExchangeRateRangeStartState() {}

    protected void gadgetStartState() {
      setScreenTitle("$<P396:c>");

      // Set before parsing, so any field the gadget data does not fill keeps "000".
      setSimpleData("q3", "000");
      setSimpleData("q5", "000");
      parseGadgetData();

      ExchangeRateRangeScreen exchangeRateScreen = new ExchangeRateRangeScreen(6);
      drawScreen(exchangeRateScreen, true);
    }


    /**
     * Splits at the first ".". "1.5" gives "1" and "500", "1.25" gives "250", "3." and "2" give
     * "000", and "1.2345" keeps "2345" unpadded.
     */
    protected void parseAmountData(String wholeKey, String fractionKey, String amount) {
      int pointIndex = Clib.strIndex(amount, ".");

      if (pointIndex < 0) {
        setSimpleData(wholeKey, amount);
        setSimpleData(fractionKey, "000");
      } else {
        setSimpleData(wholeKey, Clib.substring(amount, 0, pointIndex));
        setSimpleData(fractionKey, Clib.substring(amount, pointIndex + 1, -1));

        // pad the fraction with trailing zeros to three digits
        if (Clib.strLength(getSimpleData(fractionKey)) < 1) {
          setSimpleData(fractionKey, "000");
        } else if (Clib.strLength(getSimpleData(fractionKey)) < 2) {
          setSimpleData(fractionKey, getSimpleData(fractionKey) + "00");
        } else if (Clib.strLength(getSimpleData(fractionKey)) < 3)
          setSimpleData(fractionKey, getSimpleData(fractionKey) + "0");
      }
    }
  }
}
