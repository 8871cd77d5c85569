/*
 * Builds a QR code bitmap for a URL off the main thread and shows it in the download dialog's
 * image view. Only a weak reference to the view is held, and onPostExecute sets the image only
 * when both the bitmap and the view are still present.
 */
package cn.nordalix.inspectionframework.ui.base;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.nordalix.framework.util.QrCodeUtils;

import java.lang.ref.WeakReference;

class QrCodeLoadTask extends AsyncTask<String, Void, Bitmap> {
    final AccountDialogFragment fragment;

    final WeakReference<ImageView> imageViewRef;

    QrCodeLoadTask(AccountDialogFragment fragment, WeakReference<ImageView> imageViewRef) {
        this.fragment = fragment;
        this.imageViewRef = imageViewRef;
    }

    protected Bitmap loadQrCode(String... params) {
        // Only the first parameter is encoded; any further ones are ignored.
        return QrCodeUtils.createQrCode(fragment.getActivity(), params[0]);
    }

    protected void showQrCode(Bitmap bm) {
        ImageView imageView = imageViewRef.get();
        if (bm != null && imageView != null) {
            imageView.setImageBitmap(bm);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Bitmap doInBackground(String[] objects) {
        return loadQrCode((String[]) objects);
    }

    @Override
    protected void onPostExecute(Bitmap bm) {
        showQrCode(bm);
    }

}
