/*
 * Holds the message text and message type that a validation dialog shows, passed in its arguments
 * bundle under the key 'parameters'. It is Serializable so it can travel in the Bundle, and
 * ValidationFragment casts the entry back to this type in onAttach and reads both getters when it
 * builds the view.
 */
package arl.terminal.craneexecutor.fragments.validation;

import arl.terminal.craneexecutor.common.validation.ValidationMessageType;

import java.io.Serializable;

public class ValidationFragmentParameters implements Serializable {

    /*====================================================================================================================
                                                Private Properties
    ====================================================================================================================*/
    private String message;
    /**
     * Used with the operation type from DataContext to pick the icon that ValidationFragment
     * shows.
     */
    private ValidationMessageType messageType;

    /*====================================================================================================================
                                                Public Methods
    ====================================================================================================================*/
    public ValidationFragmentParameters(String message, ValidationMessageType messageType) {
        this.message = message;
        this.messageType = messageType;
    }

    /**
     * Gets message
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets message type
     * @return message type
     */
    public ValidationMessageType getMessageType() {
        return messageType;
    }
}
