/*
 * Uploads local image files to object storage using a credential that arrives encrypted.
 * decryption decrypts and parses the credential on the caller's thread, then starts a new thread
 * that PUTs the files one after another through upload. That thread posts each success, or the
 * first failure, to the main thread through mHandler. The single shared instance holds one
 * OkHttpClient, so concurrent batches share its connection pool.
 */
package com.ixronex.oranges.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixronex.oranges.util.AESCBCUtil;
import com.ixronex.oranges.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传（对象存储）。ossinfo 接口返回加密的上传凭证 cipher 与密钥 key：cipher 用 AES-CBC 解密
 * （密钥 key，偏移量取 key 的前 16 个字符）得到 JSON {"endpoint": 上传地址, "dir": 对象路径前缀,
 * "securityToken": 上传令牌}。每张图按顺序以 PUT &lt;endpoint&gt;&lt;dir&gt;&lt;文件名&gt; 上传
 * （请求头 x-oss-security-token），成功一张就在主线程回调一次 onUploadFile(本地路径, 对象路径, 已上传张数)；
 * 对象路径即图片在服务器上的路径（AppConfig.getImagePath 可得完整地址）。
 */
public class OssManager {

    /**
     * Created when the class loads; getInstance always returns this one object.
     */
    private static final OssManager INSTANCE = new OssManager();

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static OssManager getInstance() {
        return INSTANCE;
    }

    public interface IOnUploadFileListener {
        /**
         * @param filePath   local file that was uploaded
         * @param uploadPath object path on the server (give it to AppConfig.getImagePath to show it)
         * @param index      how many files of this batch are uploaded so far, 1-based
         */
        void onUploadFile(String filePath, String uploadPath, int index);
    }

    public void decryption(final Context context, String cipher, String key, List<String> paths,
                           final IOnUploadFileListener listener) {
        final String endpoint;
        final String dir;
        final String token;
        try {
            JSONObject credential = new JSONObject(AESCBCUtil.decrypt(cipher, key, key.substring(0, 16)));
            endpoint = credential.getString("endpoint");
            dir = credential.getString("dir");
            token = credential.getString("securityToken");
        } catch (JSONException | RuntimeException e) {
            ToastUtil.show(context, "上传凭证无效");
            return;
        }
        // The paths are copied before the thread starts, so later changes to the caller's list do
        // not affect this batch.
        final List<String> files = new ArrayList<>(paths);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < files.size(); i++) {
                    final String path = files.get(i);
                    // For example, dir "img/", index 0 and "/sdcard/a.png" give
                    // "img/<millis>_0.png"; the index keeps names within one batch distinct even
                    // when the clock has not advanced.
                    final String objectKey = dir + System.currentTimeMillis() + "_" + i + extension(path);
                    if (!upload(path, endpoint + objectKey, token)) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(context, "图片上传失败，请重试");
                            }
                        });
                        // The first failed file ends the batch: later files are not attempted and
                        // no further callbacks run.
                        return;
                    }
                    final int index = i + 1;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploadFile(path, objectKey, index);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * execute blocks, so this is only called from the upload thread; it returns false for a null
     * path, a path that is not a regular file, an IOException or a response outside the 2xx range.
     */
    private boolean upload(String path, String url, String token) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        Request request = new Request.Builder()
                .url(url)
                .header("x-oss-security-token", token)
                .put(RequestBody.create(MediaType.parse("image/*"), new File(path)))
                .build();
        try (Response response = mClient.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }

    /** ".jpg" for "/a/b.jpg", "" when the name has no extension */
    private static String extension(String path) {
        String name = new File(path == null ? "" : path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
