package cn.nordalix.buildingqm;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list and adds no tab views to the
 * TabWidget. The main screen shows and hides its tab views, so the host runs the real TabHost:
 * these shadows take the place of Robolectric's and implement nothing.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
