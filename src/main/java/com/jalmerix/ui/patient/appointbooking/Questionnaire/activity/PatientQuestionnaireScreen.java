/*
 * Runs the questionnaire step of appointment booking: it asks the server which questions the
 * doctor or clinic enabled, shows only those sections, collects answers through chips, switches,
 * rows and dialogs, and on Next turns visible answers into a list of maps for the payment screen.
 * FROM_SCREEN equal to REASON_FOR_VISIT_NORMAL selects the doctor endpoint,
 * doctor_questionnaire_id keys and PaymentScreen; any other value selects the clinic endpoint,
 * clinic_questionnaire_id keys and CartPaymentScreen. Lists and adapters are built before the
 * fetch, whose response only records ids and toggles visibility. One date callback and one year
 * picker find their target through forCalenderDialog and forYearDialog.
 */
package com.jalmerix.ui.patient.appointbooking.Questionnaire.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kyleduo.switchbutton.SwitchButton;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomCheckBox;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.customizeviews.coverflow.ViewAnimationUtils;
import com.jalmerix.helper.Constants;
import com.jalmerix.helper.CustomPreferences;
import com.jalmerix.helper.InternetConnection;
import com.jalmerix.helper.ResponseParser;
import com.jalmerix.helper.dialogs.DialogConstants;
import com.jalmerix.helper.dialogs.ProgressHUD;
import com.jalmerix.ui.common.adapter.MonthYearAdapter;
import com.jalmerix.ui.doctor.schedule.module.ChildhoodIllnessBean;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.adapter.FollowingProblemAdapter;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.adapter.GenericProblemAdapter;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.adapter.ImmunizationAdapter;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.adapter.LegSymptomsAdapter;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.adapter.OtherProblemAdapter;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.adapter.TestosteroneAdapter;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.AllergiesMedicineBean;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.DrugPrescriptionBean;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.FollowingProblem;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.ImmunizationBean;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.LegSymptomsBean;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.OtherHospitalizationsBean;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.OtherProblemBean;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.QuestionBeans;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.SiblingBean;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.SurgeryBean;
import com.jalmerix.ui.patient.appointbooking.Questionnaire.module.TestosteroneBean;
import com.jalmerix.ui.patient.appointbooking.activity.CartPaymentScreen;
import com.jalmerix.ui.patient.appointbooking.activity.PaymentScreen;
import com.jalmerix.webservices.Api;
import com.jalmerix.webservices.ApiFactory;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every tab header and add button, dispatching on view id in
 * onClick, and as the listener for every DatePickerDialog it opens, so all picked dates arrive in
 * onDateSet.
 */
