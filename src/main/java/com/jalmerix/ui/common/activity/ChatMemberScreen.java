/*
 * Shows a chat room's name, image and joined members, and lets the user rename the room or replace
 * its image. onCreate reads the stored token, then the room id extra, binds views and creates the
 * member list, and only then fetches room details, because the response handler fills memberList
 * and the views. Image changes go through the camera or gallery, then onActivityResult, then a
 * multipart upload whose reply is forwarded over the socket; renames go straight over the socket
 * through ChatEvents. Socket events arriving in socketEvent either patch the shown name or clear
 * the list and fetch the room again, each followed by a read acknowledgement.
 */
package com.jalmerix.ui.common.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.ChatEvents;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.ErrorResponse;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.adapter.ChatMemberAdapter;
import com.jalmerix.ui.patient.messaging.module.ChatMemberBean;
import com.jalmerix.webrtc.ApplicationTest;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatMemberScreen extends AppCompatActivity implements View.OnClickListener, ApplicationTest.SocketEventInterface{
    ImageView toolbarbackpress,groupProfileImage,updateGroupNameImage;
    CustomEditText groupNameEditView;
    CustomTextView groupNameTextView;
    RelativeLayout updateGroupImage,groupTextLayout;
    ProgressHUD progressDialog;
    /**
     * The empty defaults matter: accessToken stays "" when the stored role is neither patient nor
     * doctor, and setValues compares roomName with "" to choose between the room name and the
     * reason.
     */
    String accessToken="",userRole="",groupImageUrl="",reason="",roomName="";
    ErrorResponse errorResponse;
    /**
     * callGroupMemberApi only appends to this list, so every refetch must first replace it with a
     * new list or each member would appear twice.
     */
    ArrayList<ChatMemberBean> memberList;
    RecyclerView memberRecylerView;
    RecyclerView.LayoutManager mLayoutManager;
    ChatMemberAdapter adapter;
    /**
     * Request codes given to startActivityForResult; onActivityResult uses them to tell a gallery
     * pick (1) from a camera capture (2).
     */
    private static int GALERY_IMAGE = 1;//gallery
    private static final int CAMERA_REQUEST = 2;//Camera Request
    /**
     * Part types for the upload: the image file part gets the wildcard type, and the plain room_id
     * and room_detail values get multipart/form-data.
     */
    private static final MediaType MEDIA_TYPE_WILD_CARD = MediaType.parse("*/*");
    private static final MediaType MULTI_PART_FORM_DATA = MediaType.parse("multipart/form-data");
    public static final String IMAGE_TYPE = ".jpg";
    Bitmap bitmap;
    int roomId;
    /**
     * Name the user last saved or the server last sent; onClick compares the edit box against it
     * to skip renames that change nothing.
     */
    String groupName;
    ChatEvents chatEvents;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_member_screen);
        getShareParam();
        getIntentParam();
        initView();
        setGroupInformation();
    }

    /**
     * The token is read from preferences under a key chosen by role; for example, a role equal to
     * R.string.doctor selects DOCTOR_ACCESS_TOKEN. ChatEvents and the progress HUD are created
     * here, before any network or socket call can use them.
     */
    private void getShareParam() {
        chatEvents=new ChatEvents(this);
        progressDialog = new ProgressHUD(this);
        userRole= CustomPreferences.getInstance(this).getString("PATIENT_USER_ROLE");
        if (userRole.equals(getResources().getString(R.string.patient))) {
            accessToken = CustomPreferences.getInstance(this).getString("PATIENT_ACCESS_TOKEN");
        } else if (userRole.equals(getResources().getString(R.string.doctor))) {
            accessToken = CustomPreferences.getInstance(this).getString("DOCTOR_ACCESS_TOKEN");
        }
    }

    /**
     * The room fetch runs only when InternetConnection reports a connection; otherwise an alert is
     * shown and the screen stays empty.
     */
    private void setGroupInformation() {
        if (InternetConnection.isInternetOn(this)) {
            callGroupMemberApi();
        }else{
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
        }
    }

    /**
     * Fetches room details by roomId with the access token. On success it records the image URL,
     * reason and room name, appends one ChatMemberBean per joined member, and rebuilds the header
     * and the list. A reply whose success field is not true goes to ErrorResponse, a 401 shows the
     * delete-patient dialog, and a JSON error is only printed, which leaves the list as it was.
     */
    private void callGroupMemberApi() {
        progressDialog.showProgressDialog();
        Api api= ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> callApi=api.roomInformation(accessToken,roomId);
        callApi.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress dialog is hidden in each branch so the HUD shown at the start of
                // the call does not stay on screen.
                if(response.isSuccessful()){
                    progressDialog.hideProgressDialog();
                    try{
                        JSONObject myResponse=new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if(myResponse.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))){
                            JSONObject dataObject=myResponse.getJSONObject("data");
                            JSONObject chatObject=dataObject.getJSONObject("chat_room");
                            groupImageUrl=chatObject.getString("room_image_url");
                            reason=chatObject.getString("reason");
                            roomName=chatObject.getString("room_name");
                            JSONArray memberArray=dataObject.getJSONArray("chat_room_member");
                            // Members with any status other than "join" are skipped; for example,
                            // a room with three entries, one of them not "join", lists two rows.
                            // The bean gets the names both separately and joined with a space,
                            // plus empty strings for its last two values.
                            for(int i=0;i<memberArray.length();i++){
                                JSONObject memberObject=memberArray.getJSONObject(i);
                                if(memberObject.getString("status").equals("join")){
                                    JSONObject userObject=memberObject.getJSONObject("user");
                                    String firstName=userObject.getString("first_name");
                                    String lastName=userObject.getString("last_name");
                                    String userType=userObject.getString("user_role");
                                    String email=userObject.getString("email");
                                    String image=userObject.getString("profile_picture");
                                    memberList.add(new ChatMemberBean(firstName,lastName,userType,firstName+" "+lastName,image,email,"",""));
                                }

                            }
                            setValues();
                            setList();
                        }else{
                            progressDialog.hideProgressDialog();
                            errorResponse.errorResponse(myResponse);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    progressDialog.hideProgressDialog();
                    if (response.code()== 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.alert), getResources().getString(R.string.unable_to_connect_text), ChatMemberScreen.this);
                    }
                }
            }

            // A network failure hides the progress dialog shown above and shows an alert.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), ChatMemberScreen.this);
            }
        });
    }

    /**
     * A blank room name falls back to the reason; for example, room_name "" with reason "Checkup"
     * gives the title "Checkup". Both the text view and the edit box get the name, and the screen
     * returns to display mode with the edit box hidden.
     */
    private void setValues() {
        if(!roomName.equals("")){
            groupName=roomName;
        }else if(roomName.equals("")){
            groupName=reason;
        }
        groupNameTextView.setText(groupName);
        groupNameEditView.setText(groupName);
        groupNameEditView.setVisibility(View.GONE);
        groupNameTextView.setVisibility(View.VISIBLE);
        // Glide shows the default user icon while the URL loads, and dontAnimate skips the
        // fade-in.
        Glide.with(this).load(groupImageUrl)
                .placeholder(R.mipmap.ic_defaultuser)
                .dontAnimate()
                .into(groupProfileImage);
    }

    /**
     * A new adapter is built on each call because socket refreshes replace memberList with a new
     * object, and an old adapter would keep showing the discarded list.
     */
    private void setList() {
        mLayoutManager=new LinearLayoutManager(this);
        memberRecylerView.setHasFixedSize(true);
        memberRecylerView.setLayoutManager(mLayoutManager);
        adapter=new ChatMemberAdapter(this,memberList);
        memberRecylerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens a small untitled dialog offering camera, gallery or cancel; each choice starts its
     * picker and then dismisses the dialog.
     */
    private void selectImage() {
        final Dialog selectImageDialog = new Dialog(this);
        selectImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectImageDialog.setContentView(R.layout.row_item_camera_dialog);
        selectImageDialog.show();
        CustomTextView takePhotoView = (CustomTextView) selectImageDialog.findViewById(R.id.takePhoto);
        CustomTextView chooseFromGalleryView = (CustomTextView) selectImageDialog.findViewById(R.id.chooseFromGallery);
        CustomTextView cancelTextView = (CustomTextView) selectImageDialog.findViewById(R.id.cancelTextView);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImageDialog.dismiss();
            }
        });
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImageFromCamera();
                selectImageDialog.dismiss();
            }
        });
        chooseFromGalleryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImageFromGallery();
                selectImageDialog.dismiss();
            }
        });
    }

    public void pickImageFromGallery(){
        // The gallery choice comes back through onActivityResult with a content URI in the result
        // data.
        Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, GALERY_IMAGE);
    }

    public void pickImageFromCamera(){
        // Without an output file extra, the camera returns only a small thumbnail bitmap in the
        // "data" extra, which is what onActivityResult reads.
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(i, CAMERA_REQUEST);
    }


    /**
     * memberList must exist before callGroupMemberApi runs, which is why initView comes before
     * setGroupInformation in onCreate. All five clickable views route to this activity's onClick.
     */
    private void initView() {
        errorResponse=new ErrorResponse(this);
        updateGroupNameImage=(ImageView)findViewById(R.id.updateGroupNameImage);
        memberList = new ArrayList<>();
        groupTextLayout=(RelativeLayout)findViewById(R.id.groupTextLayout);
        groupProfileImage=(ImageView)findViewById(R.id.groupProfileImage);
        memberRecylerView=(RecyclerView)findViewById(R.id.memberRecylerView);
        updateGroupImage=(RelativeLayout)findViewById(R.id.updateGroupImage);
        groupNameEditView=(CustomEditText)findViewById(R.id.groupNameEditView);
        toolbarbackpress=(ImageView)findViewById(R.id.toolbarbackpress);
        groupNameTextView=(CustomTextView)findViewById(R.id.groupNameTextView);

        toolbarbackpress.setOnClickListener(this);
        updateGroupImage.setOnClickListener(this);
        groupTextLayout.setOnClickListener(this);
        groupNameEditView.setOnClickListener(this);
        updateGroupNameImage.setOnClickListener(this);
    }

    private void getIntentParam() {
        // A missing extra yields room 0, which is still sent to the server and used in socket
        // payloads.
        roomId =getIntent().getIntExtra("room_id",0);
        Log.e("APPLOGTAG","Room Id are ====>>>>>  "+roomId);
    }

    @Override
    public void onBackPressed() {
        setBackPress();
    }

    /**
     * Hands the name now shown in the text view back to the caller with result code 222, so a
     * rename made here or received over the socket is included. Both the system back button and
     * the toolbar arrow come through here.
     */
    private void setBackPress() {
        Intent intent = new Intent();
        intent.putExtra("ROOM_NAME",groupNameTextView.getText().toString());
        setResult(222, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In the camera branch the thumbnail is shown at once, before any upload, and it is
        // uploaded only when a connection exists; a null data intent is ignored without a message.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            if(data != null){
                bitmap = (Bitmap) data.getExtras().get("data");
                groupProfileImage.setImageBitmap(bitmap);
                if(bitmap != null){
                    if(InternetConnection.isInternetOn(this)){
                        callImageChangeApi(bitmap);
                    }else{
                        DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_image_first), this);
                    }

                }else{
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_image), this);
                }

            }
        }else if (requestCode == GALERY_IMAGE && resultCode == RESULT_OK) {
            if(data != null){
                Uri picUri = data.getData();
                // Turns the picked content URI into a file path through the MediaStore DATA
                // column; imagePath stays null when the cursor is null, the column is absent or
                // the cursor is empty.
                String[] filePath = { MediaStore.Images.Media.DATA };
                Cursor cursor = getContentResolver().query(picUri, filePath, null, null, null);
                String imagePath = null;
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(filePath[0]);
                    if (columnIndex >= 0 && cursor.moveToFirst()) {
                        imagePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
                bitmap= BitmapFactory.decodeFile(imagePath);
                groupProfileImage.setImageBitmap(bitmap);
                if(bitmap != null){
                    if(InternetConnection.isInternetOn(this)){
                        callImageChangeApi(bitmap);
                    }else{
                        DialogConstants.checkDialog(getResources().getString(R.string.internet_not_avail), getResources().getString(R.string.internet_not_avail), this);
                    }

                }else{
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_image), this);
                }
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 90 to one fixed cache file, overwritten on each upload,
     * then sends it together with room_id and room_detail set to 1. On success the server's
     * chat_message object is wrapped with chat_room "room_<id>" (for example "room_42" for roomId
     * 42) and sent as the room name-and-icon update event.
     */
    private void callImageChangeApi(Bitmap bitmap) {
        progressDialog.showProgressDialog();
        Map<String, RequestBody> userImage = new HashMap<>();
        File mediaFile = new File(getCacheDir(), "user_image" + IMAGE_TYPE);
        try {
            FileOutputStream fos = new FileOutputStream(mediaFile);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
                RequestBody fileToUpload = RequestBody.create(MEDIA_TYPE_WILD_CARD, mediaFile);
                // The map key places a filename attribute after the part name "image", so the file
                // part carries the cache file's name.
                userImage.put("image" + "\"; filename=\"" + mediaFile.getName() + "\"", fileToUpload);
                userImage.put("room_id", RequestBody.create(MULTI_PART_FORM_DATA, String.valueOf(roomId)));
                userImage.put("room_detail", RequestBody.create(MULTI_PART_FORM_DATA, String.valueOf(1)));
            } else {
                Log.e("APPLOGTAG", "BITMAP NULL USER IMAGE");
            }
        } catch (Exception e) {
            Log.e("APPLOGTAG", "Some Exception in User Image  "+e.toString());
        }
        Api api= ApiFactory.getRetrofitClientWithHeader(this).create(Api.class);
        Call<ResponseBody> call = api.updateGroupImage(accessToken,userImage);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The HUD is hidden before parsing so that a JSON error cannot leave it on
                    // screen.
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject myResponse = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        if (myResponse.getString(getResources().getString(R.string.json_success)).equals(getResources().getString(R.string.json_true))) {
                            JSONObject dataObject=myResponse.getJSONObject("data");
                            JSONObject chatObject=dataObject.getJSONObject("chat_message");
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("chat_room", "room_" + roomId);
                            jsonObject.put("message", chatObject);
                            chatEvents.sentRequest("send:update-room-name-and-icon","receive:update-room-name-and-icon",jsonObject);
                        }else if (myResponse.getString("success").equals("false")) {
                            Log.e("APPLOGTAG","Response of profile Image Upload in case of false  >>>>>>  "+myResponse.toString());
                        }
                    } catch (Exception e) {
                        Log.e("APPLOGTAG","Exception in upload image =====>>>>>  "+e.toString());
                    }

                }else{
                    progressDialog.hideProgressDialog();
                    if (response.code()== 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),getResources().getString(R.string.expire_login_session),ChatMemberScreen.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.something_went_wrong_message), ChatMemberScreen.this);
            }
        });
    }

    /**
     * The rename goes over the socket, not through REST: the payload carries the "room_<id>"
     * channel, the room id, the new name and the token. The views switch back to display mode and
     * the success alert appears right after sending, without waiting for the server's reply.
     */
    private void updateGroupName(String s) {
        if(InternetConnection.isInternetOn(this)){
            try{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("chat_room", "room_" + roomId);
                jsonObject.put("room_id", roomId);
                jsonObject.put("new_room_name", s);
                jsonObject.put("access_token",accessToken);
                chatEvents.sentRequest("send:update-room-name-app","receive:update-room-name-and-icon",jsonObject);
                groupNameTextView.setText(s);
                groupNameEditView.setText(s);
                groupNameEditView.setVisibility(View.GONE);
                groupNameTextView.setVisibility(View.VISIBLE);
                DialogConstants.checkDialog(getResources().getString(R.string.alert), "Group name successfully changed", ChatMemberScreen.this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), this);
        }
    }

    @Override
    public void socketEvent(final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Log.e("APPLOGTAG","Socket Event Response of at Patient =====>>>>>>  "+jsonObject.toString());
                    // A message whose params carry is_left "true", compared as a string, means a
                    // member left, so the list is cleared and fetched again.
                    if(jsonObject.getString("callbackEvent").equals("receive:message")){
                        JSONObject paramObject=jsonObject.getJSONObject("params");
                        if(paramObject.has("is_left")){
                            if(paramObject.getString("is_left").equals("true")){
                                acknowledgementEvent();
                                memberList = new ArrayList<>();
                                callGroupMemberApi();
                            }
                        }
                    }else if(jsonObject.getString("callbackEvent").equals("receive:update-room-name-and-icon")){
                        JSONObject paramObject=jsonObject.getJSONObject("params");
                        if(paramObject.has("room_name")){
                            chattingParse(jsonObject);
                            acknowledgementEvent();
                        }else{
                            acknowledgementEvent();
                            memberList = new ArrayList<>();
                            callGroupMemberApi();
                        }
                    }else if(jsonObject.getString("callbackEvent").equals("receive:added-doctor")){
                        JSONObject paramObject=jsonObject.getJSONObject("params");
                        JSONObject messageObject=paramObject.getJSONObject("message");
                        int eventRoomId=messageObject.getInt("room_id");
                        if(roomId==eventRoomId){
                            acknowledgementEvent();
                            memberList = new ArrayList<>();
                            callGroupMemberApi();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Updates roomName and the title text only; the edit box and groupName keep their old value
     * until the next fetch or rename.
     */
    private void chattingParse(JSONObject jsonObject) {
        try{
            JSONObject paramObject=jsonObject.getJSONObject("params");
            // throws when the event carries no message object
            paramObject.getJSONObject("message");
            if(paramObject.has("room_name")){
                roomName=paramObject.getString("room_name");
                groupNameTextView.setText(roomName);
            }
        }catch (Exception e){
            Log.e("APPLOGTAG","Exception in case of Change Room Name P "+e.toString());
        }
    }

    /**
     * Tells the server that this room's messages are read by sending the "room_<id>" channel, the
     * room id and the token through ChatEvents.
     */
    private void acknowledgementEvent() {
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("chat_room", "room_" + roomId);
            jsonObject.put("room_id", roomId);
            jsonObject.put("access_token", accessToken);
            chatEvents.sentRequest("send:acknowledge-read-message","receive:acknowledge-read-message",jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicationTest.setOnSocketEvent(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbarbackpress:
                setBackPress();
                break;
            case R.id.updateGroupImage:
                selectImage();
                break;
            // Tapping the name swaps the title for an editable box, and the save icon then commits
            // the change.
            case R.id.groupTextLayout:
                groupNameEditView.setVisibility(View.VISIBLE);
                groupNameTextView.setVisibility(View.GONE);
                groupNameEditView.setEnabled(true);
                break;
            case R.id.updateGroupNameImage:
                // A rename is sent only when the box is not empty and differs from groupName; for
                // example, with groupName "Team", entering "Team" does nothing, while "Team A"
                // sets groupName and calls updateGroupName.
                if(!(groupNameEditView.getText().toString().equals(""))){
                    if(!(groupNameEditView.getText().toString().equals(""))){
                        if(!(groupNameEditView.getText().toString().equals(groupName))){
                            if(!(groupNameEditView.getText().toString().equals(groupName))){
                                groupName=groupNameEditView.getText().toString();
                                updateGroupName(groupName);
                            }
                        }
                    }
                }
                break;
        }
    }
}
