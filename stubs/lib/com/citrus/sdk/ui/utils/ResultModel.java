/* Stand-in for the Citrus payment SDK (not served on Maven Central): the result of the payment
   screens, holding the transaction's response; sent back under the extra "result". */
package com.citrus.sdk.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.citrus.sdk.TransactionResponse;

public class ResultModel implements Parcelable {
    private final TransactionResponse transactionResponse;

    public ResultModel(TransactionResponse transactionResponse) {
        this.transactionResponse = transactionResponse;
    }

    public TransactionResponse getTransactionResponse() {
        return transactionResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionResponse == null ? null : transactionResponse.getJsonResponse());
    }

    public static final Creator<ResultModel> CREATOR = new Creator<ResultModel>() {
        @Override
        public ResultModel createFromParcel(Parcel in) {
            String json = in.readString();
            return new ResultModel(json == null ? null : new TransactionResponse(json));
        }

        @Override
        public ResultModel[] newArray(int size) {
            return new ResultModel[size];
        }
    };
}
