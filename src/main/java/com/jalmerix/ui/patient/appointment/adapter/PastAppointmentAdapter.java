/*
 * Fills each row of a past-appointments list with doctor details, rating, date and a status
 * button. The button's label, enabled state and background depend on appointment type, status and
 * the device clock. onBindViewHolder parses the row's start and end strings and the current time,
 * then splits each into a date-only and a time-only value. It compares the day first and the time
 * of day second. All parsed values live in adapter fields that every bind overwrites, so they only
 * ever describe the last bound row. Taps on the status area, three-dot layout, photo and detail
 * text pass through the holder to the listener given to setOnCardItemClickListener.
 */
package com.jalmerix.ui.patient.appointment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmerix.R;
import com.jalmerix.customizeviews.coverflow.CustomTextView;
import com.jalmerix.helper.Helper;
import com.jalmerix.helper.VerticalRatingBar;
import com.jalmerix.ui.patient.appointment.fragment.PastAppointment;
import com.jalmerix.ui.patient.appointment.module.DrAppointmentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Binding state is kept in fields, not locals, so all rows share it and each onBindViewHolder call
 * must set it before reading it.
 */
public class PastAppointmentAdapter extends RecyclerView.Adapter<PastAppointmentAdapter.SimpleViewHolder> {
    String desiredTimeZone, strCurrentTimeDate;
    /**
     * Results of the current bind's parsing. A parse that fails leaves the value from the previous
     * bind in place (null before the first bind).
     */
    Date serverDate, currentTimeDate, serverTimeDate, appointmentEndTime, appointmentDates, appointmentEndTimeGet,
            beforAppointmentTime;
    /**
     * timeFormat, timeStampFormat and compareTimeFormate are built once in the constructor; the
     * remaining formats are rebuilt in every bind.
     */
    SimpleDateFormat dateFormater, myformate, compareFormate, checkAppointmentdate, timeFormat,
            timeStampFormat, compareTimeFormate, tocompareFormat;
    Calendar calendar;
    /**
     * Raw end-time string of the row being bound, in the same pattern as the start string.
     */
    String strAppointmentEndTime, strAppointmentEndTimeGet = "";
    Date myDate, compareDate;
    Date todayTimeDate = null, serverT = null;
    String serverDateCompare = "";
    Context context;
    ArrayList<String> specialityNameList = null;
    String desireDate = "";
    SimpleDateFormat appointmentTimeFormate;
    String systemCurrentTime = "";

    /**
     * Optional click callback; it stays null until setOnCardItemClickListener is called, and
     * clicks are ignored while it is null.
     */
    CustomClickListner mItemClick;
    /**
     * Kept by reference, so later changes to the caller's list show up in getItemCount and binding
     * once the adapter is notified.
     */
    private ArrayList<DrAppointmentBean> pastApoointmentList = null;

