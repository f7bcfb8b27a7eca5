/*
 * Hosts one full-screen WebView showing a news site inside a slide-out menu layout. onCreate
 * inflates the layout, builds the shared channel listener through init, wires the title-bar button
 * to toggle the SlideMenu, then installs the WebView client and back-key handling before loading
 * the start page. Each channel tap closes the menu and loads that channel in the same WebView, and
 * every finished load runs injectjs on the page. Main-frame load failures are replaced with
 * bundled asset pages.
 */
package com.aldebex.zixun3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity{
	// Hides the site header and inserts an ad script block before the sixth article.
	final String injectjs="function addSheet(){" +
			"var b,c;" +
			"1==arguments.length?(b=document,c=arguments[0]):2==arguments.length&&(b=arguments[0],c=arguments[1]);" +
			"c+=\"\\n\";" +
			"var a=b.getElementsByTagName(\"head\")[0],d=a.getElementsByTagName(\"style\");" +
			"if(0==d.length){var e=b.createElement(\"style\");e.setAttribute(\"type\",\"text/css\");a.appendChild(e)}" +
			"a=d[0];d=a.getAttribute(\"media\");" +
			"if(null!=d&&!/screen/.test(d.toLowerCase()))a.setAttribute(\"media\",\"screen\");" +
			"a.appendChild(b.createTextNode(c))" +
			"}" +
			"addSheet([\".mayi-header,.mayi-header + div {\\ndisplay: none;\\n}\"]);" +
			"(function(){" +
			"var a=document.getElementsByClassName(\"article\")[5];" +
			"if(!a)return!1;var b=document.createElement(\"div\");" +
			"b.className=\"article\";" +
			"var c=document.createElement(\"div\");" +
			"c.className=\"article-link\";" +
			"s=document.createElement(\"script\");" +
			"s.src=\"http://c3.moogos.com/js/_jssdk.js?aid=YOUR_AD_ID\";" +
			"s.async=!0;" +
			"b.appendChild(c);" +
			"c.appendChild(s);" +
			"a.parentNode.insertBefore(b,a)" +
			"})();";
	/**
	 * Built in init and shared by all eight channel TextViews, so init must run before the
	 * setOnClickListener calls in onCreate, or they would attach null.
	 */
	private View.OnClickListener channelClickListener;
	private SlideMenu slideMenu;
	/**
	 * Assigned in onCreate after init; the channel listener reads it only when a click arrives, by
	 * which time it is set.
	 */
	private WebView wb;
    private void init(){
     
        channelClickListener=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dispatches on the clicked view's id. Each case closes the menu first, then loads
				// the page whose channl query parameter names the channel; ids not listed do
				// nothing.
				switch (v.getId()) {
                case R.id.tuijian:
                    slideMenu.closeMenu();
                    wb.loadUrl("http://news.example/");
                    break;
                case R.id.redian:
                	slideMenu.closeMenu();
                	wb.loadUrl("http://news.example/index.php?channl=redian");
                	break;
                case R.id.yule:
                	slideMenu.closeMenu();
                	wb.loadUrl("http://news.example/index.php?channl=yule");
                	break;
                case R.id.shequ:
                	slideMenu.closeMenu();
                	wb.loadUrl("http://news.example/index.php?channl=shequ");
                	break;
                case R.id.tiyu:
                	slideMenu.closeMenu();
                	wb.loadUrl("http://news.example/index.php?channl=tiyu");
                	break;
                case R.id.keji:
                	slideMenu.closeMenu();
                	wb.loadUrl("http://news.example/index.php?channl=keji");
                	break;
                case R.id.caijin:
                	slideMenu.closeMenu();
                	wb.loadUrl("http://news.example/index.php?channl=caijing");
                	break;
                case R.id.junshi:
                	slideMenu.closeMenu();
                	wb.loadUrl("http://news.example/index.php?channl=junshi");
                	break;
				}
			}
		};
    }
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        init();
        
        slideMenu=(SlideMenu)findViewById(R.id.slide_menu);
        ImageView menuImg=(ImageView)findViewById(R.id.title_bar_menu_btn);
        menuImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.title_bar_menu_btn:
                    // When the main content is showing the button opens the menu, otherwise it
                    // closes it, so one button toggles both ways.
                    if(slideMenu.isMainScreenShowing()){
                        slideMenu.openMenu();
                    }else{
                        slideMenu.closeMenu();
                    }
                    break;
                }
            }
        });
	    TextView tuijian=(TextView)findViewById(R.id.tuijian);
        tuijian.setOnClickListener(channelClickListener);
        TextView redian=(TextView)findViewById(R.id.redian);
        redian.setOnClickListener(channelClickListener);
        TextView yule=(TextView)findViewById(R.id.yule);
        yule.setOnClickListener(channelClickListener);
        TextView shequ=(TextView)findViewById(R.id.shequ);
        shequ.setOnClickListener(channelClickListener);
        TextView tiyu=(TextView)findViewById(R.id.tiyu);
        tiyu.setOnClickListener(channelClickListener);
        TextView keji=(TextView)findViewById(R.id.keji);
        keji.setOnClickListener(channelClickListener);
        TextView caijin=(TextView)findViewById(R.id.caijin);
        caijin.setOnClickListener(channelClickListener);
        TextView junshi=(TextView)findViewById(R.id.junshi);
        junshi.setOnClickListener(channelClickListener);
        
        slideMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				}
			}
		});
       
        wb=(WebView) findViewById(R.id.webview);
        WebSettings wbset=wb.getSettings();
        // JavaScript must be enabled or the script injected in onPageFinished would not run.
        wbset.setJavaScriptEnabled(true);
        wbset.setAppCacheEnabled(true);
        wb.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
       
        wb.setWebViewClient(new WebViewClient(){
          
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation, link taps included, is loaded back into this same WebView and
                // reported as handled by returning true, so links stay inside the app instead of
                // opening another browser.
                Log.d("bbbbbb", "get url "+url);
                view.loadUrl(url);
                
                
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures replace the page; a failed image or script inside an
                // otherwise loaded page is ignored so the page stays visible.
                if (!request.isForMainFrame()) return;
                Toast.makeText(getApplicationContext(), "当前网络异常", Toast.LENGTH_SHORT).show();
                // A failure with no response shows 404.html from assets, while an HTTP error
                // status in the next callback shows 405.html instead.
                view.loadUrl("file:///android_asset/404.html");
            }

            
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (!request.isForMainFrame()) return;
                Toast.makeText(getApplicationContext(), "当前网络异常2", Toast.LENGTH_SHORT).show();
                view.loadUrl("file:///android_asset/405.html");
            }
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs injectjs after every finished load, so each channel page and each followed
                // link gets the hidden header and the inserted block.
                view.loadUrl("javascript:"+injectjs);
               
            }
            
            
        });
        wb.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				   // Consumes only the key-down of Back and only when history exists; returning
				   // false otherwise lets the activity handle Back and close.
				   if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
				        if (wb.canGoBack()) {
				            wb.goBack();
				            return true;
				        }
				    }
				    return false;
			}
		});
       
        // Loaded last, after the client and key listener are installed, so this first load already
        // goes through the overrides above.
        wb.loadUrl("http://news.example/");
       
    }
	

}
