/*
 * Turns Arabic-Indic digits into ASCII digits and leaves every other character as it is; for
 * example, "١٢٣-٤" becomes "123-4". A null input throws on the first replaceAll.
 */
package com.garvavia.nagezdriver.core.layers;

public class NumbersLayer {
    public static String wrapToEnglish(String number) {
        number = number.replaceAll("٠", "0");
        number = number.replaceAll("١", "1");
        number = number.replaceAll("٢", "2");
        number = number.replaceAll("٣", "3");
        number = number.replaceAll("٤", "4");
        number = number.replaceAll("٥", "5");
        number = number.replaceAll("٦", "6");
        number = number.replaceAll("٧", "7");
        number = number.replaceAll("٨", "8");
        number = number.replaceAll("٩", "9");
        return number;

    }
}
