/*
 * Checks PhoneFormatter. Eleven digits format as a cell number such as "(11) 98765-4321", and ten
 * digits as "(11) 8765-4321". Other lengths come back unchanged, null becomes an empty string, and
 * unformat strips the mask back to digits.
 */
package br.com.torlalin.cleanversion.util.formatting;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PhoneFormatterTest {

    @Test
    public void formatsCellAndLandlineNumbersAndLeavesOtherLengths() {
        assertEquals("(11) 98765-4321", PhoneFormatter.formatAsBrazilianCellphoneNumber("11987654321"));
        assertEquals("(11) 8765-4321", PhoneFormatter.formatAsBrazilianCellphoneNumber("1187654321"));
        assertEquals("123", PhoneFormatter.formatAsBrazilianCellphoneNumber("123"));
        assertEquals("", PhoneFormatter.formatAsBrazilianCellphoneNumber(null));
        assertEquals("11987654321", PhoneFormatter.unformat("(11) 98765-4321"));
    }
}
