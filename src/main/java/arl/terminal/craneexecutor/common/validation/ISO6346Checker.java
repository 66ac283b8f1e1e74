/*
 * Checks an 11-character container number against its ISO 6346 check digit. The constructor fills
 * two static tables shared by every instance: letter values and powers of two. checkContainerNum
 * weights the first ten characters with these tables and compares the sum modulo 11 with the last
 * character.
 */
package arl.terminal.craneexecutor.common.validation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Validates container numbers using the ISO 6346 check digit.
 */
public class ISO6346Checker {

    private static final HashMap<Character, Integer> AlphabetCodes = new HashMap<>();
    private static final ArrayList<Integer> PowerOfMultipliers = new ArrayList<>();

    public ISO6346Checker()
    {
        // define letters mapping
        Integer step = 10;
        // Letters count up from 10 but skip 11, 22 and 33, giving A=10, B=12, K=21, L=23, U=32,
        // V=34 and Z=38.
        for (int i = 'A'; i < 'A' + 26; ++i)
        {
            char c = (char) i;
            Integer pos = i - 'A' + step;
            if (c == 'A' || c == 'K' || c == 'U')
            { // increment on multiples of 11
                ++step;
            }
            AlphabetCodes.put(c, pos);
        }

        // define multiplier sequence, once for the shared list
        PowerOfMultipliers.clear();
        for (int i = 0; i < 10; ++i)
        {
            // Position i is weighted by 2^i, so the weights run from 1 to 512.
            int result = (int) Math.pow(2, i);
            PowerOfMultipliers.add(result);
        }
    }

    public Boolean checkContainerNum(String containerNum) {

        int total = 0;
        if (containerNum == null || containerNum.isEmpty()) return false;
        if (containerNum.length() != 11) return false;

        // sum
        for (int i = 0; i < 10; ++i)
        {
            if (AlphabetCodes.containsKey(containerNum.charAt(i))) //letters
            {
                int fromAlphabetCodes = AlphabetCodes.get(containerNum.charAt(i));
                total += fromAlphabetCodes * PowerOfMultipliers.get(i);
            }
            else
            {
                // Any character not in the letter table, lowercase letters included, is read as a
                // digit by subtracting '0'.
                int serialNumber = containerNum.charAt(i) - '0';
                total += serialNumber * PowerOfMultipliers.get(i);
            }
        }

        // final remainder is check digit
        int checkDigit = total % 11;

        // A remainder of 10 counts as 0. For example, CSQU3054383 sums to 6185, and 6185 mod 11 =
        // 3, which matches the final 3.
        if (checkDigit == 10) checkDigit = 0;

        return checkDigit == (containerNum.charAt(10) - '0');
    }
}
