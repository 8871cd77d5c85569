/*
 * Shows an audit dialog for one issue. The user either passes the issue or rejects it with a
 * description and photos. The dialog then saves the issue's new status and a titled resource group
 * through IssueManager. The OK handler asks the host AddIssueActivity to build the issue, reads it
 * again by id, saves it and notifies the listener. Photo grid actions arrive in onPhotoAction, and
 * a camera result is added to the grid in onActivityResult using the path stored when the camera
 * was started.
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
import android.widget.RadioGroup;
import android.widget.TextView;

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
 * 该类用于保存审核意见
 */
@SuppressLint("ValidFragment")
public class AuditDialogFragment extends DialogFragment implements PhotoActionListener {
    /**
     * Host activity, taken from getActivity() when the dialog is created; the cast throws for any
     * other host.
     */
    AddIssueActivity activity;
    PhotoGridAdapter photoAdapter;
    View contentView;
    Long issueId;
    SortChangeListener listener;
    /**
     * Temporary image path chosen when the camera is started and read back in onActivityResult to
     * add the photo; it stays null until the first capture request.
     */
    private String photoPath;

    public AuditDialogFragment() {
    }

    /**
     * The issue id is kept in the arguments too, so that a dialog the system recreates audits the
     * same issue; the host is then its listener.
     */
    public AuditDialogFragment(Long issueId, SortChangeListener listener) {
        this.issueId = issueId;
        this.listener = listener;
        Bundle arguments = new Bundle();
        arguments.putLong("issueId", issueId);
        setArguments(arguments);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = (AddIssueActivity) getActivity();
        // A null id means the fragment came from the no-arg constructor, as on recreation. The id
        // is then read back from the arguments and the host becomes the listener.
        if (issueId == null) {
            issueId = getArguments().getLong("issueId");
            listener = activity;
        }
        contentView = getActivity().getLayoutInflater().inflate(R.layout.include_audit_issue_content, null);

        TextView tvFixIssueInfo = (TextView) contentView.findViewById(R.id.tv_audit_issue_info);
        tvFixIssueInfo.setText(getResources().getString(R.string.pass_issue_audit, issueId));

        final ClearableEditText desc = (ClearableEditText) contentView.findViewById(R.id.et_not_pass_desc);
        desc.setText(getString(R.string.not_pass_audit));

        final NoScrollGridView grid = (NoScrollGridView) contentView.findViewById(R.id.gv_not_pass_photo);

        // The fragment is the adapter's PhotoActionListener, so taps on grid items come back
        // through onPhotoAction.
        photoAdapter = new PhotoGridAdapter(getActivity(), 1, Collections.EMPTY_LIST, this);
        photoAdapter.setItemSize(50);
        grid.setAdapter(photoAdapter);

        final RadioGroup radio = (RadioGroup)contentView.findViewById(R.id.rg_audit);
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing pass drops the description's focus, closes the keyboard and hides the
                // description and photo grid; any other choice shows them again. Either way,
                // pending photo deletions are cleared and the grid is redrawn.
                if (group.getCheckedRadioButtonId()== R.id.radio_pass){
                    AppUtils.hideKeyboard(getActivity(), desc);
                    desc.setFocusableInTouchMode(false);
                    desc.setFocusable(false);
                    desc.setVisibility(View.GONE);
                    grid.setVisibility(View.GONE);
                }else{
                    desc.setFocusableInTouchMode(true);
                    desc.setFocusable(true);
                    desc.setVisibility(View.VISIBLE);
                    grid.setVisibility(View.VISIBLE);
                }
                photoAdapter.clearPendingDelete();
                photoAdapter.notifyDataSetChanged();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.audit_opinion));
        builder.setView(contentView);
        builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //保存Issue
                activity.buildIssue();
                // The issue is read by id only after the host has built it, and it gets status 4
                // when pass is checked or 2 otherwise.
                CheckTaskIssue checkTaskIssue = IssueManager.getInstance().queryIssueById(issueId);
                FileResourceGroup group = new FileResourceGroup();
                if (radio.getCheckedRadioButtonId() == R.id.radio_pass) {
                    checkTaskIssue.setStatus(4);
                    group.setTitle(getString(R.string.pass_the_audit));
                }else{
                    checkTaskIssue.setStatus(2);
                    // A rejection saves the trimmed description as the group title plus the photos
                    // in the grid; a pass saves a fixed title and no files.
                    group.setTitle(desc.getText().toString().trim());
                    group.setFiles(photoAdapter.getFileResources());
                }
                IssueManager.getInstance().saveIssue(checkTaskIssue,group);

                // The listener is optional; when it is set, it is told to refresh after the save.
                if (listener != null) {
                    listener.onSortTypeChanged();
                }

                dialog.dismiss();

                ToastUtils.showToast(getActivity(), getString(R.string.save_audit_opinion_successful));

            }
        });
        builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.hideKeyboard(getActivity(), contentView);
                dialog.dismiss();
            }
        });

        final Dialog dialog = builder.create();
        // Taps outside the dialog are ignored, so a stray touch does not discard the entered
        // opinion.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onResume() {
        // Each resume hands this fragment's tag to the host activity.
        super.onResume();
        //设置Fragment的Tag
        activity.setFragmentTag(this.getTag());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture adds a photo, taken from the path stored when the camera was
        // started.
        if (CameraActivity.isCaptureSuccess(requestCode, resultCode)) {
            // 拍照成功后，处理增加图片到PhotoGridAdapter
            PhotoFileUtils.addPhoto(activity, photoPath, photoAdapter);
        }
    }

    @Override
    public void onPhotoAction(int requestCode, int position, PhotoGridAdapter adapter) {
        // Request 1 picks a new temporary path and opens the camera, 3 opens the gallery at the
        // tapped photo and 4 removes that photo; other codes do nothing.
        switch (requestCode) {
            case 1:
                photoPath = PhotoFileUtils.getTempImagePath(activity);
                PhotoFileUtils.startCamera(activity, photoPath);
                break;
            case 3:
                PhotoFileUtils.showPhotoGallery(activity, adapter.getFileResources(), position);
                break;
            case 4:
                PhotoFileUtils.removePhotoItem(adapter, position);
                break;
        }
    }
}
