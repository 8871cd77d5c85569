/*
 * Fetches users and permission data changed since the time stored under key 1 and saves them
 * locally. call requests the member list for accountId and converts user times. Only if the
 * syncHelper still runs does it save or delete users, replace the four permission and relation
 * lists together, and store the new server timestamp. A count summary of the five lists is emitted
 * at the end.
 */
package cn.nordalix.buildingqm.biz.sync.task;

import cn.nordalix.buildingqm.biz.data.HttpPortInfoManager;
import cn.nordalix.buildingqm.biz.data.UserPermissionManager;
import cn.nordalix.buildingqm.biz.sync.api.BuildingApiService;
import cn.nordalix.buildingqm.biz.sync.error.TimestampConverter;
import cn.nordalix.buildingqm.domain.response.UserResponse;
import cn.nordalix.framework.util.AppConfig;
import cn.nordalix.framework.util.DateUtils;
import cn.nordalix.inspectionframework.sync.SyncTask;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class UserRoleSync implements Observable.OnSubscribe<String> {
    private SyncTask syncHelper;
    private String accountId;

    public UserRoleSync(SyncTask syncHelper, String accountId) {
        this.syncHelper = syncHelper;
        this.accountId = accountId;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        long updateTime = HttpPortInfoManager.getInstance().getUpdated(1);

        AppConfig.log("开始同步用户与角色，线程:" + Thread.currentThread().getName()
                + " 最后更新时间" + DateUtils.format(updateTime * 1000, "yyyy-MM-dd HH:mm:ss"));
        //从服务器获取数据
        UserResponse userResponse = BuildingApiService.getMemberList(updateTime, accountId);
        List userList = userResponse.getUser();
        // Only the user list goes through timestamp conversion; the permission and relation lists
        // are saved as returned.
        TimestampConverter.convertUserTimes(userList);
        List userPermissionList = userResponse.getUser_in_permission_group();
        List permissionList = userResponse.getPermission();
        List permissionGroupList = userResponse.getPermission_group();
        List permissionInPermissionGroupList = userResponse.getPermission_in_group();

        if (!syncHelper.isRunning()) {
            subscriber.onCompleted();
            return;
        }

        //更新本地数据库
        UserPermissionManager.getInstance().saveOrDeleteUsers(userList);
        // These four lists are replaced together in one call, while users go through a separate
        // save-or-delete step.
        UserPermissionManager.getInstance().replaceAllRelations(userPermissionList, permissionList,
                permissionGroupList,
                permissionInPermissionGroupList);
        // The new time is stored only after both saves, so a stop before them leaves the old time
        // for the next run.
        HttpPortInfoManager.getInstance().saveUpdatedTime(1, userResponse.getTimestamp());

        // Null lists count as 0 in the summary.
        String result =  "User_" + (userList == null ? 0 : userList.size())
                + " RelationUserGroup_" + (userPermissionList == null ? 0 : userPermissionList.size())
                + " Permission_" + (permissionList == null ? 0 : permissionList.size())
                + " RelationGroupTeam_" + (permissionGroupList == null ? 0 : permissionGroupList.size())
                + " RelationGroupPermission_" + (permissionInPermissionGroupList == null ? 0 : permissionInPermissionGroupList.size());
        subscriber.onNext(result);
    }
}
