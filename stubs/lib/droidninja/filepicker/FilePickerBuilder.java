/*
 * Small stand-in for droidninja.filepicker.FilePickerBuilder (the FilePicker library), not served by
 * any registry here. Written from the app's callers (ChattingScreen, PatientProfileUploadFile:
 * getInstance().setMaxCount(1).setSelectedFiles(list).setActivityTheme(style).pickDocument(activity)).
 * pickDocument opens FilePickerActivity, which lists the documents on the device's storage; the
 * picked paths come back to the caller's onActivityResult under FilePickerConst.REQUEST_CODE_DOC with
 * RESULT_OK and the extra FilePickerConst.KEY_SELECTED_DOCS.
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class FilePickerBuilder {

    private int maxCount = 1;
    private ArrayList<String> selectedFiles = new ArrayList<>();
    private int theme = 0;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    /** How many files the user picks before the picker returns. */
    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = Math.max(1, maxCount);
        return this;
    }

    /** Paths shown as already picked. */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles == null ? new ArrayList<String>() : new ArrayList<>(selectedFiles);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public void pickDocument(Activity context) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putStringArrayListExtra(FilePickerActivity.EXTRA_SELECTED_FILES, selectedFiles);
        intent.putExtra(FilePickerActivity.EXTRA_THEME, theme);
        context.startActivityForResult(intent, FilePickerConst.REQUEST_CODE_DOC);
    }
}
