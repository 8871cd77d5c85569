/*
 * Edits one meter record of a repossession. It loads the repossession and an optional existing
 * record from intent ids, lets the user pick water, electric or gas (types 1, 2 and 3), enter a
 * description and attach photos, and saves on the done action. Photos live in a PhotoGridAdapter.
 * On save their files are hashed, stored as FileResources and referenced from the record as a
 * comma-joined MD5 list, which is split again when an existing record is opened. After saving, the
 * owning task is flagged for update and the activity finishes with result code 10.
 */
package cn.nordalix.buildingqm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.data.CheckTaskManager;
import cn.nordalix.buildingqm.biz.data.FileResourceManager;
import cn.nordalix.buildingqm.biz.data.RepossessionRepository;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.FileResource;
import cn.nordalix.buildingqm.db.model.RepossessionInfo;
import cn.nordalix.buildingqm.db.model.RepossessionMeterRecord;
import cn.nordalix.buildingqm.ui.adapter.PhotoActionListener;
import cn.nordalix.buildingqm.ui.adapter.PhotoGridAdapter;
import cn.nordalix.buildingqm.util.PhotoFileUtils;
import cn.nordalix.framework.util.FileUtils;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.framework.widget.NoScrollGridView;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.CameraActivity;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;
import cn.nordalix.inspectionframework.utils.TimeCalibration;
import cn.nordalix.inspectionframework.widget.ClearableEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MeterActivity extends TitleActivity implements View.OnClickListener, PhotoActionListener {
    private Context context;
    TextView resultTextView;
    private NoScrollGridView photoGridView;
    private PhotoGridAdapter photoAdapter;
    /**
     * Path the camera writes to. It is kept in the saved instance state so a recreated activity
     * can still add the captured photo in onActivityResult.
     */
    private String cameraPhotoPath;
    private ClearableEditText describeEditText;

    private RepossessionInfo repossessionInfo;
    private RepossessionMeterRecord meterRecord;
    /**
     * -1 means no type has been chosen yet, and saveMeterRecord refuses to save while it stays -1.
     * The other values are 1 water, 2 electric and 3 gas.
     */
    private int meterType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (savedInstanceState != null) {
            cameraPhotoPath = savedInstanceState.getString("CAMERA_PHOTO_PATH");
        }
        setContentView(R.layout.activity_three_meter);
        setToolbarTitleRes(R.string.three_meter);
        if (getIntent() != null) {
            // A missing extra gives -1, which is then passed to the repository. A null
            // repossession only raises a toast; the screen still opens.
            Long repossessionId = getIntent().getLongExtra("REPOSSESSION_ID", -1l);
            Long meterRecordId = getIntent().getLongExtra("METER_RECORD_ID", -1l);
            this.repossessionInfo = RepossessionRepository.getInstance().loadRepossessionInfo(repossessionId);
            this.meterRecord = RepossessionRepository.getInstance().loadMeterRecord(meterRecordId);
            if (repossessionInfo == null) {
                ToastUtils.showToast(context, "can't get repossession id");
            }
            meterType = getIntent().getIntExtra("METER_RECORD_TYPE", -1);
        }
        initToolbar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CAMERA_PHOTO_PATH", cameraPhotoPath);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle;
        switch (item.getItemId()) {
            case R.id.action_done:
                saveMeterRecord();
                handle = true;
                break;
            default:
                handle = super.onOptionsItemSelected(item);
        }
        return handle;
    }

    private void initToolbar() {
        findViewById(R.id.layout_select_meter).setOnClickListener(this);
        resultTextView = (TextView) findViewById(R.id.tv_meter_result);
        // A type supplied by the intent is shown first, but an existing record below replaces it
        // with its own stored type. For example, intent type 1 with a record of type 3 shows the
        // gas meter.
        if (meterType != -1) {
            setMeterType(meterType);
        }
        describeEditText = (ClearableEditText) findViewById(R.id.et_three_meter_describe);
        photoGridView = (NoScrollGridView) findViewById(R.id.gv_photo);
        List<FileResource> resources = new ArrayList<>();
        if (meterRecord != null) {
            meterType = meterRecord.getMeter_type();
            switch (meterType) {
                case 1:
                    resultTextView.setText(getString(R.string.water_meter));
                    break;
                case 2:
                    resultTextView.setText(getString(R.string.electric_meter));
                    break;
                case 3:
                    resultTextView.setText(getString(R.string.gas_meter));
                    break;
            }
            describeEditText.setText(meterRecord.getContent());
            String drawingMd5s = meterRecord.getDrawing_md5_list();
            if (!TextUtils.isEmpty(drawingMd5s)) {
                // Each MD5 is looked up in FileResourceManager, and any that no longer resolves is
                // skipped; for example, "a,b" with only a found shows one photo.
                String[] drawingMd5Array = drawingMd5s.split(",");
                for (String md5 : drawingMd5Array) {
                    FileResource fileResource = FileResourceManager.getInstance().loadResource(md5);
                    if (fileResource != null)
                        resources.add(fileResource);
                }
            }
        }
        photoAdapter = new PhotoGridAdapter(this, 1, resources, this);
        photoGridView.setAdapter(photoAdapter);
    }

    private void saveMeterRecord() {
        // Saving is refused, with a toast, once the repository no longer reports the repossession
        // as active.
        if (!RepossessionRepository.getInstance().isActive(repossessionInfo)) {
            ToastUtils.showToast(this, getString(R.string.can_not_add_meter_after_receive_house));
            return;
        }
        // Both a meter type and a non-blank trimmed description are required. A missing type also
        // paints the result text in the highlight color, which the picker dialog later resets.
        boolean isContentInput = !StringUtils.isBlank(this.describeEditText.getText().toString().trim());
        boolean isValid = true;
        if (this.meterType == -1) {
            isValid = false;
            resultTextView.setTextColor(getResources().getColor(R.color.high_line_color));
        }
        if (!isContentInput) {
            isValid = false;
        }
        if (!isValid) {
            ToastUtils.showToast(this, getString(R.string.please_input_need_content));
            return;
        }

        // Stays empty when the adapter returns no list. Otherwise each photo file is hashed, and
        // its resource is stamped with the MD5, project id and file name before all are saved
        // together.
        String drawingMd5List = "";
        List<FileResource> fileResources = photoAdapter.getFileResources();
        if (fileResources != null) {
            List<String> drawingMd5s = new ArrayList<>();
            for (FileResource resource : fileResources) {
                String md5 = FileUtils.getFileMd5(new File(resource.getDisk_path()));
                drawingMd5s.add(md5);
                File file = new File(resource.getDisk_path());
                resource.setFile_md5(FileUtils.getFileMd5(file));
                resource.setProject_id(repossessionInfo.getProject_id());
                resource.setFile_name(file.getName());
            }
            drawingMd5List = TextUtils.join(",", drawingMd5s);
        }
        FileResourceManager.getInstance().saveResources(fileResources);
        // A new record gets the current millisecond time as its id, the calibrated client time,
        // deleted 0, upload flag 1 and sync flag false. An existing record keeps upload flag 1 and
        // moves any other value to 2.
        if (meterRecord == null) {
            meterRecord = new RepossessionMeterRecord();
            meterRecord.setId(System.currentTimeMillis());
            meterRecord.setRepossession_id(repossessionInfo.getId());
            meterRecord.setClient_write_at(TimeCalibration.getCalibratedTime());
            meterRecord.setDeleted(0L);
            meterRecord.setTask_id(repossessionInfo.getTask_id());
            meterRecord.setArea_id(repossessionInfo.getArea_id());
            meterRecord.setUpload_flag(1);
            meterRecord.setSync_flag(false);
        } else {
            if (meterRecord.getUpload_flag() != 1)
                meterRecord.setUpload_flag(2);
        }
        // Content, type, MD5 list and update time are written on every save, whether the record is
        // new or existing.
        meterRecord.setContent(describeEditText.getText().toString().trim());
        meterRecord.setMeter_type(meterType);
        meterRecord.setDrawing_md5_list(drawingMd5List);
        meterRecord.setUpdated(System.currentTimeMillis());
        RepossessionRepository.getInstance().saveMeterRecord(meterRecord);

        CheckTask task = CheckTaskManager.getInstance().loadTask(repossessionInfo.getTask_id());
        // Marks the task of this repossession as needing an update once the record is stored.
        CheckTaskManager.getInstance().setNeedUpdate(task, true);
        ToastUtils.showToast(context, getString(R.string.save_success));
        setResult(10);
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_select_meter:
                String[] meters = {getString(R.string.water_meter), getString(R.string.electric_meter),
                                   getString(R.string.gas_meter)};

                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setItems(meters, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dialog rows 0, 1 and 2 map to meter types 1, 2 and 3; choosing any row
                        // restores the normal text color.
                        switch (which) {
                            case 0:
                                setMeterType(1);
                                break;
                            case 1:
                                setMeterType(2);
                                break;
                            case 2:
                                setMeterType(3);
                                break;
                        }
                        resultTextView.setTextColor(getResources().getColor(R.color.second_text_color));

                    }
                });
                alertDialog.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = alertDialog.create();
                // The selector is applied after create(), once the dialog's item list view exists.
                dialog.getListView().setSelector(R.drawable.selector_common_list_item);
                dialog.getListView().setDrawSelectorOnTop(true);

                dialog.show();
                break;
        }
    }

    /**
     * Only 1, 2 and 3 change meterType and the label; any other value leaves both as they are.
     */
    final void setMeterType(int type) {
        switch (type) {
            case 1:
                meterType = 1;
                resultTextView.setText(getString(R.string.water_meter));
                break;
            case 2:
                meterType = 2;
                resultTextView.setText(getString(R.string.electric_meter));
                break;
            case 3:
                meterType = 3;
                resultTextView.setText(getString(R.string.gas_meter));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful capture adds the photo at cameraPhotoPath to the grid; every other result
        // goes to the superclass.
        if (CameraActivity.isCaptureSuccess(requestCode, resultCode)) {
            PhotoFileUtils.addPhoto(context, cameraPhotoPath, photoAdapter);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPhotoAction(int action, int position, PhotoGridAdapter adapter) {
        // Action 1 opens the camera on a new temporary path, 4 removes the item at position, and 3
        // opens the gallery at position; other actions are ignored.
        switch (action) {
            case 1:
                cameraPhotoPath = PhotoFileUtils.getTempImagePath(MeterActivity.this);
                PhotoFileUtils.startCamera(MeterActivity.this, cameraPhotoPath);
                break;
            case 4:
                PhotoFileUtils.removePhotoItem(photoAdapter, position);
                break;
            case 3:
                PhotoFileUtils.showPhotoGallery(MeterActivity.this, adapter.getFileResources(), position);
                break;
        }
    }
}
