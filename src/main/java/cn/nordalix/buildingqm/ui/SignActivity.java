/*
 * Captures or shows one signature for a repossession record, with sign_type choosing which one: 0
 * owner, 1 accompanying inspector, 2 owner repair confirmation. onCreate runs initToolbar, which
 * loads the record and looks up any stored signature file by its MD5, then setupViews, which shows
 * either that image or the drawing pad plus a toolbar Save text. saveSign writes the drawing to a
 * file, registers it as a FileResource, stores its MD5 on the record and sets a per-type result
 * code. Back and the home button both go through confirmExit, which asks before leaving when
 * strokes exist.
 */
package cn.nordalix.buildingqm.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.FileResourceManager;
import cn.nordalix.buildingqm.biz.data.ProjectTeamManager;
import cn.nordalix.buildingqm.biz.data.RepossessionRepository;
import cn.nordalix.buildingqm.biz.data.SettingRepository;
import cn.nordalix.buildingqm.db.model.CheckTask;
import cn.nordalix.buildingqm.db.model.FileResource;
import cn.nordalix.buildingqm.db.model.RepossessionInfo;
import cn.nordalix.buildingqm.db.model.TeamSetting;
import cn.nordalix.buildingqm.ui.statistics.ReasonDialogFragment;
import cn.nordalix.buildingqm.widget.SignView;
import cn.nordalix.framework.util.BitmapUtils;
import cn.nordalix.framework.util.FileUtils;
import cn.nordalix.framework.util.DisplayUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;
import cn.nordalix.inspectionframework.utils.TimeCalibration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

