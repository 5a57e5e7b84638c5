package com.ixronex.oranges.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具：保存图片、列出和删除目录
 */
public class FileUtils {

    /**
     * A file named name in the DCIM sub-directory dir (e.g. "/Oranges/"), creating the directory.
     */
    public static File getDCIMFile(String dir, String name) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), dir);
        folder.mkdirs();
        return new File(folder, name);
    }

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Paths of all files under dir, sub-directories included.
     */
    public static List<String> getpaths(File dir) {
        List<String> paths = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    paths.addAll(getpaths(f));
                } else {
                    paths.add(f.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    /** 递归删除目录及其内容 */
    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDir(f);
            }
        }
        dir.delete();
    }

    /**
     * Saves the bitmap as name.jpg in the share image directory and returns its path, or null
     * when writing fails.
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        File dir = new File(ShareImageUtils.storePath);
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        try {
            write(bitmap, file);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the bitmap to the gallery folder DCIM/Oranges as name.jpg and asks the media scanner
     * to list it.
     */
    public static void saveFile(Bitmap bitmap, String name, Context context) throws IOException {
        File file = getDCIMFile("Oranges", name + ".jpg");
        write(bitmap, file);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /** 保存 bitmap 到指定路径（朋友圈分享） */
    public static void saveBitmappyq(Bitmap bitmap, String path) {
        try {
            write(bitmap, new File(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void write(Bitmap bitmap, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * The app's external files directory when storage is mounted, else its internal one.
     */
    public static String getFileRoot(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /** 读取本地图片，失败返回 null */
    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
