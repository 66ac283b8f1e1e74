/*
 * Maps a bay to the odd bay used for heads: even 6 gives 5, odd 7 stays 7.
 */
package arl.terminal.craneexecutor.common;

public class ContainerHelper {

    public static int getBayForHeads(Integer bayNumber) {
        int bayForHeads = bayNumber;
        if (bayNumber % 2 == 0) {
            bayForHeads = bayNumber - 1;
        }

        return bayForHeads;
    }
}
