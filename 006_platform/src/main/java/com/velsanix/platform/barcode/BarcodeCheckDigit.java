package com.velsanix.platform.barcode;

import org.apache.log4j.Logger;

public abstract class BarcodeCheckDigit
{
    private        static Logger  s_log = Logger.getLogger(BarcodeCheckDigit.class);
    private static final char    BAD_CHECK_DIGIT  = '?';

    public  static final String CHECK_DIGIT_METHOD_NONE       = "NONE";
    public  static final String CHECK_DIGIT_METHOD_BNA        = "";
    public  static final String CHECK_DIGIT_METHOD_HKU        = "";
    public  static final String CHECK_DIGIT_METHOD_NTI        = "";
    public  static final String CHECK_DIGIT_METHOD_CEI        = "";
    public  static final String CHECK_DIGIT_METHOD_CEP        = "";
    public  static final String CHECK_DIGIT_METHOD_HKP1       = "";
    public  static final String CHECK_DIGIT_METHOD_HKP2       = "";
    public  static final String CHECK_DIGIT_METHOD_HKP3       = "";
    public  static final String CHECK_DIGIT_METHOD_HKP4       = "";
    public  static final String CHECK_DIGIT_METHOD_MOD43      = "MOD43";
    public  static final String CHECK_DIGIT_METHOD_ALBERTA    = "ALBERTA";
    public  static final String CHECK_DIGIT_METHOD_AUSSC      = "AUSSC";
    public  static final String CHECK_DIGIT_METHOD_CARL       = "CARL";
    public  static final String CHECK_DIGIT_METHOD_MODULUS10  = "MODULUS10";
    public  static final String CHECK_DIGIT_METHOD_MODULUS11  = "MODULUS11";
    public  static final String CHECK_DIGIT_METHOD_DUQUESNE   = "DUQUESNE";
    public  static final String CHECK_DIGIT_METHOD_GAYLORD    = "GAYLORD";
    public  static final String CHECK_DIGIT_METHOD_STL        = "";
    public  static final String CHECK_DIGIT_METHOD_BUCKNELL   = "BUCKNELL";
    public  static final String CHECK_DIGIT_METHOD_ETSU       = "ETSU";
    public  static final String CHECK_DIGIT_METHOD_DRA        = "";
    public  static final String CHECK_DIGIT_METHOD_SAMHOUSTON = "SAMHOUSTON";
    public  static final String CHECK_DIGIT_METHOD_CANTERBURY = "CANTERBURY";
    public  static final String CHECK_DIGIT_METHOD_MALAYA     = "MALAYA";
    public  static final String CHECK_DIGIT_METHOD_LAKEWASHINGTON = "LAKEWASHINGTON";
    public  static final String CHECK_DIGIT_METHOD_CERRITOS   = "CERRITOS";
    public  static final String CHECK_DIGIT_METHOD_CURTIN1    = "CURTIN1";
    public  static final String CHECK_DIGIT_METHOD_CURTIN2    = "CURTIN2";
    public  static final String CHECK_DIGIT_METHOD_CURTIN3    = "CURTIN3";
    public  static final String CHECK_DIGIT_METHOD_NRIC       = "NRIC";
    public  static final String CHECK_DIGIT_METHOD_BOSTON     = "BOSTON";
    public  static final String CHECK_DIGIT_METHOD_FISHER     = "FISHER";
    public  static final String CHECK_DIGIT_METHOD_DALLAS     = "DALLAS";
    public  static final String CHECK_DIGIT_METHOD_UTSA       = "UTSA";
    public  static final String CHECK_DIGIT_METHOD_WOFFORD    = "WOFFORD";
    public  static final String CHECK_DIGIT_METHOD_WAIKATO    = "WAIKATO";
    public  static final String CHECK_DIGIT_METHOD_WYOMING    = "WYOMING";
    public  static final String CHECK_DIGIT_METHOD_DATAPHASE  = "DATAPHASE";
   
    private String              checkDigitMethod;
    private int                 beginCalcOffset; // This is the character offset to start the calculation from.
    private int                 numCharsCalc;    // This is the number of chars to use for the calculation.
    private int                 checkDigitOffset;

    protected String getCheckDigitMethod()
    {
        return checkDigitMethod;
    }
    
    protected void setCheckDigitMethod(String checkDigitMethod)
    {
        this.checkDigitMethod = checkDigitMethod;
    }
    
