/*
 * Stateless marker value: every Speaking equals every other, and all share one constant hash and
 * one fixed text form.
 */
package app.speaker.model;

public final class Speaking {

    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof Speaking)) { return false; }
        // With no fields there is nothing to compare, so any Speaking matches.
        return true;
    }

    @Override
    public int hashCode() {
        // talkState is always 4
        return 4;
    }

    @Override
    public String toString() {
        return "Speaking(" +
                "talkState=4" +
                ")";
    }
}
