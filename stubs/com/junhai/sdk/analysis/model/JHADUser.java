/*
 * Stand-in for the Junhai analytics service (com.junhai.sdk.analysis): it sends nothing,
 * it logs the events it gets (tag "JHAnalysis").
 */
package com.junhai.sdk.analysis.model;

public class JHADUser {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "user_id=" + userId;
    }
}
