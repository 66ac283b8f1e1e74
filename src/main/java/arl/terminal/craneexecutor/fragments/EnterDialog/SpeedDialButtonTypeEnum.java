package arl.terminal.craneexecutor.fragments.EnterDialog;

/**
 * Enum for speed dial button types
 */
public enum SpeedDialButtonTypeEnum {
        SIMPLE,
        BAY,
        STACK_SLOT
}
