/*
 * Supplies the empty GUID string and checks whether a GUID is null, zero-length or equal to it.
 */
package arl.terminal.craneexecutor.common;

public final class GUID {
    
    public static String empty () {
        return "00000000-0000-0000-0000-000000000000";
    }

    public static boolean isNullOrEmpty (String guid ) {
        return guid == null || guid.isEmpty() || guid.equals(GUID.empty());
    }

}
