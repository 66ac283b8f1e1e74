/*
 * Produces deep copies by serializing an object into a byte array and reading it back.
 */
package com.zaldalor.shipping.general.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class ObjectHelper {

    /**
     * Copies a serializable object with all that it refers to, through Java serialization.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deepCopy(T object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the stream, so the byte array holds the whole object before it is
            // read back.
            out.close();
            // Every object in the graph must be Serializable; if not, writeObject fails and the
            // error surfaces as IllegalStateException with the original cause.
            return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to copy " + object, e);
        }
    }
}
