/*
 * Checks that the ISO 6346 container number check accepts a valid number and rejects a changed
 * check digit, a short number and null.
 */
package arl.terminal.craneexecutor.common.validation;

import arl.terminal.craneexecutor.common.validation.blocks.Iso6346ContainerNumberValidation;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ISO6346CheckerTest {

    @Test
    public void acceptsOnlyANumberWhoseCheckDigitMatches() {
        Iso6346ContainerNumberValidation validation = new Iso6346ContainerNumberValidation();
        assertTrue(validation.validate("CSQU3054383"));
        assertFalse(validation.validate("CSQU3054384"));
        // Ten characters instead of eleven, with no check digit to compare.
        assertFalse(validation.validate("CSQU305438"));
        assertFalse(validation.validate(null));
    }
}
