/*
 * Robolectric tests of the login screen and what follows it, run against a server that is started
 * once for the class through AppTestSupport. Each test drives a LoginActivity, either directly or
 * through the AppTestSupport helpers that type a name and password and tap login. It then checks
 * what the app did: the next activity it started, the latest toast or alert dialog, and the state
 * kept in the LoginPrefs singleton. Because LoginPrefs outlives a single test, a logged-in state
 * left behind would send the next test's LoginActivity straight on, so every test ends by logging
 * out.
 */
package cn.nordalix.buildingqm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.ui.LoginActivity;
import cn.nordalix.buildingqm.ui.MainTabActivity;
import cn.nordalix.buildingqm.ui.RegisterActivity;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.PrivacyPolicyActivity;
import cn.nordalix.inspectionframework.ui.activity.TermOfServiceActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test; the tests that log in, refuse a password or sync depend on
        // this server's replies.
        AppTestSupport.startServer();
    }

    /** LoginPrefs keeps the preferences of the first test's application (one per test here, one per process on a device). */
    @After
    public void loggedOut() {
        // Without this reset, a later test's LoginActivity would finish at once and open the main
        // screen, as aUserStillLoggedInGoesStraightToTheMainScreen shows.
        LoginPrefs.getInstance().setLoggedIn(false);
    }

    @Test
    public void theAppStartsOnTheLoginScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent is resolved from the manifest's launcher entry, so the next assertion checks
        // that the manifest declares LoginActivity as the app's entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume; an activity that is not finishing after that has
        // not redirected anywhere.
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertFalse(login.isFinishing());
        assertNotNull(login.findViewById(R.id.btn_login));
    }

    @Test
    public void goodAccountReachesTheMainScreen() {
        // login() returns the intent the login screen started after the server accepted the
        // account.
        Intent next = AppTestSupport.login();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The test expects the server's user id for this account to be stored, along with a
        // non-empty token.
        assertEquals(1, LoginPrefs.getInstance().getUserId());
        assertFalse(LoginPrefs.getInstance().getToken().isEmpty());
    }

    @Test
    public void anEmptyNameOrPasswordIsRefusedWithItsMessage() {
        // A name of a single space is refused as empty, so the name is trimmed or checked for
        // blanks before it is validated.
        LoginActivity login = AppTestSupport.enterLogin(" ", AppTestSupport.INSPECTOR_PASSWORD);
        assertEquals(login.getString(R.string.login_error_account_empty), ShadowToast.getTextOfLatestToast());
        // This call's activity is discarded; the message is read through the first one, since
        // string resources are the same from any context.
        AppTestSupport.enterLogin(AppTestSupport.INSPECTOR, "");
        assertEquals(login.getString(R.string.login_error_pwd_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginPrefs.getInstance().isLoggedIn());
    }

    @Test
    public void withoutTheNetworkLoginShowsTheNetworkDialogAndSendsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connectivity check sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = AppTestSupport.enterLogin(AppTestSupport.INSPECTOR, AppTestSupport.INSPECTOR_PASSWORD);
        // the latest dialog is the network one, not the loading dialog of a request
        assertEquals(login.getString(cn.nordalix.inspectionframework.R.string.dialog_no_network_hint_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The screen stays open because the refusal happens before any request is made.
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = AppTestSupport.enterLogin(AppTestSupport.INSPECTOR, "wrong");
        // The server's answer arrives asynchronously, so the test polls until a toast appears
        // before reading it.
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The text is taken verbatim from the server's reply, not from a string resource.
        assertEquals("wrong username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginPrefs.getInstance().isLoggedIn());
    }

    @Test
    public void aUserStillLoggedInGoesStraightToTheMainScreen() {
        AppTestSupport.login();
        // A fresh LoginActivity, opened while LoginPrefs still says logged in, finishes itself and
        // starts MainTabActivity.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(MainTabActivity.class.getName(),
                shadowOf((Activity) again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRegisterScreenChecksTheNetworkAndOpensTheTermsAndPrivacyPages() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Tapping the register link starts RegisterActivity; its intent is taken and run as the
        // system would run it.
        login.findViewById(R.id.tv_register).performClick();
        Intent open = shadowOf((Activity) login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();

        // While the network is up, asking for a verification code shows no alert dialog.
        register.findViewById(R.id.tv_get_verification).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ConnectivityManager connectivity = (ConnectivityManager) register.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cut only after the first tap, so the two taps compare the connected and
        // disconnected paths.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        register.findViewById(R.id.tv_get_verification).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        assertPage(register, R.id.tv_term_of_service, TermOfServiceActivity.class, "file:///android_asset/term_of_service.html");
        assertPage(register, R.id.tv_privacy_policy, PrivacyPolicyActivity.class, "file:///android_asset/privacy_policy.html");
    }

    /**
     * Taps a link, checks which activity its intent opens, runs that activity and checks the asset
     * page its WebView loaded. getNextStartedActivity removes the intent it returns, so each call
     * sees the next started activity.
     */
    private static void assertPage(RegisterActivity register, int link, Class<? extends Activity> page, String url) {
        register.findViewById(link).performClick();
        Intent open = shadowOf((Activity) register).getNextStartedActivity();
        assertEquals(page.getName(), open.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(page, open).setup().get();
        assertEquals(url, shadowOf((WebView) shown.findViewById(cn.nordalix.inspectionframework.R.id.wv_content)).getLastLoadedUrl());
    }
}
