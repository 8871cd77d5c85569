/*
 * Static helpers around OkHttp: building multipart request bodies, writing POST form fields out as
 * text, and saving a response body stream to disk. saveResponseBody forwards to
 * saveResponseBodyWithListener with no listener. That method picks the target file, naming it with
 * generateFileName when given a directory, then copies the stream while reporting rounded
 * progress.
 */
package cn.nordalix.framework.http.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class HttpUtils {

    /**
     * Each string value becomes a multipart/form-data body under the same key, and the result
     * keeps the input's sorted key order.
     */
    public static TreeMap<String, RequestBody> toMultipartBodies(TreeMap<String, String> params) {
        TreeMap<String, RequestBody> requestBodyMap = new TreeMap<>();
        MediaType mediaType = MediaType.parse("multipart/form-data");

        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestBodyMap.put(entry.getKey(), RequestBody.create(mediaType, entry.getValue()));
        }

        return requestBodyMap;
    }

    public static MultipartBody.Part createFilePart(String key, File file) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        RequestBody requestBody = RequestBody.create(mediaType, file);
        // The part's filename is the file's own name; the body reads the file's contents when the
        // request is written.
        return MultipartBody.Part.createFormData(key, file.getName(), requestBody);
    }

    /**
     * Gives text such as "a=1&b=2&", with a trailing ampersand, and an empty string for non-POST
     * requests or bodies that are not FormBody.
     */
    public static String formatFormBody(Request request) {
        StringBuilder stringBuilder = new StringBuilder();
        RequestBody requestBody = request.body();

        //Get Post Params
        if (request.method().toUpperCase().equals("POST")
                && requestBody instanceof FormBody) {
            for (int i = 0; i < ((FormBody) requestBody).size(); i++) {
                stringBuilder.append(((FormBody) requestBody).name(i)).append("=").append(((FormBody) requestBody).value(i)).append("&");
            }
        }

        return stringBuilder.toString();
    }

    public static String saveResponseBody(ResponseBody body, String fileOrDirPath) throws Exception {
        return saveResponseBodyWithListener(body, fileOrDirPath, null);
    }

    /**
     * 保存流文件
     */
    public static String saveResponseBodyWithListener(ResponseBody body, String fileOrDirPath, DownloadListener downloadListener) throws Exception {

        File resultFile;
        //判断fileOrDirPath是文件夹路径还是文件路径
        if (fileOrDirPath.endsWith("/")) {
            File dirFile = new File(fileOrDirPath);
            if (!dirFile.isDirectory()) {
                dirFile.mkdirs();
            }
            String fileName = generateFileName();
            resultFile = new File(dirFile, fileName);
        } else {
            resultFile = new File(fileOrDirPath);
            // A missing parent is created first, and if that fails the file is not pre-created, so
            // opening the stream below throws instead.
            if (!resultFile.exists()) {
                File parentFile = resultFile.getParentFile();
                boolean created = true;
                if (!parentFile.exists()) {
                    created = parentFile.mkdirs();
                }
                if (created) {
                    resultFile.createNewFile();
                }
            }
        }

        // The stream opens without append, so an existing file is overwritten from the start.
        FileOutputStream fileOutputStream = new FileOutputStream(resultFile);
        InputStream inputStream = body.byteStream();
        try {
            byte[] buffer = new byte[1024 * 100];
            int length = 0;
            long downloadLength = 0;
            double progress = 0;
            long totalLength = body.contentLength();

            double progressTemp;

            while ((length = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
                downloadLength += length;


                // Progress is the fraction rounded half-up to two places, so 512000 of 1000000
                // bytes gives 0.51. With an unknown (-1) or zero length it stays 0, and only the
                // final report below is sent.
                progressTemp = totalLength <= 0 ? progress : new BigDecimal(downloadLength / (double) totalLength)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                //限制进度回调的频率
                if (downloadListener != null && progress != progressTemp) {
                    progress = progressTemp;
                    downloadListener.onProgress(progress);
                }
            }
        } finally {
            // The nested finally still closes the file stream when closing the input throws.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
        }
        // Runs only after a full copy, so a read failure skips both calls; the listener always
        // ends on 1 even when the length was unknown.
        if (downloadListener != null) {
            downloadListener.onProgress(1);
            downloadListener.onComplete();
        }
        return resultFile.getAbsolutePath();
    }

    /**
     * Seventeen timestamp digits down to the millisecond plus a number from 9000 to 9999, so 21
     * digits with no extension.
     */
    public static String generateFileName() {
        Random rand = new Random();
        int randomNum = rand.nextInt(1000) + 9000;
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + String.valueOf(randomNum);
    }
}
