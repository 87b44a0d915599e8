/*
 * Holds a grade and optional feedback text and is sent as the request body when a rating is added;
 * the one-argument constructor uses empty feedback.
 */
package br.com.torlalin.cleanversion.rating.v2.source;

public class Rating {
    private Integer grade;
    private String feedback;
    private Boolean enjoy;

    public Rating(Integer grade, String feedback) {
        this.grade = grade;
        this.feedback = feedback;
        this.enjoy = null;
    }

    public Rating(Integer grade) {
        this(grade, "");
    }


    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFeedback() {
        return this.feedback;
    }

    public Integer getGrade() {
        return this.grade;
    }
}
