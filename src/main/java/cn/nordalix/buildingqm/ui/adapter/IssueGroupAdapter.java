/*
 * Builds an expandable list of inspection issues grouped under date headers, and renders each
 * issue row with its area, check item, state, photos and sync markers. setData splits the issue
 * list into parallel groupDates and childIssues lists. In mode 0 it groups by the calendar day of
 * a chosen timestamp, and in mode 1 by deadline buckets; it then rebuilds checkedStates with one
 * false flag per issue. The list view pulls headers through getGroupView, which takes its title
 * from formatGroupTitle, and pulls rows through getChildView. In check mode, row checkboxes write
 * into checkedStates, and getCheckedIssueIds reads it back against childIssues, so the three lists
 * must stay index-aligned between setData calls.
 */
package cn.nordalix.buildingqm.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.nordalix.buildingqm.biz.data.AreaTreeCache;
import cn.nordalix.buildingqm.biz.data.CheckItemManager;
import cn.nordalix.buildingqm.biz.data.IssueManager;
import cn.nordalix.buildingqm.db.model.Area;
import cn.nordalix.buildingqm.db.model.CheckTaskIssue;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueDao;
import cn.nordalix.buildingqm.db.model.CheckTaskIssueLog;
import cn.nordalix.buildingqm.domain.dto.IssueSelection;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.framework.widget.NoScrollNoTouchGridView;
import cn.nordalix.houseqm.R;
import cn.nordalix.inspectionframework.utils.TimeCalibration;
import cn.nordalix.inspectionframework.widget.BaseIssueStateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IssueGroupAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Static, so the mode set by the most recent setData on any instance is the one every
     * instance's formatGroupTitle reads; 0 groups by day, 1 by deadline bucket.
     */
    private static int groupMode;
    /**
     * One header date per group. In mode 1, Date(1) marks the overdue group and Date(0) the
     * no-deadline group, and formatGroupTitle turns these markers back into titles.
     */
    private List<Date> groupDates = new ArrayList<>();
    private List<List<CheckTaskIssue>> childIssues = new ArrayList<>();
    /**
     * Parallel to childIssues, with one flag per issue; it is null after clearChecked, and every
     * reader checks for that.
     */
    List<List<Boolean>> checkedStates;
    /**
     * Ids that get a warning icon when their issue is also not flagged as synced.
     */
    private List<Long> unsyncedIssueIds = new ArrayList<>();
    private boolean checkMode = false;
    /**
     * Shared by every group header, which appends it before and after the date title.
     */
    private Spannable divider = new SpannableString("   ────   ");
    /**
     * When false, headers hide both their title and their indicator.
     */
    private boolean showItems = true;
    /**
     * Chooses the full area path over the single area name on rows.
     */
    private boolean showFullArea = false;


    public IssueGroupAdapter(Context context) {
        this.context = context;
        initDivider();
    }

    /**
     * Colors the whole divider text; getGroupView sets the same span again on each bind.
     */
    private void initDivider() {
        this.divider.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_divider)),
                0, divider.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Rebuilds all groups from a selection: position selects the group mode, enabled toggles
     * header visibility, loaded toggles full area paths, and the filter picks which timestamp
     * groups issues in mode 0. Grouping only merges consecutive issues that share a day, so the
     * list must already be ordered by that date to get one header per day. A null or empty list,
     * or a mode other than 0 or 1, leaves no groups.
     */
    public void setData(IssueSelection sel) {
        List<CheckTaskIssue> issues = sel.getIssues();
        showFullArea = sel.isLoaded();
        org.greenrobot.greendao.Property filter = sel.getFilter();
        groupMode = sel.getPosition();
        this.showItems = sel.isEnabled();

        groupDates = new ArrayList<>();
        childIssues = new ArrayList<>();
        if (issues != null && !issues.isEmpty()) {
            // Each issue's day is compared with this running date. Starting at now means a first
            // issue dated today takes the same-day branch, where the empty-groups check still
            // gives it a header.
            Date indexDate = new Date(TimeCalibration.getCalibratedTime());
            List<CheckTaskIssue> tmpIssues = new ArrayList<>();
            if (groupMode == 0) {
                for (CheckTaskIssue issue : issues) {
                    Date itemDate;
                    // Filter properties are matched by ordinal against the DAO columns; no filter,
                    // or any other column, falls back to the updated time.
                    if (filter == null) {
                        itemDate = new Date(issue.getUpdated());
                    } else if (filter.ordinal == CheckTaskIssueDao.Properties.Client_create_at.ordinal) {
                        itemDate = new Date(issue.getClient_create_at());
                    } else if (filter.ordinal == CheckTaskIssueDao.Properties.Plan_end_on.ordinal) {
                        itemDate = new Date(issue.getPlan_end_on());
                    } else {
                        itemDate = new Date(issue.getUpdated());
                    }
                    // Example: issues dated today, today and yesterday give groupDates [today,
                    // yesterday] and childIssues [[first, second], [third]]; a new day closes the
                    // running list and opens the next one.
                    if (DateUtils.isSameDay(indexDate, itemDate)) {
                        if (groupDates.isEmpty()) {
                            groupDates.add(itemDate);
                            tmpIssues.add(issue);
                        } else {
                            tmpIssues.add(issue);
                        }
                    } else {
                        indexDate = itemDate;
                        groupDates.add(indexDate);
                        // Skipped when the first issue is not today, since nothing has been
                        // collected yet, which keeps groupDates and childIssues the same length.
                        if (!tmpIssues.isEmpty()) {
                            childIssues.add(tmpIssues);
                        }
                        tmpIssues = new ArrayList<>();
                        tmpIssues.add(issue); // next date issues
                    }
                }
                // Closes the final run, which holds at least one issue because the loop ran at
                // least once.
                childIssues.add(tmpIssues); // last day issues
            } else if (groupMode == 1) {
                // Bounds for the fixed buckets: a plan end at or below todayEnd
                // (DateUtils.getDayStart of now) is overdue, and one up to weekEnd
                // (DateUtils.getDayEnd of now plus one day) is recent.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(TimeCalibration.getCalibratedTime());
                calendar.add(Calendar.DATE, 1);
                long todayEnd = DateUtils.getDayStart(TimeCalibration.getCalibratedTime());
                long weekEnd = DateUtils.getDayEnd(calendar.getTimeInMillis());

                // The two fixed buckets are created first, at indexes 0 and 1, so the loop can
                // fill them by index; each is dropped later if it stays empty.
                groupDates.add(new Date(1)); // 1代表已超期
                childIssues.add(new ArrayList<CheckTaskIssue>());
                groupDates.add(new Date(todayEnd)); // 近期
                childIssues.add(new ArrayList<CheckTaskIssue>());
                List<CheckTaskIssue> noEndIssue = new ArrayList<>();
                for (CheckTaskIssue issue : issues) {
                    long planEndDate = issue.getPlan_end_on();
                    // A plan end of 0 means no deadline; such issues are gathered aside and
                    // appended as the last group.
                    if (planEndDate == 0) {
                        noEndIssue.add(issue);
                        continue;
                    } else if (planEndDate <= todayEnd) {
                        childIssues.get(0).add(issue);
                        continue;
                    } else if (planEndDate > todayEnd && planEndDate <= weekEnd) {
                        childIssues.get(1).add(issue);
                        continue;
                    }

                    // Later deadlines fall through to per-day groups, built as in mode 0;
                    // groupDates already holds the two buckets, so the empty-groups branch adds
                    // nothing here.
                    Date planEndDay = new Date(planEndDate);
                    if (DateUtils.isSameDay(indexDate, planEndDay)) {
                        if (groupDates.isEmpty()) {
                            groupDates.add(planEndDay);
                            tmpIssues.add(issue);
                        } else {
                            tmpIssues.add(issue);
                        }
                    } else {
                        indexDate = planEndDay;
                        groupDates.add(indexDate);
                        if (!tmpIssues.isEmpty()) {
                            childIssues.add(tmpIssues);
                        }
                        tmpIssues = new ArrayList<>();
                        tmpIssues.add(issue); // next date issues
                    }
                }
                // Guarded, unlike mode 0, because every issue may have gone into a bucket or the
                // no-deadline list.
                if (!tmpIssues.isEmpty()) {
                    childIssues.add(tmpIssues); // last day issues
                }
                // 近期
                if (childIssues.get(1).isEmpty()) {
                    // Index 1 is removed before index 0, because removing index 0 first would
                    // shift a per-day group into index 1 and the check would then test the wrong
                    // group.
                    groupDates.remove(1);
                    childIssues.remove(1);
                }
                // 已超期
                if (childIssues.get(0).isEmpty()) {
                    groupDates.remove(0);
                    childIssues.remove(0);
                }
                // 无期限
                if (!noEndIssue.isEmpty()) {
                    // Date(0) marks the no-deadline header. Example: plan ends a week ago,
                    // tomorrow, ten days out twice, and 0 give the headers overdue, recent, that
                    // day and no deadline, holding one, one, two and one issue.
                    groupDates.add(new Date(0));
                    childIssues.add(noEndIssue);
                }
            }
        }

        // 初始化选中状态
        checkedStates = new ArrayList<>();
        // One false flag per issue, so row checkboxes start unchecked and checked positions line
        // up with childIssues.
        for (int i = 0; i < childIssues.size(); i++) {
            List<CheckTaskIssue> issueList = childIssues.get(i);
            List<Boolean> checkedList = new ArrayList<>();
            for (int j = 0; j < issueList.size(); j++) {
                checkedList.add(false);
            }
            checkedStates.add(checkedList);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置全部选中 / 全部不选中
     */
    public void setAllChecked(boolean checked) {
        // After clearChecked no flags are changed, yet the rows are still refreshed.
        if (checkedStates != null) {
            for (int i = 0; i < checkedStates.size(); i++) {
                List<Boolean> checked_item_list = checkedStates.get(i);
                for (int j = 0; j < checked_item_list.size(); j++) {
                    checked_item_list.set(j, checked);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取所有选中且状态为1或2的问题ID
     */
    public List<Long> getCheckedIssueIds() {
        // Only status 1 or 2 counts, the same statuses whose rows show a checkbox, so a flag that
        // setAllChecked sets on any other row is ignored.
        List<Long> ids = new ArrayList<>();
        for (int i = 0; checkedStates != null && i < checkedStates.size(); i++) {
            List<Boolean> checked_list = checkedStates.get(i);
            for (int j = 0; j < checked_list.size(); j++) {
                if (checked_list.get(j)) {
                    CheckTaskIssue issue = childIssues.get(i).get(j);
                    if (issue.getStatus() == 2 ||
                            issue.getStatus() == 1) {
                        ids.add(issue.getId());
                    }
                }
            }
        }

        return ids;
    }

    /**
     * 清空批量操作选择项
     */
    public void clearChecked() {
        // From here on, checkbox changes are not recorded and getCheckedIssueIds returns an empty
        // list until setData creates new flags.
        checkedStates = null;
    }

    @Override
    public int getGroupCount() {
        return groupDates.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childIssues.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupDates.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childIssues.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, matching hasStableIds returning false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Builds the header text in one TextView as divider, title, divider, then sets the indicator
     * and visibility.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Recycled headers carry their GroupViewHolder in the tag; new ones are inflated without a
        // parent.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tile_data, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_check_item_name);
            holder.indicatorIcon = (ImageView) convertView.findViewById(R.id.iv_check_item_indicator);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // setText replaces the previous title, so the appends below start from the divider.
        holder.nameText.setText(divider);
        Spannable dateText = new SpannableString(formatGroupTitle(groupDates.get(groupPosition)));
        dateText.setSpan(dateText, 0, dateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.nameText.append(dateText);
        // 改变divider颜色
        divider.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_divider)),
                0, divider.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.nameText.append(divider);
        // A group with no issues gets no indicator image.
        if (!childIssues.get(groupPosition).isEmpty()) {
            if (isExpanded) {
                holder.indicatorIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expanddown1));
            } else {
                holder.indicatorIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expandup1));
            }
        } else {
            holder.indicatorIcon.setImageDrawable(null);
        }
        // Any header bound while collapsed expands its group at once, so groups stay open; this
        // casts the parent to ExpandableListView.
        if (!isExpanded) {
            ((ExpandableListView) parent).expandGroup(groupPosition);
        }
        if (showItems) {
            holder.indicatorIcon.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.VISIBLE);
        } else {
            holder.indicatorIcon.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Binds one issue row. Every view is set on each call because a recycled row keeps the
     * previous issue's state.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        IssueViewHolder holder;
        CheckTaskIssue issue = childIssues.get(groupPosition).get(childPosition);
        if (convertView == null) {
            holder = new IssueViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tile_issue, null);
            holder.overTimeText = (TextView) convertView.findViewById(R.id.tv_over_time);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_issue_name);
            holder.stateView = (BaseIssueStateView) convertView.findViewById(R.id.tv_issue_state);
            holder.checkItemText = (TextView) convertView.findViewById(R.id.tv_issue_check_item);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_issue);
            holder.photoGrid = (NoScrollNoTouchGridView) convertView.findViewById(R.id.gv_issue_photos);
            holder.warmIcon = (ImageView) convertView.findViewById(R.id.iv_issue_warm);
            holder.noSyncText = (TextView) convertView.findViewById(R.id.tv_no_sync);
            convertView.setTag(holder);
        } else {
            holder = (IssueViewHolder) convertView.getTag();
        }

        // The listener is replaced before setChecked runs below, so a recycled row's old listener
        // cannot write this row's value into the previous row's positions; the new listener only
        // echoes the value just read.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkedStates != null) {
                    List<Boolean> checked_items_list = checkedStates.get(groupPosition);
                    checked_items_list.set(childPosition, isChecked);
                }
            }
        });

        // The checkbox shows only in check mode and only for status 1 or 2; with checkedStates
        // null it keeps whatever check it had.
        if (checkMode
                && (issue.getStatus() == 2 ||
                issue.getStatus() == 1)) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // 设置checkbox选中状态
            if (checkedStates != null) {
                if (checkedStates.get(groupPosition).get(childPosition)) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        String areaName = null;
        if (showFullArea) {
            areaName = AreaTreeCache.getInstance().getAreaPathById(issue.getArea_id());
        } else {
            Area area = AreaTreeCache.getInstance().getArea(issue.getArea_id());
            if (null != area) {
                areaName = area.getName();
            }
        }

        // Covers both a missing path and an area that is absent from the cache.
        if (null == areaName) {
            areaName = context.getString(R.string.unknow_area);
        }

        String checkItemName;

        // A standard id of -1 means none, so the check item path is used instead.
        if (-1l != issue.getCheck_standard_id()) {
            checkItemName = CheckItemManager.getInstance().getStandardPath(issue.getCheck_standard_id());
        } else {
            checkItemName = CheckItemManager.getInstance().getCheckItemPath(issue.getCheck_item_id());
        }

        // Example: issue 42 in an area named A shows 42-A.
        holder.nameText.setText(issue.getId() + "-" + areaName);
        holder.checkItemText.setText(checkItemName);
        holder.stateView.setIssueState(issue.getStatus());

        // Only the first log returned is checked, and its photos show only when its attachment
        // list is non-empty.
        List<CheckTaskIssueLog> logs = IssueManager.getInstance().getIssueLogs(issue);
        if (logs.size() > 0 && !TextUtils.isEmpty(logs.get(0).getAttachment_md5_list())) {
            CheckTaskIssueLog log = logs.get(0);
            holder.photoGrid.setAdapter(new PhotoGridAdapter(context,
                    2, log.getPhotoInfoList(), null));
            holder.photoGrid.setVisibility(View.VISIBLE);
        } else {
            holder.photoGrid.setVisibility(View.GONE);
        }

        Long planEndDate = issue.getPlan_end_on();
        // 无期限问题不再显示超期天数
        holder.overTimeText.setVisibility(View.GONE);
        // planEndDate is a boxed Long, so null is checked as well as 0, the no-deadline value.
        if (planEndDate != null && planEndDate != 0) {
            long diffDays = DateUtils.daysBetween(new Date(TimeCalibration.getCalibratedTime()), new Date(planEndDate));
            // Only status 2 shows the overdue count. Example: if daysBetween returns -3, the text
            // is the exceed string followed by day2 formatted with 3.
            if (diffDays < 0 && issue.getStatus() == 2) {
                holder.overTimeText.setText(context.getString(R.string.exceed) + context.getString(R.string.day2, Math.abs(diffDays)));
                holder.overTimeText.setVisibility(View.VISIBLE);
            }
        }

        // Hidden first so a recycled row never keeps an icon from its previous issue.
        holder.warmIcon.setVisibility(View.GONE);
        if (!issue.getSync_flag() && unsyncedIssueIds.contains(issue.getId())) {
            holder.warmIcon.setVisibility(View.VISIBLE);
            holder.warmIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show(context, context.getString(R.string.lock_issue_warm));
                }
            });
        }

        // Any nonzero upload flag shows the not-synced label.
        if (issue.getUpload_flag() == 0) {
            holder.noSyncText.setVisibility(View.GONE);
        } else {
            holder.noSyncText.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Turns a header date into its title. In mode 0 that is today, yesterday or the formatted
     * date. In mode 1 the markers are decoded first: 1 is overdue, 0 is no deadline, a date on
     * today's day is recent, and anything else is the formatted date.
     */
    private String formatGroupTitle(Date date) {
        String groupTitle;
        if (groupMode == 0) {
            if (DateUtils.isSameDay(new Date(TimeCalibration.getCalibratedTime()), date)) {
                groupTitle = context.getString(R.string.today);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(TimeCalibration.getCalibratedTime());
                calendar.add(Calendar.DATE, -1);
                if (DateUtils.isSameDay(calendar.getTime(), date)) {
                    groupTitle = context.getString(R.string.yesterday);
                } else {
                    groupTitle = DateUtils.formatDate(date);
                }
            }
        } else {
            if (date.getTime() == 1) { // 超期
                groupTitle = context.getString(R.string.exceed);
            } else if (date.getTime() == 0) { // 0代表无期限，为了是一样的类型，因此在date中直接保存，取出显示时进行相应的处理
                groupTitle = context.getString(R.string.no_time);
            } else if (DateUtils.isSameDay(date, new Date(TimeCalibration.getCalibratedTime()))) { // 近期
                groupTitle = context.getString(R.string.recent);
            } else {
                groupTitle = DateUtils.formatDate(date);
            }
        }

        return groupTitle;
    }

    /**
     * Refreshes so that every row rechecks its checkbox visibility.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    /**
     * Two row types, so the list reuses a view only between rows that IssueManager.isNotSynced
     * puts on the same side.
     */
    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        CheckTaskIssue issue = (CheckTaskIssue) getChild(groupPosition, childPosition);
        return IssueManager.getInstance().isNotSynced(issue) ? 0 : 1;
    }

    public void clearData() {
        // Like setData, this resets checkedStates to match the emptied lists.
        groupDates = new ArrayList<>();
        childIssues = new ArrayList<>();
        checkedStates = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Stores the list as given without notifyDataSetChanged, so the icons change only when rows
     * are next bound.
     */
    public void setUnsyncedIds(List<Long> unsyncedIssueIds) {
        this.unsyncedIssueIds = unsyncedIssueIds;
    }
}
