/* Stand-in for the Citrus payment SDK (not served on Maven Central): the payment screen. It shows
   nothing and finishes at once. By default the payment is not made: RESULT_CANCELED with a
   transaction whose TxStatus is "CANCELLED". When the starting intent says paid (set only through
   CitrusFlowManager.setTestPaymentResult(true)): RESULT_OK with TxStatus "SUCCESS". The response
   is sent both under INTENT_EXTRA_TRANSACTION_RESPONSE and, inside a ResultModel, under "result". */
package com.citrus.sdk.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.citrus.sdk.TransactionResponse;
import com.citrus.sdk.ui.utils.ResultModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CitrusUIActivity extends Activity {
    /* Not "result": that key holds the ResultModel, and the app reads both keys with typed casts. */
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "transaction_response";
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_PAID = "paid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = getIntent().getBooleanExtra(EXTRA_PAID, false);
        JSONObject json = new JSONObject();
        try {
            json.put("TxStatus", paid ? "SUCCESS" : "CANCELLED");
            json.put("TxId", "CTX" + System.currentTimeMillis());
            json.put("amount", getIntent().getStringExtra(EXTRA_AMOUNT));
            json.put("TxMsg", paid ? "Transaction successful" : "Transaction cancelled by user");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        TransactionResponse response = new TransactionResponse(json.toString());
        Intent data = new Intent();
        data.putExtra(INTENT_EXTRA_TRANSACTION_RESPONSE, response);
        data.putExtra("result", new ResultModel(response));
        setResult(paid ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
