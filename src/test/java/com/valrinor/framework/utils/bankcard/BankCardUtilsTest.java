/*
 * Checks the Luhn check digit, card number validation, and the bank name found from a card's
 * leading digits.
 */
package com.valrinor.framework.utils.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BankCardUtilsTest {

    @Test
    public void luhnAcceptsOnlyTheRightCheckDigit() {
        // Every second payload digit from the right is doubled: 1, 8, 3, 2 and 9 become 2, 7, 6, 4
        // and 9 after subtracting 9 from any result over 9. Adding the other digits (7, 9, 7, 9,
        // 7) gives 67, and 10 − 7 gives 3.
        assertEquals('3', LuhnCheck.computeCheckDigit("7992739871"));
        assertTrue(BankCardUtils.isValid("6222020000000000000"));
        // The valid number's digit sum is 20; a last digit of 1 makes it 21. The spaced form fails
        // isValid, though getBankName below accepts it.
        assertFalse(BankCardUtils.isValid("6222020000000000001"));
        assertFalse(BankCardUtils.isValid("6222 0200 0000 0000 000"));
        assertFalse(LuhnCheck.checkLuhn("62220200000000"));
        assertFalse(LuhnCheck.checkLuhn("62220200000000a0000"));
    }

    @Test
    public void bankNameComesFromTheIssuerNumber() {
        assertEquals("中国工商银行", BankCardUtils.getBankName("6222 0200 0000 0000 000"));
        assertEquals("暂无收录", BankCardUtils.getBankName("6299990000000000000"));
        assertEquals("暂无收录", BankCardUtils.getBankName("4111111111111111"));
    }
}
