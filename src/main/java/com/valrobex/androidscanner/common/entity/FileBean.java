/*
 * Data object for an exported file. The six-argument constructor sets the stored values (id,
 * content, name, path, creation time, type), while status lives only in memory. Getters and
 * setters do no checks, so any value, null included, is kept as given.
 */
package com.valrobex.androidscanner.common.entity;

/**
 * A file the user exported (text, Word, PDF …), kept in table FILE_BEAN by FileBeanDao. status is
 * not stored: it marks the item as selected (1) in the file list.
 */
public class FileBean {
    /**
     * Boxed Long, so unlike the int fields it can be null.
     */
    private Long _id;
    private String fileContent;
    private String fileName;
    private String filePath;
    private String createTime;
    private int type;

    /**
     * Neither constructor sets it, so a new bean starts at 0, not selected.
     */
    private int status;

    /**
     * status is not a parameter and stays 0.
     */
    public FileBean(Long _id, String fileContent, String fileName, String filePath, String createTime, int type) {
        this._id = _id;
        this.fileContent = fileContent;
        this.fileName = fileName;
        this.filePath = filePath;
        this.createTime = createTime;
        this.type = type;
    }

    /**
     * Leaves every reference null and both ints 0.
     */
    public FileBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getFileContent() {
        return this.fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
