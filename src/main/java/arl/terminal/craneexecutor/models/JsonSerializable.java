/*
 * Declares one method that renders the implementing object as JSON text.
 */
package arl.terminal.craneexecutor.models;

public interface JsonSerializable {
    String toJson();
}
