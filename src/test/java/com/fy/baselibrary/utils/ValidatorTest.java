/*
 * Checks Validator.isMobile against two valid mainland numbers and a list of inputs that each
 * break one rule.
 */
package com.fy.baselibrary.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ValidatorTest {

    /** Mainland mobiles only: 11 digits, 1 then 3–9; other lengths, prefixes, letters and null refused. */
    @Test
    public void acceptsOnlyMainlandMobiles() {
        assertTrue(Validator.isMobile("13800138000"));
        assertTrue(Validator.isMobile("19912345678"));
        // In turn these break the rule with: second digit 2, second digit 0, ten digits, twelve
        // digits, first digit 2, a letter, a leading space, empty, null.
        for (String bad : new String[]{"12012345678", "10012345678", "1380013800", "138001380001",
                "23800138000", "1380013800a", " 13800138000", "", null}) {
            assertFalse(bad, Validator.isMobile(bad));
        }
    }
}
