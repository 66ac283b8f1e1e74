/*
 * Builds Gson builders that handle java.util.Date through GsonUTCDateAdapter; callers may chain
 * more settings before create().
 */
package arl.terminal.craneexecutor.common;

import com.google.gson.GsonBuilder;

import java.util.Date;

public class SerialisationHelper {
    public static GsonBuilder getGsonBuilder(){
        return new GsonBuilder().registerTypeAdapter(Date.class, new GsonUTCDateAdapter())
                ;
    }
}
