/*
 * Holds one file name given at construction and returns it through getFileName.
 */
package com.ixronex.oranges.event;

public class OssUploadFileEvent {

    private String fileName;

    public OssUploadFileEvent(String photoName) {
        this.fileName = photoName;

    }


    public String getFileName() {
        return fileName;
    }
}
