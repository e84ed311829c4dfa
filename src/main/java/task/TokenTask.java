/*
 * Fetches a registration token off the main thread and keeps it. doInBackground reads the first
 * link through SplashDataLoader.read, parses the body as JSON and takes its "token" field.
 * onPostExecute runs on the main thread and writes the value to AppSettings only when it is
 * non-empty, so a failed read, bad JSON or a missing field leaves any stored token as it was.
 */
package task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import loader.SplashDataLoader;
import settings.AppSettings;

/**
 * Registers this install with the promo server: asks the given link for a token and stores it
 * under "token".
 */
public class TokenTask extends AsyncTask<String, Void, String> {
    /**
     * Holds the application context rather than the caller's, so a task that outlives its activity
     * does not keep that activity alive.
     */
    private final Context context;

    public TokenTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected String doInBackground(String... links) {
        // Only links[0] is read. Any further links are ignored, and an empty array throws.
        String json = SplashDataLoader.read(links[0]);
        if (json == null) {
            return null;
        }
        try {
            // optString returns an empty string when the key is absent, and onPostExecute treats
            // that as no token.
            return new JSONObject(json).optString("token");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String token) {
        if (!TextUtils.isEmpty(token)) {
            AppSettings.setValue(context, "token", token);
        }
    }
}