    public PastAppointmentAdapter(Context context, ArrayList<DrAppointmentBean> mALDataSpeciality) {
        this.context = context;
        pastApoointmentList = mALDataSpeciality;
        specialityNameList = new ArrayList<String>();
        // Time-only pattern with seconds after a space. Parsing such a string gives a Date on the
        // epoch day, so comparisons between these values ignore the calendar day.
        timeFormat = new SimpleDateFormat("HH:mm ss");
        // A 12-hour clock with an AM/PM marker and no seconds, so the current time loses its
        // seconds. For example, 14:05:37 becomes "02:05 PM" and parses back as 14:05:00.
        timeStampFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        compareTimeFormate = new SimpleDateFormat("HH:mm ss");

    }


    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_past_appointment, parent, false);


        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {


        // Picks the mode icon from the type string. Types other than these three set no icon here.
        if (pastApoointmentList.get(position).getAppointmentType().equals("clinic")) {
            holder.appointmentTypeImage.setImageResource(R.mipmap.ic_clinic_icon);
        } else if (pastApoointmentList.get(position).getAppointmentType().equals("phone")) {
            holder.appointmentTypeImage.setImageResource(R.mipmap.modecall);
        } else if (pastApoointmentList.get(position).getAppointmentType().equals("video")) {
            holder.appointmentTypeImage.setImageResource(R.mipmap.modevideo);
        }


        // A non-empty first name shows the name block and writes the title, a dot, then first and
        // last name, each run through Helper.capitalize.
        if (!pastApoointmentList.get(position).getFirstName().equals("")) {


            holder.doctorDegreeTextView.setVisibility(View.VISIBLE);
            holder.nameLayout.setVisibility(View.VISIBLE);
            holder.doctorDegreeTextView.setVisibility(View.VISIBLE);
            holder.doctorSpecialityTextView.setVisibility(View.VISIBLE);
            holder.doctorNameTextView.setText(pastApoointmentList.get(position).getTitle() + ". " + Helper.capitalize(pastApoointmentList.get(position).getFirstName()) + " " + Helper.capitalize(pastApoointmentList.get(position).getLastName()));

        } else if (pastApoointmentList.get(position).getFirstName().equals("") || pastApoointmentList.get(position).getFirstName().equals("null")) {

            holder.doctorDegreeTextView.setVisibility(View.GONE);
            holder.nameLayout.setVisibility(View.GONE);
            holder.doctorDegreeTextView.setVisibility(View.GONE);
            holder.doctorSpecialityTextView.setVisibility(View.GONE);


        }

        // The degree text is set whichever branch ran above, even when its view is hidden.
        holder.doctorDegreeTextView.setText(pastApoointmentList.get(position).getDegree());

        // Glide shows the default-user placeholder until the URL loads. dontAnimate turns off its
        // default transition for this image view.
        Glide.with(context).load(pastApoointmentList.get(position).getProfilePictureUrl()).dontAnimate().
                placeholder(R.mipmap.ic_defaultuser).into(holder.doctorImageProfile);


        // Raw start and end strings, parsed further down with dateFormater ("yyyy-MM-dd
        // HH:mm:ss").
        desiredTimeZone = pastApoointmentList.get(position).getStartTime();
        strAppointmentEndTimeGet = pastApoointmentList.get(position).getEndTime();
        holder.doctorAddressTexView.setText(pastApoointmentList.get(position).getState());
        holder.doctorSpecialityTextView.setText(pastApoointmentList.get(position).getSpecialityList());
        // An empty state string hides only the home icon; the address text has already been set
        // either way.
        if (pastApoointmentList.get(position).getState().equals("")) {
            holder.homeIcon.setVisibility(View.GONE);
        } else {
            holder.homeIcon.setVisibility(View.VISIBLE);
            holder.doctorAddressTexView.setText(pastApoointmentList.get(position).getState());
        }
        // The rating arrives as text and is parsed to double, then to float: "4.5" becomes 4.5f.
        // Non-numeric text throws NumberFormatException here, outside both try blocks.
        holder.verticalRatingBar.setRating(Float.parseFloat(String.valueOf(Double.parseDouble(pastApoointmentList.get(position).getAverageRating()))));
        holder.averageRatingTextView.setText(pastApoointmentList.get(position).getAverageRating());

//check for rating and reviews
        if (PastAppointment.dataJsonRatingReview) {
            // The static dataJsonRatingReview flag of the PastAppointment fragment decides whether
            // the rating area and three-dot menu show at all.
            holder.ratingLayout.setVisibility(View.VISIBLE);
            holder.threeDotLayout.setVisibility(View.VISIBLE);
            // The review count is compared as the string "0". Zero reviews hides the bar and
            // review layout but keeps the rating area.
            if (pastApoointmentList.get(position).getNoReview().equals("0")) {
                holder.ratingReviewlayout.setVisibility(View.GONE);
                holder.verticalRatingBar.setVisibility(View.GONE);
            } else {
                holder.ratingReviewlayout.setVisibility(View.VISIBLE);
                holder.verticalRatingBar.setVisibility(View.VISIBLE);
            }

        } else if (!PastAppointment.dataJsonRatingReview) {
            // INVISIBLE keeps the rating area's space in the row, unlike GONE. The three-dot
            // layout keeps whatever visibility it already had.
            holder.ratingLayout.setVisibility(View.INVISIBLE);
        }


        // dateFormater reads server strings, compareFormate keeps only the day, myformate builds
        // the shown text (month name, day, year, then 12-hour time), and the two HH:mm:ss formats
        // strip the day from the reminder time.
        dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        compareFormate = new SimpleDateFormat("dd/MM/yyyy");
        myformate = new SimpleDateFormat("MMMM dd,yyyy | hh:mm:aa");
        appointmentTimeFormate = new SimpleDateFormat("HH:mm:ss");
        tocompareFormat = new SimpleDateFormat("HH:mm:ss");


        // Current device time rendered with timeStampFormat. The same string later supplies both
        // the time of day and the date part.
        calendar = Calendar.getInstance();
        strCurrentTimeDate = timeStampFormat.format(calendar.getTime());


        // All four parses share one try block. A ParseException is only logged, and the
        // assignments after the failing one do not run for this bind.
        try {
            serverDate = dateFormater.parse(desiredTimeZone);
            currentTimeDate = timeStampFormat.parse(strCurrentTimeDate);
            serverTimeDate = dateFormater.parse(desiredTimeZone);
            appointmentEndTimeGet = dateFormater.parse(strAppointmentEndTimeGet);
        } catch (ParseException e) {
            Log.e("CARECLIXTAG", "Exception in first Case =====>>>>>  " + e.toString());


        }
        desireDate = myformate.format(serverDate);
        holder.AppointmentTimeTextView.setText(desireDate);
        // The start time is reduced to a date-only string and a time-only string, so day and time
        // of day can be compared separately. For example, a start of 14:30:00 gives "14:30 00",
        // which parses to 14:30 on the epoch day.
        serverDateCompare = compareFormate.format(serverTimeDate);
        systemCurrentTime = timeFormat.format(currentTimeDate);
        String checkSeverTime = timeFormat.format(serverTimeDate);
        strAppointmentEndTime = timeFormat.format(appointmentEndTimeGet);


        // This try block catches every Exception. Any failure in the status logic is logged, and
        // the rest of this bind's view updates are skipped.
        try {
            // compareDate is the appointment's day at midnight, matching myDate's form so
            // compareTo tests the day alone.
            compareDate = compareFormate.parse(serverDateCompare);
            // parse reads only the leading dd/MM/yyyy of the timestamp and ignores the time that
            // follows it.
            myDate = compareFormate.parse(strCurrentTimeDate);
            // todayTimeDate is now, truncated to minutes, on the epoch day. It is comparable with
            // serverT and appointmentEndTime, which are built the same way from the row's times.
            todayTimeDate = compareTimeFormate.parse(systemCurrentTime);

            serverT = compareTimeFormate.parse(checkSeverTime);
            appointmentEndTime = compareTimeFormate.parse(strAppointmentEndTime);

            Log.e("CARECLIXTAG", "Appointment End Time in Date appointmentEndTime=====>>>>>>>  " + appointmentEndTime);


            // start time minus 15 minutes
            Calendar beforeAppointmentTime = Calendar.getInstance();

            // The lenient Calendar normalises a negative minute into the previous hour. For
            // example, 14:05 set to minute -10 becomes 13:50.
            beforeAppointmentTime.setTime(serverT);
            beforeAppointmentTime.set(Calendar.MINUTE, beforeAppointmentTime.get(Calendar.MINUTE) - 15);
            Date minAgo = beforeAppointmentTime.getTime();
            // The round trip through an HH:mm:ss string drops the date again. A start at 00:05
            // therefore yields 23:50 on the epoch day.
            String strMinAgo = appointmentTimeFormate.format(minAgo);
            beforAppointmentTime = tocompareFormat.parse(strMinAgo);


            // A normal booking hides the cart name and detail link and shows the speciality icon
            // and the appointment time.
            if (pastApoointmentList.get(position).getBookingType().equals("normal")) {
                holder.moreDetailText.setVisibility(View.GONE);
                holder.cartNameTextView.setVisibility(View.GONE);
                holder.specialityIcon.setVisibility(View.VISIBLE);
                holder.AppointmentTimeTextView.setVisibility(View.VISIBLE);

            } else if (pastApoointmentList.get(position).getBookingType().equals("cart")) {
                // A cart booking shows the cart name in place of the speciality icon and the
                // appointment time.
                holder.cartNameTextView.setVisibility(View.VISIBLE);
                holder.cartNameTextView.setText(pastApoointmentList.get(position).getCartName());
                String addNote = pastApoointmentList.get(position).getAddNote();
                String resonforVisit = pastApoointmentList.get(position).getReasonOfVisit();
                holder.specialityIcon.setVisibility(View.GONE);
                holder.AppointmentTimeTextView.setVisibility(View.GONE);


                // The literal text "null" counts as empty for both the note and the reason for
                // visit.
                if (addNote.equals("null")) {
                    addNote = "";
                }

                if (resonforVisit.equals("null")) {
                    resonforVisit = "";
                }

                // Together these four branches show the detail text when the note or the reason is
                // non-empty, and hide it only when both are empty.
                if (addNote.equals("") && resonforVisit.equals("")) {
                    holder.moreDetailText.setVisibility(View.GONE);
                } else if (!addNote.equals("") && resonforVisit.equals("")) {
                    holder.moreDetailText.setVisibility(View.VISIBLE);
                } else if (!addNote.equals("") && !resonforVisit.equals("")) {
                    holder.moreDetailText.setVisibility(View.VISIBLE);
                } else if (addNote.equals("") && !resonforVisit.equals("")) {
                    holder.moreDetailText.setVisibility(View.VISIBLE);
                }


            }


            // Day comparison: compareDate below myDate means the appointment day is before today,
            // and above means it is after today. Only on the same day are times of day compared,
            // against serverT (start) or appointmentEndTime (end).
            if (pastApoointmentList.get(position).getAppointmentType().equals("clinic")) {
                // For a pending clinic visit, every day and time branch gives the same disabled
                // not-approved label.
                if (pastApoointmentList.get(position).getAppointmentStatus().equals("pending")) {
                    if (compareDate.compareTo(myDate) < 0) {
                        holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_approved_text));
                        holder.appointmentStatusLayout.setEnabled(false);

                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                    } else if (compareDate.compareTo(myDate) > 0) {
                        holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_approved_text));
                        holder.appointmentStatusLayout.setEnabled(false);

                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                    } else if (compareDate.compareTo(myDate) == 0) {


                        if (todayTimeDate.compareTo(appointmentEndTime) > 0) {

                            holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_approved_text));
                            holder.appointmentStatusLayout.setEnabled(false);

                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                        } else if (todayTimeDate.compareTo(appointmentEndTime) < 0) {


                            holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_approved_text));
                            holder.appointmentStatusLayout.setEnabled(false);

                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                        } else if (todayTimeDate.compareTo(appointmentEndTime) == 0) {
                            holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_approved_text));
                            holder.appointmentStatusLayout.setEnabled(false);

                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                        }

                    }

                } else if (pastApoointmentList.get(position).getAppointmentStatus().equals("accept")) {
                    // An accepted clinic visit reads attended once its day is past or today's end
                    // time is passed, and approved otherwise. It stays disabled throughout.
                    if (compareDate.compareTo(myDate) < 0) {
                        holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.attended_text));
                        holder.appointmentStatusLayout.setEnabled(false);
                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                    } else if (compareDate.compareTo(myDate) > 0) {

                        holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.apporved_text));
                        holder.appointmentStatusLayout.setEnabled(false);

                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                    } else if (compareDate.compareTo(myDate) == 0) {

                        if (todayTimeDate.compareTo(appointmentEndTime) > 0) {

                            holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.attended_text));
                            holder.appointmentStatusLayout.setEnabled(false);

                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                        } else if (todayTimeDate.compareTo(appointmentEndTime) < 0) {

                            holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.apporved_text));
                            holder.appointmentStatusLayout.setEnabled(false);

                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                        } else if (todayTimeDate.compareTo(appointmentEndTime) == 0) {
                            holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.apporved_text));
                            holder.appointmentStatusLayout.setEnabled(false);

                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                        }

                    }


                }
            } else if (pastApoointmentList.get(position).getAppointmentType().equals("phone")) {
                // For a pending phone appointment, a past day or a passed end time reads not
                // approved. A later day, or today up to the end time, reads pending.
                if (pastApoointmentList.get(position).getAppointmentStatus().equals("pending")) {

                    if (compareDate.compareTo(myDate) < 0) {
                        holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_approved_text));
                        holder.appointmentStatusLayout.setEnabled(false);

                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                    } else if (compareDate.compareTo(myDate) > 0) {
                        holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.pending_text));
                        holder.appointmentStatusLayout.setEnabled(false);

                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                    } else if (compareDate.compareTo(myDate) == 0) {


                        if (todayTimeDate.compareTo(appointmentEndTime) > 0) {

                            holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_approved_text));
                            holder.appointmentStatusLayout.setEnabled(false);

                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                        } else if (todayTimeDate.compareTo(appointmentEndTime) < 0) {

                            holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.pending_text));
                            holder.appointmentStatusLayout.setEnabled(false);

                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                        } else if (todayTimeDate.compareTo(appointmentEndTime) == 0) {
                            holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.pending_text));
                            holder.appointmentStatusLayout.setEnabled(false);

                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                        }


                    }

                } else if (pastApoointmentList.get(position).getAppointmentStatus().equals("accept")) {
                    // An accepted phone call is enabled with the right-hand background only today,
                    // from start to end inclusive. With a 14:00 to 14:30 slot, a device time of
                    // 14:00:45 truncates to 14:00 and matches the start.
                    if (compareDate.compareTo(myDate) < 0) {
                        holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.attended_text));
                        holder.appointmentStatusLayout.setEnabled(false);

                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                    } else if (compareDate.compareTo(myDate) > 0) {

                        holder.appointmentStatusTextView.setText("CALL");
                        holder.appointmentStatusLayout.setEnabled(false);

                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                    } else if (compareDate.compareTo(myDate) == 0) {

                        // The end and start equality checks come before the range check because
                        // that check uses strict comparisons on both sides.
                        if (todayTimeDate.compareTo(appointmentEndTime) == 0) {
                            holder.appointmentStatusTextView.setText("CALL");
                            holder.appointmentStatusLayout.setEnabled(true);

                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_right);

                        } else if (todayTimeDate.compareTo(serverT) == 0) {

                            holder.appointmentStatusTextView.setText("CALL");
                            holder.appointmentStatusLayout.setEnabled(true);

                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_right);

                        } else if (todayTimeDate.compareTo(serverT) > 0 && todayTimeDate.compareTo(appointmentEndTime) < 0) {

                            holder.appointmentStatusTextView.setText("CALL");
                            holder.appointmentStatusLayout.setEnabled(true);

                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_right);


                        } else if (todayTimeDate.compareTo(appointmentEndTime) > 0) {
                            holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.attended_text));
                            holder.appointmentStatusLayout.setEnabled(false);

                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                        } else if (todayTimeDate.compareTo(serverT) < 0) {

                            // Before the start time the CALL label shows but stays disabled.
                            holder.appointmentStatusTextView.setText("CALL");
                            holder.appointmentStatusLayout.setEnabled(false);
                            holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                        }


                    }
                } else if (pastApoointmentList.get(position).getAppointmentStatus().equals("completed")) {
                    // A completed phone appointment offers the enabled discharge action whatever
                    // the day.
                    Log.e("CARECLIXTAG", "Status of Patient at completed " + " " + pastApoointmentList.get(position).getAppointmentStatus() + " " + position);

                    holder.appointmentStatusLayout.setEnabled(true);
                    holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.discharge_text));
                    holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_right);


                }
            } else if (pastApoointmentList.get(position).getAppointmentStatus().equals("pending")) {
                // From here on the chain tests status only, so these branches cover every type
                // other than clinic and phone. For pending, every branch reads not approved. When
                // now equals the start exactly, neither inner branch runs.
                if (compareDate.compareTo(myDate) < 0) {
                    holder.appointmentStatusLayout.setEnabled(false);


                    holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                    holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_approved_text));


                } else if (compareDate.compareTo(myDate) > 0) {
                    holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_approved_text));
                    holder.appointmentStatusLayout.setEnabled(false);

                    holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                } else if (compareDate.compareTo(myDate) == 0) {


                    if (todayTimeDate.compareTo(serverT) > 0) {

                        holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_approved_text));
                        holder.appointmentStatusLayout.setEnabled(false);

                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                    } else if (todayTimeDate.compareTo(serverT) < 0) {

                        holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_approved_text));
                        holder.appointmentStatusLayout.setEnabled(false);

                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                    }


                }


            } else if (pastApoointmentList.get(position).getAppointmentStatus().equals("accept")) {
                Log.e("CARECLIXTAG", "Status of Patient at accept " + " " + pastApoointmentList.get(position).getAppointmentStatus() + " " + position);

                // For an accepted appointment of another type, a past day reads not approved and a
                // later day reads approved.
                if (compareDate.compareTo(myDate) < 0) {
                    Log.e("CARECLIXTAG", "Case 1");

                    holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_approved_text));
                    holder.appointmentStatusLayout.setEnabled(false);
                    holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                } else if (compareDate.compareTo(myDate) > 0) {
                    Log.e("CARECLIXTAG", "Case 2");
                    //this  case Of Upcoming
                    holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.apporved_text));
                    holder.appointmentStatusLayout.setEnabled(false);
                    holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                } else if (compareDate.compareTo(myDate) == 0) {


                    // The ENTER window opens strictly after start minus 15 minutes and closes
                    // strictly before the end. With a 14:00 to 14:30 slot, 13:50 gives ENTER,
                    // 14:30 falls to approved, and 14:31 gives not approved.
                    if (todayTimeDate.compareTo(beforAppointmentTime) > 0 && todayTimeDate.compareTo(appointmentEndTime) < 0) {

                        Log.e("CARECLIXTAG", "in this case ======>>>>>>> accept Today   ");

                        holder.appointmentStatusTextView.setText("ENTER");
                        holder.appointmentStatusLayout.setEnabled(true);

                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                    } else if (todayTimeDate.compareTo(appointmentEndTime) > 0) {

                        holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_approved_text));
                        holder.appointmentStatusLayout.setEnabled(false);
                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                        Log.e("CARECLIXTAG", "in this case ======>>>>>>> accept else 2   ");
                    } else {
                        //Case of  Today case

                        holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.apporved_text));
                        holder.appointmentStatusLayout.setEnabled(false);
                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);

                    }


                }

            } else if (pastApoointmentList.get(position).getAppointmentStatus().equals("completed")) {
                Log.e("CARECLIXTAG", "Status of Patient at completed " + " " + pastApoointmentList.get(position).getAppointmentStatus() + " " + position);

                // A completed appointment of another type gets the enabled discharge action
                // regardless of day or time.
                holder.appointmentStatusLayout.setEnabled(true);
                holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.discharge_text));
                holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_right);


            } else if (pastApoointmentList.get(position).getAppointmentStatus().equals("entered")) {
                Log.e("CARECLIXTAG", "Status of Patient at entered " + " " + pastApoointmentList.get(position).getAppointmentStatus() + " " + position);


                // For an entered appointment, a past day reads not attended, and a later day shows
                // ENTER disabled.
                if (compareDate.compareTo(myDate) < 0) {
                    Log.e("CARECLIXTAG", "Patient Log outside  less Date  =====>>>>>>  ");

                    holder.appointmentStatusLayout.setEnabled(false);

                    holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);


                    holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_attended_text));

                } else if (compareDate.compareTo(myDate) > 0) {
                    Log.e("CARECLIXTAG", "Patient Log outdside  greater Date  =====>>>>>>  ");


                    holder.appointmentStatusTextView.setText("ENTER");

                    holder.appointmentStatusLayout.setEnabled(false);


                    holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                } else if (compareDate.compareTo(myDate) == 0) {


                    // Today, ENTER is enabled only strictly between start and end. After the end
                    // it reads not attended. At or before the start only the log line runs, and
                    // the status views are left as they were.
                    if (todayTimeDate.compareTo(serverT) > 0 && todayTimeDate.compareTo(appointmentEndTime) < 0) {
                        Log.e("CARECLIXTAG", "Today Case =====entered todayTimeDate");
                        holder.appointmentStatusTextView.setText("ENTER");

                        holder.appointmentStatusLayout.setEnabled(true);

                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_right);
                    } else if (todayTimeDate.compareTo(appointmentEndTime) > 0) {

                        Log.e("CARECLIXTAG", "Patient Log in case of my time is greater =====>>>>>>>>  " + todayTimeDate);
                        holder.appointmentStatusTextView.setText(context.getResources().getString(R.string.not_attended_text));
                        holder.appointmentStatusLayout.setBackgroundResource(R.drawable.rounded_boder_left);
                        holder.appointmentStatusLayout.setEnabled(false);

                    } else {
                        Log.e("CARECLIXTAG", "Today Case =====entered else case ");
                    }

                }

            }

        } catch (Exception e) {
            Log.e("CARECLIXTAG", "Exception in Parsing =====>>>>>>   " + e.toString());

        }
    }

    /**
     * The holder reads mItemClick at click time, so a new or null listener applies to existing
     * rows without rebinding.
     */
    public void setOnCardItemClickListener(CustomClickListner mItemClick) {


        this.mItemClick = mItemClick;
    }

    @Override
    public int getItemCount() {
        // The row count is read from the shared list each time it is asked for, so it matches the
        // list's current size.
        return pastApoointmentList.size();
    }

    /**
     * The callback gets the tapped child view and the row position, so one listener can tell the
     * status button, menu, photo and detail text apart by view id.
     */
    public interface CustomClickListner {
        void onItemClick(View view, int position);
    }

    /**
     * Declared as an inner class so that onClick can read the adapter's current mItemClick.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * These fields are filled by the generated binding that ButterKnife.bind runs in the
         * constructor.
         */
        @BindView(R.id.doctorImageProfile)
        CircleImageView doctorImageProfile;
        @BindView(R.id.doctorNameTextView)
        CustomTextView doctorNameTextView;
        @BindView(R.id.doctorSpecialityTextView)
        CustomTextView doctorSpecialityTextView;
        @BindView(R.id.appointmentStatusTextView)
        CustomTextView appointmentStatusTextView;
        @BindView(R.id.doctorAddressTexView)
        CustomTextView doctorAddressTexView;
        @BindView(R.id.nameLayout)
        LinearLayout nameLayout;
        @BindView(R.id.appointmentStatusLayout)
        LinearLayout appointmentStatusLayout;
        @BindView(R.id.verticalRatingBar)
        VerticalRatingBar verticalRatingBar;
        @BindView(R.id.averageRatingTextView)
        CustomTextView averageRatingTextView;
        @BindView(R.id.ratingReviewlayout)
        LinearLayout ratingReviewlayout;
        @BindView(R.id.AppointmentTimeTextView)
        CustomTextView AppointmentTimeTextView;
        @BindView(R.id.doctorDegreeTextView)
        CustomTextView doctorDegreeTextView;
        @BindView(R.id.threeDotLayout)
        RelativeLayout threeDotLayout;
        @BindView(R.id.ratingLayout)
        LinearLayout ratingLayout;

        @BindView(R.id.appointmentTypeImage)
        ImageView appointmentTypeImage;

        @BindView(R.id.cartNameTextView)
        CustomTextView cartNameTextView;

        @BindView(R.id.moreDetailText)
        CustomTextView moreDetailText;


        @BindView(R.id.specialityIcon)
        ImageView specialityIcon;

        @BindView(R.id.homeIcon)
        ImageView homeIcon;


        public SimpleViewHolder(View itemView) {
            super(itemView);
            // bind must run before any field is used below, because until then every view field is
            // null.
            ButterKnife.bind(this, itemView);

            // Rotates the rating bar 180 degrees, turning it upside down once for the holder's
            // lifetime.
            verticalRatingBar.setRotation(180F);

            // All five views share this holder's onClick, so they all forward to the same
            // listener.
            appointmentStatusLayout.setOnClickListener(this);
            appointmentStatusTextView.setOnClickListener(this);
            threeDotLayout.setOnClickListener(this);
            doctorImageProfile.setOnClickListener(this);
            moreDetailText.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps made before a listener is set are dropped. getPosition supplies the holder's
            // current position in the list.
            if (mItemClick != null) {
                mItemClick.onItemClick(view, getPosition());
            }
        }
    }
}
