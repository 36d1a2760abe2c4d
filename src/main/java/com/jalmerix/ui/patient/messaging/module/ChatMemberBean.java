package com.jalmerix.ui.patient.messaging.module;

/**
 * A chat room member or an invitable doctor. ChatMemberScreen passes the member's e-mail as
 * memberId; InviteDoctorsList passes the doctor id there, with title and degree.
 */
public class ChatMemberBean {
    /**
     * memberId holds an e-mail or a doctor id, depending on which screen built the bean, so code
     * reading it must know the source list.
     */
    String firstName, lastName, role, memberName, memberProfileUrl, memberId, memberTitle, memberDegree;

    public ChatMemberBean(String firstName, String lastName, String role, String memberName, String memberProfileUrl,
                          String memberId, String memberTitle, String memberDegree) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.role = role;
        this.memberName = memberName;
        this.memberProfileUrl = memberProfileUrl;
        this.memberId = memberId;
        this.memberTitle = memberTitle;
        this.memberDegree = memberDegree;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberProfileUrl() {
        return memberProfileUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberDegree() {
        return memberDegree;
    }
}
