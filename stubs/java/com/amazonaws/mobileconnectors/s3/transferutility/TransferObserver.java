/*
 * Stand-in for TransferObserver of the AWS Android SDK (S3 TransferUtility): the view of one
 * transfer of the local object store (see TransferUtility) and the listener that follows it.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

import androidx.annotation.Nullable;

public class TransferObserver {

    private final TransferUtility.Transfer transfer;
    @Nullable
    private TransferListener transferListener;
    private TransferState state;
    private long bytesTransferred;
    private long bytesTotal;

    TransferObserver(TransferUtility.Transfer transfer) {
        this.transfer = transfer;
        refresh();
    }

    /** Follows this transfer from now on, replacing a listener set before. */
    public void setTransferListener(@Nullable TransferListener listener) {
        transferListener = listener;
        transfer.observers.add(this);
    }

    public void cleanTransferListener() {
        transferListener = null;
        transfer.observers.remove(this);
    }

    /** Reads the transfer's current state and progress into this observer. */
    public void refresh() {
        synchronized (transfer) {
            state = transfer.state;
            bytesTransferred = transfer.bytesTransferred;
            bytesTotal = transfer.bytesTotal;
        }
    }

    public int getId() {
        return transfer.id;
    }

    public String getBucket() {
        return transfer.bucket;
    }

    public String getKey() {
        return transfer.key;
    }

    public String getAbsoluteFilePath() {
        return transfer.file.getAbsolutePath();
    }

    public TransferState getState() {
        return state;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    void onStateChanged(TransferState newState) {
        state = newState;
        if (transferListener != null) {
            transferListener.onStateChanged(transfer.id, newState);
        }
    }

    void onProgressChanged(long current, long total) {
        bytesTransferred = current;
        bytesTotal = total;
        if (transferListener != null) {
            transferListener.onProgressChanged(transfer.id, current, total);
        }
    }

    void onError(Exception error) {
        if (transferListener != null) {
            transferListener.onError(transfer.id, error);
        }
    }
}
