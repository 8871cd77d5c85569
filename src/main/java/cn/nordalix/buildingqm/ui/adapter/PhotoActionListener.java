/*
 * Callback that PhotoGridAdapter calls with an action code, a row position and itself.
 */
package cn.nordalix.buildingqm.ui.adapter;

public interface PhotoActionListener {

    public void onPhotoAction(int action, int position, PhotoGridAdapter adapter);
}