    protected int getBeginCalcOffset()
    {
        return beginCalcOffset;
    }

    protected void setBeginCalcOffset(int beginCalcOffset)
    {
        this.beginCalcOffset = beginCalcOffset;
    }

    protected int getNumCharsCalc()
    {
        return numCharsCalc;
    }

    protected void setNumCharsCalc(int numCharsCalc)
    {
        this.numCharsCalc = numCharsCalc;
    }
    
    public int getCheckDigitOffset()
    {
        return checkDigitOffset;
    }

    protected void setCheckDigitOffset(int checkDigitOffset)
    {
        this.checkDigitOffset = checkDigitOffset;
    }
    
    public boolean isCheckDigitMethodConfigured()
    {
        boolean configured = false;
        if ((checkDigitMethod != null) && (!checkDigitMethod.equals(CHECK_DIGIT_METHOD_NONE)))
            configured = true;
        
        return configured;
    }

    // A null or too short barcode is not checked and counts as all digits.
    private boolean barcodeContainsAllDigits(String barcode, int numChars)
    {
        boolean alldigits = true;

        if ((barcode != null) && (barcode.length() >= numChars))
            for (int i = 0; (alldigits) && (i < numChars); i++)
                alldigits = Character.isDigit(barcode.charAt(i));
        if (!alldigits)
            if (s_log.isDebugEnabled())
                s_log.debug("Barcode does not contain all digits. (" + barcode + ')');
        
        return alldigits;
    }

    // Returns true if barcode contains checkdigit in checkDigitOffset position.
    private boolean isValidCheckDigitCharacter(String barcode, char checkdigit)
    {
        boolean valid = false;

        if ((barcode != null) && (checkDigitOffset >= 0) && (checkDigitOffset < barcode.length()))
        {
            char barcodeCheckDigit = barcode.charAt(checkDigitOffset);
            if (barcodeCheckDigit == checkdigit)
                valid = true;
        }
        
        return valid;
    }
    
