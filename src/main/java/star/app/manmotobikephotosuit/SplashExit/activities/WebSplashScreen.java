/*
 * Opens the privacy link taken from the promo server's reply in a full-screen WebView built in
 * code, with no layout file.
 */
package star.app.manmotobikephotosuit.SplashExit.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import settings.AppSettings;

/**
 * Shows the privacy policy page (AppSettings.privacyLink) in a WebView.
 */
public class WebSplashScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The link is read when the screen opens, so it reflects the last reply that carried one.
        webView.loadUrl(AppSettings.privacyLink);
    }
}
