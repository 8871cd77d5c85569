/*
 * Drives the change-password dialog owned by AccountDialogFragment. A subclass stands in for the
 * settings screen and records the three passwords and the dialog it is handed. Setup attaches it
 * to a bare FragmentActivity, opens the dialog and keeps a reference to it. submit fills the three
 * fields and presses the positive button. The tests check the toasts for an empty field and a
 * mismatch, that valid input reaches onPasswordChanged while the dialog stays open, and that
 * PasswordSuccessHandler closes the dialog with a success toast.
 */
package cn.nordalix.inspectionframework.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.nordalix.inspectionframework.R;

import static org.robolectric.Shadows.shadowOf;

/** The change-password dialog: it stays open until the input passes and the change succeeds. */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogFragmentTest {

    /** The settings screen's part: it records what the dialog hands on. */
    public static class AccountFragment extends AccountDialogFragment {
        /**
         * Stays null until valid input is handed on, so null proves validation stopped the
         * submission.
         */
        String[] changed;
        /**
         * Kept so the success step can run on the very dialog that was submitted.
         */
        DialogInterface changeDialog;

        @Override
        public void onPasswordChanged(String oldPassword, String newPassword, String newPasswordAgain, DialogInterface dialog) {
            changed = new String[]{oldPassword, newPassword, newPasswordAgain};
            changeDialog = dialog;
        }

        @Override
        public void onLogout() {
        }
    }

    private AccountFragment fragment;
    private AlertDialog dialog;

    @Before
    public void showDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The app theme is set before the dialog is built, so the support AlertDialog inflates
        // with it.
        activity.setTheme(R.style.AppTheme);
        fragment = new AccountFragment();
        // commitNow attaches the fragment at once, so getString and showChangePasswordDialog can
        // be used straight after.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "account").commitNow();
        fragment.showChangePasswordDialog();
        // Only one dialog is opened, so the latest shown dialog is the password dialog.
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void submit(String oldPassword, String newPassword, String newPasswordAgain) {
        ((EditText) dialog.findViewById(R.id.acet_old_password_input)).setText(oldPassword);
        ((EditText) dialog.findViewById(R.id.acet_new_password_input)).setText(newPassword);
        ((EditText) dialog.findViewById(R.id.acet_new_password_again_input)).setText(newPasswordAgain);
        // The dialog is not closed by a rejected press, which lets the first test submit twice
        // into the same dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyFieldOrAMismatchIsRejectedAndTheDialogStaysOpen() {
        // Empty new fields give the fill-all message even though an old password is present.
        submit("old", "", "");
        assertEquals(fragment.getString(R.string.please_input_all_message), ShadowToast.getTextOfLatestToast());
        submit("old", "new1", "new2");
        assertEquals(fragment.getString(R.string.new_password_input_do_not_equals), ShadowToast.getTextOfLatestToast());

        assertNull(fragment.changed);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void validInputIsHandedOnAndSuccessClosesTheDialog() {
        submit("old", "new1", "new1");
        assertEquals("old,new1,new1", String.join(",", fragment.changed));
        assertTrue(dialog.isShowing());

        // The handler is built with the dialog recorded by onPasswordChanged and called with null,
        // as the success path would call it.
        new PasswordSuccessHandler(fragment, fragment.changeDialog).call(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(fragment.getString(R.string.modify_password_success), ShadowToast.getTextOfLatestToast());
    }
}
