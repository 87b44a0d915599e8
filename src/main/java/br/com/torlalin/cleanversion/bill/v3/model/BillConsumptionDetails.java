package br.com.torlalin.cleanversion.bill.v3.model;

import java.util.List;

/**
 * The voice consumption details of a bill: the line called most, the minutes to other operators
 * and the calls.
 */
public class BillConsumptionDetails {

    private MostCalled mostCalled;
    private Float otherOperators;
    private List<Call> calls;

    public MostCalled getMostCalled() {
        return mostCalled;
    }

    public Float getOtherOperators() {
        return otherOperators;
    }

    public List<Call> getCalls() {
        return calls;
    }

    public static class MostCalled {
        private String msisdn;
        private Float duration;

        public String getMsisdn() {
            return msisdn;
        }

        public Float getDuration() {
            return duration;
        }
    }

    public static class Call {
        private String msisdn;
        private String date;
        private String time;
        private Float duration;

        public String getMsisdn() {
            return msisdn;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public Float getDuration() {
            return duration;
        }
    }
}
