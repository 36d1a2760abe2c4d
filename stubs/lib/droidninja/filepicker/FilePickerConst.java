/*
 * Small stand-in for droidninja.filepicker.FilePickerConst (the FilePicker library), not served by
 * any registry here. Written from the app's callers (ChattingScreen, PatientProfileUploadFile), which
 * read the picked paths in onActivityResult under these request codes and extra keys.
 */
package droidninja.filepicker;

public class FilePickerConst {

    /** Request code and result extra (ArrayList<String> of paths) of a photo pick. */
    public static final int REQUEST_CODE_PHOTO = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /** Request code and result extra (ArrayList<String> of paths) of a document pick. */
    public static final int REQUEST_CODE_DOC = 234;
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";

    private FilePickerConst() {
    }
}
