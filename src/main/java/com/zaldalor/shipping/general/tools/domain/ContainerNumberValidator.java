/*
 * Checks an 11-character container number. It must have three letters, a category letter U, J or
 * Z, six serial digits and a final check digit. The check digit is computed from the first ten
 * characters.
 */
package com.zaldalor.shipping.general.tools.domain;

public class ContainerNumberValidator {

    public static boolean isContainerNumberValid(String containerNumber) {
        boolean containerIsValid;
        if (containerNumber == null || containerNumber.isEmpty() || containerNumber.length() != 11)
            containerIsValid = false;
        else {
            char c = containerNumber.charAt(3);
            if (c != 'U' && c != 'J' && c != 'Z')
                containerIsValid = false;
            else if (!containerNumber.substring(0, 3).matches("[a-zA-Z]+"))
                containerIsValid = false;
            else if (!containerNumber.substring(4, 11).matches("[0-9]+"))
                containerIsValid = false;
            else {
                // Index is each character's value, with '?' placeholders skipping multiples of 11,
                // e.g. A=10 and B=12. The prefix check accepts lower-case letters, which count as
                // their capitals.
                String char2num = "0123456789A?BCDEFGHIJK?LMNOPQRSTU?VWXYZ";//exclude 11 22 33
                int sum = 0;
                // Each of the first ten character values is weighted by 2 to the power of its
                // position. So position 0 counts once and position 9 counts 512 times.
                for (int i = 0; i < 10; i++) {
                    int n = char2num.indexOf(Character.toUpperCase(containerNumber.charAt(i)));
                    n = (int) (n * Math.pow(2, i));
                    sum += n;
                }
                // The sum is taken modulo 11 and then modulo 10, so a remainder of 10 expects the
                // check digit 0.
                int rem = sum % 11 % 10;
                // The check character is not upper-cased, but it is already a digit, so its index
                // equals its numeric value.
                containerIsValid = (char2num.indexOf(containerNumber.charAt(10)) == rem);
            }
        }

        return containerIsValid;
    }
}
