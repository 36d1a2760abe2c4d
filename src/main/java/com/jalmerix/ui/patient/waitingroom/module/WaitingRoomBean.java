package com.jalmerix.ui.patient.waitingroom.module;

/**
 * One waiting-room item of GET v1/patient/waiting-room-settings (or the clinic's
 * cart-waiting-room-settings), built by PatientWaitingRoom. fileType is mp4, avi, "Embed Url",
 * pdf, doc, docx or mp3; for "Embed Url" filePath is the page to open.
 */
public class WaitingRoomBean {
    /**
     * Every field is a String, ids included, just as PatientWaitingRoom passes them.
     */
    String id, doctorId, fileName, originalName, fileType, createdAt, status, filePath, fileEmbededName, fileThumbPath;

    /**
     * Ten String arguments in a row, so a swapped pair still compiles; keep the order of
     * PatientWaitingRoom's call.
     */
    public WaitingRoomBean(String id, String doctorId, String fileName, String originalName, String fileType,
                           String createdAt, String status, String filePath, String fileEmbededName, String fileThumbPath) {
        this.id = id;
        this.doctorId = doctorId;
        this.fileName = fileName;
        this.originalName = originalName;
        this.fileType = fileType;
        this.createdAt = createdAt;
        this.status = status;
        this.filePath = filePath;
        this.fileEmbededName = fileEmbededName;
        this.fileThumbPath = fileThumbPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getOriginalName() {
        return originalName;
    }

    /**
     * The adapters call equalsIgnoreCase on this, so it must not be null.
     */
    public String getFileType() {
        return fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * This can be null, "" or the text "null"; VideoAdapter treats all three as no thumbnail.
     */
    public String getFileThumbPath() {
        return fileThumbPath;
    }
}
