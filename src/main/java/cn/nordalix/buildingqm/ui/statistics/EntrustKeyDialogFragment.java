/*
 * Asks the user for a key count in an alert dialog and passes the confirmed value to the host
 * activity. newInstance puts the starting count into the arguments, onAttach binds the host as the
 * EntrustKeyCountListener, and onCreateDialog prefills a NumberInputView from those arguments.
 * Only the OK button calls back; cancel just closes the dialog.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import cn.nordalix.buildingqm.widget.NumberInputView;
import cn.nordalix.houseqm.R;

public class EntrustKeyDialogFragment extends DialogFragment {
    /**
     * Set in onAttach, so it is in place before any button can be pressed.
     */
    EntrustKeyCountListener finishListener;

    private int entrustKeyCount = 0;

    /**
     * Create the dialog through this method rather than the constructor: onCreateDialog reads the
     * arguments without a null check, and the arguments are what Android keeps when it recreates
     * the dialog.
     */
    public static EntrustKeyDialogFragment newInstance(int number) {
        Bundle bundle = new Bundle();
        bundle.putInt("arg_entrust_key", number);
        EntrustKeyDialogFragment entrustKeyDialogFragment = new EntrustKeyDialogFragment();
        entrustKeyDialogFragment.setArguments(bundle);
        return entrustKeyDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.finishListener = (EntrustKeyCountListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with a message naming the host, so a host of the wrong type fails as soon
            // as the dialog attaches rather than at the first click.
            throw new ClassCastException(activity.toString() + " must implement OnEntrustKeyCountChangeListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberInputView numberInput = new NumberInputView(getActivity());
        entrustKeyCount = getArguments().getInt("arg_entrust_key");
        numberInput.setNumber(entrustKeyCount);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.entrust_key);
        builder.setMessage(getActivity().getString(R.string.please_input_entrust_key_count));
        builder.setView(numberInput);
        builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishListener.onEntrustKeyCountChanged(numberInput.getNumber());
            }
        });
        builder.setNegativeButton(R.string.common_cancel, null);

        return builder.create();
    }

}
