/*
 * Shows the ringtone site in a WebView that exposes a RingDownloader object to page scripts, and
 * keeps navigation on the site's own host. Each page that finishes loading is added to a URL
 * history list. Both the toolbar arrow and the back key use that list, not the WebView's own back
 * stack, to reload the previous page. A MessageDialog covers the first load and closes when a page
 * finishes, and onDestroy empties and destroys the WebView.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.widegt.MessageDialog;
import com.fenrivan.ringtoqer.widegt.RingDownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** *         铃声网 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String homeUrl = "https://iring.diyring.cc/friend/YOUR_PARTNER_ID";
    private MessageDialog loadingDialog;
    /**
     * URLs in the order their pages finished loading; the last entry is the current page.
     */
    private List<String> history = new ArrayList<>();

    /**
     * webview设置 */
    private void initWebView() {
        // The dialog goes up before the first load and is closed by onPageFinished.
        showLoading();
        new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webView.addJavascriptInterface(new RingDownloader(this, this), "");
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);//允许使用js
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl(homeUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished page is appended, including one reloaded by going back, and its
                // title moves to the toolbar.
                history.add(url);
                toolbar.setTitle(view.getTitle());
                dismissLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            // Returning true means the WebView never follows a link by itself. Only a URL made of
            // https, the home host and a slash is loaded explicitly, so a link to another host
            // does nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只在铃声网本站(https)内跳转，站外页面碰不到 js 接口
                if (url.startsWith("https://" + Uri.parse(homeUrl).getHost() + "/")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, WebViewActivity.class));
    }

    @Override
    protected void initData() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> {
            // Back reloads the entry before the current one after removing both of them, because
            // the reload appends the previous page again. With [A, B, C] it loads B and leaves
            // [A], which becomes [A, B] once B finishes. With one entry, or when the WebView
            // cannot go back, the activity finishes.
            if (webView.canGoBack()) {//如果webview可以返回上一级页面
                if (history.size() > 1) {
                    String preUrl = history.get(history.size() - 2);//获取上次访问链接
                    history.remove(history.size() - 1);//移除当前访问链接
                    if (history.size() > 0)
                        history.remove(history.size() - 1);//移除上次加载链接
                    webView.loadUrl(preUrl);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        });
        initWebView();
    }

    @Override
    protected void initView() {
    }

    /**
     * @description 隐藏加载进度条
     */
    public void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 显示加载进度条
     */
    public void showLoading() {
        // The dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("");
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is emptied, its history cleared and it is detached from its parent
            // before destroy; the field is nulled before super.onDestroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  //表示按返回键 时的操作
            // Same history step as the toolbar arrow; with one entry or fewer, the key goes to the
            // default handling.
            if (history.size() > 1) {
                String preUrl = history.get(history.size() - 2);//获取上次访问链接
                history.remove(history.size() - 1);//移除当前访问链接
                if (history.size() > 0)
                    history.remove(history.size() - 1);//移除上次加载链接
                webView.loadUrl(preUrl);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