public class SignActivity extends TitleActivity {
    /**
     * Loaded from the REPOSSESSION_ID extra; stays null when that extra is absent.
     */
    RepossessionInfo repossessionInfo;
    SignView signView;
    ImageView signImageView;
    private Button signAgainButton;
    /**
     * Disk path of the signature; null means nothing is stored yet, so the drawing pad is shown.
     * saveSign overwrites it with the new file's path.
     */
    private String signImagePath;
    /**
     * True when a stored signature is shown; then no menu actions and no Save text appear.
     */
    boolean signed = false;
    private boolean signEnabled = true;
    /**
     * 0, 1 or 2 from the sign_type extra; any other value loads no path, keeps the default title
     * and sets no result in updateSignResult.
     */
    private int signType = 0;
    /**
     * Save action added to the toolbar in setupViews; visible only while nothing is signed.
     */
    TextView saveTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        setToolbarTitleRes(R.string.sign);
        // Order matters: setupViews reads signType and signImagePath, which initToolbar fills.
        initToolbar();
        setupViews();
    }

    private void initToolbar() {
        Intent intent = getIntent();
        // -1 marks a missing extra, in which case nothing is loaded and signType stays 0.
        Long id = intent.getLongExtra("REPOSSESSION_ID", -1L);
        if (id != -1L) {
            repossessionInfo = RepossessionRepository.getInstance().loadRepossessionInfo(id);
            signType = intent.getIntExtra("sign_type", 0);
            String signFileMd5List;
            // Each type reads its own MD5 field; an empty value leaves signImagePath null, so the
            // drawing pad will be offered.
            switch (signType) {
                case 0:
                    //业主签名
                    signFileMd5List = repossessionInfo.getSign_md5_list();
                    if (!TextUtils.isEmpty(signFileMd5List)) {
                        signImagePath = FileResourceManager.getInstance().getDiskPath(signFileMd5List);
                    }
                    break;
                case 1:
                    //陪同人员签名
                    signFileMd5List = repossessionInfo.getAccompany_sign_md5_list();
                    if (!TextUtils.isEmpty(signFileMd5List)) {
                        signImagePath = FileResourceManager.getInstance().getDiskPath(signFileMd5List);
                    }
                    break;
                case 2:
                    //业主维修确认签名
                    signFileMd5List = repossessionInfo.getRepair_sign_md5_list();
                    if (!TextUtils.isEmpty(signFileMd5List)) {
                        signImagePath = FileResourceManager.getInstance().getDiskPath(signFileMd5List);
                    }
                    break;
            }
        }
    }

    private void setupViews() {
        switch (signType) {
            case 0:
                setToolbarTitleRes(R.string.homeowner_sign);
                break;
            case 1:
                setToolbarTitleRes(R.string.accompanying_inspector_sign);
                break;
            case 2:
                setToolbarTitleRes(R.string.homeowner_repair_confirm_sign);
                break;
            default:
                break;
        }
        signView = (SignView) findViewById(R.id.sv_sign);
        signImageView = (ImageView) findViewById(R.id.iv_show_sign);
        signAgainButton = (Button) findViewById(R.id.btn_sign_again);
        int deviceWidth = DisplayUtils.getScreenWidth(this);
        int deviceHeight = DisplayUtils.getScreenHeight(this);
        // No stored path, so the drawing pad is shown and the stored-image view hidden.
        if (signImagePath == null) {
            signView.setVisibility(View.VISIBLE);
            signImageView.setVisibility(View.GONE);
        } else {
            signView.setVisibility(View.GONE);
            signImageView.setVisibility(View.VISIBLE);
            File signImageFile = new File(signImagePath);
            // A missing file only triggers a toast; the decode below still runs.
            if (!signImageFile.exists()) {
                ToastUtils.show(SignActivity.this, getString(R.string.no_sign_photo));
            }
            Bitmap signImageBitmap = BitmapUtils.decodeSampledBitmap(signImagePath, deviceWidth, deviceHeight);
            signImageView.setImageBitmap(signImageBitmap);
            signed = true;
            // Rebuilds the menu so onCreateOptionsMenu, now seeing signed, adds no actions.
            invalidateOptionsMenu();
        }

        signAgainButton.setOnClickListener(new SignAgainClickListener(this));
        // For the owner signature, signing again stays enabled only while the repository reports
        // an unuploaded sign log for this record.
        if (signType == 0 && !RepossessionRepository.getInstance().hasUnuploadedSignLog(repossessionInfo)) {
            signAgainButton.setEnabled(false);
        }

        // Right-aligned, full-height layout keeps the Save text at the end of the toolbar.
        Toolbar.LayoutParams mLayoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.RIGHT);
        saveTextView = new TextView(this);
        saveTextView.setVisibility(View.GONE);
        saveTextView.setPadding(50, 0, 50, 0);
        saveTextView.setTextColor(getResources().getColor(R.color.white));
        saveTextView.setGravity(Gravity.CENTER);
        saveTextView.setText(getString(R.string.common_save));
        saveTextView.getPaint().setFakeBoldText(true);
        getToolbar().addView(saveTextView, mLayoutParams);
        saveTextView.setOnClickListener(new SaveSignClickListener(this));
        if (!signed) {
            saveTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Actions exist only while unsigned: type 1 never gets any, type 0 gets the reject action
        // unless the project setting equals YES_TEXT, type 2 gets the repair-again action.
        if (!signed) {
            MenuInflater menuInflater = getMenuInflater();
            switch (signType) {
                case 0:
                    String noShowRefused = SettingRepository.getInstance().getProjSettingValue(repossessionInfo.getProject_id(), "PROJ_NO_SHOW_REFUSED_ACCEPT_HOURSE");
                    boolean noShowRefuseHourse = noShowRefused != null && noShowRefused.equals(AppConstants.YES_TEXT);
                    if (!noShowRefuseHourse) {
                        menuInflater.inflate(R.menu.menu_owner_sign_action, menu);
                    }
                    break;
                case 1:
                    break;
                case 2:
                    menuInflater.inflate(R.menu.menu_repair_sign_action, menu);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                confirmExit();
                result = true;
                break;
            case R.id.action_reject_receive_house:
                Integer status = repossessionInfo.getStatus();
                // Status 2 blocks rejecting with a toast; otherwise the dialog opens only while
                // the pad is empty, so the action does nothing once drawing has started.
                if (status != null && status.intValue() == 2) {
                    ToastUtils.show(SignActivity.this, getString(R.string.can_not_reject_receive_house));
                } else if (signView != null && signView.getDrawPathSize() == 0) {
                    showRejectReasonDialog();
                }
                result = true;
                break;
            case R.id.action_need_repair_again:
                // Same empty-pad rule as the reject action.
                if (signView != null && signView.getDrawPathSize() == 0) {
                    showRepairAgainDialog();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void showRepairAgainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.need_repair_again);
        String message = getString(R.string.repair_confirm_dialog_message);
        builder.setMessage(message);
        // RepairAgainClickListener handles OK; Cancel has no listener and only closes the dialog.
        builder.setPositiveButton(R.string.common_ok, new RepairAgainClickListener(this));
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.show();
    }

    private void showRejectReasonDialog() {
        RepossessionRepository repossessionRepository = RepossessionRepository.getInstance();
        ProjectTeamManager teamManager = ProjectTeamManager.getInstance();
        CheckTask checkTask = TaskInfo.getInstance().getCheckTask();
        // Refusal causes are read for the team returned by getTeamOrParent for the current check
        // task's team.
        long teamId = teamManager.getTeamOrParent(checkTask.getTeam_id()).getId();
        List<TeamSetting> refusedAcceptCauses = repossessionRepository.listRefusedAcceptCauses(teamId);
        // A null list and an empty list both show a toast instead of the dialog.
        if (refusedAcceptCauses == null || refusedAcceptCauses.isEmpty()) {
            ToastUtils.show(SignActivity.this, getString(R.string.setting_of_reject_receive_house_reason_not_exist));
        } else {
            ReasonDialogFragment reasonDialogFragment = new ReasonDialogFragment(refusedAcceptCauses, new RejectReasonListener(this));
            reasonDialogFragment.show(getSupportFragmentManager(), ReasonDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Three outcomes: a stored image is shown, so exit with result 0; strokes exist, so save and
     * finish; the pad is empty, so toast and stay.
     */
    final void saveSign() {
        //如果已经存在将直接退出
        if (signImageView.getVisibility() == View.VISIBLE) {
            setResult(0);
            finish();
        } else if (signView.getDrawPathSize() != 0) {
            File signDirectory = new File(AppConstants.USER_SIGN_DIR);
            if (!signDirectory.exists()) {
                // mkdirs also creates any missing parent folders.
                signDirectory.mkdirs();
            }
            Random random = new Random();
            // nextInt(1000) gives 0..999, so the suffix is 9000..9999, always four digits; e.g.
            // 417 becomes 9417.
            int randomNum = (random.nextInt(1000) + 9000);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String date = dateFormat.format(TimeCalibration.getCalibratedTime());
            // The name is the 14-digit yyyyMMddHHmmss time plus that suffix, with no extension;
            // two saves in the same second differ only by the suffix.
            signImagePath = AppConstants.USER_SIGN_DIR + date + randomNum;

            Bitmap signBitmap = BitmapUtils.createFromView(signView);
            BitmapUtils.saveToFile(signBitmap, signImagePath);
            // The bitmap is recycled right after writing; the MD5 below is read from the saved
            // file, so the write must come first.
            BitmapUtils.recycle(signBitmap);

            File signImageFile = new File(signImagePath);
            String signFileName = signImageFile.getName();
            String md5SignFileName = FileUtils.getFileMd5(signImageFile);
            FileResource fileResource = new FileResource();
            fileResource.setDisk_path(signImagePath);
            fileResource.setFile_md5(md5SignFileName);
            fileResource.setFile_name(signFileName);
            fileResource.setProject_id(TaskInfo.getInstance().getProjectId());
            fileResource.setUrl(null);
            FileResourceManager.getInstance().saveResource(fileResource);

            // Sets the result code before finish so the caller receives it.
            updateSignResult(md5SignFileName);

            ToastUtils.showRes(SignActivity.this, R.string.sign_succeed);
            finish();
        } else {
            ToastUtils.showRes(SignActivity.this, R.string.sign_should_not_be_empty);
        }
    }

    /**
     * Stores the MD5 in the field matching signType, persists through the matching repository call
     * and sets result 13, 15 or 16; the owner type also sets sign_status 1 and the repair type
     * sets repair_status 2.
     */
    private void updateSignResult(String fileMd5) {
        switch (signType) {
            case 0:
                //保存业主签名
                repossessionInfo.setSign_md5_list(fileMd5);
                repossessionInfo.setSign_status(1);
                RepossessionRepository.getInstance().recordSign(repossessionInfo);
                setResult(13);
                break;
            case 1:
                //陪同人员签名
                repossessionInfo.setAccompany_sign_md5_list(fileMd5);
                RepossessionRepository.getInstance().recordAccompanySign(repossessionInfo);
                setResult(15);
                break;
            case 2:
                //业主维修确认签名
                repossessionInfo.setRepair_sign_md5_list(fileMd5);
                repossessionInfo.setRepair_status(2);
                RepossessionRepository.getInstance().recordRepair(repossessionInfo);
                setResult(16);
                break;
        }
    }

    private void confirmExit() {
        // Asks only when the pad is visible and has strokes; OK leaves with result 0 without
        // saving, Cancel stays on the screen.
        if (signView.getVisibility() == View.VISIBLE && signView.getDrawPathSize() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.hint);
            String message = getString(R.string.confirm_save_sign);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.common_ok, new ExitSignClickListener(this));
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.show();
        } else {
            setResult(0);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }
}
