/*
 * Lets the user mark an issue as repaired, with a note and photos, from an AddIssueActivity. Taps
 * in the photo grid start the camera, open a gallery or remove an item, and a successful capture
 * comes back through onActivityResult into the grid. On OK the host first builds its issue. The
 * stored issue is then reloaded by id, given status 3 and saved with the note and photos as one
 * file group, and the listener is told.
 */
package cn.nordalix.buildingqm.ui.statistics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.nordalix.buildingqm.biz.data.IssueManager;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.domain.dto.FileResourceGroup;
import cn.nordalix.buildingqm.ui.AddIssueActivity;
import cn.nordalix.buildingqm.ui.adapter.PhotoActionListener;
import cn.nordalix.buildingqm.ui.adapter.PhotoGridAdapter;
import cn.nordalix.buildingqm.util.PhotoFileUtils;
import cn.nordalix.framework.util.AppUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.framework.widget.NoScrollGridView;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.CameraActivity;
import cn.nordalix.inspectionframework.widget.ClearableEditText;

import java.util.Collections;

/**
 * The host must be AddIssueActivity. The issue id and listener are passed through the constructor;
 * the id is kept in the arguments too, so that a dialog the system recreates finishes the same
 * issue, with the host as its listener.
 */
@SuppressLint("ValidFragment")
public class FinishRepairDialogFragment extends DialogFragment implements PhotoActionListener {
    AddIssueActivity activity;
    View dialogView;
    FinishRepairListener listener;
    PhotoGridAdapter photoAdapter;
    Long issueId;
    /**
     * Temporary file path chosen when the camera starts; onActivityResult reads it back, so the
     * camera action must set it before a capture result arrives.
     */
    private String imagePath;

    public FinishRepairDialogFragment() {
    }

    public FinishRepairDialogFragment(Long issueId, FinishRepairListener listener) {
        this.issueId = issueId;
        this.listener = listener;
        Bundle arguments = new Bundle();
        arguments.putLong("issueId", issueId);
        setArguments(arguments);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = (AddIssueActivity) getActivity();
        // A null id means the no-argument constructor ran, so the id comes from the arguments;
        // assigning the host as listener compiles only because AddIssueActivity is a
        // FinishRepairListener.
        if (issueId == null) {
            issueId = getArguments().getLong("issueId");
            listener = activity;
        }
        dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_finish_repair_content, null);

        final ClearableEditText text = (ClearableEditText) dialogView.findViewById(R.id.et_finish_repair_desc);
        text.setText(R.string.already_finish_repair);
        text.setFocusableInTouchMode(true);
        text.setFocusable(true);

        NoScrollGridView photoGridView = (NoScrollGridView) dialogView.findViewById(R.id.gv_finish_repair_photo);
        photoAdapter = new PhotoGridAdapter(getActivity(), 1, Collections.EMPTY_LIST, this);
        photoAdapter.setItemSize(50);
        photoGridView.setAdapter(photoAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.finish_repair);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The host's buildIssue runs first, and the issue saved here is then read again
                // from IssueManager by id, not taken from the host.
                activity.buildIssue();

                CheckTaskIssue issue = IssueManager.getInstance().queryIssueById(issueId);

                FileResourceGroup fileResourceGroup = new FileResourceGroup();
                issue.setStatus(3);
                fileResourceGroup.setTitle(text.getText().toString().trim());
                fileResourceGroup.setFiles(photoAdapter.getFileResources());

                IssueManager.getInstance().saveIssue(issue, fileResourceGroup);

                if (listener != null) {
                    listener.onFinishRepair();
                }

                dialog.dismiss();
                ToastUtils.show(getActivity(), R.string.finish_repair_succeed);
            }
        });
        builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.hideSoftInput(getActivity(), dialogView);
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();
        // A stray tap outside the dialog does not close it and discard the note and the photos
        // taken so far.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the host which fragment tag this dialog is shown under; activity is already set
        // here because onCreateDialog runs before onResume.
        activity.setFragmentTag(this.getTag());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (CameraActivity.isCaptureSuccess(requestCode, resultCode)) {
            // Adds the file written at imagePath to the grid only when CameraActivity reports a
            // successful capture; a cancelled capture leaves the grid unchanged.
            PhotoFileUtils.addPhoto(activity, imagePath, photoAdapter);
        }
    }

    @Override
    public void onPhotoAction(int action, int index, PhotoGridAdapter adapter) {
        switch (action) {
            // Action 1 picks a fresh temporary path, remembers it in imagePath and starts the
            // camera from the host activity with that path.
            case 1:
                imagePath = PhotoFileUtils.getTempImagePath(activity);
                PhotoFileUtils.startCamera(activity, imagePath);
                break;
            // Action 3 opens a gallery over all the grid's photos, starting at the tapped index;
            // action 4 removes the photo at that index; other codes are ignored.
            case 3:
                PhotoFileUtils.showPhotoGallery(activity, adapter.getFileResources(), index);
                break;
            case 4:
                PhotoFileUtils.removePhotoItem(adapter, index);
                break;
            default:
                break;
        }
    }
}
