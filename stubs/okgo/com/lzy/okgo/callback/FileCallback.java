// Stand-in for OkGo 3.x (com.lzy.okgo.callback.FileCallback): saves the reply body into
// <external storage>/download/<last part of the url> and hands over that file.
package com.lzy.okgo.callback;

import android.os.Environment;

import java.io.File;

import okio.BufferedSink;
import okio.Okio;

public abstract class FileCallback extends AbsCallback<File> {

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        dir.mkdirs();
        String path = response.request().url().encodedPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty()) name = String.valueOf(System.currentTimeMillis());
        File file = new File(dir, name);
        BufferedSink sink = Okio.buffer(Okio.sink(file));
        try {
            sink.writeAll(response.body().source());
        } finally {
            sink.close();
        }
        return file;
    }
}
