/*
 * Each constant holds the exact text of the type field, which getString returns; the texts differ
 * from the enum names, e.g. VEHICLELOCATION is "vehicle_location".
 */
package com.apps.motwi.utility;

/**
 * Values of the chat message "type" field.
 */
public class FCMConstant {

    public enum MSG_TYPE {
        TEXT("text"),
        IMAGE("image"),
        CONTACT("contact"),
        VEHICLELOCATION("vehicle_location");

        private final String string;

        MSG_TYPE(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }
}
