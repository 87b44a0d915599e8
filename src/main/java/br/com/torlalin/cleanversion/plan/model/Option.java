package br.com.torlalin.cleanversion.plan.model;

/**
 * A row of the plan comparison: what it compares, the current plan's value (v1) and the other
 * plan's (v2).
 */
public class Option {

    private String title;
    private String v1;
    private String v2;

    public Option() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getV1() {
        return v1;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public String getV2() {
        return v2;
    }

    public void setV2(String v2) {
        this.v2 = v2;
    }
}
