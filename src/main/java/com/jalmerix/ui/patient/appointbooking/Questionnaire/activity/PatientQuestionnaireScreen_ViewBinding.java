/*
 * Connects the fields of a PatientQuestionnaireScreen to the views in its inflated layout, and
 * later detaches them, under ButterKnife's Unbinder contract. A constructor searches the view tree
 * under a root view for each resource id. It checks that the view found is of the class the field
 * expects and stores it on the screen, so the screen's code may use those fields only after the
 * constructor returns. Between binding and unbind the screen is held in the single target field,
 * the only state this class keeps. unbind() may be called only once; it drops that reference and
 * sets each field assigned in the constructor back to null.
 */
package com.jalmerix.ui.patient.appointbooking.Questionnaire.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomEditText;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Any view field added to the screen needs a matching lookup in the two-argument constructor and a
 * matching null assignment in unbind(). The id must also exist in the layout the screen inflates,
 * otherwise binding fails at runtime.
 */
public class PatientQuestionnaireScreen_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen from construction until unbind(); a null value marks a binding that has
   * already been cleared, and unbind() checks for it.
   */
  private PatientQuestionnaireScreen target;

  /**
   * Convenience entry for an Activity: the window's decor view is the search root, so the screen's
   * layout must already be set on the window when this runs.
   */
  @UiThread
  public PatientQuestionnaireScreen_ViewBinding(PatientQuestionnaireScreen target) {
    // Delegates to the two-argument constructor, so both paths run the same lookups.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each lookup searches only the subtree under source, so
   * every id below must be a descendant of it. The annotation marks these calls for the main
   * thread, where view access belongs.
   */
  @UiThread
  public PatientQuestionnaireScreen_ViewBinding(PatientQuestionnaireScreen target, View source) {
    // Stored before any lookup so the binding knows which screen to clear later.
    this.target = target;

    // Each line below follows one pattern: find the view with the given id under source, confirm
    // it is an instance of the class passed last, and assign it to the named field. If the id is
    // absent or the view has another class, ButterKnife throws an exception whose message includes
    // the quoted field description, so that string only aids diagnosis.
    target.toolBarQuestionnaire = Utils.findRequiredViewAsType(source, R.id.toolBarQuestionnaire, "field 'toolBarQuestionnaire'", Toolbar.class);
    target.nextlayout = Utils.findRequiredViewAsType(source, R.id.nextlayout, "field 'nextlayout'", RelativeLayout.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", RelativeLayout.class);
    target.imageFirstLayout = Utils.findRequiredViewAsType(source, R.id.imageFirstLayout, "field 'imageFirstLayout'", ImageView.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.firstLayout, "field 'firstLayout'", LinearLayout.class);
    // CustomTextView and CustomEditText come from the app's own view package. The class check
    // passes only if the layout declares that custom class, or a subclass, for the id, not a plain
    // framework widget.
    target.surgeryTextView = Utils.findRequiredViewAsType(source, R.id.surgeryTextView, "field 'surgeryTextView'", CustomTextView.class);
    target.addMoreSurgerytextView = Utils.findRequiredViewAsType(source, R.id.addMoreSurgerytextView, "field 'addMoreSurgerytextView'", CustomTextView.class);
    target.immunizationLayout = Utils.findRequiredViewAsType(source, R.id.immunizationLayout, "field 'immunizationLayout'", LinearLayout.class);
    target.childHoodIllnessLayout = Utils.findRequiredViewAsType(source, R.id.childHoodIllnessLayout, "field 'childHoodIllnessLayout'", LinearLayout.class);
    target.bloodTransferLayout = Utils.findRequiredViewAsType(source, R.id.bloodTransferLayout, "field 'bloodTransferLayout'", LinearLayout.class);
    target.prescribeLayout = Utils.findRequiredViewAsType(source, R.id.prescribeLayout, "field 'prescribeLayout'", LinearLayout.class);
    target.drugReactionLayout = Utils.findRequiredViewAsType(source, R.id.drugReactionLayout, "field 'drugReactionLayout'", LinearLayout.class);
    target.questionsLayout = Utils.findRequiredViewAsType(source, R.id.questionsLayout, "field 'questionsLayout'", LinearLayout.class);
    target.noQuestionnaireTextView = Utils.findRequiredViewAsType(source, R.id.noQuestionnaireTextView, "field 'noQuestionnaireTextView'", CustomTextView.class);
    target.alergicMedicalLayout = Utils.findRequiredViewAsType(source, R.id.alergicMedicalLayout, "field 'alergicMedicalLayout'", LinearLayout.class);
    target.surgeryLayout = Utils.findRequiredViewAsType(source, R.id.surgeryLayout, "field 'surgeryLayout'", LinearLayout.class);
    target.belowHHAndPTextView = Utils.findRequiredViewAsType(source, R.id.belowHHAndPTextView, "field 'belowHHAndPTextView'", CustomTextView.class);
    // SwitchButton comes from a third-party switch widget library. The layout element for this id
    // must be that widget for the type check to succeed.
    target.exerciseSwitchButton = Utils.findRequiredViewAsType(source, R.id.exerciseSwitchButton, "field 'exerciseSwitchButton'", SwitchButton.class);
    // The nested scroll container is bound like any other view. Scrolling behaviour comes from the
    // layout and the screen's code, not from this class.
    target.scrollViewLayout = Utils.findRequiredViewAsType(source, R.id.scrollViewLayout, "field 'scrollViewLayout'", NestedScrollView.class);
    target.immunizationHeadingText = Utils.findRequiredViewAsType(source, R.id.immunizationHeadingText, "field 'immunizationHeadingText'", CustomTextView.class);
    // RecyclerView fields are only located here; adapters and layout managers are not set in this
    // class, so the screen must attach them after binding before lists show items.
    target.immunizationRecyclerView = Utils.findRequiredViewAsType(source, R.id.immunizationRecyclerView, "field 'immunizationRecyclerView'", RecyclerView.class);
    target.insideOtherProblemLayout = Utils.findRequiredViewAsType(source, R.id.insideOtherProblemLayout, "field 'insideOtherProblemLayout'", LinearLayout.class);
    target.otherProblemListView = Utils.findRequiredViewAsType(source, R.id.otherProblemListView, "field 'otherProblemListView'", RecyclerView.class);
    target.otherProblemTab = Utils.findRequiredViewAsType(source, R.id.otherProblemTab, "field 'otherProblemTab'", RelativeLayout.class);
    target.otherTabImageView = Utils.findRequiredViewAsType(source, R.id.otherTabImageView, "field 'otherTabImageView'", ImageView.class);
    target.otherProblemLayout = Utils.findRequiredViewAsType(source, R.id.otherProblemLayout, "field 'otherProblemLayout'", LinearLayout.class);
    target.alcoholLayout = Utils.findRequiredViewAsType(source, R.id.alcoholLayout, "field 'alcoholLayout'", LinearLayout.class);
    // Both the number-of-years and quit fields are CustomEditText, so the screen reads their text
    // through that class rather than a framework EditText.
    target.alcoholNoyearEditText = Utils.findRequiredViewAsType(source, R.id.alcoholNoyearEditText, "field 'alcoholNoyearEditText'", CustomEditText.class);
    target.alcoholQuiteEditTextView = Utils.findRequiredViewAsType(source, R.id.alcoholQuiteEditTextView, "field 'alcoholQuiteEditTextView'", CustomEditText.class);
    target.alcoholSwitchButton = Utils.findRequiredViewAsType(source, R.id.alcoholSwitchButton, "field 'alcoholSwitchButton'", SwitchButton.class);
    target.siblingDynamic = Utils.findRequiredViewAsType(source, R.id.siblingDynamic, "field 'siblingDynamic'", LinearLayout.class);
    target.addSiblingLayout = Utils.findRequiredViewAsType(source, R.id.addSiblingLayout, "field 'addSiblingLayout'", RelativeLayout.class);
    target.addSiblingTextView = Utils.findRequiredViewAsType(source, R.id.addSiblingTextView, "field 'addSiblingTextView'", CustomTextView.class);
    target.siblingTextName = Utils.findRequiredViewAsType(source, R.id.siblingTextName, "field 'siblingTextName'", CustomTextView.class);
    target.siblingLayout = Utils.findRequiredViewAsType(source, R.id.siblingLayout, "field 'siblingLayout'", LinearLayout.class);
    target.motherSignificantLayout = Utils.findRequiredViewAsType(source, R.id.motherSignificantLayout, "field 'motherSignificantLayout'", LinearLayout.class);
    target.motherHealthEditText = Utils.findRequiredViewAsType(source, R.id.motherHealthEditText, "field 'motherHealthEditText'", CustomEditText.class);
    target.motherAgeTextView = Utils.findRequiredViewAsType(source, R.id.motherAgeTextView, "field 'motherAgeTextView'", CustomEditText.class);
    target.addDrugLayout = Utils.findRequiredViewAsType(source, R.id.addDrugLayout, "field 'addDrugLayout'", RelativeLayout.class);
    target.addMoreDrugTextView = Utils.findRequiredViewAsType(source, R.id.addMoreDrugTextView, "field 'addMoreDrugTextView'", CustomTextView.class);
    target.drugsLayoutDynamic = Utils.findRequiredViewAsType(source, R.id.drugsLayoutDynamic, "field 'drugsLayoutDynamic'", LinearLayout.class);
    target.healthHabitsTab = Utils.findRequiredViewAsType(source, R.id.healthHabitsTab, "field 'healthHabitsTab'", RelativeLayout.class);
    target.insideHealthHabbitLayout = Utils.findRequiredViewAsType(source, R.id.insideHealthHabbitLayout, "field 'insideHealthHabbitLayout'", LinearLayout.class);
    target.healthHabbitImageView = Utils.findRequiredViewAsType(source, R.id.healthHabbitImageView, "field 'healthHabbitImageView'", ImageView.class);
    target.personalHHLayout = Utils.findRequiredViewAsType(source, R.id.personalHHLayout, "field 'personalHHLayout'", LinearLayout.class);
    target.MedicalProblemDiagnosed = Utils.findRequiredViewAsType(source, R.id.MedicalProblemDiagnosed, "field 'MedicalProblemDiagnosed'", LinearLayout.class);
    target.otherHabbitsandPersonalSafteyLayout = Utils.findRequiredViewAsType(source, R.id.otherHabbitsandPersonalSafteyLayout, "field 'otherHabbitsandPersonalSafteyLayout'", LinearLayout.class);
    target.medicalProblemEditTextView = Utils.findRequiredViewAsType(source, R.id.medicalProblemEditTextView, "field 'medicalProblemEditTextView'", CustomEditText.class);
    target.exersiceLayout = Utils.findRequiredViewAsType(source, R.id.exersiceLayout, "field 'exersiceLayout'", RelativeLayout.class);
    target.caffeineLayout = Utils.findRequiredViewAsType(source, R.id.caffeineLayout, "field 'caffeineLayout'", LinearLayout.class);
    // FlowLayout is the org.apmem wrapping layout. It is bound as a container whose children the
    // screen can add at runtime.
    target.caffeineFlowLayout = Utils.findRequiredViewAsType(source, R.id.caffeineFlowLayout, "field 'caffeineFlowLayout'", FlowLayout.class);
    target.surgeryLayoutDynamic = Utils.findRequiredViewAsType(source, R.id.surgeryLayoutDynamic, "field 'surgeryLayoutDynamic'", LinearLayout.class);
    target.addSurgeryLayout = Utils.findRequiredViewAsType(source, R.id.addSurgeryLayout, "field 'addSurgeryLayout'", RelativeLayout.class);
    target.addMoreAllergyMedicineTextView = Utils.findRequiredViewAsType(source, R.id.addMoreAllergyMedicineTextView, "field 'addMoreAllergyMedicineTextView'", CustomTextView.class);
    target.allergiesMedicineDynamicLayout = Utils.findRequiredViewAsType(source, R.id.allergiesMedicineDynamicLayout, "field 'allergiesMedicineDynamicLayout'", LinearLayout.class);
    target.allergyText = Utils.findRequiredViewAsType(source, R.id.allergyText, "field 'allergyText'", CustomTextView.class);
    target.addAlleriesMedicineLayout = Utils.findRequiredViewAsType(source, R.id.addAlleriesMedicineLayout, "field 'addAlleriesMedicineLayout'", RelativeLayout.class);
    target.otherHospitalizationLayout = Utils.findRequiredViewAsType(source, R.id.otherHospitalizationLayout, "field 'otherHospitalizationLayout'", LinearLayout.class);
    target.otherHospitalizeTextView = Utils.findRequiredViewAsType(source, R.id.otherHospitalizeTextView, "field 'otherHospitalizeTextView'", CustomTextView.class);
    target.otherHospitalDynamicLayout = Utils.findRequiredViewAsType(source, R.id.otherHospitalDynamicLayout, "field 'otherHospitalDynamicLayout'", LinearLayout.class);
    target.addHospitalizationLayout = Utils.findRequiredViewAsType(source, R.id.addHospitalizationLayout, "field 'addHospitalizationLayout'", RelativeLayout.class);
    target.addMoreHospitalizationtextView = Utils.findRequiredViewAsType(source, R.id.addMoreHospitalizationtextView, "field 'addMoreHospitalizationtextView'", CustomTextView.class);
    target.bloodTransferSwitchButton = Utils.findRequiredViewAsType(source, R.id.bloodTransferSwitchButton, "field 'bloodTransferSwitchButton'", SwitchButton.class);
    // SegmentedGroup is the segmented-control container from the hoang8f library. It is bound
    // separately from the two RadioButton fields that follow, which are looked up by their own
    // ids.
    target.meritalStatusSegment = Utils.findRequiredViewAsType(source, R.id.meritalStatusSegment, "field 'meritalStatusSegment'", SegmentedGroup.class);
    // The radio buttons are fetched by id directly from source rather than from the segmented
    // group, so they are found wherever they sit under the root.
    target.button_male = Utils.findRequiredViewAsType(source, R.id.button_male, "field 'button_male'", RadioButton.class);
    target.button_female = Utils.findRequiredViewAsType(source, R.id.button_female, "field 'button_female'", RadioButton.class);
    target.doctornameEditText = Utils.findRequiredViewAsType(source, R.id.doctornameEditText, "field 'doctornameEditText'", CustomEditText.class);
    target.maritalStatusLayout = Utils.findRequiredViewAsType(source, R.id.maritalStatusLayout, "field 'maritalStatusLayout'", RelativeLayout.class);
    target.referringDoctorLayout = Utils.findRequiredViewAsType(source, R.id.referringDoctorLayout, "field 'referringDoctorLayout'", RelativeLayout.class);
    target.selectLastPhysicalExamDateLayout = Utils.findRequiredViewAsType(source, R.id.selectLastPhysicalExamDateLayout, "field 'selectLastPhysicalExamDateLayout'", LinearLayout.class);
    target.physicalExamLayout = Utils.findRequiredViewAsType(source, R.id.physicalExamLayout, "field 'physicalExamLayout'", RelativeLayout.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", CustomTextView.class);
    // Uses the untyped lookup: the field receives a plain View with no class check. Only the id
    // must exist, so any widget type in the layout satisfies it.
    target.profileView = Utils.findRequiredView(source, R.id.profileView, "field 'profileView'");
    target.oneLayout = Utils.findRequiredViewAsType(source, R.id.oneLayout, "field 'oneLayout'", LinearLayout.class);
    // Like profileView, this and the next three lookups return a bare View. The screen can
    // therefore use only View methods, such as visibility changes, on them without casting.
    target.forMeritalStatusViewGone = Utils.findRequiredView(source, R.id.forMeritalStatusViewGone, "field 'forMeritalStatusViewGone'");
    target.referringCaseView = Utils.findRequiredView(source, R.id.referringCaseView, "field 'referringCaseView'");
    target.viewTwo = Utils.findRequiredView(source, R.id.viewTwo, "field 'viewTwo'");
    target.viewOne = Utils.findRequiredView(source, R.id.viewOne, "field 'viewOne'");
    // A second FlowLayout, distinct from caffeineFlowLayout above. Each is found by its own id, so
    // the two cannot be swapped without changing the layout ids.
    target.ChildhoodViewDynamicFlowlayout = Utils.findRequiredViewAsType(source, R.id.ChildhoodViewDynamicFlowlayout, "field 'ChildhoodViewDynamicFlowlayout'", FlowLayout.class);
    target.personalHealthHistoryLayout = Utils.findRequiredViewAsType(source, R.id.personalHealthHistoryLayout, "field 'personalHealthHistoryLayout'", RelativeLayout.class);
    target.imageHealthImagePlus = Utils.findRequiredViewAsType(source, R.id.imageHealthImagePlus, "field 'imageHealthImagePlus'", ImageView.class);
    target.insideHealthLayout = Utils.findRequiredViewAsType(source, R.id.insideHealthLayout, "field 'insideHealthLayout'", LinearLayout.class);
    target.drugSwitchButton = Utils.findRequiredViewAsType(source, R.id.drugSwitchButton, "field 'drugSwitchButton'", SwitchButton.class);
    target.fatherSignificantLayout = Utils.findRequiredViewAsType(source, R.id.fatherSignificantLayout, "field 'fatherSignificantLayout'", LinearLayout.class);
    target.fatherHealthEditText = Utils.findRequiredViewAsType(source, R.id.fatherHealthEditText, "field 'fatherHealthEditText'", CustomEditText.class);
    target.fatherAgeTextView = Utils.findRequiredViewAsType(source, R.id.fatherAgeTextView, "field 'fatherAgeTextView'", CustomEditText.class);
    target.testosteroneLayouts = Utils.findRequiredViewAsType(source, R.id.testosteroneLayouts, "field 'testosteroneLayouts'", LinearLayout.class);
    target.testosteroneTab = Utils.findRequiredViewAsType(source, R.id.testosteroneTab, "field 'testosteroneTab'", RelativeLayout.class);
    // This and the following lookups bind several groups, each with a tab, a container, an inner
    // container, an image and a RecyclerView. Each view is found on its own, so a missing id in
    // one group stops the whole constructor with an exception.
    target.testosteroneRecyclerView = Utils.findRequiredViewAsType(source, R.id.testosteroneRecyclerView, "field 'testosteroneRecyclerView'", RecyclerView.class);
    target.legSympstomsRecyclerView = Utils.findRequiredViewAsType(source, R.id.legSympstomsRecyclerView, "field 'legSympstomsRecyclerView'", RecyclerView.class);
    target.legSympstomsLayout = Utils.findRequiredViewAsType(source, R.id.legSympstomsLayout, "field 'legSympstomsLayout'", LinearLayout.class);
    target.legSympstomsTab = Utils.findRequiredViewAsType(source, R.id.legSympstomsTab, "field 'legSympstomsTab'", RelativeLayout.class);
    target.legSympstomsImage = Utils.findRequiredViewAsType(source, R.id.legSympstomsImage, "field 'legSympstomsImage'", ImageView.class);
    target.genericProblemLayout = Utils.findRequiredViewAsType(source, R.id.genericProblemLayout, "field 'genericProblemLayout'", LinearLayout.class);
    target.genericProblemTab = Utils.findRequiredViewAsType(source, R.id.genericProblemTab, "field 'genericProblemTab'", RelativeLayout.class);
    target.genericProblemImage = Utils.findRequiredViewAsType(source, R.id.genericProblemImage, "field 'genericProblemImage'", ImageView.class);
    target.genericProblemRecyclerView = Utils.findRequiredViewAsType(source, R.id.genericProblemRecyclerView, "field 'genericProblemRecyclerView'", RecyclerView.class);
    target.insideTestosteroneLayouts = Utils.findRequiredViewAsType(source, R.id.insideTestosteroneLayouts, "field 'insideTestosteroneLayouts'", LinearLayout.class);
    target.testosteroneImage = Utils.findRequiredViewAsType(source, R.id.testosteroneImage, "field 'testosteroneImage'", ImageView.class);
    target.insideLegSympstomsTab = Utils.findRequiredViewAsType(source, R.id.insideLegSympstomsTab, "field 'insideLegSympstomsTab'", LinearLayout.class);
    target.insideGenericProblemTab = Utils.findRequiredViewAsType(source, R.id.insideGenericProblemTab, "field 'insideGenericProblemTab'", LinearLayout.class);
    target.followingProblemLayout = Utils.findRequiredViewAsType(source, R.id.followingProblemLayout, "field 'followingProblemLayout'", LinearLayout.class);
    target.insideFollowingPrablemTab = Utils.findRequiredViewAsType(source, R.id.insideFollowingPrablemTab, "field 'insideFollowingPrablemTab'", LinearLayout.class);
    target.followingProblemTab = Utils.findRequiredViewAsType(source, R.id.followingProblemTab, "field 'followingProblemTab'", RelativeLayout.class);
    target.followingProblemRecyclerView = Utils.findRequiredViewAsType(source, R.id.followingProblemRecyclerView, "field 'followingProblemRecyclerView'", RecyclerView.class);
    // The final lookup; once the constructor returns without throwing, every field listed above
    // refers to a view of the expected type.
    target.followingProblemImage = Utils.findRequiredViewAsType(source, R.id.followingProblemImage, "field 'followingProblemImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first while the screen is still reachable for
    // clearing its view fields.
    PatientQuestionnaireScreen target = this.target;
    // A second call finds target already null and throws, making double unbinding an error rather
    // than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means this binding no longer holds the screen,
    // whatever happens to its fields afterwards.
    this.target = null;

    // Each assignment below releases the screen's reference to a bound view. Afterwards any screen
    // code that reads these fields gets null and will fail with a NullPointerException when it
    // calls a method on them.
    target.toolBarQuestionnaire = null;
    target.nextlayout = null;
    target.profileLayout = null;
    target.imageFirstLayout = null;
    target.firstLayout = null;
    target.surgeryTextView = null;
    target.addMoreSurgerytextView = null;
    target.immunizationLayout = null;
    target.childHoodIllnessLayout = null;
    target.bloodTransferLayout = null;
    target.prescribeLayout = null;
    target.drugReactionLayout = null;
    target.questionsLayout = null;
    target.noQuestionnaireTextView = null;
    target.alergicMedicalLayout = null;
    target.surgeryLayout = null;
    target.belowHHAndPTextView = null;
    target.exerciseSwitchButton = null;
    target.scrollViewLayout = null;
    target.immunizationHeadingText = null;
    target.immunizationRecyclerView = null;
    target.insideOtherProblemLayout = null;
    target.otherProblemListView = null;
    target.otherProblemTab = null;
    target.otherTabImageView = null;
    target.otherProblemLayout = null;
    target.alcoholLayout = null;
    target.alcoholNoyearEditText = null;
    target.alcoholQuiteEditTextView = null;
    target.alcoholSwitchButton = null;
    target.siblingDynamic = null;
    target.addSiblingLayout = null;
    target.addSiblingTextView = null;
    target.siblingTextName = null;
    target.siblingLayout = null;
    target.motherSignificantLayout = null;
    target.motherHealthEditText = null;
    target.motherAgeTextView = null;
    target.addDrugLayout = null;
    target.addMoreDrugTextView = null;
    target.drugsLayoutDynamic = null;
    target.healthHabitsTab = null;
    target.insideHealthHabbitLayout = null;
    target.healthHabbitImageView = null;
    target.personalHHLayout = null;
    target.MedicalProblemDiagnosed = null;
    target.otherHabbitsandPersonalSafteyLayout = null;
    target.medicalProblemEditTextView = null;
    target.exersiceLayout = null;
    target.caffeineLayout = null;
    target.caffeineFlowLayout = null;
    target.surgeryLayoutDynamic = null;
    target.addSurgeryLayout = null;
    target.addMoreAllergyMedicineTextView = null;
    target.allergiesMedicineDynamicLayout = null;
    target.allergyText = null;
    target.addAlleriesMedicineLayout = null;
    target.otherHospitalizationLayout = null;
    target.otherHospitalizeTextView = null;
    target.otherHospitalDynamicLayout = null;
    target.addHospitalizationLayout = null;
    target.addMoreHospitalizationtextView = null;
    target.bloodTransferSwitchButton = null;
    target.meritalStatusSegment = null;
    target.button_male = null;
    target.button_female = null;
    target.doctornameEditText = null;
    target.maritalStatusLayout = null;
    target.referringDoctorLayout = null;
    target.selectLastPhysicalExamDateLayout = null;
    target.physicalExamLayout = null;
    target.dateTextView = null;
    // The untyped View fields are cleared in the same way as the typed ones; their order mirrors
    // the constructor.
    target.profileView = null;
    target.oneLayout = null;
    target.forMeritalStatusViewGone = null;
    target.referringCaseView = null;
    target.viewTwo = null;
    target.viewOne = null;
    target.ChildhoodViewDynamicFlowlayout = null;
    target.personalHealthHistoryLayout = null;
    target.imageHealthImagePlus = null;
    target.insideHealthLayout = null;
    target.drugSwitchButton = null;
    target.fatherSignificantLayout = null;
    target.fatherHealthEditText = null;
    target.fatherAgeTextView = null;
    target.testosteroneLayouts = null;
    target.testosteroneTab = null;
    target.testosteroneRecyclerView = null;
    target.legSympstomsRecyclerView = null;
    target.legSympstomsLayout = null;
    target.legSympstomsTab = null;
    target.legSympstomsImage = null;
    target.genericProblemLayout = null;
    target.genericProblemTab = null;
    target.genericProblemImage = null;
    target.genericProblemRecyclerView = null;
    target.insideTestosteroneLayouts = null;
    target.testosteroneImage = null;
    target.insideLegSympstomsTab = null;
    target.insideGenericProblemTab = null;
    target.followingProblemLayout = null;
    target.insideFollowingPrablemTab = null;
    target.followingProblemTab = null;
    target.followingProblemRecyclerView = null;
    // Last field cleared; the list here has the same entries, in the same order, as the lookups in
    // the two-argument constructor.
    target.followingProblemImage = null;
  }
}
