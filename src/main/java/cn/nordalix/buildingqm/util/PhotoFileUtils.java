/*
 * Handles the photo flow. getTempImagePath gives the camera a fixed scratch file, startCamera
 * opens the camera on that path, addPhoto copies the captured file into the image directory under
 * a content-based name and adds it to the grid adapter, and showPhotoGallery opens the stored
 * files in the gallery. A failure at each step is reported with a toast instead of an exception.
 */
package cn.nordalix.buildingqm.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.nordalix.buildingqm.AppConstants;
import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.db.model.FileResource;
import cn.nordalix.buildingqm.ui.adapter.PhotoGridAdapter;
import cn.nordalix.framework.util.AppUtils;
import cn.nordalix.framework.util.FileUtils;
import cn.nordalix.framework.util.StringUtils;
import cn.nordalix.framework.util.ToastUtils;
import cn.nordalix.inspectionframework.ui.activity.CameraActivity;
import cn.nordalix.inspectionframework.ui.activity.PhotoGalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 处理照片的工具类
 */

public class PhotoFileUtils {

    /**
     * 暂存图片路径(拍照产生的图片的暂存路径)
     *
     * @return 暂存图片路径，没有存储空间时返回空字符串
     */
    public static String getTempImagePath(Context context) {
        String tempImagePath = "";
        // When storage is unavailable the empty result flows into startCamera, which rejects it as
        // blank and toasts instead of launching the camera.
        if (AppUtils.isStorageAvailable(context)) {
            File imageDir = new File(AppConstants.IMAGE_DIR);
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
            // 暂存文件名为‘temp_img’
            tempImagePath = new File(imageDir, "temp_img").toString();
        } else {
            ToastUtils.showToast(context, "没有存储空间");
        }
        return tempImagePath;
    }

    /**
     * 启动相机界面
     */
    public static void startCamera(Activity activity, String imagePath) {
        if (StringUtils.isBlank(imagePath)) {
            ToastUtils.showToast(activity, "没有保存路径");
            return;
        }
        CameraActivity.start(activity, imagePath, LoginPrefs.getInstance().getDisplayName(), false);
    }

    /**
     * 复制图片到图片目录下，并在adapter中加入图片
     *
     * @param imagePath 图片的临时暂存地址
     */
    public static void addPhoto(Context context, String imagePath, PhotoGridAdapter adapter) {
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.showToast(context, "图片路径错误");
            return;
        }
        //图片文件名为图片的MD5
        String fileName = FileUtils.getFileMd5(new File(imagePath));
        if (TextUtils.isEmpty(fileName)) {
            //图片的MD5获取失败，改用UUID做为文件名
            fileName = UUID.randomUUID().toString();
        }

        // 复制到图片目录下
        File destFile = new File(AppConstants.IMAGE_DIR, fileName);
        // On a failed copy only a toast is shown and the adapter is left unchanged. On success the
        // adapter receives the copy's path, not the scratch path.
        boolean success = FileUtils.copyFile(imagePath, destFile.getAbsolutePath());
        if (!success) {
            ToastUtils.showToast(context, "复制图片失败");
        } else {
            FileResource fileResource = new FileResource();
            fileResource.setFile_name(fileName);
            fileResource.setDisk_path(destFile.toString());
            adapter.addFile(fileResource);
        }
    }

    /**
     * 启动图片浏览器
     */
    public static void showPhotoGallery(Context context, List<FileResource> photos,
            int clickedPhotoPosition) {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        ArrayList<String> photoPathList = new ArrayList<>();
        for (FileResource photo : photos) {
            // Trims each path and drops any that end up empty. For example, paths " /a.jpg " and "
            // " yield just "/a.jpg". The gallery opens only if at least one path remains.
            String path = photo.getDisk_path().trim();
            if (!TextUtils.isEmpty(path)) {
                photoPathList.add(path);
            }
        }

        if (!photoPathList.isEmpty()) {
            PhotoGalleryActivity.startPhotoGallery(context, photoPathList, clickedPhotoPosition);
        }

    }

    /**
     * 删除grid中的照片条目
     */
    public static void removePhotoItem(PhotoGridAdapter adapter, int position) {
        adapter.removeItem(position);
    }

}