public class PatientQuestionnaireScreen extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    @BindView(R.id.toolBarQuestionnaire)
    Toolbar toolBarQuestionnaire;
    /**
     * Header title and left area are looked up inside the bound toolbar by setToolBar instead of
     * being bound by ButterKnife.
     */
    CustomTextView hedertextview = null;
    RelativeLayout toolBarLeft = null;
    @BindView(R.id.firstLayout)
    LinearLayout firstLayout;
    @BindView(R.id.nextlayout)
    RelativeLayout nextlayout;
    @BindView(R.id.scrollViewLayout)
    NestedScrollView scrollViewLayout;
    @BindView(R.id.meritalStatusSegment)
    SegmentedGroup meritalStatusSegment;
    @BindView(R.id.button_female)
    RadioButton button_female;
    @BindView(R.id.button_male)
    RadioButton button_male;
    //Layout Profile.....
    @BindView(R.id.profileLayout)
    RelativeLayout profileLayout;
    @BindView(R.id.imageFirstLayout)
    ImageView imageFirstLayout;
    @BindView(R.id.personalHealthHistoryLayout)
    RelativeLayout personalHealthHistoryLayout;
    /**
     * Set in initializeList and again in surgeryLayouts; every chip and every dynamic row is
     * inflated with it, so it must exist before setChildhoodIllnesslayout and setCaffeine run in
     * initView.
     */
    LayoutInflater inflater;
    View view;
    @BindView(R.id.doctornameEditText)
    CustomEditText doctornameEditText;
    @BindView(R.id.profileView)
    View profileView;
    @BindView(R.id.maritalStatusLayout)
    RelativeLayout maritalStatusLayout;
    @BindView(R.id.referringDoctorLayout)
    RelativeLayout referringDoctorLayout;
    @BindView(R.id.physicalExamLayout)
    RelativeLayout physicalExamLayout;
    @BindView(R.id.oneLayout)
    LinearLayout oneLayout;
    @BindView(R.id.viewOne)
    View viewOne;
    @BindView(R.id.viewTwo)
    View viewTwo;
    @BindView(R.id.referringCaseView)
    View referringCaseView;
    //...................
    //Health Layout.....
    @BindView(R.id.insideHealthLayout)
    LinearLayout insideHealthLayout;
    @BindView(R.id.imageHealthImagePlus)
    ImageView imageHealthImagePlus;
    //.....................
    //layout Personal Health....
    @BindView(R.id.personalHHLayout)
    LinearLayout personalHHLayout;
    @BindView(R.id.selectLastPhysicalExamDateLayout)
    LinearLayout selectLastPhysicalExamDateLayout;
    @BindView(R.id.dateTextView)
    CustomTextView dateTextView;
    @BindView(R.id.ChildhoodViewDynamicFlowlayout)
    FlowLayout ChildhoodViewDynamicFlowlayout;
    @BindView(R.id.immunizationLayout)
    LinearLayout immunizationLayout;
    @BindView(R.id.immunizationRecyclerView)
    RecyclerView immunizationRecyclerView;
    @BindView(R.id.MedicalProblemDiagnosed)
    LinearLayout MedicalProblemDiagnosed;
    @BindView(R.id.medicalProblemEditTextView)
    CustomEditText medicalProblemEditTextView;
    @BindView(R.id.surgeryLayout)
    LinearLayout surgeryLayout;
    @BindView(R.id.surgeryLayoutDynamic)
    LinearLayout surgeryLayoutDynamic;
    @BindView(R.id.surgeryTextView)
    CustomTextView surgeryTextView;
    @BindView(R.id.addSurgeryLayout)
    RelativeLayout addSurgeryLayout;
    @BindView(R.id.addMoreSurgerytextView)
    CustomTextView addMoreSurgerytextView;
    @BindView(R.id.otherHospitalizationLayout)
    LinearLayout otherHospitalizationLayout;
    @BindView(R.id.otherHospitalDynamicLayout)
    LinearLayout otherHospitalDynamicLayout;
    @BindView(R.id.addHospitalizationLayout)
    RelativeLayout addHospitalizationLayout;
    @BindView(R.id.addMoreHospitalizationtextView)
    CustomTextView addMoreHospitalizationtextView;
    @BindView(R.id.bloodTransferLayout)
    LinearLayout bloodTransferLayout;
    @BindView(R.id.bloodTransferSwitchButton)
    SwitchButton bloodTransferSwitchButton;
    boolean bloodTransfer;
    @BindView(R.id.prescribeLayout)
    LinearLayout prescribeLayout;
    @BindView(R.id.otherHospitalizeTextView)
    CustomTextView otherHospitalizeTextView;
    @BindView(R.id.drugsLayoutDynamic)
    LinearLayout drugsLayoutDynamic;
    @BindView(R.id.addDrugLayout)
    RelativeLayout addDrugLayout;
    @BindView(R.id.addMoreDrugTextView)
    CustomTextView addMoreDrugTextView;
    @BindView(R.id.allergyText)
    CustomTextView allergyText;
    @BindView(R.id.addMoreAllergyMedicineTextView)
    CustomTextView addMoreAllergyMedicineTextView;
    @BindView(R.id.allergiesMedicineDynamicLayout)
    LinearLayout allergiesMedicineDynamicLayout;
    @BindView(R.id.drugReactionLayout)
    LinearLayout drugReactionLayout;
    @BindView(R.id.alergicMedicalLayout)
    LinearLayout alergicMedicalLayout;
    @BindView(R.id.addAlleriesMedicineLayout)
    RelativeLayout addAlleriesMedicineLayout;
    @BindView(R.id.belowHHAndPTextView)
    CustomTextView belowHHAndPTextView;

    @BindView(R.id.drugSwitchButton)
    SwitchButton drugSwitchButton;
    @BindView(R.id.fatherSignificantLayout)
    LinearLayout fatherSignificantLayout;
    @BindView(R.id.fatherAgeTextView)
    CustomEditText fatherAgeTextView;
    @BindView(R.id.fatherHealthEditText)
    CustomEditText fatherHealthEditText;
    @BindView(R.id.motherSignificantLayout)
    LinearLayout motherSignificantLayout;
    @BindView(R.id.motherAgeTextView)
    CustomEditText motherAgeTextView;
    @BindView(R.id.motherHealthEditText)
    CustomEditText motherHealthEditText;
    @BindView(R.id.addSiblingLayout)
    RelativeLayout addSiblingLayout;
    @BindView(R.id.siblingLayout)
    LinearLayout siblingLayout;
    @BindView(R.id.addSiblingTextView)
    CustomTextView addSiblingTextView;
    @BindView(R.id.siblingDynamic)
    LinearLayout siblingDynamic;
    @BindView(R.id.siblingTextName)
    CustomTextView siblingTextName;
    CustomTextView siblingsText;
    @BindView(R.id.healthHabbitImageView)
    ImageView healthHabbitImageView;
    @BindView(R.id.healthHabitsTab)
    RelativeLayout healthHabitsTab;
    @BindView(R.id.insideHealthHabbitLayout)
    LinearLayout insideHealthHabbitLayout;
    @BindView(R.id.alcoholSwitchButton)
    SwitchButton alcoholSwitchButton;
    @BindView(R.id.alcoholLayout)
    LinearLayout alcoholLayout;
    @BindView(R.id.alcoholNoyearEditText)
    CustomEditText alcoholNoyearEditText;
    @BindView(R.id.alcoholQuiteEditTextView)
    CustomEditText alcoholQuiteEditTextView;
    @BindView(R.id.forMeritalStatusViewGone)
    View forMeritalStatusViewGone;
    @BindView(R.id.exerciseSwitchButton)
    SwitchButton exerciseSwitchButton;
    @BindView(R.id.exersiceLayout)
    RelativeLayout exersiceLayout;

    //.>>>>>>>>>>>>>>>>>>>>> Variable ...
    String strdoctorid = "", bookingDate = "", bookingScheduleId = "", bookingEndTime = "", bookingStartTime = "";
    /**
     * Booking values read from the intent in getIntentParam on the doctor path and written back
     * under the same keys by navigateToPaymentScreen; on the cart path they stay empty strings.
     */
    String defaultTimeId = "", doctorFee = "", bookingMode = "", reasonOfVisit = "", questionnaireCheck = "";
    /**
     * accessToken comes from stored preferences; forYearDialog names which dialog gets the picked
     * year, forCalenderDialog names which list or field onDateSet updates, and forSibling holds
     * the gender label last chosen in the sibling dialog, empty until a choice is made.
     */
    String accessToken = "", scheduleTimeDate = "", forYearDialog = "", forCalenderDialog = "", forSibling = "";
    /**
     * strDate is the last picked date as year-month-day without zero padding, built in onDateSet;
     * systemGeneratedClickId is the stored clinic id used by the clinic questionnaire request.
     */
    String strDate, systemGeneratedClickId = "";
    /**
     * Replaced with a fresh LinearLayoutManager before each RecyclerView is set up, because one
     * layout manager can be attached to only one RecyclerView at a time.
     */
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Index of the immunization row last tapped; set before the date picker opens and read by
     * onDateSet to store the date on that row.
     */
    int datePosition = 0;
    /**
     * Six fixed vaccine rows built in setimmunizationList; a row counts as answered when
     * isSelectItem is true, and its shown date stays the "- - -" placeholder until a date is
     * picked.
     */
    ArrayList<ImmunizationBean> immunizationList = null;
    CustomTextView dateText = null;
    /**
     * Surgeries added through the dialog, capped at three by onClick, redrawn by setSurgeryList
     * and serialized for question seven.
     */
    ArrayList<SurgeryBean> surgeryList = null;
    /**
     * Row and dialog views reassigned for each inflated surgery row or new dialog, so after a
     * redraw they point at the last row; yearTextViewDialog is a field so YearDialog can write the
     * chosen year into the open surgery dialog.
     */
    CustomTextView surgeryName = null, surgeryReasonEditText = null, surgeryHospitalEditText = null,
            yearTextView = null, surgeryNameTextView = null, surgeryValuesSave = null, yearTextViewDialog = null,
            surgeryDialogHeader = null;
    CustomEditText surgeryReasonEditTextDialog = null, surgeryHospitalEditTextDialog = null;
    RelativeLayout deleteDialogIcon = null, yearLayout = null, monthLayout = null;
    CustomTextView dialogHeaderText = null;
    /**
     * Year list dialog, created anew on every YearDialog call and closed from its own item
     * listener.
     */
    Dialog yearDialog;
    ListView listViewMMYY;
    MonthYearAdapter adapter;
    Calendar calendar;
    /**
     * year is the current calendar year captured at start and used as the top of getYearArray;
     * counter is scratch space reset before each validation loop in the other-problem and
     * immunization listeners.
     */
    int year, counter = 0;

    //Other Hospitalization ...
    ArrayList<OtherHospitalizationsBean> otherHospitalizationList = null;
    /**
     * Created on each tap of the hospitalization add button and dismissed by hospitalizationList
     * after a row is saved or deleted.
     */
    Dialog hospitalDialog = null;
    CustomTextView hospitalNameTextViewNumber = null, hospitalValuesSaveDialog = null, hospitalYearTextViewDialog = null,
            hospitalDialogHeader = null;
    CustomEditText hospitalReasonEditTextDialog = null, hospitalNameEditTextDialog = null;

    View otherHospitalizationView, surgeryView;
    ProgressHUD progressHUD;
    /**
     * One-based positions written while rows are redrawn, used only to number row labels when a
     * list holds two or more entries.
     */
    int otherPos = 0, surPos = 0, hospitalPos = 0, allergyPos = 0, drugPos = 0, siblingPos = 0;

    //Prescribe Drug...........
    View drugView, allergyMedicineView, caffeineView, siblingView, itemImmunizationView;
    /**
     * Drugs entered through the prescribe dialog, at most three, serialized as drug, strength and
     * frequency for question nine.
     */
    ArrayList<DrugPrescriptionBean> drugList = null;
    //Allergies Medicine..
    ArrayList<AllergiesMedicineBean> allergyList = null;
    //Caffiene.....
    ArrayList<ChildhoodIllnessBean> coffeineList = null;

    String strAlcoholQuite = "", strNoOfYearTextView = "";
    //Boolean...
    String alcoholB = "no", strExercise = "no", drugBoolean = "no";
    /**
     * Gender flag stored on each SiblingBean: true for male, false for female.
     */
    boolean siblingGenderSelect = false;
    /**
     * Siblings added through the sibling dialog, at most two, each holding a significant problem
     * text and the gender flag.
     */
    ArrayList<SiblingBean> siblingList = null;
    /**
     * Seventeen fixed body-system rows from initOtherProblem; a selected row carries a free-text
     * reason that the adapter edits in place.
     */
    ArrayList<OtherProblemBean> otherProblemList = null;
    //Adapter...
    OtherProblemAdapter otherProblemadapter = null;
    ImmunizationAdapter immunizationAdapter = null;
    //questionList...
    ArrayList<QuestionBeans> questionList = null;
    /**
     * strMeritalStatus stays empty until a segment is chosen, and an empty value keeps question
     * one out of the result; insuranceActive is passed through to PaymentScreen.
     */
    String strDoctorName = "", strMeritalStatus = "", insuranceActive = "";
    /**
     * Six fixed childhood illnesses shown as toggle chips; isValue marks a chip as selected.
     */
    ArrayList<ChildhoodIllnessBean> childhoodList = null;
    View childhoodView = null;
    CustomTextView ChildhoodTextView = null;
    /**
     * Starts as "no" and the switch only ever sets "yes" or "no", so this value is never empty
     * when the hospitalization answer is built.
     */
    String strBloodTransfer = "no";
    /**
     * Entry map for question eleven, created once in initView and filled by setQuestionnaireValue
     * with the id key and the habit answers.
     */
    HashMap<String, Object> caffienoObject = null;
    /**
     * Server ids of the questions, one per questionnaire type 1 to 16, assigned by
     * setDoctorQuestions and used as the value of the id key in each answer entry; a type absent
     * from the response keeps the default 0.
     */
    int qIdFirst, qIdsecond, qIdthird, qIdFourth, qidFive, qIdsix, qIdseven, qIdeight, qidNine, qidTen, qIdeleven,
            qIdTwelve, qIdThirteen, qIdFourteen, qIdFifteen, qIdSixteen;
    /**
     * strSelectDate is the picked date as month/day/year for display; strLastPhysicalExam is the
     * physical exam date as year-month-day, the form sent to the server.
     */
    String strSelectDate = "", strLastPhysicalExam = "";
    /**
     * Payment and appointment values read from the intent in getIntentParam and forwarded
     * unchanged to PaymentScreen.
     */
    String StripePublicKay = "", instantBooking = "", appointmentTyes = "", appointmentId = "";
    @BindView(R.id.immunizationHeadingText)
    CustomTextView immunizationHeadingText;
    @BindView(R.id.childHoodIllnessLayout)
    LinearLayout childHoodIllnessLayout;
    @BindView(R.id.otherHabbitsandPersonalSafteyLayout)
    LinearLayout otherHabbitsandPersonalSafteyLayout;
    @BindView(R.id.caffeineFlowLayout)
    FlowLayout caffeineFlowLayout;
    @BindView(R.id.caffeineLayout)
    LinearLayout caffeineLayout;
    CustomTextView caffieneTextView;
    private Dialog surgeryDialog = null;
    CustomTextView immunizationTextView;
    CustomEditText otherReasonEditText;
    @BindView(R.id.otherProblemLayout)
    LinearLayout otherProblemLayout;
    @BindView(R.id.otherProblemListView)
    RecyclerView otherProblemListView;
    @BindView(R.id.otherProblemTab)
    RelativeLayout otherProblemTab;
    /**
     * Value of the FROM_SCREEN extra; REASON_FOR_VISIT_NORMAL selects the doctor path everywhere
     * it is checked, any other value the cart path.
     */
    private String fromScreen = "";
    String clinicPaymentGateWay = "";
    @BindView(R.id.noQuestionnaireTextView)
    CustomTextView noQuestionnaireTextView;
    @BindView(R.id.questionsLayout)
    LinearLayout questionsLayout;
    @BindView(R.id.insideOtherProblemLayout)
    LinearLayout insideOtherProblemLayout;
    @BindView(R.id.otherTabImageView)
    ImageView otherTabImageView;
    // For Testosterone...>>>>>>
    @BindView(R.id.testosteroneLayouts)
    LinearLayout testosteroneLayouts;
    @BindView(R.id.testosteroneTab)
    RelativeLayout testosteroneTab;
    @BindView(R.id.insideTestosteroneLayouts)
    LinearLayout insideTestosteroneLayouts;
    @BindView(R.id.testosteroneRecyclerView)
    RecyclerView testosteroneRecyclerView;
    @BindView(R.id.testosteroneImage)
    ImageView testosteroneImage;
    @BindView(R.id.legSympstomsImage)
    ImageView legSympstomsImage;
    @BindView(R.id.legSympstomsLayout)
    LinearLayout legSympstomsLayout;
    @BindView(R.id.legSympstomsRecyclerView)
    RecyclerView legSympstomsRecyclerView;
    @BindView(R.id.legSympstomsTab)
    RelativeLayout legSympstomsTab;
    @BindView(R.id.insideLegSympstomsTab)
    LinearLayout insideLegSympstomsTab;
    @BindView(R.id.followingProblemImage)
    ImageView followingProblemImage;
    @BindView(R.id.followingProblemLayout)
    LinearLayout followingProblemLayout;
    @BindView(R.id.followingProblemRecyclerView)
    RecyclerView followingProblemRecyclerView;
    @BindView(R.id.followingProblemTab)
    RelativeLayout followingProblemTab;
    @BindView(R.id.insideFollowingPrablemTab)
    LinearLayout insideFollowingPrablemTab;
    @BindView(R.id.genericProblemImage)
    ImageView genericProblemImage;
    @BindView(R.id.genericProblemLayout)
    LinearLayout genericProblemLayout;
    @BindView(R.id.genericProblemRecyclerView)
    RecyclerView genericProblemRecyclerView;
    @BindView(R.id.genericProblemTab)
    RelativeLayout genericProblemTab;
    @BindView(R.id.insideGenericProblemTab)
    LinearLayout insideGenericProblemTab;
    /**
     * Adapters for the four fixed-list sections; each edits its list's beans in place, and
     * setQuestionnaireValue reads those same beans.
     */
    TestosteroneAdapter testosteroneAdapter;
    LegSymptomsAdapter legSymptomsAdapter;
    ArrayList<LegSymptomsBean> legsSympstomList;
    FollowingProblemAdapter followingProblemAdapter;
    ArrayList<FollowingProblem> followingListProblem;
    /**
     * Ten fixed testosterone questions; isValues marks a yes answer, and every row is sent either
     * as yes or as no.
     */
    ArrayList<TestosteroneBean> testosteroneProblemList = null;
    ArrayList<TestosteroneBean> genericProblemList;
    GenericProblemAdapter genericProblemAdapter;

    /**
     * Row of the following-problem list whose date picker is open; onDateSet writes the date back
     * at this index.
     */
    int followingProblemPosition = 0;
    String cartReason = "", addNote = "";
    /**
     * Cart path values read from the intent in setQuestionnaireToScreen and passed unchanged to
     * CartPaymentScreen; a missing int extra gives 0.
     */
    int cartPayment = 0, cartId = 0;
    /**
     * Answer entries sent to the next screen; setQuestionnaireValue replaces it with a new list on
     * each Next tap, so tapping twice does not duplicate entries.
     */
    ArrayList<Object> finalArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_questionnaire_screen);
        // Binding must happen before any step below touches an @BindView field, or those fields
        // would still be null.
        ButterKnife.bind(this);
        // Reads the access token and clinic id first, since the questionnaire request started in
        // setQuestionnaireToScreen sends them.
        getSharedParam();
        setToolBar();
        // Builds every list, adapter and listener before the request, because the response handler
        // only reveals sections and records ids and expects the lists to exist.
        initView();
        setLayouts();
        setClicks();
        // Runs last: it reads the launch extras and starts the network request that decides which
        // sections appear.
        setQuestionnaireToScreen();
    }

    //     Generic Layout...................
    private void setGenericLayout() {
        // Builds the nine fixed generic leg questions and binds them to their RecyclerView; the
        // order here is the order of entries sent for question sixteen, where each row goes out
        // with a yes or no option and its comment text.
        genericProblemTab.setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        genericProblemList = new ArrayList<>();
        genericProblemList.add(new TestosteroneBean("Do you have a family history of varicose vein?",
                getResources().getString(R.string.varicose_vein), false, true, ""));
        genericProblemList.add(new TestosteroneBean("Have your symptoms worsened in recent months?",
                getResources().getString(R.string.symptoms_worsened), false, false, ""));
        genericProblemList.add(new TestosteroneBean("Do you take any medication for pain in your legs?",
                getResources().getString(R.string.your_legs_medication), false, false, ""));
        genericProblemList.add(new TestosteroneBean("Do you elevate your legs for discomfort?",
                getResources().getString(R.string.discomfort), false, true, ""));
        genericProblemList.add(new TestosteroneBean("Do you exercise?",
                getResources().getString(R.string.exercise), false, true, ""));
        genericProblemList.add(new TestosteroneBean("Do you wear/have you worm compression stockings?",
                getResources().getString(R.string.compression_stockings), false, true, ""));
        genericProblemList.add(new TestosteroneBean("Do you have difficulty walking?",
                getResources().getString(R.string.difficulty_walking), false, false, ""));
        genericProblemList.add(new TestosteroneBean("Does your occupation require prolonged standing?",
                getResources().getString(R.string.prolonged_standing), false, false, ""));
        genericProblemList.add(new TestosteroneBean("Does your occupation require prolonged sitting?",
                getResources().getString(R.string.occupation_require), false, false, ""));
        genericProblemAdapter = new GenericProblemAdapter(this, genericProblemList);
        // Rows are never added or removed after this point, so the fixed-size hint holds.
        genericProblemRecyclerView.setHasFixedSize(true);
        genericProblemRecyclerView.setLayoutManager(mLayoutManager);
        genericProblemRecyclerView.setAdapter(genericProblemAdapter);
        genericProblemAdapter.notifyDataSetChanged();
    }

    //     Following Problem Layout............
    private void setFollowingLayout() {
        // Builds the five past-procedure rows and a listener that flips the left or right leg flag
        // of a row or opens a date picker for it; the results are read back for question fifteen.
        followingProblemTab.setOnClickListener(this);
        followingListProblem = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this);
        followingListProblem.add(new FollowingProblem("Vein Stripping", getResources().getString(R.string.vein_stripping), false, false, false, "", ""));
        followingListProblem.add(new FollowingProblem("Vein Injections", getResources().getString(R.string.vein_injections), false, false, false, "", ""));
        followingListProblem.add(new FollowingProblem("Leg Ulcerations", getResources().getString(R.string.Leg_ulcerations), false, false, false, "", ""));
        followingListProblem.add(new FollowingProblem("Blood clots", getResources().getString(R.string.blood_clots), false, false, false, "", ""));
        followingListProblem.add(new FollowingProblem("Phlebitis", getResources().getString(R.string.phlebitis), false, false, false, "", ""));
        followingProblemAdapter = new FollowingProblemAdapter(this, followingListProblem);
        followingProblemRecyclerView.setHasFixedSize(true);
        followingProblemRecyclerView.setLayoutManager(mLayoutManager);
        followingProblemRecyclerView.setAdapter(followingProblemAdapter);
        followingProblemAdapter.notifyDataSetChanged();

        followingProblemAdapter.setOnCardItemClickListener(new FollowingProblemAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View view, int position) {
                // Each side accepts taps on its layout, icon or text, so all three ids fall
                // through to the same toggle.
                switch (view.getId()) {
                    case R.id.leftLayout:
                    case R.id.leftImageView:
                    case R.id.leftTextView:
                        Log.e("CARECLIXTAG", "Click at Following Left " + position);
                        // The else-if is the exact opposite of the if, so each tap flips the flag:
                        // a row with left false becomes true, and a second tap sets it back to
                        // false.
                        if (followingListProblem.get(position).getLeftLegs()) {
                            followingListProblem.get(position).setLeftLegs(false);
                        } else if (!followingListProblem.get(position).getLeftLegs()) {
                            followingListProblem.get(position).setLeftLegs(true);
                        }
                        followingProblemAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rightLayout:
                    case R.id.rightImageView:
                    case R.id.rightTextView:
                        Log.e("CARECLIXTAG", "Click at Following Right " + position);
                        if (followingListProblem.get(position).getRightLegs()) {
                            followingListProblem.get(position).setRightLegs(false);
                        } else if (!followingListProblem.get(position).getRightLegs()) {
                            followingListProblem.get(position).setRightLegs(true);
                        }
                        followingProblemAdapter.notifyDataSetChanged();
                        break;
                    case R.id.dateTextView:
                    case R.id.dateLayout:
                        // The row index and the FOLLOWING_PROBLEM tag are stored before the picker
                        // opens, because onDateSet receives only a date and uses these fields to
                        // find where it goes.
                        followingProblemPosition = position;
                        Log.e("CARECLIXTAG", "Click at Following date  " + position);
                        forCalenderDialog = "FOLLOWING_PROBLEM";
                        final Calendar fDate = Calendar.getInstance();
                        DatePickerDialog mDateFollowingProblemPicker = DatePickerDialog.newInstance(PatientQuestionnaireScreen.this,
                                fDate.get(Calendar.YEAR), fDate.get(Calendar.MONTH), fDate.get(Calendar.DAY_OF_MONTH));
                        mDateFollowingProblemPicker.setThemeDark(false);
                        mDateFollowingProblemPicker.vibrate(true);
                        mDateFollowingProblemPicker.show(getFragmentManager(), "Datepickerdialog");
                        // Limits the picker to today or earlier.
                        mDateFollowingProblemPicker.setMaxDate(fDate);
                        break;
                }
            }
        });
    }

    //     For Leg Symptoms....................
    private void setLegsSympstoms() {
        // Builds the nine leg symptom rows; unlike the following-problem list, only taps on the
        // left or right layout ids toggle a side here, and any other id in a row is ignored by
        // this listener.
        legSympstomsTab.setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        legsSympstomList = new ArrayList<>();
        legsSympstomList.add(new LegSymptomsBean("Aching/Pain", getResources().getString(R.string.aching_Pain), false, false, false, "", ""));
        legsSympstomList.add(new LegSymptomsBean("Heaviness", getResources().getString(R.string.heaviness), false, false, false, "", ""));
        legsSympstomList.add(new LegSymptomsBean("Tiredness/Fatigue", getResources().getString(R.string.tiredness_Fatigue), false, false, false, "", ""));
        legsSympstomList.add(new LegSymptomsBean("Itching/Burning", getResources().getString(R.string.itching_Burning), false, false, false, "", ""));
        legsSympstomList.add(new LegSymptomsBean("Swollen Ankles", getResources().getString(R.string.swollen_Ankles), false, false, false, "", ""));
        legsSympstomList.add(new LegSymptomsBean("Leg Cramps", getResources().getString(R.string.leg_Cramps), false, false, false, "", ""));
        legsSympstomList.add(new LegSymptomsBean("Restless legs", getResources().getString(R.string.restless_legs), false, false, false, "", ""));
        legsSympstomList.add(new LegSymptomsBean("Throbbing", getResources().getString(R.string.throbbing), false, false, false, "", ""));
        legsSympstomList.add(new LegSymptomsBean("Others", getResources().getString(R.string.others), false, false, false, "", ""));
        legSymptomsAdapter = new LegSymptomsAdapter(this, legsSympstomList);
        legSympstomsRecyclerView.setHasFixedSize(true);
        legSympstomsRecyclerView.setLayoutManager(mLayoutManager);
        legSympstomsRecyclerView.setAdapter(legSymptomsAdapter);
        legSymptomsAdapter.notifyDataSetChanged();
        legSymptomsAdapter.setOnCardItemClickListener(new LegSymptomsAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.leftLayout:
                        Log.e("CARECLIXTAG", " Legs Are Left =====>>>>>   " + position);
                        // Same flip as the following-problem list: each tap inverts the side flag
                        // and the whole list is rebound.
                        if (legsSympstomList.get(position).getLeftLegs()) {
                            legsSympstomList.get(position).setLeftLegs(false);
                        } else if (!legsSympstomList.get(position).getLeftLegs()) {
                            legsSympstomList.get(position).setLeftLegs(true);
                        }
                        legSymptomsAdapter.notifyDataSetChanged();
                        break;
                    case R.id.rightLayout:
                        Log.e("CARECLIXTAG", " Legs Are Right =====>>>>>   " + position);
                        if (legsSympstomList.get(position).getRightLegs()) {
                            legsSympstomList.get(position).setRightLegs(false);
                        } else if (!legsSympstomList.get(position).getRightLegs()) {
                            legsSympstomList.get(position).setRightLegs(true);
                        }
                        legSymptomsAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    //     Set List for Testosterone.....
    private void setTestosteroneProblemList() {
        // Builds the ten testosterone questions with every answer initially false; the adapter
        // edits these beans in place, and setQuestionnaireValue later sends each one as yes or no
        // for question thirteen.
        testosteroneTab.setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        testosteroneProblemList = new ArrayList<>();
        testosteroneProblemList.add(new TestosteroneBean("Do you have in decrease in libido(sex drive)?",
                getResources().getString(R.string.libido_test), false, false, ""));
        testosteroneProblemList.add(new TestosteroneBean("Do you have a lack of energy?(All you want to do is sit on the sofa,watch TV)?",
                getResources().getString(R.string.lack_of_energy), false, false, ""));
        testosteroneProblemList.add(new TestosteroneBean("Do you have lost muscle mass; lost strength and endurance?",
                getResources().getString(R.string.muscle_mass_text), false, false, ""));
        testosteroneProblemList.add(new TestosteroneBean("Have you lost height?",
                getResources().getString(R.string.lost_height_text), false, false, ""));
        testosteroneProblemList.add(new TestosteroneBean("Have you noticed a decrease in enjoyment of life?",
                getResources().getString(R.string.decrease_in_enjoyment), false, false, ""));
        testosteroneProblemList.add(new TestosteroneBean("Have you sad and grumpy?",
                getResources().getString(R.string.sad_and_grump), false, false, ""));
        testosteroneProblemList.add(new TestosteroneBean("Are your erections less strong?",
                getResources().getString(R.string.erections_less), false, false, ""));
        testosteroneProblemList.add(new TestosteroneBean("Have you noticed a recent deterioration in your ability to play sports?",
                getResources().getString(R.string.recent_deterioration), false, false, ""));
        testosteroneProblemList.add(new TestosteroneBean("Do you always feel like you need to take a nap?",
                getResources().getString(R.string.take_a_nap), false, false, ""));
        testosteroneProblemList.add(new TestosteroneBean("It is hard to concentrate at work? Do think your thinking is 'cloudy'",
                getResources().getString(R.string.thinking_cloudy), false, false, ""));
        testosteroneAdapter = new TestosteroneAdapter(this, testosteroneProblemList);
        testosteroneRecyclerView.setHasFixedSize(true);
        testosteroneRecyclerView.setLayoutManager(mLayoutManager);
        testosteroneRecyclerView.setAdapter(testosteroneAdapter);
        testosteroneAdapter.notifyDataSetChanged();
    }

    //     Other Problem list .......
    private void setOtherAdapterList() {
        // Shows otherProblemList, which initOtherProblem fills just before calling this, and adds
        // a listener that selects or deselects a problem when its name is tapped.
        otherProblemadapter = new OtherProblemAdapter(this, otherProblemList);
        mLayoutManager = new LinearLayoutManager(this);
        otherProblemListView.setHasFixedSize(true);
        otherProblemListView.setLayoutManager(mLayoutManager);
        otherProblemListView.setAdapter(otherProblemadapter);

        // Returning true lets the animator reuse the existing holder for change animations instead
        // of binding a second one, so a changed row updates in place.
        DefaultItemAnimator animator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };
        otherProblemListView.setItemAnimator(animator);
        otherProblemadapter.setOnCardItemClickListener(new OtherProblemAdapter.CustomItemClickListener() {
            @Override
            public void onCardItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.nameTextProblem:
                        counter = 0;
                        // Deselecting a problem also clears its text, so a later reselection
                        // starts empty.
                        if (otherProblemList.get(position).isSelected()) {
                            Log.e("CARECLIXTAG", "otherProblemListView =======>>>>>>>>>  true case  click false  ");
                            otherProblemList.get(position).setSelected(false);
                            otherProblemList.get(position).setText("");
                        } else {
                            Log.e("CARECLIXTAG", "otherProblemListView =======>>>>>>>>>  false case  click true  ");
                            // Count selected problems that still have no reason entered
                            for (int i = 0; i < otherProblemList.size(); i++) {
                                // Counts problems that are already selected but still have empty
                                // reason text.
                                if (otherProblemList.get(i).isSelected() && otherProblemList.get(i).getProblemText().equals("")) {
                                    counter = counter + 1;
                                }
                            }
                            // A new problem can be selected only when every selected problem has a
                            // reason. For example, with skin selected and no reason typed, tapping
                            // back shows the alert and back stays unselected; once a reason is
                            // typed for skin, the same tap selects back.
                            if (counter > 0) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_enter_reason_had), PatientQuestionnaireScreen.this);
                            } else {
                                otherProblemList.get(position).setSelected(true);
                            }
                        }
                        otherProblemadapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    //     Set Questionnaire Answer ...
    private void setQuestionnaireValue() {
        // Builds the answer list sent onward. A section contributes only when its layout is
        // visible, which setDoctorQuestions decides, and most also need an answer; each entry is a
        // map with one id key, doctor_questionnaire_id on the doctor path or
        // clinic_questionnaire_id otherwise, plus an answer that is a map, a list or a string
        // depending on the section.
        finalArray = new ArrayList<>();
        // profile..........
        strDoctorName = doctornameEditText.getText().toString();
        Log.e("CARECLIXTAG", "strDoctorName ======>>>>>>>  " + strDoctorName.toString());
        // Questions one to three sit in the profile block, and each is skipped when left blank.
        if (profileLayout.getVisibility() == View.VISIBLE) {
            if (maritalStatusLayout.getVisibility() == View.VISIBLE) {
                if (!strMeritalStatus.equals("")) {
                    HashMap<String, Object> hashObject = new HashMap<>();
                    HashMap<String, Object> hashAnsObject = new HashMap<>();
                    if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                        hashObject.put("doctor_questionnaire_id", qIdFirst);
                    } else {
                        hashObject.put("clinic_questionnaire_id", qIdFirst);
                    }
                    // The answer is Married or Unmarried, as set by the marital segment listener
                    // in initView.
                    hashAnsObject.put("status", strMeritalStatus);
                    hashObject.put("answer", hashAnsObject);
                    finalArray.add(hashObject);
                }
            }
            if (referringDoctorLayout.getVisibility() == View.VISIBLE) {
                if (!strDoctorName.equals("")) {
                    HashMap<String, Object> hashObject = new HashMap<>();
                    HashMap<String, Object> hashAnsObject = new HashMap<>();
                    if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                        hashObject.put("doctor_questionnaire_id", qIdsecond);
                    } else {
                        hashObject.put("clinic_questionnaire_id", qIdsecond);
                    }
                    // Sends the referring doctor text exactly as typed.
                    hashAnsObject.put("referring", strDoctorName);
                    hashObject.put("answer", hashAnsObject);
                    finalArray.add(hashObject);
                }
            }
            if (physicalExamLayout.getVisibility() == View.VISIBLE) {
                if (!dateTextView.getText().equals("")) {
                    HashMap<String, Object> hashObject = new HashMap<>();
                    HashMap<String, Object> hashAnsObject = new HashMap<>();
                    if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                        hashObject.put("doctor_questionnaire_id", qIdthird);
                    } else {
                        hashObject.put("clinic_questionnaire_id", qIdthird);
                    }
                    // Sends the year-month-day form built in onDateSet rather than the
                    // month/day/year text shown in dateTextView.
                    hashAnsObject.put("date_of_physical_exam", strLastPhysicalExam);
                    hashObject.put("answer", hashAnsObject);
                    finalArray.add(hashObject);
                }
            }
        }
        // Personal health health history........
        if (personalHHLayout.getVisibility() == View.VISIBLE) {
            int countChild = 0, countImmun = 0;
            if (childHoodIllnessLayout.getVisibility() == View.VISIBLE) {
                HashMap<String, Object> hashObject = new HashMap<>();
                HashMap<String, Object> hashAnsObject = new HashMap<>();
                // For ChildHood Illness... >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
                for (int j = 0; j < childhoodList.size(); j++) {
                    // Only selected illnesses are written, each as its bean text mapped to the
                    // string "true"; with none selected countChild stays 0 and question four is
                    // left out.
                    if (childhoodList.get(j).isValue()) {
                        countChild = countChild + 1;
                        hashAnsObject.put(childhoodList.get(j).getText(), childhoodList.get(j).isValue() + "");
                    }
                }
                if (countChild > 0) {
                    if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                        hashObject.put("doctor_questionnaire_id", qIdFourth);
                    } else {
                        hashObject.put("clinic_questionnaire_id", qIdFourth);
                    }
                    hashObject.put("answer", hashAnsObject);
                    finalArray.add(hashObject);
                }
            }
            // For Immunization...
            if (immunizationLayout.getVisibility() == View.VISIBLE) {
                // For Immunization for Values....>>>>>>>>>>>>>>>>>>>>>>>>
                HashMap<String, Object> hashObject = new HashMap<>();
                ArrayList<Object> imArray = new ArrayList<>();
                // Each selected vaccine becomes its own map of name to true plus a date key; the
                // date is put after the map has joined imArray, but since the list holds that same
                // map object the date still appears in the answer.
                for (int j = 0; j < immunizationList.size(); j++) {
                    HashMap<String, Object> hashAnsObject = new HashMap<>();
                    if (immunizationList.get(j).isSelectItem()) {
                        countImmun = countImmun + 1;
                        hashAnsObject.put(immunizationList.get(j).getTextName(), immunizationList.get(j).isSelectItem());
                        imArray.add(hashAnsObject);
                    }
                    if (immunizationList.get(j).isSelectItem()) {
                        hashAnsObject.put("date", immunizationList.get(j).getSetServerDate());
                    }
                }
                // With no vaccine selected the immunization entry is left out entirely.
                if (countImmun > 0) {
                    if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                        hashObject.put("doctor_questionnaire_id", qidFive);
                    } else {
                        hashObject.put("clinic_questionnaire_id", qidFive);
                    }
                    hashObject.put("answer", imArray);
                    finalArray.add(hashObject);
                }
            }
            if (MedicalProblemDiagnosed.getVisibility() == View.VISIBLE) {
                if (!medicalProblemEditTextView.getText().toString().equals("") && !medicalProblemEditTextView.getText().toString().equals("")) {
                    HashMap<String, Object> hashObject = new HashMap<>();
                    if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                        hashObject.put("doctor_questionnaire_id", qIdsix);
                    } else {
                        hashObject.put("clinic_questionnaire_id", qIdsix);
                    }
                    // Unlike the other sections, this answer is the plain typed text, not a map or
                    // list.
                    hashObject.put("answer", medicalProblemEditTextView.getText().toString());
                    finalArray.add(hashObject);
                }
            }
            // for Surgery..........
            if (surgeryLayout.getVisibility() == View.VISIBLE) {
                // Each surgery becomes a map of year, reason and hospital in entry order; an empty
                // list leaves question seven out.
                if (surgeryList.size() > 0) {
                    HashMap<String, Object> hashObject = new HashMap<>();
                    //For Surgery....
                    ArrayList<Object> sList = new ArrayList<>();
                    for (int i = 0; i < surgeryList.size(); i++) {
                        HashMap<String, Object> hashsurgObject = new HashMap<>();
                        hashsurgObject.put("year", surgeryList.get(i).getYear());
                        hashsurgObject.put("reason", surgeryList.get(i).getReason());
                        hashsurgObject.put("hospital", surgeryList.get(i).getHospital());
                        sList.add(hashsurgObject);
                    }
                    if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                        hashObject.put("doctor_questionnaire_id", qIdseven);
                    } else {
                        hashObject.put("clinic_questionnaire_id", qIdseven);
                    }
                    hashObject.put("answer", sList);
                    finalArray.add(hashObject);
                }
            }
            //For Other Hospitalization...
            if (otherHospitalizationLayout.getVisibility() == View.VISIBLE) {
                HashMap<String, Object> hashObject = new HashMap<>();
                //For OtherHospitalization >>........
                ArrayList<Object> otherArrayObj = new ArrayList<>();
                // Hospital stays come first, each a map of year, hospital and reason, and the
                // transfusion map is appended after them. For example, two stays with the switch
                // off give three maps, the last being transfusion no; since strBloodTransfer is
                // never empty, this entry is added whenever this block runs, even with no stays.
                if (otherHospitalizationList.size() > 0) {
                    for (int l = 0; l < otherHospitalizationList.size(); l++) {
                        HashMap<String, Object> hashotherHosObject = new HashMap<>();
                        hashotherHosObject.put("year", otherHospitalizationList.get(l).getYear());
                        hashotherHosObject.put("hospital", otherHospitalizationList.get(l).getHospitalName());
                        hashotherHosObject.put("reason", otherHospitalizationList.get(l).getReason());
                        otherArrayObj.add(hashotherHosObject);
                    }
                    Log.e("CARECLIXTAG", "Other Hospital otherArrayObj =======>>>>>>>  " + otherArrayObj.toString());
                }
                // For Other Blood transferation.>>>>>>>>>>>>>
                if (!strBloodTransfer.equals("")) {
                    HashMap<String, Object> hashotherQuesObject = new HashMap<>();
                    hashotherQuesObject.put("transfusion", strBloodTransfer);
                    otherArrayObj.add(hashotherQuesObject);
                    Log.e("CARECLIXTAG", "Other Questions after add Other blood transfermation otherArrayObj   " + otherArrayObj.toString());
                }
                if (otherArrayObj.size() > 0) {
                    if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                        hashObject.put("doctor_questionnaire_id", qIdeight);
                    } else {
                        hashObject.put("clinic_questionnaire_id", qIdeight);
                    }
                    hashObject.put("answer", otherArrayObj);
                    finalArray.add(hashObject);
                }
                Log.e("CARECLIXTAG", "otherHospitalObject ======>>>>>>>>   " + hashObject.size());
            }
            // For Prescribe.........
            if (prescribeLayout.getVisibility() == View.VISIBLE) {
                // Drugs are sent in entry order as maps of drug, strength and frequency; strength
                // and frequency may be empty strings because the dialog requires only the name.
                if (drugList.size() > 0) {
                    HashMap<String, Object> hashObject = new HashMap<>();
                    ArrayList<Object> drug = new ArrayList<>();
                    // For Drugs...........
                    for (int j = 0; j < drugList.size(); j++) {
                        HashMap<String, Object> hashdrObject = new HashMap<>();
                        hashdrObject.put("drug", drugList.get(j).getDrugName());
                        hashdrObject.put("strength", drugList.get(j).getDrugStrength());
                        hashdrObject.put("frequency", drugList.get(j).getDrugFrequency());
                        drug.add(hashdrObject);
                    }
                    if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                        hashObject.put("doctor_questionnaire_id", qidNine);
                    } else {
                        hashObject.put("clinic_questionnaire_id", qidNine);
                    }
                    hashObject.put("answer", drug);
                    Log.e("CARECLIXTAG", "drugObject ======>>>>>>  " + hashObject.toString());
                    finalArray.add(hashObject);
                }
            }
            // for Allergies medicine........
            if (alergicMedicalLayout.getVisibility() == View.VISIBLE) {
                // Each allergy becomes a map of drug and reaction, with the reaction possibly
                // empty.
                if (allergyList.size() > 0) {
                    //For New Allergies ..........
                    ArrayList<Object> allergies = new ArrayList<>();
                    for (int j = 0; j < allergyList.size(); j++) {
                        HashMap<String, Object> hashObject = new HashMap<>();
                        hashObject.put("drug", allergyList.get(j).getDrugName());
                        hashObject.put("reaction", allergyList.get(j).getReactionHad());
                        allergies.add(hashObject);
                    }
                    HashMap<String, Object> allergiesObject = new HashMap<>();
                    if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                        allergiesObject.put("doctor_questionnaire_id", qidTen);
                    } else {
                        allergiesObject.put("clinic_questionnaire_id", qidTen);
                    }
                    allergiesObject.put("answer", allergies);
                    Log.e("CARECLIXTAG", "allergiesObject ======>>>>>>  " + allergiesObject.toString());
                    finalArray.add(allergiesObject);
                }
            }
            // for Other Habits.........
            if (otherHabbitsandPersonalSafteyLayout.getVisibility() == View.VISIBLE) {
                int caffCount = 0;
                HashMap<String, Object> hashObject = new HashMap<>();
                //For Other Habits...........
                for (int l = 0; l < coffeineList.size(); l++) { //for Coffee Value >>>>
                    if (coffeineList.get(l).isValue()) {
                        caffCount = caffCount + 1;
                        coffeineList.add(new ChildhoodIllnessBean(getResources().getString(R.string.none_text), false, "none"));
                        coffeineList.add(new ChildhoodIllnessBean(getResources().getString(R.string.coffee_text), false, "coffee"));
                        coffeineList.add(new ChildhoodIllnessBean(getResources().getString(R.string.tea_text), false, "tea"));
                        coffeineList.add(new ChildhoodIllnessBean(getResources().getString(R.string.cola_text), false, "cola"));
                        if (coffeineList.get(l).getKey().equals(getResources().getString(R.string.none_text))) {
                            hashObject.put("none", getResources().getString(R.string.none_text));
                        } else if (coffeineList.get(l).getKey().equals(getResources().getString(R.string.coffee_text))) {
                            hashObject.put("coffee", "true");
                        } else if (coffeineList.get(l).getKey().equals(getResources().getString(R.string.tea_text))) {
                            hashObject.put("tea", "true");
                        } else if (coffeineList.get(l).getKey().equals(getResources().getString(R.string.cola_text))) {
                            hashObject.put("cola", "true");
                        }
                    }
                }
                if (caffCount > 0) {
                    caffienoObject.put("answer", hashObject);
                }
                // alcoholB, strExercise and drugBoolean start as "no" and their switches only set
                // "yes" or "no", so these keys are always put, hashObject is never empty
                // afterwards, and the habits entry is added whenever this block runs.
                if (!alcoholB.equals("")) {
                    hashObject.put("alcohol", alcoholB);
                }
                if (!strExercise.equals("")) {
                    hashObject.put("exercise", strExercise);
                }
                // Free-text fields are added only when non-empty, as the typed strings.
                if (!alcoholNoyearEditText.getText().toString().equals("")) {
                    hashObject.put("no_of_years", alcoholNoyearEditText.getText().toString());
                }
                if (!alcoholQuiteEditTextView.getText().toString().equals("")) {
                    hashObject.put("year_quit", alcoholQuiteEditTextView.getText().toString());
                }
                if (!drugBoolean.equals("")) {
                    hashObject.put("drugs", drugBoolean);
                }
                if (!fatherHealthEditText.getText().toString().equals("")) {
                    hashObject.put("father_health_problems", fatherHealthEditText.getText().toString());
                }
                if (!fatherAgeTextView.getText().toString().equals("")) {
                    hashObject.put("father_age", fatherAgeTextView.getText().toString());
                }
                if (!motherHealthEditText.getText().toString().equals("")) {
                    hashObject.put("mother_health_problems", motherHealthEditText.getText().toString());
                }
                if (!motherAgeTextView.getText().toString().equals("")) {
                    hashObject.put("mother_age", motherAgeTextView.getText().toString());
                }
                Log.e("CARECLIXTAG", "siblingList Size ======>>>>>>>> Before   " + siblingList.size());
                if (siblingList.size() > 0) {
                    Log.e("CARECLIXTAG", "siblingList Size ======>>>>>>>>   " + siblingList.size());
                    if (siblingList.size() == 1) {
                        if (siblingList.get(0).isGenderSelect()) {
                            hashObject.put("father_gender", "male");
                            hashObject.put("father_gender_text", siblingList.get(0).getSignificantProblem());
                        } else {
                            hashObject.put("father_gender", "female");
                            hashObject.put("father_gender_text", siblingList.get(0).getSignificantProblem());
                        }
                    }
                    if (siblingList.size() == 2) {
                        for (int i = 0; i < siblingList.size(); i++) {
                            if (siblingList.get(0).isGenderSelect()) {
                                hashObject.put("father_gender", "male");
                                hashObject.put("father_gender_text", siblingList.get(0).getSignificantProblem());
                            } else {
                                hashObject.put("father_gender", "female");
                                hashObject.put("father_gender_text", siblingList.get(0).getSignificantProblem());
                            }
                            if (siblingList.get(1).isGenderSelect()) {
                                hashObject.put("mother_gender", "male");
                                hashObject.put("mother_gender_text", siblingList.get(1).getSignificantProblem());
                            } else {
                                hashObject.put("mother_gender", "female");
                                hashObject.put("mother_gender_text", siblingList.get(1).getSignificantProblem());
                            }
                        }
                    }
                }
                if (hashObject.size() > 0) {
                    if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                        caffienoObject.put("doctor_questionnaire_id", qIdeleven);
                    } else {
                        caffienoObject.put("clinic_questionnaire_id", qIdeleven);
                    }
                    caffienoObject.put("answer", hashObject);
                }
                if (hashObject.size() > 0) {
                    finalArray.add(caffienoObject);
                }
            }
            Log.e("CARECLIXTAG", "Response of Final Array for Siblink " + finalArray.toString());
            // For Other Problem Tab Layout......
            if (otherProblemLayout.getVisibility() == View.VISIBLE) {
                // Each selected problem yields one map, and only selected problems are collected.
                HashMap<String, Object> hashObject = new HashMap<>();
                ArrayList<Object> otherArray = new ArrayList<>();
                int selectedCount = 0;
                for (int i = 0; i < otherProblemList.size(); i++) {
                    HashMap<String, Object> hashotherObject = new HashMap<>();
                    if (otherProblemList.get(i).isSelected()) {
                        // Each map holds two keys: the problem text mapped to its reason, and the
                        // same text with "_text" removed mapped to true. If getText() returned
                        // "skin_text", the map would be skin_text to the reason and skin to true.
                        hashotherObject.put(otherProblemList.get(i).getText(), otherProblemList.get(i).getProblemText());
                        hashotherObject.put(otherProblemList.get(i).getText().replace("_text", ""), otherProblemList.get(i).isSelected());
                        otherArray.add(hashotherObject);
                        selectedCount = selectedCount + 1;
                    }
                }
                // With nothing selected, question twelve is left out.
                if (selectedCount > 0) {
                    HashMap<String, Object> otherObject = new HashMap<>();
                    if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                        otherObject.put("doctor_questionnaire_id", qIdTwelve);
                    } else {
                        otherObject.put("clinic_questionnaire_id", qIdTwelve);
                    }
                    otherObject.put("answer", otherArray);
                    finalArray.add(otherObject);
                    Log.e("CARECLIXTAG", "otherObject =====>>>>>>>   " + otherObject.toString());
                }
            }

            // for Testosterone.........
            if (testosteroneLayouts.getVisibility() == View.VISIBLE) {
                // Every question is sent with its label and option yes or no, so this entry is
                // added whenever this block runs; countTest only feeds the log.
                ArrayList<Object> testosteroneArray = new ArrayList<>();
                int countTest = 0;
                for (int i = 0; i < testosteroneProblemList.size(); i++) {
                    HashMap<String, Object> testosteroneObject = new HashMap<>();
                    if (testosteroneProblemList.get(i).isValues()) {
                        countTest = countTest + 1;
                        testosteroneObject.put("label", testosteroneProblemList.get(i).getText());
                        testosteroneObject.put("option", "yes");
                        testosteroneArray.add(testosteroneObject);
                    } else {
                        testosteroneObject.put("label", testosteroneProblemList.get(i).getText());
                        testosteroneObject.put("option", "no");
                        testosteroneArray.add(testosteroneObject);
                    }
                }
                Log.e("CARECLIXTAG", "testosterone count are ======>>>>>>>>>  " + countTest);
                HashMap<String, Object> testObject2 = new HashMap<>();
                if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                    testObject2.put("doctor_questionnaire_id", qIdThirteen);
                } else {
                    testObject2.put("clinic_questionnaire_id", qIdThirteen);
                }
                testObject2.put("answer", testosteroneArray);
                finalArray.add(testObject2);
            }

            // For Legs Symptomps......
            if (legSympstomsLayout.getVisibility() == View.VISIBLE) {
                ArrayList<Object> legsArray = new ArrayList<>();
                //Leg Symptoms.........
                for (int j = 0; j < legsSympstomList.size(); j++) {
                    HashMap<String, Object> hashperObject = new HashMap<>();
                    // Every symptom is sent: rows answered yes carry option yes and true for each
                    // marked side, the rest option no, and an unmarked side is sent as an empty
                    // string in both cases.
                    if (legsSympstomList.get(j).isValues()) {
                        hashperObject.put("label", legsSympstomList.get(j).getText());
                        hashperObject.put("option", "yes");
                        hashperObject.put("comment", legsSympstomList.get(j).getCommentString());
                        if (legsSympstomList.get(j).getLeftLegs()) {
                            hashperObject.put("left", legsSympstomList.get(j).getLeftLegs());
                        } else {
                            hashperObject.put("left", "");
                        }
                        if (legsSympstomList.get(j).getRightLegs()) {
                            hashperObject.put("right", legsSympstomList.get(j).getRightLegs());
                        } else {
                            hashperObject.put("right", "");
                        }
                        legsArray.add(hashperObject);
                    } else {
                        hashperObject.put("left", "");
                        hashperObject.put("right", "");
                        hashperObject.put("label", legsSympstomList.get(j).getText());
                        hashperObject.put("option", "no");
                        hashperObject.put("comment", legsSympstomList.get(j).getCommentString());
                        legsArray.add(hashperObject);
                    }
                }
                HashMap<String, Object> allecObject = new HashMap<>();
                if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                    allecObject.put("doctor_questionnaire_id", qIdFourteen);
                } else {
                    allecObject.put("clinic_questionnaire_id", qIdFourteen);
                }
                allecObject.put("answer", legsArray);
                finalArray.add(allecObject);
            }
            // For Following Problem Tab
            if (followingProblemLayout.getVisibility() == View.VISIBLE) {
                ArrayList<Object> followingArray = new ArrayList<>();
                for (int j = 0; j < followingListProblem.size(); j++) {
                    HashMap<String, Object> followObject = new HashMap<>();
                    // Rows answered yes carry their comment, marked sides and the date stored by
                    // onDateSet; rows answered no are sent with empty comment, sides and date,
                    // even if those were filled in earlier.
                    if (followingListProblem.get(j).isValues()) {
                        followObject.put("label", followingListProblem.get(j).getText());
                        followObject.put("option", "yes");
                        followObject.put("comment", followingListProblem.get(j).getCommentString());
                        if (followingListProblem.get(j).getLeftLegs()) {
                            followObject.put("left", followingListProblem.get(j).getLeftLegs());
                        } else {
                            followObject.put("left", "");
                        }
                        if (followingListProblem.get(j).getRightLegs()) {
                            followObject.put("right", followingListProblem.get(j).getRightLegs());
                        } else {
                            followObject.put("right", "");
                        }
                        followObject.put("date", followingListProblem.get(j).getDateString());
                        followingArray.add(followObject);
                    } else {
                        followObject.put("label", followingListProblem.get(j).getText());
                        followObject.put("option", "no");
                        followObject.put("comment", "");
                        followObject.put("right", "");
                        followObject.put("left", "");
                        followObject.put("date", "");
                        followingArray.add(followObject);
                    }
                }
                HashMap<String, Object> followingProblemObject = new HashMap<>();
                if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                    followingProblemObject.put("doctor_questionnaire_id", qIdFifteen);
                } else {
                    followingProblemObject.put("clinic_questionnaire_id", qIdFifteen);
                }
                followingProblemObject.put("answer", followingArray);
                finalArray.add(followingProblemObject);
            }
            // For Generic Problem......
            if (genericProblemLayout.getVisibility() == View.VISIBLE) {
                ArrayList<Object> genericLeg = new ArrayList<>();
                for (int j = 0; j < genericProblemList.size(); j++) {
                    HashMap<String, Object> hashperObject = new HashMap<>();
                    // Both branches send the input text as the comment, so only the option differs
                    // between yes and no rows.
                    if (genericProblemList.get(j).isValues()) {
                        hashperObject.put("label", genericProblemList.get(j).getText());
                        hashperObject.put("option", "yes");
                        hashperObject.put("comment", genericProblemList.get(j).getInputTextValue());
                        genericLeg.add(hashperObject);
                    } else {
                        hashperObject.put("label", genericProblemList.get(j).getText());
                        hashperObject.put("option", "no");
                        hashperObject.put("comment", genericProblemList.get(j).getInputTextValue());
                        genericLeg.add(hashperObject);
                    }
                }
                HashMap<String, Object> genericProblem = new HashMap<>();
                if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                    genericProblem.put("doctor_questionnaire_id", qIdSixteen);
                } else {
                    genericProblem.put("clinic_questionnaire_id", qIdSixteen);
                }
                genericProblem.put("answer", genericLeg);
                finalArray.add(genericProblem);
            }

            Log.e("CARECLIXTAG", "Final arrray in for questionnaire are ======>>>>>>>  " + finalArray.toString());
        }
    }

    // For Set QuestionnaireToScreen........
    private void setQuestionnaireToScreen() {
        // getStringExtra returns null when FROM_SCREEN is missing, and the equals call on the next
        // line would then throw, so every launcher must pass this extra.
        fromScreen = getIntent().getStringExtra("FROM_SCREEN");
        if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
            // The doctor path creates finalArray and progressHUD inside getIntentParam; the cart
            // path below creates them itself. Either way progressHUD must exist before
            // callQuestionnaireApi shows it.
            getIntentParam();
            setQuestionnaireApi(fromScreen);
        } else {
            // Missing int extras fall back to 0; missing string extras leave the fields null.
            cartPayment = getIntent().getIntExtra("CART_PAYMENT", 0);
            cartReason = getIntent().getStringExtra("CART_REASON");
            addNote = getIntent().getStringExtra("CART_ADD_NOTE");
            cartId = getIntent().getIntExtra("CART_ID", 0);
            finalArray = new ArrayList<>();
            progressHUD = new ProgressHUD(this);
            setQuestionnaireApi(fromScreen);
        }
    }

    private void setQuestionnaireApi(String strFromScreen) {
        // Without a connection the form and the Next button are hidden and only the alert is
        // shown; nothing retries the request.
        if (InternetConnection.isInternetOn(PatientQuestionnaireScreen.this)) {
            scrollViewLayout.setVisibility(View.VISIBLE);
            nextlayout.setVisibility(View.VISIBLE);
            callQuestionnaireApi(strFromScreen);
        } else {
            scrollViewLayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.GONE);
            DialogConstants.checkDialog(getResources().getString(R.string.internet_alert),
                    getResources().getString(R.string.internet_not_avail), PatientQuestionnaireScreen.this);
        }
    }

    private void callQuestionnaireApi(String fromScreen) {
        progressHUD.showProgressDialog();
        // Builds the client with the authenticated header and chooses the request by path: the
        // doctor list by strdoctorid, or the clinic questionnaire by the stored clinic id, both
        // with the access token.
        Api api = ApiFactory.getRetrofitClientWithHeader(PatientQuestionnaireScreen.this).create(Api.class);
        Call<ResponseBody> call;
        if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
            call = api.doctorQuestionnaireListApi(strdoctorid, accessToken);
        } else {
            call = api.clinicQuestionnaireApi(systemGeneratedClickId, accessToken);
        }
        // The request runs asynchronously, so the callbacks below run after onCreate has returned.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The progress indicator is hidden before parsing, so a parse exception below
                    // cannot leave it on screen.
                    progressHUD.hideProgressDialog();
                    try {
                        JSONObject object = new JSONObject(ResponseParser.responseYesSuccessful(response));
                        // A body whose success field is anything but the string true is ignored
                        // without a message.
                        if (object.getString("success").equals("true")) {
                            JSONObject jsonObject;
                            Log.e("CARECLIXTAG", "Response of Questionnaire Screen =====>>>>>  " + object.toString());
                            JSONArray jsonArray = object.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                questionsLayout.setVisibility(View.VISIBLE);
                                noQuestionnaireTextView.setVisibility(View.GONE);
                                // Each element of data is parsed by Gson into a QuestionBeans and
                                // appended to questionList, after which setDoctorQuestions reveals
                                // the matching sections.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    Gson gson = new GsonBuilder().create();
                                    QuestionBeans questionBeans = gson.fromJson(jsonObject.toString(), QuestionBeans.class);
                                    questionList.add(questionBeans);
                                }
                                setDoctorQuestions();
                            } else {
                                // An empty data array shows the no-questionnaire text and clears
                                // finalArray.
                                questionsLayout.setVisibility(View.GONE);
                                noQuestionnaireTextView.setVisibility(View.VISIBLE);
                                finalArray.clear();
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures are only logged; sections already revealed stay visible.
                        Log.e("CARECLIXTAG", "Exception in Questionnaire Response =====>>>>>  " + e.toString());
                    }
                } else {
                    progressHUD.hideProgressDialog();
                    // Only 401 gets a dialog, the expired-session one; other error codes just
                    // close the progress indicator.
                    if (response.code() == 401) {
                        DialogConstants.deletePatientDialog(getResources().getString(R.string.unable_to_connect_text),
                                getResources().getString(R.string.expire_login_session), PatientQuestionnaireScreen.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failure: hides the progress indicator and shows a generic
                // error alert.
                progressHUD.hideProgressDialog();
                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                        getResources().getString(R.string.something_went_wrong_message), PatientQuestionnaireScreen.this);
            }
        });
    }

    // For setQuestions......
    private void setDoctorQuestions() {
        // Maps each question's type number, 1 to 16, to the field holding its server id and
        // reveals that question's layout, plus the profile block for types 1 to 3 or the personal
        // health block for types 4 to 10. For example, an entry with questionnaire id 7 and id 42
        // sets qIdseven to 42 and shows the surgery layout, and the surgery answer is later sent
        // with 42 as its id. Types outside 1 to 16 are ignored, and a repeated type keeps the last
        // id.
        for (int i = 0; i < questionList.size(); i++) {
            switch (questionList.get(i).getQuestionnaireId()) {
                case 1:
                    qIdFirst = questionList.get(i).getId();
                    profileLayout.setVisibility(View.VISIBLE);
                    maritalStatusLayout.setVisibility(View.VISIBLE);
                    profileView.setVisibility(View.VISIBLE);
                    oneLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    qIdsecond = questionList.get(i).getId();
                    profileLayout.setVisibility(View.VISIBLE);
                    referringDoctorLayout.setVisibility(View.VISIBLE);
                    profileView.setVisibility(View.VISIBLE);
                    oneLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    qIdthird = questionList.get(i).getId();
                    physicalExamLayout.setVisibility(View.VISIBLE);
                    profileLayout.setVisibility(View.VISIBLE);
                    profileView.setVisibility(View.VISIBLE);
                    oneLayout.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    qIdFourth = questionList.get(i).getId();
                    personalHHLayout.setVisibility(View.VISIBLE);
                    childHoodIllnessLayout.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    qidFive = questionList.get(i).getId();
                    immunizationLayout.setVisibility(View.VISIBLE);
                    personalHHLayout.setVisibility(View.VISIBLE);
                    immunizationRecyclerView.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    qIdsix = questionList.get(i).getId();
                    MedicalProblemDiagnosed.setVisibility(View.VISIBLE);
                    personalHHLayout.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    qIdseven = questionList.get(i).getId();
                    surgeryLayout.setVisibility(View.VISIBLE);
                    personalHHLayout.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    qIdeight = questionList.get(i).getId();
                    personalHHLayout.setVisibility(View.VISIBLE);
                    otherHospitalizationLayout.setVisibility(View.VISIBLE);
                    // Type 8 also reveals the blood transfusion switch, whose value is sent inside
                    // the same answer list as the hospital stays.
                    bloodTransferLayout.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    qidNine = questionList.get(i).getId();
                    personalHHLayout.setVisibility(View.VISIBLE);
                    belowHHAndPTextView.setVisibility(View.VISIBLE);
                    prescribeLayout.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    qidTen = questionList.get(i).getId();
                    personalHHLayout.setVisibility(View.VISIBLE);
                    alergicMedicalLayout.setVisibility(View.VISIBLE);
                    belowHHAndPTextView.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    qIdeleven = questionList.get(i).getId();
                    // Types 11 to 16 reveal standalone sections that have their own collapsible
                    // tabs.
                    otherHabbitsandPersonalSafteyLayout.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    qIdTwelve = questionList.get(i).getId();
                    otherProblemLayout.setVisibility(View.VISIBLE);
                    break;
                case 13:
                    qIdThirteen = questionList.get(i).getId();
                    testosteroneLayouts.setVisibility(View.VISIBLE);
                    break;
                case 14:
                    qIdFourteen = questionList.get(i).getId();
                    legSympstomsLayout.setVisibility(View.VISIBLE);
                    break;
                case 15:
                    qIdFifteen = questionList.get(i).getId();
                    followingProblemLayout.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    qIdSixteen = questionList.get(i).getId();
                    genericProblemLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void setToolBar() {
        // Sets the title and colors on the included toolbar; the toolbar itself acts as a back
        // control through onClick.
        hedertextview = (CustomTextView) toolBarQuestionnaire.findViewById(R.id.hedertextview);
        toolBarLeft = (RelativeLayout) toolBarQuestionnaire.findViewById(R.id.toolBarLeft);
        hedertextview.setText(getResources().getString(R.string.book_appointment_text_view));
        hedertextview.setTextColor(getResources().getColor(R.color.dark_gray));
        toolBarQuestionnaire.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void getIntentParam() {
        // Doctor path only: creates the layout manager, finalArray and progressHUD, then copies
        // each booking extra into a field. The keys match those written in
        // navigateToPaymentScreen, which forwards every value unchanged; a missing extra leaves
        // its field null.
        mLayoutManager = new LinearLayoutManager(PatientQuestionnaireScreen.this);
        finalArray = new ArrayList<>();
        progressHUD = new ProgressHUD(PatientQuestionnaireScreen.this);
        strdoctorid = getIntent().getStringExtra("DOCTOR_ID_AT_PATIENT");
        bookingDate = getIntent().getStringExtra("BOOK_DATE");
        bookingScheduleId = getIntent().getStringExtra("PATINET_BOOKING_SCHEDULEID");
        bookingEndTime = getIntent().getStringExtra("PATIENT_BOOKING_END_TIME");
        bookingStartTime = getIntent().getStringExtra("PATIENPATINET_BOOKING_SCHEDULEIDT_BOOKING_START_TIME");
        defaultTimeId = getIntent().getStringExtra("PATIENT_DEFAULT_TIME_ID");
        doctorFee = getIntent().getStringExtra("DOCTOR_FEES");
        bookingMode = getIntent().getStringExtra("PATIENT_BOOKING_APPOINTMENT_MODE");
        questionnaireCheck = getIntent().getStringExtra("PATIENT_SUPER_ADMIN_QUESTIONNAIRE_CHECK");
        reasonOfVisit = getIntent().getStringExtra("DOCTOR_REASON_FOR_VISIT");
        scheduleTimeDate = getIntent().getStringExtra("PATIENT_SELECT_SCHEDULE_DATE");
        insuranceActive = getIntent().getStringExtra("PATIENT_INSURANCE_ACTIVE");
        StripePublicKay = getIntent().getStringExtra("CLINIC_STRIPE_KEY");
        clinicPaymentGateWay = getIntent().getStringExtra("PAYMENT_METHODE");
        instantBooking = getIntent().getStringExtra("INSTANT_BOOKING_APPOINTMENT");
        appointmentTyes = getIntent().getStringExtra("APPOINTMENT_TYPES");
        appointmentId = getIntent().getStringExtra("PATIENT_APPOINTMENT_ID");
    }

    private void getSharedParam() {
        // Reads the patient access token and clinic id saved in preferences; both are used by the
        // questionnaire request.
        accessToken = CustomPreferences.getInstance(PatientQuestionnaireScreen.this).getString("PATIENT_ACCESS_TOKEN");
        systemGeneratedClickId = CustomPreferences.getInstance(PatientQuestionnaireScreen.this).getString("PATIENT_SYSTEM_CLINIC_ID");
    }

    private void initializeList() {
        // Creates the shared lists and the inflater and seeds the six childhood illnesses;
        // initView calls it first because later setup adds to these lists and inflates with this
        // inflater.
        counter = 0;
        calendar = Calendar.getInstance();
        // year is read once, so the year picker is based on the date the screen opened.
        year = calendar.get(Calendar.YEAR);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coffeineList = new ArrayList<>();
        questionList = new ArrayList<>();
        otherHospitalizationList = new ArrayList<>();
        surgeryList = new ArrayList<>();
        childhoodList = new ArrayList<>();
        allergyList = new ArrayList<>();
        drugList = new ArrayList<>();
        siblingList = new ArrayList<>();
        childhoodList.add(new ChildhoodIllnessBean(getResources().getString(R.string.measles_text), false, "measles"));
        childhoodList.add(new ChildhoodIllnessBean(getResources().getString(R.string.mumps_text), false, "mumps"));
        childhoodList.add(new ChildhoodIllnessBean(getResources().getString(R.string.rubella_text), false, "rubella"));
        childhoodList.add(new ChildhoodIllnessBean(getResources().getString(R.string.chickenpox_text), false, "chickenpox"));
        childhoodList.add(new ChildhoodIllnessBean(getResources().getString(R.string.rheumatic_fever_text), false, "rheumatic_fever"));
        childhoodList.add(new ChildhoodIllnessBean(getResources().getString(R.string.polio_text), false, "polio"));
    }

    // For Other Lists.......
    private void initOtherProblem() {
        // Builds seventeen body-system rows, each unselected with an empty reason, starts the
        // section collapsed, and then hands the list to setOtherAdapterList, which must run after
        // the list exists.
        otherProblemList = new ArrayList<>();
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.skin_text), false, "", "skin_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.chest_heart_text), false, "", "chest_heart_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.recent_changes_in_text), false, "", "recent_changes_in_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.head_neck_text), false, "", "head_neck_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.back_text), false, "", "back_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.weight_text), false, "", "weight_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.ears_text), false, "", "ears_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.intestinal_text), false, "", "intestinal_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.energy_level), false, "", "energy_level"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.nose_text), false, "", "nose_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.bladder_text), false, "", "bladder_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.ability_to_sleep_text), false, "", "ability_to_sleep_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.throat_text), false, "", "throat_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.bowel_text), false, "", "bowel_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.other_pain_discomfort_text), false, "", "other_pain_discomfort_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.lungs_text), false, "", "lungs_text"));
        otherProblemList.add(new OtherProblemBean(getResources().getString(R.string.circulation_text), false, "", "circulation_text"));
        insideOtherProblemLayout.setVisibility(View.GONE);
        otherProblemTab.setOnClickListener(this);
        setOtherAdapterList();
    }

    private void initView() {
        // Order matters: initializeList creates the lists and inflater that the later steps fill
        // and inflate with.
        initializeList();
        firstLayout.setVisibility(View.GONE);
        profileInitView();
        personalHealthInit();
        surgeryLayouts();
        otherHospitalizationView();
        initPrescribeDrugLayout();
        initAllergiesLayout();
        drugInitView();
        initHealthHabbitLayout();
        initFatherProblem();
        initMotherSegnificantProblem();
        initSibling();
        initAlcoholLayout();
        initOtherProblem();
        initImmun();
        setTestosteroneProblemList();
        setLegsSympstoms();
        setFollowingLayout();
        setGenericLayout();
        // Created once here and reused by every setQuestionnaireValue call.
        caffienoObject = new HashMap<>();
        meritalStatusSegment.setTintColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.white));
        meritalStatusSegment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The segment reuses the button_male and button_female ids: button_male stands for
                // Married and button_female for Unmarried.
                switch (checkedId) {
                    case R.id.button_male:
                        strMeritalStatus = "Married";
                        break;
                    case R.id.button_female:
                        strMeritalStatus = "Unmarried";
                        break;
                }
            }
        });
        exerciseSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The exercise answer is kept as the string yes or no for question eleven.
                if (isChecked) {
                    strExercise = "yes";
                } else {
                    strExercise = "no";
                }
            }
        });
    }

    // For Immunizations......
    private void initImmun() {
        // Sets the immunization heading and builds the vaccine list.
        immunizationHeadingText.setText(getResources().getString(R.string.immunizations_dates_text));
        setimmunizationList();
    }

    private void setimmunizationList() {
        DefaultItemAnimator animator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };
        // Builds the six vaccine rows, each unselected with the "- - -" date placeholder and an
        // empty server date, then binds them with a holder-reusing animator and a click listener.
        immunizationList = new ArrayList<>();
        immunizationList.add(new ImmunizationBean("tetanus", "", getResources().getString(R.string.tetanus), "- - -", false));
        immunizationList.add(new ImmunizationBean("pneumonia", "", getResources().getString(R.string.pneumonia), "- - -", false));
        immunizationList.add(new ImmunizationBean("hepatitis", "", getResources().getString(R.string.hepatitis), "- - -", false));
        immunizationList.add(new ImmunizationBean("influenza", "", getResources().getString(R.string.influenza), "- - -", false));
        immunizationList.add(new ImmunizationBean("chickenpox", "", getResources().getString(R.string.chickenpox), "- - -", false));
        immunizationList.add(new ImmunizationBean("mmr", "", getResources().getString(R.string.mmr), "- - -", false));
        immunizationAdapter = new ImmunizationAdapter(PatientQuestionnaireScreen.this, immunizationList);
        mLayoutManager = new LinearLayoutManager(PatientQuestionnaireScreen.this);
        immunizationRecyclerView.setHasFixedSize(true);
        immunizationRecyclerView.setLayoutManager(mLayoutManager);
        immunizationRecyclerView.setAdapter(immunizationAdapter);
        immunizationAdapter.notifyDataSetChanged();
        immunizationRecyclerView.setItemAnimator(animator);

        immunizationAdapter.setOnCardItemClickListener(new ImmunizationAdapter.ImmunizationAdapterClicks() {
            @Override
            public void onCardItemClick(View view, int position) {
                // Saved on every tap so onDateSet can find the row even though the picker reports
                // only a date.
                datePosition = position;
                switch (view.getId()) {
                    case R.id.immunizationNameTextView:
                        counter = 0;
                        immunizationTextView = (CustomTextView) view;
                        // Deselecting a vaccine resets its shown date to the placeholder and its
                        // server date to empty.
                        if (immunizationList.get(datePosition).isSelectItem()) {
                            immunizationList.get(datePosition).setSelectItem(false);
                            immunizationList.get(datePosition).setDate("- - -");
                            immunizationList.get(datePosition).setSetServerDate("");
                        } else if (!immunizationList.get(datePosition).isSelectItem()) {
                            // Selecting another vaccine is blocked while any selected one still
                            // shows the placeholder date. For example, with tetanus selected and
                            // no date picked, tapping influenza shows the alert and influenza
                            // stays off.
                            for (int i = 0; i < immunizationList.size(); i++) {
                                if (immunizationList.get(i).isSelectItem() && immunizationList.get(i).getDate().equals("- - -")) {
                                    counter = counter + 1;
                                }
                            }
                            if (counter > 0) {
                                DialogConstants.checkDialog(getResources().getString(R.string.alert),
                                        getResources().getString(R.string.please_select_date), PatientQuestionnaireScreen.this);
                            } else {
                                immunizationList.get(datePosition).setSelectItem(true);
                            }
                        }
                        // Only the tapped row is rebound.
                        immunizationAdapter.notifyItemChanged(datePosition);
                        break;
                    case R.id.immunizationDateTextView:
                        dateText = (CustomTextView) view;
                        // A date can be picked only for a selected vaccine; otherwise an alert
                        // asks the patient to select it first.
                        if (immunizationList.get(datePosition).isSelectItem()) {
                            forCalenderDialog = "ImmunizationCalender";
                            final Calendar calendar = Calendar.getInstance();
                            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(PatientQuestionnaireScreen.this, calendar.get(Calendar.YEAR),
                                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                            datePickerDialog.setThemeDark(false);
                            datePickerDialog.vibrate(true);
                            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                            datePickerDialog.setMaxDate(calendar);
                            immunizationAdapter.notifyItemChanged(datePosition);
                        } else {
                            DialogConstants.checkDialog(getResources().getString(R.string.alert),
                                    getResources().getString(R.string.please_select_immunization), PatientQuestionnaireScreen.this);
                        }
                        break;
                }
            }
        });
    }

    private void initAlcoholLayout() {
        // Keeps the alcohol answer as the string yes or no for question eleven.
        alcoholSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    alcoholB = "yes";
                } else {
                    alcoholB = "no";
                }
            }
        });
        alcoholLayout.setVisibility(View.VISIBLE);
    }

    private void initSibling() {
        // Shows the sibling block and routes its add button to onClick, which allows at most two
        // siblings.
        siblingLayout.setVisibility(View.VISIBLE);
        addSiblingLayout.setOnClickListener(this);
    }

    private void initMotherSegnificantProblem() {
        motherSignificantLayout.setVisibility(View.VISIBLE);
    }

    private void initPrescribeDrugLayout() {
        addDrugLayout.setOnClickListener(this);
    }

    private void initHealthHabbitLayout() {
        // Seeds the four caffeine options none, coffee, tea and cola, starts the habits section
        // collapsed, then builds their chips.
        coffeineList.add(new ChildhoodIllnessBean(getResources().getString(R.string.none_text), false, "none"));
        coffeineList.add(new ChildhoodIllnessBean(getResources().getString(R.string.coffee_text), false, "coffee"));
        coffeineList.add(new ChildhoodIllnessBean(getResources().getString(R.string.tea_text), false, "tea"));
        coffeineList.add(new ChildhoodIllnessBean(getResources().getString(R.string.cola_text), false, "cola"));
        insideHealthHabbitLayout.setVisibility(View.GONE);
        healthHabitsTab.setOnClickListener(this);
        setCaffeine();
    }

    private void setCaffeine() {
        // Inflates one chip per caffeine option into the flow layout; each chip's tag holds its
        // list index so the shared listener knows which bean to flip, and each tap flips isValue
        // and restyles the chip together.
        for (int i = 0; i < coffeineList.size(); i++) {
            caffeineView = inflater.inflate(R.layout.childhood_illness_flowlayout, null);
            caffieneTextView = (CustomTextView) caffeineView.findViewById(R.id.ChildhoodTextView);
            caffieneTextView.setText(coffeineList.get(i).getKey());
            Log.e("CARECLIXTAG", "Size of caffieno  =====>>>>>>   " + coffeineList.size());
            caffieneTextView.setBackgroundResource(R.drawable.ractanglebluebackground);
            // The initial style mirrors isValue: unselected chips get the outlined background,
            // selected ones a filled background with white text.
            if (coffeineList.get(i).isValue() == false) {
                caffieneTextView.setBackgroundResource(R.drawable.ractanglebluebackground);
                caffieneTextView.setTextColor(Color.parseColor("#A6AEB8"));
            } else {
                caffieneTextView.setBackgroundColor(Color.parseColor("#87A1D3"));
                caffieneTextView.setTextColor(getResources().getColor(R.color.white));
            }

            caffeineFlowLayout.addView(caffeineView);
            caffieneTextView.setTag(i);
            caffieneTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomTextView customTextView = (CustomTextView) view;
                    int pos = (int) view.getTag();
                    Log.e("CARECLIXTAG", "on Click at ======>>>>>>> " + pos);
                    if (coffeineList.get(pos).isValue() == false) {
                        coffeineList.get(pos).setValue(true);
                        customTextView.setBackgroundColor(Color.parseColor("#87A1D3"));
                        customTextView.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        coffeineList.get(pos).setValue(false);
                        customTextView.setBackgroundResource(R.drawable.ractanglebluebackground);
                        customTextView.setTextColor(Color.parseColor("#A6AEB8"));
                    }
                }
            });
        }
    }

    private void surgeryLayouts() {
        // Replaces the surgery list created in initializeList with a new empty one, so it must run
        // before any surgery is added.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        surgeryList = new ArrayList<>();
    }

    private void initAllergiesLayout() {
        addAlleriesMedicineLayout.setOnClickListener(this);
    }

    private void otherHospitalizationView() {
        // Hides the empty-list hint, records the transfusion switch as yes or no, and wires the
        // add button.
        otherHospitalizeTextView.setVisibility(View.GONE);
        bloodTransferSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strBloodTransfer = "yes";
                } else {
                    strBloodTransfer = "no";
                }
            }
        });
        setClicksOtherHospitalization();
    }

    private void setClicksOtherHospitalization() {
        addHospitalizationLayout.setOnClickListener(this);
    }

    private void setChildhoodIllnesslayout() {
        // Same chip pattern as setCaffeine for the childhood illnesses: the tag is the index into
        // childhoodList, and a tap flips isValue and the chip style together so the two stay in
        // step.
        for (int i = 0; i < childhoodList.size(); i++) {
            childhoodView = inflater.inflate(R.layout.childhood_illness_flowlayout, null);
            ChildhoodTextView = (CustomTextView) childhoodView.findViewById(R.id.ChildhoodTextView);
            ChildhoodTextView.setText(childhoodList.get(i).getKey());
            if (childhoodList.get(i).isValue() == false) {
                ChildhoodTextView.setBackgroundResource(R.drawable.ractanglebluebackground);
                ChildhoodTextView.setTextColor(Color.parseColor("#A6AEB8"));
            } else {
                ChildhoodTextView.setBackgroundColor(Color.parseColor("#87A1D3"));
                ChildhoodTextView.setTextColor(getResources().getColor(R.color.white));
            }
            ChildhoodViewDynamicFlowlayout.addView(childhoodView);
            ChildhoodTextView.setTag(i);
            ChildhoodTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomTextView customTextView = (CustomTextView) view;
                    int pos = (int) view.getTag();
                    Log.e("CARECLIXTAG", "Child hood click ====>>>>  " + pos);
                    if (childhoodList.get(pos).isValue() == false) {
                        childhoodList.get(pos).setValue(true);
                        customTextView.setBackgroundColor(Color.parseColor("#87A1D3"));
                        customTextView.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        childhoodList.get(pos).setValue(false);
                        customTextView.setBackgroundResource(R.drawable.ractanglebluebackground);
                        customTextView.setTextColor(Color.parseColor("#A6AEB8"));
                    }
                }
            });
        }
    }

    private void personalHealthInit() {
        insideHealthLayout.setVisibility(View.GONE);
        setChildhoodIllnesslayout();
    }

    private void setClicks() {
        // Wires the profile header, Next, physical exam date and toolbar to onClick; a toolbar tap
        // finishes the screen like back.
        profileLayout.setOnClickListener(this);
        nextlayout.setOnClickListener(this);
        selectLastPhysicalExamDateLayout.setOnClickListener(this);
        toolBarQuestionnaire.setOnClickListener(this);
        healthClicks();
        setSurgeryClicks();
    }

    private void drugInitView() {
        drugSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    drugBoolean = "yes";
                } else {
                    drugBoolean = "no";
                }
            }
        });
    }

    private void initFatherProblem() {
        fatherSignificantLayout.setVisibility(View.VISIBLE);
    }

    private void setSurgeryClicks() {
        addSurgeryLayout.setOnClickListener(this);
    }

    private void healthClicks() {
        personalHealthHistoryLayout.setOnClickListener(this);
    }

    private void setHealthLayout() {
        // Toggles the personal health section: collapse with plus icon when shown, expand with
        // minus icon when gone. A layout that is INVISIBLE matches neither branch and is left as
        // it is.
        if (insideHealthLayout.getVisibility() == View.VISIBLE) {
            ViewAnimationUtils.collapse(insideHealthLayout);
            imageHealthImagePlus.setImageResource(R.mipmap.ic_plus_icon);
        } else if (insideHealthLayout.getVisibility() == View.GONE) {
            ViewAnimationUtils.expand(insideHealthLayout);
            imageHealthImagePlus.setImageResource(R.mipmap.ic_minus_icon);
        }
    }

    private void setFirstLayout() {
        // Same expand and collapse toggle for the first layout, which initView starts as gone.
        if (firstLayout.getVisibility() == View.VISIBLE) {
            ViewAnimationUtils.collapse(firstLayout);
            imageFirstLayout.setImageResource(R.mipmap.ic_plus_icon);
        } else if (firstLayout.getVisibility() == View.GONE) {
            imageFirstLayout.setImageResource(R.mipmap.ic_minus_icon);
            ViewAnimationUtils.expand(firstLayout);
        }
    }

    private void profileInitView() {
    }

    private void setLayouts() {
    }

    private void YearDialog() {
        // Opens a list of the last 41 years; a tap checks the row, stores the year in
        // strYearSurgery and copies it into the year field of the surgery or hospitalization
        // dialog chosen by forYearDialog.
        yearDialog = new Dialog(PatientQuestionnaireScreen.this);
        yearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        yearDialog.setContentView(R.layout.row_item_year_month_layout);
        listViewMMYY = (ListView) yearDialog.findViewById(R.id.listViewMMYY);
        yearDialog.show();
        dialogHeaderText = (CustomTextView) yearDialog.findViewById(R.id.dialogHeaderText);
        dialogHeaderText.setText(getResources().getString(R.string.year));
        adapter = new MonthYearAdapter(PatientQuestionnaireScreen.this, getYearArray());
        listViewMMYY.setAdapter(adapter);
        listViewMMYY.setDivider(getResources().getDrawable(R.mipmap.ic_devider_line_icon_));
        listViewMMYY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CustomCheckBox layout = (CustomCheckBox) view;
                layout.setChecked(true);
                strYearSurgery = (String) parent.getItemAtPosition(position);
                // The year reaches a dialog only when forYearDialog equals the surgery_text or
                // hospital resource string; setSurgeryDialog and setDynamicOtherHospitalization
                // set it to Surgery and Hospital.
                if (forYearDialog.equals(getResources().getString(R.string.surgery_text))) {
                    yearTextViewDialog.setText(strYearSurgery);
                } else if (forYearDialog.equals(getResources().getString(R.string.hospital))) {
                    hospitalYearTextViewDialog.setText(strYearSurgery);
                }
                // Closes the list 800 ms after the tap, leaving the checked row on screen until
                // then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yearDialog.dismiss();
                    }
                }, 800);
            }
        });
    }

    /**
     * Last year picked in YearDialog, for either a surgery or a hospitalization.
     */
    String strYearSurgery = "";

    private ArrayList<String> getYearArray() {
        // Returns 41 strings from the current year back forty years, newest first; if year is Y
        // the list is Y, Y-1, and so on down to Y-40.
        ArrayList<String> yearList = new ArrayList<>();
        for (int i = 0; i <= 40; i++) {
            yearList.add(String.valueOf(year - i) + "");
        }
        return yearList;
    }

    private void setDynamicOtherHospitalization() {
        // Reuses the surgery dialog layout for a hospitalization, retitled and with reason and
        // hospital hints. Save requires a year: a year field still showing the years placeholder
        // triggers an alert. Otherwise a bean with name, reason and year is appended, and
        // hospitalizationList redraws the rows and dismisses this dialog.
        hospitalDialog = new Dialog(PatientQuestionnaireScreen.this);
        hospitalDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hospitalDialog.setContentView(R.layout.row_item_surgery_dialog);
        hospitalDialog.show();
        hospitalValuesSaveDialog = (CustomTextView) hospitalDialog.findViewById(R.id.surgeryValuesSave);
        hospitalReasonEditTextDialog = (CustomEditText) hospitalDialog.findViewById(R.id.surgeryReasonEditTextDialog);
        hospitalDialogHeader = (CustomTextView) hospitalDialog.findViewById(R.id.surgeryDialogHeader);
        hospitalNameEditTextDialog = (CustomEditText) hospitalDialog.findViewById(R.id.surgeryHospitalEditTextDialog);
        hospitalYearTextViewDialog = (CustomTextView) hospitalDialog.findViewById(R.id.yearTextViewDialog);
        deleteDialogIcon = (RelativeLayout) hospitalDialog.findViewById(R.id.deleteDialogIcon);
        hospitalDialogHeader.setText(getResources().getString(R.string.other_hospitalization));
        hospitalReasonEditTextDialog.setHint(getResources().getString(R.string.reason));
        hospitalNameEditTextDialog.setHint(getResources().getString(R.string.hospital));
        deleteDialogIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hospitalDialog.dismiss();
            }
        });
        hospitalYearTextViewDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forYearDialog = "Hospital";
                YearDialog();
            }
        });
        hospitalValuesSaveDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hospitalYearTextViewDialog.getText().equals(getResources().getString(R.string.years))) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PatientQuestionnaireScreen.this);
                } else {
                    otherHospitalizeTextView.setVisibility(View.GONE);
                    otherHospitalizationList.add(new OtherHospitalizationsBean(hospitalNameEditTextDialog.getText().toString(), hospitalReasonEditTextDialog.getText().toString(), hospitalYearTextViewDialog.getText().toString()));
                    hospitalizationList();
                }
            }
        });
    }

    // For Other Hospitalization Dynamic List >>>>>>>
    public void hospitalizationList() {
        // Redraws every hospitalization row from scratch; because views are re-inflated, each
        // delete tag always equals the current list index. With one stay the label is unnumbered;
        // with more, each label gets its position, so three stays read as label 1, 2 and 3.
        otherHospitalDynamicLayout.removeAllViews();
        for (int i = 0; i < otherHospitalizationList.size(); i++) {
            otherHospitalizationView = inflater.inflate(R.layout.surgery_layouts, null);
            hospitalNameTextViewNumber = (CustomTextView) otherHospitalizationView.findViewById(R.id.surgeryNameTextView);
            CustomTextView hospitalReasonEditTextView = (CustomTextView) otherHospitalizationView.findViewById(R.id.surgeryReasonEditText);
            CustomTextView hospitalHospitalEditTextView = (CustomTextView) otherHospitalizationView.findViewById(R.id.surgeryHospitalEditText);
            CustomTextView hospitalTextViewYear = (CustomTextView) otherHospitalizationView.findViewById(R.id.yearTextView);
            RelativeLayout hospitalDeleteLayout = (RelativeLayout) otherHospitalizationView.findViewById(R.id.deleteSurgeryLayout);
            hospitalNameTextViewNumber.setText(getResources().getString(R.string.other_hospitalization));
            hospitalTextViewYear.setText(otherHospitalizationList.get(i).getYear());
            if (otherHospitalizationList.get(i).getReason().equals("")) {
                hospitalReasonEditTextView.setText("");
                hospitalReasonEditTextView.setHint("- - - ");
            } else {
                hospitalReasonEditTextView.setText(otherHospitalizationList.get(i).getReason());
            }
            // An empty hospital name is shown as the placeholder text rather than as a hint.
            if (otherHospitalizationList.get(i).getHospitalName().equals("")) {
                hospitalHospitalEditTextView.setText("");
                hospitalHospitalEditTextView.setText("- - -");
            } else {
                hospitalHospitalEditTextView.setText(otherHospitalizationList.get(i).getHospitalName());
            }
            otherHospitalDynamicLayout.addView(otherHospitalizationView);
            hospitalDeleteLayout.setTag(i);
            hospitalDeleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Log.e("CARECLIXTAG", "Delete Value position of Hospitalize  ");
                        // Removes by the tag index and redraws; the redraw renumbers labels and
                        // tags, replacing the label changes made just below.
                        int pos = (int) v.getTag();
                        otherHospitalizationList.remove(pos);
                        if (otherHospitalizationList.size() == 0) {
                            otherHospitalizeTextView.setVisibility(View.GONE);
                        } else {
                            otherHospitalizeTextView.setVisibility(View.GONE);
                        }
                        if (otherHospitalizationList.size() == 1) {
                            hospitalNameTextViewNumber.setText(getResources().getString(R.string.other_hospitalization));
                        } else if (otherHospitalizationList.size() > 1) {
                            hospitalNameTextViewNumber.setText(getResources().getString(R.string.other_hospitalization) + " " + otherHospitalizationList.size());
                        }
                        hospitalizationList();
                    } catch (Exception e) {
                        // Any failure during delete is only logged, leaving the list as it was at
                        // that point.
                        Log.e("CARECLIXTAG", "Exception in hospital case ");
                    }
                }
            });
            hospitalPos = i + 1;
            if (otherHospitalizationList.size() == 1) {
                hospitalNameTextViewNumber.setText(getResources().getString(R.string.other_hospitalization));
            } else if (otherHospitalizationList.size() > 1) {
                hospitalNameTextViewNumber.setText(getResources().getString(R.string.other_hospitalization) + " " + hospitalPos);
            }
        }
        addMoreHospitalizationtextView.setText(getResources().getString(R.string.add_more));
        // Dismisses the hospitalization dialog after both adding and deleting, so hospitalDialog
        // must already have been created.
        hospitalDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Reports BACK_CLEAR_RESULT_CODE to the launching screen and slides out.
        setResult(Constants.BACK_CLEAR_RESULT_CODE, new Intent());
        finish();
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
    }

    private void navigateToCartPayment() {
        // Cart path: builds the answers, starts CartPaymentScreen with the cart extras read in
        // setQuestionnaireToScreen and finalArray as a Serializable extra, and finishes this
        // screen so back does not return here.
        setQuestionnaireValue();
        Log.e("CARECLIXTAG", "Final Questionnaire values are ======>>>>>>  " + finalArray.toString());
        Intent intent = new Intent(PatientQuestionnaireScreen.this, CartPaymentScreen.class);
        intent.putExtra("FROM_SCREEN", "QUESTIONNAIRE_SCREEN");
        intent.putExtra("CART_REASON", cartReason);
        intent.putExtra("CART_ADD_NOTE", addNote);
        intent.putExtra("CART_QUESTIONNAIRE", finalArray);
        intent.putExtra("CART_PAYMENT", cartPayment);
        intent.putExtra("CART_ID", cartId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Every tab header, add button, the Next button and the toolbar land here, routed by view
        // id.
        switch (view.getId()) {
            case R.id.toolBarQuestionnaire:
                setResult(Constants.BACK_CLEAR_RESULT_CODE, new Intent());
                finish();
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                break;
            case R.id.profileLayout:
                setFirstLayout();
                break;
            case R.id.nextlayout:
                // Next builds the answers and chooses the destination by path.
                if (fromScreen.equals("REASON_FOR_VISIT_NORMAL")) {
                    navigateToPaymentScreen();
                } else {
                    navigateToCartPayment();
                }
                break;
            case R.id.personalHealthHistoryLayout:
                setHealthLayout();
                break;
            case R.id.addSurgeryLayout:
                // Add buttons are capped: three surgeries, hospital stays, drugs and allergies,
                // and two siblings. With three surgeries listed, a fourth tap shows the limit
                // alert instead of the dialog.
                if (surgeryList.size() >= 0 && surgeryList.size() < 3) {
                    setSurgeryDialog();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.fill_past_three_surgery), PatientQuestionnaireScreen.this);
                }
                break;
            case R.id.selectLastPhysicalExamDateLayout:
                // Tags the picker so onDateSet stores the physical exam date; the latest
                // selectable date is today.
                forCalenderDialog = "PhysicalExam";
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(PatientQuestionnaireScreen.this, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setThemeDark(false);
                datePickerDialog.vibrate(true);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                datePickerDialog.setMaxDate(calendar);
                break;
            case R.id.addHospitalizationLayout:
                if (otherHospitalizationList.size() >= 0 && otherHospitalizationList.size() < 3) {
                    setDynamicOtherHospitalization();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.fill_other_three_hospital), PatientQuestionnaireScreen.this);
                }
                break;
            case R.id.addDrugLayout:
                if (drugList.size() >= 0 && drugList.size() < 3) {
                    setPrescribeDrugLayout();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.fill_only_three_drugs), PatientQuestionnaireScreen.this);
                }
                break;
            case R.id.addAlleriesMedicineLayout:
                if (allergyList.size() >= 0 && allergyList.size() < 3) {
                    setAllergyMedicineLayout();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.fill_only_three_Allergy_medicine), PatientQuestionnaireScreen.this);
                }
                break;
            case R.id.healthHabitsTab:
                setHealthHabbitTab();
                break;
            case R.id.addSiblingLayout:
                if (siblingList.size() >= 0 && siblingList.size() < 2) {
                    setSiblingLayout();
                } else {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.fill_only_two_sibling), PatientQuestionnaireScreen.this);
                }
                break;
            case R.id.otherProblemTab:
                setOtherProblemTab();
                break;
            case R.id.testosteroneTab:
                testosteroneLayouts();
                break;
            case R.id.legSympstomsTab:
                setLegSympstomsTab();
                break;
            case R.id.followingProblemTab:
                setFollowingProblemTab();
                break;
            case R.id.genericProblemTab:
                setGenericProblemTab();
                break;
        }
    }

    private void navigateToPaymentScreen() {
        // Doctor path: builds the answers and forwards every booking extra read in getIntentParam
        // plus finalArray to PaymentScreen. It is started for a result so onActivityResult can
        // close this screen when the payment screen ends with a back code.
        setQuestionnaireValue();
        Log.e("CARECLIXTAG", "Final Questionnaire values are ======>>>>>>  " + finalArray.toString());
        Intent intent = new Intent(PatientQuestionnaireScreen.this, PaymentScreen.class);
        intent.putExtra("DOCTOR_ID_AT_PATIENT", strdoctorid);
        // DOCTOR_USER_ID is read straight from the launching intent rather than from a field;
        // getExtras returns null if the intent carried no extras.
        intent.putExtra("DOCTOR_USER_ID", getIntent().getExtras().getString("DOCTOR_USER_ID"));
        intent.putExtra("BOOK_DATE", bookingDate);
        intent.putExtra("PATINET_BOOKING_SCHEDULEID", bookingScheduleId);
        intent.putExtra("PATIENT_BOOKING_END_TIME", bookingEndTime);
        intent.putExtra("PATIENPATINET_BOOKING_SCHEDULEIDT_BOOKING_START_TIME", bookingStartTime);
        intent.putExtra("PATIENT_DEFAULT_TIME_ID", defaultTimeId);
        intent.putExtra("DOCTOR_FEES", doctorFee);
        intent.putExtra("PATIENT_BOOKING_APPOINTMENT_MODE", bookingMode);
        intent.putExtra("PATIENT_SUPER_ADMIN_QUESTIONNAIRE_CHECK", questionnaireCheck);
        intent.putExtra("DOCTOR_REASON_FOR_VISIT", reasonOfVisit);
        intent.putExtra("PATIENT_SELECT_SCHEDULE_DATE", scheduleTimeDate);
        intent.putExtra("PATIENT_QUESTIONNAIRE_ARRAY", finalArray);
        intent.putExtra("PATIENT_INSURANCE_ACTIVE", insuranceActive);
        intent.putExtra("CLINIC_STRIPE_KEY", StripePublicKay);
        intent.putExtra("PAYMENT_METHODE", clinicPaymentGateWay);
        intent.putExtra("INSTANT_BOOKING_APPOINTMENT", instantBooking);
        intent.putExtra("APPOINTMENT_TYPES", appointmentTyes);
        intent.putExtra("PATIENT_APPOINTMENT_ID", appointmentId);
        startActivityForResult(intent, Constants.BACK_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes either back code on to this screen's caller and closes; any other result code
        // leaves the questionnaire open for editing.
        if (resultCode == Constants.BACK_RESULT_CODE) {
            setResult(Constants.BACK_RESULT_CODE, new Intent());
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        } else if (resultCode == Constants.BACK_CLEAR_RESULT_CODE) {
            setResult(Constants.BACK_CLEAR_RESULT_CODE, new Intent());
            finish();
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }
    }

    private void testosteroneLayouts() {
        // Same expand and collapse toggle as setHealthLayout, for the testosterone section.
        if (insideTestosteroneLayouts.getVisibility() == View.VISIBLE) {
            ViewAnimationUtils.collapse(insideTestosteroneLayouts);
            testosteroneImage.setImageResource(R.mipmap.ic_plus_icon);
        } else if (insideTestosteroneLayouts.getVisibility() == View.GONE) {
            ViewAnimationUtils.expand(insideTestosteroneLayouts);
            testosteroneImage.setImageResource(R.mipmap.ic_minus_icon);
        }
    }

    private void setOtherProblemTab() {
        // Same toggle for the other-problem section, which initOtherProblem starts collapsed.
        if (insideOtherProblemLayout.getVisibility() == View.VISIBLE) {
            ViewAnimationUtils.collapse(insideOtherProblemLayout);
            otherTabImageView.setImageResource(R.mipmap.ic_plus_icon);
        } else if (insideOtherProblemLayout.getVisibility() == View.GONE) {
            ViewAnimationUtils.expand(insideOtherProblemLayout);
            otherTabImageView.setImageResource(R.mipmap.ic_minus_icon);
        }
    }

    private void setFollowingProblemTab() {
        // Same toggle for the following-problem section.
        if (insideFollowingPrablemTab.getVisibility() == View.VISIBLE) {
            ViewAnimationUtils.collapse(insideFollowingPrablemTab);
            followingProblemImage.setImageResource(R.mipmap.ic_plus_icon);
        } else if (insideFollowingPrablemTab.getVisibility() == View.GONE) {
            ViewAnimationUtils.expand(insideFollowingPrablemTab);
            followingProblemImage.setImageResource(R.mipmap.ic_minus_icon);
        }
    }

    private void setLegSympstomsTab() {
        // Same toggle for the leg symptoms section.
        if (insideLegSympstomsTab.getVisibility() == View.VISIBLE) {
            ViewAnimationUtils.collapse(insideLegSympstomsTab);
            legSympstomsImage.setImageResource(R.mipmap.ic_plus_icon);
        } else if (insideLegSympstomsTab.getVisibility() == View.GONE) {
            ViewAnimationUtils.expand(insideLegSympstomsTab);
            legSympstomsImage.setImageResource(R.mipmap.ic_minus_icon);
        }
    }

    private void setGenericProblemTab() {
        // Same toggle for the generic problem section.
        if (insideGenericProblemTab.getVisibility() == View.VISIBLE) {
            ViewAnimationUtils.collapse(insideGenericProblemTab);
            genericProblemImage.setImageResource(R.mipmap.ic_plus_icon);
        } else if (insideGenericProblemTab.getVisibility() == View.GONE) {
            ViewAnimationUtils.expand(insideGenericProblemTab);
            genericProblemImage.setImageResource(R.mipmap.ic_minus_icon);
        }
    }

    private void setAllergyMedicineLayout() {
        final Dialog allerySurgeryDialog;
        // Opens a fresh allergy dialog per tap; the drug name is required and the reaction
        // optional. Saving appends a bean, redraws the list through allEnergyMedicineLayout and
        // closes the dialog.
        allerySurgeryDialog = new Dialog(PatientQuestionnaireScreen.this);
        allerySurgeryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        allerySurgeryDialog.setContentView(R.layout.allery_layout_dialog);
        allerySurgeryDialog.show();
        CustomEditText allergiesDrugNameEditTextDialog = (CustomEditText) allerySurgeryDialog.findViewById(R.id.allergiesDrugNameEditTextDialog);
        CustomEditText allergiesReactionEditTextDialog = (CustomEditText) allerySurgeryDialog.findViewById(R.id.allergiesReactionEditTextDialog);
        CustomTextView allergiesDrugNameTextViewDialog = (CustomTextView) allerySurgeryDialog.findViewById(R.id.ValuesSaveTextView);
        RelativeLayout allergiesCencelDialog = (RelativeLayout) allerySurgeryDialog.findViewById(R.id.allergyCancelDialogLayout);
        allergiesCencelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allerySurgeryDialog.dismiss();
            }
        });
        allergiesDrugNameTextViewDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allergiesDrugNameEditTextDialog.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_drug_name), PatientQuestionnaireScreen.this);
                } else {
                    allergyList.add(new AllergiesMedicineBean(allergiesDrugNameEditTextDialog.getText().toString(), allergiesReactionEditTextDialog.getText().toString()));
                    allEnergyMedicineLayout();
                    allerySurgeryDialog.dismiss();
                }
            }
        });
    }

    // For Allergies Medicine Dynamic List >>>>>>>
    public void allEnergyMedicineLayout() {
        // Redraws all allergy rows, hiding the empty hint, showing "- - -" for an empty reaction,
        // and numbering labels only when there are two or more entries.
        allergiesMedicineDynamicLayout.removeAllViews();
        for (int i = 0; i < allergyList.size(); i++) {
            allergyMedicineView = inflater.inflate(R.layout.allergy_medicine_layout, null);
            CustomTextView allegiesDrugNameTextView = (CustomTextView) allergyMedicineView.findViewById(R.id.allergiesDrugNameTextView);
            CustomTextView allergiesReactionEditTextView = (CustomTextView) allergyMedicineView.findViewById(R.id.allergiesReactionTextView);
            CustomTextView allergyTextView = (CustomTextView) allergyMedicineView.findViewById(R.id.allergryTexts);
            RelativeLayout allergiesDeleteLayout = (RelativeLayout) allergyMedicineView.findViewById(R.id.allergyCancelLayout);
            allegiesDrugNameTextView.setText(allergyList.get(i).getDrugName());
            addMoreAllergyMedicineTextView.setText(getResources().getString(R.string.add_more));
            allergyText.setVisibility(View.GONE);
            allergiesMedicineDynamicLayout.addView(allergyMedicineView);
            Log.e("CARECLIXTAG", "Allergies ");
            if (allergyList.get(i).getReactionHad().equals("")) {
                allergiesReactionEditTextView.setText("- - -");
            } else {
                allergiesReactionEditTextView.setText(allergyList.get(i).getReactionHad());
            }
            allergyPos = i + 1;

            if (allergyList.size() == 1) {
                Log.e("CARECLIXTAG", "Allergies 0 ");
                allergyTextView.setText(getResources().getString(R.string.allergies_medicine_text));
            } else if (allergyList.size() > 1) {
                Log.e("CARECLIXTAG", "Allergies 1 ");
                allergyTextView.setText(getResources().getString(R.string.allergies_medicine_text) + " " + allergyPos);
            }
            allergiesDeleteLayout.setTag(i);
            allergiesDeleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // The row's view is removed at once, then the whole list is redrawn from
                    // allergyList so the remaining tags match their new indexes; the empty hint
                    // returns when no allergy is left.
                    allergyList.remove(pos);
                    allergiesMedicineDynamicLayout.removeViewAt(pos);
                    if (allergyList.size() == 0) {
                        allergyText.setVisibility(View.VISIBLE);
                    } else {
                        allergyText.setVisibility(View.GONE);
                    }
                    allEnergyMedicineLayout();
                }
            });
        }
    }

    // For Prescribe Drug Tab......
    private void setPrescribeDrugLayout() {
        // Opens a drug dialog where only the name is required; saving appends name, strength and
        // frequency and redraws through PerscribeDrugList.
        final Dialog precribeDrug = new Dialog(PatientQuestionnaireScreen.this);
        precribeDrug.requestWindowFeature(Window.FEATURE_NO_TITLE);
        precribeDrug.setContentView(R.layout.prescribe_drug_layout_dialog);
        precribeDrug.show();
        CustomTextView drugName = (CustomTextView) precribeDrug.findViewById(R.id.drugValueSave);
        RelativeLayout cancelPrescibeDrug = (RelativeLayout) precribeDrug.findViewById(R.id.cancelDialogLayout);
        CustomEditText durgNameEditTextDialog = (CustomEditText) precribeDrug.findViewById(R.id.durgNameEditTextDialog);
        CustomEditText drugStrengthEditTextDialog = (CustomEditText) precribeDrug.findViewById(R.id.drugStrengthEditTextDialog);
        CustomEditText frequencyEditTextDialog = (CustomEditText) precribeDrug.findViewById(R.id.frequencyEditTextDialog);
        cancelPrescibeDrug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                precribeDrug.dismiss();
            }
        });
        drugName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (durgNameEditTextDialog.getText().toString().equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.enter_drug_name), PatientQuestionnaireScreen.this);
                } else {
                    drugList.add(new DrugPrescriptionBean(durgNameEditTextDialog.getText().toString(), drugStrengthEditTextDialog.getText().toString(), frequencyEditTextDialog.getText().toString()));
                    PerscribeDrugList();
                    precribeDrug.dismiss();
                }
            }
        });
    }

    // For Prescribe Drug Dynamic List >>>>>>>
    public void PerscribeDrugList() {
        // Redraws every drug row; an empty strength or frequency shows a placeholder hint, and
        // labels are numbered only with two or more drugs, so three drugs read as drug 1, 2 and 3.
        drugsLayoutDynamic.removeAllViews();
        for (int i = 0; i < drugList.size(); i++) {
            drugView = inflater.inflate(R.layout.drug_layout, null);
            RelativeLayout drugDeleteLayout = (RelativeLayout) drugView.findViewById(R.id.cancelDialogLayout);
            CustomTextView customTextView = (CustomTextView) drugView.findViewById(R.id.drugNameTextView);
            CustomTextView drugStrengthTextView = (CustomTextView) drugView.findViewById(R.id.drugStrengthTextView);
            CustomTextView frequencyTextView = (CustomTextView) drugView.findViewById(R.id.frequencyTextView);
            CustomTextView drugTextView = (CustomTextView) drugView.findViewById(R.id.drugTextView);
            customTextView.setText(drugList.get(i).getDrugName());
            if (drugList.get(i).getDrugStrength().equals("")) {
                drugStrengthTextView.setText("");
                drugStrengthTextView.setHint("- - -");
            } else {
                drugStrengthTextView.setText(drugList.get(i).getDrugStrength());
            }
            if (drugList.get(i).getDrugFrequency().equals("")) {
                frequencyTextView.setText("");
                frequencyTextView.setHint("- - -");
            } else {
                frequencyTextView.setText(drugList.get(i).getDrugFrequency());
            }
            addMoreDrugTextView.setText(getResources().getString(R.string.add_more));

            drugPos = i + 1;

            if (drugList.size() == 1) {
                drugTextView.setText(getResources().getString(R.string.drug_text));
            } else if (drugList.size() > 1) {
                drugTextView.setText(getResources().getString(R.string.drug_text) + " " + drugPos);
            }
            drugsLayoutDynamic.addView(drugView);
            drugDeleteLayout.setTag(i);
            drugDeleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // Deletes by tag index, then redraws so the tags again match list positions.
                    drugsLayoutDynamic.removeViewAt(pos);
                    drugList.remove(pos);
                    PerscribeDrugList();
                }
            });
        }
    }

    private void setSurgeryDialog() {
        Log.e("CARECLIXTAG", "Size of surgery List in ====>>>>  " + surgeryList.size());
        // Opens a new surgery dialog and keeps its views in fields, since YearDialog writes the
        // chosen year into yearTextViewDialog and setSurgeryList dismisses surgeryDialog. Saving
        // requires a year other than the years placeholder, then appends a bean with empty name,
        // the reason, hospital and year.
        surgeryDialog = new Dialog(PatientQuestionnaireScreen.this);
        surgeryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        surgeryDialog.setContentView(R.layout.row_item_surgery_dialog);
        surgeryDialog.show();
        surgeryValuesSave = (CustomTextView) surgeryDialog.findViewById(R.id.surgeryValuesSave);
        surgeryReasonEditTextDialog = (CustomEditText) surgeryDialog.findViewById(R.id.surgeryReasonEditTextDialog);
        surgeryDialogHeader = (CustomTextView) surgeryDialog.findViewById(R.id.surgeryDialogHeader);
        surgeryHospitalEditTextDialog = (CustomEditText) surgeryDialog.findViewById(R.id.surgeryHospitalEditTextDialog);
        yearTextViewDialog = (CustomTextView) surgeryDialog.findViewById(R.id.yearTextViewDialog);
        deleteDialogIcon = (RelativeLayout) surgeryDialog.findViewById(R.id.deleteDialogIcon);
        deleteDialogIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                surgeryDialog.dismiss();
            }
        });

        yearTextViewDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forYearDialog = "Surgery";
                YearDialog();
            }
        });
        surgeryValuesSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yearTextViewDialog.getText().toString().equals(getResources().getString(R.string.years))) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.please_select_year), PatientQuestionnaireScreen.this);
                } else {
                    surgeryList.add(new SurgeryBean("", surgeryReasonEditTextDialog.getText().toString(), surgeryHospitalEditTextDialog.getText().toString(), yearTextViewDialog.getText().toString()));
                    setSurgeryList();
                }
            }
        });

    }

    // For Surgery Datail Layout >>>>>>>
    private void setSurgeryList() {
        // Redraws every surgery row from surgeryList, using a placeholder for an empty reason or
        // hospital, numbering labels only with two or more surgeries, and dismissing the open
        // dialog.
        surgeryLayoutDynamic.removeAllViews();
        for (int i = 0; i < surgeryList.size(); i++) {
            surgeryView = inflater.inflate(R.layout.surgery_layouts, null);
            surgeryReasonEditText = (CustomTextView) surgeryView.findViewById(R.id.surgeryReasonEditText);
            surgeryHospitalEditText = (CustomTextView) surgeryView.findViewById(R.id.surgeryHospitalEditText);
            yearTextView = (CustomTextView) surgeryView.findViewById(R.id.yearTextView);
            RelativeLayout surgeryDeleteLayout = (RelativeLayout) surgeryView.findViewById(R.id.deleteSurgeryLayout);
            surgeryNameTextView = (CustomTextView) surgeryView.findViewById(R.id.surgeryNameTextView);
            yearTextView.setText(surgeryList.get(i).getYear());
            if (surgeryList.get(i).getReason().equals("")) {
                surgeryReasonEditText.setText("");
                surgeryReasonEditText.setText("- - -");
            } else {
                surgeryReasonEditText.setText(surgeryList.get(i).getReason());
            }
            if (surgeryList.get(i).getHospital().equals("")) {
                surgeryHospitalEditText.setText("");
                surgeryHospitalEditText.setHint("- - -");
            } else {
                surgeryHospitalEditText.setText(surgeryList.get(i).getHospital());
            }

            surgeryLayoutDynamic.addView(surgeryView);
            surgeryDeleteLayout.setTag(i);
            surgeryDeleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // Removes by tag index and redraws; the redraw replaces the label changes made
                    // before it, and with no surgery left the add button keeps the plain add text
                    // set here.
                    surgeryList.remove(pos);
                    if (surgeryList.size() == 0) {
                        addMoreSurgerytextView.setText(getResources().getString(R.string.add_text));
                        surgeryTextView.setVisibility(View.GONE);
                    } else {
                        surgeryTextView.setVisibility(View.GONE);
                    }
                    if (surgeryList.size() == 1) {
                        surgeryNameTextView.setText(getResources().getString(R.string.surgery_text));
                    } else if (surgeryList.size() > 1) {
                        addMoreSurgerytextView.setText(getResources().getString(R.string.add_more));
                        surgeryNameTextView.setText(getResources().getString(R.string.surgery_text) + surgeryList.size() + "1");
                    }
                    setSurgeryList();
                }
            });
            surgeryTextView.setVisibility(View.GONE);
            // Once any row exists the add button reads add more.
            addMoreSurgerytextView.setText(getResources().getString(R.string.add_more));
            if (surgeryList.size() == 1) {
                surgeryNameTextView.setText(getResources().getString(R.string.surgery_text));
            } else if (surgeryList.size() > 1) {
                surPos = i + 1;
                surgeryNameTextView.setText(getResources().getString(R.string.surgery_text) + " " + surPos);
            }
            // Dismissal sits inside the loop, so it runs only when at least one row is drawn.
            surgeryDialog.dismiss();
        }
    }

    private void setHealthHabbitTab() {
        // Same expand and collapse toggle for the health habits section, which
        // initHealthHabbitLayout starts collapsed.
        if (insideHealthHabbitLayout.getVisibility() == View.VISIBLE) {
            ViewAnimationUtils.collapse(insideHealthHabbitLayout);
            healthHabbitImageView.setImageResource(R.mipmap.ic_plus_icon);
        } else if (insideHealthHabbitLayout.getVisibility() == View.GONE) {
            ViewAnimationUtils.expand(insideHealthHabbitLayout);
            healthHabbitImageView.setImageResource(R.mipmap.ic_minus_icon);
        }
    }

    private void setSiblingLayout() {
        // Opens a sibling dialog where a gender must be chosen before saving; forSibling records
        // Male or Female from the segment and is compared with the male and female resource
        // strings to set the stored flag.
        final Dialog siblingDialog = new Dialog(PatientQuestionnaireScreen.this);
        siblingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        siblingDialog.setContentView(R.layout.sibling_layout_dialog);
        siblingDialog.show();
        CustomTextView valuesSave = (CustomTextView) siblingDialog.findViewById(R.id.siblingValuesSaveDialog);
        CustomEditText siblingSignificantProblemEditTextDialog = (CustomEditText) siblingDialog.findViewById(R.id.siblingSignificantProblemEditTextDialog);
        RelativeLayout cancelLayoutDialog = (RelativeLayout) siblingDialog.findViewById(R.id.cancelDialogLayoutDialog);
        SegmentedGroup segmentedGroup = (SegmentedGroup) siblingDialog.findViewById(R.id.siblingGroupDialog);
        segmentedGroup.setTintColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.white));
        RadioButton radioButtonMale = (RadioButton) siblingDialog.findViewById(R.id.siblingMaleDialog);
        RadioButton radioButtonFemale = (RadioButton) siblingDialog.findViewById(R.id.siblingFemaleDialog);
        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.siblingFemaleDialog:
                        forSibling = "Female";
                        break;
                    case R.id.siblingMaleDialog:
                        forSibling = "Male";
                        break;
                }
            }
        });
        cancelLayoutDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siblingDialog.dismiss();
            }
        });
        valuesSave.setOnClickListener(new View.OnClickListener() {
            // For Sibling  List >>>>>>>.....
            public void siblingList() {
                // Helper inside the save listener that redraws all sibling rows with their problem
                // text and gender label; each delete button calls it again after removing by tag
                // index.
                siblingDynamic.removeAllViews();
                for (int i = 0; i < siblingList.size(); i++) {
                    siblingView = inflater.inflate(R.layout.row_item_sibling_layout, null);
                    CustomTextView gendernameTextView = (CustomTextView) siblingView.findViewById(R.id.genderName);
                    siblingsText = (CustomTextView) siblingView.findViewById(R.id.siblingsText);
                    RelativeLayout deleteSiblingLayout = (RelativeLayout) siblingView.findViewById(R.id.cancelSiblingLayout);
                    CustomTextView siblingProblemTextView = (CustomTextView) siblingView.findViewById(R.id.siblingSignificantProblemTextView);
                    siblingProblemTextView.setText(siblingList.get(i).getSignificantProblem());
                    if (siblingList.get(i).isGenderSelect() == true) {
                        gendernameTextView.setText(getResources().getString(R.string.male));
                    } else {
                        gendernameTextView.setText(getResources().getString(R.string.female));
                    }
                    Log.e("CARECLIXTAG", "Value of Gender Selected " + siblingList.get(i).isGenderSelect());
                    siblingDynamic.addView(siblingView);
                    deleteSiblingLayout.setTag(i);
                    deleteSiblingLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = (int) v.getTag();
                            siblingList.remove(pos);
                            if (siblingList.size() == 0) {
                                siblingTextName.setVisibility(View.VISIBLE);
                            } else {
                                siblingTextName.setVisibility(View.GONE);
                            }
                            if (siblingList.size() == 1) {
                                siblingsText.setText(getResources().getString(R.string.sibling_text));
                            } else if (siblingList.size() > 1) {
                                siblingsText.setText(getResources().getString(R.string.sibling_text) + " " + siblingList.size() + "1");
                            }
                            siblingList();
                        }
                    });
                    // Labels are numbered only when two siblings are listed, as sibling 1 and
                    // sibling 2.
                    if (siblingList.size() == 1) {
                        siblingsText.setText(getResources().getString(R.string.sibling_text));
                    } else if (siblingList.size() > 1) {
                        siblingPos = i + 1;
                        siblingsText.setText(getResources().getString(R.string.sibling_text) + " " + siblingPos);
                    }
                    siblingTextName.setVisibility(View.GONE);
                    addSiblingTextView.setText(getResources().getString(R.string.add_more));
                }
            }

            @Override
            public void onClick(View v) {
                // Saving without a gender shows an alert and keeps the dialog open.
                if (forSibling.equals("")) {
                    DialogConstants.checkDialog(getResources().getString(R.string.alert), getResources().getString(R.string.select_gender), PatientQuestionnaireScreen.this);
                } else {
                    if (forSibling.equals(getResources().getString(R.string.male))) {
                        siblingGenderSelect = true;
                    } else if (forSibling.equals(getResources().getString(R.string.female))) {
                        siblingGenderSelect = false;
                    }
                    siblingList.add(new SiblingBean(siblingSignificantProblemEditTextDialog.getText().toString(), siblingGenderSelect));
                    Log.e("CARECLIXTAG", "Siblink ArrayList are =====>>>>>>   " + siblingList.toString() + "  Size are " + siblingList.size());
                    siblingList();
                    siblingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        strDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        strSelectDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year + "";
        if (forCalenderDialog.equals("ImmunizationCalender")) {
            // The immunization row keeps month/day/year for display and year-month-day for the
            // server, and the tapped date view shows the year-month-day form.
            immunizationList.get(datePosition).setDate(strSelectDate);
            immunizationList.get(datePosition).setSetServerDate(strDate);
            dateText.setText(strDate);
            immunizationAdapter.notifyDataSetChanged();
        } else if (forCalenderDialog.equals("PhysicalExam")) {
            // Stores the server form for question three and shows the month/day/year form.
            strLastPhysicalExam = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            dateTextView.setText(strSelectDate);
        } else if (forCalenderDialog.equals("FOLLOWING_PROBLEM")) {
            // Only the year-month-day form is stored on the following-problem row.
            followingListProblem.get(followingProblemPosition).setDateString(strDate);
            followingProblemAdapter.notifyDataSetChanged();
        }

    }
}
