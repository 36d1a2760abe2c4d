/*
 * Downloads one file named by the launching intent's "mediaUrl" and "mediaName" extras into an
 * app-private folder, then previews it. onCreate applies the stored language, binds views, styles
 * the toolbar and starts DownloadFileFromURL. That task shows a downloading panel, copies the
 * bytes on a background thread and hands the saved path to onPostExecute on the UI thread.
 * onPostExecute fills the shared file, mediaUri and mimeTypes fields and, judging by the name,
 * shows either an image preview or a document card. Tapping the card opens the file in another app
 * through a content URI built from file.
 */
package com.jalmerix.ui.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.SetLanguage;
import com.jalmerix.helper.dialogs.ProgressHUD;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Name: ViewDownloadedFile.java
 * Description:this  class consist method to downloadFile File and view this file.
 */
public class ViewDownloadedFile extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.hedertextview)
    CustomTextView hedertextview;
    @BindView(R.id.downloadingTextView)
    CustomTextView downloadingTextView;

    WebView webSiteLayout;

    String mediaName;
    String mediaUrl;

    ImageView imageMediaView;
    RelativeLayout relativeDownloadingLayout;
    RelativeLayout relativeImageLayout;
    RelativeLayout relativeDocPdfLayout;

    /**
     * Set only when a download succeeds. The document card's click listener is attached after this
     * assignment, so browseDocuments never runs before it is set.
     */
    File file;
    ImageView fileIcon;
    TextView fileName;
    TextView filePath;

    static int REQUEST_CODE_DOC = 222;

    /**
     * Chosen in onPostExecute from the file name. It stays null for images and for names that
     * match no known type, and browseDocuments passes it as EXTRA_MIME_TYPES.
     */
    String[] mimeTypes = null;
    Uri mediaUri = null;
    String appLanguage = "";
    SetLanguage setLanguage;

    /*------------Progress Bar Data------------*/
    private ProgressHUD progressDialog;

    /*------------Toolbar MenuTab------------*/
    private Toolbar toolBarMedia;
    RelativeLayout toolBarLeft = null;
    ImageView toolbarBackPress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever SetLanguage changes is already applied when
        // the layout and its strings are inflated.
        setAppLanguage();
        setContentView(R.layout.activity_view_downloaded_file);
        // Fills the two @BindView fields through ViewDownloadedFile_ViewBinding. It must follow
        // setContentView, because the binder searches the window's decor view for the ids.
        ButterKnife.bind(this);

        progressDialog = new ProgressHUD(this);
        webSiteLayout = (WebView) findViewById(R.id.webSiteLayout);

        imageMediaView = (ImageView) findViewById(R.id.media_image);
        relativeDownloadingLayout = (RelativeLayout) findViewById(R.id.relative_downloading_layout);
        relativeImageLayout = (RelativeLayout) findViewById(R.id.relative_image_layout);
        relativeDocPdfLayout = (RelativeLayout) findViewById(R.id.relative_doc_pdf_layout);

        fileIcon = (ImageView) findViewById(R.id.file_icon);
        fileName = (TextView) findViewById(R.id.file_name);
        filePath = (TextView) findViewById(R.id.file_path);

        //-------------This is Change Toolbar Tab Code-----------------
        toolBarMedia = (Toolbar) findViewById(R.id.toolBarMedia);
        hedertextview = (CustomTextView) toolBarMedia.findViewById(R.id.hedertextview);
        toolbarBackPress = (ImageView) toolBarMedia.findViewById(R.id.toolbarbackpress);
        toolbarBackPress.setImageResource(R.mipmap.ic_cross_image);
        hedertextview.setText(getResources().getString(R.string.preview_text));
        hedertextview.setTextColor(Color.parseColor("#252723"));
        toolBarMedia.setBackgroundColor(getResources().getColor(R.color.white));

        // Passes the URL as params[0] and the file name as params[1], the order doInBackground
        // reads them in. The task is an inner class, so it holds this activity until it completes.
        new DownloadFileFromURL().execute(getIntent().getStringExtra("mediaUrl"), getIntent().getStringExtra("mediaName"));

        toolBarLeft = (RelativeLayout) toolBarMedia.findViewById(R.id.toolBarLeft);
        toolBarLeft.setOnClickListener(this);

        // Compares the raw stored value rather than the normalised one. A stored value other than
        // these four matches no branch and keeps the preview_text string set above.
        if (appLanguage.equals("en")) {

            hedertextview.setText("Preview");
            downloadingTextView.setText("Downloading...");
        } else if (appLanguage.equals("ru")) {

            hedertextview.setText("ОТЗЫВЫ");
            downloadingTextView.setText("Загрузка...");
        } else if (appLanguage.equals("es")) {

            hedertextview.setText("Avance");
            downloadingTextView.setText("Descargando...");
        } else if (appLanguage.equals("az")) {

            hedertextview.setText("RƏYLƏR");
            downloadingTextView.setText("Yükləmə...");
        }

    }

    /*------------- This set App Language---------------*/
    private void setAppLanguage() {
        // Any stored value other than az, ru or es falls back to en, and the chosen code is
        // written back to preferences. The appLanguage field itself keeps the raw value read here.
        appLanguage = CustomPreferences.getInstance(this).getString(Constants.APP_LANGUAGE);
        setLanguage = new SetLanguage(ViewDownloadedFile.this);
        if (appLanguage.equals("az")) {
            setLanguage.setAppLanguage("az");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "az");
        } else if (appLanguage.equals("ru")) {
            setLanguage.setAppLanguage("ru");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "ru");
        } else if (appLanguage.equals("es")) {
            setLanguage.setAppLanguage("es");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "es");
        }  else {
            setLanguage.setAppLanguage("en");
            CustomPreferences.getInstance(this).putString(Constants.APP_LANGUAGE, "en");
        }
        Log.e("CARECLIXTAG", "App Language are =====>>>>  " + appLanguage);

    }


    @Override
    public void onClick(View view) {

        // relative_doc_pdf_layout only receives this listener in onPostExecute after a successful
        // non-image download, so file is set whenever that case runs.
        switch (view.getId()) {

            case R.id.relative_doc_pdf_layout:

                browseDocuments(mimeTypes);
                break;
            case R.id.toolBarLeft:
                finish();
                break;
        }
    }

    private void browseDocuments(String[] mimeTypes) {
        // Builds a view intent that lets another app open the downloaded file.
        Intent open = new Intent();
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open.setAction(Intent.ACTION_VIEW);
        open.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        // setFlags replaces the whole flag set, so after this line only
        // FLAG_GRANT_READ_URI_PERMISSION remains. That grant lets the receiving app read the
        // content URI.
        open.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // getUriForFile needs this authority to match a FileProvider declared for the app, and the
        // file must lie under a path that provider exposes; otherwise it throws
        // IllegalArgumentException.
        open.setData(FileProvider.getUriForFile(this, "com.jalmerix.provider", file));
        startActivity(open);
    }


    /**
     * Background Async Task to download file
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         * Show the downloading layout
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the download starts; onPostExecute hides the panel
            // again whether or not the download succeeded.
            relativeDownloadingLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                String f_name = f_url[1];

                URLConnection conection = url.openConnection();
                // Only logged; the preview type is decided later from the file name, not from this
                // content type.
                String mimeType = conection.getContentType();
                Log.e("CARECLIXTAG", "File Extension are ====>>>>>  " + mimeType);

                conection.connect();

                String rootPath = Environment.getExternalStorageDirectory().toString();
                Log.e("CARECLIXTAG", "File Extension are Content Tye ====>>>>>  " + mimeType);
                // Files go into a CareClix folder inside the app's internal files directory, which
                // is created on first use.
                File myDirectory = new File(getApplicationContext().getFilesDir(), "/CareClix");
                if (!myDirectory.exists()) {
                    myDirectory.mkdirs();
                }

                File mediaPath = new File(myDirectory, f_name);
                // Rejects names that resolve outside the folder. With f_name "../x", the canonical
                // path leaves CareClix, so the IOException ends the task with null. The appended
                // separator also stops a sibling folder such as CareClixOther from passing the
                // prefix test.
                if (!mediaPath.getCanonicalPath().startsWith(myDirectory.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + f_name);
                }
                // Used only to turn the running byte count into a percentage.
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);

                // Output stream
                OutputStream output = new FileOutputStream(mediaPath);
                // Reads up to 1024 bytes at a time from the 8192-byte buffered stream. It writes
                // exactly count bytes, because the last read is usually shorter than the buffer.
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    // total is a long, so total * 100 does not overflow on large files. For
                    // example, 512 of 2048 bytes gives 25.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

                // This path becomes the argument of onPostExecute; a null result there means a
                // step above threw.
                return mediaPath.getAbsolutePath();

            } catch (Exception e) {
                // Log.e throws on a null message, and some exceptions have none, so the message is
                // passed through String.valueOf and doInBackground returns null.
                Log.e("Error: ", String.valueOf(e.getMessage()));

            }

            return null;
        }

        /**
         * Empty, so the published percentages have no visible effect and the downloading panel is
         * the only feedback.
         */
        @Override
        protected void onProgressUpdate(String... progress) {

        }

        /**
         * After completing background task
         **/
        @Override
        protected void onPostExecute(String media_path) {
            // hide the downloading layout after the file was downloaded
            relativeDownloadingLayout.setVisibility(View.GONE);

            // Read again from the intent rather than the task parameters; it is the same extra
            // that named the saved file.
            mediaName = getIntent().getStringExtra("mediaName");
            Log.e("CARECLIXTAG", "Media Name are =====>>>>>  " + mediaName);
            // the download failed, there is no file to show
            if (media_path == null) {
                return;
            }
            file = new File(media_path);
            mediaUri = Uri.fromFile(file);

            // The type is chosen by substring, not by suffix, and the first matching branch wins;
            // for example, "photo.png" takes the image branch.
            if (mediaName.contains("jpg")
                    || mediaName.contains("png")
                    || mediaName.contains("jpeg")) {
                // Glide loads asynchronously, so this catch covers only exceptions thrown while
                // the request is being set up.
                try {
                    relativeImageLayout.setVisibility(View.VISIBLE);
                    Glide.with(ViewDownloadedFile.this).load(mediaUri).into(imageMediaView);
                    imageMediaView.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    Log.e("CARECLIXTAG", "Exception on Clicking are =======>>>>>  " + ex.toString());
                }
            } else {

                relativeDocPdfLayout.setVisibility(View.VISIBLE);

                fileName.setText(mediaName);
                filePath.setText("Download Path: " + media_path);

                // Any name containing "doc", "docx" included, takes this branch and gets both Word
                // MIME types.
                if (mediaName.contains("doc")
                        || mediaName.contains("docx")) {
                    mimeTypes = new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
                    fileIcon.setBackgroundResource(R.mipmap.doc);
                } else if (mediaName.contains("pdf")) {

                    mimeTypes = new String[]{"application/pdf"};
                    fileIcon.setBackgroundResource(R.mipmap.pdf);
                } else if (mediaName.contains("xls")
                        || mediaName.contains("xlsx")
                        || mediaName.contains("csv")) {

                    mimeTypes = new String[]{"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/csv"};
                    fileIcon.setBackgroundResource(R.mipmap.csv);
                } else if (mediaName.contains("txt")) {

                    mimeTypes = new String[]{"text/plain"};
                    fileIcon.setBackgroundResource(R.mipmap.txt);
                }

                // Attached only on this non-image path. A name matching none of the branches above
                // leaves mimeTypes null and the icon unchanged, yet the card still becomes
                // clickable.
                relativeDocPdfLayout.setOnClickListener(ViewDownloadedFile.this);

            }


        }

    }

}
