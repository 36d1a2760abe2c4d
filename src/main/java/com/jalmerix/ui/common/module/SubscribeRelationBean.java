package com.jalmerix.ui.common.module;

/**
 * One item of GET v1/list/subscriber-relation, read by Gson. relation is the value sent as
 * subscriber_relationship; locale_relation is the text shown in the app language.
 */
public class SubscribeRelationBean {
    /**
     * Send relation, show locale_relation; the shown text can differ by language.
     */
    String relation;
    String locale_relation;

    public String getRelation() {
        return relation;
    }

    public String getLocaleRelation() {
        return locale_relation;
    }
}
