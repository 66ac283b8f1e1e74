/*
 * Shows an IMO value unchanged, or NO when it is null or empty.
 */
package arl.terminal.craneexecutor.models.helpers;

public class IMOToUIStingFormatter {
    public static String format(String IMO) {
        return (IMO == null) || IMO.isEmpty() ? "NO" : IMO;
    }
}
