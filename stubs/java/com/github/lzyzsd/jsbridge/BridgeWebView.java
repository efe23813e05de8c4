// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a WebView that exchanges JSON messages with
// its page. Messages reach the page as WebViewJavascriptBridge._handleMessageFromNative(json),
// held until the page has loaded; the page sends through AndroidBridge.send(json) either a reply
// {responseId, responseData} to a call, or a call {handlerName, data, callbackId} of a handler
// registered here.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    public static final String JS_INTERFACE = "AndroidBridge";
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private BridgeHandler mDefaultHandler = new DefaultHandler();
    private List<String> mStartupMessages = new ArrayList<>();
    private long mUniqueId;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Calls from the page arrive through this JavaScript interface, unlike JsBridge, which
        // receives them as URL loads caught by its own WebViewClient.
        addJavascriptInterface(this.new Receiver(), JS_INTERFACE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mStartupMessages = new ArrayList<>();
            }

            // Only flushes the held messages; JsBridge also injects its WebViewJavascriptBridge.js
            // from assets at this point, so with this stub the page has to define
            // WebViewJavascriptBridge itself.
            @Override
            public void onPageFinished(WebView view, String url) {
                List<String> messages = mStartupMessages;
                mStartupMessages = null;
                if (messages != null && !messages.isEmpty()) {
                    evaluateJavascript(String.join("", messages), null);
                }
            }
        });
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handlerName);
        message.addProperty("data", data);
        if (callBack != null) {
            String callbackId = "JAVA_CB_" + (++mUniqueId);
            mCallbacks.put(callbackId, callBack);
            message.addProperty("callbackId", callbackId);
        }
        send(message);
    }

    private void send(JsonObject message) {
        String script = "WebViewJavascriptBridge._handleMessageFromNative(" + new Gson().toJson(message.toString()) + ");";
        if (mStartupMessages != null) {
            mStartupMessages.add(script);
        } else {
            evaluateJavascript(script, null);
        }
    }

    private void receive(String json) {
        JsonObject message = JsonParser.parseString(json).getAsJsonObject();
        if (message.has("responseId")) {
            CallBackFunction callBack = mCallbacks.remove(message.get("responseId").getAsString());
            if (callBack != null) {
                callBack.onCallBack(message.has("responseData") ? message.get("responseData").getAsString() : null);
            }
            return;
        }
        String callbackId = message.has("callbackId") ? message.get("callbackId").getAsString() : null;
        BridgeHandler handler = message.has("handlerName") && mHandlers.containsKey(message.get("handlerName").getAsString())
                ? mHandlers.get(message.get("handlerName").getAsString()) : mDefaultHandler;
        handler.handler(message.has("data") ? message.get("data").getAsString() : null, callbackId == null ? null : data -> {
            JsonObject response = new JsonObject();
            response.addProperty("responseId", callbackId);
            response.addProperty("responseData", data);
            send(response);
        });
    }

    public class Receiver {
        @JavascriptInterface
        public void send(String json) {
            mMain.post(() -> receive(json));
        }
    }
}
