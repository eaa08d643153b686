/*
 * Handles the server response to a submission identified by tag. The tag is taken out of the
 * in-flight set first. The response then falls into one of four cases: sent, a temporary failure,
 * a 422 retry or a rejection. Sent and rejected outcomes are stored as the tag's status through
 * ChallengeUtils, and every outcome except the retry reports to the listener.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class SubmitCallback
        extends ResponseCallback {
    public final Context context;
    public final SubmitListener listener;
    public final boolean retryAllowed;
    public final JSONObject payload;
    public final String tag;

    public SubmitCallback(SubmitListener listener, Context context, String tag, JSONObject payload, boolean retryAllowed) {
        this.tag = tag;
        this.context = context;
        this.listener = listener;
        this.retryAllowed = retryAllowed;
        this.payload = payload;
    }

    @Override
    public final void onResponse(DateFormatter response) {
        ChallengeUtils.inFlight.remove(this.tag);
        String responseId = (String) response.error;
        // "already_submitted" counts as success, so a repeated submission is still recorded as
        // sent.
        if (response.isSuccess() || "already_submitted".equals(responseId)) {
            ChallengeUtils.setStatus(this.context, this.tag, "sent");
            SubmitResult result = (SubmitResult) response.body;
            this.listener.onResult("sent", null);
        } else if ("offline".equals(responseId) || "rate_limited".equals(responseId) || response.code == 401) {
            this.listener.onResult(null, responseId);
        } else if (response.code == 422 && !this.retryAllowed) {
            // The stored meta value must split into exactly three pipe-separated parts. The -1
            // limit keeps trailing empty parts, so "X||" still gives three parts. A missing key
            // gives "" and so a single part.
            String[] parts = ChallengeUtils.prefs(this.context).getString("meta_".concat(this.tag), "").split("\\|", -1);
            GameApp app = null;
            if (parts.length == 3 && parts[0] != null) {
                try {
                    app = GameApp.valueOf(parts[0]);
                } catch (IllegalArgumentException e) {
                    // unknown value: handled as missing below
                }
            }
            // A wrong part count or a name unknown to GameApp ends as a rejection, just like any
            // other failure.
            if (app == null) {
                ChallengeUtils.setStatus(this.context, this.tag, "rejected:" + responseId);
                this.listener.onResult("rejected", responseId);
                return;
            }
            // The shared delay is cleared before the retry task is queued. The task receives the
            // parsed parts, the payload and the listener, and reporting is left to it.
            ChallengeUtils.delayMillis = 0L;
            ChallengeUtils.enqueue(this.context, new RetryTask(this.context, app, parts, this.tag, this.payload, this.listener, responseId));
        } else {
            // The status embeds the error id, so a null id is stored as "rejected:null".
            ChallengeUtils.setStatus(this.context, this.tag, "rejected:" + responseId);
            this.listener.onResult("rejected", responseId);
        }
    }
}
