/*
 * Checks three static information screens under Robolectric. The about page is started through
 * startAboutUs with its intent replayed, and the test reads the icon, the version line built from
 * name and version, and the toolbar title. The two legal pages share assertLoadsAssetPage, which
 * builds each screen from a plain intent. It checks that the WebView loaded the right asset, that
 * the asset carries the title as an h2 heading, and that the toolbar shows the same string.
 */
package cn.nordalix.inspectionframework.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

import cn.nordalix.inspectionframework.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;

/** The about page and the two asset pages, started as the settings and register screens start them. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * JUnit makes a new instance for each test, so this caller and its recorded launches never
     * carry over between tests.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aboutPageShowsTheIconNameAndVersionPassedIn() {
        AboutUsActivity.startAboutUs(caller, R.drawable.ic_album, "House QM", "2.3.1");
        Intent intent = shadowOf(caller).getNextStartedActivity();

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();

        ImageView icon = (ImageView) about.findViewById(R.id.iv_about_us_app_icon);
        // The icon is checked as the view's background, not its image drawable.
        assertEquals(R.drawable.ic_album, shadowOf(icon.getBackground()).getCreatedFromResId());
        // Name and version are expected joined by a single space.
        assertEquals("House QM 2.3.1", ((TextView) about.findViewById(R.id.tv_about_us_version)).getText().toString());
        assertEquals(about.getString(R.string.title_activity_about_us), about.getToolbar().getTitle().toString());
    }

    @Test
    public void privacyPolicyLoadsItsAssetPage() throws Exception {
        assertLoadsAssetPage(PrivacyPolicyActivity.class, "privacy_policy.html", R.string.privacy_policy);
    }

    @Test
    public void termsOfServiceLoadsItsAssetPage() throws Exception {
        assertLoadsAssetPage(TermOfServiceActivity.class, "term_of_service.html", R.string.term_of_service);
    }

    private void assertLoadsAssetPage(Class<? extends TitleActivity> pageClass, String asset, int title) throws Exception {
        // These pages take no extras, so an explicit intent is enough to build them.
        TitleActivity page = Robolectric.buildActivity(pageClass, new Intent(caller, pageClass)).setup().get();

        WebView webView = (WebView) page.findViewById(R.id.wv_content);
        assertEquals("file:///android_asset/" + asset, shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open(asset)) {
            // The \A delimiter makes Scanner return the whole stream as one token, so contains()
            // searches the full page.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h2>" + page.getString(title) + "</h2>"));
        }
        assertEquals(page.getString(title), page.getToolbar().getTitle().toString());
    }
}
