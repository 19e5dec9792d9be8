package com.quasato.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the app's backend server (see ShankServer).
 *
 * Buying credits (employer side, parentId = the caller's employer profile). The payment itself is
 * taken by the payment gateway (the Citrus SDK) in the app; this server starts each purchase and
 * credits it once the app reports a paid result for it.
 *
 * paymentOptions () → data: [{id, scheme_duration (days), scheme_credits ("Unlimited" for a time
 *   plan), scheme_amount (INR)}], the four schemes of State.schemes.
 * buyCredits (schemeId) → starts a purchase: TranTrackid (new track id), email (the employer's),
 *   mobile (country code + number, e.g. "919800000001"), TranAmount (the scheme's price).
 * updateCredits (tranTrackid, response = the gateway's transaction JSON {TxStatus, TxId, TxMsg,
 *   amount}) → credits the purchase's scheme (State.addScheme) when the track id is a purchase of
 *   the caller's that is not yet credited and TxStatus is "SUCCESS": txnTrackID, txnTranID (TxId),
 *   txnResult "success", credits_avail (count, or the plan's end date on a time plan). Otherwise
 *   nothing changes and the reply is status "error" with the same fields, txnResult the gateway's
 *   TxStatus (or "failed") and the reason as message.
 */
public class Credits implements Endpoints {

    @Override
    public void register(ShankServer server) {
        server.on("paymentOptions", call -> {
            call.employer();
            JSONArray data = new JSONArray();
            for (State.Scheme scheme : call.state.schemes) {
                JSONObject row = new JSONObject();
                ShankServer.put(row, "id", scheme.id);
                ShankServer.put(row, "scheme_duration", Integer.toString(scheme.days));
                ShankServer.put(row, "scheme_credits", scheme.timePlan ? "Unlimited" : Integer.toString(scheme.credits));
                ShankServer.put(row, "scheme_amount", scheme.amount);
                data.put(row);
            }
            return ShankServer.put(ShankServer.ok(data.length() + " credit schemes"), "data", data);
        });
        server.on("buyCredits", call -> {
            State.EmployerProfile employer = call.employer();
            State.Scheme scheme = call.state.scheme(call.required("schemeId"));
            if (scheme == null) throw new Call.Refusal("404", "No such credit scheme");
            State.User user = call.state.users.get(employer.userId);
            State.Purchase purchase = call.state.startPurchase(employer, scheme);
            JSONObject reply = ShankServer.ok("Purchase " + purchase.trackId + " started");
            ShankServer.put(reply, "TranTrackid", purchase.trackId);
            ShankServer.put(reply, "email", employer.fields.getOrDefault("email", ""));
            ShankServer.put(reply, "mobile", user.countryCode + user.mobile);
            return ShankServer.put(reply, "TranAmount", scheme.amount);
        });
        server.on("updateCredits", call -> {
            State.EmployerProfile employer = call.employer();
            String trackId = call.required("tranTrackid");
            JSONObject payment;
            try {
                payment = new JSONObject(call.param("response"));
            } catch (JSONException e) {
                payment = new JSONObject();
            }
            String tranId = payment.optString("TxId");
            String status = payment.optString("TxStatus");
            State.Purchase purchase = call.state.purchases.get(trackId);
            String refusal = purchase == null || !purchase.employerId.equals(employer.id) ? "No such purchase"
                    : purchase.tranId != null ? "This purchase has already been credited"
                    : !status.equalsIgnoreCase("SUCCESS") ? "Payment not made: " + payment.optString("TxMsg", status)
                    : null;
            JSONObject reply;
            if (refusal != null) {
                reply = new Call.Refusal("402", refusal).reply();
                status = status.isEmpty() || status.equalsIgnoreCase("SUCCESS") ? "failed" : status;
            } else {
                purchase.tranId = tranId;
                call.state.addScheme(employer, purchase.scheme);
                reply = ShankServer.ok("Credit added");
                ShankServer.put(reply, "credits_avail", employer.creditsLabel());
                status = "success";
            }
            ShankServer.put(reply, "txnTrackID", trackId);
            ShankServer.put(reply, "txnTranID", tranId);
            return ShankServer.put(reply, "txnResult", status);
        });
    }
}
