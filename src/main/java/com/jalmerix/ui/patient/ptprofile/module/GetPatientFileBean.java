package com.jalmerix.ui.patient.ptprofile.module;

/**
 * One uploaded medical file of GET v1/patient/{id}/uploaded-files, read by Gson. filetype is
 * IMAGE, PDF, DOC, DOCX or TEXT; created_at is "yyyy-MM-dd HH:mm:ss".
 */
public class GetPatientFileBean {
    /**
     * The snake_case names match the JSON keys Gson reads by name; a renamed field stays null, or
     * 0 for id.
     */
    int id;
    String original_name;
    String filetype;
    String created_at;
    String file_path;

    public int getId() {
        return id;
    }

    public String getOriginalName() {
        return original_name;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public String getFilePath() {
        return file_path;
    }
}
