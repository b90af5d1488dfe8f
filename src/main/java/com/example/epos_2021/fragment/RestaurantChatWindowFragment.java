/*
 * Shows one customer's order-help chat thread for the restaurant side: it loads messages from the
 * order help endpoint, groups them under date headers, and lets staff send text, picked images or
 * recorded audio. The arguments built by getInstance(Chat) are read by manageIntents into the
 * customer and order fields that every request sends. onViewCreated then binds views, wires
 * listeners and fills the header. onResume does a full load that starts a 5-second poll, and
 * onStop cancels it. allMessages holds the messages and feed is the display list rebuilt from it.
 * Messages carry a type code: "0" text, "1" image, "2" audio.
 */
package com.example.epos_2021.fragment;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.devlomi.record_view.OnBasketAnimationEnd;
import com.devlomi.record_view.OnRecordListener;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.example.epos_2021.R;
import com.example.epos_2021.adapters.ChatAdapter;
import com.example.epos_2021.base.BaseFragment;
import com.example.epos_2021.comman.CommonFunctions;
import com.example.epos_2021.comman.StickHeaderItemDecoration;
import com.example.epos_2021.comman.Validators;
import com.example.epos_2021.interfaces.DialogDismissListener;
import com.example.epos_2021.models.Chat;
import com.example.epos_2021.models.Dategroup;
import com.example.epos_2021.models.Message;
import com.example.epos_2021.models.OrderHistory;
import com.example.epos_2021.network.ApiEndPoints;
import com.example.epos_2021.utils.Constants;
import com.example.epos_2021.utils.LogUtils;
import com.example.epos_2021.utils.ToastUtils;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurantChatWindowFragment extends BaseFragment {
    boolean isRequestOnGoing;
    /**
     * Non-null only from a startRecording call that passed the permission check until
     * stopRecording or cancelRecording clears it. The touch handler and cancelRecording test it
     * for null before stopping.
     */
    MediaRecorder mediaRecorder;
    public static String multiMediaPath;
    Random random;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to recognise
     * the answer.
     */
    public static final int RequestPermissionCode = 1;
    /**
     * The current recording's file. startRecording sets it; stopRecording uploads it;
     * cancelRecording deletes it, and sendMessage deletes it after a successful upload.
     */
    File audioFile;
    /**
     * Receives the Chat chosen through the compose flow, so the host can switch to another thread.
     */
    private DialogDismissListener dialogDismissListener;
    //declaration of interface implementer
    private String customer_id,customer_name,customer_phone,intentOrderId,customer_logo,chat_id;
    private RecyclerView rvMessages;
    private EditText etMessage;
    private ImageView ivCamera,ivSend,ivBack,ivCall,ivInfo,ivAttech,ivDelete,ivRecord,ivRecordingStatus;
    private CircularImageView ivLogo;
    private TextView tvTitle,tvRecordingTime;
    private ChatAdapter chatAdapter;
    /**
     * Mixed list of Dategroup headers and Message rows. ChatAdapter holds this same list object,
     * so it is only cleared and refilled in place, never reassigned.
     */
    private ArrayList<Object> feed = new ArrayList<>();
    /**
     * Every message on screen, in arrival order. A full load replaces it, an auto-fetch appends to
     * it, and a successful send appends the server's copy.
     */
    private ArrayList<Message> allMessages = new ArrayList<>();
    /**
     * Scratch list holding only the latest response batch before it is appended to allMessages.
     */
    private ArrayList<Message> oldMessages = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout llInputMain,llRecordingView;
    private RecordButton recordButton;
    private RecordView recordView;
    private Chronometer chronometer;
    private RelativeLayout rlCall,rlInfo,rlDelete;
    private AlertDialog progressDialog;
    /**
     * Set true after every successful fetch and false after a failed one; read only in the
     * auto-fetch scroll test.
     */
    boolean newMessage = false;
    /**
     * Posts the polling runnable; setAutoFetch and onStop remove it through this same instance.
     */
    Handler handler = new Handler();

    public RestaurantChatWindowFragment() {
        // Required empty public constructor
    }

    /**
     * Copies the chat's ids, name and phone into arguments under the keys manageIntents reads.
     * customer_logo is put only when the chat has a user with a non-empty image URL. Otherwise
     * manageIntents reads null and updateViews falls back to the placeholder avatar.
     */
    public static RestaurantChatWindowFragment getInstance(Chat message) {
        RestaurantChatWindowFragment restaurantChatWindowFragment = new RestaurantChatWindowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chat_id", message.id );
        bundle.putString("order_id", message.order_id );
        bundle.putString("customer_id", message.customer_id );
        bundle.putString("customer_name", message.customer_name );
        bundle.putString("customer_phone", message.phone_number );
        if(message.user!=null && !Validators.isNullOrEmpty(message.user.image_url))
            bundle.putString("customer_logo", message.user.image_url);
        restaurantChatWindowFragment.setArguments(bundle);
        return restaurantChatWindowFragment;
    }

    /**
     * Creates the fragment with no arguments, so manageIntents leaves every customer field null.
     */
    public static RestaurantChatWindowFragment getInstance() {
        return new RestaurantChatWindowFragment();
    }


    public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
        this.dialogDismissListener = dialogDismissListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_restaurant_chat_window, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initViews(view);
            setListeners();
            updateViews();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void manageIntents() {
        super.manageIntents();
        try{
            Bundle bundle = getArguments();
            if (bundle != null){
                customer_id = bundle.getString("customer_id");
                customer_name = bundle.getString("customer_name");
                customer_phone = bundle.getString("customer_phone");
                intentOrderId = bundle.getString("order_id");
                customer_logo = bundle.getString("customer_logo");
                chat_id = bundle.getString("chat_id");
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter and the sticky-header decoration share the same feed and adapter instances, so
     * rebuilding feed and calling notifyDataSetChanged redraws both rows and headers.
     */
    protected void initViews(View view) {
        try{
            progressDialog = CommonFunctions.customProgressDialog(getActivity());
            rvMessages = (RecyclerView) view.findViewById(R.id.rvMessages);
            etMessage = (EditText) view.findViewById(R.id.etMessage);
            ivCamera = (ImageView) view.findViewById(R.id.ivCamera);
            ivSend = (ImageView) view.findViewById(R.id.ivSend);
            ivRecord = (ImageView) view.findViewById(R.id.ivRecord);
            ivBack = (ImageView) view.findViewById(R.id.ivBack);
            ivCall = (ImageView) view.findViewById(R.id.ivCall);
            ivAttech = (ImageView) view.findViewById(R.id.ivAttech);
            ivInfo = (ImageView) view.findViewById(R.id.ivInfo);
            ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            rlCall = (RelativeLayout) view.findViewById(R.id.rlCall);
            rlDelete = (RelativeLayout) view.findViewById(R.id.rlDelete);
            rlInfo = (RelativeLayout) view.findViewById(R.id.rlInfo);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            recordButton = view.findViewById(R.id.record_button);
            recordView = view.findViewById(R.id.record_view);
            ((ImageView) recordView.findViewById(R.id.basket_img)).setColorFilter(Color.WHITE);
            llInputMain = view.findViewById(R.id.llInputMain);
            llRecordingView = view.findViewById(R.id.llRecordingView);
            tvRecordingTime = view.findViewById(R.id.tvRecordingTime);
            ivRecordingStatus = view.findViewById(R.id.ivRecordingStatus);
            chronometer = view.findViewById(R.id.chronometer);
            ivLogo = view.findViewById(R.id.ivLogo);
            rlDelete.setVisibility(View.GONE);
            ivAttech.setVisibility(View.GONE);
            chatAdapter = new ChatAdapter(feed,(position, feedItem) -> {
            });
            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvMessages.setLayoutManager(linearLayoutManager);
            rvMessages.setAdapter(chatAdapter);
            StickHeaderItemDecoration stickHeaderItemDecoration = new StickHeaderItemDecoration(chatAdapter);
            rvMessages.addItemDecoration(stickHeaderItemDecoration);

            // The send button starts dimmed to 40% and disabled. The text watcher below switches
            // it on once the trimmed text is non-empty.
            ivSend.setAlpha(0.4f);
            ivSend.setEnabled(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The call button is shown only when a phone number exists. Glide loads the logo with the
     * placeholder shown both while loading and on failure, and a missing logo URL sets the
     * placeholder directly.
     */
    private void updateViews() {
        try{
            if (!Validators.isNullOrEmpty(customer_phone)){
                rlCall.setVisibility(View.VISIBLE);
            }
            else{
                rlCall.setVisibility(View.GONE);
            }
            tvTitle.setText(customer_name);
            if (!Validators.isNullOrEmpty(customer_logo)){
                Glide.with(getActivity()).load(customer_logo).placeholder(R.drawable.avatar_logo_placeholder).error(R.drawable.avatar_logo_placeholder).into(ivLogo);
            }
            else{
                ivLogo.setImageResource(R.drawable.avatar_logo_placeholder);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setListeners() {
        try{
            // The info dialog reports back through its dismiss listener. "compose" opens the
            // customer picker, and any other result opens the dialer for the current customer's
            // number.
            ivInfo.setOnClickListener(view -> {
                UserDetailsDialogFragment userDetailsDialogFragment = UserDetailsDialogFragment.getInstance(customer_logo,customer_name,customer_phone);
                userDetailsDialogFragment.show(getActivity().getSupportFragmentManager(),"details");
                userDetailsDialogFragment.setDialogDismissListener(new DialogDismissListener() {
                    @Override
                    public void onDialogDismiss(Object object) {
                        try{
                            if (object.equals("compose")){
                                SelectChatCustomerDialogFragment selectChatCustomerDialogFragment = SelectChatCustomerDialogFragment.getInstance();
                                selectChatCustomerDialogFragment.show(getChildFragmentManager(),"customers");
                                selectChatCustomerDialogFragment.setDialogDismissListener(object1 -> {
                                    // Only an OrderHistory pick is handled. Its customer, order,
                                    // name and phone are copied into a new Chat for
                                    // changeFragment.
                                    if (object1 instanceof OrderHistory){
                                        OrderHistory orderHistory = (OrderHistory) object1;
                                        Chat chat = new Chat();
                                        chat.customer_id = orderHistory.customer_id;
                                        chat.order_id = orderHistory.id;
                                        chat.customer_name = orderHistory.customer_name;
                                        chat.phone_number = orderHistory.phone_number;
                                        changeFragment(chat);
                                    }
                                });
                            }
                            else{
                                Intent intent=new Intent();
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel: "+customer_phone));
                                startActivity(intent);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            });
            // Starts the infinite blink once during setup, so the status dot is already blinking
            // whenever the recording row becomes visible.
            blinkRecording();
            ivSend.setOnClickListener(view -> {
                // Two checks together mean whitespace-only input is never sent. The trimmed text
                // goes out as type "0", then the field is cleared and the keyboard hidden.
                if(!Validators.isNullOrEmpty(etMessage.getText().toString())){
                    if (etMessage.getText().toString().trim().length()>0) {
                        sendMessage(etMessage.getText().toString().trim(),null,"0");
                        etMessage.setText("");
                        CommonFunctions.hideKeyboard(getActivity(),etMessage);
                    }
                }
            });

            ivCamera.setOnClickListener(view -> pickImage());
            ivBack.setOnClickListener(view -> getActivity().onBackPressed());
            ivCall.setOnClickListener(view -> {
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel: "+customer_phone));
                startActivity(intent);
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteChat();
                }
            });
            recordButton.setRecordView(recordView);
            // RecordView hold gestures: onStart begins recording and hides the input row. A
            // swipe-cancel or a hold under one second discards the file. onFinish stops recording
            // and uploads it.
            recordView.setOnRecordListener(new OnRecordListener() {
                @Override
                public void onStart() {
                    //Start Recording..
                    startRecording();
                    llInputMain.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onCancel() {
                    //On Swipe To Cancel
                    cancelRecording();
                }

                @Override
                public void onFinish(long recordTime) {
                    //Stop Recording..
                    stopRecording();
                    llInputMain.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLessThanSecond() {
                    llInputMain.setVisibility(View.VISIBLE);
                    //When the record time is less than One Second
                    cancelRecording();
                }
            });
            // After the cancel animation drops the recording into the basket, the input row is
            // restored.
            recordView.setOnBasketAnimationEndListener(new OnBasketAnimationEnd() {
                @Override
                public void onAnimationEnd() {
                    llInputMain.setVisibility(View.VISIBLE);
                }
            });
            ivRecord.setOnClickListener(view -> {

            });
            // Pressing ivRecord starts the recorder and timer. Returning true for ACTION_DOWN
            // keeps the gesture's later events, including ACTION_UP, coming to this listener. On
            // release the timer stops, and the recording is uploaded only if a recorder was
            // created; it is not created when permissions were missing.
            ivRecord.setOnTouchListener((view, motionEvent) -> {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecording();
                        startRecordingTimer();
                        return true;

                    case MotionEvent.ACTION_UP:
                        stopRecordingTimer();
                        if (mediaRecorder!=null){
                            stopRecording();
                        }
                        return false;
                }
                return true;
            });
            etMessage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try{
                        // Runs on every edit and re-evaluates the trimmed length: "  " disables
                        // send, while " a" enables it.
                        if (etMessage.getText().toString().trim().length()==0) {
                            ivSend.setAlpha(0.4f);
                            ivSend.setEnabled(false);
                        }else{
                            ivSend.setAlpha(1f);
                            ivSend.setEnabled(true);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            rvMessages.addOnLayoutChangeListener((view, left, top, right, bottom, left1, top1, right1, bottom1) -> {
                // bottom less than the old bottom means the list got shorter, for example when the
                // keyboard opens. The 100 ms delay lets the new layout settle before jumping to
                // the last row.
                if (bottom < bottom1) {
                    try{
                        rvMessages.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rvMessages.scrollToPosition(rvMessages.getAdapter().getItemCount() - 1);
                            }
                        }, 100);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog, then sends a DELETE to the order help endpoint with chat_id
     * appended. Success and error both dismiss the dialog and run a full reload.
     */
    private void deleteChat() {
        try{
            if (getActivity()!=null){
                getActivity().runOnUiThread(() -> {
                    progressDialog.show();
                });
            }
            AndroidNetworking.delete(ApiEndPoints.order_help_list+chat_id).build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        LogUtils.e("delete chat responce:: "+new Gson().toJson(response));
                        getActivity().getSupportFragmentManager().beginTransaction().detach(RestaurantChatWindowFragment.getInstance()).commit();
                        if (getActivity()!=null){
                            getActivity().runOnUiThread(() -> {
                                progressDialog.dismiss();
                            });
                        }
                        getAllMessages(null,false);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    try{
                        anError.printStackTrace();
                        if (getActivity()!=null){
                            getActivity().runOnUiThread(() -> {
                                progressDialog.dismiss();
                            });
                        }
                        // The no-internet notice is shown only when the failure happened while
                        // offline.
                        if (!CommonFunctions.isConnected(getActivity())) {
                            myApp.noInternet(getActivity());
                        }
                        getAllMessages(null,false);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the stored customer and order fields to the picked chat, then hands the Chat to the
     * host listener if one is set.
     */
    private void changeFragment(Chat object) {
        try{
            customer_id = object.customer_id;
            customer_name = object.customer_name;
            customer_phone = object.phone_number;
            intentOrderId = object.order_id;
            customer_logo = object.customer_logo;
            if (dialogDismissListener!=null){
                dialogDismissListener.onDialogDismiss(object);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns early when no recording is active. stop can throw, for example when almost nothing
     * was recorded, so that exception is ignored. The finally block still releases the recorder,
     * clears it and deletes the partial file.
     */
    private void cancelRecording() {
        if (mediaRecorder == null)
            return;
        try{
            mediaRecorder.stop();
        } catch (Exception ignored) {

        } finally {
            mediaRecorder.release();
            mediaRecorder = null;
            if (audioFile.exists()){
                audioFile.delete();
            }
        }
    }

    /**
     * Swaps the input row for the recording row. The chronometer base is set to the current
     * elapsed time so it counts up from 00:00.
     */
    private void startRecordingTimer() {
        try{
            llInputMain.setVisibility(View.GONE);
            llRecordingView.setVisibility(View.VISIBLE);
            tvRecordingTime.setText("Recording ");
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reverses startRecordingTimer: the input row is back, the recording row hidden and the
     * chronometer stopped.
     */
    private void stopRecordingTimer() {
        try{
            llInputMain.setVisibility(View.VISIBLE);
            llRecordingView.setVisibility(View.GONE);
            chronometer.stop();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades from fully visible to invisible over 500 ms and then reverses forever, so one full
     * blink takes 1 s.
     */
    private void blinkRecording() {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        ivRecordingStatus.startAnimation(anim);
    }

    /**
     * Records only when both storage and microphone permissions are held. Otherwise it requests
     * them and creates no recorder, so mediaRecorder stays null and the release handlers skip the
     * upload.
     */
    private void startRecording() {
        try {
            random = new Random();
            if (checkPermission()) {
                String apps_path = Environment.getExternalStorageDirectory().getAbsolutePath();
                File f = new File(apps_path + "/Eatery/Chat/Audio/");
                // The timestamp with " Recording.mp3" appended makes each file name unique to the
                // second. The container is still set to 3GPP with AAC audio below, whatever the
                // extension says.
                String savedAudioName = CommonFunctions.getCurrentTimeFormatted("yyyy-MM-dd HH:mm:ss") + " Recording.mp3";
                if (!f.exists())
                    f.mkdirs();
                audioFile = new File(f, savedAudioName);
                // MediaRecorder requires this order: source, output format, encoder, output file,
                // then prepare and start. Reordering these calls throws IllegalStateException.
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // The File overload of setOutputFile exists only from API 26, so older devices
                // pass the absolute path string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    mediaRecorder.setOutputFile(audioFile);
                else mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
                // If prepare or start fails, the recorder stays assigned but unstarted.
                // stopRecording's stop then throws, and its catch block releases and clears the
                // recorder.
                try {
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                } catch (IllegalStateException | IOException e) {
                    e.printStackTrace();
                }
            } else {
                requestPermission();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes a recording and uploads it as type "2". mediaRecorder is cleared only after the
     * send call; if stop throws, the exception is caught and the recorder is released and cleared.
     */
    private void stopRecording() {
        try {
            mediaRecorder.stop();
            mediaRecorder.release();
            sendMessage(null,audioFile,"2");
            mediaRecorder = null;
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    /**
     * Builds query parameters from the current customer, restaurant and order, with admin "0" and
     * nopaginate "1". A non-null id is sent as last_id. A full load (isAutoCall false) replaces
     * allMessages with the response, while an auto-fetch appends the response.
     */
    private void getAllMessages(String id, boolean isAutoCall) {
        try{
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id",customer_id);
            params.put("restaurant_id",myApp.restaurant_id);
            params.put("order_id",intentOrderId);
            params.put("admin","0");
            params.put("nopaginate","1");
            if (id!=null)
                params.put("last_id",id);
            isRequestOnGoing = true;
            AndroidNetworking.get(ApiEndPoints.order_help_list)
                    .addQueryParameter(params)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                isRequestOnGoing = false;
                                Type listType = new TypeToken<List<Message>>() {}.getType();
                                // feed is cleared before parsing. A response that fails to parse
                                // leaves the list empty on screen until the next successful fetch.
                                feed.clear();
                                if(!isAutoCall)
                                    allMessages.clear();
                                oldMessages.clear();
                                oldMessages.addAll(new Gson().fromJson(response.toString(), listType));
                                allMessages.addAll(oldMessages);
                                newMessage = true;
                                setupAdapter();
                                // A full load always jumps to the last row. An auto-fetch scrolls
                                // only when the last fully visible position plus one differs from
                                // feed's size. With 12 rows and position 11 visible, 11+1 equals
                                // 12 and nothing moves; with position 8 visible, the list jumps to
                                // row 11.
                                if(!isAutoCall)
                                    rvMessages.scrollToPosition(feed.size()-1);
                                else {
                                    if (newMessage && ((linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1) != feed.size()))
                                        rvMessages.scrollToPosition(feed.size() - 1);
                                }
                                // Only a full load starts the 5-second polling loop. Auto-fetches
                                // do not call this, and a pending copy of the runnable is removed
                                // before posting, so only one loop runs. onResume does a full load
                                // each time, and onStop removes all pending copies.
                                if(!isAutoCall)
                                    setAutoFetch();
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            isRequestOnGoing = false;
                            anError.printStackTrace();
                            newMessage =false;
                            // The nested if means polling failures are silent and only a full load
                            // can show the no-internet notice.
                            if(!isAutoCall)
                            if (!CommonFunctions.isConnected(getActivity())) {
                                myApp.noInternet(getActivity());
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Works in two passes. The first collects distinct day labels in order of first appearance.
     * The second adds each label's header followed by every message on that day. Messages dated
     * Mon, Tue, Mon give [Mon header, m1, m3, Tue header, m2]. Each message's date is formatted
     * again for every day, so the cost grows with days times messages.
     */
    private void setupAdapter() {
        try{
            feed.clear();
            ArrayList<String> dategroups = new ArrayList<>();
            for (Message object: allMessages) {
                String dateInString = CommonFunctions.formatUnknownDateTime(object.created, Constants.PHP_DATE_TIME_FORMAT_ZULU,"EEE dd MMM, yyyy");
                if (!dategroups.contains(dateInString)) {
                    dategroups.add(dateInString);
                }
            }
            for (String dateInString: dategroups) {
                feed.add(new Dategroup(dateInString));
                for (Message object: allMessages) {
                    if (CommonFunctions.formatUnknownDateTime(object.created, Constants.PHP_DATE_TIME_FORMAT_ZULU,"EEE dd MMM, yyyy").equals(dateInString)) {
                        feed.add(object);
                    }
                }
            }
            chatAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only audio (type "2") shows the progress dialog. Text sends its message; image and audio
     * send an empty message with is_attach "1" and the file. Every type posts to the same endpoint
     * as a multipart upload with admin "1" and status "1".
     */
    private void sendMessage(String message, File attachedFile,String type) {
        try{
            if (type.equals("2")){
                if (getActivity()!=null && progressDialog!=null){
                    getActivity().runOnUiThread(() -> {
                        progressDialog.show();
                    });
                }
            }
            HashMap<String, String> params = new HashMap<>();
            if (type.equalsIgnoreCase("0"))
                params.put("message",message);
            else
                params.put("message","");
            params.put("customer_id",customer_id);
            params.put("order_id",intentOrderId);
            params.put("restaurant_id",myApp.restaurant_id);
            params.put("admin","1");
            params.put("status","1");
            if (type.equals("1") || type.equals("2")) {
                params.put("is_attach", "1");
            }
            else params.put("is_attach","0");

            ANRequest.MultiPartBuilder builder = AndroidNetworking.upload(ApiEndPoints.order_help_list)
                    .addMultipartParameter(params);
            // Every non-text type adds the file as the "attach" part, so types "1" and "2" need a
            // non-null attachedFile.
            if (!type.equalsIgnoreCase("0"))
                builder = (ANRequest.MultiPartBuilder) builder.addMultipartFile("attach", attachedFile);
            builder.build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // The server's echo of the message is appended and the feed rebuilt, so
                        // the new message appears under its date header. Its local file, the
                        // recording or the picked image, is then deleted.
                        Message messageResponse = new Gson().fromJson(response.toString(),Message.class);
                        allMessages.add(messageResponse);
                        setupAdapter();
                        rvMessages.scrollToPosition(feed.size()-1);
                        if (attachedFile!=null && attachedFile.exists()){
                            attachedFile.delete();
                        }
                        if (getActivity()!=null && progressDialog!=null){
                            getActivity().runOnUiThread(() -> {
                                progressDialog.dismiss();
                            });
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    try{
                        anError.printStackTrace();
                        if (getActivity()!=null && progressDialog!=null){
                            getActivity().runOnUiThread(() -> {
                                progressDialog.dismiss();
                            });
                        }
                        // As in deleteChat, the no-internet notice appears only when the device is
                        // offline; other upload errors just close the dialog.
                        if (!CommonFunctions.isConnected(getActivity())) {
                            myApp.noInternet(getActivity());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the user choose an image, compressed to about 1 MB and scaled to fit 1080×1080. The
     * result comes back in onActivityResult under CODE_IMAGE_PICKER.
     */
    private void pickImage() {
        ImagePicker.Companion.with(this)
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start(Constants.CODE_IMAGE_PICKER);
    }

    private void requestPermission() {
        // Asks for both permissions in one dialog. onRequestPermissionsResult relies on this
        // order, reading index 0 as storage and index 1 as microphone.
        ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO}, RequestPermissionCode);
    }

    /**
     * A denial only shows a toast. Nothing restarts recording after a grant, so the user has to
     * press record again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                try {
                    if (grantResults.length > 0) {
                        boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                        boolean RecordPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                        if (!StoragePermission || !RecordPermission) {
                            ToastUtils.makeToast(getActivity(), "Permissions denied");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Both permissions must be granted for true. startRecording uses this as its only gate.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getActivity(), RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Removing before posting keeps at most one pending copy of the runnable, so repeated full
     * loads do not stack polling loops.
     */
    private void setAutoFetch() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,5000);
    }

    /**
     * Walks the whole feed and keeps the id of the last Message whose id is non-zero, then fetches
     * with it as last_id. With [header, 40, header, 41], it sends "41"; with no such message it
     * sends null. It reposts itself every 5 s until onStop removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                String id =null;
                for (Object object:feed) {
                    if (object instanceof Message){
                        if(((Message)object).id!=0)
                            id = String.valueOf(((Message)object).id);
                    }
                }
                getAllMessages(id , true);
                handler.postDelayed(this, 5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker hands back a file Uri whose path is used directly as a File. The image is
        // uploaded as type "1" only if that file exists.
        if (requestCode == Constants.CODE_IMAGE_PICKER && data != null) {
            try {
                Uri fileUri = data.getData();
                File file = new File(fileUri.getPath());
                 if(file.exists()){
                     sendMessage(null,file,"1");
                 }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String s=cursor.getString(column_index);
        cursor.close();
        return s;
    }

    /**
     * Runs a full load every time the fragment returns to the foreground, which also restarts the
     * polling loop.
     */
    @Override
    public void onResume() {
        super.onResume();
        getAllMessages(null,false);
    }

    @Override
    public void onStop() {
        try{
            handler.removeCallbacks(runnable);
            if (mediaRecorder!=null)
                mediaRecorder.stop();
        }catch (IllegalStateException ise){
            ise.printStackTrace();
        }
        super.onStop();
    }
}
