package com.jalmerix.ui.common.module;

import java.io.Serializable;

/**
 * One file of GET v1/appointment/discharge-file-info, read by Gson. Serializable because the list
 * is passed to DischargeSummery as an intent extra. created_at is "yyyy-MM-dd HH:mm:ss".
 */
public class DischargeSummeryBean implements Serializable {
    /**
     * Every field is a String, so Java serialization works; a new non-serializable field would
     * break the extra.
     */
    String file_path;
    String original_name;
    String created_at;

    public String getFilePath() {
        return file_path;
    }

    public String getOriginalName() {
        return original_name;
    }

    public String getCreatedAt() {
        return created_at;
    }
}