    // Given a scanned barcode, this method computes the check digit.
    protected char computeCheckDigit(String barcode)
    {
        char checkdigit = BAD_CHECK_DIGIT;

        // Need checkDigitMethod to actually do something.
        assert (checkDigitMethod != null);
        assert (!checkDigitMethod.equals(CHECK_DIGIT_METHOD_NONE));
        
        if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_ALBERTA))
            checkdigit = checkDigitAlberta(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_AUSSC))
            checkdigit = checkDigitAUSSC(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_BNA))
            checkdigit = checkDigitBNA(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_BOSTON))
            checkdigit = checkDigitBoston(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_BUCKNELL))
            checkdigit = checkDigitBucknell(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_CANTERBURY))
            checkdigit = checkDigitCanterbury(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_CARL))
            checkdigit = checkDigitCARL(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_CEI))
            checkdigit = checkDigitCEI(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_CEP))
            checkdigit = checkDigitCEP(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_CERRITOS))
            checkdigit = checkDigitCerritos(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_CURTIN1))
            checkdigit = BAD_CHECK_DIGIT;
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_CURTIN2))
            checkdigit = BAD_CHECK_DIGIT;
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_CURTIN3))
            checkdigit = BAD_CHECK_DIGIT;
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_DALLAS))
            checkdigit = checkDigitDallas(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_DATAPHASE))
            checkdigit = checkDigitDataphase(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_DRA))
            checkdigit = checkDigitDRA(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_DUQUESNE))
            checkdigit = checkDigitDuquesne(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_ETSU))
            checkdigit = checkDigitETSU(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_FISHER))
            checkdigit = checkDigitFisher(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_GAYLORD))
            checkdigit = checkDigitGaylord(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_HKP1))
            checkdigit = checkDigitHKP1(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_HKP2))
            checkdigit = checkDigitHKP2(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_HKP3))
            checkdigit = checkDigitHKP3(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_HKP4))
            checkdigit = checkDigitHKP4(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_HKU))
            checkdigit = checkDigitHKU(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_LAKEWASHINGTON))
            checkdigit = checkDigitLakeWashington(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_MALAYA))
            checkdigit = checkDigitMalaya(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_MOD43))
            checkdigit = checkDigitMod43(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_MODULUS10))
            checkdigit = checkDigitModulus10(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_MODULUS11))
            checkdigit = checkDigitModulus11(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_NRIC))
            checkdigit = checkDigitNRIC(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_NTI))
            checkdigit = checkDigitNTI(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_SAMHOUSTON))
            checkdigit = checkDigitSamHouston(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_STL))
            checkdigit = checkDigitSTL(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_UTSA))
            checkdigit = checkDigitUTSA(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_WAIKATO))
            checkdigit = checkDigitWaikato(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_WOFFORD))
            checkdigit = checkDigitWofford(barcode);
        else if (checkDigitMethod.equals(CHECK_DIGIT_METHOD_WYOMING))
            checkdigit = checkDigitWyoming(barcode);
        
        return checkdigit;
    }

    public boolean validCheckDigit(String barcode)
    {
        // Need checkDigitMethod to actually do something.
        assert (checkDigitMethod != null);
        assert (!checkDigitMethod.equals(CHECK_DIGIT_METHOD_NONE));

        return isValidCheckDigitCharacter(barcode, computeCheckDigit(barcode));
    }
  
    private String getBarcodeSubstring(String barcode)
    {
        String substr = null;
    
        if ((barcode != null) && ((barcode.length() >= (beginCalcOffset + numCharsCalc))))
            substr = barcode.substring(beginCalcOffset, (beginCalcOffset + numCharsCalc));
        
        return substr;
    }
    
    // Check Digit Methods Start Here
    
    protected char checkDigitDRA(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;

        barcode = getBarcodeSubstring(barcode);
        if (barcode != null)
        {
            int[] weightTable = {};
            int num = getNumCharsCalc(), sum = 0;
            
            if (barcodeContainsAllDigits(barcode, num))
            {
                while (num > 0)
                {
                    sum += weightTable[barcode.charAt(--num) - '0'];
                    if (num > 0)
                        sum += barcode.charAt(--num) - '0';        
                }
              
                checkDigit = ((char)((10 - (sum%10)) % 10 + '0'));
            }
        }
      
        return checkDigit;
    }

    protected char checkDigitBNA(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        int[] evenTable = {};
        String data = getBarcodeSubstring(barcode);

        if (data != null)
        {
            int num = getNumCharsCalc(), sumEven = 0, sumOdd = 0, i = 0;
          
            if (barcodeContainsAllDigits(data, num))
            {
                // even table calculation
                while (i < num)
                {
                    sumEven += evenTable[data.charAt(i++)-'0'];
                    if (i < num)
                        sumOdd += data.charAt(i++) - '0';
                }
              
                int sum = sumEven + sumOdd;
                checkDigit = ((char)((10 - sum % 10) % 10 + '0'));
            }
        }
      
        return checkDigit;
    }
  
    // Weights start at 2 for the right-most digit and grow by one to the left; mod 11 indexes the digit table.
    protected char checkDigitHKU(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        char[] digit = {};
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int sum = 0, weight = 2, num = getNumCharsCalc();
        
            if (barcodeContainsAllDigits(data, num))
            {
                while (num > 0)
                {
                    sum += weight * (data.charAt(num - 1) - '0');
                    num--;
                    weight++;
                }
        
                checkDigit = digit[sum % 11];
            }
        }
      
        return checkDigit;
    }
  
    // Weighted sum of the digits; mod 11 indexes the letter table.
    protected char checkDigitNTI(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        int[] weightTable = {};
        char[] digitTable = { 'L', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K' };
        String data = getBarcodeSubstring(barcode);

        if (data != null)
        {
            int sum = 0, num = getNumCharsCalc();
            
            if ((num <= weightTable.length) && (barcodeContainsAllDigits(data, num)))
            {
                for (int i = 0; i < num; i++)
                    sum += (data.charAt(i) - '0') * weightTable[i];
          
                checkDigit = digitTable[sum % 11];
            }
        }
      
        return checkDigit;
    }
    
    
    // Weights start at 2 for the right-most digit and grow by one to the left; mod 10 indexes the digit table.
    protected char checkDigitDataphase(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        char[] digit = {};
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int sum = 0, num = getNumCharsCalc(), place = 2;
        
            if (barcodeContainsAllDigits(data, num))
            {
                while (num > 0)
                    sum += place++ * (0xF & data.charAt(--num));
      
                checkDigit = digit[sum % 10];
            }
        }
      
        return checkDigit;
    }
   
    // The last character of the calculated range is the check digit when the weighted sum is a multiple of 10.
    protected char checkDigitBucknell(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc();
            
            if (barcodeContainsAllDigits(data, num))
            {
                int sum = 0, total;
                
                for (int i = 0; i < num; i++)
                {
                    total = (data.charAt(i) - '0') * (1 + (i+1) % 2);
        
                    if (total > 9)
                        total -= 9; // Sum the digits of the product.
                    sum += total;
                }
        
                if (sum % 10 == 0)
                    checkDigit = data.charAt(num-1);
            }
        }
        
        return checkDigit;
    }
   
    // Sum all of the characters. Use Mod 10 of the result as the checksum.
    // Example: 7801342199311 -> 7+8+0+1+3+4+2+1+9+9+3+1+1 = 49 -> 49%10 = 9 checksum value
    protected char checkDigitETSU(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0;
      
            if (barcodeContainsAllDigits(data, num))
            {
                for (int i = 0; i < num; i++)
                    sum += data.charAt(i) - '0';
          
                checkDigit = (char)(sum % 10 + '0');
            }
        }
      
        return checkDigit;
    }
    
    protected char checkDigitMod43(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        char[] digitTable = {
            '0','1','2','3','4','5','6','7','8','9',
            'A','B','C','D','E','F','G','H','I','J',
            'K','L','M','N','O','P','Q','R','S','T',
            'U','V','W','X','Y','Z','-','.',' ','$',
            '/','+','%'
            };
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0, tableIdx;
      
            for (int i = 0; i < num; i++)
            {
                char temp = data.charAt(i);
          
                if (Character.isDigit(temp))
                    tableIdx = temp - '0';
                else if (temp == ' ')
                    tableIdx = 38;
                else if (Character.isLetter(temp))
                    tableIdx = (temp - 'A') + 10;
                else
                    tableIdx = String.valueOf(digitTable).indexOf(temp);
                sum += tableIdx;
            }
      
            checkDigit = digitTable[sum % 43];
            if (checkDigit == ' ')
                checkDigit = data.charAt(num-1); // If the checksum space is found the last character is used.
        }
      
        return checkDigit;
    }
  
    protected char checkDigitAlberta(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0;
      
            if (barcodeContainsAllDigits(data, num))
            {
                for (int i = 0; i < num; i++)
                    sum += (data.charAt(i) - '0' ) * (i + 1);

                int mod = sum % 11;
          
                if (mod == 10)
                    mod = 0;
                checkDigit = (char)(mod + '0');
            }
        }
      
        return checkDigit;
    }
   
    // Same calculation as Modulus 10.
    protected char checkDigitAUSSC(String barcode)
    {
        return checkDigitModulus10(barcode);
    }
  
    // Check Digit Calculation:
    // !!Sum the digits at the odd indexes.
    // !!Double each digit at an even index, subtract 9 if larger than 9, and add the result to the sum.
    // !!Subtract the sum from a multiple of 10.
    protected char checkDigitCARL(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc(), sumEven = 0, sumOdd = 0;
      
            if (barcodeContainsAllDigits(data, num))
            {
                // odd table calculation
                for (int i = 1; i < num; i+=2)
                    sumOdd += data.charAt(i) - '0';
          
                // even table calculation
                for (int i = 0; i < num; i+=2)
                {
                   int value = (data.charAt(i) - '0') * 2;
                   if (value > 9)
                      value -= 9;
                   sumEven += value;
                }
          
                int sum = (sumEven + sumOdd) % 10;
                if (sum != 0)
                   sum = 10 - sum;
          
                checkDigit = (char)(sum + '0');
            }
        }
        
        return checkDigit;
    }
   
    // This is generic Mod 10.
    protected char checkDigitModulus10(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0;
      
            if (barcodeContainsAllDigits(data, num))
            {
                for (int i = 0; i < num; i++)
                    sum += (data.charAt(i) - '0' ) * (num + 1 - i);

                int mod = sum % 10;
          
                if (mod != 0)
                    mod = 10 - mod;
                checkDigit = (char)(mod + '0');
            }
        }
      
        return checkDigit;
    }

    // This is generic Mod 11.
    protected char checkDigitModulus11(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        char[] digit = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0' };
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0;
        
            if (barcodeContainsAllDigits(data, num))
            {
                for (int i = 0; i < num; i++)
                    sum += (data.charAt(i) - '0' ) * (num + 1 - i);
          
                checkDigit = digit[(11 - sum % 11) % 11];
            }
        }
      
        return checkDigit;
    }
   
    // Check Digit Calculation:
    // !!Double every ODD position, beginning with the right-most character, and sum.
    // !!Sum the EVEN positions.
    // !!Add the two sums together and take MOD 10 to index the check digit table.
    protected char checkDigitDuquesne(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        char[] check = {};
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0;
        
            if (barcodeContainsAllDigits(data, num))
            {
                // double the odd values
                while (num > 0)
                {
                    sum += 2 * (data.charAt(--num) - '0');
                    if (num > 0)
                        sum += data.charAt(--num) - '0';  // add even values
                }
          
                checkDigit = check[sum % 10];
            }
        }
      
        return checkDigit;
    }
  
    // Starting with the right-most character, positions alternate between the odd and even tables,
    // each indexed by twice the digit. The sum mod 16 indexes the check digit table.
    protected char checkDigitGaylord(String barcode)
    {
        char[] check = {};
        int[]  odd   = {};
        int[]  even  = {};
        boolean isOdd = true;
        char checkDigit = BAD_CHECK_DIGIT;
        String data = getBarcodeSubstring(barcode);

        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0;
        
            if (barcodeContainsAllDigits(data, num))
            {
                for (int i = num; i > 0; i--)
                {
                    int tmp = 2 * (data.charAt(i-1) - '0');
                    if (isOdd)
                    {
                        if (tmp > odd.length)
                            return BAD_CHECK_DIGIT;
                        else
                            sum += odd[tmp];
                        isOdd = false;
                    }
                    else // even
                    {
                        if (tmp > even.length)
                            return BAD_CHECK_DIGIT;
                        else
                            sum += even[tmp];
                        isOdd = true;
                    }
                }
          
                checkDigit = check[sum % 16];
            }
        }
      
        return checkDigit;
    }
   
    // Check Digit Calculation:
    // !!Multiply each char by a power of 2, starting with 2 for the right-most character and wrapping back to 2 after 512.
    // !!Sum the products.
    // !!Mod this sum by 11 to index the check digit table.
    protected char checkDigitCEI(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        char[] check = {};
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0, etc = 2;
        
            if (barcodeContainsAllDigits(data, num))
            {
                while (num > 0)
                {
                    sum += etc * (0xF & data.charAt(--num));
                    etc *= 2;
                    if (etc > 512)
                    etc = 2;
                }
        
                checkDigit = check[sum % 11];
            }
        }
      
        return checkDigit;
    }
   
    // Same calculation as CEI.
    protected char checkDigitCEP(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        char[] check = {};
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0, etc = 2;
        
            if (barcodeContainsAllDigits(data, num))
            {
                while (num > 0)
                {
                    sum += etc * (0xF & data.charAt(--num));
                    etc *= 2;
                    if (etc > 512)
                        etc = 2;
                }
        
                checkDigit = check[sum % 11];
            }
        }
      
        return checkDigit;
    }
  
    // This algorithm calculates the check digit by:
    // !!Multiplying all odd place numbers by 3, with the rightmost digit being at place one.
    // !!Sum the products of the odd place numbers and the un-multiplied even place numbers.
    // !!Find Modulo 10 of step 2 (sum) produces the check digit.
    protected char checkDigitDallas(String barcode)
    {
        char[] check = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
        char checkDigit = BAD_CHECK_DIGIT;
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0;
        
            if (barcodeContainsAllDigits(data, num))
            {
                // triple the odd values
                while (num > 0)
                {
                    sum += 3 * (data.charAt(--num) - '0');
                    if (num > 0)
                        sum += data.charAt(--num) - '0';  // add even values
                }
        
                checkDigit = check[sum % 10];
            }
        }
      
        return checkDigit;
    }
   
    // Algorithm:
    // !!Weight each digit by its position from the right plus one (the right-most digit gets 2).
    // !!Total the weighted digits.
    // !!Use a 10 Modulus to index the check digit table.
    protected char checkDigitWyoming(String barcode)
    {
        char[] check = {};
        char checkDigit = BAD_CHECK_DIGIT;
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0;
        
            if (barcodeContainsAllDigits(data, num))
            {
                for (int i = num; i > 0; i--)
                    sum += (data.charAt(num - i) - '0')*(i+1);
        
                checkDigit = check[sum %10];
            }
        }
      
        return checkDigit;
    }
  
    // Algorithm:
    // !!Starting with the right-most digit, add the digits alternately as they are and through the odd table.
    // !!Use a 10 Modulus to index the check digit table.
    protected char checkDigitFisher(String barcode)
    {
        char[] check = {};
        int[] odd = {};
        char checkDigit = BAD_CHECK_DIGIT;
        String data = getBarcodeSubstring(barcode);
        
        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0;
        
            if (barcodeContainsAllDigits(data, num))
            {
                while (num > 0)
                {
                    sum += data.charAt(--num) - '0'; // add even values
                    if (num > 0)
                        sum += odd[data.charAt(--num) - '0'];
                }
        
                checkDigit = check[sum % 10];
            }
        }
      
        return checkDigit;
    }
   
    // Algorithm:
    // !!Multiply the digits by the weight table, aligned so that the last digit uses the ninth weight
    // !!Sum the result products
    // !!Use a 11 Modulus
    // !!Subtract the result from 11, mod 11
    // !!If the result is 10, answer is one.
    protected char checkDigitSamHouston(String barcode)
    {
        int[] weightTable = {};
        char checkDigit = BAD_CHECK_DIGIT;
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0;
            
            if ((num <= weightTable.length) && (barcodeContainsAllDigits(data, num)))
            {
                for (int i = 0; i < num; i++)
                    sum += (data.charAt(i) - '0') * weightTable[9 - num + i];
          
                int position = (11 - sum % 11) % 11;
                if (position == 10)
                    position = 1;
                checkDigit = (char)(position + '0');
            }
        }
        
        return checkDigit;
    }
  
    // Algorithm:
    // !!Multiply every of first 7 positions by the weight table respectively
    // !!Sum the resulted results
    // !!Use a 11 Modulus
    protected char checkDigitCanterbury(String barcode)
    {
        char[] weightTable = {};
        char[] digitTable = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'X' };
        char checkDigit = BAD_CHECK_DIGIT;
        String data = getBarcodeSubstring(barcode);

        if (data != null)
        {
            int sum = 0, num = getNumCharsCalc();

            if (barcodeContainsAllDigits(data, num))
            {
                for (int i = 0; (i < 7) && (i < num); i++)
                    sum += (data.charAt(i) - '0') * weightTable[i];
          
                checkDigit = digitTable[sum % 11];
            }
        }
      
        return checkDigit;
    }
   
    // Algorithm:
    // !!Multiply every digit in odd or even position
    // !!If the digit position from the right is odd, multiply it by 1 
    // !!if it is even, multiply it by 2.
    // !!Summate the resulted values
    // !!Use a 10 Modulus to index the check digit table.
    protected char checkDigitMalaya(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        char[] check = {};
        String data = getBarcodeSubstring(barcode);
      
        if (data != null)
        {
            int num = getNumCharsCalc(), sum = 0;
            
            if (barcodeContainsAllDigits(data, num))
            {
                int weight = 1; // Multiply by the weight recursively and then use weight as a flag.
                for (int i = num-1; i >= 0; i--)
                {
                    sum += weight * (data.charAt(i) - '0');
                    if (weight == 2)
                        weight = 1;
                    else
                        weight = 2;
                }
                checkDigit = check[sum % 10];
            }
        }
        
        return checkDigit;
    }
  
    protected char checkDigitLakeWashington(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        String data = getBarcodeSubstring(barcode);
        if (data != null)
        {
            int num = getNumCharsCalc();
      
            if (barcodeContainsAllDigits(data, num))
            {
                int sum = 0;
          
                for (int i = 0; i < num; i++)
                    sum += (i + 1) * (data.charAt(i) - '0');
          
                checkDigit = (char)(sum % 10 + '0');
            }
        }
      
        return checkDigit;
    }
   
    // Algorithm:
    // !!Moving left to right, multiply the first, third, fifth digit ... by 1 and the second, fourth, ... by 3
    // !!And sum results
    // !!Divide by 10
    // !!If the result is non-zero, subtract from 10 to find the check digit
    protected char checkDigitCerritos(String barcode)
    {
        char checkDigit = BAD_CHECK_DIGIT;
        String data = getBarcodeSubstring(barcode);
      
      if (data != null)
      {
         int num = getNumCharsCalc(), sum = 0;
         boolean isOdd = true;
      
         if (barcodeContainsAllDigits(data, num))
         {
            for (int i = 0; i < num; i++)
            {
               if (isOdd)
               {
                  sum += (data.charAt(i) - '0');
                  isOdd = false;
               }
               else
               {
                  sum += ((data.charAt(i) - '0')*3);
                  isOdd = true;
               }
            }
      
            int mod = sum % 10;
            if (mod == 0)
            {
               checkDigit = '0';
            }
            else
            {
               mod = 10 - mod;
               checkDigit = (char)(mod + '0');
            }
         }
      }
      
      return checkDigit;
   }
  
   // Algorithm:
   // !!Multiply the digits by the weight table respectively
   // !!Summate the resulted values
   // !!Use 10 minus the sum modulo 11 to index the letter table
   protected char checkDigitNRIC(String barcode)
   {
      int[] weightTable = {};
      char[] digitTable = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'Z', 'J' };
      char checkDigit = BAD_CHECK_DIGIT;
      String data = getBarcodeSubstring(barcode);

      if (data != null)
      {
         int num = getNumCharsCalc(), sum = 0;

         if ((num <= weightTable.length) && (barcodeContainsAllDigits(data, num)))
         {
            for (int i = 0; i < num; i++)
               sum += (data.charAt(i) - '0') * weightTable[i];

            checkDigit = digitTable[11 - sum % 11 - 1];
         }
      }

      return checkDigit;
   }
  
   // Algorithm:
   // !!Starting from the rightmost position, multiply each character by 3, then 1, then 3, then 1, etc.
   // !!Summate the results 
   // !!The check digit is determined by taking Modulo 10 of the summated results to index the digit table
   protected char checkDigitBoston(String barcode)
   {
      char[] digitTable = {};
      char checkDigit = BAD_CHECK_DIGIT;
      String data = getBarcodeSubstring(barcode);
      
      if (data != null)
      {
         int sum = 0, position = 0, num = getNumCharsCalc();
  
         if (barcodeContainsAllDigits(data, num))
         {               
            while (num > 0)
            {
               sum += 3 * (data.charAt(--num) - '0');
               if (num > 0)
                  sum += data.charAt(--num) - '0'; // Add even values.
            }
            
            position = sum % 10;
            checkDigit = digitTable[position];
         }
      }
      
      return checkDigit;
   }
   
   // Algorithm:
   // !!Sum the value of each digit.
   // !!Add 33 to the sum.
   // !!Subtract modulo 10 from 10; if modulo 10 is 0, the check digit is 0.
   protected char checkDigitWofford(String barcode)
   {
      char checkDigit = BAD_CHECK_DIGIT;
      String data = getBarcodeSubstring(barcode);
      
      if (data != null)
      {
         int sum = 0, num = getNumCharsCalc();
         
         if (barcodeContainsAllDigits(data, num))
         {               
            for (int i = 0; i < num; i++)
               sum += data.charAt(i) - '0';
            
            sum += 33;
            
            checkDigit = (char)((10-sum % 10) % 10 + '0');
         }
      }

      return checkDigit;
   }
   
   // Algorithm:
   // !!The last character of the calculated range is the check digit.
   // !!Multiply the other digits, except the second to last, by weights counted from right to left starting at 2.
   // !!Add the second to last digit * 10 and the last digit to the sum.
   // !!If the sum mod 11 is 0, the last character is the check digit.
   protected char checkDigitSTL(String barcode)
   {
      char checkDigit = BAD_CHECK_DIGIT;
      String data = getBarcodeSubstring(barcode);

      if (data != null)
      {
         int sum = 0, num = getNumCharsCalc();

         if (num >= 2)
         {
            if (barcodeContainsAllDigits(data, num))
            {
            for (int i = 0; i < num-2; i++)
                  sum += (data.charAt(i) - '0') * (num-1 - i);
            sum += ((data.charAt(num-2) - '0') * 10); // Multiply second to last digit by 10.
            sum += data.charAt(num-1) - '0'; // Check digit.

            if (sum % 11 == 0)
                  checkDigit = data.charAt(num-1);
            }
         }
      }
      
      return checkDigit;
   }

   // Algorithm:
   // !!Starting from the right-most digit, multiply the digits by 1, 2, 3, 1, 2, 3, etc. and sum the results.
   // !!If the sum mod 11 is 0, the last character is the check digit.
   protected char checkDigitUTSA(String barcode)
   {
      char checkDigit = BAD_CHECK_DIGIT;
      String data = getBarcodeSubstring(barcode);
      
      if (data != null)
      {
         int sum = 0, num = getNumCharsCalc();
         
         if (barcodeContainsAllDigits(data, num))
         {               
            for (int i = num; i > 0; )
            {
               sum += (data.charAt(--i) - '0');
               if (i > 0)
               {
                  sum += 2*(data.charAt(--i) - '0');
                  if (i > 0)
                  {
                     sum += 3*(data.charAt(--i) - '0');
                  }
               }
            }
            
            if (sum % 11 == 0)
               checkDigit = data.charAt(num-1);
         }
      }
      
      return checkDigit;
   }

   // Algorithm:
   // !!Multiply every digit by the weight table respectively
   // !!Summate the result products
   // !!Use a 11 Modulus.
   // !!Results:
   // !!   0-9 will match the result
   // !!   10 will be an 'X'
   protected char checkDigitWaikato(String barcode)
   {
      char[] weightTable = {};
      char checkDigit = BAD_CHECK_DIGIT;
      String data = getBarcodeSubstring(barcode);

      if (data != null)
      {
         int sum = 0, num = getNumCharsCalc();

         if ((num <= weightTable.length) && (barcodeContainsAllDigits(data, num)))
         {
            for (int i = 0; i < num; i++)
               sum += (data.charAt(i) - '0') * weightTable[i];

            int mod = sum % 11;

            if (mod == 10)
               checkDigit = 'X';
            else
               checkDigit = (char)(mod + '0');
         }
      }
      
      return checkDigit;
   }
   
   // Powers of 2 from the right; distance to the next multiple of 11, 0 if above 9.
   protected char checkDigitHKP1(String barcode)
   {
      char checkDigit = BAD_CHECK_DIGIT;
      String data = getBarcodeSubstring(barcode);
      if (data != null)
      {
         int sum = 0, etc = 2, num = getNumCharsCalc();
         
         if (barcodeContainsAllDigits(data, num))
         {
            for (int i = 0; i < num; i++)
            {
               sum += (data.charAt(num - i - 1) - '0') * etc;
               etc *= 2;
            }
            
            sum = ((sum / 11 + 1) * 11) - sum;
            if (sum > 9)
               sum = 0;
            
            checkDigit = (char)(sum + '0');
         }
      }
      
      return checkDigit;
   }
   
   // Powers of 2 from the right; remainder mod 11, 0 if above 9.
   protected char checkDigitHKP2(String barcode)
   {
      char checkDigit = BAD_CHECK_DIGIT;
      String data = getBarcodeSubstring(barcode);
      if (data != null)
      {
         int sum = 0, etc = 2, num = getNumCharsCalc();
         
         if (barcodeContainsAllDigits(data, num))
         {
            for (int i = 0; i < num; i++)
            {
               sum += (data.charAt(num - i - 1) - '0') * etc;
               etc *= 2;
            }
            
            sum -= ((sum / 11) * 11);
            if (sum > 9)
               sum = 0;
            
            checkDigit = (char)(sum + '0');
         }
      }
      
      return checkDigit;
   }
   
   // Weights 2, 3, 4, ... from the right; 11 minus the remainder mod 11, 0 if above 9.
   protected char checkDigitHKP3(String barcode)
   {
      char checkDigit = BAD_CHECK_DIGIT;
      String data = getBarcodeSubstring(barcode);
      if (data != null)
      {
         int sum = 0, etc = 2, num = getNumCharsCalc();
         
         if (barcodeContainsAllDigits(data, num))
         {
            for (int i = 0; i < num; i++)
            {
               sum += (data.charAt(num - i - 1) - '0') * etc;
               etc++;
            }
            
            sum -= ((sum / 11) * 11);
            sum = 11 - sum;
            if (sum > 9)
               sum = 0;
            
            checkDigit = (char)(sum + '0');
         }
      }
      
      return checkDigit;
   }
   
   // Weights 2, 3, 4, ... from the right; remainder mod 10.
   protected char checkDigitHKP4(String barcode)
   {
      char checkDigit = BAD_CHECK_DIGIT;
      String data = getBarcodeSubstring(barcode);
      if (data != null)
      {
         int sum = 0, num = getNumCharsCalc();
         
         if (barcodeContainsAllDigits(data, num))
         {
            for (int i = 0; i < num; i++)
               sum += (data.charAt(num - i - 1) - '0') * (i + 2);
            
            sum -= (sum / 10) * 10;
            
            checkDigit = (char)(sum + '0');
         }
      }
      
      return checkDigit;
   }
}
