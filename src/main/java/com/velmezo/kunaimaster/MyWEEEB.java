/*
 * Activity that shows a full-screen web view loading a fixed document. The view turns on
 * JavaScript, DOM storage and geolocation, and replaces the platform part of the user-agent string
 * with a desktop one, so the page is served in desktop layout with a wide viewport.
 */
package com.velmezo.kunaimaster;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWEEEB extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(new MyView(this));
    }



    class MyView extends WebView {
        public MyView(Context context) {
            super(context);
            // Only this constructor applies settings and loads the page. The attribute-based
            // constructors below produce a plain WebView.
            getSettings().setJavaScriptEnabled(true);
            getSettings().setLoadsImagesAutomatically(true);
            getSettings().setDomStorageEnabled(true);
            getSettings().setGeolocationEnabled(true);
            setWebChromeClient(new WebChromeClient());
            // Runs before loadUrl, so the first page request already carries the desktop user
            // agent.
            setDesktopMode(this, true);
            loadUrl("https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit?usp=sharing");
        }

        public MyView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        public MyView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }
        public MyView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
            super(context, attrs, defStyle, privateBrowsing);
        }
        public MyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
    }


    /**
     * When enabled is true, it swaps the first "(...)" group of the current user-agent string for
     * a desktop Linux one. For example, "Mozilla/5.0 (Linux; Android 10) AppleWebKit…" becomes
     * "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit…". When false, it sets null, which makes
     * WebView use its default agent.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Replace the platform part in parentheses with a desktop one
                String desktopUserAgent = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(desktopUserAgent, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else newUserAgent = null;
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        webView.reload();
    }
}
