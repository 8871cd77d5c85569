/*
 * Shows and edits the handover report for the currently selected area of a check task. onCreate
 * runs loadData on a background thread, which finds or creates the stored RepossessionInfo,
 * decides whether the report is locked and queries the area's issues. initViews then runs on the
 * main thread and binds that record to the screen. Each user change is written straight back
 * through RepossessionRepository, while results from MeterActivity and SignActivity come back
 * through onActivityResult as a reloaded meter list or new sign labels. The record, the meter
 * list, the issue list and the issue count are shared state that initViews and every click handler
 * expect loadData to have filled first.
 */
package cn.nordalix.buildingqm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.TaskInfo;
import cn.nordalix.buildingqm.biz.data.AreaTreeCache;
import cn.nordalix.buildingqm.biz.data.IssueManager;
import cn.nordalix.buildingqm.biz.data.ReportDataManager;
import cn.nordalix.buildingqm.biz.data.RepossessionRepository;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.RepossessionInfo;
import cn.nordalix.buildingqm.db.model.RepossessionMeterRecord;
import cn.nordalix.buildingqm.domain.dto.CheckItemFilter;
import cn.nordalix.buildingqm.ui.adapter.RepossessionMeterRecordAdapter;
import cn.nordalix.buildingqm.ui.statistics.EntrustKeyCountListener;
import cn.nordalix.buildingqm.ui.statistics.EntrustKeyDialogFragment;
import cn.nordalix.buildingqm.widget.IssueColorLayout;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.framework.util.FastClickUtils;
import cn.nordalix.framework.util.LoadingDialog;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.framework.widget.NoScrollListView;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.ui.activity.base.TitleActivity;
import cn.nordalix.inspectionframework.ui.base.DatePickerDialogFragment;
import cn.nordalix.inspectionframework.ui.base.LongCallback;
import cn.nordalix.inspectionframework.utils.TimeCalibration;
import cn.nordalix.inspectionframework.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InspectionReportActivity extends TitleActivity implements EntrustKeyCountListener {
    /**
     * Set in onCreate; the listeners use it to start MeterActivity and to read strings.
     */
    Context context;
    CheckBox homeownerHadReceiveHouseCheckBox;
    TextView homeownerHopeReceiveTimeView;
    RepossessionInfo repossessionInfo;
    /**
     * Rows shown by the meter list. refreshMeterRecords rebuilds it and the item listener reads it
     * by click position, so both must see the same order as the adapter.
     */
    List<RepossessionMeterRecord> meterRecords = new ArrayList();
    // false once the report is locked for editing
    private boolean reportEditable = true;
    private TextView areaInfoView;
    private TextView issueTotalCountView;
    private IssueColorLayout issueColorLayout;
    private TextView addThreeMeterView;
    private NoScrollListView meterRecordListView;
    private RepossessionMeterRecordAdapter meterRecordAdapter;
    private LinearLayout homeownerHadReceiveKeyLayout;
    private CheckBox homeownerHadReceiveKeyCheckBox;
    private LinearLayout homeownerEntrustKeyCountLayout;
    private TextView homeownerEntrustKeyCountView;
    private LinearLayout homeownerHopeReceiveTimeLayout;
    private ClearableEditText commentEditText;
    private LinearLayout homeownerHadReceiveHouseLayout;
    private LinearLayout homeownerSignLayout;
    TextView homeownerSignView;
    private LinearLayout accompanyingInspectorSignLayout;
    private TextView accompanyingInspectorSignView;
    private LinearLayout repairConfirmSignLayout;
    private TextView repairConfirmSignView;
    private ViewGroup repairFollowLayout;
    /**
     * Issues of the current area, filled by loadData and read by updateIssueCount.
     */
    private List<CheckTaskIssue> issues;
    /**
     * Number of issues whose status is not 0; updateRepairFollowVisibility shows the repair
     * section only when this is above zero.
     */
    private int issueCount;
    private CheckItemFilter issueFilter = new CheckItemFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_inspection_report);
        setToolbarTitleRes(R.string.inspection_report);
        // loadData does the database work off the main thread, and onPostExecute runs initViews on
        // the main thread only after it, because initViews reads the record and issues that
        // loadData sets; the loading dialog covers the gap.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return loadInBackground((Void[]) params);
            }

            @Override
            protected void onPostExecute(Object obj) {
                onLoaded((Void) obj);
            }

            @Override
            protected void onPreExecute() {
                LoadingDialog.getInstance().show(InspectionReportActivity.this);
                super.onPreExecute();
            }

            protected Void loadInBackground(Void... params) {
                InspectionReportActivity.this.loadData();
                return null;
            }

            protected void onLoaded(Void v) {
                InspectionReportActivity.this.initViews();
                LoadingDialog.getInstance().dismiss();
            }
        }.execute(new Void[0]);
    }

    final void loadData() {
        // Task, area and project all come from the shared TaskInfo, so the report is keyed by
        // task, current area node and project.
        Long taskId = TaskInfo.getInstance().getCheckTaskId();
        Area area = (Area) TaskInfo.getInstance().getCurrentAreaNode().getData();
        Long projectId = TaskInfo.getInstance().getProjectId();
        this.repossessionInfo = RepossessionRepository.getInstance().findRepossessionInfo(taskId, area.getId(), projectId);
        // With no stored record, a new one is built with an id taken from the current time, every
        // progress field cleared, deleted set to 0 and upload flag set to 1. It is saved at once
        // so later calls update the same row, and reportEditable keeps its default of true.
        if (this.repossessionInfo == null) {
            this.repossessionInfo = new RepossessionInfo();
            this.repossessionInfo.setId(Long.valueOf(System.currentTimeMillis()));
            this.repossessionInfo.setProject_id(projectId);
            this.repossessionInfo.setTask_id(taskId);
            this.repossessionInfo.setArea_id(area.getId());
            // Appends the area id and a slash to the area path, e.g. path "/1/5/" and id 9 give
            // "/1/5/9/".
            this.repossessionInfo.setArea_path_and_id(area.getPath() + area.getId() + "/");
            this.repossessionInfo.setStatus(null);
            this.repossessionInfo.setHas_take_key(false);
            this.repossessionInfo.setTrust_key_count(null);
            this.repossessionInfo.setKey_client_update_at(null);
            this.repossessionInfo.setSign_status(null);
            this.repossessionInfo.setSign_md5_list(null);
            this.repossessionInfo.setSign_client_update_at(null);
            this.repossessionInfo.setAccompany_sign_md5_list(null);
            this.repossessionInfo.setAccompany_sign_client_update_at(null);
            this.repossessionInfo.setRepair_status(null);
            this.repossessionInfo.setRepair_sign_md5_list(null);
            this.repossessionInfo.setRepair_client_update_at(null);
            this.repossessionInfo.setRemark(null);
            this.repossessionInfo.setUpdated(TimeCalibration.getCalibratedTime());
            this.repossessionInfo.setDeleted(0L);
            this.repossessionInfo.setUpload_flag(1);
            RepossessionRepository.getInstance().saveRepossessionInfo(this.repossessionInfo);
        } else {
            // An existing record is locked only when its upload flag is 1 and its id is among the
            // task's report data ids of type 3; any other flag, or an id not in that list, leaves
            // it editable.
            List<Long> reportIdList = ReportDataManager.getInstance().getDataIdsByType(taskId, 3);
            if (this.repossessionInfo.getUpload_flag() != 1 || !reportIdList.contains(this.repossessionInfo.getId())) {
                this.reportEditable = true;
            } else {
                this.reportEditable = false;
            }
        }
        // The filter is set from the check task id and the current area ids before the query runs.
        this.issueFilter.setPosition(TaskInfo.getInstance().getCheckTaskId());
        this.issueFilter.setUserIds(TaskInfo.getInstance().getCurrentAreaIds(true));
        this.issues = IssueManager.getInstance().queryIssues(this.issueFilter);
    }

    final void initViews() {
        this.areaInfoView = (TextView) findViewById(R.id.tv_area_info);
        // The room label uses the last selected tree node, while loadData keyed the record on the
        // current area node.
        this.areaInfoView.setText(getString(R.string.room_num, new Object[]{AreaTreeCache.getInstance().getAreaPath((Area) TaskInfo.getInstance().getLastSelectedNode().getData())}));
        this.issueTotalCountView = (TextView) findViewById(R.id.tv_issue_total_count);
        this.issueColorLayout = (IssueColorLayout) findViewById(R.id.icl_issue_color);
        // updateIssueCount runs here, before the other views are found, because it sets
        // issueCount, which updateRepairFollowVisibility needs further down.
        this.issueColorLayout.rebuildView();
        updateIssueCount();
        this.addThreeMeterView = (TextView) findViewById(R.id.tv_add_three_meter);
        this.meterRecordListView = (NoScrollListView) findViewById(R.id.nslv_three_meter_record);
        this.homeownerHadReceiveKeyLayout = (LinearLayout) findViewById(R.id.ll_homeowner_had_receive_key);
        this.homeownerHadReceiveKeyCheckBox = (CheckBox) findViewById(R.id.cb_homeowner_had_receive_key);
        this.homeownerEntrustKeyCountLayout = (LinearLayout) findViewById(R.id.ll_homeowner_entrust_key_count);
        this.homeownerEntrustKeyCountView = (TextView) findViewById(R.id.tv_homeowner_entrust_key_count);
        this.homeownerHopeReceiveTimeLayout = (LinearLayout) findViewById(R.id.ll_homeowner_hope_receive_house_time);
        this.homeownerHopeReceiveTimeView = (TextView) findViewById(R.id.tv_homeowner_hope_receive_house_time);
        this.commentEditText = (ClearableEditText) findViewById(R.id.cet_comment);
        this.homeownerHadReceiveHouseLayout = (LinearLayout) findViewById(R.id.ll_homeowner_had_receive_house);
        this.homeownerHadReceiveHouseCheckBox = (CheckBox) findViewById(R.id.cb_homeowner_had_receive_house);
        this.homeownerSignLayout = (LinearLayout) findViewById(R.id.ll_homeowner_sign);
        this.homeownerSignView = (TextView) findViewById(R.id.tv_homeowner_sign);
        this.accompanyingInspectorSignLayout = (LinearLayout) findViewById(R.id.ll_accompanying_inspector_sign);
        this.accompanyingInspectorSignView = (TextView) findViewById(R.id.tv_accompanying_inspector_sign);
        this.repairConfirmSignLayout = (LinearLayout) findViewById(R.id.ll_homeowner_repair_confirm_sign);
        this.repairConfirmSignView = (TextView) findViewById(R.id.tv_homeowner_repair_confirm_sign);
        this.repairFollowLayout = (ViewGroup) findViewById(R.id.layout_repair_follow);
        this.addThreeMeterView.setOnClickListener(this);
        this.homeownerHadReceiveKeyLayout.setOnClickListener(this);
        this.homeownerEntrustKeyCountLayout.setOnClickListener(this);
        this.homeownerHopeReceiveTimeLayout.setOnClickListener(this);
        this.homeownerSignLayout.setOnClickListener(this);
        this.accompanyingInspectorSignLayout.setOnClickListener(this);
        this.repairConfirmSignLayout.setOnClickListener(this);
        this.homeownerHadReceiveHouseLayout.setOnClickListener(this);
        this.meterRecordAdapter = new RepossessionMeterRecordAdapter(this, null);
        this.meterRecordListView.setAdapter(this.meterRecordAdapter);
        // Rows with no id are the placeholders made by refreshMeterRecords, so they pass their
        // meter type for a new entry, while saved rows pass their id. Both use request code 13,
        // which onActivityResult answers by reloading the list.
        this.meterRecordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                RepossessionMeterRecord record = InspectionReportActivity.this.meterRecords.get(i);
                if (record.getId() == null) {
                    intent = new Intent(InspectionReportActivity.this.context, MeterActivity.class);
                    intent.putExtra("METER_RECORD_TYPE", record.getMeter_type());
                } else {
                    intent = new Intent(InspectionReportActivity.this.context, MeterActivity.class);
                    intent.putExtra("METER_RECORD_ID", record.getId());
                }
                intent.putExtra("REPOSSESSION_ID", InspectionReportActivity.this.repossessionInfo.getId());
                InspectionReportActivity.this.startActivityForResult(intent, 13);
            }
        });
        refreshMeterRecords();
        // The entrusted key count is shown only when the key is marked as taken and a count is
        // stored.
        if (this.repossessionInfo.getHas_take_key() != null) {
            this.homeownerHadReceiveKeyCheckBox.setChecked(this.repossessionInfo.getHas_take_key().booleanValue());
            if (this.repossessionInfo.getHas_take_key().booleanValue() && this.repossessionInfo.getTrust_key_count() != null) {
                this.homeownerEntrustKeyCountView.setText(this.repossessionInfo.getTrust_key_count() + "");
            }
        }
        // A stored expect date of 0 is treated like no date, matching the 0 that the date picker
        // stores when the date is cleared.
        if (!(this.repossessionInfo.getExpect_date() == null || this.repossessionInfo.getExpect_date().longValue() == 0)) {
            this.homeownerHopeReceiveTimeView.setText(DateUtils.formatDate(this.repossessionInfo.getExpect_date().longValue()));
        }
        if (!TextUtils.isEmpty(this.repossessionInfo.getRemark())) {
            this.commentEditText.setText(this.repossessionInfo.getRemark());
        }
        // Status 2 checks the house-received box and any other non-null status unchecks it; null
        // leaves the layout's default.
        if (this.repossessionInfo.getStatus() != null) {
            if (this.repossessionInfo.getStatus().intValue() == 2) {
                this.homeownerHadReceiveHouseCheckBox.setChecked(true);
            } else {
                this.homeownerHadReceiveHouseCheckBox.setChecked(false);
            }
        }
        if (!TextUtils.isEmpty(this.repossessionInfo.getSign_md5_list())) {
            this.homeownerSignView.setText(R.string.already_sign);
        }
        // Checked after the signature list, so a sign status of 2 replaces "already signed" with
        // the rejection text and its sign comment.
        if (this.repossessionInfo.getSign_status() != null && this.repossessionInfo.getSign_status().intValue() == 2) {
            this.homeownerSignView.setText(getString(R.string.reject_receive_house) + "(" + this.repossessionInfo.getSign_comment() + ")");
        }
        if (!TextUtils.isEmpty(this.repossessionInfo.getAccompany_sign_md5_list())) {
            this.accompanyingInspectorSignView.setText(R.string.already_sign);
        }
        if (!TextUtils.isEmpty(this.repossessionInfo.getRepair_sign_md5_list())) {
            this.repairConfirmSignView.setText(R.string.already_sign);
        }
        // A repair status of 1 overrides the repair sign label set just above.
        if (this.repossessionInfo.getRepair_status() != null && this.repossessionInfo.getRepair_status().intValue() == 1) {
            this.repairConfirmSignView.setText(R.string.need_repair_again);
        }
        // Needs issueCount plus the house box and homeowner sign label set above, so it comes
        // after them.
        updateRepairFollowVisibility();
        // A locked report keeps its values on screen but drops the item listener and makes every
        // input row unclickable, so no click handler can change the record.
        if (!this.reportEditable) {
            ToastUtils.showToast(this, this.context.getString(R.string.lock_report_warm));
            this.meterRecordListView.setOnItemClickListener(null);
            this.addThreeMeterView.setClickable(false);
            this.homeownerHadReceiveKeyLayout.setClickable(false);
            this.homeownerEntrustKeyCountLayout.setClickable(false);
            this.homeownerHopeReceiveTimeLayout.setClickable(false);
            this.commentEditText.setEnabled(false);
            this.homeownerHadReceiveHouseLayout.setClickable(false);
            this.homeownerSignLayout.setClickable(false);
            this.accompanyingInspectorSignLayout.setClickable(false);
            this.repairConfirmSignLayout.setClickable(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Either may still be null if the activity pauses before the background load and initViews
        // have finished.
        if (this.repossessionInfo == null || this.commentEditText == null) {
            return;
        }
        String remark1 = this.repossessionInfo.getRemark();
        String text = this.commentEditText.getText().toString();
        // The remark is saved when none was stored and the text is non-blank, or when the stored
        // remark differs from the text. For example, stored "ok" with text "" saves an empty
        // remark, while stored null with text "  " saves nothing.
        if ((remark1 == null && !TextUtils.isEmpty(text.trim())) || (remark1 != null && !remark1.equals(text))) {
            this.repossessionInfo.setRemark(text);
            RepossessionRepository.getInstance().recordRemark(this.repossessionInfo);
        }
    }

    private void refreshMeterRecords() {
        // Always true after loadData, which loads or creates a record with an id.
        if (this.repossessionInfo.getId() != null) {
            this.meterRecords.clear();
            // The list is rebuilt from the repository each time, so changes made in MeterActivity
            // appear when onActivityResult calls this.
            this.meterRecords.addAll(RepossessionRepository.getInstance().queryMeterRecordsByRepossessionId(this.repossessionInfo.getId()));
            Iterator<RepossessionMeterRecord> it = this.meterRecords.iterator();
            int type3Count = 0;
            int type2Count = 0;
            int type1Count = 0;
            // Counts saved records of meter types 1, 2 and 3; a record of any other type is listed
            // but not counted.
            while (it.hasNext()) {
                switch (it.next().getMeter_type()) {
                    case 1:
                        type1Count++;
                        continue;
                    case 2:
                        type2Count++;
                        continue;
                    case 3:
                        type3Count++;
                        break;
                }
            }
            // add a placeholder row for every meter type without a record
            if (type1Count == 0) {
                // The placeholder has no id, which is how the item listener tells it apart from a
                // saved record. For example, saved records of types 1 and 3 only leave one type-2
                // placeholder appended at the end.
                RepossessionMeterRecord record = new RepossessionMeterRecord();
                record.setMeter_type(1);
                record.setContent(getString(R.string.no_input));
                this.meterRecords.add(record);
            }
            if (type2Count == 0) {
                RepossessionMeterRecord record = new RepossessionMeterRecord();
                record.setMeter_type(2);
                record.setContent(getString(R.string.no_input));
                this.meterRecords.add(record);
            }
            if (type3Count == 0) {
                RepossessionMeterRecord record = new RepossessionMeterRecord();
                record.setMeter_type(3);
                record.setContent(getString(R.string.no_input));
                this.meterRecords.add(record);
            }
            this.meterRecordAdapter.setItems(this.meterRecords);
        }
    }

    private void updateIssueCount() {
        // Tallies issues per status, then counts all issues except those with status 0. For
        // example, 5 issues with 2 at status 0 give an issueCount of 3.
        SparseIntArray statusNumMap = new SparseIntArray();
        for (CheckTaskIssue issue : this.issues) {
            int key = issue.getStatus();
            statusNumMap.put(key, statusNumMap.get(key, 0) + 1);
        }
        this.issueCount = this.issues.size() - statusNumMap.get(0, 0);
        // With no counted issues, the colour bar is neither filled nor made visible, and
        // issueCount stays 0, which keeps the repair section hidden.
        if (this.issueCount == 0) {
            this.issueTotalCountView.setText(getString(R.string.no_issue));
            return;
        }
        this.issueTotalCountView.setText(getString(R.string.issue_count, new Object[]{this.issueCount + ""}));
        this.issueColorLayout.setIssueNumber(this.issues);
        this.issueColorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // FastClickUtils drops rapid repeat clicks before any handler runs.
        if (!FastClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.ll_homeowner_had_receive_key:
                    // The key-taken box can be toggled only while no positive entrusted key count
                    // is stored. performClick flips the box, and its new state is saved with
                    // markKeyTaken.
                    if (this.repossessionInfo.getTrust_key_count() == null || this.repossessionInfo.getTrust_key_count().intValue() <= 0) {
                        this.homeownerHadReceiveKeyCheckBox.performClick();
                        this.repossessionInfo.setHas_take_key(Boolean.valueOf(this.homeownerHadReceiveKeyCheckBox.isChecked()));
                        RepossessionRepository.getInstance().markKeyTaken(this.repossessionInfo);
                        return;
                    }
                    ToastUtils.showToast(this, getString(R.string.already_entrust_key));
                    return;
                case R.id.ll_homeowner_had_receive_house:
                    // The box toggles directly when it is already checked, or when the stored sign
                    // status is not 2. Status 2 is stored for checked and 1 for unchecked.
                    if (this.homeownerHadReceiveHouseCheckBox.isChecked() || this.repossessionInfo.getSign_status() == null || this.repossessionInfo.getSign_status().intValue() != 2) {
                        this.homeownerHadReceiveHouseCheckBox.performClick();
                        int status = this.homeownerHadReceiveHouseCheckBox.isChecked() ? 2 : 1;
                        this.repossessionInfo.setStatus(Integer.valueOf(status));
                        RepossessionRepository.getInstance().recordStatusChange(this.repossessionInfo);
                    } else {
                        // Checking the box after a sign status of 2 needs confirmation. On OK the
                        // box is checked and the status saved, then the sign status and signature
                        // list are reset and saved with recordSign, so the homeowner sign label
                        // asks for a new signature.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle((int) R.string.hint);
                        builder.setMessage(getString(R.string.had_reject_house_hint_dialog_message));
                        builder.setPositiveButton((int) R.string.common_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                InspectionReportActivity.this.homeownerHadReceiveHouseCheckBox.performClick();
                                int status = InspectionReportActivity.this.homeownerHadReceiveHouseCheckBox.isChecked() ? 2 : 1;
                                InspectionReportActivity.this.repossessionInfo.setStatus(Integer.valueOf(status));
                                RepossessionRepository.getInstance().recordStatusChange(InspectionReportActivity.this.repossessionInfo);
                                // accepting the house clears the earlier rejection signature
                                InspectionReportActivity.this.repossessionInfo.setSign_status(0);
                                InspectionReportActivity.this.repossessionInfo.setSign_md5_list("");
                                RepossessionRepository.getInstance().recordSign(InspectionReportActivity.this.repossessionInfo);
                                InspectionReportActivity.this.homeownerSignView.setText(R.string.please_sign);
                            }
                        });
                        builder.setNegativeButton((int) R.string.common_cancel, (DialogInterface.OnClickListener) null);
                        builder.show();
                    }
                    // Re-evaluates the repair section from the house box and the homeowner sign
                    // label.
                    updateRepairFollowVisibility();
                    return;
                case R.id.ll_homeowner_entrust_key_count:
                    // The count dialog opens only when the key-taken box is checked, seeded with
                    // the stored count or 0. The activity implements EntrustKeyCountListener,
                    // whose onEntrustKeyCountChanged stores a new count.
                    if (this.homeownerHadReceiveKeyCheckBox.isChecked()) {
                        EntrustKeyDialogFragment.newInstance(this.repossessionInfo.getTrust_key_count() != null ? this.repossessionInfo.getTrust_key_count().intValue() : 0).show(getSupportFragmentManager(), EntrustKeyDialogFragment.class.getSimpleName());
                        return;
                    } else {
                        ToastUtils.showToast(this, getString(R.string.please_receive_key_first));
                        return;
                    }
                case R.id.ll_homeowner_hope_receive_house_time:
                    // The picker starts at the stored date, or at 0 when none is stored.
                    long expectDate = this.repossessionInfo.getExpect_date() == null ? 0 : this.repossessionInfo.getExpect_date().longValue();
                    new DatePickerDialogFragment(expectDate, new LongCallback() {
                        @Override
                        public void onTimestamp(long timestamp) {
                            // A 0 timestamp resets the label and stores 0. Any other value is cut
                            // to the start of its day with DateUtils.getDayStart before it is
                            // shown and stored through recordRemark.
                            if (timestamp == 0) {
                                InspectionReportActivity.this.homeownerHopeReceiveTimeView.setText(InspectionReportActivity.this.getResources().getString(R.string.please_select));
                            } else {
                                timestamp = DateUtils.getDayStart(timestamp);
                                InspectionReportActivity.this.homeownerHopeReceiveTimeView.setText(DateUtils.formatDate(timestamp));
                            }
                            InspectionReportActivity.this.repossessionInfo.setExpect_date(Long.valueOf(timestamp));
                            RepossessionRepository.getInstance().recordRemark(InspectionReportActivity.this.repossessionInfo);
                        }
                    }).show(getSupportFragmentManager().beginTransaction(), "SelectDateDialogFragment");
                    return;
                // Sign types passed to SignActivity: 2 for the repair confirmation, 0 for the
                // homeowner and 1 for the accompanying inspector.
                case R.id.ll_homeowner_repair_confirm_sign:
                    startSign(2);
                    return;
                case R.id.ll_homeowner_sign:
                    startSign(0);
                    return;
                case R.id.ll_accompanying_inspector_sign:
                    startSign(1);
                    return;
                case R.id.tv_add_three_meter:
                    // Adding a meter record is refused when the repository reports the record as
                    // not active. Otherwise MeterActivity gets only the record id, with request
                    // code 13.
                    if (!RepossessionRepository.getInstance().isActive(this.repossessionInfo)) {
                        ToastUtils.showToast(this, getString(R.string.can_not_add_meter_after_receive_house));
                        return;
                    }
                    Intent intent = new Intent(this, MeterActivity.class);
                    intent.putExtra("REPOSSESSION_ID", this.repossessionInfo.getId());
                    startActivityForResult(intent, 13);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Every signature goes through request code 10 with the record id, so onActivityResult can
     * tell sign results from meter results, which use request 13.
     */
    private void startSign(int signType) {
        Intent signIntent = new Intent(this, SignActivity.class);
        signIntent.putExtra("sign_type", signType);
        signIntent.putExtra("REPOSSESSION_ID", this.repossessionInfo.getId());
        startActivityForResult(signIntent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Meter results 10, 11 and 12 all reload the meter list; any other result code, such as a
        // cancel, leaves it as it is.
        if (requestCode == 13) {
            switch (resultCode) {
                case 10:
                case 11:
                case 12:
                    refreshMeterRecords();
                    return;
                default:
                    return;
            }
        } else if (requestCode == 10) {
            // Each sign result updates only its matching label. Results 13 and 14 also re-check
            // the repair section, because it depends on the homeowner sign label.
            switch (resultCode) {
                case 13:
                    this.homeownerSignView.setText(R.string.already_sign);
                    updateRepairFollowVisibility();
                    return;
                case 14:
                    // Result 14 reloads the whole record from the repository, so the sign comment
                    // shown and every later edit use the stored copy instead of the one in memory.
                    this.repossessionInfo = RepossessionRepository.getInstance().findRepossessionInfo(TaskInfo.getInstance().getCheckTaskId(), ((Area) TaskInfo.getInstance().getCurrentAreaNode().getData()).getId(), TaskInfo.getInstance().getProjectId());
                    this.homeownerSignView.setText(getString(R.string.reject_receive_house) + "(" + this.repossessionInfo.getSign_comment() + ")");
                    updateRepairFollowVisibility();
                    return;
                case 15:
                    this.accompanyingInspectorSignView.setText(R.string.already_sign);
                    return;
                case 16:
                    this.repairConfirmSignView.setText(R.string.already_sign);
                    return;
                case 17:
                    this.repairConfirmSignView.setText(R.string.need_repair_again);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onEntrustKeyCountChanged(int count) {
        this.homeownerEntrustKeyCountView.setText(count + "");
        if (this.repossessionInfo.getTrust_key_count() == null || this.repossessionInfo.getTrust_key_count().intValue() != count) {
            this.repossessionInfo.setTrust_key_count(Integer.valueOf(count));
            RepossessionRepository.getInstance().markKeyTaken(this.repossessionInfo);
        }
    }

    private void updateRepairFollowVisibility() {
        // The repair section shows only when at least one issue is counted and either the
        // house-received box is checked or the homeowner sign label equals the already-signed
        // text. The rejection text does not count as signed.
        if ((this.homeownerHadReceiveHouseCheckBox.isChecked() || this.homeownerSignView.getText().toString().equals(getString(R.string.already_sign))) && this.issueCount > 0) {
            this.repairFollowLayout.setVisibility(View.VISIBLE);
        } else {
            this.repairFollowLayout.setVisibility(View.GONE);
        }
    }
}
