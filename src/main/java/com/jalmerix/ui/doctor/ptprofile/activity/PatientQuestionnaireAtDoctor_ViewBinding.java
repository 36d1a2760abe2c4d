/*
 * Binds the questionnaire activity's view fields to views in its layout and later releases them.
 * Construction looks up each view by its resource id under a root view, checks it against the
 * field's declared type and writes it straight into the activity's fields, so those fields cannot
 * be private. unbind then sets the same fields back to null and drops the reference to the
 * activity. The two steps must run in that order, and unbind only once. The target field is the
 * only state shared between them, and null in it marks the bindings as cleared.
 */
package com.jalmerix.ui.doctor.ptprofile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Implements Unbinder, so the holder of this object can release the bindings through that
 * interface without knowing the activity type. One instance serves one activity for one
 * bind-and-unbind cycle, because unbind refuses a second call.
 */
public class PatientQuestionnaireAtDoctor_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It stays set from construction until unbind, and null
   * afterwards is how unbind detects a repeated call.
   */
  private PatientQuestionnaireAtDoctor target;

  /**
   * Convenience form for an activity that uses the window's decor view as the search root, so
   * every id below is looked up in the whole window hierarchy. The content view must already be
   * set when this runs, otherwise the required lookups find nothing and throw. The UiThread
   * annotation marks it for the main thread, where view access belongs.
   */
  @UiThread
  public PatientQuestionnaireAtDoctor_ViewBinding(PatientQuestionnaireAtDoctor target) {
    // Delegates to the two-argument constructor, so all the lookup logic lives in one place.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, and any view whose subtree holds all the ids below will do. If the
   * subtree lacks even one of them, construction stops at that lookup, and the activity fields
   * assigned before it stay assigned.
   */
  @UiThread
  public PatientQuestionnaireAtDoctor_ViewBinding(PatientQuestionnaireAtDoctor target,
      View source) {
    // Saved before any lookup so unbind has the activity to clear. If a lookup below throws, this
    // object is never returned, so its unbind cannot be reached.
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the requested
    // class. If no such view exists or it is not an instance of that class, the call throws
    // IllegalStateException. The quoted text names the field in that message, so the failing
    // binding can be located.
    target.toolBarPatientQuestionnaire = Utils.findRequiredViewAsType(source, R.id.toolBarPatientQuestionnaire, "field 'toolBarPatientQuestionnaire'", Toolbar.class);
    target.siblingTwoText = Utils.findRequiredViewAsType(source, R.id.siblingTwoText, "field 'siblingTwoText'", CustomTextView.class);
    target.siblingTextOne = Utils.findRequiredViewAsType(source, R.id.siblingTextOne, "field 'siblingTextOne'", CustomTextView.class);
    target.siblingOnemaleText = Utils.findRequiredViewAsType(source, R.id.siblingOnemaleText, "field 'siblingOnemaleText'", CustomTextView.class);
    target.siblingoneHeathText = Utils.findRequiredViewAsType(source, R.id.siblingoneHeathText, "field 'siblingoneHeathText'", CustomTextView.class);
    target.siblingLayoutTwo = Utils.findRequiredViewAsType(source, R.id.siblingLayoutTwo, "field 'siblingLayoutTwo'", RelativeLayout.class);
    target.siblinginsideTwoLayout = Utils.findRequiredViewAsType(source, R.id.siblinginsideTwoLayout, "field 'siblinginsideTwoLayout'", RelativeLayout.class);
    target.siblingTwoGenderText = Utils.findRequiredViewAsType(source, R.id.siblingTwoGenderText, "field 'siblingTwoGenderText'", CustomTextView.class);
    target.siblingTwohealthProblemText = Utils.findRequiredViewAsType(source, R.id.siblingTwohealthProblemText, "field 'siblingTwohealthProblemText'", CustomTextView.class);
    target.medicalProblemRelativeLayout = Utils.findRequiredViewAsType(source, R.id.medicalProblemRelativeLayout, "field 'medicalProblemRelativeLayout'", RelativeLayout.class);
    target.profileRaltiveLayout = Utils.findRequiredViewAsType(source, R.id.profileRaltiveLayout, "field 'profileRaltiveLayout'", RelativeLayout.class);
    target.cafffeineDynamiclayout = Utils.findRequiredViewAsType(source, R.id.cafffeineDynamiclayout, "field 'cafffeineDynamiclayout'", RelativeLayout.class);
    target.healthHabitsPersonalSafety = Utils.findRequiredViewAsType(source, R.id.healthHabitsPersonalSafety, "field 'healthHabitsPersonalSafety'", RelativeLayout.class);
    // Section containers are bound as LinearLayout. A layout that declares one of these ids with
    // an unrelated view class fails the type check here even though the id exists.
    target.thirdLayout = Utils.findRequiredViewAsType(source, R.id.thirdLayout, "field 'thirdLayout'", LinearLayout.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.firstLayout, "field 'firstLayout'", LinearLayout.class);
    target.allergiestoMedicationsLayoutDynamic = Utils.findRequiredViewAsType(source, R.id.allergiestoMedicationsLayoutDynamic, "field 'allergiestoMedicationsLayoutDynamic'", LinearLayout.class);
    target.otherhospitalizationsLayoutDynamic = Utils.findRequiredViewAsType(source, R.id.otherhospitalizationsLayoutDynamic, "field 'otherhospitalizationsLayoutDynamic'", LinearLayout.class);
    target.ImmunizationsDatesRelativeLayout = Utils.findRequiredViewAsType(source, R.id.ImmunizationsDatesRelativeLayout, "field 'ImmunizationsDatesRelativeLayout'", RelativeLayout.class);
    target.listYourPrescribedDrugsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.listYourPrescribedDrugsRelativeLayout, "field 'listYourPrescribedDrugsRelativeLayout'", RelativeLayout.class);
    target.childhoodIllnessRelativeLayout = Utils.findRequiredViewAsType(source, R.id.childhoodIllnessRelativeLayout, "field 'childhoodIllnessRelativeLayout'", RelativeLayout.class);
    target.caffeineRelativeLayout = Utils.findRequiredViewAsType(source, R.id.caffeineRelativeLayout, "field 'caffeineRelativeLayout'", RelativeLayout.class);
    target.personalHealthHistoryLayout = Utils.findRequiredViewAsType(source, R.id.personalHealthHistoryLayout, "field 'personalHealthHistoryLayout'", RelativeLayout.class);
    target.otherproblemsLayout = Utils.findRequiredViewAsType(source, R.id.otherproblemsLayout, "field 'otherproblemsLayout'", RelativeLayout.class);
    // These fields only need an ImageView or a subclass of it, because the type check is an
    // instance cast rather than an exact class match.
    target.imageSecondLayout = Utils.findRequiredViewAsType(source, R.id.imageSecondLayout, "field 'imageSecondLayout'", ImageView.class);
    target.imageFirstLayout = Utils.findRequiredViewAsType(source, R.id.imageFirstLayout, "field 'imageFirstLayout'", ImageView.class);
    target.imagthirdLayout = Utils.findRequiredViewAsType(source, R.id.imagthirdLayout, "field 'imagthirdLayout'", ImageView.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", RelativeLayout.class);
    // Bound with findRequiredView rather than the typed variant, so the field receives a plain
    // View and any view class is accepted under this id. Only a missing view is an error here.
    target.profileView = Utils.findRequiredView(source, R.id.profileView, "field 'profileView'");
    target.imageHealthImagePlus = Utils.findRequiredViewAsType(source, R.id.imageHealthImagePlus, "field 'imageHealthImagePlus'", ImageView.class);
    target.secondLayout = Utils.findRequiredViewAsType(source, R.id.secondLayout, "field 'secondLayout'", LinearLayout.class);
    target.fourLoyout = Utils.findRequiredViewAsType(source, R.id.fourLoyout, "field 'fourLoyout'", LinearLayout.class);
    target.listyourPrescribedDrugsLayoutDynamic = Utils.findRequiredViewAsType(source, R.id.listyourPrescribedDrugsLayoutDynamic, "field 'listyourPrescribedDrugsLayoutDynamic'", LinearLayout.class);
    target.surgeryLayoutDynamic = Utils.findRequiredViewAsType(source, R.id.surgeryLayoutDynamic, "field 'surgeryLayoutDynamic'", LinearLayout.class);
    target.ChildhoodViewDynamiclayout = Utils.findRequiredViewAsType(source, R.id.ChildhoodViewDynamiclayout, "field 'ChildhoodViewDynamiclayout'", RelativeLayout.class);
    // FlowLayout comes from the org.apmem library, so the layout must use that class, or a
    // subclass, for these two ids, or the cast check throws.
    target.ChildhoodViewDynamicFlowlayout = Utils.findRequiredViewAsType(source, R.id.ChildhoodViewDynamicFlowlayout, "field 'ChildhoodViewDynamicFlowlayout'", FlowLayout.class);
    target.caffeineDynamicFlowlayout = Utils.findRequiredViewAsType(source, R.id.caffeineDynamicFlowlayout, "field 'caffeineDynamicFlowlayout'", FlowLayout.class);
    target.ImmunizationsDatesDynamicLinearlayout = Utils.findRequiredViewAsType(source, R.id.ImmunizationsDatesDynamicLinearlayout, "field 'ImmunizationsDatesDynamicLinearlayout'", LinearLayout.class);
    target.listYourPrescribedDrugsDynamicLinearlayout = Utils.findRequiredViewAsType(source, R.id.listYourPrescribedDrugsDynamicLinearlayout, "field 'listYourPrescribedDrugsDynamicLinearlayout'", LinearLayout.class);
    target.listMedicalTextView = Utils.findRequiredViewAsType(source, R.id.listMedicalTextView, "field 'listMedicalTextView'", CustomTextView.class);
    // The fields named as switch buttons are typed CustomTextView, so the layout must declare
    // those ids as CustomTextView or a subclass. Changing the view class in the layout means
    // changing the field type in the activity and the class passed here together.
    target.exerciseSwitchButton = Utils.findRequiredViewAsType(source, R.id.exerciseSwitchButton, "field 'exerciseSwitchButton'", CustomTextView.class);
    target.alcohalSwitchButton = Utils.findRequiredViewAsType(source, R.id.alcohalSwitchButton, "field 'alcohalSwitchButton'", CustomTextView.class);
    target.durgSwitchTextView = Utils.findRequiredViewAsType(source, R.id.durgSwitchTextView, "field 'durgSwitchTextView'", CustomTextView.class);
    target.noOfYearsTextView = Utils.findRequiredViewAsType(source, R.id.noOfYearsTextView, "field 'noOfYearsTextView'", CustomTextView.class);
    target.yearquitTextView = Utils.findRequiredViewAsType(source, R.id.yearquitTextView, "field 'yearquitTextView'", CustomTextView.class);
    // Father and mother values are bound as separate age and health text views, and their
    // RelativeLayout rows are bound further down. Each piece reaches the activity as its own
    // field.
    target.fatherAgeTextView = Utils.findRequiredViewAsType(source, R.id.fatherAgeTextView, "field 'fatherAgeTextView'", CustomTextView.class);
    target.fatherHealthTextView = Utils.findRequiredViewAsType(source, R.id.fatherHealthTextView, "field 'fatherHealthTextView'", CustomTextView.class);
    target.motherAgeTextView = Utils.findRequiredViewAsType(source, R.id.motherAgeTextView, "field 'motherAgeTextView'", CustomTextView.class);
    target.motherHealthTextView = Utils.findRequiredViewAsType(source, R.id.motherHealthTextView, "field 'motherHealthTextView'", CustomTextView.class);
    target.exerciseRelativeLayout = Utils.findRequiredViewAsType(source, R.id.exerciseRelativeLayout, "field 'exerciseRelativeLayout'", RelativeLayout.class);
    target.alcoholRelativeLayout = Utils.findRequiredViewAsType(source, R.id.alcoholRelativeLayout, "field 'alcoholRelativeLayout'", RelativeLayout.class);
    // The scrolling container is bound like every other view: its id must exist under source and
    // it must be a ScrollView or a subclass.
    target.scrollViewLayout = Utils.findRequiredViewAsType(source, R.id.scrollViewLayout, "field 'scrollViewLayout'", ScrollView.class);
    target.noQuestionnaireTextView = Utils.findRequiredViewAsType(source, R.id.noQuestionnaireTextView, "field 'noQuestionnaireTextView'", CustomTextView.class);
    target.fatherRelativeLauout = Utils.findRequiredViewAsType(source, R.id.fatherRelativeLauout, "field 'fatherRelativeLauout'", RelativeLayout.class);
    target.motherRelativeLayout = Utils.findRequiredViewAsType(source, R.id.motherRelativeLayout, "field 'motherRelativeLayout'", RelativeLayout.class);
    target.questionTenLayout = Utils.findRequiredViewAsType(source, R.id.questionTenLayout, "field 'questionTenLayout'", LinearLayout.class);
    target.questionNineLayout = Utils.findRequiredViewAsType(source, R.id.questionNineLayout, "field 'questionNineLayout'", LinearLayout.class);
    target.bloodTransfermissionLayout = Utils.findRequiredViewAsType(source, R.id.bloodTransfermissionLayout, "field 'bloodTransfermissionLayout'", RelativeLayout.class);
    target.bloodTransferText = Utils.findRequiredViewAsType(source, R.id.bloodTransferText, "field 'bloodTransferText'", CustomTextView.class);
    target.ImmunizationsDateslayout = Utils.findRequiredViewAsType(source, R.id.ImmunizationsDateslayout, "field 'ImmunizationsDateslayout'", RelativeLayout.class);
    target.drinkAlcoholLayout = Utils.findRequiredViewAsType(source, R.id.drinkAlcoholLayout, "field 'drinkAlcoholLayout'", RelativeLayout.class);
    target.siblingLayout = Utils.findRequiredViewAsType(source, R.id.siblingLayout, "field 'siblingLayout'", RelativeLayout.class);
    target.siblingOneLayout = Utils.findRequiredViewAsType(source, R.id.siblingOneLayout, "field 'siblingOneLayout'", RelativeLayout.class);
    target.noOfYearsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.noOfYearsRelativeLayout, "field 'noOfYearsRelativeLayout'", RelativeLayout.class);
    target.yearsQuitRelativeLayout = Utils.findRequiredViewAsType(source, R.id.yearsQuitRelativeLayout, "field 'yearsQuitRelativeLayout'", RelativeLayout.class);
    target.drugsLayout = Utils.findRequiredViewAsType(source, R.id.drugsLayout, "field 'drugsLayout'", RelativeLayout.class);
    // The marital status, referring and last physical exam rows are bound as RelativeLayout here,
    // and their value text views are bound a few lines later. Each pair must therefore be present
    // together in the layout.
    target.maritalStatusRelativeLayout = Utils.findRequiredViewAsType(source, R.id.maritalStatusRelativeLayout, "field 'maritalStatusRelativeLayout'", RelativeLayout.class);
    target.referringRelativeLayout = Utils.findRequiredViewAsType(source, R.id.referringRelativeLayout, "field 'referringRelativeLayout'", RelativeLayout.class);
    target.lastPhysicalExamRelativeLayout = Utils.findRequiredViewAsType(source, R.id.lastPhysicalExamRelativeLayout, "field 'lastPhysicalExamRelativeLayout'", RelativeLayout.class);
    target.fatherAgeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.fatherAgeRelativeLayout, "field 'fatherAgeRelativeLayout'", RelativeLayout.class);
    target.fatherHealthRelativeLayout = Utils.findRequiredViewAsType(source, R.id.fatherHealthRelativeLayout, "field 'fatherHealthRelativeLayout'", RelativeLayout.class);
    target.motherAgeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.motherAgeRelativeLayout, "field 'motherAgeRelativeLayout'", RelativeLayout.class);
    target.motherHealthRelativeLayout = Utils.findRequiredViewAsType(source, R.id.motherHealthRelativeLayout, "field 'motherHealthRelativeLayout'", RelativeLayout.class);
    target.maritalValueTextView = Utils.findRequiredViewAsType(source, R.id.maritalValueTextView, "field 'maritalValueTextView'", CustomTextView.class);
    target.referringDoctorTextView = Utils.findRequiredViewAsType(source, R.id.referringDoctorTextView, "field 'referringDoctorTextView'", CustomTextView.class);
    target.lastPhysicalExamTextView = Utils.findRequiredViewAsType(source, R.id.lastPhysicalExamTextView, "field 'lastPhysicalExamTextView'", CustomTextView.class);
    // From here the bindings come in repeated groups per section: a RelativeLayout tab, an
    // ImageView, an outer LinearLayout and inner LinearLayouts. Adding a section means adding its
    // fields to the activity, its lookups here and its clears in unbind, keeping the three lists
    // matched.
    target.testosteroneLayouts = Utils.findRequiredViewAsType(source, R.id.testosteroneLayouts, "field 'testosteroneLayouts'", LinearLayout.class);
    target.testosteroneTab = Utils.findRequiredViewAsType(source, R.id.testosteroneTab, "field 'testosteroneTab'", RelativeLayout.class);
    target.testosteroneImage = Utils.findRequiredViewAsType(source, R.id.testosteroneImage, "field 'testosteroneImage'", ImageView.class);
    target.insideTestosteroneLayouts = Utils.findRequiredViewAsType(source, R.id.insideTestosteroneLayouts, "field 'insideTestosteroneLayouts'", LinearLayout.class);
    target.testosteroneLinearLayout = Utils.findRequiredViewAsType(source, R.id.testosteroneLinearLayout, "field 'testosteroneLinearLayout'", LinearLayout.class);
    target.legSympstomsLayout = Utils.findRequiredViewAsType(source, R.id.legSympstomsLayout, "field 'legSympstomsLayout'", LinearLayout.class);
    target.legSympstomsTab = Utils.findRequiredViewAsType(source, R.id.legSympstomsTab, "field 'legSympstomsTab'", RelativeLayout.class);
    target.legSympstomsImage = Utils.findRequiredViewAsType(source, R.id.legSympstomsImage, "field 'legSympstomsImage'", ImageView.class);
    target.insideLegSympstomsTab = Utils.findRequiredViewAsType(source, R.id.insideLegSympstomsTab, "field 'insideLegSympstomsTab'", LinearLayout.class);
    target.legSympstomsLinearLayout = Utils.findRequiredViewAsType(source, R.id.legSympstomsLinearLayout, "field 'legSympstomsLinearLayout'", LinearLayout.class);
    // In this group the tab and image are bound before the outer layout, unlike the neighbouring
    // groups. Lookup order has no effect on the result, because each call searches source on its
    // own.
    target.followingProblemTab = Utils.findRequiredViewAsType(source, R.id.followingProblemTab, "field 'followingProblemTab'", RelativeLayout.class);
    target.followingProblemImage = Utils.findRequiredViewAsType(source, R.id.followingProblemImage, "field 'followingProblemImage'", ImageView.class);
    target.followingProblemLayout = Utils.findRequiredViewAsType(source, R.id.followingProblemLayout, "field 'followingProblemLayout'", LinearLayout.class);
    target.insideFollowingProblemTab = Utils.findRequiredViewAsType(source, R.id.insideFollowingProblemTab, "field 'insideFollowingProblemTab'", LinearLayout.class);
    target.followingProblemLinearLayout = Utils.findRequiredViewAsType(source, R.id.followingProblemLinearLayout, "field 'followingProblemLinearLayout'", LinearLayout.class);
    target.genericProblemLayout = Utils.findRequiredViewAsType(source, R.id.genericProblemLayout, "field 'genericProblemLayout'", LinearLayout.class);
    target.genericProblemTab = Utils.findRequiredViewAsType(source, R.id.genericProblemTab, "field 'genericProblemTab'", RelativeLayout.class);
    target.genericProblemImage = Utils.findRequiredViewAsType(source, R.id.genericProblemImage, "field 'genericProblemImage'", ImageView.class);
    target.insideGenericProblemTab = Utils.findRequiredViewAsType(source, R.id.insideGenericProblemTab, "field 'insideGenericProblemTab'", LinearLayout.class);
    target.genericLinearLayout = Utils.findRequiredViewAsType(source, R.id.genericLinearLayout, "field 'genericLinearLayout'", LinearLayout.class);
  }

  /**
   * Releases the bindings. CallSuper requires any subclass that overrides this to call it,
   * otherwise the activity's fields would stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local, so the field can be cleared before the views are while the
    // local still reaches the activity.
    PatientQuestionnaireAtDoctor target = this.target;
    // A second call finds null here and throws. For example, calling unbind twice gives one
    // clearing pass and then IllegalStateException with "Bindings already cleared.".
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so from this point this binding object no longer refers to
    // the activity and any further call is rejected at the check above.
    this.target = null;

    // Each view field set by the constructor is set back to null in the same order, so the
    // activity stops referring to views of its layout. Code in the activity that uses these fields
    // after unbind gets a NullPointerException.
    target.toolBarPatientQuestionnaire = null;
    target.siblingTwoText = null;
    target.siblingTextOne = null;
    target.siblingOnemaleText = null;
    target.siblingoneHeathText = null;
    target.siblingLayoutTwo = null;
    target.siblinginsideTwoLayout = null;
    target.siblingTwoGenderText = null;
    target.siblingTwohealthProblemText = null;
    target.medicalProblemRelativeLayout = null;
    target.profileRaltiveLayout = null;
    target.cafffeineDynamiclayout = null;
    target.healthHabitsPersonalSafety = null;
    target.thirdLayout = null;
    target.firstLayout = null;
    target.allergiestoMedicationsLayoutDynamic = null;
    target.otherhospitalizationsLayoutDynamic = null;
    target.ImmunizationsDatesRelativeLayout = null;
    target.listYourPrescribedDrugsRelativeLayout = null;
    target.childhoodIllnessRelativeLayout = null;
    target.caffeineRelativeLayout = null;
    target.personalHealthHistoryLayout = null;
    target.otherproblemsLayout = null;
    target.imageSecondLayout = null;
    target.imageFirstLayout = null;
    target.imagthirdLayout = null;
    target.profileLayout = null;
    target.profileView = null;
    target.imageHealthImagePlus = null;
    target.secondLayout = null;
    target.fourLoyout = null;
    target.listyourPrescribedDrugsLayoutDynamic = null;
    target.surgeryLayoutDynamic = null;
    target.ChildhoodViewDynamiclayout = null;
    target.ChildhoodViewDynamicFlowlayout = null;
    target.caffeineDynamicFlowlayout = null;
    target.ImmunizationsDatesDynamicLinearlayout = null;
    target.listYourPrescribedDrugsDynamicLinearlayout = null;
    target.listMedicalTextView = null;
    target.exerciseSwitchButton = null;
    target.alcohalSwitchButton = null;
    target.durgSwitchTextView = null;
    target.noOfYearsTextView = null;
    target.yearquitTextView = null;
    target.fatherAgeTextView = null;
    target.fatherHealthTextView = null;
    target.motherAgeTextView = null;
    target.motherHealthTextView = null;
    target.exerciseRelativeLayout = null;
    target.alcoholRelativeLayout = null;
    target.scrollViewLayout = null;
    target.noQuestionnaireTextView = null;
    target.fatherRelativeLauout = null;
    target.motherRelativeLayout = null;
    target.questionTenLayout = null;
    target.questionNineLayout = null;
    target.bloodTransfermissionLayout = null;
    target.bloodTransferText = null;
    target.ImmunizationsDateslayout = null;
    target.drinkAlcoholLayout = null;
    target.siblingLayout = null;
    target.siblingOneLayout = null;
    target.noOfYearsRelativeLayout = null;
    target.yearsQuitRelativeLayout = null;
    target.drugsLayout = null;
    target.maritalStatusRelativeLayout = null;
    target.referringRelativeLayout = null;
    target.lastPhysicalExamRelativeLayout = null;
    target.fatherAgeRelativeLayout = null;
    target.fatherHealthRelativeLayout = null;
    target.motherAgeRelativeLayout = null;
    target.motherHealthRelativeLayout = null;
    target.maritalValueTextView = null;
    target.referringDoctorTextView = null;
    target.lastPhysicalExamTextView = null;
    // The grouped section fields are cleared in the order they were bound. A field bound in the
    // constructor but left out here would keep its view referenced after unbind.
    target.testosteroneLayouts = null;
    target.testosteroneTab = null;
    target.testosteroneImage = null;
    target.insideTestosteroneLayouts = null;
    target.testosteroneLinearLayout = null;
    target.legSympstomsLayout = null;
    target.legSympstomsTab = null;
    target.legSympstomsImage = null;
    target.insideLegSympstomsTab = null;
    target.legSympstomsLinearLayout = null;
    target.followingProblemTab = null;
    target.followingProblemImage = null;
    target.followingProblemLayout = null;
    target.insideFollowingProblemTab = null;
    target.followingProblemLinearLayout = null;
    target.genericProblemLayout = null;
    target.genericProblemTab = null;
    target.genericProblemImage = null;
    target.insideGenericProblemTab = null;
    // Last clear: after this the activity holds none of the views bound above, and this binding
    // object holds no activity.
    target.genericLinearLayout = null;
  }
}
