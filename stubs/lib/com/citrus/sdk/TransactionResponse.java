/* Stand-in for the Citrus payment SDK (not served on Maven Central): a payment's outcome, as the
   JSON text of the gateway's reply. */
package com.citrus.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionResponse implements Parcelable {
    private final String jsonResponse;

    public TransactionResponse(String jsonResponse) {
        this.jsonResponse = jsonResponse;
    }

    public String getJsonResponse() {
        return jsonResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonResponse);
    }

    public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
        @Override
        public TransactionResponse createFromParcel(Parcel in) {
            return new TransactionResponse(in.readString());
        }

        @Override
        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };
}
