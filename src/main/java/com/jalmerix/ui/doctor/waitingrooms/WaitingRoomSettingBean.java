package com.jalmerix.ui.doctor.waitingrooms;

/**
 * One waiting-room media file of the doctor (v1/doctor/waiting-room-settings): its id (used to
 * delete it), original name, type (pdf, mp4, mp3, doc, docx, avi or "Embed Url"), thumbnail and
 * file urls, and creation time "yyyy-MM-dd HH:mm:ss".
 */
public class WaitingRoomSettingBean {
    int id;
    String originalName;
    /**
     * The types mix lowercase extensions with "Embed Url", which has a space and capitals, so
     * compare against it exactly.
     */
    String fileType;
    String fileThumbPath;
    String filePath;
    /**
     * The text carries no time zone. A parser with no zone set reads it in the device's zone.
     */
    String createdAt;

    public WaitingRoomSettingBean(int id, String originalName, String fileType, String fileThumbPath, String filePath, String createdAt) {
        this.id = id;
        this.originalName = originalName;
        this.fileType = fileType;
        this.fileThumbPath = fileThumbPath;
        this.filePath = filePath;
        this.createdAt = createdAt;
    }

    public int getId() {
        return id;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
