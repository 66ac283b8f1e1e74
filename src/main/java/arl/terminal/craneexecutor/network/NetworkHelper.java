package arl.terminal.craneexecutor.network;

/**
 * The app's name for the connectivity check of {@link com.zaldalor.shipping.general.tools.NetworkHelper}.
 */
public class NetworkHelper extends com.zaldalor.shipping.general.tools.NetworkHelper {
}
