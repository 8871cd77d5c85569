/*
 * Fragment base that keeps its host as a FragmentActivity and relays activity results down to its
 * child fragments.
 */
package cn.nordalix.inspectionframework.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.List;

public class BaseFragment extends Fragment {

    protected boolean enabled = true;
    public FragmentActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity, or this cast throws.
        this.activity = (FragmentActivity) activity;
    }

    /**
     * <p>把回调结果传递给嵌套的子fragment</p>
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child gets the same codes and intent; the null check covers a manager that returns
        // no list.
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void setEnabled(boolean enabled2) {
        this.enabled = enabled2;
    }
}
