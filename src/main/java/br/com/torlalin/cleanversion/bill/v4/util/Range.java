/*
 * Holds an Integer interval with bounds that may be null. hashCode tolerates null bounds, while
 * equals falls back to Object identity.
 */
package br.com.torlalin.cleanversion.bill.v4.util;

public class Range {

    private Integer start;

    private Integer end;

    public Range(Integer start, Integer end) {
        this.start = start;
        this.end = end;
    }

    public Integer getStart() {
        return start;
    }

    public Integer getEnd() {
        return end;
    }

    /**
     * Both ends are inclusive, so Range(1, 3) accepts 1, 2 and 3. Unboxing a null bound here
     * throws NullPointerException.
     */
    public boolean inRange(int value){
        return start <= value && value <= end;
    }

    @Override
    public int hashCode() {
        int result = start != null ? start.hashCode() : 0;
        result = 31 * result + (end != null ? end.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
