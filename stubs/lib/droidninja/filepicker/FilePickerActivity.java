/*
 * Small stand-in for the picker screen of the FilePicker library (droidninja.filepicker), not served
 * by any registry here. Written for FilePickerBuilder.pickDocument, as the app's callers use it. It
 * lists the documents (pdf, doc, docx, ppt, pptx, xls, xlsx, txt) found on the external storage; a
 * tap picks one, and once maxCount files are picked their paths are returned in
 * FilePickerConst.KEY_SELECTED_DOCS with RESULT_OK. Back returns RESULT_CANCELED.
 * The app's manifest has to declare it: <activity android:name="droidninja.filepicker.FilePickerActivity"/>.
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FilePickerActivity extends Activity {

    static final String EXTRA_MAX_COUNT = "EXTRA_MAX_COUNT";
    static final String EXTRA_SELECTED_FILES = "EXTRA_SELECTED_FILES";
    static final String EXTRA_THEME = "EXTRA_THEME";

    private static final String[] DOC_TYPES = {"pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt"};
    private static final int MAX_DEPTH = 5;

    private final List<File> files = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        ArrayList<String> preselected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_FILES);

        collect(Environment.getExternalStorageDirectory(), 0);
        Collections.sort(files);
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Select a document");
        title.setTextSize(20);
        title.setPadding(padding, padding, padding, padding);
        layout.addView(title);
        TextView empty = new TextView(this);
        empty.setText("No documents found");
        empty.setPadding(padding, padding, padding, padding);
        layout.addView(empty);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setEmptyView(empty);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);

        if (preselected != null) {
            for (String path : preselected) {
                int position = indexOf(path);
                if (position >= 0) {
                    selected.add(path);
                    listView.setItemChecked(position, true);
                }
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
            }
        });
    }

    private void toggle(int position) {
        String path = files.get(position).getAbsolutePath();
        if (selected.remove(path)) {
            listView.setItemChecked(position, false);
            return;
        }
        // Picking past maxCount drops the earliest pick.
        while (selected.size() >= maxCount) {
            String dropped = selected.remove(0);
            int droppedPosition = indexOf(dropped);
            if (droppedPosition >= 0) {
                listView.setItemChecked(droppedPosition, false);
            }
        }
        selected.add(path);
        listView.setItemChecked(position, true);
        if (selected.size() == maxCount) {
            Intent data = new Intent();
            data.putStringArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS, selected);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private int indexOf(String path) {
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getAbsolutePath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the documents under dir, skipping hidden folders and the apps' private Android folder. */
    private void collect(File dir, int depth) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                if (depth < MAX_DEPTH && !(depth == 0 && child.getName().equals("Android"))) {
                    collect(child, depth + 1);
                }
            } else if (isDocument(child.getName())) {
                files.add(child);
            }
        }
    }

    private static boolean isDocument(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.US);
        for (String type : DOC_TYPES) {
            if (type.equals(extension)) {
                return true;
            }
        }
        return false;
    }
}
