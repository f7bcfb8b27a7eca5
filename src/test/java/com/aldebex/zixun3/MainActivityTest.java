/*
 * Runs MainActivity under Robolectric and checks its title bar, slide menu, channel buttons and
 * WebView handling. start builds a fresh activity per test and caches the menu, WebView and its
 * shadow. The tests then click views or call the WebViewClient callbacks directly, and read back
 * the last loaded URL, toasts and the scroll offset.
 */
package com.aldebex.zixun3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private SlideMenu slideMenu;
	private WebView wb;
	private ShadowWebView shadowWb;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		slideMenu = activity.findViewById(R.id.slide_menu);
		wb = activity.findViewById(R.id.webview);
		shadowWb = shadowOf(wb);
	}

	@Test
	public void launchShowsTitleBarAboveWebViewAndLoadsTheSite() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		ImageView menuBtn = activity.findViewById(R.id.title_bar_menu_btn);
		TextView name = activity.findViewById(R.id.title_bar_name);
		assertTrue(menuBtn.getDrawable() != null);
		assertEquals(activity.getString(R.string.title), name.getText().toString());
		// The name's parent, the title bar, must be the first child of the WebView's parent, so it
		// sits above the page.
		assertEquals(name.getParent(), ((ViewGroup) wb.getParent()).getChildAt(0));
		assertTrue(slideMenu.isMainScreenShowing());
		assertEquals(0, slideMenu.getScrollX());
		assertTrue(wb.getSettings().getJavaScriptEnabled());
		assertEquals("http://news.example/", shadowWb.getLastLoadedUrl());
	}

	@Test
	public void menuButtonSlidesTheMenuInAndOut() {
		View menuBtn = activity.findViewById(R.id.title_bar_menu_btn);
		menuBtn.performClick();
		// Asserted before settle: isMainScreenShowing reads the scroll target, so it flips as soon
		// as the click starts the slide.
		assertFalse(slideMenu.isMainScreenShowing());
		settle();
		int menuWidth = slideMenu.getChildAt(0).getWidth();
		// Opening scrolls by minus the menu width, e.g. a 240-pixel menu ends at scrollX -240.
		assertEquals(-menuWidth, slideMenu.getScrollX());

		menuBtn.performClick();
		assertTrue(slideMenu.isMainScreenShowing());
		settle();
		assertEquals(0, slideMenu.getScrollX());
	}

	@Test
	public void eachChannelClosesTheMenuAndLoadsItsPage() {
		int[] ids = {R.id.tuijian, R.id.redian, R.id.yule, R.id.shequ, R.id.tiyu, R.id.keji, R.id.caijin, R.id.junshi};
		String page = "http://news.example/index.php?channl=";
		// Expected URLs pair with ids by index; the first channel loads the home page rather than
		// a channl query.
		String[] urls = {"http://news.example/", page + "redian", page + "yule", page + "shequ",
				page + "tiyu", page + "keji", page + "caijing", page + "junshi"};
		for (int i = 0; i < ids.length; i++) {
			// Resetting the URL keeps the launch load from satisfying the first button's check,
			// whose page is the home page.
			wb.loadUrl("about:blank");
			slideMenu.openMenu();
			activity.findViewById(ids[i]).performClick();
			assertTrue(slideMenu.isMainScreenShowing());
			assertEquals(urls[i], shadowWb.getLastLoadedUrl());
		}
	}

	@Test
	public void followedLinkLoadsInTheSameWebView() {
		// Returning true means the client handles the link itself by loading it into wb.
		assertTrue(shadowWb.getWebViewClient().shouldOverrideUrlLoading(wb, "http://news.example/a.html"));
		assertEquals("http://news.example/a.html", shadowWb.getLastLoadedUrl());
	}

	@Test
	public void finishedPageGetsTheInjectedScript() {
		shadowWb.getWebViewClient().onPageFinished(wb, "http://news.example/");
		assertEquals("javascript:" + activity.injectjs, shadowWb.getLastLoadedUrl());
	}

	@Test
	public void backKeyGoesBackOnlyWhenTheWebViewCan() {
		// Robolectric's WebView hands key events to no listener: call the one that MainActivity sets.
		View.OnKeyListener keys = ReflectionHelpers.getField(
				ReflectionHelpers.callInstanceMethod(wb, "getListenerInfo"), "mOnKeyListener");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With no history canGoBack is false, so the listener returns false and leaves the key to
		// the activity.
		assertFalse(keys.onKey(wb, KeyEvent.KEYCODE_BACK, back));
		assertEquals(0, shadowWb.getGoBackInvocations());

		// Two entries make canGoBack true, so the listener consumes the key and calls goBack once.
		shadowWb.pushEntryToHistory("http://news.example/");
		shadowWb.pushEntryToHistory("http://news.example/a.html");
		assertTrue(keys.onKey(wb, KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowWb.getGoBackInvocations());
	}

	@Test
	public void networkErrorShowsToastAnd404Page() throws IOException {
		// A request not for the main frame must be ignored; the main-frame one must toast and load
		// the asset page.
		shadowWb.getWebViewClient().onReceivedError(wb, request(false), null);
		assertPageKept();
		shadowWb.getWebViewClient().onReceivedError(wb, request(true), null);
		assertErrorPage("当前网络异常", "404.html");
	}

	@Test
	public void httpErrorShowsToastAnd405Page() throws IOException {
		shadowWb.getWebViewClient().onReceivedHttpError(wb, request(false), null);
		assertPageKept();
		shadowWb.getWebViewClient().onReceivedHttpError(wb, request(true), null);
		assertErrorPage("当前网络异常2", "405.html");
	}

	// A failed image or script of the page leaves the page and shows no toast.
	private void assertPageKept() {
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("http://news.example/", shadowWb.getLastLoadedUrl());
	}

	/**
	 * The proxy answers every call with mainFrame, which serves isForMainFrame; a method returning
	 * any non-boolean type would fail the cast.
	 */
	private static WebResourceRequest request(boolean mainFrame) {
		return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
				new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
	}

	private void assertErrorPage(String toast, String page) throws IOException {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals("file:///android_asset/" + page, shadowWb.getLastLoadedUrl());
		// Opening the asset proves the page the WebView was sent to exists; an IOException fails
		// the test.
		activity.getAssets().open(page).close();
	}

	private void settle() {
		// Advances the looper clock past the Scroller's default 250 ms duration, then one
		// computeScroll copies its final x into scrollX.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		slideMenu.computeScroll();
	}
}
