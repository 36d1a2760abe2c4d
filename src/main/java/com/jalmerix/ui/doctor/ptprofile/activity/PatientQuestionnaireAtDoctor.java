/*
 * Fetches one patient's questionnaire answers for an appointment and shows them to a doctor as a
 * read-only, sectioned screen. onCreate binds the views, reads the patient and appointment ids
 * from the Intent and the access token from preferences, hides every answer section and wires the
 * header clicks, and only then starts the request if the device is online. The response callback
 * walks the returned data array and switches on each question_id. Simple answers go straight into
 * text views. List answers are first built into fields, then handed to a set...Layout helper that
 * inflates one row per entry into a container. Section headers and problem tabs expand or collapse
 * their bodies on click, swapping a plus or minus icon.
 */
package com.jalmerix.ui.doctor.ptprofile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.doctor.schedule.module.ChildhoodIllnessBean;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.FollowingProblem;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.LegSymptomsBean;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.TestosteroneBean;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatientQuestionnaireAtDoctor extends AppCompatActivity implements View.OnClickListener {

    /**
     * Profile section views: profileRaltiveLayout, profileLayout and profileView are hidden by
     * initView and shown again by questions 1 to 3 when any of those answers carries a value.
     */
    @BindView(R.id.profileRaltiveLayout)
    RelativeLayout profileRaltiveLayout;
    @BindView(R.id.profileLayout)
    RelativeLayout profileLayout;
    @BindView(R.id.profileView)
    View profileView;
    @BindView(R.id.maritalStatusRelativeLayout)
    RelativeLayout maritalStatusRelativeLayout;
    @BindView(R.id.maritalValueTextView)
    CustomTextView maritalValueTextView;
    @BindView(R.id.referringRelativeLayout)
    RelativeLayout referringRelativeLayout;
    @BindView(R.id.referringDoctorTextView)
    CustomTextView referringDoctorTextView;
    @BindView(R.id.lastPhysicalExamRelativeLayout)
    RelativeLayout lastPhysicalExamRelativeLayout;
    @BindView(R.id.lastPhysicalExamTextView)
    CustomTextView lastPhysicalExamTextView;
    /**
     * Immunization widgets: the outer layout is revealed per drawn entry, the inner layout is
     * toggled by question 5, and the dynamic LinearLayout receives one inflated row per dated
     * entry.
     */
    @BindView(R.id.ImmunizationsDatesRelativeLayout)
    RelativeLayout ImmunizationsDatesRelativeLayout;
    @BindView(R.id.ImmunizationsDateslayout)
    RelativeLayout ImmunizationsDateslayout;
    @BindView(R.id.ImmunizationsDatesDynamicLinearlayout)
    LinearLayout ImmunizationsDatesDynamicLinearlayout;
    /**
     * Childhood illness block; its FlowLayout holds one chip per illness that question 4 marks
     * true, and the whole block is hidden when none is true.
     */
    @BindView(R.id.childhoodIllnessRelativeLayout)
    RelativeLayout childhoodIllnessRelativeLayout;
    @BindView(R.id.ChildhoodViewDynamiclayout)
    RelativeLayout ChildhoodViewDynamiclayout;
    @BindView(R.id.ChildhoodViewDynamicFlowlayout)
    FlowLayout ChildhoodViewDynamicFlowlayout;
    @BindView(R.id.motherRelativeLayout)
    RelativeLayout motherRelativeLayout;
    @BindView(R.id.motherAgeRelativeLayout)
    RelativeLayout motherAgeRelativeLayout;
    @BindView(R.id.motherAgeTextView)
    CustomTextView motherAgeTextView;
    @BindView(R.id.motherHealthRelativeLayout)
    RelativeLayout motherHealthRelativeLayout;
    @BindView(R.id.motherHealthTextView)
    CustomTextView motherHealthTextView;
    @BindView(R.id.fatherRelativeLauout)
    RelativeLayout fatherRelativeLauout;
    @BindView(R.id.fatherAgeRelativeLayout)
    RelativeLayout fatherAgeRelativeLayout;
    @BindView(R.id.fatherAgeTextView)
    CustomTextView fatherAgeTextView;
    @BindView(R.id.fatherHealthRelativeLayout)
    RelativeLayout fatherHealthRelativeLayout;
    @BindView(R.id.fatherHealthTextView)
    CustomTextView fatherHealthTextView;
    @BindView(R.id.personalHealthHistoryLayout)
    RelativeLayout personalHealthHistoryLayout;
    @BindView(R.id.medicalProblemRelativeLayout)
    RelativeLayout medicalProblemRelativeLayout;
    @BindView(R.id.listMedicalTextView)
    CustomTextView listMedicalTextView;
    /**
     * Receives one inflated row per surgery from question 7, and only surgeries with a non-empty
     * year get a row.
     */
    @BindView(R.id.surgeryLayoutDynamic)
    LinearLayout surgeryLayoutDynamic;
    /**
     * Receives one row per other hospitalization from question 8; a transfusion answer in the same
     * array goes to the blood transfusion layout below instead.
     */
    @BindView(R.id.otherhospitalizationsLayoutDynamic)
    LinearLayout otherhospitalizationsLayoutDynamic;
    @BindView(R.id.bloodTransfermissionLayout)
    RelativeLayout bloodTransfermissionLayout;
    @BindView(R.id.bloodTransferText)
    CustomTextView bloodTransferText;
    /**
     * Question 9 drug rows are added to listyourPrescribedDrugsLayoutDynamic, while the two
     * similarly named fields after it hold question 12's other problems rows.
     */
    @BindView(R.id.listyourPrescribedDrugsLayoutDynamic)
    LinearLayout listyourPrescribedDrugsLayoutDynamic;
    @BindView(R.id.listYourPrescribedDrugsDynamicLinearlayout)
    LinearLayout listYourPrescribedDrugsDynamicLinearlayout;
    @BindView(R.id.listYourPrescribedDrugsRelativeLayout)
    RelativeLayout listYourPrescribedDrugsRelativeLayout;
    @BindView(R.id.allergiestoMedicationsLayoutDynamic)
    LinearLayout allergiestoMedicationsLayoutDynamic;
    /**
     * These three fields are plain CustomTextViews; question 11 writes yes, no or the raw answer
     * text into them.
     */
    @BindView(R.id.exerciseRelativeLayout)
    RelativeLayout exerciseRelativeLayout;
    @BindView(R.id.exerciseSwitchButton)
    CustomTextView exerciseSwitchButton;
    @BindView(R.id.siblingTwoText)
    CustomTextView siblingTwoText;
    @BindView(R.id.caffeineRelativeLayout)
    RelativeLayout caffeineRelativeLayout;
    @BindView(R.id.caffeineDynamicFlowlayout)
    FlowLayout caffeineDynamicFlowlayout;
    @BindView(R.id.cafffeineDynamiclayout)
    RelativeLayout cafffeineDynamiclayout;
    @BindView(R.id.drinkAlcoholLayout)
    RelativeLayout drinkAlcoholLayout;
    @BindView(R.id.alcohalSwitchButton)
    CustomTextView alcohalSwitchButton;
    @BindView(R.id.drugsLayout)
    RelativeLayout drugsLayout;
    @BindView(R.id.durgSwitchTextView)
    CustomTextView durgSwitchTextView;
    @BindView(R.id.alcoholRelativeLayout)
    RelativeLayout alcoholRelativeLayout;
    @BindView(R.id.noOfYearsRelativeLayout)
    RelativeLayout noOfYearsRelativeLayout;
    @BindView(R.id.noOfYearsTextView)
    CustomTextView noOfYearsTextView;
    @BindView(R.id.yearsQuitRelativeLayout)
    RelativeLayout yearsQuitRelativeLayout;
    @BindView(R.id.yearquitTextView)
    CustomTextView yearquitTextView;
    /**
     * Sibling rows: question 11's father_gender and father_gender_text keys fill the siblingTwo
     * widgets, and mother_gender and mother_gender_text fill the siblingOne widgets.
     */
    @BindView(R.id.siblinginsideTwoLayout)
    RelativeLayout siblinginsideTwoLayout;
    @BindView(R.id.siblingOneLayout)
    RelativeLayout siblingOneLayout;
    @BindView(R.id.siblingLayout)
    RelativeLayout siblingLayout;
    @BindView(R.id.siblingLayoutTwo)
    RelativeLayout siblingLayoutTwo;
    /**
     * Bodies of the four collapsible sections (profile, personal health history, health habits,
     * other problems). Each is toggled by its header click and paired with the icon field in the
     * same position of the group below.
     */
    @BindView(R.id.firstLayout)
    LinearLayout firstLayout;
    @BindView(R.id.secondLayout)
    LinearLayout secondLayout;
    @BindView(R.id.thirdLayout)
    LinearLayout thirdLayout;
    @BindView(R.id.fourLoyout)
    LinearLayout fourLoyout;
    /**
     * Plus/minus icons for those four bodies: the plus icon shows while a body is GONE and the
     * minus icon while it is VISIBLE.
     */
    @BindView(R.id.imageFirstLayout)
    ImageView imageFirstLayout;
    @BindView(R.id.imageSecondLayout)
    ImageView imageSecondLayout;
    @BindView(R.id.imagthirdLayout)
    ImageView imagthirdLayout;
    @BindView(R.id.imageHealthImagePlus)
    ImageView imageHealthImagePlus;
    @BindView(R.id.followingProblemLinearLayout)
    LinearLayout followingProblemLinearLayout;
    @BindView(R.id.genericLinearLayout)
    LinearLayout genericLinearLayout;
    @BindView(R.id.siblingTextOne)
    CustomTextView siblingTextOne;
    @BindView(R.id.siblingoneHeathText)
    CustomTextView siblingoneHeathText;
    @BindView(R.id.siblingTwoGenderText)
    CustomTextView siblingTwoGenderText;
    @BindView(R.id.siblingTwohealthProblemText)
    CustomTextView siblingTwohealthProblemText;
    @BindView(R.id.siblingOnemaleText)
    CustomTextView siblingOnemaleText;
    @BindView(R.id.healthHabitsPersonalSafety)
    RelativeLayout healthHabitsPersonalSafety;
    /**
     * Containers for questions 9 and 10, shown only when those answers produce at least one row.
     */
    @BindView(R.id.questionNineLayout)
    LinearLayout questionNineLayout;
    @BindView(R.id.questionTenLayout)
    LinearLayout questionTenLayout;
    @BindView(R.id.otherproblemsLayout)
    RelativeLayout otherproblemsLayout;
    /**
     * Bound toolbar; setToolBar looks up its title and back area inside it and recolours it.
     */
    @BindView(R.id.toolBarPatientQuestionnaire)
    Toolbar toolBarPatientQuestionnaire;
    /**
     * Both are found inside the toolbar by setToolBar and stay null until it runs; setClick
     * registers toolBarLeft, so setToolBar must come first.
     */
    private CustomTextView hedertextview=null;
    private RelativeLayout toolBarLeft=null;
    /**
     * Created in getIntentParam and shown while the questionnaire request runs; onResponse hides
     * it on both the success and error branches, and onFailure hides it too.
     */
    ProgressHUD progressDialog;
    /**
     * System LayoutInflater fetched once in onCreate; each row helper uses it to inflate a fresh
     * row with no parent and then adds that row to its container.
     */
    LayoutInflater inflater;
    /**
     * Each helper overwrites these with the row it has just inflated; after a loop only the last
     * row is still referenced here, and the containers hold the rest.
     */
    View immunizationsDatesView = null, legSympstomsProblemView=null, followingProblemView=null, genericProblemView=null;
    /**
     * Per-question working lists: each is created anew in its question's case of the response
     * switch and then read by the matching helper, so each is null until its question arrives.
     */
    ArrayList<HashMap<String, String>> surgeryList = null;
    ArrayList<ChildhoodIllnessBean> childhoodList = null;
    ArrayList<String> keyHealthHabitArray = null;
    ArrayList<String> childhoodStringArray = null;
    ArrayList<HashMap<String, String>> ImmunizationsDatesList = null;
    ArrayList<HashMap<String, String>> otherhospitalizationsList = null;
    ArrayList<HashMap<String, String>> listyourPrescribedDrugslist = null;
    ArrayList<HashMap<String, String>> allergiesMedicationsList = null;
    ArrayList<String> caffeineList = null;
    ArrayList<HashMap<String, String>> listYourPrescribedDrugs = null;
    View surgeryView = null, caffeineView = null, listyourPrescribedDrugsView = null, otherhospitalizationsView = null, childhoodView = null, allergiesMedicationsView = null, listYourPrescribedDrugsView = null;
    /**
     * Request parameters: accessToken comes from stored preferences, and patientId and
     * appointmentId come from the launching Intent; all three are passed to the questionnaire
     * call.
     */
    String accessToken = "", patientId = "";
    /**
     * Point at the text views of the most recently inflated other-hospitalization row; each new
     * row replaces them.
     */
    CustomTextView otherYearTextView, otherResonTextView, otherHospitalTextView;
    View testosteroneProblemView = null;
    @BindView(R.id.testosteroneLinearLayout)
    LinearLayout testosteroneLinearLayout;
    /**
     * testosteroneProblemList, legsSympstomList and followingListProblem are created once in
     * initView and only appended to by questions 13 to 15. genericProblemList is recreated each
     * time question 16 is handled.
     */
    ArrayList<TestosteroneBean> testosteroneProblemList = null;
    ArrayList<LegSymptomsBean> legsSympstomList = null;
    ArrayList<FollowingProblem> followingListProblem = null;
    ArrayList<TestosteroneBean> genericProblemList = null;
    /**
     * Scratch builder used to rebuild a timestamp before parsing; both question 3 and
     * setImmunizationsDates assign a new instance before using it.
     */
    private StringBuilder builder;
    @BindView(R.id.testosteroneImage)
    ImageView testosteroneImage;
    @BindView(R.id.legSympstomsImage)
    ImageView legSympstomsImage;
    @BindView(R.id.followingProblemImage)
    ImageView followingProblemImage;
    @BindView(R.id.genericProblemImage)
    ImageView genericProblemImage;
    /**
     * Shown in place of the scroll view when the response's data array is empty.
     */
    @BindView(R.id.noQuestionnaireTextView)
    CustomTextView noQuestionnaireTextView;
    @BindView(R.id.scrollViewLayout)
    ScrollView scrollViewLayout;
    @BindView(R.id.insideLegSympstomsTab)
    LinearLayout insideLegSympstomsTab;
    @BindView(R.id.insideFollowingProblemTab)
    LinearLayout insideFollowingProblemTab;
    @BindView(R.id.insideGenericProblemTab)
    LinearLayout insideGenericProblemTab;
    /**
     * testosteroneLayouts starts GONE from initView and is revealed by question 13.
     */
    @BindView(R.id.testosteroneLayouts)
    LinearLayout testosteroneLayouts;
    @BindView(R.id.insideTestosteroneLayouts)
    LinearLayout insideTestosteroneLayouts;
    /**
     * Tab headers for the four problem groups; each click toggles the matching inside... container
     * and its icon.
     */
    @BindView(R.id.testosteroneTab)
    RelativeLayout testosteroneTab;
    @BindView(R.id.legSympstomsTab)
    RelativeLayout legSympstomsTab;
    @BindView(R.id.legSympstomsLayout)
    LinearLayout legSympstomsLayout;
    @BindView(R.id.legSympstomsLinearLayout)
    LinearLayout legSympstomsLinearLayout;
    @BindView(R.id.followingProblemLayout)
    LinearLayout followingProblemLayout;
    @BindView(R.id.followingProblemTab)
    RelativeLayout followingProblemTab;
    @BindView(R.id.genericProblemLayout)
    LinearLayout genericProblemLayout;
    @BindView(R.id.genericProblemTab)
    RelativeLayout genericProblemTab;
    /**
     * Starts as an empty string, but getIntentParam replaces it with getStringExtra, which gives
     * null when the Intent lacks the extra.
     */
    String appointmentId = "";

    /**
     * The order of these calls matters. The layout must be set before ButterKnife.bind, and bind
     * must run before any field is used. getIntentParam creates progressDialog, which the request
     * shows, and getSharPrefrenceParam supplies the token. setToolBar must set toolBarLeft before
     * setClick registers it. initView must hide the sections before the asynchronous response
     * starts revealing them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_questionnaire_at_doctor);
        ButterKnife.bind(this);
        // Cached once so that every row helper inflates through the same inflater.
        inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        getIntentParam();
        getSharPrefrenceParam();
        setToolBar();
        initView();
        setClick();

        // With no connection only a dialog is shown and no request is made, so every section
        // hidden by initView stays hidden.
        if (InternetConnection.isInternetOn(PatientQuestionnaireAtDoctor.this)) {
            patientQuestionnaireApi();
        } else {
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert), getResources().getString(R.string.internet_not_avail), PatientQuestionnaireAtDoctor.this);
        }
    }

    /**
     * Finds the title and back area inside the bound toolbar, paints the toolbar white and the
     * title dark gray. setSupportActionBar is not called, so the toolbar acts as a plain view
     * here.
     */
    private void setToolBar() {
        hedertextview = (CustomTextView) toolBarPatientQuestionnaire.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarPatientQuestionnaire.findViewById(R.id.toolBarLeft);
        toolBarPatientQuestionnaire.setBackgroundColor(getResources().getColor(R.color.white));
        hedertextview.setText(getResources().getString(R.string.questionnaire_text));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
    }

    /**
     * Creates the three lists that questions 13 to 15 append to, and hides every section a
     * response may reveal, so a section becomes visible only when its answer carries data.
     * secondLayout and fourLoyout start GONE here, so the first tap on their headers expands them;
     * firstLayout and thirdLayout keep whatever visibility the layout file gives them.
     */
    private void initView() {
        testosteroneProblemList = new ArrayList<>();
        legsSympstomList = new ArrayList<>();
        followingListProblem = new ArrayList<>();

        profileRaltiveLayout.setVisibility(View.GONE);
        profileLayout.setVisibility(View.GONE);
        profileView.setVisibility(View.GONE);
        ImmunizationsDatesRelativeLayout.setVisibility(View.GONE);
        childhoodIllnessRelativeLayout.setVisibility(View.GONE);
        motherRelativeLayout.setVisibility(View.GONE);
        fatherRelativeLauout.setVisibility(View.GONE);
        personalHealthHistoryLayout.setVisibility(View.GONE);
        exerciseRelativeLayout.setVisibility(View.GONE);
        caffeineRelativeLayout.setVisibility(View.GONE);
        noOfYearsRelativeLayout.setVisibility(View.GONE);
        yearsQuitRelativeLayout.setVisibility(View.GONE);
        maritalStatusRelativeLayout.setVisibility(View.GONE);
        referringRelativeLayout.setVisibility(View.GONE);
        lastPhysicalExamRelativeLayout.setVisibility(View.GONE);
        fatherAgeRelativeLayout.setVisibility(View.GONE);
        fatherHealthRelativeLayout.setVisibility(View.GONE);
        motherAgeRelativeLayout.setVisibility(View.GONE);
        motherHealthRelativeLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
        fourLoyout.setVisibility(View.GONE);
        otherproblemsLayout.setVisibility(View.GONE);
        listYourPrescribedDrugsRelativeLayout.setVisibility(View.GONE);
        testosteroneLayouts.setVisibility(View.GONE);
    }

    /**
     * Registers this activity for the back area, the four section headers and the four problem
     * tabs; onClick tells them apart by view id.
     */
    private void setClick() {
        toolBarLeft.setOnClickListener(this);
        personalHealthHistoryLayout.setOnClickListener(this);
        otherproblemsLayout.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        healthHabitsPersonalSafety.setOnClickListener(this);
        testosteroneTab.setOnClickListener(this);
        legSympstomsTab.setOnClickListener(this);
        followingProblemTab.setOnClickListener(this);
        genericProblemTab.setOnClickListener(this);
    }

    /**
     * Reads the doctor's access token from app preferences under DOCTOR_ACCESS_TOKEN; the log line
     * records only that it was loaded, not its value.
     */
    private void getSharPrefrenceParam() {
        accessToken = CustomPreferences.getInstance(PatientQuestionnaireAtDoctor.this).getString("DOCTOR_ACCESS_TOKEN");
        Log.e("APPLOGTAG", "Patient access token =======================>>>>>>>>>>>> loaded");
    }

    /**
     * Also creates progressDialog, which patientQuestionnaireApi shows, so this must run before
     * the request. A missing extra comes back as null from getStringExtra, and that null is passed
     * on to the API call.
     */
    private void getIntentParam() {
        progressDialog = new ProgressHUD(PatientQuestionnaireAtDoctor.this);
        patientId = getIntent().getStringExtra("PATIENT_USER_ID_AT_DOCTOR_SIDE");
        appointmentId = getIntent().getStringExtra("APPOINTMENT_ID");
        Log.e("APPLOGTAG", "Appointment Id are ======>>>>>>>  " + appointmentId);
    }

    /**
     * Inflates one row per surgeryList entry, fills year, reason and hospital, and labels it. With
     * one entry the label is the plain surgery text; with three entries the labels are that text
     * followed directly by 1, 2 and 3, with no space between. Rows are appended, so each call adds
     * to what the container already holds.
     */
    private void setSurgerylayout() {

        for (int i = 0; i < surgeryList.size(); i++) {
            // Inflating with a null parent means the row root's own layout parameters are not
            // applied; addView then gives the row the container's default parameters.
            surgeryView = inflater.inflate(R.layout.doctor_surgery_layout, null);
            CustomTextView textView1 = (CustomTextView) surgeryView.findViewById(R.id.surgeryCount);
            CustomTextView textView2 = (CustomTextView) surgeryView.findViewById(R.id.yearTextView);
            CustomTextView textView3 = (CustomTextView) surgeryView.findViewById(R.id.resonTextView);
            CustomTextView textView4 = (CustomTextView) surgeryView.findViewById(R.id.hospitalTextView);
            textView2.setText(surgeryList.get(i).get("year"));
            textView3.setText(surgeryList.get(i).get("reason"));
            textView4.setText(surgeryList.get(i).get("hospital"));

            // The single-or-numbered choice uses the list size, which question 7 keeps equal to
            // the number of rows drawn here.
            if (surgeryList.size() == 1) {
                textView1.setText(getResources().getString(R.string.surgery_text));
            } else {
                textView1.setText(getResources().getString(R.string.surgery_text) + (i + 1));

            }
            surgeryLayoutDynamic.addView(surgeryView);
        }


    }

    /**
     * Draws question 9's drugs, one row per entry with drug, strength and frequency. Entries reach
     * this list with only a non-empty drug, so strength or frequency may be blank. Labels follow
     * the surgery pattern: two entries give the drug text with 1 and 2 appended, with no space.
     */
    private void setListyourPrescribedDrugs() {
        for (int i = 0; i < listyourPrescribedDrugslist.size(); i++) {
            listyourPrescribedDrugsView = inflater.inflate(R.layout.list_your_prescribed_drugs_layout, null);
            CustomTextView textView1 = (CustomTextView) listyourPrescribedDrugsView.findViewById(R.id.nametheDrugTextView);
            CustomTextView textView2 = (CustomTextView) listyourPrescribedDrugsView.findViewById(R.id.durgTextView);
            CustomTextView textView3 = (CustomTextView) listyourPrescribedDrugsView.findViewById(R.id.strengthTextView);
            CustomTextView textView4 = (CustomTextView) listyourPrescribedDrugsView.findViewById(R.id.frequencyTextView);

            textView2.setText(listyourPrescribedDrugslist.get(i).get("drug"));
            textView3.setText(listyourPrescribedDrugslist.get(i).get("strength"));
            textView4.setText(listyourPrescribedDrugslist.get(i).get("frequency"));
            if (listyourPrescribedDrugslist.size() == 1) {
                textView1.setText(getResources().getString(R.string.drug_text));
            } else if (listyourPrescribedDrugslist.size() > 1) {
                textView1.setText(getResources().getString(R.string.drug_text) + (i + 1));
            }

            listyourPrescribedDrugsLayoutDynamic.addView(listyourPrescribedDrugsView);
        }
    }

    /**
     * One row per allergy showing drug and reaction. Numbered labels here put a space before the
     * number, so two entries read as the label followed by " 1" and " 2".
     */
    private void setAllergiestoMedications() {
        for (int i = 0; i < allergiesMedicationsList.size(); i++) {
            allergiesMedicationsView = inflater.inflate(R.layout.allergies_to_medications_layout, null);
            View drawablView = allergiesMedicationsView.findViewById(R.id.drawView);
            View drawablVisibleView = allergiesMedicationsView.findViewById(R.id.drawViewVisible);

            CustomTextView textView1 = (CustomTextView) allergiesMedicationsView.findViewById(R.id.nametheDrugTextView);
            CustomTextView textView2 = (CustomTextView) allergiesMedicationsView.findViewById(R.id.allergiestMedicationsTextView);
            CustomTextView textView3 = (CustomTextView) allergiesMedicationsView.findViewById(R.id.reactionYouHadTextView);
            textView2.setText(allergiesMedicationsList.get(i).get("drug"));
            textView3.setText(allergiesMedicationsList.get(i).get("reaction"));
            // INVISIBLE hides the drawView line while keeping the space it takes in the row,
            // unlike GONE.
            drawablView.setVisibility(View.INVISIBLE);

            if (allergiesMedicationsList.size() == 1) {
                textView1.setText(getResources().getString(R.string.allergies_medicine_text));
            } else if (allergiesMedicationsList.size() > 1) {
                textView1.setText(getResources().getString(R.string.allergies_medicine_text) + " " + (i + 1));
            }
            allergiestoMedicationsLayoutDynamic.addView(allergiesMedicationsView);
        }
    }

    /**
     * Adds one row per other hospitalization with year, reason and hospital. A single entry gets
     * the bare label; two entries get the label followed by " 1" and " 2".
     */
    private void setOtherhospitalizations() {
        for (int i = 0; i < otherhospitalizationsList.size(); i++) {

            Log.e("APPLOGTAG", "setOtherhospitalizations:size===============>>>>>>> " + otherhospitalizationsList.size());


            // Entries carrying a transfusion key are shown through the blood transfusion layout by
            // question 8, so they get no row here.
            if (!otherhospitalizationsList.get(i).containsKey("transfusion")) {
                otherhospitalizationsView = inflater.inflate(R.layout.other_hospitalizations_layout, null);
                otherYearTextView = (CustomTextView) otherhospitalizationsView.findViewById(R.id.yearTextView);
                otherResonTextView = (CustomTextView) otherhospitalizationsView.findViewById(R.id.reasonTextView);
                otherHospitalTextView = (CustomTextView) otherhospitalizationsView.findViewById(R.id.hospitalTextView);
                CustomTextView textView = (CustomTextView) otherhospitalizationsView.findViewById(R.id.otherhospitalizationstextview);

                otherYearTextView.setText(otherhospitalizationsList.get(i).get("year"));
                Log.e("APPLOGTAG", "setOtherhospitalizations: " + otherhospitalizationsList.get(i).get("year"));
                otherResonTextView.setText(otherhospitalizationsList.get(i).get("reason"));
                otherHospitalTextView.setText(otherhospitalizationsList.get(i).get("hospital"));

                // The number comes from the list index, not from a count of drawn rows.
                if (otherhospitalizationsList.size() == 1) {
                    textView.setText(getResources().getString(R.string.other_hospitalization));
                } else {
                    textView.setText(getResources().getString(R.string.other_hospitalization) + " " + (i + 1));
                }
                otherhospitalizationsLayoutDynamic.addView(otherhospitalizationsView);

            }

        }

    }

    /**
     * Adds one chip per caffeine label to the flow layout. An empty list leaves the caffeine
     * section as initView set it.
     */
    private void setCaffeinelayout() {

        for (int i = 0; i < caffeineList.size(); i++) {
            caffeineView = inflater.inflate(R.layout.caffeine_folwlayout, null);
            // Visibility is set inside the loop, so the section appears only once at least one
            // chip exists.
            caffeineRelativeLayout.setVisibility(View.VISIBLE);
            CustomTextView textView = (CustomTextView) caffeineView.findViewById(R.id.caffeineTextView);
            textView.setText(caffeineList.get(i));
            caffeineDynamicFlowlayout.addView(caffeineView);
        }
    }

    /**
     * Each entry reveals the immunization section, but only entries with a non-empty date get a
     * row, showing the immunization name and the date rewritten as MM/dd/yyyy. An entry with an
     * empty date is skipped.
     */
    private void setImmunizationsDates() {
        for (int i = 0; i < ImmunizationsDatesList.size(); i++) {
            ImmunizationsDatesRelativeLayout.setVisibility(View.VISIBLE);
            immunizationsDatesView = inflater.inflate(R.layout.immunizations_dates_layout, null);
            CustomTextView textView1 = (CustomTextView) immunizationsDatesView.findViewById(R.id.immunizationsTextView);
            CustomTextView textView2 = (CustomTextView) immunizationsDatesView.findViewById(R.id.immunizationsDateTextView);
            textView1.setText(ImmunizationsDatesList.get(i).get("immunization"));

            // The date value is present for every entry, because question 5 stores
            // getString("date") for each one and getString throws when the key is absent.
            if (!ImmunizationsDatesList.get(i).get("date").equals("")) {
                // Only the leading yyyy-MM-dd part of the timestamp is parsed
                String str[] = ImmunizationsDatesList.get(i).get("date").split("T");
                // The value is split at "T", and each piece gets its first letter upper-cased
                // before the pieces are rejoined with trailing spaces; a value shaped
                // yyyy-MM-ddTHH:mm:ss becomes two space-separated pieces. Every piece must be
                // non-empty, since substring(0, 1) throws on an empty piece.
                builder = new StringBuilder();
                for (String s : str) {
                    s = s.substring(0, 1).toUpperCase() + s.substring(1);
                    builder.append(s + " ");
                }

                // parse(String) reads from the start of the text and ignores what follows the
                // date, so the upper-cased time piece does not change the result.
                SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = inFormat.parse(builder.toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Both formats use the device's default locale and time zone, so the calendar date
                // read by inFormat is printed unchanged, only reordered to month, day, year.
                SimpleDateFormat outFormat = new SimpleDateFormat("MM/dd/yyyy");
                String goal = outFormat.format(date);
                textView2.setText(goal);
                ImmunizationsDatesDynamicLinearlayout.addView(immunizationsDatesView);
            }

        }
    }

    /**
     * Turns question 4's beans into chips, one per illness whose value is true, using each bean's
     * key text as the chip label; false entries add nothing.
     */
    private void setChildhoodIllnesslayout() {
        for (int i = 0; i < childhoodList.size(); i++) {
            if (childhoodList.get(i).isValue()) {
                childhoodView = inflater.inflate(R.layout.childhood_illness_flowlayout, null);
                childhoodIllnessRelativeLayout.setVisibility(View.VISIBLE);
                CustomTextView textView = (CustomTextView) childhoodView.findViewById(R.id.ChildhoodTextView);
                textView.setText(childhoodList.get(i).getKey());
                ChildhoodViewDynamicFlowlayout.addView(childhoodView);
            }

        }
    }

    /**
     * Shows the progress HUD, builds the API client through the header-adding factory, and queues
     * the call with the token, patient id and appointment id. enqueue returns at once. Retrofit on
     * Android delivers onResponse and onFailure on the main thread, which lets the callbacks
     * update views directly.
     */
    private void patientQuestionnaireApi() {
        // The HUD stays up until one of the callbacks hides it.
        progressDialog.showProgressDialog();
        Api api = ApiFactory.getRetrofitClientWithHeader(PatientQuestionnaireAtDoctor.this).create(Api.class);
        Call<ResponseBody> call = api.patientQuestionnaire(accessToken, patientId, appointmentId);
        Log.e("APPLOGTAG", "Questionnnaire Api are " + call.request().url());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 2xx responses are parsed. A JSONException raised while walking the
                // questions stops the loop: earlier questions stay rendered and later ones are not
                // processed. Questions 5 and 6 catch their own exceptions, so a failure inside
                // either one skips only that question.
                if (response.isSuccessful()) {
                    progressDialog.hideProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        Log.e("APPLOGTAG", "Questionnaire Response are ======>>>>>>  " + jsonObject.toString());
                        // getString turns a JSON boolean true into the text "true", so the check
                        // passes whether the server sends a boolean or a string. Any other value
                        // leaves the screen as initView left it.
                        String success = jsonObject.getString("success");
                        if (success.equals("true")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            // An empty data array swaps the scroll view for the no-questionnaire
                            // message.
                            if (jsonArray.length() == 0) {
                                scrollViewLayout.setVisibility(View.GONE);
                                noQuestionnaireTextView.setVisibility(View.VISIBLE);
                            } else if (jsonArray.length() > 0) {
                                scrollViewLayout.setVisibility(View.VISIBLE);
                                noQuestionnaireTextView.setVisibility(View.GONE);
                                // Questions are handled in the order the data array lists them.
                                // Several cases reveal the same section header, so a header shows
                                // if any of its questions has content.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String questionNumber = object.getString("question_id");
                                    Log.e("APPLOGTAG", "Questionnaire Response are Number are ======>>>>>>  " + questionNumber);
                                    // question_id is matched as text; getString turns a numeric id
                                    // 4 into "4". Ids other than 1 to 16 fall through with no
                                    // effect.
                                    switch (questionNumber) {


                                        // Marital status. A non-empty status reveals the profile
                                        // section. Matching is exact and case-sensitive, so only
                                        // "Unmarried" shows the unmarried text, and any other
                                        // non-empty value, "unmarried" included, shows the married
                                        // text.
                                        case "1":
                                            JSONObject jsonObjectAnswer = object.getJSONObject("answer");
                                            if (!jsonObjectAnswer.getString("status").equals("")) {
                                                profileRaltiveLayout.setVisibility(View.VISIBLE);
                                                profileLayout.setVisibility(View.VISIBLE);
                                                profileView.setVisibility(View.VISIBLE);
                                                maritalStatusRelativeLayout.setVisibility(View.VISIBLE);
                                                if (jsonObjectAnswer.getString("status").equals("Unmarried")) {
                                                    maritalValueTextView.setText(getResources().getString(R.string.unmarried_text));
                                                } else {
                                                    maritalValueTextView.setText(getResources().getString(R.string.married_text));
                                                }

                                            }
                                            break;
                                        // Referring doctor, shown as sent whenever the value is
                                        // non-empty.
                                        case "2":
                                            jsonObjectAnswer = object.getJSONObject("answer");
                                            if (!jsonObjectAnswer.getString("referring").equals("")) {
                                                profileRaltiveLayout.setVisibility(View.VISIBLE);
                                                profileLayout.setVisibility(View.VISIBLE);
                                                referringRelativeLayout.setVisibility(View.VISIBLE);
                                                String stringReferring = jsonObjectAnswer.getString("referring");
                                                referringDoctorTextView.setText(stringReferring);
                                            }

                                            break;
                                        // Date of the last physical exam. It goes through the same
                                        // split, capitalize and parse steps as
                                        // setImmunizationsDates and is shown as MM/dd/yyyy.
                                        case "3":
                                            jsonObjectAnswer = object.getJSONObject("answer");
                                            if (!jsonObjectAnswer.getString("date_of_physical_exam").equals("")) {
                                                profileRaltiveLayout.setVisibility(View.VISIBLE);
                                                profileLayout.setVisibility(View.VISIBLE);
                                                lastPhysicalExamRelativeLayout.setVisibility(View.VISIBLE);
                                                String str[] = jsonObjectAnswer.getString("date_of_physical_exam").split("T");
                                                builder = new StringBuilder();
                                                for (String s : str) {
                                                    s = s.substring(0, 1).toUpperCase() + s.substring(1);
                                                    builder.append(s + " ");
                                                }
                                                SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
                                                Date date = null;
                                                try {
                                                    date = inFormat.parse(builder.toString());
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                                SimpleDateFormat outFormat = new SimpleDateFormat("MM/dd/yyyy");
                                                String goal = outFormat.format(date);
                                                lastPhysicalExamTextView.setText(goal);
                                            }

                                            break;
                                        // Childhood illnesses. The answer is an object of illness
                                        // keys mapped to booleans. getBoolean also accepts the
                                        // strings "true" and "false", but any other value throws
                                        // JSONException and ends parsing of the whole response.
                                        // Example: {mumps: true, polio: false} gives
                                        // conditionCount 1, two beans and a single chip.
                                        case "4":
                                            childhoodList = new ArrayList<>();
                                            jsonObjectAnswer = object.getJSONObject("answer");
                                            Log.e("APPLOGTAG", "ChildhoodIllnes    " + jsonObjectAnswer.toString());
                                            int conditionCount = 0;
                                            childhoodStringArray = new ArrayList<>();
                                            // Keys are collected first so that the loop below can
                                            // look each one up again by name.
                                            Iterator iterator = jsonObjectAnswer.keys();
                                            while (iterator.hasNext()) {

                                                String key = (String) iterator.next();
                                                if (jsonObjectAnswer.getBoolean(key)) {
                                                    conditionCount++;
                                                }
                                                childhoodStringArray.add(key);
                                            }
                                            Log.e("APPLOGTAG", "2nd Tab Question Number 4 are " + conditionCount);


                                            // Every recognised key is added with its answer, and
                                            // only those answered true are drawn. conditionCount,
                                            // the number of keys answered true, decides whether the
                                            // section is shown. Keys not listed here are dropped.
                                            for (int j = 0; j < childhoodStringArray.size(); j++) {
                                                switch (childhoodStringArray.get(j)) {
                                                    case "chickenpox":
                                                        childhoodList.add(new ChildhoodIllnessBean("chickenpox", jsonObjectAnswer.getBoolean("chickenpox"), ""));
                                                        break;
                                                    case "mumps":
                                                        childhoodList.add(new ChildhoodIllnessBean(getResources().getString(R.string.mumps_text), jsonObjectAnswer.getBoolean("mumps"), ""));
                                                        break;
                                                    case "rubella":
                                                        childhoodList.add(new ChildhoodIllnessBean(getResources().getString(R.string.rubella_text), jsonObjectAnswer.getBoolean("rubella"), ""));
                                                        break;
                                                    case "rheumatic_fever":
                                                        childhoodList.add(new ChildhoodIllnessBean(getResources().getString(R.string.rheumatic_fever_text), jsonObjectAnswer.getBoolean("rheumatic_fever"), ""));
                                                        break;
                                                    case "measles":
                                                        childhoodList.add(new ChildhoodIllnessBean(getResources().getString(R.string.measles_text), jsonObjectAnswer.getBoolean("measles"), ""));
                                                        break;
                                                    case "polio":
                                                        childhoodList.add(new ChildhoodIllnessBean(getResources().getString(R.string.polio_text), jsonObjectAnswer.getBoolean("polio"), ""));
                                                        break;
                                                }


                                            }

                                            // With no true answer the childhood block is hidden,
                                            // and personalHealthHistoryLayout keeps whatever state
                                            // other questions gave it.
                                            if (conditionCount > 0) {
                                                personalHealthHistoryLayout.setVisibility(View.VISIBLE);
                                                childhoodIllnessRelativeLayout.setVisibility(View.VISIBLE);
                                                ChildhoodViewDynamiclayout.setVisibility(View.VISIBLE);
                                                setChildhoodIllnesslayout();
                                            } else {
                                                childhoodIllnessRelativeLayout.setVisibility(View.GONE);
                                                ChildhoodViewDynamiclayout.setVisibility(View.GONE);
                                            }

                                            break;
                                        // Immunizations. The answer is an array of objects, each
                                        // with a date key plus immunization keys mapped to
                                        // booleans. Every true non-date key adds 1 to lengthCount
                                        // across all entries. Each non-date key is written to the
                                        // same "immunization" slot, so when an entry has several,
                                        // the one the iterator yields last is stored.
                                        case "5":
                                            try {
                                                int lengthCount = 0;
                                                ImmunizationsDatesList = new ArrayList<>();
                                                JSONArray jsonArrayImunization = object.getJSONArray("answer");
                                                for (int j = 0; j < jsonArrayImunization.length(); j++) {
                                                    JSONObject jsonObjectImunization = jsonArrayImunization.getJSONObject(j);
                                                    HashMap<String, String> hashMapImunizations = new HashMap<>();

                                                    Iterator immunizationKeys = jsonObjectImunization.keys();
                                                    while (immunizationKeys.hasNext()) {
                                                        String key = (String) immunizationKeys.next();
                                                        Log.e("APPLOGTAG", "immunization data are =====>>>>>  " + key);
                                                        if (!key.equals("date")) {
                                                            if (jsonObjectImunization.getBoolean(key)) {
                                                                lengthCount++;
                                                            }
                                                        }
                                                        if (!key.equals("")) {
                                                            if (!key.equals("date")) {
                                                                hashMapImunizations.put("immunization", key);
                                                            }
                                                        }
                                                    }


                                                    // getString throws if an entry lacks a date; the
                                                    // surrounding catch logs it and skips the rest of
                                                    // question 5.
                                                    hashMapImunizations.put("date", jsonObjectImunization.getString("date"));
                                                    ImmunizationsDatesList.add(hashMapImunizations);
                                                }

                                                Log.e("APPLOGTAG", "2nd Tab Question Number 5 are " + lengthCount);

                                                // Once lengthCount is above zero,
                                                // setImmunizationsDates runs, and it selects entries
                                                // by date alone.
                                                if (lengthCount > 0) {
                                                    personalHealthHistoryLayout.setVisibility(View.VISIBLE);
                                                    ImmunizationsDateslayout.setVisibility(View.VISIBLE);
                                                    setImmunizationsDates();
                                                } else {
                                                    ImmunizationsDateslayout.setVisibility(View.GONE);
                                                }
                                            } catch (Exception e) {
                                                Log.e("APPLOGTAG", "2nd Tab Question Number 5 are Exception " + e.toString());
                                            }
                                            break;
                                        // Medical problem list. The answer is read as text: an
                                        // empty value or false (a JSON boolean false reads as
                                        // "false") hides it, and anything else is shown as given.
                                        case "6":
                                            try {
                                                Log.e("APPLOGTAG", "2nd Tab Question Number 6 are ");
                                                if (!(object.getString("answer").equals(""))) {
                                                    if (!(object.getString("answer").equals("false"))) {

                                                        personalHealthHistoryLayout.setVisibility(View.VISIBLE);
                                                        medicalProblemRelativeLayout.setVisibility(View.VISIBLE);
                                                        String questionString = object.getString("answer");
                                                        Log.e("APPLOGTAG", "2nd Tab Question Number 6 are " + questionString);
                                                        listMedicalTextView.setText(questionString);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                Log.e("APPLOGTAG", "2nd Tab Question Number 6 are Exception  " + e.toString());
                                            }
                                            break;
                                        // Surgeries. Entries with an empty year are dropped, so
                                        // lengthCount equals surgeryList's size. Example: three
                                        // entries, one with an empty year, give two rows labelled
                                        // with 1 and 2 appended. getString throws if an entry
                                        // lacks year, or has a year but lacks reason or hospital.
                                        case "7":
                                            int lengthCount = 0;
                                            surgeryList = new ArrayList<>();
                                            JSONArray jsonArraySurgery = object.getJSONArray("answer");
                                            for (int j = 0; j < jsonArraySurgery.length(); j++) {
                                                JSONObject jsonObjectSurgery = jsonArraySurgery.getJSONObject(j);
                                                HashMap<String, String> hashMapSurgery = new HashMap<>();
                                                if (!jsonObjectSurgery.getString("year").equals("")) {
                                                    lengthCount++;
                                                    hashMapSurgery.put("year", jsonObjectSurgery.getString("year"));
                                                    hashMapSurgery.put("reason", jsonObjectSurgery.getString("reason"));
                                                    hashMapSurgery.put("hospital", jsonObjectSurgery.getString("hospital"));
                                                    surgeryList.add(hashMapSurgery);
                                                }

                                            }
                                            Log.e("APPLOGTAG", "2nd Tab Question Number 7 are " + lengthCount);
                                            if (lengthCount > 0) {
                                                setSurgerylayout();
                                                personalHealthHistoryLayout.setVisibility(View.VISIBLE);
                                                surgeryLayoutDynamic.setVisibility(View.VISIBLE);

                                            } else {
                                                surgeryLayoutDynamic.setVisibility(View.GONE);
                                            }
                                            break;
                                        // Other hospitalizations and blood transfusion share one
                                        // array. An entry with a transfusion key sets the
                                        // transfusion text and shows its layout. An entry without
                                        // one but with a non-empty year joins
                                        // otherhospitalizationsList. Both kinds add to length, so
                                        // a transfusion alone gives length 1 and shows the
                                        // container with no hospitalization rows. With several
                                        // transfusion entries the last one's text remains.
                                        case "8":
                                            int length = 0;
                                            otherhospitalizationsList = new ArrayList<>();
                                            JSONArray jsonArrayHospitalizations = object.getJSONArray("answer");
                                            for (int j = 0; j < jsonArrayHospitalizations.length(); j++) {
                                                JSONObject jsonObjectHospitalizations = jsonArrayHospitalizations.getJSONObject(j);
                                                if (!jsonObjectHospitalizations.has("transfusion")) {
                                                    HashMap<String, String> hashMapHospitalizations = new HashMap<>();
                                                    if (!jsonObjectHospitalizations.getString("year").equals("")) {
                                                        length++;
                                                        hashMapHospitalizations.put("year", jsonObjectHospitalizations.getString("year"));
                                                        hashMapHospitalizations.put("reason", jsonObjectHospitalizations.getString("reason"));
                                                        hashMapHospitalizations.put("hospital", jsonObjectHospitalizations.getString("hospital"));
                                                        otherhospitalizationsList.add(hashMapHospitalizations);
                                                    }
                                                }
                                                // Checked apart from the branch above; an entry with
                                                // a transfusion key never reaches
                                                // otherhospitalizationsList because that branch
                                                // requires the key to be absent.
                                                if (jsonObjectHospitalizations.has("transfusion")) {
                                                    length++;
                                                    Log.e("APPLOGTAG", "bloodTransfermissionLayout ======>>>>" + jsonObjectHospitalizations.getString("transfusion"));
                                                    bloodTransferText.setText(jsonObjectHospitalizations.getString("transfusion"));
                                                    bloodTransfermissionLayout.setVisibility(View.VISIBLE);
                                                }
                                            }

                                            Log.e("APPLOGTAG", "2nd Tab Question Number 8 are " + length);

                                            if (length > 0) {
                                                setOtherhospitalizations();
                                                personalHealthHistoryLayout.setVisibility(View.VISIBLE);
                                                otherhospitalizationsLayoutDynamic.setVisibility(View.VISIBLE);
                                            } else {
                                                otherhospitalizationsLayoutDynamic.setVisibility(View.GONE);
                                            }
                                            break;
                                        // Prescribed drugs. valueCount counts entries whose drug,
                                        // strength and frequency are all non-empty, while the list
                                        // keeps every entry with a drug. Example: [{A, 10mg,
                                        // daily}, {B, "", ""}] gives valueCount 1 and two rows;
                                        // [{B, "", ""}] alone gives valueCount 0 and hides the
                                        // section.
                                        case "9":
                                            int valueCount = 0;
                                            listyourPrescribedDrugslist = new ArrayList<>();
                                            JSONArray jsonArrayListYourPrescribedDrugs = object.getJSONArray("answer");
                                            for (int j = 0; j < jsonArrayListYourPrescribedDrugs.length(); j++) {
                                                JSONObject jsonObjectlistYourPrescribedDrugs = jsonArrayListYourPrescribedDrugs.getJSONObject(j);
                                                HashMap<String, String> hashMaplistYourPrescribedDrugs = new HashMap<>();
                                                if (!jsonObjectlistYourPrescribedDrugs.getString("drug").equals("") && !jsonObjectlistYourPrescribedDrugs.getString("strength").equals("") && !jsonObjectlistYourPrescribedDrugs.getString("frequency").equals("")) {
                                                    valueCount++;
                                                }

                                                if (!jsonObjectlistYourPrescribedDrugs.getString("drug").equals("")) {
                                                    hashMaplistYourPrescribedDrugs.put("drug", jsonObjectlistYourPrescribedDrugs.getString("drug"));
                                                    hashMaplistYourPrescribedDrugs.put("strength", jsonObjectlistYourPrescribedDrugs.getString("strength"));
                                                    hashMaplistYourPrescribedDrugs.put("frequency", jsonObjectlistYourPrescribedDrugs.getString("frequency"));
                                                    listyourPrescribedDrugslist.add(hashMaplistYourPrescribedDrugs);

                                                }


                                            }

                                            Log.e("APPLOGTAG", "2nd Tab Question Number 9 are " + valueCount);

                                            if (valueCount > 0) {
                                                listyourPrescribedDrugsLayoutDynamic.setVisibility(View.VISIBLE);
                                                personalHealthHistoryLayout.setVisibility(View.VISIBLE);
                                                questionNineLayout.setVisibility(View.VISIBLE);
                                                setListyourPrescribedDrugs();
                                            } else {
                                                listyourPrescribedDrugsLayoutDynamic.setVisibility(View.GONE);
                                                questionNineLayout.setVisibility(View.GONE);
                                            }
                                            break;
                                        // Allergies. A missing answer key is only logged.
                                        // Otherwise entries with a non-empty drug are kept, so
                                        // count equals the list size.
                                        case "10":

                                            int count = 0;
                                            if (object.has("answer")) {
                                                allergiesMedicationsList = new ArrayList<>();
                                                JSONArray jsonArrayAllergicMedication = object.getJSONArray("answer");
                                                for (int k = 0; k < jsonArrayAllergicMedication.length(); k++) {
                                                    JSONObject jsonObjectAllergicMedication = jsonArrayAllergicMedication.getJSONObject(k);
                                                    HashMap<String, String> hashMaptAllergic = new HashMap<>();
                                                    if (!jsonObjectAllergicMedication.getString("drug").equals("")) {
                                                        count++;
                                                        hashMaptAllergic.put("drug", jsonObjectAllergicMedication.getString("drug"));
                                                        hashMaptAllergic.put("reaction", jsonObjectAllergicMedication.getString("reaction"));
                                                        allergiesMedicationsList.add(hashMaptAllergic);
                                                    }


                                                }
                                                // An empty list changes no visibility, leaving
                                                // question 10's container as the layout and initView
                                                // set it.
                                                if (allergiesMedicationsList.size() > 0) {
                                                    questionTenLayout.setVisibility(View.VISIBLE);
                                                    allergiestoMedicationsLayoutDynamic.setVisibility(View.VISIBLE);
                                                    personalHealthHistoryLayout.setVisibility(View.VISIBLE);
                                                    setAllergiestoMedications();
                                                }
                                            } else {
                                                Log.e("APPLOGTAG", "Inside of Allgeric Medicine Outside ");
                                            }

                                            Log.e("APPLOGTAG", "2nd Tab Question Number 10 are " + count);
                                            break;
                                        // Family history, habits and caffeine arrive as one
                                        // object. Its keys are collected, then each known key
                                        // updates its own widgets and unknown keys are ignored.
                                        // Most keys also reveal healthHabitsPersonalSafety, but
                                        // mother_health_problems, father_health_problems,
                                        // no_of_years and year_quit change only their own rows.
                                        // The caffeine keys fill caffeineList for chips.
                                        case "11":
                                            caffeineList = new ArrayList<>();
                                            JSONObject jsonObjectCaffeine = object.getJSONObject("answer");
                                            Log.e("APPLOGTAG", "Questionnaire Response are 11  Response are  ======>>>>>>  " + jsonObjectCaffeine.toString());
                                            keyHealthHabitArray = new ArrayList<>();
                                            Iterator caffeineKeys = jsonObjectCaffeine.keys();
                                            while (caffeineKeys.hasNext()) {
                                                String key = (String) caffeineKeys.next();
                                                keyHealthHabitArray.add(key);
                                            }
                                            for (int j = 0; j < keyHealthHabitArray.size(); j++) {
                                                switch (keyHealthHabitArray.get(j)) {
                                                    // father_gender fills the siblingTwo row: "female"
                                                    // shows the female text and any other value the male
                                                    // text. father_gender_text must also exist, or
                                                    // getString throws; an empty one shows the "- - -"
                                                    // placeholder.
                                                    case "father_gender":
                                                        healthHabitsPersonalSafety.setVisibility(View.VISIBLE);
                                                        siblingLayoutTwo.setVisibility(View.VISIBLE);
                                                        siblinginsideTwoLayout.setVisibility(View.VISIBLE);
                                                        if (jsonObjectCaffeine.getString("father_gender").equals("female")) {
                                                            siblingTwoGenderText.setText(getResources().getString(R.string.female));
                                                        } else {
                                                            siblingTwoGenderText.setText(getResources().getString(R.string.male));
                                                        }

                                                        if (!jsonObjectCaffeine.getString("father_gender_text").equals("")) {
                                                            siblingTwohealthProblemText.setText(jsonObjectCaffeine.getString("father_gender_text"));
                                                        } else {
                                                            siblingTwohealthProblemText.setText("- - -");
                                                        }
                                                        break;

                                                    // mother_gender fills the siblingOne row by the same
                                                    // rule and requires mother_gender_text. It also
                                                    // numbers both sibling titles, 1 and 2.
                                                    case "mother_gender":
                                                        healthHabitsPersonalSafety.setVisibility(View.VISIBLE);
                                                        siblingOneLayout.setVisibility(View.VISIBLE);
                                                        siblingLayout.setVisibility(View.VISIBLE);
                                                        if (jsonObjectCaffeine.getString("mother_gender").equals("female")) {
                                                            siblingOnemaleText.setText(getResources().getString(R.string.female));
                                                        } else {
                                                            siblingOnemaleText.setText(getResources().getString(R.string.male));
                                                        }
                                                        if (!jsonObjectCaffeine.getString("mother_gender_text").equals("")) {
                                                            siblingoneHeathText.setText(jsonObjectCaffeine.getString("mother_gender_text"));
                                                        } else {
                                                            siblingoneHeathText.setText("- - -");
                                                        }

                                                        siblingTextOne.setText(getResources().getString(R.string.sibling_text) + " 1");
                                                        siblingTwoText.setText(getResources().getString(R.string.sibling_text) + " 2");
                                                        break;
                                                    // The father's age row is shown either way; an empty
                                                    // age shows the placeholder.
                                                    case "father_age":
                                                        String stringFatherAge = jsonObjectCaffeine.getString("father_age");
                                                        healthHabitsPersonalSafety.setVisibility(View.VISIBLE);
                                                        if (!stringFatherAge.equals("")) {
                                                            fatherAgeTextView.setText(stringFatherAge);
                                                            fatherRelativeLauout.setVisibility(View.VISIBLE);
                                                            fatherAgeRelativeLayout.setVisibility(View.VISIBLE);
                                                        } else {
                                                            fatherAgeTextView.setText("- - -");
                                                            fatherRelativeLauout.setVisibility(View.VISIBLE);
                                                            fatherAgeRelativeLayout.setVisibility(View.VISIBLE);
                                                        }

                                                        break;
                                                    case "father_health_problems":
                                                        String stringFatherHealth = jsonObjectCaffeine.getString("father_health_problems");
                                                        if (!stringFatherHealth.equals("")) {
                                                            fatherHealthTextView.setText(stringFatherHealth);
                                                            fatherRelativeLauout.setVisibility(View.VISIBLE);
                                                            fatherHealthRelativeLayout.setVisibility(View.VISIBLE);
                                                        } else {
                                                            fatherHealthTextView.setText("- - -");
                                                            fatherRelativeLauout.setVisibility(View.VISIBLE);
                                                            fatherHealthRelativeLayout.setVisibility(View.VISIBLE);
                                                        }
                                                        break;
                                                    // Mother's age, and mother_health_problems below,
                                                    // are shown exactly as sent, with no placeholder
                                                    // when empty.
                                                    case "mother_age":
                                                        healthHabitsPersonalSafety.setVisibility(View.VISIBLE);
                                                        motherRelativeLayout.setVisibility(View.VISIBLE);
                                                        motherAgeRelativeLayout.setVisibility(View.VISIBLE);
                                                        String stringMotherAge = jsonObjectCaffeine.getString("mother_age");
                                                        motherAgeTextView.setText(stringMotherAge);
                                                        break;
                                                    case "mother_health_problems":
                                                        motherRelativeLayout.setVisibility(View.VISIBLE);
                                                        motherHealthRelativeLayout.setVisibility(View.VISIBLE);
                                                        String stringMotherHealth = jsonObjectCaffeine.getString("mother_health_problems");
                                                        motherHealthTextView.setText(stringMotherHealth);
                                                        break;
                                                    // Only the exact value "no" shows the no text;
                                                    // anything else, an empty string included, shows
                                                    // yes.
                                                    case "exercise":
                                                        healthHabitsPersonalSafety.setVisibility(View.VISIBLE);
                                                        exerciseRelativeLayout.setVisibility(View.VISIBLE);
                                                        if (jsonObjectCaffeine.getString("exercise").equals("no")) {
                                                            exerciseSwitchButton.setText(getResources().getString(R.string.no));
                                                        } else {
                                                            exerciseSwitchButton.setText(getResources().getString(R.string.yes));
                                                        }
                                                        break;
                                                    // Alcohol follows the exercise rule: exactly "no"
                                                    // shows no, and any other value ends with the yes
                                                    // text on the view.
                                                    case "alcohol":
                                                        healthHabitsPersonalSafety.setVisibility(View.VISIBLE);
                                                        drinkAlcoholLayout.setVisibility(View.VISIBLE);

                                                        if (jsonObjectCaffeine.getString("alcohol").equals("no")) {
                                                            alcohalSwitchButton.setText(getResources().getString(R.string.no));
                                                        } else {
                                                            alcohalSwitchButton.setText(jsonObjectCaffeine.getString("alcohol"));
                                                            alcohalSwitchButton.setText(getResources().getString(R.string.yes));
                                                        }
                                                        break;
                                                    // The years row appears only for a non-empty value.
                                                    case "no_of_years":
                                                        String stringNumberOfYears = jsonObjectCaffeine.getString("no_of_years");
                                                        Log.e("APPLOGTAG", "no_of_years ======>>>>>  " + stringNumberOfYears);
                                                        if (stringNumberOfYears.equals("")) {
                                                            noOfYearsRelativeLayout.setVisibility(View.GONE);
                                                            noOfYearsTextView.setText(("- - -"));
                                                        } else {
                                                            noOfYearsRelativeLayout.setVisibility(View.VISIBLE);
                                                            noOfYearsTextView.setText(stringNumberOfYears);
                                                        }
                                                        break;
                                                    // year_quit is shown only when alcohol is not "no".
                                                    // Reading alcohol here throws JSONException if the
                                                    // object lacks that key, which ends parsing. An
                                                    // empty year_quit keeps the row hidden.
                                                    case "year_quit":
                                                        if (!jsonObjectCaffeine.getString("alcohol").equals("no")) {
                                                            String stringYearsQuit = jsonObjectCaffeine.getString("year_quit");
                                                            Log.e("APPLOGTAG", "onResponse: " + jsonObjectCaffeine.getString("year_quit"));

                                                            if (stringYearsQuit.equals("")) {
                                                                yearquitTextView.setText(("- - -"));
                                                                yearsQuitRelativeLayout.setVisibility(View.GONE);
                                                            } else {
                                                                yearquitTextView.setText(stringYearsQuit);
                                                                yearsQuitRelativeLayout.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                        break;
                                                    // Drug use is shown as the raw answer text, not
                                                    // mapped to yes or no.
                                                    case "drugs":
                                                        healthHabitsPersonalSafety.setVisibility(View.VISIBLE);
                                                        drugsLayout.setVisibility(View.VISIBLE);
                                                        durgSwitchTextView.setText(jsonObjectCaffeine.getString("drugs"));
                                                        break;
                                                    // Each caffeine key adds its localized label when
                                                    // its value is non-empty. Chips appear in the order
                                                    // keys() yields them, not in a fixed order.
                                                    case "none":
                                                        if (!jsonObjectCaffeine.getString("none").equals("")) {
                                                            caffeineList.add(getResources().getString(R.string.none_text));
                                                        }
                                                        break;
                                                    case "coffee":
                                                        if (!jsonObjectCaffeine.getString("coffee").equals("")) {
                                                            caffeineList.add(getResources().getString(R.string.coffee_text));
                                                        }
                                                        break;
                                                    case "tea":
                                                        if (!jsonObjectCaffeine.getString("tea").equals("")) {
                                                            caffeineList.add(getResources().getString(R.string.tea_text));
                                                        }
                                                        break;
                                                    case "cola":
                                                        if (!jsonObjectCaffeine.getString("cola").equals("")) {
                                                            caffeineList.add(getResources().getString(R.string.cola_text));
                                                        }
                                                        break;


                                                }
                                            }

                                            // Chips are drawn only after every key has been seen,
                                            // so the list is complete. With no chip the caffeine
                                            // block stays hidden.
                                            if (caffeineList.size() > 0) {
                                                healthHabitsPersonalSafety.setVisibility(View.VISIBLE);
                                                setCaffeinelayout();
                                            } else {

                                                caffeineRelativeLayout.setVisibility(View.GONE);
                                            }
                                            break;
                                        // Other problems. Each element is an object with one
                                        // yes/no key and one key containing "text". The yes/no key
                                        // and its value go to key1/value1, and the text key and
                                        // its value to key2/value2; with several keys of one kind,
                                        // the last wins. Example: {skin_rash: true,
                                        // skin_rash_text: "itchy"} gives key1 skin_rash, value1
                                        // "true", value2 "itchy", and adds 1 to questionCount.
                                        case "12":
                                            listYourPrescribedDrugs = new ArrayList<>();
                                            JSONArray jsonArrayListYourPrescribedDrug = object.getJSONArray("answer");
                                            Log.e("APPLOGTAG", "Response of Value are ======>>>>>> " + jsonArrayListYourPrescribedDrug.toString());
                                            int questionCount = 0;
                                            for (int k = 0; k < jsonArrayListYourPrescribedDrug.length(); k++) {
                                                JSONObject jsonObjectlListYourPrescribedDrug = jsonArrayListYourPrescribedDrug.getJSONObject(k);
                                                HashMap<String, String> hashMapListYourPrescribedDrug = new HashMap<>();
                                                Iterator drugKeys = jsonObjectlListYourPrescribedDrug.keys();
                                                while (drugKeys.hasNext()) {
                                                    String key = (String) drugKeys.next();
                                                    Log.e("APPLOGTAG", "iterator Key Value are   ====>>>> " + key);
                                                    // A key without "text" anywhere in it is read with
                                                    // getBoolean, so a non-boolean value there throws
                                                    // and ends parsing.
                                                    if (!key.contains("text")) {
                                                        if (jsonObjectlListYourPrescribedDrug.getBoolean(key)) {
                                                            questionCount++;
                                                        }
                                                    }

                                                    if (!key.contains("text")) {
                                                        hashMapListYourPrescribedDrug.put("key1", key);
                                                        hashMapListYourPrescribedDrug.put("value1", jsonObjectlListYourPrescribedDrug.getString(key));
                                                    } else {
                                                        hashMapListYourPrescribedDrug.put("key2", key);
                                                        hashMapListYourPrescribedDrug.put("value2", jsonObjectlListYourPrescribedDrug.getString(key));
                                                    }

                                                }

                                                // Every element is added, including ones whose
                                                // yes/no value is false; the drawing helper filters
                                                // on value1.
                                                listYourPrescribedDrugs.add(hashMapListYourPrescribedDrug);
                                            }
                                            Log.e("APPLOGTAG", "iterator Key Value are Question Count are   ====>>>> " + listYourPrescribedDrugs.toString());
                                            // questionCount counts true answers across all
                                            // elements. The section appears only when at least one
                                            // is true, and the helper then draws only those.
                                            if (questionCount > 0) {
                                                otherproblemsLayout.setVisibility(View.VISIBLE);
                                                setlistYourPrescribedDrugsLayout();
                                            } else {
                                                otherproblemsLayout.setVisibility(View.GONE);
                                            }
                                            break;
                                        // Testosterone questions. The section is revealed as soon
                                        // as this id appears, even for an empty array. Each
                                        // element becomes a bean whose flag is true only for
                                        // option "yes", and the label is passed as both of the
                                        // first two arguments. Beans are appended to the list
                                        // created in initView.
                                        case "13":
                                            testosteroneLayouts.setVisibility(View.VISIBLE);

                                            JSONArray jsonArrayTestosterone = object.getJSONArray("answer");
                                            Log.e("APPLOGTAG", "New Questionnaire are =======>>>>>>   jsonArrayTestosterone   " + jsonArrayTestosterone.toString());
                                            // An empty array leaves the section visible with no
                                            // rows.
                                            if (jsonArrayTestosterone.length() > 0) {
                                                for (int j = 0; j < jsonArrayTestosterone.length(); j++) {
                                                    JSONObject jsonObjectTestosterone = jsonArrayTestosterone.getJSONObject(j);
                                                    if (jsonObjectTestosterone.getString("option").equals("yes")) {
                                                        testosteroneProblemList.add(new TestosteroneBean(jsonObjectTestosterone.getString("label"), jsonObjectTestosterone.getString("label"), true, false, ""));
                                                    } else {
                                                        testosteroneProblemList.add(new TestosteroneBean(jsonObjectTestosterone.getString("label"), jsonObjectTestosterone.getString("label"), false, false, ""));

                                                    }
                                                }
                                                setTestosteroneLayout();
                                            }
                                            break;
                                        // Leg symptoms. option must be "yes" to count as yes. left
                                        // and right count only when they read as "true", which
                                        // holds for a JSON boolean true or the string "true". A
                                        // missing comment, option, left, right or label key throws
                                        // JSONException.
                                        case "14":
                                            legSympstomsLayout.setVisibility(View.VISIBLE);
                                            JSONArray jsonArrayLagSympstoms = object.getJSONArray("answer");
                                            Log.e("APPLOGTAG", "jsonArraylegSympstoms ======>>>>>>  " + jsonArrayLagSympstoms.toString());
                                            if (jsonArrayLagSympstoms.length() > 0) {
                                                for (int j = 0; j < jsonArrayLagSympstoms.length(); j++) {
                                                    JSONObject jsonObjectLagSymptoms = jsonArrayLagSympstoms.getJSONObject(j);
                                                    Log.e("APPLOGTAG", "jsonArraylegSympstoms after comment values are  ======>>>>>>  " + jsonObjectLagSymptoms.getString("comment"));
                                                    // The comment is kept as sent; an empty comment
                                                    // later hides the row's comment box.
                                                    String commentString = "";
                                                    if (jsonObjectLagSymptoms.getString("comment").equals("")) {
                                                        commentString = "";
                                                    } else {
                                                        commentString = jsonObjectLagSymptoms.getString("comment");
                                                    }
                                                    // The flags start false, so any option other than
                                                    // "yes" and any left or right other than "true"
                                                    // count as no.
                                                    boolean isValues = false, leftBoolean = false, rightBoolean = false;
                                                    if (jsonObjectLagSymptoms.getString("option").equals("yes")) {
                                                        isValues = true;
                                                    }
                                                    if (jsonObjectLagSymptoms.getString("left").equals("true")) {
                                                        leftBoolean = true;
                                                    }
                                                    if (jsonObjectLagSymptoms.getString("right").equals("true")) {
                                                        rightBoolean = true;
                                                    }
                                                    legsSympstomList.add(new LegSymptomsBean(jsonObjectLagSymptoms.getString("label"), jsonObjectLagSymptoms.getString("label"), isValues, leftBoolean, rightBoolean, commentString, ""));


                                                }
                                                setLagSymptomsLayout();
                                            }
                                            break;
                                        // Previous treatments use the same fields as leg symptoms
                                        // plus a date string, which is stored as sent and not
                                        // reformatted.
                                        case "15":
                                            followingProblemLayout.setVisibility(View.VISIBLE);
                                            JSONArray jsonArrayFollowingProblem = object.getJSONArray("answer");
                                            Log.e("APPLOGTAG", "jsonArrayFollowingProblem ======>>>>>>  " + jsonArrayFollowingProblem.toString());
                                            if (jsonArrayFollowingProblem.length() > 0) {
                                                for (int j = 0; j < jsonArrayFollowingProblem.length(); j++) {
                                                    JSONObject jsonObjectFollowingProblem = jsonArrayFollowingProblem.getJSONObject(j);
                                                    String commentString = "";
                                                    if (jsonObjectFollowingProblem.getString("comment").equals("")) {
                                                        commentString = "";
                                                    } else {
                                                        commentString = jsonObjectFollowingProblem.getString("comment");
                                                    }
                                                    boolean isValues = false, leftBoolean = false, rightBoolean = false;
                                                    if (jsonObjectFollowingProblem.getString("option").equals("yes")) {
                                                        isValues = true;
                                                    }
                                                    if (jsonObjectFollowingProblem.getString("left").equals("true")) {
                                                        leftBoolean = true;
                                                    }
                                                    if (jsonObjectFollowingProblem.getString("right").equals("true")) {
                                                        rightBoolean = true;
                                                    }
                                                    followingListProblem.add(new FollowingProblem(jsonObjectFollowingProblem.getString("label"), jsonObjectFollowingProblem.getString("label"), isValues, leftBoolean, rightBoolean, commentString, jsonObjectFollowingProblem.getString("date")));


                                                }
                                                setFollowingProblemLayout();
                                            }
                                            break;
                                        // Generic leg questions. The list is recreated here, so a
                                        // repeated id 16 replaces earlier entries in the list,
                                        // while rows already added stay in their container. Each
                                        // comment becomes the bean's text value that
                                        // setGenericProblemLayout shows.
                                        case "16":
                                            genericProblemLayout.setVisibility(View.VISIBLE);
                                            genericProblemList = new ArrayList<>();
                                            JSONArray jsonArrayGenericProblem = object.getJSONArray("answer");
                                            if (jsonArrayGenericProblem.length() > 0) {
                                                for (int j = 0; j < jsonArrayGenericProblem.length(); j++) {
                                                    JSONObject jsonObjectGenericProblem = jsonArrayGenericProblem.getJSONObject(j);
                                                    // Boxed Boolean, unboxed when passed to the bean
                                                    // constructor.
                                                    Boolean optionBoolean;
                                                    if (jsonObjectGenericProblem.getString("option").equals("yes")) {
                                                        optionBoolean = true;
                                                    } else {
                                                        optionBoolean = false;
                                                    }

                                                    genericProblemList.add(new TestosteroneBean(jsonObjectGenericProblem.getString("label"), jsonObjectGenericProblem.getString("label"), optionBoolean, false, jsonObjectGenericProblem.getString("comment")));


                                                }
                                                setGenericProblemLayout();
                                            }

                                            Log.e("APPLOGTAG", "jsonArrayGenericProblem ======>>>>>>  " + jsonArrayGenericProblem.toString());
                                            break;
                                    }


                                }
                            }
                        }
                    } catch (JSONException e) {
                        Log.e("APPLOGTAG", "Exception in care of parsing data " + e.toString());
                    }

                } else {
                    // Non-2xx response: the HUD is hidden and only status 401 gets a dialog, the
                    // expired-session one; other codes leave the screen as initView left it.
                    progressDialog.hideProgressDialog();
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text), getResources().getString(R.string.expire_login_session), PatientQuestionnaireAtDoctor.this);
                    }

                }

            }

            // Network or conversion failure: the HUD is hidden and a generic error dialog is
            // shown.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.hideProgressDialog();
                DialogConstants.checkDialog(PatientQuestionnaireAtDoctor.this.getResources().getString(R.string.alert), PatientQuestionnaireAtDoctor.this.getResources().getString(R.string.something_went_wrong_message), PatientQuestionnaireAtDoctor.this);
            }
        });
    }

    /**
     * Reports whether an answer holds content. An array counts when it is non-empty, and a string
     * when it is neither "" nor "null". A JSONObject answer yields true, since an object never
     * equals those strings. Any other type, such as a boolean, number or JSONObject.NULL, yields
     * false. object.get throws JSONException if answer is missing.
     */
    public boolean answercheck(JSONObject object) throws JSONException {
        boolean answercheck = false;

        Object answerObject = object.get("answer");
        if (answerObject instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) answerObject;
            if (jsonArray.length() > 0) {
                answercheck = true;
            } else {
                answercheck = false;
            }
        } else if (answerObject instanceof JSONObject) {
            if (!(answerObject.equals("") || answerObject.equals("null"))) {
                answercheck = true;
            } else {
                answercheck = false;
            }
        } else if (answerObject instanceof String) {
            if (!(answerObject.equals("") || answerObject.equals("null"))) {
                answercheck = true;
            } else {
                answercheck = false;
            }
        }
        return answercheck;
    }

    /**
     * Profile body toggle: VISIBLE becomes GONE with the plus icon, GONE becomes VISIBLE with the
     * minus icon, and an INVISIBLE body is left as it is.
     */
    private void setFirstLayout() {
        if (firstLayout.getVisibility() == View.VISIBLE) {
            firstLayout.setVisibility(View.GONE);
            imageFirstLayout.setImageResource(R.mipmap.ic_plus_icon);
        } else if (firstLayout.getVisibility() == View.GONE) {
            firstLayout.setVisibility(View.VISIBLE);
            imageFirstLayout.setImageResource(R.mipmap.ic_minus_icon);
        }
    }

    /**
     * Personal health history body; it starts GONE from initView, so the first header tap expands
     * it.
     */
    private void setSecondLayout() {
        if (secondLayout.getVisibility() == View.VISIBLE) {
            secondLayout.setVisibility(View.GONE);
            imageSecondLayout.setImageResource(R.mipmap.ic_plus_icon);
        } else if (secondLayout.getVisibility() == View.GONE) {
            secondLayout.setVisibility(View.VISIBLE);
            imageSecondLayout.setImageResource(R.mipmap.ic_minus_icon);
        }

    }

    /**
     * Health habits body; initView does not touch it, so its first state comes from the layout
     * file.
     */
    private void setThirdLayout() {
        if (thirdLayout.getVisibility() == View.VISIBLE) {
            thirdLayout.setVisibility(View.GONE);
            imagthirdLayout.setImageResource(R.mipmap.ic_plus_icon);
        } else if (thirdLayout.getVisibility() == View.GONE) {
            thirdLayout.setVisibility(View.VISIBLE);
            imagthirdLayout.setImageResource(R.mipmap.ic_minus_icon);
        }

    }

    /**
     * Other problems body; it starts GONE from initView like the personal history body.
     */
    private void setFourLoyout() {
        if (fourLoyout.getVisibility() == View.VISIBLE) {
            fourLoyout.setVisibility(View.GONE);
            imageHealthImagePlus.setImageResource(R.mipmap.ic_plus_icon);
        } else if (fourLoyout.getVisibility() == View.GONE) {
            fourLoyout.setVisibility(View.VISIBLE);
            imageHealthImagePlus.setImageResource(R.mipmap.ic_minus_icon);
        }
    }


    /**
     * Draws question 12 rows whose value1 is "true". The yes/no key is split on "_" and each piece
     * is capitalized, and the row title comes from the last piece that matches a known word. For
     * example, chest_pain gives Chest then Pain, and Chest selects the chest/heart title. With no
     * match, the title keeps the layout's own text. value2, the answer text, fills the second
     * field.
     */
    private void setlistYourPrescribedDrugsLayout() {
        for (int i = 0; i < listYourPrescribedDrugs.size(); i++) {

            // value1 was stored through getString, so a JSON boolean true arrives here as "true".
            if (listYourPrescribedDrugs.get(i).get("value1").equals("true")) {
                otherproblemsLayout.setVisibility(View.VISIBLE);
                listYourPrescribedDrugsRelativeLayout.setVisibility(View.VISIBLE);
                listYourPrescribedDrugsView = inflater.inflate(R.layout.skin_list_layout, null);
                CustomTextView textView1 = (CustomTextView) listYourPrescribedDrugsView.findViewById(R.id.skinTextView);
                CustomTextView textView2 = (CustomTextView) listYourPrescribedDrugsView.findViewById(R.id.listYourPrescribedDrugsTextView);
                // Every piece must be non-empty, because substring(0, 1) throws on an empty piece,
                // such as one produced by a doubled underscore.
                String strArray[] = listYourPrescribedDrugs.get(i).get("key1").split("_");
                StringBuilder builder = new StringBuilder();
                Log.e("APPLOGTAG", "Value are inside strArray =======>>>>>>   " + strArray.toString() + "     values are  " + listYourPrescribedDrugs.get(i).get("key1").split("_"));
                for (String s : strArray) {
                    String strValue = s.substring(0, 1).toUpperCase() + s.substring(1);
                    builder.append(strValue + " ");
                    Log.e("APPLOGTAG", "Value are inside =======>>>>>>   " + strValue);
                    if (strValue.equals("Ears")) {
                        textView1.setText(getResources().getString(R.string.ears_text));
                    } else if (strValue.equals("Skin")) {
                        textView1.setText(getResources().getString(R.string.skin_text));
                    } else if (strValue.equals("Weight")) {
                        textView1.setText(getResources().getString(R.string.weight_text));
                    } else if (strValue.equals("Nose")) {
                        textView1.setText(getResources().getString(R.string.nose_text));
                    } else if (strValue.equals("Energy")) {
                        textView1.setText(getResources().getString(R.string.energy_level));
                    } else if (strValue.equals("Chest")) {
                        textView1.setText(getResources().getString(R.string.chest_heart_text));
                    } else if (strValue.equals("Intestinal")) {
                        textView1.setText(getResources().getString(R.string.intestinal_text));
                    } else if (strValue.equals("Back")) {
                        textView1.setText(getResources().getString(R.string.back_text));
                    } else if (strValue.equals("Recent")) {
                        textView1.setText(getResources().getString(R.string.recent_changes_in_text));
                    } else if (strValue.equals("Ability")) {
                        textView1.setText(getResources().getString(R.string.ability_to_sleep_text));
                    } else if (strValue.equals("Bladder")) {
                        textView1.setText(getResources().getString(R.string.bladder_text));
                    } else if (strValue.equals("Back")) {
                        textView1.setText(getResources().getString(R.string.weight_text));
                    }
                }


                Log.e("APPLOGTAG", "Value are =======>>>>>>   " + builder.toString());

                Log.e("APPLOGTAG", "builder.toString() are ======>>>>>  " + builder.toString());
                textView2.setText(listYourPrescribedDrugs.get(i).get("value2"));
                listYourPrescribedDrugsDynamicLinearlayout.addView(listYourPrescribedDrugsView);
            }

        }
    }

    /**
     * The four tab toggles apply the same VISIBLE/GONE and plus/minus rule as the section toggles,
     * each on its own inside container and icon.
     */
    private void setTestosteroneLayoutView() {
        if (insideTestosteroneLayouts.getVisibility() == View.VISIBLE) {
            insideTestosteroneLayouts.setVisibility(View.GONE);
            testosteroneImage.setImageResource(R.mipmap.ic_plus_icon);
        } else if (insideTestosteroneLayouts.getVisibility() == View.GONE) {
            insideTestosteroneLayouts.setVisibility(View.VISIBLE);
            testosteroneImage.setImageResource(R.mipmap.ic_minus_icon);
        }
    }

    private void setlegSympstomsLayoutView() {
        if (insideLegSympstomsTab.getVisibility() == View.VISIBLE) {
            insideLegSympstomsTab.setVisibility(View.GONE);
            legSympstomsImage.setImageResource(R.mipmap.ic_plus_icon);
        } else if (insideLegSympstomsTab.getVisibility() == View.GONE) {
            insideLegSympstomsTab.setVisibility(View.VISIBLE);
            legSympstomsImage.setImageResource(R.mipmap.ic_minus_icon);
        }
    }

    private void setFollowingProblemLayoutView() {
        if (insideFollowingProblemTab.getVisibility() == View.VISIBLE) {
            insideFollowingProblemTab.setVisibility(View.GONE);
            followingProblemImage.setImageResource(R.mipmap.ic_plus_icon);
        } else if (insideFollowingProblemTab.getVisibility() == View.GONE) {
            insideFollowingProblemTab.setVisibility(View.VISIBLE);
            followingProblemImage.setImageResource(R.mipmap.ic_minus_icon);
        }
    }

    private void setGenericProblemLayoutView() {
        if (insideGenericProblemTab.getVisibility() == View.VISIBLE) {
            insideGenericProblemTab.setVisibility(View.GONE);
            genericProblemImage.setImageResource(R.mipmap.ic_plus_icon);
        } else if (insideGenericProblemTab.getVisibility() == View.GONE) {
            insideGenericProblemTab.setVisibility(View.VISIBLE);
            genericProblemImage.setImageResource(R.mipmap.ic_minus_icon);
        }
    }

    /**
     * Builds one read-only row per testosterone bean. The title is chosen by position, not by the
     * bean's label: index 0 shows the libido text, index 9 the cloudy-thinking text, and any index
     * of 10 or more keeps the layout's default title. The yes/no pill replaces the row's switch,
     * with a blue background for yes and gray for no.
     */
    private void setTestosteroneLayout() {
        Log.e("APPLOGTAG", "testosteroneProblemList value of " + testosteroneProblemList.size());
        for (int i = 0; i < testosteroneProblemList.size(); i++) {
            testosteroneProblemView = inflater.inflate(R.layout.row_item_testosterone, null);
            CustomTextView problemValuesText = (CustomTextView) testosteroneProblemView.findViewById(R.id.valuesText);
            SwitchButton switchButton = (SwitchButton) testosteroneProblemView.findViewById(R.id.problemValues);
            problemValuesText.setVisibility(View.VISIBLE);
            switchButton.setVisibility(View.GONE);
            CustomTextView textText = (CustomTextView) testosteroneProblemView.findViewById(R.id.problemText);
            CustomTextView sequenceNumber = (CustomTextView) testosteroneProblemView.findViewById(R.id.sequenceNumber);
            // Sequence numbers are 1-based; the first row shows "1.".
            sequenceNumber.setText((i + 1) + ".");

            if (i == 0) {
                textText.setText(getResources().getString(R.string.libido_test));
            } else if (i == 1) {
                textText.setText(getResources().getString(R.string.lack_of_energy));
            } else if (i == 2) {
                textText.setText(getResources().getString(R.string.muscle_mass_text));
            } else if (i == 3) {
                textText.setText(getResources().getString(R.string.lost_height_text));
            } else if (i == 4) {
                textText.setText(getResources().getString(R.string.decrease_in_enjoyment));
            } else if (i == 5) {
                textText.setText(getResources().getString(R.string.sad_and_grump));
            } else if (i == 6) {
                textText.setText(getResources().getString(R.string.erections_less));
            } else if (i == 7) {
                textText.setText(getResources().getString(R.string.recent_deterioration));
            } else if (i == 8) {
                textText.setText(getResources().getString(R.string.take_a_nap));
            } else if (i == 9) {
                textText.setText(getResources().getString(R.string.thinking_cloudy));
            }

            if (testosteroneProblemList.get(i).isValues()) {
                problemValuesText.setText(getResources().getString(R.string.yes));
                problemValuesText.setBackgroundResource(R.drawable.ractangle_texxt_blue);
            } else {
                problemValuesText.setText(getResources().getString(R.string.no));
                problemValuesText.setBackgroundResource(R.drawable.ractangle_text_gray);

            }
            testosteroneLinearLayout.addView(testosteroneProblemView);

        }

    }

    /**
     * Builds one read-only row per leg symptom, with titles by position from index 0 to 8; index
     * 5, for example, shows the leg cramps text. Right and left ticks follow the bean's flags, and
     * the left flag alone decides whether the leftRightLayout and comment area show.
     */
    private void setLagSymptomsLayout() {
        Log.e("APPLOGTAG", "testosteroneProblemList value of " + legsSympstomList.size() + " legsSympstomList values are  " + legsSympstomList.toString());
        for (int i = 0; i < legsSympstomList.size(); i++) {
            legSympstomsProblemView = inflater.inflate(R.layout.row_item_lag_sympstoms_layout, null);
            CustomTextView sequenceNumber = (CustomTextView) legSympstomsProblemView.findViewById(R.id.sequenceNumber);
            CustomTextView textText = (CustomTextView) legSympstomsProblemView.findViewById(R.id.problemText);
            SwitchButton switchButton = (SwitchButton) legSympstomsProblemView.findViewById(R.id.problemValues);
            CustomTextView problemValuesText = (CustomTextView) legSympstomsProblemView.findViewById(R.id.valuesText);
            CustomTextView leftTextView = (CustomTextView) legSympstomsProblemView.findViewById(R.id.leftTextView);
            CustomTextView rightTextView = (CustomTextView) legSympstomsProblemView.findViewById(R.id.rightTextView);
            ImageView leftImageView = (ImageView) legSympstomsProblemView.findViewById(R.id.leftImageView);
            ImageView rightImageView = (ImageView) legSympstomsProblemView.findViewById(R.id.rightImageView);
            CustomEditText commentEditTet = (CustomEditText) legSympstomsProblemView.findViewById(R.id.commentEditTet);
            LinearLayout dateLayout = (LinearLayout) legSympstomsProblemView.findViewById(R.id.leftRightLayout);
            LinearLayout commenttLayout = (LinearLayout) legSympstomsProblemView.findViewById(R.id.commentLayout);

            Log.e("APPLOGTAG", "testosteroneProblemList value of List are ====>>>> " + legsSympstomList.get(i).getCommentString());
            problemValuesText.setVisibility(View.VISIBLE);
            switchButton.setVisibility(View.GONE);
            commentEditTet.setText("- - -");

            if (i == 0) {
                textText.setText(getResources().getString(R.string.aching_Pain));
            } else if (i == 1) {
                textText.setText(getResources().getString(R.string.heaviness));
            } else if (i == 2) {
                textText.setText(getResources().getString(R.string.tiredness_Fatigue));
            } else if (i == 3) {
                textText.setText(getResources().getString(R.string.itching_Burning));
            } else if (i == 4) {
                textText.setText(getResources().getString(R.string.swollen_Ankles));
            } else if (i == 5) {
                textText.setText(getResources().getString(R.string.leg_Cramps));
            } else if (i == 6) {
                textText.setText(getResources().getString(R.string.restless_legs));
            } else if (i == 7) {
                textText.setText(getResources().getString(R.string.throbbing));
            } else if (i == 8) {
                textText.setText(getResources().getString(R.string.others));
            }

            sequenceNumber.setText((i + 1) + ".");

            // A ticked side uses the tick icon and dark gray text; an unticked side uses the
            // untick icon and medium gray.
            if (legsSympstomList.get(i).getRightLegs()) {
                rightTextView.setTextColor(getResources().getColor(R.color.dark_gray));
                rightImageView.setImageResource(R.mipmap.ic_tick_icon);
            } else {
                rightTextView.setTextColor(getResources().getColor(R.color.medium_gray));
                rightImageView.setImageResource(R.mipmap.ic_untick_icon);
            }


            if (legsSympstomList.get(i).getLeftLegs()) {
                leftTextView.setTextColor(getResources().getColor(R.color.dark_gray));
                leftImageView.setImageResource(R.mipmap.ic_tick_icon);
                dateLayout.setVisibility(View.VISIBLE);
                commenttLayout.setVisibility(View.VISIBLE);
            } else {
                leftTextView.setTextColor(getResources().getColor(R.color.medium_gray));
                leftImageView.setImageResource(R.mipmap.ic_untick_icon);
                dateLayout.setVisibility(View.GONE);
                commenttLayout.setVisibility(View.GONE);
            }


            if (legsSympstomList.get(i).isValues()) {

                problemValuesText.setText(getResources().getString(R.string.yes));

                problemValuesText.setBackgroundResource(R.drawable.ractangle_texxt_blue);
            } else {

                problemValuesText.setText(getResources().getString(R.string.no));
                problemValuesText.setBackgroundResource(R.drawable.ractangle_text_gray);

            }

            // A non-empty comment is shown in dark gray; an empty one clears the text and hint and
            // hides the box.
            if (!(legsSympstomList.get(i).getCommentString().equals(""))) {
                commentEditTet.setText(legsSympstomList.get(i).getCommentString());
                commentEditTet.setTextColor(getResources().getColor(R.color.dark_gray));
            } else if (legsSympstomList.get(i).getCommentString().equals("")) {

                commentEditTet.setText("");
                commentEditTet.setHint("");
                commentEditTet.setTextColor(getResources().getColor(R.color.medium_gray));
                commentEditTet.setVisibility(View.GONE);
            }
            // The comment box is an edit text, disabled here so the answers stay read-only.
            commentEditTet.setEnabled(false);
            legSympstomsLinearLayout.addView(legSympstomsProblemView);
        }
    }

    /**
     * Same row shape for previous treatments, with five positional titles. Here the yes/no flag,
     * not the left tick, shows or hides the date and comment areas.
     */
    private void setFollowingProblemLayout() {
        Log.e("APPLOGTAG", "testosteroneProblemList value of " + legsSympstomList.size() + " legsSympstomList values are  " + legsSympstomList.toString());
        for (int i = 0; i < followingListProblem.size(); i++) {
            followingProblemView = inflater.inflate(R.layout.row_item_following_problems_layout, null);
            CustomTextView sequenceNumber = (CustomTextView) followingProblemView.findViewById(R.id.sequenceNumber);
            CustomTextView textText = (CustomTextView) followingProblemView.findViewById(R.id.problemText);
            SwitchButton switchButton = (SwitchButton) followingProblemView.findViewById(R.id.problemValues);
            CustomTextView problemValuesText = (CustomTextView) followingProblemView.findViewById(R.id.valuesText);
            CustomTextView leftTextView = (CustomTextView) followingProblemView.findViewById(R.id.leftTextView);
            CustomTextView rightTextView = (CustomTextView) followingProblemView.findViewById(R.id.rightTextView);
            ImageView leftImageView = (ImageView) followingProblemView.findViewById(R.id.leftImageView);
            ImageView rightImageView = (ImageView) followingProblemView.findViewById(R.id.rightImageView);
            CustomEditText commentEditTet = (CustomEditText) followingProblemView.findViewById(R.id.commentEditTet);
            CustomTextView dateTextView = (CustomTextView) followingProblemView.findViewById(R.id.dateTextView);
            LinearLayout dateLayout = (LinearLayout) followingProblemView.findViewById(R.id.leftRightLayout);
            LinearLayout commenttLayout = (LinearLayout) followingProblemView.findViewById(R.id.commentLayout);

            Log.e("APPLOGTAG", "testosteroneProblemList value of List are ====>>>> " + followingListProblem.get(i).getCommentString());
            problemValuesText.setVisibility(View.VISIBLE);
            switchButton.setVisibility(View.GONE);
            commentEditTet.setText("- - -");


            if (i == 0) {
                textText.setText(getResources().getString(R.string.vein_stripping));
            } else if (i == 1) {
                textText.setText(getResources().getString(R.string.vein_injections));
            } else if (i == 2) {
                textText.setText(getResources().getString(R.string.Leg_ulcerations));
            } else if (i == 3) {
                textText.setText(getResources().getString(R.string.blood_clots));
            } else if (i == 4) {
                textText.setText(getResources().getString(R.string.phlebitis));
            }

            sequenceNumber.setText((i + 1) + ".");

            if (followingListProblem.get(i).getRightLegs()) {
                rightTextView.setTextColor(getResources().getColor(R.color.dark_gray));
                rightImageView.setImageResource(R.mipmap.ic_tick_icon);
            } else {
                rightTextView.setTextColor(getResources().getColor(R.color.medium_gray));
                rightImageView.setImageResource(R.mipmap.ic_untick_icon);
            }


            if (followingListProblem.get(i).getLeftLegs()) {
                leftTextView.setTextColor(getResources().getColor(R.color.dark_gray));
                leftImageView.setImageResource(R.mipmap.ic_tick_icon);

            } else {
                leftTextView.setTextColor(getResources().getColor(R.color.medium_gray));
                leftImageView.setImageResource(R.mipmap.ic_untick_icon);
            }


            // A yes answer reveals the date and comment areas; a no answer hides both, whatever
            // the comment holds.
            if (followingListProblem.get(i).isValues()) {

                problemValuesText.setText(getResources().getString(R.string.yes));

                problemValuesText.setBackgroundResource(R.drawable.ractangle_texxt_blue);
                dateLayout.setVisibility(View.VISIBLE);
                commenttLayout.setVisibility(View.VISIBLE);
            } else {

                problemValuesText.setText(getResources().getString(R.string.no));
                problemValuesText.setBackgroundResource(R.drawable.ractangle_text_gray);
                dateLayout.setVisibility(View.GONE);
                commenttLayout.setVisibility(View.GONE);

            }

            if (!(followingListProblem.get(i).getCommentString().equals(""))) {
                commentEditTet.setText(followingListProblem.get(i).getCommentString());
                commentEditTet.setTextColor(getResources().getColor(R.color.dark_gray));
            } else if (followingListProblem.get(i).getCommentString().equals("")) {
                commentEditTet.setText("");
                commentEditTet.setHint("");
                commentEditTet.setVisibility(View.GONE);
                commentEditTet.setTextColor(getResources().getColor(R.color.medium_gray));
            }

            // The stored date string is shown as sent.
            dateTextView.setText(followingListProblem.get(i).getDateString());

            commentEditTet.setEnabled(false);
            followingProblemLinearLayout.addView(followingProblemView);
        }
    }

    /**
     * Builds one row per generic question with nine positional titles. A "no" answer hides the
     * comment box first, but the comment text alone decides its final visibility further down:
     * non-empty shows it, empty hides it. A "no" with a comment therefore still shows that
     * comment.
     */
    private void setGenericProblemLayout() {
        for (int i = 0; i < genericProblemList.size(); i++) {
            genericProblemView = inflater.inflate(R.layout.row_item_generic_leg_problem, null);
            CustomTextView sequenceNumber = (CustomTextView) genericProblemView.findViewById(R.id.sequenceNumber);
            CustomTextView textText = (CustomTextView) genericProblemView.findViewById(R.id.problemText);
            SwitchButton switchButton = (SwitchButton) genericProblemView.findViewById(R.id.problemValues);
            CustomTextView problemValuesText = (CustomTextView) genericProblemView.findViewById(R.id.valuesText);
            CustomEditText commentEditTet = (CustomEditText) genericProblemView.findViewById(R.id.commentEditText);
            CustomTextView whyOrHowText = (CustomTextView) genericProblemView.findViewById(R.id.labaleText);
            problemValuesText.setVisibility(View.VISIBLE);
            switchButton.setVisibility(View.GONE);
            whyOrHowText.setVisibility(View.GONE);

            commentEditTet.setText("- - -");


            sequenceNumber.setText((i + 1) + ".");

            if (i == 0) {
                textText.setText(getResources().getString(R.string.varicose_vein));
            } else if (i == 1) {
                textText.setText(getResources().getString(R.string.symptoms_worsened));
            } else if (i == 2) {
                textText.setText(getResources().getString(R.string.your_legs_medication));
            } else if (i == 3) {
                textText.setText(getResources().getString(R.string.discomfort));
            } else if (i == 4) {
                textText.setText(getResources().getString(R.string.exercise));
            } else if (i == 5) {
                textText.setText(getResources().getString(R.string.compression_stockings));
            } else if (i == 6) {
                textText.setText(getResources().getString(R.string.difficulty_walking));
            } else if (i == 7) {
                textText.setText(getResources().getString(R.string.prolonged_standing));
            } else if (i == 8) {
                textText.setText(getResources().getString(R.string.occupation_require));
            }

            // Yes gets the blue pill and no the gray one, as in the other problem lists.
            if (genericProblemList.get(i).isValues()) {
                problemValuesText.setText(getResources().getString(R.string.yes));
                problemValuesText.setBackgroundResource(R.drawable.ractangle_texxt_blue);
            } else {
                commentEditTet.setVisibility(View.GONE);
                problemValuesText.setText(getResources().getString(R.string.no));
                problemValuesText.setBackgroundResource(R.drawable.ractangle_text_gray);

            }


            // The prompt above the comment (who, how long, how often) is picked by comparing
            // getProblemName() with localized strings. It appears only on an exact match and only
            // when the comment is non-empty.
            if (genericProblemList.get(i).getProblemName().equals(getResources().getString(R.string.varicose_vein))) {
                if (!genericProblemList.get(i).getInputTextValue().equals("")) {
                    whyOrHowText.setText(getResources().getString(R.string.who));
                    whyOrHowText.setVisibility(View.VISIBLE);
                }
            } else if (genericProblemList.get(i).getProblemName().equals(getResources().getString(R.string.discomfort))) {
                if (!genericProblemList.get(i).getInputTextValue().equals("")) {
                    whyOrHowText.setText(getResources().getString(R.string.how_long));
                    whyOrHowText.setVisibility(View.VISIBLE);
                }
            } else if (genericProblemList.get(i).getProblemName().equals(getResources().getString(R.string.exercise))) {
                if (!genericProblemList.get(i).getInputTextValue().equals("")) {
                    whyOrHowText.setText(getResources().getString(R.string.how_often));
                    whyOrHowText.setVisibility(View.VISIBLE);
                }
            } else if (genericProblemList.get(i).getProblemName().equals(getResources().getString(R.string.compression_stockings))) {
                if (!genericProblemList.get(i).getInputTextValue().equals("")) {
                    whyOrHowText.setText(getResources().getString(R.string.how_long));
                    whyOrHowText.setVisibility(View.VISIBLE);

                }
            }

            // This check runs last, so it overrides the hide done in the "no" branch above.
            if (!genericProblemList.get(i).getInputTextValue().equals("")) {
                commentEditTet.setText(genericProblemList.get(i).getInputTextValue());
                commentEditTet.setTextColor(getResources().getColor(R.color.dark_gray));
                commentEditTet.setVisibility(View.VISIBLE);
            } else if (genericProblemList.get(i).getInputTextValue().equals("")) {
                commentEditTet.setVisibility(View.GONE);
            }

            commentEditTet.setEnabled(false);
            genericLinearLayout.addView(genericProblemView);
        }
    }


    /**
     * Dispatches on the clicked view's id. The four section headers and four problem tabs toggle
     * their bodies, and the toolbar back area finishes the activity. Ids not listed do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.profileLayout:
                setFirstLayout();
                break;
            case R.id.personalHealthHistoryLayout:
                setSecondLayout();
                break;
            case R.id.healthHabitsPersonalSafety:
                setThirdLayout();
                break;
            case R.id.otherproblemsLayout:
                setFourLoyout();
                break;
            case R.id.toolBarLeft:
                // overridePendingTransition is called right after finish so the right-slide
                // animation replaces the default closing transition.
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                break;
            case R.id.testosteroneTab:
                setTestosteroneLayoutView();
                break;
            case R.id.legSympstomsTab:
                setlegSympstomsLayoutView();
                break;
            case R.id.followingProblemTab:
                setFollowingProblemLayoutView();
                break;

            case R.id.genericProblemTab:
                setGenericProblemLayoutView();
                break;
        }

    }


}
