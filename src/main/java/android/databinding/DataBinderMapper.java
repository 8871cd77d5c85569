/*
 * Routes a layout resource ID, or a view's layout tag string, to the binding class for that
 * layout. getLayoutId turns a tag of the form "layout/<name>_0" into a layout ID, and the
 * getDataBinder overloads turn that ID plus the inflated view or views into a binding object. Both
 * give a neutral result (0 or null) for any layout outside the nine listed here.
 * convertBrIdToString maps a numeric variable ID back to its name through a fixed table.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;
    public DataBinderMapper() {
    }
    /**
     * Single-root case. Seven layouts go through their binding's static factory, which re-checks
     * the root tag and throws on a mismatch. The two include_statistics layouts are built directly
     * from a one-element view array, so they reach the same constructor the array overload uses.
     * Any other ID returns null.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
                case cn.nordalix.houseqm.R.layout.activity_select_new_home_building:
                    return cn.nordalix.buildingqm.binding.SelectNewHomeBuildingBinding.bindView(view, bindingComponent);
                case cn.nordalix.houseqm.R.layout.activity_select_new_home_floor:
                    return cn.nordalix.buildingqm.binding.SelectNewHomeFloorBinding.bindView(view, bindingComponent);
                case cn.nordalix.houseqm.R.layout.fragment_build_project_statistics_general:
                    return cn.nordalix.buildingqm.binding.BuildProjectStatisticsGeneralBinding.bind(view, bindingComponent);
                case cn.nordalix.houseqm.R.layout.fragment_house_project_statistics_general:
                    return cn.nordalix.buildingqm.binding.HouseProjectStatisticsGeneralBinding.bind(view, bindingComponent);
                case cn.nordalix.houseqm.R.layout.fragment_house_task_statistics_overview:
                    return cn.nordalix.buildingqm.binding.FragmentHouseTaskStatisticsOverviewBinding.bind(view, bindingComponent);
                case cn.nordalix.houseqm.R.layout.fragment_statistics_repair:
                    return cn.nordalix.buildingqm.binding.FragmentStatisticsRepairBinding.bind(view, bindingComponent);
                case cn.nordalix.houseqm.R.layout.include_statistics_issue_state_num:
                    return new cn.nordalix.buildingqm.binding.ProjectTotalStateFourBinding(bindingComponent, new View[]{view});
                case cn.nordalix.houseqm.R.layout.include_statistics_total_num:
                    return new cn.nordalix.buildingqm.binding.ProjectTotalStateThreeBinding(bindingComponent, new View[]{view});
                case cn.nordalix.houseqm.R.layout.item_statistics_house_task_building:
                    return cn.nordalix.buildingqm.binding.ItemStatisticsHouseTaskBuildingBinding.bind(view, bindingComponent);
        }
        return null;
    }
    /**
     * Multi-root case: only the two include_statistics layouts are accepted, and the whole array
     * goes to the binding constructor. Every other ID, including the seven handled by the
     * single-view overload, yields null.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        switch(layoutId) {
                case cn.nordalix.houseqm.R.layout.include_statistics_issue_state_num:
                    return new cn.nordalix.buildingqm.binding.ProjectTotalStateFourBinding(bindingComponent, views);
                case cn.nordalix.houseqm.R.layout.include_statistics_total_num:
                    return new cn.nordalix.buildingqm.binding.ProjectTotalStateThreeBinding(bindingComponent, views);
        }
        return null;
    }
    /**
     * These tag strings are the same ones each binding's bind or bindView checks, so an ID
     * obtained here leads to a factory that accepts the view. A null or unrecognised tag gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch(tag) {
            case "layout/fragment_build_project_statistics_general_0":
                return cn.nordalix.houseqm.R.layout.fragment_build_project_statistics_general;
            case "layout/include_statistics_total_num_0":
                return cn.nordalix.houseqm.R.layout.include_statistics_total_num;
            case "layout/fragment_house_project_statistics_general_0":
                return cn.nordalix.houseqm.R.layout.fragment_house_project_statistics_general;
            case "layout/activity_select_new_home_building_0":
                return cn.nordalix.houseqm.R.layout.activity_select_new_home_building;
            case "layout/item_statistics_house_task_building_0":
                return cn.nordalix.houseqm.R.layout.item_statistics_house_task_building;
            case "layout/fragment_statistics_repair_0":
                return cn.nordalix.houseqm.R.layout.fragment_statistics_repair;
            case "layout/include_statistics_issue_state_num_0":
                return cn.nordalix.houseqm.R.layout.include_statistics_issue_state_num;
            case "layout/activity_select_new_home_floor_0":
                return cn.nordalix.houseqm.R.layout.activity_select_new_home_floor;
            case "layout/fragment_house_task_statistics_overview_0":
                return cn.nordalix.houseqm.R.layout.fragment_house_task_statistics_overview;
        }
        return 0;
    }
    /**
     * Bounds-checked lookup into the five-entry table: id 0 gives "_all" and id 2 gives
     * "statistics", while -1 or 5 give null instead of throwing.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= DataBinderMapper.InnerBrLookup.sKeys.length) {
            return null;
        }
        return DataBinderMapper.InnerBrLookup.sKeys[id];
    }
    private static class InnerBrLookup {
        static String[] sKeys = new String[] {
            "_all"
            ,"info"
            ,"statistics"
            ,"taskCategoryCls"
            ,"taskCategroyCls"};
    }
}
