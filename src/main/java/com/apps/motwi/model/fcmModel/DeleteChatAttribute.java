/*
 * Firestore payload with two fields: the time a conversation was deleted, which the server fills
 * when left null, and a flag for whether messages came after that deletion. Firestore's object
 * mapping builds and reads it through the no-argument constructor and bean accessors.
 */
package com.apps.motwi.model.fcmModel;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;

public class DeleteChatAttribute {
    @ServerTimestamp
    private Date conversionDeletedOn ;
    /**
     * A primitive, so it is stored as false unless set.
     */
    private boolean hasMessagesAfterDelete ;

    public DeleteChatAttribute() {
    }

    @Override
    public String toString() {
        return "DeleteChatAttribute{" +
                "conversionDeletedOn=" + conversionDeletedOn +
                ", hasMessagesAfterDelete=" + hasMessagesAfterDelete +
                '}';
    }

    public Date getConversionDeletedOn() {
        return conversionDeletedOn;
    }

    public void setConversionDeletedOn(Date conversionDeletedOn) {
        this.conversionDeletedOn = conversionDeletedOn;
    }

    public boolean isHasMessagesAfterDelete() {
        return hasMessagesAfterDelete;
    }

    public void setHasMessagesAfterDelete(boolean hasMessagesAfterDelete) {
        this.hasMessagesAfterDelete = hasMessagesAfterDelete;
    }
}
